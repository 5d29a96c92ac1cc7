/*
 * Shows the detail of a service order from data passed entirely in Intent extras: requirement
 * texts, an oss flag that picks which section is visible, a serialized detail bean for the voice
 * message, and a serialized attachment list. onCreate binds views in initView, then requestData
 * fills them, so views must exist before any extra is read. Tapping an attachment row opens a
 * preview, while its menu icon stores the row index in pos and shows a popup whose buttons reach
 * onClick. From that popup the user can save, share or email the file, and sharing and emailing
 * require a prior save under a per-user download folder. The voice row toggles streamed playback
 * through a shared AudioUtils player.
 */
package cn.welnotor.android.oneservice.act;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.ImageViewPreview;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.app.update.DownloadTask;
import cn.welnotor.android.oneservice.entity.OneServiceDetailBean;
import cn.welnotor.android.util.AudioUtils;
import cn.welnotor.android.util.FileProviderUtils;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.SpannUtil;
import cn.welnotor.android.util.UrlUtils;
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
import java.util.Objects;

/**
 * Serves as the click listener for both the attachment popup created in initView and the voice
 * row, so all their taps arrive in the single onClick switch below.
 */
public class XuQiuOrderDetailActivity extends BaseTitleActivity implements View.OnClickListener {
    private LinearLayout mXuqiuLl;
    private TextView mTvLayerXuqiu;
    private TextView mTvHetong;
    private TextView mTvHexin;
    private TextView mTvXiaoguo;
    private LinearLayout mLvshiLl;
    private HomeListView mBargainlistview;
    /**
     * Per-user download folder set in requestData; the save branch of onClick, isFileHas and
     * download all build paths from it, so they only work after requestData has run.
     */
    private String dowloadDir;
    private OrderdistencePop distencepop;
    private LinearLayout mLvzixun;
    private TextView tv_qingkuang;
    private TextView tv_wenti;
    private TextView liuyan_edit;
    private TextView kehuwen_tv;
    private TextView kehuwen_tv_state;
    private LinearLayout mOrderLlVis1;
    private RelativeLayout kehuwen_rl;
    private ImageView yuyintiao;
    private AudioUtils mPlayerUtil;
    private OneServiceDetailBean detaild;
    private List<OneServiceDetailBean.FileVoBean> files;
    /**
     * Last path segment of the selected file's wholeUrl, e.g. a wholeUrl of a/b/x.pdf gives x.pdf;
     * used as the name the download is written under.
     */
    String currentFileName;
    private String welnotorPath;
    /**
     * Index into files of the row whose menu icon was last tapped; only the adapter's icon
     * listener sets it, and save, share, copy and email all read it, so it stays 0 until a row is
     * chosen.
     */
    private int pos;
    /**
     * Replaced by a new popup on every showShare call; itemsOnClick dismisses it, so that listener
     * only runs after showShare has assigned it.
     */
    PopupWindow menuWindow = null;
    private View rootview;
    /**
     * Handles the share popup: each platform button passes its ShareSDK platform name to share,
     * copy puts the file's full URL on the clipboard, and cancel just closes.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        @SuppressLint("SimpleDateFormat")
        public void onClick(View v) {
            // Closing the popup first means any platform share UI opened by share appears without
            // the menu behind it.
            XuQiuOrderDetailActivity.this.menuWindow.dismiss();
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
                case R.id.tv_copylink:
                    // Same link form that share builds: upload base URL plus the wholeUrl of the
                    // file at pos.
                    copy(UrlUtils.URL_UPLOADFILES_ONESERVICE_PHOTO + files.get(pos).getWholeUrl(), XuQiuOrderDetailActivity.this);
                    menuWindow.dismiss();
                    break;
                case R.id.tv_qqzone:
                    share(QZone.NAME);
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
     * Both start empty, so share fills in its fixed defaults on first use; after that the values
     * persist for later shares in this activity.
     */
    private String share_title = "";
    private String share_preview = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // order_ll_vis is found here and every other view in initView, and both happen before
        // requestData writes into them.
        setContentLayout(R.layout.activity_xu_qiu_order_detail);
        mOrderLlVis1 = (LinearLayout) findViewById(R.id.order_ll_vis);
        initView();
        requestData();
    }

    private void requestData() {
        Intent intent = getIntent();
        // Joins external storage root, the logged-in user name and fixed subfolders, ending in a
        // slash so a file name can be appended directly.
        dowloadDir = Environment.getExternalStorageDirectory() + "/welnotor/dowload/" + LoginManagerNew.getInstance().getCurrentName() + "/" + "oneservice" + "/";
        //需求描述
        mTvHetong.setText(intent.getStringExtra("hetong"));
        mTvXiaoguo.setText(intent.getStringExtra("xiaoguo"));
        mTvHexin.setText(intent.getStringExtra("hexin"));
        //语音，文字留言
        tv_qingkuang.setText(intent.getStringExtra("qingkuang"));
        tv_wenti.setText(intent.getStringExtra("wenti"));

        // With no liuyan extra only the label is shown; otherwise label, newline and message, with
        // SpannUtil colouring the label part #333333.
        if (intent.getStringExtra("liuyan") != null) {
            liuyan_edit.setText(SpannUtil.indexOfColor("给律师留言：" + "\n" + intent.getStringExtra("liuyan"), "给律师留言", "#333333"));
        } else {
            liuyan_edit.setText(SpannUtil.indexOfColor("给律师留言：", "给律师留言", "#333333"));
        }


        // oss defaults to 1 when the extra is absent, which sends control to the second branch;
        // that branch reads detaild, so extra d must then be present.
        Integer oss = intent.getIntExtra("oss", 1);
        detaild = (OneServiceDetailBean) intent.getSerializableExtra("d");
        // For oss 0 the message is hidden and the type extra decides the block: the contract
        // drafting type shows order_ll_vis, any other type shows the consultation block.
        if (oss == 0) {
            liuyan_edit.setVisibility(View.GONE);
            mOrderLlVis1.setVisibility(View.VISIBLE);
            setTitleText("需求描述");
            if (intent.getStringExtra("type").equals("合同起草")) {
                mOrderLlVis1.setVisibility(View.VISIBLE);
                mLvzixun.setVisibility(View.GONE);
            } else {
                mOrderLlVis1.setVisibility(View.GONE);
                mLvzixun.setVisibility(View.VISIBLE);
            }
        } else {
            // Any non-zero oss hides both blocks and shows the message; the voice row appears only
            // when the bean carries a recordPath.
            mOrderLlVis1.setVisibility(View.GONE);
            mLvzixun.setVisibility(View.GONE);
            liuyan_edit.setVisibility(View.VISIBLE);
            setTitleText("需求描述");
            if (liuyan_edit.getText().equals("")) {
                mLvshiLl.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(detaild.getRecordPath())) {
                kehuwen_rl.setVisibility(View.GONE);
            } else {
                kehuwen_rl.setVisibility(View.VISIBLE);
                // Displayed length is capped at 180 seconds: 200 shows 180”, while 95 shows 95”.
                if (detaild.getAudioLength() > 180) {
                    kehuwen_tv.setText("180”");
                } else {
                    kehuwen_tv.setText(detaild.getAudioLength() + "”");
                }
            }
        }
        // Kept in a field because the adapter, the row click listener and every popup action index
        // into it.
        files = (List<OneServiceDetailBean.FileVoBean>) intent.getSerializableExtra("files");
        // A null or empty list hides the list view and installs neither adapter nor row click
        // listener.
        if (files != null && files.size() > 0) {
            ListFileAdapter adapter = new ListFileAdapter();
            mBargainlistview.setAdapter(adapter);
            mBargainlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The image test is a substring check on the name: .jpg, .png, or gif, jpeg or
                    // bmp anywhere in it; images open ImageViewPreview with the full URL, anything
                    // else goes to DownloadOrLookActivity with the bean itself.
                    if (files.get(position).getName().contains(".jpg") || files.get(position).getName().contains(".png") || files.get(position).getName().contains("gif") || files.get(position).getName().contains("jpeg") || files.get(position).getName().contains("bmp")) {
                        Intent intent = new Intent(XuQiuOrderDetailActivity.this, ImageViewPreview.class);
                        intent.putExtra("imgPath", UrlUtils.URL_UPLOADFILES_ONESERVICE_PHOTO + files.get(position).getWholeUrl());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(XuQiuOrderDetailActivity.this, DownloadOrLookActivity.class);
                        intent.putExtra("file", files.get(position));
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
        switch (v.getId()) {
            case R.id.baocun:
                // Derives the file name and local path for the row at pos, then images are
                // downloaded here while other files are handed to DownloadOrLookActivity.
                String s1 = files.get(pos).getWholeUrl();
                currentFileName = s1.substring(files.get(pos).getWholeUrl().lastIndexOf("/") + 1);
                welnotorPath = dowloadDir + currentFileName;
                if (files.get(pos).getName().contains(".jpg") || files.get(pos).getName().contains(".png") || files.get(pos).getName().contains("gif") || files.get(pos).getName().contains("jpeg") || files.get(pos).getName().contains("bmp")) {
                    download(files.get(pos).getWholeUrl());
                } else {
                    Intent intent = new Intent(this, DownloadOrLookActivity.class);
                    intent.putExtra("file", files.get(pos));
                    startActivity(intent);
                }
                // Every popup action closes distencepop once it has acted.
                distencepop.dismiss();
                break;
            case R.id.jindaoyuan:
                // Share and email need the file already saved locally; isFileHas both checks that
                // and refreshes welnotorPath for the current pos.
                if (isFileHas()) showShare();
                else showToast("您需先保存文件，才能分享！");
                distencepop.dismiss();
                break;
            case R.id.yuandaojin:
                if (isFileHas()) sendEmails();
                else showToast("您需先保存文件，才能发送！");
                distencepop.dismiss();
                break;
            case R.id.quxiao:
                distencepop.dismiss();
                break;
            // Voice row taps toggle playback rather than open any popup.
            case R.id.kehuwen_rl:
                playAudio();
                break;

        }
    }

    /*判断是否已经下载查看*/
    private boolean isFileHas() {
        // Recomputes currentFileName and welnotorPath for the file at pos; sendEmails relies on
        // this having just run to attach the right file.
        String s1 = files.get(pos).getWholeUrl();
        currentFileName = s1.substring(files.get(pos).getWholeUrl().lastIndexOf("/") + 1);
        welnotorPath = dowloadDir + currentFileName;
        File file = new File(welnotorPath);
        // True only when something exists at the derived path; size and content are not checked.
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /*文件下载*/
    private void download(String fileUrl1) {
        // Loading shows before the task starts; the callbacks replace its message as progress
        // arrives and close it on success or error.
        showLoading();
        String url = UrlUtils.URL_UPLOADFILES_ONESERVICE_PHOTO + fileUrl1;
        // The task receives the full URL, folder and currentFileName, so the caller must set
        // currentFileName first; the success toast reports welnotorPath, which is that same folder
        // plus name.
        DownloadTask task = new DownloadTask(this, url, dowloadDir, currentFileName, new DownloadTask.CallBack() {
            @Override
            public void onSuccess() {
                cancelLoading();
                showToast("已下载至：" + welnotorPath);
            }

            @Override
            public void onProgreeChanage(int progree) {
                // Progress 0 or below shows a generic message; positive values show a percent,
                // e.g. 42 shows 已下载：42%.
                if (progree > 0) {
                    XuQiuOrderDetailActivity.this.showLoading("已下载：" + progree + "%");
                } else {
                    showLoading("下载中。。。");
                }
            }

            @Override
            public void onError(String str) {
                showToast("下载失败，请检查设置权限是否开启");
                cancelLoading();
            }

        });
        task.start();
    }

    /*复制*/
    public void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The plain-text clip labelled copy replaces whatever was on the clipboard.
        cmb.setPrimaryClip(ClipData.newPlainText("copy", content));
        showToast("已复制到剪切板");

    }

    /*文件分享*/
    private void share(String website) {
        // The shared link is the full upload URL of the file at pos, also reused below as title
        // link, url and site link.
        String url = UrlUtils.URL_UPLOADFILES_ONESERVICE_PHOTO + files.get(pos).getWholeUrl();
        Log.i("zg","分享地址"+url);
        if (TextUtils.isEmpty(share_title)) {
            share_title = "找法律服务，就上好律师网！";
        }
        if (TextUtils.isEmpty(share_preview)) {
            share_preview = "好律师网，构建客户和律师共赢的生态系统，让人人都能享受阳光下的法律服务！";
        }
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(false);
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(share_title);
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(url);
        String shareText = share_preview;
        if (website.equals(SinaWeibo.NAME)) {
            // Sina Weibo gets this file's link appended to a copy of the text, so share_preview
            // keeps no link from an earlier share; other platforms get a fixed preview image instead.
            if (!shareText.contains("http://") && !shareText.contains("https://")) {
                shareText = shareText + "\n" + "链接地址：" + url;
            }
        } else {
            oks.setImageUrl(UrlUtils.URL_SHARE_IMAGE);
        }
        oks.setText(shareText);
        // url在微信、Facebook等平台中使用
        oks.setUrl(url);
        // comment是我对这条分享的评论，仅在人人网会用到
        oks.setComment("好律师网");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(url);
        // Target platform is the name itemsOnClick passed in.
        oks.setPlatform(website);
        // 启动分享GUI
        oks.show(this);
    }

    /*分享*/
    private void showShare() {
        // Built fresh with itemsOnClick as its listener and kept in menuWindow so that listener
        // can close it.
        menuWindow = new SharePopView2(this, itemsOnClick);
        // 显示窗口
        menuWindow.showAtLocation(View.inflate(this, R.layout.popmarcher, null), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
    }

    /*邮件发送*/
    private void sendEmails() {
        // Sends the literal strings body and subject as text and subject.
        Intent email = new Intent(android.content.Intent.ACTION_SEND);
        email.putExtra(android.content.Intent.EXTRA_TEXT, "body");
        email.putExtra(android.content.Intent.EXTRA_SUBJECT, "subject");
        // Attaches the file at welnotorPath, which isFileHas set for the current pos just before
        // this is called.
        File file = new File(welnotorPath);
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        // FileProviderUtils turns the file into a Uri; only the first list element is attached,
        // and the read-grant flag lets the chosen mail app open it.
        imageUris.add(FileProviderUtils.uriFromFile(this, file));
        email.putExtra(Intent.EXTRA_STREAM, imageUris.get(0));
        email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A generic binary type lets any file kind be attached; the chooser lets the user pick the
        // sending app.
        email.setType("application/octet-stream");
        startActivity(Intent.createChooser(email, "选择邮件客户端"));
    }

    /*界面初始化*/
    private void initView() {
        mXuqiuLl = (LinearLayout) findViewById(R.id.xuqiu_ll);
        mXuqiuLl.setOnClickListener(this);
        mTvLayerXuqiu = (TextView) findViewById(R.id.tv_layer_xuqiu);
        mTvHetong = (TextView) findViewById(R.id.tv_hetong);
        mTvHexin = (TextView) findViewById(R.id.tv_hexin);
        mTvXiaoguo = (TextView) findViewById(R.id.tv_xiaoguo);
        mLvshiLl = (LinearLayout) findViewById(R.id.lvshi_ll);
        mBargainlistview = (HomeListView) findViewById(R.id.bargainlistview);
        // Created once and reused for every row; passing this activity as listener routes its
        // buttons into onClick.
        distencepop = new OrderdistencePop(XuQiuOrderDetailActivity.this, this, true);
        mBargainlistview.setFocusable(false);
        //语音，文字留言
        mLvzixun = (LinearLayout) findViewById(R.id.order_ll_zixun);
        tv_qingkuang = (TextView) findViewById(R.id.tv_qingkuang);
        tv_wenti = (TextView) findViewById(R.id.tv_wenti);
        liuyan_edit = (TextView) findViewById(R.id.liuyan_edit);
        kehuwen_tv = (TextView) findViewById(R.id.kehuwen_tv);
        kehuwen_tv_state = (TextView) findViewById(R.id.kehuwen_tv_state);
        kehuwen_rl = (RelativeLayout) findViewById(R.id.kehuwen_rl);
        yuyintiao = (ImageView) findViewById(R.id.yuyintiao);
        // The voice row starts hidden or shown per requestData, and its taps reach playAudio
        // through onClick.
        kehuwen_rl.setOnClickListener(this);
    }

    /*播放音频*/
    private void playAudio() {
        // Does nothing without a recordPath; the player is fetched on first tap and kept
        // afterwards.
        if (!TextUtils.isEmpty(detaild.getRecordPath())) {
            if (mPlayerUtil == null) {
                initPlayer();
            }
            String url = UrlUtils.URL_AUDIO_OUT + detaild.getRecordPath();
            // The animation drawable is set on every tap so the cast below always finds an
            // AnimationDrawable; the stop path then swaps back to a static image.
            yuyintiao.setImageResource(R.drawable.button_play_animation);
            final AnimationDrawable animationDrawable = (AnimationDrawable) yuyintiao.getDrawable();
            // Toggle: a tap while playing stops and resets the label, otherwise playback streams
            // from the audio base URL plus recordPath.
            if (mPlayerUtil.isPlaying()) {
                mPlayerUtil.stopPlay();
                animationDrawable.stop();
                kehuwen_tv_state.setText("语音留言");
                yuyintiao.setImageResource(R.drawable.yuyintiao3);
            } else if (!TextUtils.isEmpty(url)) {
                if (!mPlayerUtil.isPlaying()) {
                    kehuwen_tv_state.setText("正在播放");
                    mPlayerUtil.startPlay(url);
                    animationDrawable.start();
                    // Registered after startPlay; onStop with flag 0 stops the animation and
                    // restores image and label, while other flags and errors leave the UI
                    // unchanged.
                    Objects.requireNonNull(mPlayerUtil).setMediaPlayerListener(mPlayerUtil.new OnPlayEventListener() {
                        @Override
                        public void onError() {
                        }

                        @Override
                        public void onStop(int flag) {
                            if (flag == 0) {
                                animationDrawable.stop();
                                yuyintiao.setImageResource(R.drawable.yuyintiao3);
                                kehuwen_tv_state.setText("语音留言");
                            }
                        }

                        @Override
                        public void onPrepared(int length_minute) {
                        }
                    });
                }
            }
        }

    }

    /**
     * Called only while mPlayerUtil is null, so the AudioUtils player is obtained once per
     * activity.
     */
    private void initPlayer() {
        mPlayerUtil = AudioUtils.getMediaPlayUtil();
    }

    /*文件列表*/
    private class ListFileAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Count comes straight from files; this adapter is only installed when that list is
            // non-empty.
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their holder in the view tag, so child views are looked up only
            // when a row is first inflated.
            ViewHolderG viewHolder = null;
            if (convertView == null) {
                convertView = View.inflate(XuQiuOrderDetailActivity.this, R.layout.one_service_lv_item1, null);
                viewHolder = new ViewHolderG();
                viewHolder.filename = (TextView) convertView.findViewById(R.id.file_name);
                viewHolder.filesize = (TextView) convertView.findViewById(R.id.file_size);
                viewHolder.file_set = (ImageView) convertView.findViewById(R.id.file_set);
                viewHolder.file_iv = (ImageView) convertView.findViewById(R.id.file_iv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderG) convertView.getTag();
            }
            // Size and name text are written only when the bean provides them.
            String file_size = files.get(position).getFileSize();
            if (file_size != null) viewHolder.filesize.setText(file_size);
            String file_name = files.get(position).getName();
            if (file_name != null) {
                viewHolder.filename.setText(file_name);
                // Icon is chosen by name substring: .doc (which also matches .docx) gets the word
                // icon, .rar the archive icon, anything else loads a thumbnail from the merged
                // upload URL with options built around tubiao_lv.
                if (file_name.contains(".doc")) {
                    viewHolder.file_iv.setImageResource(R.drawable.b_11_word);
                } else if (file_name.contains(".rar")) {
                    viewHolder.file_iv.setImageResource(R.drawable.b_12_rar);
                } else {
                    String url = files.get(position).getWholeUrl();
                    if (!TextUtils.isEmpty(url))
                        ImageLoader.getInstance().displayImage(UrlUtils.getMergedURL(UrlUtils.URL_UPLOADFILES_ONESERVICE_PHOTO, url), viewHolder.file_iv, ImageUtil.getDisplayImageOptions(R.drawable.tubiao_lv));
                }
            }
            // A new listener per bind captures this row's final position; a tap records it in pos,
            // relabels the save button and shows the popup.
            viewHolder.file_set.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pos = position;
                    /*操作具体按钮功能显示*/
                    if (files.get(pos).getName().contains(".doc")) {
                        // .doc and .rar rows are labelled save file, all others save picture; this
                        // only changes the label, since onClick's save branch makes its own
                        // image-extension test.
                        distencepop.getBaoCun().setText("保存文件");
                    } else if (files.get(pos).getName().contains(".rar")) {
                        distencepop.getBaoCun().setText("保存文件");
                    } else {
                        distencepop.getBaoCun().setText("保存图片");

                    }
                    // Closing first lets the popup reappear, because showAtLocation does nothing
                    // on a PopupWindow that is already showing.
                    if (distencepop.isShowing()) {
                        distencepop.dismiss();
                    }
                    distencepop.showAtLocation(View.inflate(XuQiuOrderDetailActivity.this, R.layout.popmarcher, null), Gravity.BOTTOM, 0, 0);
                }
            });
            return convertView;
        }

        /**
         * Holds the four child views of one row so recycled rows skip findViewById.
         */
        class ViewHolderG {
            private TextView filename;
            private TextView filesize;
            private ImageView file_iv;
            private ImageView file_set;
        }

    }
}
