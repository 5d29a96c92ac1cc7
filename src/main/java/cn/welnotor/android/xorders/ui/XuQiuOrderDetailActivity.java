/*
 * Shows a service request's details, all read from the launching Intent: text fields, an optional
 * video and voice recording, the service place and a list of attached files. onCreate binds the
 * views in initView, then requestData fills them. Tapping a row's action button stores that row's
 * index in pos and opens a bottom popup. The popup's save, send and share actions all act on that
 * file, using its local path under a per-user download folder. Sending and sharing need the local
 * file to exist already. Sharing opens a second popup that goes to ShareSDK or to the clipboard.
 */
package cn.welnotor.android.xorders.ui;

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

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.ImageViewPreview;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.app.update.DownloadTask;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.oneservice.View.orderVideoFilesView;
import cn.welnotor.android.oneservice.act.DownloadOrLookActivity;
import cn.welnotor.android.oneservice.entity.OneServiceDetailBean;
import cn.welnotor.android.util.AudioUtils;
import cn.welnotor.android.util.FileProviderUtils;
import cn.welnotor.android.view.HomeListView;
import cn.welnotor.android.view.OrderdistencePop;
import cn.welnotor.android.view.SharePopView2;
import cn.welnotor.android.voiceorder.view.RecordArticleView;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the click listener for the file-action popup built in initView, so that popup's
 * buttons arrive in onClick. Clicks on the xuqiu_ll layout also arrive there and fall to the
 * default branch.
 */
public class XuQiuOrderDetailActivity extends BaseTitleActivity implements View.OnClickListener{

    private TextView mTvLayerXuqiu;
    private TextView mTvHetong;
    private TextView mTvHexin;
    private TextView mTvXiaoguo;
    private LinearLayout mXuqiuLl;
    private LinearLayout mLvshiLl;
    private HomeListView mBargainlistview;
    private OrderdistencePop distencepop;
    private LinearLayout mLvzixun;
    private TextView tv_service_content;
    private RecordArticleView yywls_rv;
    private TextView tv_service_address_has;
    private TextView tv_service_address;
    private LinearLayout mOrderLlVis1;
    private TextView tv_qingkuang;
    private TextView tv_wenti;
    private ImageView yuyintiao;
    private TextView liuyan_edit;
    private orderVideoFilesView video_view;
    private AudioUtils mPlayerUtil;
    private OneServiceDetailBean detaild;
    private List<OneServiceDetailBean.FileVoBean> files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById. initView must run before requestData,
        // because requestData writes into the views that initView binds.
        setContentLayout(R.layout.activity_xu_qiu_order_detail);
        mOrderLlVis1 = findViewById(R.id.order_ll_vis);
        initView();
        requestData();
    }
    /**
     * dowloadDir, s and welnotorPath are shared between the popup actions and the download
     * callbacks. s holds the selected file's name, and welnotorPath is dowloadDir followed by s.
     */
    private String dowloadDir;
    String s;
    private String welnotorPath;
    private void requestData() {
        Intent intent = getIntent();
        // The folder is the app's external files dir plus /welnotor/dowload/, the current login
        // name and /oneservice/. This keeps each user's saved files apart.
        dowloadDir = CustomApplication.getAppContext().getExternalFilesDir(null) + "/welnotor/dowload/" + LoginManagerNew.getInstance().getCurrentName() + "/oneservice/";
        mTvHetong.setText(intent.getStringExtra("hetong"));
        mTvXiaoguo.setText(intent.getStringExtra("xiaoguo"));
        mTvHexin.setText(intent.getStringExtra("hexin"));
        tv_qingkuang.setText(intent.getStringExtra("qingkuang"));
        tv_wenti.setText(intent.getStringExtra("wenti"));
        if(intent.getStringExtra("liuyan")!=null){
            liuyan_edit.setText(intent.getStringExtra("liuyan"));
        }else{
            liuyan_edit.setText(intent.getStringExtra("暂无留言"));
        }
        // A missing "oss" extra gives 1, so the request is then shown by the else branch below.
        Integer oss = intent.getIntExtra("oss", 1);
        // The "d" extra must hold an OneServiceDetailBean, because it is dereferenced just below
        // with no null check.
        detaild = (OneServiceDetailBean) intent.getSerializableExtra("d");
        // The video block appears only for a non-empty video URL, and the cover image URL is
        // passed along with it.
        if(!TextUtils.isEmpty(detaild.getVideoUrl())){
            video_view.setData(detaild.getVideoUrl(),detaild.getFmImgUrl());
            video_view.setVisibility(View.VISIBLE);
        }else{
            video_view.setVisibility(View.GONE);
        }

        // When oss is 0 the message field is hidden. A "type" extra equal to "合同起草" shows the
        // contract block; any other type shows the consultation block. The "type" extra must be
        // present here, since equals is called on it.
        if(oss==0){
            liuyan_edit.setVisibility(View.GONE);
            mOrderLlVis1.setVisibility(View.VISIBLE);
            setTitleText("需求信息");
            if(intent.getStringExtra("type").equals("合同起草")){
                mOrderLlVis1.setVisibility(View.VISIBLE);
                mLvzixun.setVisibility(View.GONE);
            }else{
                mOrderLlVis1.setVisibility(View.GONE);
                mLvzixun.setVisibility(View.VISIBLE);
            }
        }else {
            // For any other oss both blocks are hidden and the message is shown. The voice player
            // appears only when a record path exists, and it gets the audio length and path.
            mOrderLlVis1.setVisibility(View.GONE);
            mLvzixun.setVisibility(View.GONE);
            liuyan_edit.setVisibility(View.VISIBLE);
            setTitleText("需求信息");
            if(liuyan_edit.getText().equals("")){
                mLvshiLl.setVisibility(View.GONE);
            }
            if(TextUtils.isEmpty(detaild.getRecordPath())){
                yywls_rv.setVisibility(View.GONE);
            }else{
                yywls_rv.setVisibility(View.VISIBLE);
                yywls_rv.setRecordArt(detaild.getAudioLength(), detaild.getRecordPath(), "", true, true);
            }

        }

        tv_service_content.setText("服务内容："+detaild.getOrderTitle());
        // TextUtils.equals(null, x) is true only when x is null. An empty place string therefore
        // still counts as an in-person service and shows "服务地点：" with nothing after it.
        if(TextUtils.equals(null,detaild.getTradingPlace())){
            tv_service_address_has.setText("无需律师当面服务");
            tv_service_address.setVisibility(View.GONE);
        }else{
            tv_service_address_has.setText("需要律师当面服务");
            tv_service_address.setText("服务地点："+detaild.getTradingPlace());
            tv_service_address.setVisibility(View.VISIBLE);
        }

        //list列表展示文件信息
        files = (List<OneServiceDetailBean.FileVoBean>) intent.getSerializableExtra("files");
        // A missing or empty file list hides the list view, and no adapter is set.
        if (files != null && files.size() > 0) {
            ListFileAdapter adapter = new ListFileAdapter();
            mBargainlistview.setAdapter(adapter);
            mBargainlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The type test is by substring. For example "a.jpg" opens ImageViewPreview on
                    // the photo base URL plus wholeUrl, while "report.pdf" goes to
                    // DownloadOrLookActivity. "gif", "jpeg" and "bmp" match anywhere in the name,
                    // even without a dot.
                    if (files.get(position).getName().contains(".jpg") || files.get(position).getName().contains(".png") || files.get(position).getName().contains("gif")
                            || files.get(position).getName().contains("jpeg") || files.get(position).getName().contains("bmp")) {
                        Intent intent = new Intent(XuQiuOrderDetailActivity.this, ImageViewPreview.class);
                        intent.putExtra("imgPath", UrlConstant.URL_UPLOADFILES_ONESERVICE_PHOTO + files.get(position).getWholeUrl());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(XuQiuOrderDetailActivity.this, DownloadOrLookActivity.class);
                        intent.putExtra("file", (Serializable) files.get(position));
                        startActivity(intent);
                    }

                }
            });
        } else {
            mBargainlistview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Every popup case works on files.get(pos), so the row's action button must have been
        // tapped first to set pos.
        switch (v.getId()) {
            case R.id.yuandaojin://用户保存了文件硬盘上的全路径
                // isFileHas also sets welnotorPath, which sendEmails reads right after.
                if (isFileHas()) {
                    sendEmails();
                } else {
                    showToast("您需先保存文件，才能发送！");
                }
                distencepop.dismiss();
                break;
            case R.id.jindaoyuan://用户保存了文件硬盘上的全路径
                if (isFileHas()) {
                    showShare();
                } else {
                    showToast("您需先保存文件，才能分享！");
                }
                distencepop.dismiss();
                break;
            case R.id.baocun:
                // s and welnotorPath are set first because download and its success toast use
                // them. For example, wholeUrl "a/b/1.jpg" gives s "1.jpg". A wholeUrl with no
                // slash gives lastIndexOf -1, then substring(0), so s is the whole string.
                s = files.get(pos).getWholeUrl().substring(files.get(pos).getWholeUrl().lastIndexOf("/")+1);//1.jpg
                welnotorPath = dowloadDir+s;
                if (files.get(pos).getName().contains(".jpg") || files.get(pos).getName().contains(".png") || files.get(pos).getName().contains("gif")
                        || files.get(pos).getName().contains("jpeg") || files.get(pos).getName().contains("bmp")) {
                    download(files.get(pos).getWholeUrl());
                } else {
                    // Non-image files are handed to DownloadOrLookActivity. welnotorPath is still
                    // updated for them even though nothing is downloaded here.
                    Intent intent = new Intent(XuQiuOrderDetailActivity.this, DownloadOrLookActivity.class);
                    intent.putExtra("file", files.get(pos));
                    startActivity(intent);
                }
                distencepop.dismiss();
                break;
            case R.id.quxiao:
                distencepop.dismiss();
                break;
            default:
                break;
        }
    }
    /**
     * 判断文件是否存在
     */
    private boolean isFileHas() {
        // This recomputes "s" and "welnotorPath" for the row in "pos" on every check. "sendEmails"
        // and the share flow rely on "welnotorPath" already pointing at that row's local file.
        s = files.get(pos).getWholeUrl().substring(files.get(pos).getWholeUrl().lastIndexOf("/")+1);//1.jpg
        welnotorPath = dowloadDir+s;
        // Only the file's existence at welnotorPath is checked.
        File file = new File(welnotorPath);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * 下载文件到本地下载目录
     */
    private void download(String file) {
        showLoading();
        // The remote URL is the photo base URL plus wholeUrl. The file is written into dowloadDir
        // under the name s, so s must already be set, as the baocun case does.
        String url = UrlConstant.URL_UPLOADFILES_ONESERVICE_PHOTO + file;
        DownloadTask downloadTask = new DownloadTask(XuQiuOrderDetailActivity.this, url, dowloadDir, s, new DownloadTask.CallBack() {
            @Override
            public void onSuccess() {
                cancelLoading();
                showToast("已下载至：" + welnotorPath);
            }

            @Override
            public void onProgreeChanage(int progress) {
                // A positive progress shows a percentage, e.g. 45 gives "已下载：45%". Zero or less
                // shows the generic downloading text.
                if (progress > 0) {
                    showLoading("已下载：" + progress + "%");
                } else {
                    showLoading("下载中。。。");
                }
            }

            @Override
            public void onError(String error) {
                // The error text from the task is not shown; the user gets a fixed hint about
                // permissions, and the loading dialog is closed.
                showToast("下载失败，请检查设置权限是否开启");
                cancelLoading();
            }
        });
        downloadTask.start();
    }

    @Override
    public void copy(String content, Context context) {
        //得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("copy", content));
        showToast("已复制到剪切板");
    }

    private String share_title = "";
    private String share_preview = "";

    /**
     * 通过ShareSDK分享到指定平台
     *
     * @param platform
     */
    private void share(String platform) {
        // The shared link points at the remote copy of the selected file, not the local one.
        String surl = UrlConstant.URL_UPLOADFILES_ONESERVICE_PHOTO + files.get(pos).getWholeUrl();

        Log.i("zg", "分享地址" + surl);
        //判断是否有值
        if (TextUtils.isEmpty(share_title)) {
            share_title = "找律师，就上好律师网，云计算、人工智能、大数据律师服务平台！";
        }
        if (TextUtils.isEmpty(share_preview)) {
            share_preview = "好律师网为云计算、人工智能、大数据律师服务平台。好律师网立足于10亿用户，提供全方位24小时律师服务。";
        }

        OnekeyShare oks = new OnekeyShare();
//关闭sso授权
        oks.setSilent(false);
        // SSO is disabled for authorization, and silent mode is off.
        oks.disableSSOWhenAuthorize();

// title标题，微信、QQ（新浪微博）和Google+使用
        oks.setTitle(share_title);
// titleUrl是标题的网络链接，仅在Linked-in,QQ和QZone使用
        oks.setTitleUrl(surl);

        // Sina Weibo gets no image. Instead the link is appended to the text, but only if the text
        // does not already hold an http or https URL. The link is added to a local copy, so
        // "share_preview" keeps no link from an earlier share.
        String shareText = share_preview;
        if (!platform.equals(SinaWeibo.NAME)) {
            oks.setImageUrl(UrlConstant.URL_SHARE_IMAGE);
        } else {
            if (!shareText.contains("http://") && !shareText.contains("https://")) {
                shareText = shareText + "\n链接地址：" + surl;
            }
        }
        oks.setText(shareText);
//url仅在微信使用，不给的话仅分享图片
        oks.setUrl(surl);
// comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("好律师网");
// site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
// siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(surl);
// 指定单一平台
        oks.setPlatform(platform);
        oks.show(this);
    }


    /**
     * A new window is assigned on each showShare and read by itemsOnClick.
     */
    PopupWindow menuWindow = null;//分享popwindow

    /**
     * popwindow初始化，分享的平台和item设置
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // The window is dismissed before any action; the later dismiss calls in the copy-link
            // and cancel cases repeat this.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.tv_weixin://微信好友
                    share(Wechat.NAME);
                    break;
                case R.id.tv_qqzone://qq空间
                    share(QZone.NAME);
                    break;
                case R.id.tv_friendnet://朋友圈
                    share(WechatMoments.NAME);
                    break;
                case R.id.tv_sina://新浪微博
                    share(SinaWeibo.NAME);
                    break;
                case R.id.tv_qq://qq好友
                    share(QQ.NAME);
                    break;
                case R.id.tv_copylink:
                    // Copies the remote URL of the file in pos, the same link that share uses.
                    copy(UrlConstant.URL_UPLOADFILES_ONESERVICE_PHOTO+files.get(pos).getWholeUrl(), XuQiuOrderDetailActivity.this);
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
     * ShareSDK入口方法
     */
    private void showShare() {
        // The inflated view only serves as the parent passed to showAtLocation. A new
        // SharePopView2 is created on every call.
        View view = View.inflate(XuQiuOrderDetailActivity.this, R.layout.popmarcher, null);
        //实例化
        menuWindow = new SharePopView2(XuQiuOrderDetailActivity.this, itemsOnClick);
        //显示窗口
        menuWindow.showAtLocation(view,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void sendEmails() {
        // A single local file is sent as one "EXTRA_STREAM" Uri with a generic binary
        // type, so any app accepting that type can receive it.
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "body");// 正文
        intent.putExtra(Intent.EXTRA_SUBJECT, "subject");// 主题
        List<Uri> imageUris = new ArrayList<Uri>();
        // The local file is wrapped in a content Uri by FileProviderUtils. The read-permission
        // flag set below lets the receiving app open it.
        imageUris.add(FileProviderUtils.uriFromFile(this, new File(welnotorPath)));
        intent.putExtra(Intent.EXTRA_STREAM, imageUris.get(0));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("application/octet-stream");
        startActivity(Intent.createChooser(intent, "选择邮件客户端"));
    }

    private View rootview;

    /**
     * Only binds views and wires listeners; no data is read here.
     */
    private void initView() {
        video_view = findViewById(R.id.video_view);
        yywls_rv = findViewById(R.id.yywls_rv);
        // The audio base URL is set here, before requestData calls setRecordArt with the record
        // path.
        yywls_rv.setAudioUri(UrlConstant.URL_AUDIO_OUT);
        tv_service_address_has = findViewById(R.id.tv_service_address_has);
        tv_service_address = findViewById(R.id.tv_service_address);
        tv_service_content = findViewById(R.id.tv_service_content);
        mXuqiuLl = findViewById(R.id.xuqiu_ll);
        mXuqiuLl.setOnClickListener(this);
        mTvLayerXuqiu = findViewById(R.id.tv_layer_xuqiu);
        mTvHetong = findViewById(R.id.tv_hetong);
        mTvHexin = findViewById(R.id.tv_hexin);
        mTvXiaoguo = findViewById(R.id.tv_xiaoguo);
        mLvshiLl = findViewById(R.id.lvshi_ll);
        mBargainlistview = findViewById(R.id.bargainlistview);
        // The popup gets the activity as context and as listener, so its buttons reach this
        // activity's onClick.
        distencepop = new OrderdistencePop(XuQiuOrderDetailActivity.this, XuQiuOrderDetailActivity.this, true);
        mBargainlistview.setFocusable(false);
        mLvzixun = findViewById(R.id.order_ll_zixun);
        tv_qingkuang = findViewById(R.id.tv_qingkuang);
        tv_wenti = findViewById(R.id.tv_wenti);
        liuyan_edit = findViewById(R.id.liuyan_edit);
        yuyintiao = findViewById(R.id.yuyintiao);
    }

    private void initPlayer() {
        mPlayerUtil = AudioUtils.getMediaPlayUtil();
    }
    /**
     * pos is the index of the row whose action button was last tapped. It starts at 0 and is read
     * by every popup and share action.
     */
    private int pos;
    /**
     * The adapter reads the files field directly. It is created only when that list is non-empty.
     */
    private class ListFileAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolderG viewHolderG = null;
            // Rows are recycled: a new row inflates the layout and caches its child views in a
            // ViewHolderG tag, and a reused row takes them back from the tag.
            if (convertView == null) {
                convertView = View.inflate(XuQiuOrderDetailActivity.this, R.layout.one_service_lv_item1, null);
                viewHolderG = new ViewHolderG();
                viewHolderG.filename = convertView.findViewById(R.id.file_name);//文件名
                viewHolderG.filesize = convertView.findViewById(R.id.file_size);//文件大小
                viewHolderG.file_set = convertView.findViewById(R.id.file_set);//文件操作
                viewHolderG.file_iv =  convertView.findViewById(R.id.file_iv);
                convertView.setTag(viewHolderG);
            } else {
                viewHolderG = (ViewHolderG) convertView.getTag();
            }
            String fileSize = files.get(position).getFileSize();
            if (fileSize != null) {
                viewHolderG.filesize.setText(fileSize);
            }
            final String name = files.get(position).getName();
            if (name != null) {
                viewHolderG.filename.setText(name);
                // Names containing ".doc" get the Word icon and ".rar" or ".zip" the archive icon.
                // Any other name loads a thumbnail from the merged URL with a placeholder, and
                // nothing loads when wholeUrl is empty.
                if(name.contains(".doc")||name.contains(".docx")){
                    viewHolderG.file_iv.setImageResource(R.drawable.b_11_word);
                }else if(name.contains(".rar")||name.contains(".zip")){
                    viewHolderG.file_iv.setImageResource(R.drawable.b_12_rar);
                }else{
                    String wholeUrl = files.get(position).getWholeUrl();
                    if(!TextUtils.isEmpty(wholeUrl)){
                        GlideApp.with(XuQiuOrderDetailActivity.this).load(UrlConstant.getMergedURL(UrlConstant.URL_UPLOADFILES_ONESERVICE_PHOTO, wholeUrl)).placeholder(R.drawable.tubiao_lv).into(viewHolderG.file_iv);
                    }

                }

            }
            viewHolderG.file_set.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The final position captured for this row becomes pos. The save label reads
                    // "保存文件" for documents and archives and "保存图片" otherwise, and a popup already
                    // showing is closed before it is shown again at the bottom.
                    pos = position;
                    if (files.get(pos).getName().contains(".doc")||files.get(pos).getName().contains(".docx")){
                        distencepop.getBaoCun().setText("保存文件");
                    }else if (files.get(pos).getName().contains(".rar")||files.get(pos).getName().contains(".zip")){
                        distencepop.getBaoCun().setText("保存文件");
                    }else{
                        distencepop.getBaoCun().setText("保存图片");
                    }
                    if (distencepop.isShowing()) {
                        distencepop.dismiss();
                    }
                    View v = View.inflate(XuQiuOrderDetailActivity.this, R.layout.popmarcher, null);
                    distencepop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                }
            });
            return convertView;
        }

        /**
         * Caches the four child views of one row so that recycled rows skip findViewById.
         */
        class ViewHolderG {

            private TextView filename;

            private TextView filesize;

            private ImageView file_set;

            private ImageView file_iv;
        }
    }
}
