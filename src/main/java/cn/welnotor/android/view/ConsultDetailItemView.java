/*
 * Renders one reply in a consultation thread and lets the signed-in user answer it or delete it. A
 * host calls setData, which stores the reply and at once fills the text, the time, the optional
 * audio player and the visibility of the two action icons. The click handlers later read that same
 * stored reply. Tapping the answer icon passes the reply to the host's CallBack. Tapping the
 * delete icon opens a confirmation dialog whose confirm button sends a delete request and reports
 * success through CallBack.delClick. A signed-out user is sent to the login screen instead, and
 * every screen call casts the context to BaseActivity, so the view must live inside one.
 */
package cn.welnotor.android.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.ReplyContent;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.SpannUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.view.RecordArticleView;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultDetailItemView extends LinearLayout {
    private TextView zxzx_tv_content, zxzx_tv_content1, zxzx_tv_time;
    private ImageView zxzx_iv_hufu, zxzx_iv_del;

    private View rootView;
    private Context mContext;
    /**
     * Reply currently shown; it stays null until setData runs, and both icon handlers do nothing
     * while it is null.
     */
    private ReplyContent mData = null;

    private String userId;
    private int consultType;
    /**
     * Rebuilt by initDialog on every delete tap, so each confirmation gets fresh views and
     * listeners; deleteReply's callbacks dismiss whichever instance was built last.
     */
    private Dialog dialog;
    private View dialogView;
    private TextView appCancel;
    private TextView appConfirm;

    /**
     * Host hooks: replyClick receives null as parent, this view as child, and the stored reply;
     * delClick fires only after the server reports a successful delete.
     */
    public interface CallBack {
        void replyClick(ViewGroup parent, View childView, ReplyContent item);

        void delClick();
    }

    private CallBack mCallBack;

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public ConsultDetailItemView(Context context) {
        super(context);
        init(context);
    }

    private RecordArticleView yywls_rv;

    public ConsultDetailItemView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ConsultDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * All three constructors funnel here; the layout is inflated with this view as root, so its
     * children attach directly and are found through rootView.
     */
    private void init(Context context) {
        mContext = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_consult_item_second, this);
        zxzx_tv_content = (TextView) rootView.findViewById(R.id.zxzx_tv_content);
        zxzx_tv_content1 = (TextView) rootView.findViewById(R.id.zxzx_tv_content1);
        zxzx_iv_hufu = (ImageView) rootView.findViewById(R.id.zxzx_iv_hufu);
        zxzx_iv_del = (ImageView) rootView.findViewById(R.id.zxzx_iv_del);
        zxzx_tv_time = (TextView) rootView.findViewById(R.id.zxzx_tv_time);
        yywls_rv = (RecordArticleView) rootView.findViewById(R.id.yywls_rv);

        zxzx_iv_del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    // Requires a bound reply, a registered CallBack and the icon made visible by
                    // requestData; the dialog is built anew before each show.
                    if (mData != null && mCallBack != null && zxzx_iv_del.getVisibility() == View.VISIBLE) {
                        initDialog();
                        dialog.show();
                    }
                } else {
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                }
            }
        });

        zxzx_iv_hufu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    if (mData != null && mCallBack != null && zxzx_iv_hufu.getVisibility() == View.VISIBLE) {
                        // Same guards as the delete icon, but no dialog is shown; the host decides
                        // how to answer.
                        mCallBack.replyClick(null, ConsultDetailItemView.this, mData);
                    }
                } else {
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                }
            }
        });
    }

    /**
     * Must be called before any click can act; it overwrites the previous reply, so a reused view
     * is simply rebound.
     */
    public void setData(int type, ReplyContent item, String userId) {
        mData = item;
        this.userId = userId;
        consultType = type;
        requestData();
    }

    /**
     * Makes no network call; it binds the stored reply to the views. A null audio path selects the
     * text layout, otherwise the voice layout, and in each one mark "1" is the question entry,
     * shown plain with both icons hidden. Mark, toIdentity and identity must be non-null because
     * equals is called on them.
     */
    private void requestData() {
        String contentText = "";
        String replyTime = "";
        // A zero createTime leaves the time view blank instead of formatting it.
        if (mData.getCreateTime() != 0) {
            replyTime = DateUtil.getConsultTime(mData.getCreateTime());// 需要帖子内回复时间
        }
        zxzx_tv_time.setText(replyTime);
        String length = mData.getAudioLength();
        if (mData.getAudioPath() == null) {//非语音回复
            if (mData.getMark().equals("1")) {//表示第一次回复，内容为提问的内容
                zxzx_iv_hufu.setVisibility(View.INVISIBLE);
                zxzx_iv_del.setVisibility(View.INVISIBLE);
                contentText = mData.getContent();
                zxzx_tv_content.setText(contentText);
            } else {//非第一次回复
                zxzx_iv_hufu.setVisibility(View.VISIBLE);
                // Delete is offered only when the reply's target user id equals the signed-in
                // user's id.
                if (mData.getToUserId() == LoginManagerNew.getInstance().getUserEntity().getId()) {//回复我的，可以进行删除
                    zxzx_iv_del.setVisibility(View.VISIBLE);
                } else {//别人对别人的回复，不允许删除
                    zxzx_iv_del.setVisibility(View.INVISIBLE);
                }
                // The "to" fields come first: toUserName with the label picked by toIdentity, then
                // userName with the label picked by identity. A "0" picks the 服务方 label and
                // "#019ae3", anything else the 楼主 label and "#ff8721". Example: toUserName "A",
                // toIdentity "0", userName "B", identity "1" and content "hi" give "A  服务方  回复B
                // 楼主  ：hi".
                String userName = mData.getToUserName();
                if (mData.getToIdentity().equals("0")) {//服务方发言
                    if (mData.getIdentity().equals("0")) {//服务方/服务方
                        contentText = userName + "  服务方  回复" + mData.getUserName() + "  服务方  ：" + (TextUtils.isEmpty(mData.getContent()) ? "" : mData.getContent());
                        zxzx_tv_content.setText(SpannUtil.indexOfColorBg(contentText, userName, "#019ae3", mData.getUserName(), "#019ae3"));
                    } else {//服务方/楼主
                        contentText = userName + "  服务方  回复" + mData.getUserName() + "  楼主  ：" + (TextUtils.isEmpty(mData.getContent()) ? "" : mData.getContent());
                        zxzx_tv_content.setText(SpannUtil.indexOfColorBg(contentText, userName, "#019ae3", mData.getUserName(), "#ff8721"));
                    }
                    // When both names match, the text built above is replaced by the 补充 form, e.g.
                    // "A  服务方  补充：hi"; the second color here is "#ff8721" whatever identity holds.
                    if (userName.equals(mData.getUserName())) {//服务方补充
                        contentText = userName + "  服务方  补充：" + (TextUtils.isEmpty(mData.getContent()) ? "" : mData.getContent());
                        zxzx_tv_content.setText(SpannUtil.indexOfColorBg(contentText, userName, "#019ae3", mData.getUserName(), "#ff8721"));
                    }
                } else {//楼主发言
                    if (mData.getIdentity().equals("0")) {//楼主/服务方
                        contentText = userName + "  楼主  回复" + mData.getUserName() + "  服务方  ：" + (TextUtils.isEmpty(mData.getContent()) ? "" : mData.getContent());
                        zxzx_tv_content.setText(SpannUtil.indexOfColorBg(contentText, userName, "#ff8721", mData.getUserName(), "#019ae3"));
                    } else {//楼主/楼主
                        contentText = userName + "  楼主  回复" + mData.getUserName() + "  楼主  ：" + (TextUtils.isEmpty(mData.getContent()) ? "" : mData.getContent());
                        zxzx_tv_content.setText(SpannUtil.indexOfColorBg(contentText, userName, "#ff8721", mData.getUserName(), "#ff8721"));
                    }
                    if (userName.equals(mData.getUserName())) {//楼主补充
                        contentText = userName + "  楼主  补充：" + (!TextUtils.isEmpty(mData.getContent()) ? mData.getContent() : "");
                        zxzx_tv_content.setText(SpannUtil.indexOfColorBg(contentText, userName, "#ff8721", mData.getUserName(), "#ff8721"));
                    }
                }
            }
        } else {
            // For voice replies the player is shown, and any text content goes into the second
            // text view rather than the labelled line.
            yywls_rv.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(mData.getContent())) {
                zxzx_tv_content1.setVisibility(VISIBLE);
                zxzx_tv_content1.setText(mData.getContent());
            }
            // The audio length string must parse as an int, or parseInt throws before any label or
            // icon is set.
            yywls_rv.setRecordArt(Integer.parseInt(length), mData.getAudioPath(), "", true, true);
            if (mData.getMark().equals("1")) {//表示第一次回复，内容为提问的内容
                zxzx_iv_hufu.setVisibility(View.INVISIBLE);
                zxzx_iv_del.setVisibility(View.INVISIBLE);
                contentText = mData.getContent();
                zxzx_tv_content.setText(contentText);
                // A question entry hides both the player and the second text view even when audio
                // exists, so only its plain text shows.
                zxzx_tv_content1.setVisibility(View.GONE);
                yywls_rv.setVisibility(View.GONE);
            } else {//非第一次回复
                zxzx_iv_hufu.setVisibility(View.VISIBLE);
                if (mData.getToUserId() == LoginManagerNew.getInstance().getUserEntity().getId()) {//回复我的，可以进行删除
                    zxzx_iv_del.setVisibility(View.VISIBLE);
                } else {//别人对别人的回复，不允许删除
                    zxzx_iv_del.setVisibility(View.INVISIBLE);
                }
                String userName = mData.getToUserName();
                if (mData.getToIdentity().equals("0")) {//服务方发言
                    if (mData.getIdentity().equals("0")) {//服务方/服务方
                        // Unlike the text layout, labels here use single spaces and the content is
                        // left out, since it already sits in zxzx_tv_content1; the 补充 form below
                        // still appends it.
                        contentText = userName + " 服务方 回复" + mData.getUserName() + " 服务方 ：";
                        zxzx_tv_content.setText(SpannUtil.indexOfColorBg(contentText, userName, "#019ae3", mData.getUserName(), "#019ae3"));
                    } else {//服务方/楼主
                        contentText = userName + " 服务方 回复" + mData.getUserName() + " 楼主 ：";
                        zxzx_tv_content.setText(SpannUtil.indexOfColorBg(contentText, userName, "#019ae3", mData.getUserName(), "#ff8721"));
                    }
                    if (userName.equals(mData.getUserName())) {//服务方补充
                        contentText = userName + "  服务方  补充：" + (!TextUtils.isEmpty(mData.getContent()) ? mData.getContent() : "");
                        zxzx_tv_content.setText(SpannUtil.indexOfColorBg(contentText, userName, "#019ae3", mData.getUserName(), "#ff8721"));
                    }
                } else {//楼主发言
                    if (mData.getIdentity().equals("0")) {//楼主/服务方
                        contentText = userName + " 楼主 回复" + mData.getUserName() + " 服务方 ：";
                        zxzx_tv_content.setText(SpannUtil.indexOfColorBg(contentText, userName, "#ff8721", mData.getUserName(), "#019ae3"));
                    } else {//楼主/楼主
                        contentText = userName + " 楼主 回复" + mData.getUserName() + " 楼主 ：";
                        zxzx_tv_content.setText(SpannUtil.indexOfColorBg(contentText, userName, "#ff8721", mData.getUserName(), "#ff8721"));
                    }
                    if (userName.equals(mData.getUserName())) {//楼主补充
                        contentText = userName + "  楼主  补充：" + (!TextUtils.isEmpty(mData.getContent()) ? mData.getContent() : "");
                        zxzx_tv_content.setText(SpannUtil.indexOfColorBg(contentText, userName, "#ff8721", mData.getUserName(), "#ff8721"));
                    }
                }
            }
        }
    }

    /**
     * Inflated with a null parent so the dialog owns the view; outside touches do not close it,
     * which leaves cancel, confirm or the back key.
     */
    private void initDialog() {
        dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_app_confim_delete, null);
        appCancel = (TextView) dialogView.findViewById(R.id.app_update_cancel);
        appCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Confirm does not dismiss at once; the dialog stays open until the request answers.
        appConfirm = (TextView) dialogView.findViewById(R.id.app_update_confirm);
        appConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteReply();
            }
        });

        dialog = new Dialog(mContext, R.style.Activity_Dialog_Theme);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Sends the user token as "k" and the reply id as "consultContentId", and shows the loading
     * indicator until either callback cancels it.
     */
    private void deleteReply() {
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("consultContentId", mData.getId());
        ((BaseActivity) mContext).showLoading();
        MyDao.delReplyContent(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> response) {
                ((BaseActivity) mContext).cancelLoading();
                // Checked on the raw string before parsing, so this case skips the toast and the
                // JSON branch; the dialog is closed before switching screens.
                if (response.getData().equals("-2")) {//没有认证，需要重新认证
                    dialog.dismiss();
                    IntentUtil.startMobileAuthActivity((BaseActivity) mContext);
                    return;
                }
                try {
                    // The body is read as JSON with boolean "s" for success and message "m"; a
                    // blank message falls back to a default success or failure text.
                    JSONObject object = new JSONObject(response.getData());
                    object.optString("d");
                    boolean result = object.optBoolean("s");
                    String error = object.optString("m");
                    if (result) {
                        if (TextUtils.isEmpty(error)) {
                            error = "删除成功";
                        }
                        ((BaseActivity) mContext).showToast(error);
                        // Only a successful delete notifies the host.
                        mCallBack.delClick();
                    } else {
                        if (TextUtils.isEmpty(error)) {
                            error = "删除失败";
                        }
                        ((BaseActivity) mContext).showToast(error);
                    }
                    dialog.dismiss();
                } catch (JSONException e) {
                    // On a parse failure the loading indicator is already gone, but the dialog
                    // stays open and no toast appears.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> response) {
                ((BaseActivity) mContext).showToast(response.getMsg());
                ((BaseActivity) mContext).cancelLoading();
                // Network or server errors show the result's message and close the dialog without
                // calling the host.
                dialog.dismiss();
            }
        }, params);
    }

}
