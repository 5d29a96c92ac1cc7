/*
 * Downloads one URL to a local file on a background AsyncTask and reports its lifecycle and
 * progress to a listener on the main thread. Callers set the URL, name, directory, suffix and
 * timeout through setters, then call start(), which replaces a live task with a new one. Bytes are
 * streamed into a temp-suffixed file, which is renamed to the path from getDownloadFilePath() on
 * success and deleted on failure or cancel. The task shares the outer fields and writes filepath
 * and errorCode while it runs.
 */
package com.rennevan.applib.asynctask;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.rennevan.applib.common.Common;
import com.rennevan.applib.config.FileConfig;
import com.rennevan.applib.config.HttpConfig;
import com.rennevan.applib.log.LogUtil;
import com.rennevan.applib.util.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * 文件下载任务
 */
public class DownLoadFileTask {

    /**
     * Codes passed to DownLoadListener.onError; doInBackground picks one by the type of exception
     * it catches.
     */
    public static final int ERROR_TIMEOUT = 0;
    public static final int ERROR_FILENOTFOUND = 1;
    public static final int ERROR_IO = 2;

    private static final String TAG = "DownLoadFileTask";

    private AsyncTask<String, Integer, Boolean> mTask;

    private String downloadUrl;//下载地址

    private String filename;//下载文件名称

    private String filesuffix;//下载文件名称后缀

    private String filepath;//下载文件保存路径

    private String fileDir;//下载文件保存目录

    private int timeout = HttpConfig.TIMEOUT_DOWNLOAD;

    private DownLoadListener mDownLoadListener;

    /**
     * Reset to -1 in onPreExecute and set by doInBackground only on failure, so onError receives
     * the code of the current run.
     */
    private int errorCode;

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public boolean isRunning() {
        return mTask != null && !mTask.isCancelled();
    }

    public void setFileSuffix(String filesuffix) {
        this.filesuffix = filesuffix;
    }

    public void setFileName(String filename) {
        this.filename = filename;
    }

    /**
     * Sets both fields because filepath is overwritten with the full file path during a run, while
     * fileDir keeps the directory.
     */
    public void setFilePath(String filepath) {
        this.filepath = filepath;
        this.fileDir = filepath;
    }

    /**
     * After a run this is the final file path: dir "/d/", name "a" and suffix ".apk" give
     * "/d/a.apk"; before a run filepath is whatever setFilePath stored.
     */
    public String getDownloadFilePath() {
        return filepath + filesuffix;
    }

    public void setDownLoadListener(DownLoadListener mDownLoadListener) {
        this.mDownLoadListener = mDownLoadListener;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void cancel() {
        if (mTask != null) {
            mTask.cancel(true);
        }
    }

    /**
     * An AsyncTask instance can execute only once, so each call builds a new one; a live task is
     * cancelled first.
     */
    public void start() {
        if (isRunning()) {
            cancel();
        }

        mTask = new AsyncTask<String, Integer, Boolean>() {

            private String taskFilePath;

            @Override
            protected Boolean doInBackground(String... params) {

                // Falls back to the current time in milliseconds; the value is stored in the
                // field, so later runs on this object reuse it.
                if (TextUtils.isEmpty(filename)) {
                    filename = System.currentTimeMillis() + "";
                }
                String dir = fileDir;
                if (TextUtils.isEmpty(dir)) {
                    dir = FileUtil.getDataRootDir() + File.separator + FileConfig.FILE_DOWNLOAD_DIR;
                }

                // dir and filename are joined below with no separator between them, so dir must
                // already end with one.
                FileUtil.createDir(dir);

                // filepath now holds the full path without suffix; the directory is kept apart so
                // a later start() on the same object builds the path from it again.
                taskFilePath = dir + filename;
                filepath = taskFilePath;

                File file = new File(taskFilePath + FileConfig.SUFFIX_TEMP);

                // Removes a temp file left from an earlier run so createNewFile below starts from
                // an empty file.
                if (file.exists()) {
                    file.delete();
                }

                FileOutputStream fos = null;

                HttpURLConnection conn = null;

                InputStream is = null;
                try {
                    File tempFile = new File(taskFilePath + FileConfig.SUFFIX_TEMP);
                    tempFile.createNewFile();

                    fos = new FileOutputStream(tempFile);
                    conn = (HttpURLConnection) new URL(params[0]).openConnection();

                    conn = Common.setHttpURLConnection(conn, timeout);

                    is = conn.getInputStream();

                    // Returns -1 when the response carries no length; that value reaches
                    // getPercent unchanged.
                    int filesize = conn.getContentLength();

                    byte[] buffer = new byte[1024];

                    int count = 0;
                    int currentLength = 0;
                    // After cancel, reading continues to the end of the stream, but nothing more
                    // is written or published.
                    while ((count = is.read(buffer)) != -1) {
                        currentLength += count;
                        if (!isCancelled()) {
                            fos.write(buffer, 0, count);
                            publishProgress(Common.getPercent(currentLength, filesize));
                        }
                    }

                    if (!isCancelled()) {
                        fos.flush();
                    }

                    // A cancelled run also reaches this return, but AsyncTask then calls
                    // onCancelled instead of onPostExecute.
                    return true;

                } catch (SocketTimeoutException e1) {
                    // SocketTimeoutException and FileNotFoundException are subclasses of
                    // IOException, so they must be caught before it.
                    LogUtil.log(TAG + "-doInBackground-SocketTimeoutException-e>" + e1.getMessage());
                    errorCode = ERROR_TIMEOUT;
                    return false;
                } catch (FileNotFoundException e2) {
                    LogUtil.log(TAG + "-doInBackground-FileNotFoundException-e>" + e2.getMessage());
                    errorCode = ERROR_FILENOTFOUND;
                    return false;
                } catch (IOException e3) {
                    LogUtil.log(TAG + "-doInBackground-IOException-e>" + e3.getMessage());
                    errorCode = ERROR_IO;
                    return false;
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                        if (conn != null) {
                            conn.disconnect();
                        }
                    } catch (IOException e) {
                        LogUtil.log(TAG + "-doInBackground-IOException-e>" + e.getMessage());
                        errorCode = ERROR_IO;
                        // A return inside finally replaces the try's result, so a close failure
                        // turns a completed download into ERROR_IO.
                        return false;
                    }
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the main thread before doInBackground starts.
                errorCode = -1;
                if (mDownLoadListener != null) {
                    mDownLoadListener.onPrepare();
                }
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                if (result) {
                    // The final path uses filepath as set by doInBackground plus the suffix.
                    FileUtil.renameFileName(taskFilePath + FileConfig.SUFFIX_TEMP, getDownloadFilePath());
                    if (mDownLoadListener != null) {
                        mDownLoadListener.onFinished();
                    }
                } else {
                    FileUtil.deleteFile(taskFilePath + FileConfig.SUFFIX_TEMP);
                    if (mDownLoadListener != null) {
                        mDownLoadListener.onError(errorCode);
                    }
                }
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
                if (mDownLoadListener != null) {
                    // Only the first value is forwarded, since doInBackground publishes one
                    // percent per call.
                    mDownLoadListener.onUpdate(values[0]);
                }
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                // Called instead of onPostExecute once cancel() has run, so the partial temp file
                // is removed here.
                FileUtil.deleteFile(taskFilePath + FileConfig.SUFFIX_TEMP);
                if (mDownLoadListener != null) {
                    mDownLoadListener.onCancel();
                }
            }
        };
        mTask.execute(downloadUrl);
    }

    /**
     * Every callback runs on the main thread through the AsyncTask hooks; onUpdate receives the
     * value from Common.getPercent.
     */
    public interface DownLoadListener {
        void onPrepare();

        void onCancel();

        void onError(int errorCode);

        void onUpdate(int progress);

        void onFinished();
    }
}
