/*
 * Renders one reply in a consultation thread and lets the user reply to it or delete it. setData
 * stores the reply, the thread owner's id and the service-side name, then requestData fills in the
 * time, the transcription, the voice player, the prefixed content, the icon visibility and a media
 * gallery. Both icons require login. Reply hands off to CallBack.replyClick, while delete opens a
 * confirmation dialog whose confirm button runs deleteReply, which calls the server through MyDao
 * and then CallBack.delClick. The click handlers read mData and mCallBack, so a logged-in click
 * does nothing until setData and setCallBack have run.
 */
package cn.welnotor.android.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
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
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.ReplyContent;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.SpannUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.bean.PavBean;
import cn.welnotor.android.voiceorder.view.PhotoAndVideoShowView;
import cn.welnotor.android.voiceorder.view.RecordArticleView;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 咨询详情回复item
 *
 */
public class ConsultDetailItemView1 extends LinearLayout {
    private TextView zxzx_tv_content;
    private TextView zxzx_tv_content1;
    private ImageView zxzx_iv_hufu;
    private ImageView zxzx_iv_del;
    private Context mContext;
    private TextView zxzx_tv_time;
    private RecordArticleView yywls_rv;
    private ExpandTextView audio_content;
    /**
     * Null until setData; both click handlers check it before acting.
     */
    private ReplyContent mData = null;
    private View line;
    private View rootView;
    private LinearLayout add_lawyer_pav;
    private CallBack mCallBack;

    /**
     * Rebuilt by initDialog on every delete click, so each confirmation uses a fresh dialog and
     * content view.
     */
    private Dialog dialog;
    private View dialogView;
    private TextView appCancel;
    private TextView appConfirm;

    private int consultType;

    public void setCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Implemented by the host; replyClick always receives a null group and this item view, and
     * delClick fires only after the server reports a successful delete.
     */
    public interface CallBack {
        void replyClick(ViewGroup group, View view, ReplyContent mData);

        void delClick();
    }

    public ConsultDetailItemView1(Context context) {
        super(context);
        init(context);
    }

    public ConsultDetailItemView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConsultDetailItemView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this as the root attaches the layout's children straight to this
     * LinearLayout, and every lookup below depends on ids in that layout.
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
        audio_content = (ExpandTextView) rootView.findViewById(R.id.audio_content);
        add_lawyer_pav = (LinearLayout) rootView.findViewById(R.id.add_lawyer_pav);


        line = rootView.findViewById(R.id.bottom_line);

        // A logged-out user is sent to login, and the cast means this view must be created with a
        // BaseActivity context; a logged-in user gets the dialog only if data and callback are set
        // and requestData left the icon VISIBLE.
        zxzx_iv_del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    if (null != mData && null != mCallBack && zxzx_iv_del.getVisibility() == VISIBLE) {
                        initDialog();
                        dialog.show();
                    }
                } else {
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                }
            }
        });


        // Same login and visibility gate as delete, but it passes the reply straight to the host
        // instead of confirming first.
        zxzx_iv_hufu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    if (null != mData && null != mCallBack && zxzx_iv_hufu.getVisibility() == VISIBLE) {
                        mCallBack.replyClick(null, ConsultDetailItemView1.this, mData);
                    }
                } else {
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                }
            }
        });
    }

    /**
     * True hides the bottom divider with GONE, so it takes no space; false shows it again.
     */
    public void lineIsHidden(boolean b) {
        if (b) {
            line.setVisibility(GONE);
        } else {
            line.setVisibility(VISIBLE);
        }
    }


    String lawyerName;

    /**
     * Rendering happens right away from the stored values; requestData makes no network call.
     */
    public void setData(final int consultType, final ReplyContent data, String userId, String lawyerName) {

        this.mData = data;
        this.userId = userId;
        this.lawyerName = lawyerName;
        this.consultType = consultType;
        requestData();
    }

    private String userId;

    /**
     * Preconditions: mData is set, getMark and getToIdentity are non-null because equals is called
     * on them, and LoginManagerNew has a user entity.
     */
    private void requestData() {
        String time = "";
        String audioLength = "";
        // A create time of 0 leaves the time text empty instead of formatting the epoch.
        if (mData.getCreateTime() != 0) {
            time = DateUtil.getConsultTime(mData.getCreateTime());
        }
        zxzx_tv_time.setText(time);

        if (!TextUtils.isEmpty(mData.getAudiotocontent())) {
            //判断是否有文字
            audio_content.setVisibility(View.VISIBLE);
            // The label is passed both inside the full string and as the substring to tint, so
            // only the "自动转换：" prefix gets the orange colour.
            SpannableString spannableString = SpannUtil.indexOfColor("自动转换：" + mData.getAudiotocontent(), "自动转换：", "#FE841D");
            audio_content.setText(spannableString);
        } else {
            audio_content.setVisibility(View.GONE);
        }
        audioLength = mData.getAudioLength();
        if (mData.getAudioPath() == null) {
            // 没有语音
            yywls_rv.setVisibility(View.GONE);

            // Mark "1" shows the raw content with no speaker prefix, hides the reply icon with
            // INVISIBLE so it keeps its space, and removes the delete icon.
            if (mData.getMark().equals("1")) {
                zxzx_iv_hufu.setVisibility(View.INVISIBLE);
                zxzx_iv_del.setVisibility(GONE);
                zxzx_tv_content.setText(mData.getContent());
            } else {
                zxzx_iv_hufu.setVisibility(View.VISIBLE);
                // Delete is offered only when the reply's target user id equals the logged-in
                // user's id.
                if(mData.getToUserId() == LoginManagerNew.getInstance().getUserEntity().getId()){
                    zxzx_iv_del.setVisibility(View.VISIBLE);
                }else {
                    zxzx_iv_del.setVisibility(View.GONE);
                }
                mData.getToUserName();
                // Falls back to a single space so that a null content still yields a prefixed
                // line.
                String content = " ";
                if (mData.getContent() != null) {
                    content = mData.getContent();
                }
                // Identity "1" gets a blue "楼主：" prefix; any other value gets lawyerName followed
                // by "服务方：", for example "Li服务方：" plus the content.
                if (mData.getToIdentity().equals("1")) {
                    zxzx_tv_content.setText(SpannUtil.indexOfColor("楼主：" + content, "楼主：", "#3078ED"), TextView.BufferType.SPANNABLE);
                } else {
                    zxzx_tv_content.setText(SpannUtil.indexOfColor(lawyerName + "服务方：" + content, lawyerName + "服务方：", "#3078ED"), TextView.BufferType.SPANNABLE);
                }
            }
        } else {  // 有语音
            yywls_rv.setVisibility(View.VISIBLE);
            TextUtils.isEmpty(mData.getContent());
            // Integer.parseInt throws NumberFormatException if the audio length is null or not
            // numeric, so voice replies need a numeric length string.
            yywls_rv.setRecordArt(Integer.parseInt(audioLength), mData.getAudioPath(), "", true, true);

            // With voice and mark "1", the player shown just above is hidden again along with
            // zxzx_tv_content1, so only the text remains.
            if (mData.getMark().equals("1")) {
                zxzx_iv_hufu.setVisibility(View.INVISIBLE);
                zxzx_iv_del.setVisibility(GONE);
                zxzx_tv_content.setText(mData.getContent(), TextView.BufferType.SPANNABLE);
                zxzx_tv_content1.setVisibility(View.GONE);
                yywls_rv.setVisibility(View.GONE);
            } else {
                zxzx_iv_hufu.setVisibility(View.VISIBLE);
                if(mData.getToUserId() == LoginManagerNew.getInstance().getUserEntity().getId()){
                    zxzx_iv_del.setVisibility(View.VISIBLE);
                }else {
                    zxzx_iv_del.setVisibility(View.GONE);
                }
                mData.getToUserName();
                String content = " ";
                if (mData.getContent() != null) {
                    content = mData.getContent();
                }
                if (mData.getToIdentity().equals("1")) {
                    zxzx_tv_content.setText(SpannUtil.indexOfColor("楼主：" + content, "楼主：", "#3078ED"), TextView.BufferType.SPANNABLE);
                } else {
                    zxzx_tv_content.setText(SpannUtil.indexOfColor(lawyerName + "服务方：" + content, lawyerName + "服务方：", "#3078ED"), TextView.BufferType.SPANNABLE);
                }
            }
        }

        // Overrides every reply-icon choice made above, including the INVISIBLE for mark "1":
        // lawyers always see it, and other users see it only when userId matches their own id as
        // text, e.g. "42" against id 42.
        if (LoginManagerNew.getInstance().getUserEntity().getIsLawyer() == true) {
            zxzx_iv_hufu.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.equals(userId, LoginManagerNew.getInstance().getUserEntity().getId() + "")) {
                zxzx_iv_hufu.setVisibility(View.GONE);
            } else {
                zxzx_iv_hufu.setVisibility(View.VISIBLE);
            }
        }
        // Clearing first keeps a rebound view from stacking a second gallery on top of the old
        // one.
        add_lawyer_pav.removeAllViews();
        List<PavBean> datas = new ArrayList<>();

        // Video entries use the thumbnail as the image and the path as the video, while other
        // entries use the path as the image; each is joined to the file domain, and the gallery is
        // added only when the list is non-empty.
        if (mData.getMediaList() != null && mData.getMediaList().size() > 0) {
            for (int i = 0; i < mData.getMediaList().size(); i++) {
                PavBean pavBean = new PavBean();
                if ("video".equals(mData.getMediaList().get(i).getType())) {

                    pavBean.setImgPath(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, mData.getMediaList().get(i).getThumb()));
                    pavBean.setVideoPath(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, mData.getMediaList().get(i).getPath()));
                } else {
                    pavBean.setImgPath(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, mData.getMediaList().get(i).getPath()));
                }
                datas.add(pavBean);
            }
            PhotoAndVideoShowView photoAndVideoShowView = new PhotoAndVideoShowView(mContext);
            photoAndVideoShowView.setData(datas, true);
            add_lawyer_pav.addView(photoAndVideoShowView);
        }
    }

    // 提示小图标
    private void addImageSpan(TextView tv, String text, String tip, int drawableId, String colorStr) {
        SpannableString sp = new SpannableString(text);
        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        sp.setSpan(imageSpan, tip.length() + 2, tip.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor(colorStr)), 0, tip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(sp);
    }

    /**
     * The dialog cannot be closed by touching outside it; cancel dismisses it, while confirm
     * leaves it open until deleteReply's response arrives.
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
     * Sends the user token as "k" and the reply id as "consultContentId", and shows a loading
     * indicator that both callbacks cancel.
     */
    private void deleteReply() {
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("consultContentId", mData.getId());
        ((BaseActivity) mContext).showLoading();
        MyDao.delReplyContent(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                ((BaseActivity) mContext).cancelLoading();
                // The value "-2" skips JSON parsing, closes the dialog and routes the user to
                // mobile verification.
                if (result.getData().equals("-2")) {
                    dialog.dismiss();
                    IntentUtil.startMobileAuthActivity((BaseActivity) mContext);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result.getData());
                        jsonObject.optString("d");
                        boolean s = jsonObject.optBoolean("s");
                        String m = jsonObject.optString("m");
                        // On success the toast uses the server message or "删除成功", then the host is
                        // told to refresh; on failure it uses the message or "删除失败". The dialog is
                        // closed in both branches.
                        if (s) {
                            if (TextUtils.isEmpty(m)) {
                                m = "删除成功";
                            }
                            ((BaseActivity) mContext).showToast(m);
                            mCallBack.delClick();
                        } else {
                            if (TextUtils.isEmpty(m)) {
                                m = "删除失败";
                            }
                            ((BaseActivity) mContext).showToast(m);
                        }
                        dialog.dismiss();
                    } catch (JSONException e) {
                        // A malformed response leaves the dialog open with no toast.
                        e.printStackTrace();
                    }
                }
            }

            // Transport errors show the result message, stop loading and close the dialog without
            // notifying the host.
            @Override
            public void onError(Result<String> result) {
                ((BaseActivity) mContext).showToast(result.getMsg());
                ((BaseActivity) mContext).cancelLoading();
                dialog.dismiss();
            }
        }, params);
    }
}
