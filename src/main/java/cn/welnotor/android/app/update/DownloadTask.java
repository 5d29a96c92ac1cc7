/*
 * Downloads one URL into dir + fileName on a background thread and reports progress, failure or
 * success through a Handler built in the constructor. Callbacks therefore run on the constructing
 * thread's looper. An existing file is reused if it matches the expected MD5, or, without an MD5,
 * if it is at least 50,000 bytes or the task is not an app update. After a fresh download the MD5
 * is checked when one was given. Success copies the file via FileHelper before calling onSuccess.
 */
package cn.welnotor.android.app.update;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.xxutils.FileHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends Thread {
    private String urlStr;
    private String error;
    private String fileName;
    private String md5;

    private long size;
    /**
     * Written by the download thread and read later by the handler, so a progress message may
     * report a newer percentage than the one current when it was sent.
     */
    private int index;

    private MyHandler handler;
    private CallBack call;
    private String dowloadDir;
    private Context mContext;
    private boolean isAppUp;

    public DownloadTask(Context context, String urlstr, String dir,
                        String fileName, CallBack call) {
        super();
        this.urlStr = urlstr;
        this.isAppUp = false;
        this.dowloadDir = dir;
        // The no-argument Handler binds to the current thread's Looper, so the constructor must
        // run on a thread that has one, such as the UI thread.
        this.handler = new MyHandler();
        this.call = call;
        this.mContext = context;
        this.fileName = fileName;

        // Both constructors create the target directory up front so the FileOutputStream in run
        // can open the file.
        File file = new File(this.dowloadDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        LDebug.o(this,"dowunload Url = " + this.urlStr);

    }

    /**
     * Marks the task as an app update and stores the expected MD5 used for the reuse and
     * post-download checks.
     */
    public DownloadTask(Context context, String urlstr, String dir,
                        String fileName, CallBack call, String md5) {
        super();
        this.urlStr = urlstr;
        this.isAppUp = true;
        this.md5 = md5;
        this.dowloadDir = dir;
        this.handler = new MyHandler();
        this.call = call;
        this.mContext = context;
        this.fileName = fileName;

        File file = new File(this.dowloadDir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            Log.d("DownloadTask", "begin to download");

            File file = new File(dowloadDir + fileName);
            if (file.exists()) {
                if (!TextUtils.isEmpty(md5)) {
                    Log.d("DownloadTask", "file exists begin md5 check ");
                    String md5_local = CommonUtil.getFileMD5(file);
                    // The exact comparison is case-sensitive, unlike the post-download check,
                    // which lowercases the expected hash.
                    if (TextUtils.equals(md5, md5_local)) {
                        Log.d("DownloadTask", "md5 check sucess break download");
                        handler.sendEmptyMessage(DOWNLOAD_SUCCESS);
                        return;
                    } else {
                        Log.d("DownloadTask", "md5 check failed");
                        // A stale or corrupt file is deleted and execution falls through to a
                        // fresh download.
                        file.delete();
                        Log.d("DownloadTask", "delete file");
                    }
                } else {
                    // 文件不小于50000字节（或非应用更新）才认为已下载
                    if (file.length() >= 50 * 1000 || !isAppUp) {
                        Log.d("DownloadTask", "文件已经存在，下载成功");
                        handler.sendEmptyMessage(DOWNLOAD_SUCCESS);
                        return;
                    } else {
                        file.delete();
                        Log.d("DownloadTask", "delete file");
                    }
                }
            }

            URL url = new URL(this.urlStr);
            conn = (HttpURLConnection) url.openConnection();
            byte[] bs = new byte[1024];// 1K的数据缓冲
            int len = 0;
            try {
                conn.connect();

                Log.d("DownloadTask",
                        "responese code = " + conn.getResponseCode());
                if (conn.getResponseCode() == 200) {
                    conn.setConnectTimeout(1000 * 30);
                    conn.setReadTimeout(1000 * 30);
                    // Content length becomes the denominator for progress percentages.
                    this.size = conn.getContentLength();
                    BufferedInputStream bis = new BufferedInputStream(
                            conn.getInputStream());
                    FileOutputStream fos = new FileOutputStream(file);
                    long l = 0;
                    // The loop writes the previous read before reading again; the first pass
                    // writes 0 bytes and reports 0%. With size 2048, after one full 1024-byte read
                    // l is 1024 and index is 50.
                    while (len != -1) {
                        l = l + len;
                        // Skips the division when the length is zero, avoiding a divide-by-zero.
                        if (size != 0) {
                            index = (int) (100L * l / size);
                        }
                        handler.sendEmptyMessage(DOWNLOAD_PROGREE);
                        fos.write(bs, 0, len);
                        len = bis.read(bs, 0, 1024);
                    }

                    Log.d("DownloadTask", "download succees");
                    bis.close();
                    fos.close();// 关闭输出流
                    if (!TextUtils.isEmpty(md5)) {
                        String md5_local = CommonUtil.getFileMD5(file);
                        // A mismatch is raised as a plain Exception so the outer catch reports an
                        // error; the bad file is left on disk and the reuse check deletes it on
                        // the next run.
                        if (md5.toLowerCase().equals(md5_local)) {
                        } else {
                            Log.d("DownloadTask", "md5 check failed");
                            throw new Exception();
                        }
                    }

                    handler.sendEmptyMessage(DOWNLOAD_SUCCESS);
                } else {
                    // Any status other than 200 is also routed to the outer catch as a download
                    // error.
                    throw new Exception();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("DownloadTask", "download error" + e.getMessage());
                error = "下载失败";
                handler.sendEmptyMessage(DOWNLOAD_ERROR);
            }

        } catch (Exception e) {
            e.printStackTrace();
            error = "下载失败";
            Log.d("DownloadTask", "download error" + e.getMessage());
            handler.sendEmptyMessage(DOWNLOAD_ERROR);
        }

    }


    /**
     * Free space in megabytes on the volume holding the app's external files dir, using integer
     * division; for example 1,000,000 blocks of 4096 bytes gives 3906.
     */
    public long getSDFreeSize() {

        File path = CustomApplication.getAppContext().getExternalFilesDir(null);
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return (availableBlocks * blockSize) / 1024 / 1024;
    }

    /**
     * The leading zeros make these octal literals, which still equal 1, 2 and 3.
     */
    public static final int DOWNLOAD_PROGREE = 001;
    public static final int DOWNLOAD_ERROR = 002;
    public static final int DOWNLOAD_SUCCESS = 003;

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_PROGREE:
                    call.onProgreeChanage(index);
                    break;
                case DOWNLOAD_ERROR:
                    call.onError(error);
                    break;
                case DOWNLOAD_SUCCESS:
                    // The file is copied to the download area on the handler's thread before
                    // onSuccess, so the callback runs only after the copy call returns.
                    FileHelper.copyPrivateToDownload(mContext,dowloadDir,fileName);
                    call.onSuccess();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Implemented by the caller; every method runs on the thread whose Looper the task's Handler
     * was bound to.
     */
    public interface CallBack {
        public void onProgreeChanage(int index);

        public void onSuccess();

        public void onError(String error);
    }

}
