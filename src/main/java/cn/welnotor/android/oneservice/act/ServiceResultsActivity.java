/*
 * Shows one lawyer service result passed in the "laywerservice" extra: its content, its submission
 * time and a list of attached files. Tapping a row previews an image or opens
 * DownloadOrLookActivity, while tapping a row's icon stores that row's index in pos and shows the
 * OrderdistencePop menu, whose ids are handled in onClick. Save downloads image files into a
 * per-user folder, and share and email first check with isFileHas that the saved copy exists
 * there. Share opens SharePopView2, whose listener calls share with a platform name to fill an
 * OnekeyShare. The fields pos, fileName and welnotorPath are shared state and must be set before
 * the download callback and sendEmails read them.
 */
package cn.welnotor.android.oneservice.act;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.ImageViewPreview;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.app.update.DownloadTask;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.oneservice.entity.OneServiceDetailBean;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.FileProviderUtils;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.view.HomeListView;
import cn.welnotor.android.view.OrderdistencePop;
import cn.welnotor.android.view.SharePopView2;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ServiceResultsActivity extends BaseTitleActivity implements View.OnClickListener {

    private LinearLayout mLvshiLl;
    private TextView mTvLayerXuqiu;
    private TextView mTvLayerTime;

    private LinearLayout mXuqiuLl;
    private HomeListView mBargainlistview;

    /**
     * Read from the intent in onCreate and used directly by initView, so the launching intent must
     * carry this extra.
     */
    private OneServiceDetailBean.LawyerServiceAchieveBean detaild;

    /**
     * Index of the row whose icon was last tapped, set in getView's icon listener before the menu
     * is shown; every menu action reads files.get(pos). It starts at 0.
     */
    private int pos;
    /**
     * Set from files.get(pos) by the save branch of onClick and by isFileHas, and read later by
     * the download callback's toast and by sendEmails, the same as welnotorPath.
     */
    String fileName;
    private OrderdistencePop distencepop;
    private View rootview;
    private List<OneServiceDetailBean.FileVoBean> files;
    private String welnotorPath;
    /**
     * A new SharePopView2 is built on each showShare call, and itemsOnClick closes it.
     */
    PopupWindow menuWindow = null;    //浮动窗体对象

    /**
     * Local folder for saved files, fixed in initView; welnotorPath is this folder plus fileName.
     */
    private String dowloadDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_service_results);
        detaild = (OneServiceDetailBean.LawyerServiceAchieveBean) getIntent().getSerializableExtra("laywerservice");
        initView();
    }

    private void initView() {
        // The folder is the app's external files dir, then "/welnotor/dowload/", then the current
        // login name, then "/oneservice/", so each account saves into its own folder.
        dowloadDir = CustomApplication.getAppContext()
                .getExternalFilesDir(null)
                + "/welnotor/dowload/"
                + LoginManagerNew.getInstance().getCurrentName()
                + "/oneservice/";
        setTitleText("服务成果");
        mTvLayerXuqiu = (TextView) findViewById(R.id.tv_layer_xuqiu);
        mTvLayerTime = (TextView) findViewById(R.id.tv_layer_time);
        mLvshiLl = (LinearLayout) findViewById(R.id.lvshi_ll);
        mBargainlistview = (HomeListView) findViewById(R.id.bargainlistview);
        mBargainlistview.setFocusable(false);
        mXuqiuLl = (LinearLayout) findViewById(R.id.xuqiu_ll);
        mXuqiuLl.setOnClickListener(this);
        mTvLayerXuqiu.setText(detaild.getContent());
        //日期的处理
        String time = "";
        // A create time of 0 counts as missing, so the label shows only its prefix with no time.
        if (detaild.getCreateTime() != 0) {
            time = DateUtil.getConsultTime(detaild.getCreateTime());
        } else {
            time = "";
        }
        mTvLayerTime.setText("提交时间：" + time);

        files = detaild.getLawyerFileVoList();
        // A null list hides the list view, and no adapter or item listener is set; an empty list
        // gets an adapter with zero rows.
        if (files != null) {  //lv文件附件的处理
            ListFileAdapter adapter = new ListFileAdapter();
            mBargainlistview.setAdapter(adapter);
            HomeListOnItem();
        } else {
            mBargainlistview.setVisibility(View.GONE);
        }
        // The activity, which implements View.OnClickListener, is passed in, and onClick below
        // handles the save, share, cancel and email ids.
        distencepop = new OrderdistencePop(this, this, true);
    }

    @Override
    public void onClick(View v) {
        // Every case acts on files.get(pos), the row chosen through its icon, and every case
        // closes the menu afterwards.
        switch (v.getId()) {
            case R.id.baocun://保存
                // The file name is the text after the last "/" of wholeUrl, so
                // "files/a/report.pdf" gives "report.pdf"; with no "/" at all, lastIndexOf returns
                // -1 and the whole string is used.
                fileName = files.get(pos).getWholeUrl().substring(files.get(pos).getWholeUrl().lastIndexOf("/") + 1);
                welnotorPath = dowloadDir
                        + fileName;
                // Names that pass this image test are downloaded straight into dowloadDir; any
                // other file opens DownloadOrLookActivity with the file bean instead.
                if (files.get(pos).getName().contains(".jpg") || files.get(pos).getName().contains(".png") || files.get(pos).getName().equals("gif") || files.get(pos).getName().equals("jpeg") || files.get(pos).getName().equals("bmp")) {
                    download(files.get(pos).getWholeUrl());
                } else {
                    Intent intent = new Intent(ServiceResultsActivity.this, DownloadOrLookActivity.class);
                    intent.putExtra("file", files.get(pos));
                    startActivity(intent);
                }
                distencepop.dismiss();
                break;
            case R.id.jindaoyuan://分享
                // Sharing needs the saved local copy; isFileHas also refreshes fileName and
                // welnotorPath for the selected row.
                if (isFileHas()) {
                    showShare();
                } else {
                    showToast("您需先保存文件，才能分享！");
                }
                distencepop.dismiss();
                break;
            case R.id.quxiao:
                distencepop.dismiss();
                break;
            case R.id.yuandaojin://发送邮件
                if (isFileHas()) {
                    sendEmails();
                } else {
                    showToast("您需先保存文件，才能发送！");
                }
                distencepop.dismiss();
                break;
        }
    }

    /**
     * Recomputes fileName and welnotorPath from files.get(pos) in the same way as the save branch,
     * then reports whether that path exists on disk. sendEmails depends on this side effect.
     */
    private boolean isFileHas() {
        fileName = files.get(pos).getWholeUrl().substring(files.get(pos).getWholeUrl().lastIndexOf("/") + 1);
        welnotorPath = dowloadDir
                + fileName;
        File file = new File(welnotorPath);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * The remote address is the upload prefix plus the relative wholeUrl; the loading indicator
     * stays up until onSuccess or onError cancels it.
     */
    private void download(String wholeUrl) {
        showLoading();
        String downloadUrl = UrlConstant.URL_UPLOADFILES_ONESERVICE_PHOTO + wholeUrl;
        // The file is written to dowloadDir under fileName, which must already be set before this
        // call, so welnotorPath in the success toast matches the written file.
        DownloadTask downloadTask = new DownloadTask(this, downloadUrl, dowloadDir, fileName, new DownloadTask.CallBack() {
            @Override
            public void onSuccess() {
                cancelLoading();
                showToast("已下载至："
                        + welnotorPath);
            }

            @Override
            public void onProgreeChanage(int percent) {
                // A progress of 0 or less shows generic text instead of a percentage.
                if (percent > 0) {
                    showLoading("已下载：" + percent + "%");
                } else {
                    showLoading("下载中。。。");
                }

            }

            @Override
            public void onError(String error) {
                cancelLoading();
                showToast("下载失败，请检查设置权限是否开启");
            }
        });
        downloadTask.start();
    }

    @Override
    public void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("copy", content));
        showToast("已复制到剪切板");
    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Each click closes the share popup before acting.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.tv_weixin:
                    share(Wechat.NAME);
                    break;
                case R.id.tv_friendnet:
                    share(WechatMoments.NAME);
                    break;
                case R.id.tv_sina:
                    share(SinaWeibo.NAME);
                    break;
                case R.id.tv_qq:
                    share(QQ.NAME);
                    break;
                case R.id.tv_qqzone:
                    share(QZone.NAME);
                    break;
                case R.id.tv_copylink:
                    // Copies the remote URL of the selected file, not the local path.
                    copy(UrlConstant.URL_UPLOADFILES_ONESERVICE_PHOTO + files.get(pos).getWholeUrl(), ServiceResultsActivity.this);
                    menuWindow.dismiss();
                    break;
                case R.id.bt_cancel:
                    menuWindow.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Both texts stay empty until the first share call fills them with defaults, and they keep
     * those values afterwards.
     */
    private String share_title = "";
    private String share_preview = "";

    private void showShare() {
        // The popup is shown at the bottom centre, anchored on a freshly inflated popmarcher view.
        menuWindow = new SharePopView2(this, itemsOnClick);

        View popparent = View.inflate(this, R.layout.popmarcher, null);
        menuWindow.showAtLocation(popparent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void share(String platform) {
        // The link given to every field is the remote URL of the selected file, not the saved
        // local copy.
        String site_url = UrlConstant.URL_UPLOADFILES_ONESERVICE_PHOTO + files.get(pos).getWholeUrl();
        Log.i("zg", "分享地址" + site_url);
        // The default texts are filled in only when the fields are empty. A link for Weibo is
        // appended to a copy, so share_preview keeps no link from an earlier share.
        if (TextUtils.isEmpty(share_title)) {
            share_title = "找律师，就上好律师网，云计算、人工智能、大数据律师服务平台！";
        }
        if (TextUtils.isEmpty(share_preview)) {
            share_preview = "好律师网为云计算、人工智能、大数据律师服务平台。好律师网立足10亿用户，提供全方位24小时律师服务。";
        }

        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(false);
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(share_title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(site_url);
        // text是分享文本；新浪微博不带图片，链接附在文本后
        String shareText = share_preview;
        if (platform.equals(SinaWeibo.NAME)) {
            // Weibo gets no image, so the link is appended to the text, unless the text already
            // holds an http or https link.
            if (!shareText.contains("http://") && !shareText.contains("https://")) {
                shareText += "\n链接地址：" + site_url;
            }
        } else {
            oks.setImageUrl(UrlConstant.URL_SHARE_IMAGE);
        }
        oks.setText(shareText);
        oks.setUrl(site_url);
        // comment是我对这条分享的评论
        oks.setComment("好律师网");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(site_url);
        // Limits the share to the platform chosen in itemsOnClick.
        oks.setPlatform(platform);
        // 启动分享GUI
        oks.show(this);
    }

    /*
     * 调起邮箱发送邮件 调起邮件的发送
     */
    private void sendEmails() {
        // The mail carries the fixed texts "body" and "subject" and the saved file as a stream.
        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, "body");
        i.putExtra(Intent.EXTRA_SUBJECT, "subject");
        ArrayList<Uri> attachments = new ArrayList<Uri>();
        // welnotorPath was set by isFileHas just before this call, so it points at the saved copy
        // of the selected file.
        File filePath = new File(welnotorPath);
        // A FileProvider URI is used together with the read grant below so that the chosen mail
        // app can open the private file.
        Uri uri = FileProviderUtils.uriFromFile(this, filePath);
        attachments.add(uri);
        // Only the first and only entry of the list is attached.
        i.putExtra(Intent.EXTRA_STREAM, attachments.get(0));
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A generic binary type lets any mail client accept the attachment, whatever the file's
        // real format.
        i.setType("application/octet-stream");
        startActivity(Intent.createChooser(i, "选择邮件客户端"));
    }

    /**
     * Reads the activity's files list directly, so the row count is files.size().
     */
    private class ListFileAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int i) {
            return files.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolderG holder;
            // A new row inflates the layout and caches its four views in a ViewHolderG tag, and a
            // recycled row reuses them.
            if (convertView == null) {
                convertView = View.inflate(ServiceResultsActivity.this, R.layout.one_service_lv_item1, null);
                holder = new ViewHolderG();
                holder.filename = (TextView) convertView.findViewById(R.id.file_name);
                holder.filesize = (TextView) convertView.findViewById(R.id.file_size);
                holder.file_set = (ImageView) convertView.findViewById(R.id.file_set);
                holder.file_iv = (ImageView) convertView.findViewById(R.id.file_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderG) convertView.getTag();
            }

            //加载文件大小
            String filesize = files.get(position).getFileSize();
            if (filesize != null) {
                holder.filesize.setText(filesize);
            }
            //加载文件名称
            String filename = files.get(position).getName();
            if (filename != null) {
                holder.filename.setText(filename);
                // Names containing ".doc" or ".rar" get a fixed icon; any other name loads the
                // remote file as a thumbnail, with tubiao_lv as the image options resource, and an
                // empty wholeUrl skips loading.
                if (filename.contains(".doc")) {
                    //word
                    holder.file_iv.setImageResource(R.drawable.b_11_word);
                } else if (filename.contains(".rar")) {
                    //rar
                    holder.file_iv.setImageResource(R.drawable.b_12_rar);
                } else {
                    String imageUrl = files.get(position).getWholeUrl();
                    if (!TextUtils.isEmpty(imageUrl)) {
                        ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.URL_UPLOADFILES_ONESERVICE_PHOTO, imageUrl), holder.file_iv, ImageUtil.getDisplayImageOptions(R.drawable.tubiao_lv));
                    }
                }
            }

            // The listener is set again on each bind so that the captured position matches the row
            // now shown.
            holder.file_set.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pos = position;
                    // The save button reads "保存文件" for .doc and .rar names and "保存图片" for any
                    // other name.
                    if (files.get(pos).getName().contains(".doc")) {
                        distencepop.getBaoCun().setText("保存文件");
                    } else if (files.get(pos).getName().contains(".rar")) {
                        distencepop.getBaoCun().setText("保存文件");
                    } else {
                        distencepop.getBaoCun().setText("保存图片");
                    }
                    // An open menu is closed before it is shown again at the bottom.
                    if (distencepop.isShowing()) {
                        distencepop.dismiss();
                    }
                    distencepop.showAtLocation(View.inflate(ServiceResultsActivity.this,
                            R.layout.popmarcher, null), Gravity.BOTTOM, 0, 0);
                }
            });
            return convertView;
        }

        class ViewHolderG {
            private TextView filesize;
            private ImageView file_set;
            private ImageView file_iv;
            private TextView filename;
        }
    }

    /**
     * Row taps on names that pass the image test open ImageViewPreview with the full remote URL;
     * any other row opens DownloadOrLookActivity with the file bean.
     */
    private void HomeListOnItem() {
        mBargainlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (files.get(position).getName().contains(".jpg") || files.get(position).getName().contains(".png") || files.get(position).getName().equals("gif") || files.get(position).getName().equals("jpeg") || files.get(position).getName().equals("bmp")) {
                    //查看器
                    Intent intent = new Intent(ServiceResultsActivity.this, ImageViewPreview.class);
                    intent.putExtra("imgPath", UrlConstant.URL_UPLOADFILES_ONESERVICE_PHOTO + files.get(position).getWholeUrl());
                    startActivity(intent);
                } else {
                    //下载窗口
                    Intent intent = new Intent(ServiceResultsActivity.this, DownloadOrLookActivity.class);
                    intent.putExtra("file", files.get(position));
                    startActivity(intent);
                }
            }
        });
    }
}
