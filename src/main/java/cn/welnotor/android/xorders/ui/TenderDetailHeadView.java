/*
 * Renders the header of a tender order detail screen: the publisher's avatar, name, VIP badge and
 * place, the order number and progress, the matter and requirement text, attached photos and
 * videos, a voice recording with its transcript, and one row per supplement entry. Construction
 * inflates the layout, looks up each child view and wires the click listeners once. setData then
 * fills the views and picks which buttons show, based on whether the logged-in user published the
 * order and on its state id. The listeners read mData, mActivity and the follow-up callback, so
 * they rely on setData and setmCallBack having run first.
 */
package cn.welnotor.android.xorders.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import cn.welnotor.android.imkit.model.tender.TenderDetailAll;
import cn.welnotor.android.imkit.model.tender.TenderLawyerReply;
import cn.welnotor.android.lawyerletter.dao.OrderDao;
import cn.welnotor.android.oneservice.im.dao.ImDao;
import cn.welnotor.android.oneservice.im.server.response.FriendInvitationResponse;
import cn.welnotor.android.oneservice.im.server.utils.NToast;
import cn.welnotor.android.oneservice.im.server.widget.LoadDialog;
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

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.rennevan.applib.util.ScreenUtil;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Inflates its own layout into itself, so callers only create the view and call setData; setData
 * can be called again and rebuilds the dynamic children each time.
 */
public class TenderDetailHeadView extends LinearLayout {

    private View rootView;
    private LayoutInflater inflater;

    private TextView order_sn_num;
    private TextView order_now_state;
    private TextView order_now_state_tips;
    private TextView order_create_time;
    private TextView order_create_time2;
    private TextView price_section;
    private TextView price_section_xx;
    private TenderDetailAll mData;
    private Context mContext;

    private TextView consult_reply_user_name;
    private TextView consult_address;
    private ImageView consult_reply_user_head;
    private ImageView iv_vip;

    private LinearLayout ll_bu_chong_layout;

    private TextView consult_reply_title;
    private TextView consult_reply_explain_content;
    RecordArticleView yywls_rv;
    private ExpandTextView audio_content;
    private TextView consult_reply_head_date;
    private LinearLayout add_lawyer_pav;
    private TextView consult_reply_head_type;
    private TextView consult_reply_head_type2;//取消订单中手动选择的
    private TextView tv_btn_add_friend, tv_btn_online_chat;

    /**
     * Owning screen, set by setData; cancelOrder uses it to show error dialogs and to trigger a
     * reload after a successful cancel.
     */
    private TenderDetailAct mActivity;

    private View line;
    /**
     * Supplement entries of the current order, captured in setData and used to build one row per
     * entry.
     */
    private List<TenderLawyerReply> userPursue;

    /**
     * Receives follow-up requests from both the header's ask button and the last supplement row;
     * it must be set before either is tapped.
     */
    private TenderDetailSupplementView.CallBack_Zhuiwen mCallBack_zhuiwen;

    public void setmCallBack(TenderDetailSupplementView.CallBack_Zhuiwen mCallBack_zhuiwen) {
        this.mCallBack_zhuiwen = mCallBack_zhuiwen;
    }

    public TenderDetailHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TenderDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TenderDetailHeadView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Uses the context as a BaseActivity in several places (login redirect, toast, finish), so the
     * view must be hosted by a BaseActivity.
     */
    private void init(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        // Passing this as the parent attaches the inflated layout directly to this LinearLayout,
        // so rootView is this view itself.
        rootView = inflater.inflate(R.layout.x_activity_tender_detail_head, this);

        iv_vip = rootView.findViewById(R.id.iv_vip);
        consult_reply_user_name = rootView.findViewById(R.id.consult_reply_user_name);
        consult_address = rootView.findViewById(R.id.consult_address);
        consult_reply_user_head = rootView.findViewById(R.id.consult_reply_user_head);
        tv_btn_online_chat = rootView.findViewById(R.id.tv_btn_online_chat);
        tv_btn_add_friend = rootView.findViewById(R.id.tv_btn_add_friend);
        consult_reply_title = rootView.findViewById(R.id.consult_reply_title);
        order_create_time2 = rootView.findViewById(R.id.order_create_time2);
        consult_reply_explain_content = rootView.findViewById(R.id.consult_reply_explain_content);
        yywls_rv = rootView.findViewById(R.id.yywls_rv);
        audio_content = rootView.findViewById(R.id.audio_content);
        consult_reply_head_date = rootView.findViewById(R.id.consult_reply_head_date);
        add_lawyer_pav = rootView.findViewById(R.id.add_lawyer_pav);
        consult_reply_head_type = rootView.findViewById(R.id.consult_reply_head_type);
        consult_reply_head_type2 = rootView.findViewById(R.id.consult_reply_head_type2);
        ll_bu_chong_layout = rootView.findViewById(R.id.ll_consult_item_add);
        line = rootView.findViewById(R.id.bottom_line);
        order_create_time = rootView.findViewById(R.id.order_create_time);
        order_sn_num = rootView.findViewById(R.id.order_sn_num);
        order_now_state = rootView.findViewById(R.id.order_now_state);
        price_section = rootView.findViewById(R.id.price_section);
        consult_address = rootView.findViewById(R.id.consult_address);
        price_section_xx = rootView.findViewById(R.id.price_section_xx);
        order_now_state_tips = rootView.findViewById(R.id.order_now_state_tips);

        // The price range views start hidden; setData writes the range text but never changes
        // their visibility.
        price_section.setVisibility(GONE);
        price_section_xx.setVisibility(GONE);
        // Avatar and name taps both open the publisher's detail page by user id;
        // FLAG_ACTIVITY_NEW_TASK lets the start work from any context.
        consult_reply_user_head.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LawyerDetailActivity3.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", mData.getUserId());
                mContext.startActivity(intent);
            }
        });
        consult_reply_user_name.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LawyerDetailActivity3.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", mData.getUserId());
                mContext.startActivity(intent);
            }
        });
        // Logged-in users open a one-to-one chat with the publisher; the numeric user id is turned
        // into a String by concatenating an empty string. Otherwise the login screen opens.
        tv_btn_online_chat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    RongIM.getInstance().startPrivateChat(mContext, mData.getUserId() + "", mData.getUserName());
                } else {
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                }

            }
        });
        // Sends a friend request from the logged-in user to the publisher, authenticated by the
        // session token; a loading dialog covers the request and is dismissed on both success and
        // error.
        tv_btn_add_friend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    LoadDialog.show(mContext);
                    RequestParams params = new RequestParams();
                    params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                    params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
                    params.put("friendId", mData.getUserId());
                    ImDao.addUserFriend(new UIHandler<String>() {
                        @Override
                        public void onError(Result<String> result) {
                            LoadDialog.dismiss(mContext);
                        }

                        @Override
                        public void onSuccess(Result<String> result) throws Exception {
                            String data = result.getData();
                            // The response body is parsed with Gson and only its message field is
                            // shown as a toast, whatever the outcome it reports.
                            FriendInvitationResponse fir = new Gson().fromJson(data, FriendInvitationResponse.class);
                            NToast.shortToast(mContext, fir.getM());
                            LoadDialog.dismiss(mContext);
                        }
                    }, params);

                } else {
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                }

            }
        });
        // Hands the follow-up request to the registered callback with a null parent and this
        // header as the related view.
        consult_reply_head_type.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    mCallBack_zhuiwen.zhuiwen(null, TenderDetailHeadView.this, mData);
                } else {
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                }
            }
        });
        // Cancelling needs an explicit confirmation first; the listener tells the two dialog
        // buttons apart by comparing the clicked view's tag with the two button label strings
        // passed above.
        consult_reply_head_type2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    DialogUtil.showTwoBtnConfirm(mContext, "订单已成功发布，此时取消订单，已支付的诚意金将不予退回，您是否确定取消该订单？", "取消", "确定", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("确定".equals(v.getTag())) {
                                // The request is sent before the dialog is closed; its result
                                // arrives later through the handler in cancelOrder.
                                cancelOrder();
                                DialogUtil.cancel();
                            }
                            if ("取消".equals(v.getTag())) {
                                DialogUtil.cancel();
                            }
                        }
                    });
                } else {
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                }

            }
        });
    }

    /**
     * Does nothing when no order is loaded or the order number is empty, so no request is sent
     * without an id.
     */
    private void cancelOrder() {
        if (mData == null || TextUtils.isEmpty(mData.getOrderNo())) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("orderNo", mData.getOrderNo());
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        OrderDao.cancelTenderOrder(new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                mActivity.showTipsOkDialog("取消订单失败");
            }

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                // The response data is read as JSON; optBoolean returns false when the s key is
                // missing, so a malformed reply shows the m message instead of refreshing.
                JSONObject jsonObject = new JSONObject(result.getData());
                boolean s = jsonObject.optBoolean("s");
                if (s) {
                    // On success the owning screen reloads, which in turn is expected to call
                    // setData again with the updated state.
                    mActivity.refreshData();
                } else {
                    mActivity.showTipsOkDialog(jsonObject.optString("m"));
                }
            }
        }, params);
    }


    /**
     * A null result is treated as a server failure: a toast is shown and the host activity is
     * finished, so nothing below runs.
     */
    public void setData(TenderDetailAct act, TenderDetailAll data) {
        mActivity = act;
        mData = data;
        if (mData == null) {
            ((BaseActivity) mContext).showToast("服务器繁忙，请您稍后再试");
            ((BaseActivity) mContext).finish();
            return;
        }
        userPursue = mData.getUserPursue();

        //判断自己是否是发布者
        if (mData.getUserId() == LoginManagerNew.getInstance().getUserEntity().getId()) {
            //订单状态为56或57时显示追问和取消订单按钮
            if (mData.getStateId() == 56 || mData.getStateId() == 57) {
                // Only the publisher sees the follow-up and cancel buttons, and only while the
                // state id is 56 or 57; any other state hides both.
                consult_reply_head_type.setVisibility(View.VISIBLE);
                consult_reply_head_type2.setVisibility(View.VISIBLE);
            } else {
                consult_reply_head_type.setVisibility(View.GONE);
                consult_reply_head_type2.setVisibility(View.GONE);
            }

            // Chat and add-friend are shown only to viewers who are not the publisher.
            tv_btn_online_chat.setVisibility(View.GONE);
            tv_btn_add_friend.setVisibility(View.GONE);

        } else {
            consult_reply_head_type.setVisibility(View.GONE);
            consult_reply_head_type2.setVisibility(View.GONE);

            tv_btn_online_chat.setVisibility(View.VISIBLE);
            tv_btn_add_friend.setVisibility(View.VISIBLE);
        }

        order_sn_num.setText("订单编号：" + mData.getOrderNo());
        order_now_state.setText("目前进展：" + mData.getOrderState());
        order_now_state_tips.setText(mData.getOrderProgress());
        // Each price bound is divided by 100 before printing, giving a text of the form currency
        // sign, min/100, a dash, max/100.
        price_section.setText("¥" + mData.getOrderBidding().getMinPrice() / 100 + " - " + mData.getOrderBidding().getMaxPrice() / 100);

        //补充说明
        ll_bu_chong_layout.removeAllViews();
        // Removing all rows first keeps repeated setData calls from stacking duplicate supplement
        // rows; the separator line shows only when there is at least one entry.
        if (userPursue != null && userPursue.size() > 0) {
            line.setVisibility(View.VISIBLE);
            for (int i = 0; i < userPursue.size(); i++) {
                TenderDetailSupplementView tdsView = new TenderDetailSupplementView(mContext);
                // Every row gets the same false flag; only the last row receives a callback, which
                // forwards its follow-up request to mCallBack_zhuiwen.
                if (i < userPursue.size() - 1) {
                    tdsView.setData(mData.getUserPursue().get(i), false);
                } else if (i == userPursue.size() - 1) {
                    tdsView.setData(mData.getUserPursue().get(i), false);
                    tdsView.setmCallBack(new TenderDetailSupplementView.CallBack_Zhuiwen() {
                        @Override
                        public void zhuiwen(ViewGroup parent, View relaView, TenderDetailAll data) {
                            mCallBack_zhuiwen.zhuiwen(parent, relaView, data);
                        }
                    });
                }
                ll_bu_chong_layout.addView(tdsView);
            }
        } else {
            line.setVisibility(View.GONE);
        }


        // An empty photo path is merged as an empty suffix onto the static domain; the placeholder
        // shows while loading or when the image cannot be drawn, and the result is cropped to a
        // circle with a 1dp gray ring.
        GlideApp.with(this).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, TextUtils.isEmpty(mData.getUserPhoto()) ? "" : mData.getUserPhoto())).circleCrop()
                .transform(new GlideCircleTransform(ScreenUtil.dip2px(1), mContext.getResources().getColor(R.color.gray_B5B5B5)))
                .placeholder(R.drawable.x_uc_grzx_mrtx).into(consult_reply_user_head);

        // When the publisher chose not to show a name, a fixed anonymous label replaces it.
        if (mData.isNameShow()) {
            consult_reply_user_name.setText(mData.getUserName());
        } else {
            consult_reply_user_name.setText("匿名");
        }
        if (mData.isIsvip()) {
            iv_vip.setVisibility(View.VISIBLE);
        } else {
            iv_vip.setVisibility(View.GONE);
        }

        // An empty trading place is shown as a fixed "no limit" label rather than left blank.
        String tradingPlace = TextUtils.isEmpty(mData.getTradingPlace()) ? "" : mData.getTradingPlace();
        if (TextUtils.isEmpty(tradingPlace)) {
            consult_address.setText("不限");
        } else {
            consult_address.setText(tradingPlace);
        }
        // A missing matter falls back to a default case-delegation title; a missing requirement
        // becomes empty text.
        consult_reply_title.setText(TextUtils.isEmpty(mData.getOrderBidding().getMatter()) ? "案件委托" : mData.getOrderBidding().getMatter());
        String requirement = TextUtils.isEmpty(mData.getOrderBidding().getRequirement()) ? "" : mData.getOrderBidding().getRequirement();
        consult_reply_explain_content.setText(requirement);

        // A zero create time hides the header date with INVISIBLE, which keeps its space, and
        // leaves the order time text as it was.
        if (mData.getCreateTime() != 0) {
            String time = DateUtil.getConsultTime(mData.getCreateTime());
            consult_reply_head_date.setText(time);
            order_create_time.setText("下单时间：" + time);
        } else {
            consult_reply_head_date.setVisibility(View.INVISIBLE);
        }

        // Media items are rebuilt on each call: videos get both a video URL and a thumbnail URL,
        // while any other type is treated as an image and only gets an image URL; all paths go
        // through the file domain.
        add_lawyer_pav.removeAllViews();
        List<PavBean> pavBeanList = new ArrayList<>();
        if (mData.getOrderBidding().getMediaList() != null && mData.getOrderBidding().getMediaList().size() > 0) {
            for (int i = 0; i < mData.getOrderBidding().getMediaList().size(); i++) {
                PavBean pavBean = new PavBean();
                if ("video".equals(mData.getOrderBidding().getMediaList().get(i).getType())) {
                    pavBean.setVideoPath(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, mData.getOrderBidding().getMediaList().get(i).getPath()));
                    pavBean.setImgPath(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, mData.getOrderBidding().getMediaList().get(i).getThumb()));
                } else {
                    pavBean.setImgPath(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, mData.getOrderBidding().getMediaList().get(i).getPath()));
                }
                pavBeanList.add(pavBean);
            }
            // A single gallery view holds all items and is added only when the list is non-empty,
            // so an order with no media leaves the container empty.
            PhotoAndVideoShowView lawyerLetterItemPav = new PhotoAndVideoShowView(mContext);
            lawyerLetterItemPav.setData(pavBeanList, true);
            add_lawyer_pav.addView(lawyerLetterItemPav);
        }

        if (!TextUtils.isEmpty(mData.getOrderBidding().getAudioContent())) {
            audio_content.setVisibility(View.VISIBLE);
            String str = "自动转换：" + mData.getOrderBidding().getAudioContent();
            // The fixed prefix is colored orange by SpannUtil; the transcript view is hidden when
            // there is no transcript.
            CharSequence s = SpannUtil.indexOfColor(str, "自动转换：", "#FE841D");
            audio_content.setText(s);
        } else {
            audio_content.setVisibility(View.GONE);
        }
        //语音录音
        String size = mData.getOrderBidding().getAudioLength();
        if (!TextUtils.isEmpty(size)) {
            yywls_rv.setVisibility(View.VISIBLE);
            // The length string is parsed as an int, so a non-numeric value throws
            // NumberFormatException out of setData; an empty length hides the recorder view.
            yywls_rv.setRecordArt(Integer.parseInt(size), mData.getOrderBidding().getAudioPath(), "", true, true);
        } else {
            yywls_rv.setVisibility(View.GONE);
        }

        // The separator is also forced visible when the follow-up button shows, even if there are
        // no supplement entries.
        if (consult_reply_head_type.getVisibility() == VISIBLE) {
            line.setVisibility(View.VISIBLE);
        }


    }

}
