/*
 * Opens share dialogs built on ShareSDK's OnekeyShare. showShare inflates a bottom popup of share
 * targets and attaches one click listener to every entry. Each choice goes to the six-argument
 * share, which fills title, text, link and image, and falls back to fixed texts when the caller's
 * title or preview is empty. The three-argument share uses a fixed title, text and image URL, and
 * copy puts a link on the clipboard.
 */
package cn.welnotor.android.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.welnotor.android.R;
import cn.welnotor.android.constants.UrlConstant;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.aliyun.common.utils.ToastUtil;

public class ShareUtils {

    /**
     * Builds and shows a share for one platform with a fixed title and text; shareUrl serves as
     * title link, content link and site link. platfrom must not be null, since equals is called on
     * it.
     */
    public static void share(String platfrom, String shareUrl, Context context) {
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(true);
        oks.disableSSOWhenAuthorize();
        oks.setTitle("找律师，就上示例法务网，云计算、人工智能、大数据律师服务平台！");
        oks.setTitleUrl(shareUrl);
        // 新浪微博不带默认分享图片
        if (!platfrom.equals(SinaWeibo.NAME)) {
            oks.setImageUrl(UrlConstant.URL_SHARE_IMAGE);
        }

        oks.setText("示例法务网为云计算、人工智能、大数据律师服务平台。示例法务网立志10亿用户，提供全方位24小时律师服务。");
        oks.setUrl(shareUrl);
        oks.setComment("示例法务网");
        // The site name comes from the app_name string resource of the given context.
        oks.setSite(context.getString(R.string.app_name));
        Log.d("wen", QQ.NAME);
        oks.setSiteUrl(shareUrl);
        // The platform name is set last, just before show(context) displays the share.
        oks.setPlatform(platfrom);
        oks.show(context);
    }

    /**
     * Shares caller-supplied content. TextUtils.isEmpty treats null and "" alike, so either one
     * falls back to the fixed title or text. share_img has no fallback and is passed on as given.
     */
    public static void share(String platform, String shareUrl, String share_title, String share_img, String share_preview, Context context) {
        String title = share_title;
        if (TextUtils.isEmpty(title)) {
            title = "找律师，就上示例法务网，云计算、人工智能、大数据律师服务平台！";
        }
        String text = share_preview;
        if (TextUtils.isEmpty(text)) {
            text = "示例法务网为云计算、人工智能、大数据律师服务平台。示例法务网立志10亿用户，提供全方位24小时律师服务。";
        }
        OnekeyShare oks = new OnekeyShare();
        // Silent mode is off here, while the three-argument overload turns it on.
        oks.setSilent(false);
        oks.disableSSOWhenAuthorize();

        oks.setTitle(title);
        oks.setTitleUrl(shareUrl);
        oks.setImageUrl(share_img);

        oks.setText(text);
        oks.setUrl(shareUrl);
        oks.setComment("示例法务网");
        oks.setSite(context.getString(R.string.app_name));
        oks.setSiteUrl(shareUrl);
        oks.setPlatform(platform);
        oks.show(context);
    }


    /**
     * Shows the share popup. All parameters are final because the anonymous click listener
     * captures them and forwards them to share on each click.
     */
    public static void showShare(final String shareUrl, final String share_title, final String share_img, final String share_preview, final Context context) {
        View view = View.inflate(context, R.layout.popups_layout_share_pop, null);
        // The copy-link entry is hidden with INVISIBLE, which keeps its space in the layout; its
        // listener is still attached below.
        view.findViewById(R.id.tv_wx_shoucang).setVisibility(View.INVISIBLE);
        final PopupwindowUtil pu = new PopupwindowUtil();
        // The cancel callback does nothing.
        pu.setOnCancel(new PopupwindowUtil.CancelListener() {
            @Override
            public void onCancel() {

            }
        });
        // rlBackground and ll_content are ids inside the inflated view that are handed to the
        // popup helper along with the view.
        pu.showPopupWindowAnimationFronBottom(context, view, R.id.rlBackground, R.id.ll_content);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each case maps one view id to a platform name constant and calls the
                // six-argument share; bt_cancel and any other id only dismiss the popup.
                switch (v.getId()) {
                    case R.id.tv_wx_shoucang://复制链接
                        copy(shareUrl, context);
                        break;
                    case R.id.tv_wx://微信好友
                        share(Wechat.NAME, shareUrl, share_title, share_img, share_preview, context);
                        break;
                    case R.id.tv_pengyouquan://微信朋友圈
                        share(WechatMoments.NAME, shareUrl, share_title, share_img, share_preview, context);
                        break;
                    case R.id.tv_qq://qq
                        share(QQ.NAME, shareUrl, share_title, share_img, share_preview, context);
                        break;
                    case R.id.tv_qzone://qq空间
                        share(QZone.NAME, shareUrl, share_title, share_img, share_preview, context);
                        break;
                    case R.id.tv_wb://微博
                        share(SinaWeibo.NAME, shareUrl, share_title, share_img, share_preview, context);
                        break;
                    case R.id.bt_cancel:
                        pu.cancel();
                        break;
                    default:
                        pu.cancel();
                        break;
                }
                // After any branch the popup is dismissed, so one tap both starts the share and
                // closes the sheet.
                pu.cancel();
            }
        };
        // One listener instance serves all seven entries and the switch on view id tells them
        // apart. A new entry therefore needs both a setOnClickListener call here and a case above.
        view.findViewById(R.id.tv_qq).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_qzone).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_wx).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_wx_shoucang).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_pengyouquan).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_wb).setOnClickListener(onClickListener);
        view.findViewById(R.id.bt_cancel).setOnClickListener(onClickListener);
    }


    /**
     * Places content on the primary clipboard as plain text labelled "copy", replacing what was
     * there, then shows a confirmation toast.
     */
    public static void copy(String content, Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("copy", content);
        cmb.setPrimaryClip(clipData);
        ToastUtil.showToast(context, "已复制到剪切板");
    }
}
