/*
 * Shows an order attachment's name; tapping it opens a local copy if one exists and downloads the
 * file otherwise. setData must run before any tap, because it sets the server path and the local
 * file name that the click handler uses. Files are stored in a per-user folder under the app's
 * external files directory. Download progress and results are shown through the hosting
 * BaseActivity.
 */
package cn.welnotor.android.view.order;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.app.update.DownloadTask;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.util.FileOpenUtil;

import java.io.File;

public class OrderDownloadView extends LinearLayout {
    private Context mContext;
    private View view;
    private LayoutInflater inflater;
    private TextView tvAnnex;
    private TextView tvDownload;
    private String downloadDir;
    private String url;
    private String filePath;

    public OrderDownloadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public OrderDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderDownloadView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.layout_xuqiu_annex, this);
        tvAnnex = (TextView) view.findViewById(R.id.tv_xuqiu_annex);
        tvDownload = (TextView) view.findViewById(R.id.tv_xuqiu_download);
        // The folder is fixed when the view is created, using the login name current at that
        // moment.
        downloadDir = CustomApplication.getAppContext().getExternalFilesDir(null) + "/welnotor/dowload/" + LoginManagerNew.getInstance().getCurrentName() + "/orderExamine/";
        tvDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request appends the full server path and the current user id, passed as the
                // k parameter.
                String downloadUrl = UrlConstant.getMergedURL(null, "/dyn/app/saveOrder/downloadFile?path=") + filePath + "&k=" + LoginManagerNew.getInstance().getCurrentUid();
                // The local copy is looked up by file name only, which is the last path segment
                // kept in url.
                File file = new File(downloadDir + url);
                if (file.exists()) {
                    try {
                        Intent intent = FileOpenUtil.openFile(downloadDir + url);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    download(downloadUrl);
                }
            }
        });
    }

    public void setData(String annex, String url) {
        tvAnnex.setText(annex);
        filePath = url;
        // Only the text after the last slash is kept; for example, "files/2/contract.pdf" gives
        // "contract.pdf". A path with no slash is kept whole.
        this.url = filePath.substring(filePath.toString().lastIndexOf("/") + 1);

    }

    private void download(String url) {
        // Here the url parameter is the full download address, and this.url is the file name to
        // save under downloadDir. The casts in the callbacks require the context to be a
        // BaseActivity.
        new DownloadTask(mContext, url, downloadDir, this.url, new DownloadTask.CallBack() {
            @Override
            public void onSuccess() {
                ((BaseActivity) mContext).cancelLoading();
                ((BaseActivity) mContext).showToast("下载成功");
            }

            @Override
            public void onProgreeChanage(int progress) {
                // A progress of 0 or less shows a generic downloading message; above 0, the
                // percentage is shown.
                if (progress > 0) {
                    ((BaseActivity) mContext).showLoading("已下载：" + progress + "%");
                } else {
                    ((BaseActivity) mContext).showLoading("下载中。。。");
                }

            }

            @Override
            public void onError(String error) {
                ((BaseActivity) mContext).cancelLoading();
                ((BaseActivity) mContext).showToast("下载失败");
            }
        }).start();
    }
}
