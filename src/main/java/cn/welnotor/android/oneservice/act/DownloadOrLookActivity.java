/*
 * Shows one attached file received as the "file" extra, downloads it into a per-user folder, and
 * then lets the user open it with another app, share or copy its server link, or attach it to an
 * e-mail. initView works out the download folder, the local file name `s` and `welnotorPath` from
 * the bean, and reads the button's starting state from whether that path already exists. onClick
 * handles the title bar, the bottom action popup and the main button. The main button's text acts
 * as the state flag: once it reads the "open with an app" label, a tap opens the file instead of
 * downloading it again. Sharing and e-mail both require the local file to exist first.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.app.update.DownloadTask;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.oneservice.entity.OneServiceDetailBean;
import cn.welnotor.android.util.FileOpenUtil;
import cn.welnotor.android.util.FileProviderUtils;
import cn.welnotor.android.view.AlwaysMarqueeTextView;
import cn.welnotor.android.view.OrderdistencePop;
import cn.welnotor.android.view.SharePopView2;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.io.File;
import java.util.ArrayList;

public class DownloadOrLookActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout mCommonTitleBackImg;
    private AlwaysMarqueeTextView mCommonTitleTxt;
    private RelativeLayout mBtnRightImg;
    /**
     * Descriptor of the file to show. Its id goes into the download URL, its name and size fill
     * the labels, and its wholeUrl gives both the local file name and the link used for sharing
     * and copying.
     */
    private OneServiceDetailBean.FileVoBean bean;
    private TextView mDownName, mDownSize, mDownLoad,down_title;
    /**
     * All three are set in initView before any click can happen. DownloadTask writes `s` into
     * `dowloadDir`, so a successful download produces exactly `welnotorPath`.
     */
    private String dowloadDir, welnotorPath,s;
    private OrderdistencePop distencepop;
    private View rootview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_or_look);
        // initView dereferences bean straight away, so the starting intent must carry a FileVoBean
        // under "file".
        bean = (OneServiceDetailBean.FileVoBean) getIntent().getSerializableExtra("file");
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back_img:
                finish();
                break;
            case R.id.btn_right_img:
                // Opens the action popup at the bottom of the screen. Its buttons (baocun,
                // jindaoyuan, yuandaojin, quxiao) report back to this same onClick, because the
                // popup was built with this activity as its listener.
                distencepop.showAtLocation(View.inflate(this,R.layout.popmarcher,null), Gravity.BOTTOM, 0, 0);
                break;
            // The popup is closed at once while the download continues behind its own loading
            // indicator.
            case R.id.baocun:
                download();
                distencepop.dismiss();
                break;
            case R.id.jindaoyuan:
                // Sharing needs the downloaded copy to exist, but the share itself uses the server
                // link, not the local file.
                if (isFileHas()){
                    showShare();
                }else {
                    showToast("您需先保存文件，才能分享！");
                }
                distencepop.dismiss();
                break;
            case R.id.yuandaojin:
                // E-mail attaches the local file, so it can only go ahead once welnotorPath
                // exists.
                if (isFileHas()){
                    sendEmails();
                }else {
                    showToast("您需先保存文件，才能发送！");
                }
                distencepop.dismiss();
                break;
            case R.id.quxiao:
                distencepop.dismiss();
                break;
            case R.id.down_load:
                // This label is set either by initView, when the file is already on disk, or by
                // onSuccess. Any other text means the file has not been fetched yet, so the tap
                // downloads it.
                if (mDownLoad.getText().equals("选择应用打开")) {
                          // FileOpenUtil builds a view intent for the local path. resolveActivity
                          // checks that some installed app can handle it before starting it;
                          // otherwise a toast is shown.
                          Intent intent = FileOpenUtil.openFile(welnotorPath);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        } else {
                            showToast("您的手机不支持此功能");
                    }
                } else {
                    download();
                }
                break;
        }
    }

    private void download() {

        // The URL is the merged order domain plus the download path, with the current user's token
        // as k and the file id. For example, token "abc" and id 42 end in
        // "downloadFile?k=abc&fileId=42".
        String url = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_ONESERVICE_ORDER, "/attach/downloadFile?k=") + LoginManagerNew.getInstance().getUserEntity().getToken() + "&fileId=" + bean.getId();
        showLoading();
        // The task receives the folder and file name separately. The callbacks drive the shared
        // loading dialog and flip the UI state when the download finishes.
        new DownloadTask(this, url, dowloadDir, s, new DownloadTask.CallBack() {
                @Override
                public void onSuccess() {
                cancelLoading();
                showToast("已下载至：" + welnotorPath);
                // Switching the label makes the next tap on down_load open the file instead of
                // downloading it again.
                mDownLoad.setText("选择应用打开");
                down_title.setText("文件已下载完成请使用其他应用打开文件");
                }

                @Override
                public void onProgreeChanage(int progress) {
                // A positive value shows the percentage, so 37 gives the text with "37%". Zero or
                // below shows the generic "downloading" text.
                if (progress > 0) {
                    showLoading("已下载：" + progress + "%");
                } else {
                    showLoading("下载中。。。");
                }
                }

                @Override
                public void onError(String msg) {
                    // The button label is left unchanged, so the user can simply tap again to
                    // retry the download.
                    showToast("下载失败，请检查设置权限是否开启");
                    cancelLoading();
                }
            }
        ).start();
    }

    private void initView() {
        // Per-user folder under the app's external files directory: <external
        // files>/welnotor/dowload/<current name>/oneservice/. Files from different users are kept
        // apart.
        dowloadDir = CustomApplication.getAppContext().getExternalFilesDir(null) + "/welnotor/dowload/" + LoginManagerNew.getInstance().getCurrentName() + "/oneservice/";
        // The local file name is the last path segment of the server URL; a URL with no "/" keeps
        // the whole string, and one ending in "/" gives an empty name, so welnotorPath becomes the
        // directory itself.
        s = bean.getWholeUrl().substring(bean.getWholeUrl().lastIndexOf("/") + 1);
        // welnotorPath is the single source of truth for "already downloaded": isFileHas, opening,
        // and e-mail all check or use this exact path.
        welnotorPath = dowloadDir + s;
        mCommonTitleBackImg = (LinearLayout) findViewById(R.id.common_title_back_img);
        mCommonTitleBackImg.setOnClickListener(this);
        mCommonTitleTxt = (AlwaysMarqueeTextView) findViewById(R.id.common_title_txt);
        mBtnRightImg = (RelativeLayout) findViewById(R.id.btn_right_img);
        mBtnRightImg.setOnClickListener(this);
        mDownName = (TextView) findViewById(R.id.down_name);
        mDownSize = (TextView) findViewById(R.id.down_size);
        mDownLoad = (TextView) findViewById(R.id.down_load);
        down_title =(TextView)findViewById(R.id.down_title);
        mDownLoad.setOnClickListener(this);
        mCommonTitleTxt.setOnClickListener(this);

        mCommonTitleTxt.setText(bean.getName());
        mDownName.setText(bean.getName());
        mDownSize.setText(bean.getFileSize());
        // Created once here and reused each time the right title button is pressed.
        distencepop = new OrderdistencePop(this,this,true);
        // A file saved in an earlier session starts the screen directly in the "open with an app"
        // state.
        if (isFileHas()){
            mDownLoad.setText("选择应用打开");
            down_title.setText("文件已下载完成请使用其他应用打开文件");
        }
    }

    /**
     * 判断文件下载好了木有
     */
    private boolean isFileHas() {
        // Only checks that the path exists, so any file already sitting at that path counts as
        // downloaded.
        File file = new File(welnotorPath);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Handles the share popup's items. It dismisses menuWindow first, which relies on showShare
     * having just assigned it.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.tv_sina:
                    share(SinaWeibo.NAME);
                    break;
                case R.id.tv_weixin:
                    share(Wechat.NAME);
                    break;
                case R.id.tv_friendnet:
                    share(WechatMoments.NAME);
                    break;
                case R.id.tv_qq:
                    share(QQ.NAME);
                    break;
                case R.id.tv_qqzone:
                    share(QZone.NAME);
                    break;
                case R.id.tv_copylink:
                    // The copied link is built the same way as the share URL: the upload-files
                    // prefix plus the file's wholeUrl.
                    copy(UrlConstant.URL_UPLOADFILES_ONESERVICE_PHOTO+bean.getWholeUrl(),DownloadOrLookActivity.this);
                    menuWindow.dismiss();
                    break;
                case R.id.bt_cancel:
                    menuWindow.dismiss();
                    break;
                default:break;
            }
        }
    };

    /**
     * 复制链接到粘贴板
     *
     * @param copy
     *            内容
     * @param activity
     */
    public void copy(String copy, Context activity) {
        // Puts the text on the system clipboard as a plain-text clip labelled "copy" and confirms
        // with a toast.
        ClipboardManager cmb = (ClipboardManager) activity
                .getSystemService(activity.CLIPBOARD_SERVICE);
        ClipData clipdata = ClipData.newPlainText("copy", copy);
        cmb.setPrimaryClip(clipdata);
        showToast("已复制到剪切板");
    }


    /**
     * Null until the first share. showShare builds a new SharePopView2 on every call and replaces
     * this field.
     */
    PopupWindow menuWindow = null;
    private void showShare() {
        menuWindow = new SharePopView2(this,itemsOnClick);
        menuWindow.showAtLocation(View.inflate(this, R.layout.popmarcher, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Fall back to fixed default texts when empty. Both are instance fields, so any change made in
     * share stays for later shares on this screen.
     */
    private String share_title = "";
    private String share_preview = "";

    private void share(String platform) {
        String shareURL = UrlConstant.URL_UPLOADFILES_ONESERVICE_PHOTO+bean.getWholeUrl();
        Log.i("zg","分享地址"+shareURL);
        if (TextUtils.isEmpty(share_title))
            share_title = "找律师，就上好律师网，云计算、人工智能、大数据律师服务平台！";
        if (TextUtils.isEmpty(share_preview))
            share_preview = "好律师网为云计算、人工智能、大数据律师服务平台。好律师网立足10亿用户，提供全方位24小时律师服务。";

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.setSilent(false);
        oks.disableSSOWhenAuthorize();
        // 标题
        oks.setTitle(share_title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(shareURL);
        // Every platform except Sina Weibo gets the fixed share image. For Weibo, the link is
        // appended to the text unless the text already contains an http or https address.
        if (!platform.equals(SinaWeibo.NAME)) {
            oks.setImageUrl(UrlConstant.URL_SHARE_IMAGE);
        } else {
            // 微博分享时，若文字中没有链接则附上链接地址
            if (share_preview.contains("http://") || share_preview.contains("https://")) {

            } else {
                share_preview += "\n链接地址：" + shareURL;
            }
        }

        // text是分享文本
        oks.setText(share_preview);
        // url是分享的链接
        oks.setUrl(shareURL);
        // comment是我对这条分享的评论
        oks.setComment("好律师网");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(shareURL);

        // Setting a platform makes OnekeyShare go straight to that one platform instead of showing
        // its own platform list.
        oks.setPlatform(platform);

        // 启动分享GUI
        oks.show(this);

    }

    /**
     * 发送邮件
     */
    private void sendEmails() {

        // Sends the single downloaded file through ACTION_SEND. The FileProviderUtils URI,
        // together with the read-grant flag, lets the chosen mail app read the file. The
        // octet-stream type keeps the intent independent of the file's format.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "body");// 拟定主题内容
        intent.putExtra(Intent.EXTRA_SUBJECT, "subject");// 拟定邮件标题
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        imageUris.add(FileProviderUtils.uriFromFile(this, new File(welnotorPath)));//根据路径取得的附件

        // Only the first, and only, URI in the list is attached, as a single EXTRA_STREAM.
        intent.putExtra(Intent.EXTRA_STREAM, imageUris.get(0));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("application/octet-stream");
        startActivity(Intent.createChooser(intent, "选择邮件客户端"));

    }

}
