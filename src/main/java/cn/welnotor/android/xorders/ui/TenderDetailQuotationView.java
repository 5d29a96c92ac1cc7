/*
 * Renders one lawyer's quotation on a tender order as a row: the lawyer card, the price, media,
 * the audio and its transcript, the text, and the nested replies under it. `init` inflates the
 * layout and wires the click handlers once. `setData` fills every view and stores the reply, the
 * order number, the title and the bidding that those handlers read later, so it must run before
 * any click. The entrust button shows a confirm dialog and then opens the payment screen.
 * `deleteReply` posts a deletion and reports success through the callback given to `setCallBack`.
 */
package cn.welnotor.android.xorders.ui;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.consult.ConsultReplyActivity;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.imkit.model.tender.TenderDetailOrderBidding;
import cn.welnotor.android.imkit.model.tender.TenderLawyerReply;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.uitools.GlideCircleTransform;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.SpannUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.DialogUtil;
import cn.welnotor.android.view.ExpandTextView;
import cn.welnotor.android.voiceorder.bean.PavBean;
import cn.welnotor.android.voiceorder.view.PhotoAndVideoShowView;
import cn.welnotor.android.voiceorder.view.RecordArticleView;
import cn.welnotor.android.xpay.LawyerLetterPay;

import com.rennevan.applib.util.PopupUtil;
import com.rennevan.applib.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TenderDetailQuotationView extends LinearLayout {
    private Context mContext;
    private LayoutInflater inflater;
    private PopupUtil ppChexiao;
    private View rootView;
    private TextView tv_consult_item_name, tv_consult_item_type, tv_consult_content, tv_consult_reply;
    private View line;
    private LinearLayout ll_consult_item_add;
    private TextView tv_delete_cousult;

    private LinearLayout ll_consult_content;
    private ImageView iv_touxiang;
    private TextView tv_onekey_weituo, tv_baojia_num;

    private RecordArticleView yywls_rv;
    private TextView tvReplyTime;
    private ExpandTextView audio_content;
    private LinearLayout add_lawyer_pav;

    private long lawyerId;
    private SearchLawyerResult searchLawyerResult;
    private TenderLawyerReply mData;
    private TenderDetailOrderBidding orderBidding;
    private String orderNo;
    private String title;
    /**
     * Reply-table id. It is set only by the two-argument constructor and is read here only in the
     * debug log inside `setData`.
     */
    private long ccid = 0;//回复表id


    private TenderDetailQuotationViewReply.CallBack mCallBack;//reply delete callback
    private TowReply mTowReply;//caina or reply

    public TenderDetailQuotationView(Context context) {
        super(context);
        init(context);
    }

    /**
     * `init` runs before `ccid` is assigned, so nothing built during inflation can see the id.
     */
    public TenderDetailQuotationView(Context context, long ccid) {
        super(context);
        init(context);
        this.ccid = ccid;
    }

    public TenderDetailQuotationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TenderDetailQuotationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout to it and returns the root, so
        // `rootView` is this view itself.
        rootView = inflater.inflate(R.layout.x_activity_tender_detail_lawyer_answer_item, this);
        tv_consult_item_name = rootView.findViewById(R.id.tv_consult_item_name);
        tv_consult_item_type = rootView.findViewById(R.id.tv_consult_item_type);
        tv_consult_content = rootView.findViewById(R.id.tv_consult_content);
        line = rootView.findViewById(R.id.bottom_line);
        tv_onekey_weituo = rootView.findViewById(R.id.tv_onekey_weituo);
        tv_delete_cousult = rootView.findViewById(R.id.tv_delete_cousult);
        tv_consult_reply = rootView.findViewById(R.id.tv_consult_reply);
        ll_consult_item_add = rootView.findViewById(R.id.ll_consult_item_add);
        ll_consult_content = rootView.findViewById(R.id.ll_consult_content);
        iv_touxiang = rootView.findViewById(R.id.fragment_my_center_cimg_touxiang);
        tv_onekey_weituo = rootView.findViewById(R.id.tv_onekey_weituo);
        tv_baojia_num = rootView.findViewById(R.id.tv_baojia_num);
        // Underlines the whole label, from index 0 to its length, so the button reads as a link.
        SpannableString ss = new SpannableString("委托Ta");
        ss.setSpan(new UnderlineSpan(), 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_onekey_weituo.setText(ss);
        yywls_rv = rootView.findViewById(R.id.yywls_rv);
        tvReplyTime = rootView.findViewById(R.id.tvReplyTime);
        audio_content = rootView.findViewById(R.id.audio_content);
        add_lawyer_pav = rootView.findViewById(R.id.add_lawyer_pav);

        // Hidden until `setData` checks both the order owner and the order status.
        tv_onekey_weituo.setVisibility(GONE);
        tv_onekey_weituo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The compared ids are converted to strings first. `lawyerId` stays 0 until
                // `setData` reads a lawyer card, so this check depends on that binding.
                if (TextUtils.equals(lawyerId + "", LoginManagerNew.getInstance().getUserEntity().getId() + "")) {
                    ((BaseActivity) mContext).showToast("很抱歉，您不能向自己发布订单。");
                } else {
                    // The listener tells the two buttons apart by comparing each clicked view's
                    // tag with the labels passed here. A click whose tag matches neither label
                    // does nothing.
                    DialogUtil.showTwoBtnConfirm(mContext, "您是否确定接受该律师报价，并委托该律师提供服务？", "取消", "确定,去付款", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("确定,去付款".equals(v.getTag())) {
                                Intent intent_ = new Intent(mContext, LawyerLetterPay.class);
                                intent_.putExtra("orderNo", orderNo);
                                intent_.putExtra("orderQuotationId", mData.getId() + "");
                                intent_.putExtra("orderTitle", "案件委托");
                                intent_.putExtra("orderType", "委托他");
                                // Sends the price divided by 100 (in the price's own numeric
                                // type), while `orderPrice2` sends the raw stored value.
                                intent_.putExtra("orderPrice", mData.getPrice() / 100 + "");
                                intent_.putExtra("orderPrice2", mData.getPrice() + "");
                                intent_.putExtra("title", title);
                                intent_.putExtra("LawyerId", lawyerId);
                                intent_.putExtra("selectlawyer", searchLawyerResult);
                                // `orderBidding` comes from `setData` and must be non-null when
                                // the confirm button is pressed.
                                intent_.putExtra("liuyan", orderBidding.getRequirement());

                                mContext.startActivity(intent_);
                                // The dialog is closed only after the payment screen has been
                                // launched.
                                DialogUtil.cancel();
                            }
                            if ("取消".equals(v.getTag())) {
                                DialogUtil.cancel();
                            }
                        }
                    });
                }

            }
        });
        tv_delete_cousult.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tv_consult_reply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    // Opens the reply screen with the quotation's order id and reply id, both
                    // taken from `mData`. Users who are not logged in are sent to login instead.
                    ConsultReplyActivity.invoke((BaseActivity) mContext, "留言", mData.getOrderId() + "", mData.getId(), false, true);
                } else {
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                }
            }
        });
    }

    /**
     * Callers hide the divider on the last row of a list so the list has no trailing rule.
     */
    public void lineIsHidden(boolean isHidden) {
        if (isHidden) {
            line.setVisibility(GONE);
        } else {
            line.setVisibility(VISIBLE);
        }
    }

    /**
     * `userId` is the order owner. It is unboxed with `longValue()`, so a null value throws.
     * `orderNumber` is passed on only to the nested reply rows.
     */
    public void setData(final TenderLawyerReply data, final Long userId, int orderStatus, String orderNo, String orderNumber, String title, final TenderDetailOrderBidding orderBidding) {
        this.mData = data;
        this.orderNo = orderNo;
        this.title = title;
        this.orderBidding = orderBidding;
        tv_consult_content.setVisibility(VISIBLE);
        tv_consult_reply.setVisibility(View.VISIBLE);

        // Dividing by `100.0` forces floating division, so a stored 12345 shows as "123.45" and
        // 12300 shows as "123.0".
        tv_baojia_num.setText(mData.getPrice() / 100.0 + "");

        iv_touxiang.setVisibility(VISIBLE);

        // Cleared first so that binding a reused row again does not stack a second media grid.
        add_lawyer_pav.removeAllViews();
        List<PavBean> list = new ArrayList<>();
        // A video entry shows its thumbnail as the image and keeps its path as the video. Any
        // other type uses its path as the image. The grid is added only when at least one entry
        // exists.
        if (data.getMediaList() != null && data.getMediaList().size() > 0) {
            for (int i = 0; i < data.getMediaList().size(); i++) {
                PavBean pavBean = new PavBean();
                if ("video".equals(data.getMediaList().get(i).getType())) {
                    pavBean.setImgPath(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, data.getMediaList().get(i).getThumb()));
                    pavBean.setVideoPath(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, data.getMediaList().get(i).getPath()));
                } else {
                    pavBean.setImgPath(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, data.getMediaList().get(i).getPath()));
                }
                list.add(pavBean);
            }
            PhotoAndVideoShowView pavsView = new PhotoAndVideoShowView(mContext);
            pavsView.setData(list, true);
            add_lawyer_pav.addView(pavsView);
        }

        // When the card is null, none of the avatar, name, identity or entrust-button visibility
        // is touched, so those keep whatever a previous binding set.
        if (mData.getLawyerCardViewVo() != null) {
            if (mData.getLawyerCardViewVo().getHeadPortrait() != null) {
                // Loads the avatar from the static-file domain with a circle crop and a 1dp gray
                // ring, showing the default placeholder until it arrives. When the portrait is
                // null, no load is started.
                GlideApp.with(this).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, TextUtils.isEmpty(mData.getLawyerCardViewVo().getHeadPortrait()) ? "" : mData.getLawyerCardViewVo().getHeadPortrait()))
                        .circleCrop()
                        .transform(new GlideCircleTransform(ScreenUtil.dip2px(1), mContext.getResources().getColor(R.color.gray_B5B5B5)))
                        .placeholder(R.drawable.x_uc_grzx_mrtx).into(iv_touxiang);
            }
            lawyerId = mData.getLawyerCardViewVo().getLawyerId();

            // A snapshot of the card is built only for a nonzero lawyer id. It is the object
            // handed to the payment screen as `selectlawyer`.
            if (lawyerId != 0) {
                searchLawyerResult = new SearchLawyerResult();
                searchLawyerResult.setLawyerId(lawyerId);
                searchLawyerResult.setHeadPortrait(mData.getLawyerCardViewVo().getHeadPortrait());
                searchLawyerResult.setLawyerName(mData.getLawyerCardViewVo().getLawyerName());
                searchLawyerResult.setAuthIdentity(mData.getLawyerCardViewVo().getAuthIdentity());
                searchLawyerResult.setCity(mData.getLawyerCardViewVo().getCity());
                searchLawyerResult.setProvince(mData.getLawyerCardViewVo().getProvince());
                searchLawyerResult.setDistrict(mData.getLawyerCardViewVo().getDistrict());
                searchLawyerResult.setProfessionalLife(mData.getLawyerCardViewVo().getProfessionalLife());
                searchLawyerResult.setLawExpertise(mData.getLawyerCardViewVo().getLawExpertise());
            }

        /*委托他按钮：权限控制，只有案件的主人（资方）可以显示*/
            if (userId.longValue() == LoginManagerNew.getInstance().getUserEntity().getId()) {
                // The entrust button appears only when the viewer owns the order and the status
                // equals 57. Every other combination hides it.
                if (orderStatus == 57) {
                    tv_onekey_weituo.setVisibility(VISIBLE);
                } else {
                    tv_onekey_weituo.setVisibility(GONE);
                }
            } else {
                tv_onekey_weituo.setVisibility(GONE);
            }

            // When the lawyer name is empty, the name slot falls back to the card's organization,
            // or to an empty string if that is empty too.
            if (!TextUtils.isEmpty(mData.getLawyerCardViewVo().getLawyerName())) {
                tv_consult_item_name.setText(TextUtils.isEmpty(mData.getLawyerCardViewVo().getLawyerName()) ? "" : mData.getLawyerCardViewVo().getLawyerName());
            } else {
                tv_consult_item_name.setText(TextUtils.isEmpty(mData.getLawyerCardViewVo().getOrganization()) ? "" : mData.getLawyerCardViewVo().getOrganization());//律师姓名为空时显示所属机构
            }
            tv_consult_item_type.setText(TextUtils.isEmpty(mData.getLawyerCardViewVo().getAuthIdentity()) ? "" : mData.getLawyerCardViewVo().getAuthIdentity());


        }//取从后台返回的 卡片中获取数据
        String ppMsgCreateTime = "";
        // A create time of 0 is treated as absent and leaves the time label empty.
        if (mData.getCreateTime() != 0) {
            ppMsgCreateTime = DateUtil.getConsultTime(mData.getCreateTime());
        }
        tvReplyTime.setText(ppMsgCreateTime + "");

        // Must parse as an int whenever an audio path is present. A null or non-numeric length
        // makes `Integer.parseInt` throw.
        String ppAudioLength = mData.getAudioLength();

        if (!TextUtils.isEmpty(mData.getAudioPath())) {
            yywls_rv.setVisibility(VISIBLE);
            yywls_rv.setRecordArt(Integer.parseInt(ppAudioLength), mData.getAudioPath(), "", true, true);
        } else {
            yywls_rv.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(data.getAudioContent())) {
            audio_content.setVisibility(VISIBLE);
            // The transcript is prefixed with a fixed label. That same label and a hex color are
            // also passed to `SpannUtil` along with the combined text.
            audio_content.setText(SpannUtil.indexOfColor(("自动转换：" + data.getAudioContent()), "自动转换：", "#FE841D"));
        } else {
            audio_content.setVisibility(GONE);
        }


        String ppContent = "";
        // Folds null and empty content into one empty string, so the visibility check below hides
        // the view in both cases.
        if (TextUtils.isEmpty(data.getContent())) {
            ppContent = "";
        } else {
            ppContent = data.getContent();
        }

        if (TextUtils.isEmpty(ppContent)) {
            tv_consult_content.setVisibility(GONE);
        } else {
            tv_consult_content.setVisibility(VISIBLE);
            tv_consult_content.setText(ppContent);
        }

        // Cleared before rebuilding so nested replies are not duplicated on rebind.
        // `data.getList()` must be non-null.
        ll_consult_item_add.removeAllViews();
        if (data.getList().size() > 0) {
            for (int i = 0; i < data.getList().size(); i++) {
                TenderDetailQuotationViewReply tenderDetailQuotationViewReply = new TenderDetailQuotationViewReply(mContext);
                tenderDetailQuotationViewReply.setData(data.getList().get(i), userId + "", orderNumber);
                // Every nested reply except the last shows its divider. With three replies,
                // indexes 0 and 1 keep the line and index 2 hides it.
                if (i < data.getList().size() - 1) {
                    tenderDetailQuotationViewReply.lineIsHidden(false);
                } else if (i == data.getList().size() - 1) {
                    tenderDetailQuotationViewReply.lineIsHidden(true);
                }
                LDebug.o(this, "get replay id = " + data.getList().get(i).getId() + " ; ccid = " + ccid);
                data.getList().get(i).getId();
                ll_consult_item_add.addView(tenderDetailQuotationViewReply);
            }
            ll_consult_item_add.setVisibility(VISIBLE);
        } else {
            ll_consult_item_add.setVisibility(GONE);
        }

        // Both the avatar and the name open the lawyer profile. The card is read at click time, so
        // it must still be non-null then.
        iv_touxiang.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LawyerDetailActivity3.class);
                // `FLAG_ACTIVITY_NEW_TASK` lets the start succeed even when `mContext` is not an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", mData.getLawyerCardViewVo().getLawyerId());
                mContext.startActivity(intent);
            }
        });

        tv_consult_item_name.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LawyerDetailActivity3.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", mData.getLawyerCardViewVo().getLawyerId());
                mContext.startActivity(intent);
            }
        });

        // Hides delete for viewers who are not the order owner. For the owner, the button's
        // current visibility is left unchanged.
        if (!TextUtils.equals(userId + "", LoginManagerNew.getInstance().getUserEntity().getId() + "")) {
            tv_delete_cousult.setVisibility(GONE);
        }

    }

    public void setCallBack(TenderDetailQuotationViewReply.CallBack callBack, TowReply towReply) {
        this.mCallBack = callBack;
        this.mTowReply = towReply;
    }

    /**
     * Callback pair stored by `setCallBack` alongside the delete callback.
     */
    public interface TowReply {
        void reply(ViewGroup parent, TenderLawyerReply consultReplyContent);

        void caiNaClick(String b, String r);
    }

    /**
     * Sends the login token as `k` and this reply's id. The loading indicator is shown before the
     * request and cancelled on both success and error.
     */
    private void deleteReply() {
        Map<String, String> paramn = new HashMap<>();
        paramn.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        paramn.put("consultContentId", "" + mData.getId());
        ((BaseActivity) mContext).showLoading();

        MyDao.delReply(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                ((BaseActivity) mContext).cancelLoading();
                // A raw "-2" payload is not JSON. It redirects to mobile verification and skips
                // parsing entirely.
                if (result.getData().equals("-2")) {
                    IntentUtil.startMobileAuthActivity((BaseActivity) mContext);
                    return;
                }
                // {s:'boolean'}  {d : '0'}  {m : '描述'}  返回对象中 s为true时表示状态成功  false表示 失败  d 状态码(0,1)
                try {
                    JSONObject jo = new JSONObject(result.getData());
                    // Success is decided by `s` alone. An empty `m` is replaced with a default
                    // success or failure message before the toast is shown.
                    boolean status = jo.optBoolean("s");
                    String d = jo.optString("d");
                    String msg = jo.optString("m");
                    if (status) {
                        if (TextUtils.isEmpty(msg)) {
                            msg = "删除成功";
                        }
                        ((BaseActivity) mContext).showToast(msg);
                        // `setCallBack` must have been called first so the owner can refresh its
                        // list after the deletion.
                        mCallBack.delClick();
                    } else {
                        if (TextUtils.isEmpty(msg)) {
                            msg = "删除失败";
                        }
                        ((BaseActivity) mContext).showToast(msg);
                    }
                } catch (JSONException e) {
                    // A malformed payload is only logged. Loading was already cancelled above, so
                    // the screen is not left blocked.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> result) {
                ((BaseActivity) mContext).showToast(result.getMsg());
                ((BaseActivity) mContext).cancelLoading();
            }
        }, paramn);
    }


    /**
     * Each part keeps only the text after its first "|". When no "|" is present, `indexOf` gives
     * -1 and the +1 keeps the whole string. For example, province "12|A", city "34|B" and an empty
     * district give "A-B".
     */
    private String getLinkAdress(String province, String city, String district) {
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
            return province.substring(province.indexOf("|") + 1) + "-" + city.substring(city.indexOf("|") + 1);
        }
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
            return province.substring(province.indexOf("|") + 1) + "-" + city.substring(city.indexOf("|") + 1) + "-" + district.substring(district.indexOf("|") + 1);
        }
        if (!TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
            return province.substring(province.indexOf("|") + 1);
        }
        // All-empty input gives "". Any other mix, such as an empty province with a city set,
        // returns the province exactly as passed, even if it is null or empty.
        if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
            return "";
        } else {
            return province;
        }
    }
}
