/*
 * Renders one reply in a tender quotation thread as a LinearLayout inflated from a layout
 * resource, and lets the logged-in user reply to it or delete it. Callers pass a TenderLawyerReply
 * to setData, which picks the display name and then calls requestData to fill in the time, text,
 * optional voice recording, transcript and media grid, and to decide which action icons show. The
 * delete icon opens a confirmation dialog that initDialog builds on demand. Confirming calls
 * deleteReply, which posts to the server and, when the response reports success, notifies the
 * CallBack through delClick. Both icon handlers first send a logged-out user to login, and they
 * cast the Context to BaseActivity.
 */
package cn.welnotor.android.xorders.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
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
import cn.welnotor.android.consult.ConsultReplyActivity;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.imkit.model.tender.TenderLawyerReply;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.SpannUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.ExpandTextView;
import cn.welnotor.android.voiceorder.bean.PavBean;
import cn.welnotor.android.voiceorder.view.PhotoAndVideoShowView;
import cn.welnotor.android.voiceorder.view.RecordArticleView;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复列表
 *
 */

public class TenderDetailQuotationViewReply extends LinearLayout {

    private Context mContext;
    private View rootView;
    private TextView zxzx_tv_content, zxzx_tv_content1, zxzx_tv_time;
    private RecordArticleView yywls_rv;
    private ImageView zxzx_iv_hufu, zxzx_iv_del;
    /**
     * Receives delClick after a successful delete; the delete icon does nothing while this is
     * null.
     */
    private CallBack mCallBack;
    /**
     * The reply being shown, set by setData and read by the click handlers and by deleteReply,
     * which sends its id.
     */
    private TenderLawyerReply mData;
    /**
     * Id passed to setData; it is compared with the reply's lawyer id to choose the name, and with
     * the logged-in user's id to decide whether a non-lawyer sees the reply icon.
     */
    private String userId;

    private View line;

    private View dialogView;
    private Dialog dialog;
    private TextView appConfirm;
    private TextView appCancel;
    private LinearLayout add_lawyer_pav;
    private ExpandTextView audio_content;


    /**
     * delClick is called only after the server reports that a delete succeeded, so the host can
     * drop or reload this item.
     */
    public interface CallBack {
        public void replyClick(ViewGroup viewgroup, View view, TenderLawyerReply commentItemEn);

        public void delClick();
    }

    public void setCallBack(CallBack back) {
        mCallBack = back;
    }

    public TenderDetailQuotationViewReply(Context context) {
        super(context);
        init(context);
    }

    public TenderDetailQuotationViewReply(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TenderDetailQuotationViewReply(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        // Because the layout is inflated with this view as root, its children attach directly here
        // and the returned rootView is this view itself.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.x_activity_tender_detail_lawyer_asw_reply,
                this);

        zxzx_tv_content = (TextView) rootView.findViewById(R.id.zxzx_tv_content);
        zxzx_tv_content1 = (TextView) rootView.findViewById(R.id.zxzx_tv_content1);
        zxzx_iv_hufu = (ImageView) rootView.findViewById(R.id.zxzx_iv_hufu);
        zxzx_iv_del = (ImageView) rootView.findViewById(R.id.zxzx_iv_del);
        zxzx_tv_time = (TextView) rootView.findViewById(R.id.zxzx_tv_time);
        yywls_rv = (RecordArticleView) rootView.findViewById(R.id.yywls_rv);
        audio_content = (ExpandTextView) rootView.findViewById(R.id.audio_content);
        add_lawyer_pav = (LinearLayout) rootView.findViewById(R.id.add_lawyer_pav);
        line = rootView.findViewById(R.id.bottom_line);


        zxzx_iv_del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginManagerNew.getInstance().isLogin()) {
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                } else {
                    // The visibility check limits the dialog to replies whose delete icon
                    // requestData made visible, which happens only for the reply's own author.
                    if (mData != null && mCallBack != null &&
                            zxzx_iv_del.getVisibility() == View.VISIBLE) {
                        // A fresh dialog is built on every tap and replaces the field, so the
                        // dismiss calls in deleteReply act on the one currently shown.
                        initDialog();
                        dialog.show();
                    }
                }

            }
        });


        zxzx_iv_hufu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginManagerNew.getInstance().isLogin()) {
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                } else {
                    // 回复
                    ConsultReplyActivity.invoke((BaseActivity) mContext, "留言", mData.getOrderId() + "", mData.getPid(), false, true);
                }

            }
        });


    }

    /**
     * GONE also removes the divider's layout space, not only its drawing.
     */
    public void lineIsHidden(boolean isHidden) {
        if (isHidden) {
            line.setVisibility(GONE);
        } else {
            line.setVisibility(VISIBLE);
        }
    }

    /**
     * Name prefix placed before the reply text; setData chooses it.
     */
    String lawyerName;

    public void setData(TenderLawyerReply data, String userId, String lawyerName) {
        this.mData = data;
        this.userId = userId;
        try {
            // If the reply's lawyer id equals userId, the caller's name is used; otherwise the
            // card's name and auth identity are joined. Example: userId "15" and lawyerId 15 give
            // "15" equal to "15", so the passed name is used. If an exception is thrown, the catch
            // leaves lawyerName as it was before this call.
            if (TextUtils.equals(userId, mData.getLawyerId() + ""))
                this.lawyerName = lawyerName;
            else
                this.lawyerName = mData.getLawyerCardViewVo().getLawyerName() + mData.getLawyerCardViewVo().getAuthIdentity();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every setData rebinds the whole view, so one instance can be reused for another reply.
        requestData();
    }

    private void requestData() {
        String consultTime = "";
        // A createTime of 0 is treated as absent, and the time text is cleared to empty.
        if (mData.getCreateTime() != 0) {
            consultTime = DateUtil.getConsultTime(mData.getCreateTime());
        }
        zxzx_tv_time.setText(consultTime);

        if (TextUtils.isEmpty(mData.getAudioContent()))
            audio_content.setVisibility(View.GONE);
        else {
            audio_content.setVisibility(View.VISIBLE);
            // The transcript is shown after a fixed prefix, and that same prefix and a colour are
            // passed to SpannUtil.indexOfColor.
            audio_content.setText(SpannUtil.indexOfColor("自动转换：" + mData.getAudioContent(), "自动转换：", "#FE841D"));
        }

        String audioLength = mData.getAudioLength();
        // The two branches differ only in whether the voice recorder is shown; both show the reply
        // icon, set the delete icon, and set the name-prefixed content.
        if (TextUtils.isEmpty(mData.getAudioPath())) {


            yywls_rv.setVisibility(View.GONE);

            zxzx_iv_hufu.setVisibility(View.VISIBLE);
            // 只有回复者本人可以删除
            if (mData.getLawyerId() == LoginManagerNew.getInstance().getUserEntity().getId()) {
                zxzx_iv_del.setVisibility(View.VISIBLE);
            } else {
                zxzx_iv_del.setVisibility(View.GONE);
            }


            // A null content becomes a single space, so the label still reads as name, colon,
            // space; for example, "Li" with null content gives "Li： ".
            String content = " ";
            if (mData.getContent() != null)
                content = mData.getContent();
            zxzx_tv_content.setText(SpannUtil.indexOfColor(lawyerName + "：" + content, lawyerName + "：", "#3078ED")
                    , TextView.BufferType.SPANNABLE);


        } else {

            yywls_rv.setVisibility(View.VISIBLE);
            TextUtils.isEmpty(mData.getContent());
            // The audio length must be a numeric string; anything else makes Integer.parseInt
            // throw a NumberFormatException here.
            yywls_rv.setRecordArt(Integer.parseInt(audioLength), mData.getAudioPath(), "", true, true);

            zxzx_iv_hufu.setVisibility(View.VISIBLE);
            // 只有回复者本人可以删除
            if (mData.getLawyerId() == LoginManagerNew.getInstance().getUserEntity().getId()) {
                zxzx_iv_del.setVisibility(View.VISIBLE);
            } else {
                zxzx_iv_del.setVisibility(View.GONE);
            }


            String content = " ";
            if (mData.getContent() != null)
                content = mData.getContent();
            zxzx_tv_content.setText(SpannUtil.indexOfColor(lawyerName + "：" + content, lawyerName + "：", "#3078ED")
                    , TextView.BufferType.SPANNABLE);

        }


        // This overrides the reply icon visibility set above: lawyers always see it, and other
        // users see it only when userId equals their own id.
        if (LoginManagerNew.getInstance().getUserEntity().getIsLawyer()) {
            // 律师身份（回复/追问）
            zxzx_iv_hufu.setVisibility(View.VISIBLE);

        } else {
            // 普通订单：只能是客户回复
            if (!TextUtils.equals(userId, LoginManagerNew.getInstance().getUserEntity().getId() + "")) {
                zxzx_iv_hufu.setVisibility(View.GONE);
            } else {
                zxzx_iv_hufu.setVisibility(View.VISIBLE);
            }


        }


        // 回复图片/视频
        add_lawyer_pav.removeAllViews();
        // Each media item becomes a PavBean. A "video" item uses its thumb as the image and its
        // path as the video, and any other type uses its path as the image; each is joined to the
        // file domain by getMergedURL.
        List<PavBean> list = new ArrayList<>();
        if (mData.getMediaList() != null && mData.getMediaList().size() > 0) {
            for (int i = 0; i < mData.getMediaList().size(); i++) {
                PavBean pavBean = new PavBean();
                if ("video".equals(mData.getMediaList().get(i).getType())) {
                    pavBean.setImgPath(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, mData.getMediaList().get(i).getThumb()));
                    pavBean.setVideoPath(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, mData.getMediaList().get(i).getPath()));
                } else {
                    pavBean.setImgPath(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, mData.getMediaList().get(i).getPath()));
                }
                list.add(pavBean);
            }

            // A grid is added only when there is at least one media item, and removeAllViews above
            // keeps repeated setData calls from stacking grids.
            PhotoAndVideoShowView pavsv1 = new PhotoAndVideoShowView(mContext);
            pavsv1.setData(list, true);
            add_lawyer_pav.addView(pavsv1);
        }
    }

    /**
     * 为textview添加icon
     *
     * @param text       整个textview的内容
     * @param shortTitle 当前ViewGroup的title
     * @param iconshort  target的dra
     */
    private void addImageSpan(TextView view, String text, String shortTitle, int iconshort, String colorStr) {
        // The image span covers the single character at shortTitle.length() + 2 and the colour
        // covers the first shortTitle.length() characters. For example, with a three-character
        // shortTitle the image replaces index 5 and the colour spans 0 to 3. The text must
        // therefore be at least shortTitle.length() + 3 long, or setSpan throws.
        SpannableString ss = new SpannableString(text);
        Drawable drawable = getResources().getDrawable(iconshort);
        // ImageSpan draws within the drawable's bounds, so they are set to its intrinsic size
        // before use.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        ImageSpan is = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        ss.setSpan(is, shortTitle.length() + 2, shortTitle.length() + 3,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor(colorStr)), 0, shortTitle.length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        view.setText(ss);


    }

    private void initDialog() {
        // The view is inflated without a parent because it becomes the dialog's content view
        // below.
        dialogView = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_app_confim_delete, null);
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
        // Touching outside the dialog does not close it; the cancel button dismisses it, and the
        // confirm button starts the delete.
        dialog = new Dialog(mContext, R.style.Activity_Dialog_Theme);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
    }


    /**
     * The token is sent as "k" and the reply id as "consultContentId". The loading indicator shown
     * before the request is cancelled in both callbacks.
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
                // A data value of "-2" closes the dialog and opens the mobile verification screen
                // without a toast.
                if (result.getData().equals("-2")) {
                    dialog.dismiss();
                    IntentUtil.startMobileAuthActivity((BaseActivity) mContext);
                } else {
                    try {
                        // Otherwise the data is read as JSON: "s" is the success flag and "m" the
                        // message, and an empty message is replaced with a default text. If
                        // parsing throws JSONException, the dismiss call is skipped and the dialog
                        // stays open.
                        JSONObject jsonObject = new JSONObject(result.getData());
                        jsonObject.optString("d");
                        boolean s = jsonObject.optBoolean("s");
                        String m = jsonObject.optString("m");

                        if (s) {
                            if (TextUtils.isEmpty(m))
                                m = "删除成功";
                            ((BaseActivity) mContext).showToast(m);
                            mCallBack.delClick();
                        } else {
                            if (TextUtils.isEmpty(m))
                                m = "删除失败";
                            ((BaseActivity) mContext).showToast(m);
                        }
                        dialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Result<String> result) {
                ((BaseActivity) mContext).showToast(result.getMsg());
                ((BaseActivity) mContext).cancelLoading();
                // On a request error the server's message is shown and the dialog is closed, and
                // delClick is not called.
                dialog.dismiss();
            }
        }, params);
    }
}
