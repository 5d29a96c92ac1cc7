/*
 * Backs a list of order attachments, one row per item, titled with a fixed label plus its 1-based
 * position and carrying a download button. A tap builds a download URL from the order domain, the
 * current user's token and the attachment id. It then either opens a local copy already on disk or
 * starts a DownloadTask into the same path. The task's callbacks drive the host activity's loading
 * dialog and toasts, and ask the media scanner to index the new file.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.app.update.DownloadTask;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.xin.OrderDetailFileBean;
import cn.welnotor.android.util.FileOpenUtil;

import java.io.File;
import java.util.List;

public class OrderShenheAdapter extends BaseAdapter {
    private List<OrderDetailFileBean> list;
    private Context mcontext;
    /**
     * Rebuilt on every tap and shared by all rows, so it only ever holds the URL of the most
     * recent tap.
     */
    private String welnotorPath;
    /**
     * Fixed when the adapter is built, so each logged-in user gets a separate folder under the
     * app's external files directory.
     */
    private String dowloadDir = CustomApplication.getAppContext().getExternalFilesDir(null) + "/welnotor/dowload/" + LoginManagerNew.getInstance().getCurrentName() + "/order/";
    private LayoutInflater inflater;
    private DownloadTask.CallBack callBack;

    public OrderShenheAdapter(List<OrderDetailFileBean> list, Context mcontext) {
        this.list = list;
        this.mcontext = mcontext;
        inflater = LayoutInflater.from(mcontext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertview, ViewGroup viewGroup) {
        // A fresh row is inflated on every call, and the passed convertview is never reused.
        ViewHolder viewHolder = new ViewHolder();
        convertview = inflater.inflate(R.layout.hetongshenheitem, null);
        viewHolder.hetongtext = (TextView) convertview.findViewById(R.id.hetongtext);
        viewHolder.download = (TextView) convertview.findViewById(R.id.detaildownload);
        convertview.setTag(viewHolder);
        // Position 0 is shown as 1.
        viewHolder.hetongtext.setText("合同文书审核" + (position + 1));

        viewHolder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                welnotorPath = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_ORDER, "/attach/downloadFile?k=") +
                        LoginManagerNew.getInstance().getUserEntity().getToken()
                        + "&fileId=" + list.get(position).getId();
                Log.i("A", list.get(position).getId() + "這是Id");
                String url = list.get(position).getWholeUrl();
                // Taps on items with no URL, or a URL without a dot, do nothing.
                if (TextUtils.isEmpty(url) || url.lastIndexOf(".") < 0) return;
                // The name is the id plus everything from the URL's last dot; for example, id 42
                // with ".../report.pdf" gives ".../order/42.pdf".
                final String localPath = dowloadDir + list.get(position).getId() + url.substring(url.toString().lastIndexOf("."));
                // An earlier download is opened instead of fetched again. If opening or starting
                // the activity throws, the error is only printed.
                if (new File(localPath).exists()){
                    Intent intent = null;
                    try {
                        intent = FileOpenUtil.openFile(localPath);
                        mcontext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!TextUtils.isEmpty(url)) {
                    // The file name here matches localPath, so onSuccess scans the file that was
                    // just written. Every callback casts mcontext to BaseActivity, so the adapter
                    // must be created with such an activity.
                    DownloadTask task = new DownloadTask(mcontext, welnotorPath, dowloadDir, list.get(position).getId() + url.substring(url.toString().lastIndexOf(".")), callBack = new DownloadTask.CallBack() {
                        @Override
                        public void onSuccess() {
                            ((BaseActivity) mcontext).cancelLoading();
                            ((BaseActivity) mcontext).showToast("下载成功!");
                            // 刷新本地MediaProvider
                            Uri newUri = Uri
                                    .fromFile((new File(localPath)));
                            Intent mediaScanIntent = new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newUri);
                            mcontext.sendBroadcast(mediaScanIntent);

                        }

                        @Override
                        public void onProgreeChanage(int percentProgress) {
                            // Zero or negative progress shows the generic downloading text instead
                            // of a percentage.
                            if (percentProgress > 0) {
                                ((BaseActivity) mcontext).showLoading("已下载：" + percentProgress + "%");
                            } else {
                                ((BaseActivity) mcontext).showLoading("下载中。。。");
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            ((BaseActivity) mcontext).cancelLoading();
                            ((BaseActivity) mcontext).showToast("下载失败");
                        }
                    });
                    task.start();
                }
            }
        });
        return convertview;
    }

    class ViewHolder {
        TextView hetongtext;
        TextView download;
    }
}
