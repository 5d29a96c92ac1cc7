/*
 * Shows one service order's detail page. onCreate binds the views, then requestdata fetches the
 * order for the orderNo intent extra and parses the same JSON "d" object into two beans, detaild
 * and detailBean1. orderstate fills the texts and switches section visibility by the order's
 * ossVersion, its stateId and whether a lawyer is attached, and hands the state-specific layout to
 * waitOrder, serviceNow, submitOrder, handlerOrder or stopOrder. Click handlers open related
 * screens, expand and collapse sections, and open confirmation dialogs whose confirm button is
 * routed by dialog_type to cancel, re-match or confirm-and-rate requests. Each of those requests
 * calls requestdata again when the server answers success.
 */
package cn.welnotor.android.oneservice.act;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.xin.BackMoneyquest;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.entity.xin.OrderDetailBean1;
import cn.welnotor.android.oneservice.View.MyLinearLayout;
import cn.welnotor.android.oneservice.adapter.FileAdapter;
import cn.welnotor.android.oneservice.adapter.PayDetailAdapter;
import cn.welnotor.android.oneservice.dao.ListDao;
import cn.welnotor.android.oneservice.entity.OneServiceDetailBean;
import cn.welnotor.android.oneservice.im.SealUserInfoManager;
import cn.welnotor.android.oneservice.im.server.utils.AddFriend;
import cn.welnotor.android.util.AudioUtils;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.SpannUtil;
import cn.welnotor.android.util.UrlUtils;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.HomeListView;
import cn.welnotor.android.view.PulltoRefreshErrorView;
import cn.welnotor.android.view.RatingBarView;
import cn.welnotor.android.view.order.CircleImageView;
import cn.welnotor.android.voiceorder.activity.RepairPriceActivity;
import cn.welnotor.android.voiceorder.activity.ToApplyForARefundActivity;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc    :  订单详情
 */

public class OneServiceOrderDetialAcrivity extends BaseTitleActivity implements View.OnClickListener {

    //订单状态
    private ImageView mIvOrderState;
    //需求状态
    private ImageView mIvOrderXu;
    private ImageView mIvAddXu;
    //状态
    private TextView mTvOrderState;
    //订单号
    private TextView mTvOrderNumber;
    //订单类型
    private TextView mTvOrderType;
    //服务内容昵称
    private TextView mTvServiceNick;
    /**
     * Expand and collapse flags used by onClick. isOrder, isXu, isService and isshow are true
     * while their section is collapsed, so the next tap expands it and clears the flag. iszk and
     * iszk2 work the other way round: true means the section is open, and the next tap hides it.
     */
    private boolean isOrder = true;
    private boolean isXu = true;
    private boolean isService = true;
    private boolean iszk = true;
    private boolean iszk2 = true;
    private boolean isshow = true;
    //需求信息（有三种状态）
    private TextView mTvLayerXuqiu;
    //留言内容
    private TextView mLiuYan;
    //需求信息项
    private MyLinearLayout mXuqiuLl;

    /**
     * Panel under the order-state header, shown or hidden by the iv_order_state arrow in onClick.
     */
    private LinearLayout mOrderLlVis;

    private TextView mTvHetong;
    //预期小果
    private TextView mTvXiaoguo;
    private TextView mTvHexin;
    private TextView tv_layer_des;
    //问题描述
    private TextView tv_qingkuang, fuwuneir_tv;
    //案件概述
    private TextView tv_wenti, tv_service_time;
    //留言内容,
    private LinearLayout mOrderLlVis1;

    //联系律师
    private LinearLayout mLvshiLl;
    //找律师咨询
    private LinearLayout mLvzixun, service_jm;
    //补充资料
    private HomeListView mBargainlistview;

    //律师照片
    private CircleImageView mIvLayerPhoto;
    //律师姓名
    private TextView mTextView;
    //电话号码
    private TextView mTvLayerPhone;
    //发送消息
    private ImageView mIvSendMail;
    //添加好友
    private ImageView ivAddFriend;
    //律师信息布局
    private LinearLayout mLlLayer, ll_evaluate;

    /**
     * Arrow icons: mIvServiceXu toggles the lawyer service results, iv_order_state2 toggles
     * service_jm and iv_order_state3 toggles the evaluation block pingjia_neirong; each swaps
     * between the b_05_xl and b_06_sl drawables.
     */
    private ImageView mIvServiceXu,
            iv_order_state2, iv_order_state3;

    //服务结束后展示
    private LinearLayout order_stop;
    //退款金额、原因
    private TextView tuikuanjine, tuikuanyuanyin, chakanxinxi;
    private ScrollView scrollview;
    /**
     * new_dialog2 shows clean_dialog2, whose text and confirm action depend on dialog_type;
     * new_dialog3 shows clean_dialog3, which offers both a re-match button and a cancel-order
     * button.
     */
    private Dialog new_dialog2, new_dialog3;
    /**
     * clean_dialog is the delete-order confirmation shown through dialog by showDialog;
     * clean_dialog2 and clean_dialog3 are inflated once in initView and reused for every prompt.
     */
    private View clean_dialog, clean_dialog2, clean_dialog3;
    private TextView tv_cancel2, tv_clean2, tishi, tv_clean_dialog2,
            tv_cancel3, tv_clean3, tv_clean_dialog3, tv_cancel_order;

    //服务结果
    private HomeListView mServicelistview;
    //服务确认
    private LinearLayout mLlServiceQuerenLl;
    //退款金额
    private TextView mTvTuikuan;

    private LinearLayout mTuikuanCLl;
    /**
     * Shows the refund reason text built from getOrderRefund().getReason() for orders that are not
     * in a closed state.
     */
    private TextView mTvLayerTuikuan;
    private LinearLayout mTuikuanLl;

    //确认服务
    private Button mBtnNext;
    //删除订单
    private Button mBtnDelect;

    /**
     * Tells whether the lawyer must serve face to face and, if so, the place; it is filled only in
     * the ossVersion 3-and-above branch.
     */
    private TextView call_oktime;
    //找律师
    private LinearLayout mZhidianLl;

    //数字
    private TextView edittext_size;
    //律师为空提示信息
    private LinearLayout ll_no_layer;
    /**
     * 解析数据
     */
    private OneServiceDetailBean detaild;
    /**
     * Second parse of the same "d" JSON as detaild; the lawyer section, the private chat, the
     * re-match request and the refund screen read lawyer data and total cost from this bean.
     */
    private OrderDetailBean1 detailBean1;
    /**
     * Layout version of the order. orderstate replaces null with 3, and the value picks which
     * requirement layout is shown and whether onCase opens the requirement screen.
     */
    private Integer ossVersion;

    /**
     * Error view shown in place of scrollview when loading fails or no network is available; its
     * refresh click calls requestdata again.
     */
    private PulltoRefreshErrorView plerror;
    /**
     * Read from the intent in onCreate, then overwritten with detaild.getOrderNo() after each
     * successful load; submit, the refund link and requestdata all use the latest value.
     */
    private String orderNo;

    //客户留言语音条
    private TextView xuanze, kehuwen_tv, kehuwen_tv_state, txt_bfy;
    /**
     * Voice-message row; orderstate makes it visible only when the audio length is nonzero, and a
     * tap on it calls playAudio.
     */
    private RelativeLayout kehuwen_rl;
    /**
     * Fallback contact text with the lawyer's email; the state helpers show it when the phone text
     * reads "null".
     */
    private TextView youxiang;
    //律师为空
    private LinearLayout no_lawyer;
    private ImageView kefu;

    private LinearLayout pipei;
    private TextView tv_order_time;
    private TextView tv_order_cause, vip_ci;
    private TextView tv_order_price;
    private PayDetailAdapter payDetailAdapter;
    private View view_ll;
    private LinearLayout fuwuneir_ll;
    /**
     * Row with the cancel-order link; made visible for the waiting states 44, 50 and 56 and hidden
     * by the in-service, confirm, refund and ended helpers.
     */
    private LinearLayout ll_order_cancel, ll_bfy;
    private TextView txt_quxiao;
    private LinearLayout ll_pay_detail;
    private ImageView iv_pay_detail;
    /**
     * List of makeup fees, filled by payDetailAdapter when the pay detail has a fee list.
     */
    private HomeListView home_list;
    /**
     * Voice icon; playAudio swaps in an AnimationDrawable while the audio plays and restores the
     * static image when it stops.
     */
    private ImageView yuyintiao;

    private CircleImageView iv_layer_photo;
    private View views;
    private LinearLayout ll_popup;
    private TextView to_refund_time;
    /**
     * Refund-application block (reason, time, ratio and amount), shown only when the order is not
     * closed and getOrderRefund() is non-null.
     */
    private LinearLayout to_refund_ll;
    private View xian_lv2;
    private LinearLayout xian_lv;
    private LinearLayout service_ll_type;
    /**
     * ll_sqtk holds the apply-for-refund link: visible in service and confirm states, hidden in
     * refund and ended states.
     */
    private LinearLayout service_ll_done, ll_sqtk;
    /**
     * Holds the trimmed evaluation text at submit time, despite the name; it is sent as "ct".
     */
    private String orderTitle;
    /**
     * Audio player helper, created lazily by initPlayer on the first playAudio call that has a
     * record path.
     */
    private AudioUtils mPlayerUtil;
    /**
     * Divider line above the message; hidden when the order has files but no description text.
     */
    private View view;

    /**
     * Set from the order on each load; adds the VIP-card wording to prices and refund amounts and
     * is passed to the refund screens.
     */
    private boolean isVip;

    /**
     * Binding order matters: the layout must be set before any findViewById, and initView runs
     * first because orderstate and the dialog routing use the views it binds. The delete dialog's
     * listeners read the dialog field only when clicked, so creating the dialog after wiring them
     * works.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_one_service_order_detial_acrivity);
        // May be null; requestdata then shows a toast and does not call the server.
        orderNo = getIntent().getStringExtra("orderNo");

        initView();
        youxiang = (TextView) findViewById(R.id.youxiang);
        xian_lv = (LinearLayout) findViewById(R.id.xian_lv);
        ll_popup = (LinearLayout) findViewById(R.id.ll_popup);
        // Delete confirmation layout. Its tv_cancel and tv_clean are taken from this inflated
        // view, not from the activity layout.
        clean_dialog = this.getLayoutInflater().inflate(R.layout.dialog_delete, null);
        tv_cancel = (TextView) clean_dialog.findViewById(R.id.tv_cancel);
        tv_clean = (TextView) clean_dialog.findViewById(R.id.tv_clean);
        tv_service_time = (TextView) findViewById(R.id.tv_service_time);
        xuanze = (TextView) findViewById(R.id.xuanze);
        kehuwen_tv = (TextView) findViewById(R.id.kehuwen_tv);
        kehuwen_tv_state = (TextView) findViewById(R.id.kehuwen_tv_state);
        kehuwen_rl = (RelativeLayout) findViewById(R.id.kehuwen_rl);
        pipei = (LinearLayout) findViewById(R.id.pipei);
        fuwuneir_ll = (LinearLayout) findViewById(R.id.fuwuneir_ll);
        service_ll_type = (LinearLayout) findViewById(R.id.service_ll_type);
        service_ll_done = (LinearLayout) findViewById(R.id.service_ll_done);
        no_lawyer = (LinearLayout) findViewById(R.id.tv_no_layer);
        kefu = (ImageView) findViewById(R.id.kefu);
        view = findViewById(R.id.home_view);
        xian_lv2 = findViewById(R.id.xian_lv2);
        iv_layer_photo = (CircleImageView) findViewById(R.id.iv_layer_photo);
        yuyintiao = (ImageView) findViewById(R.id.yuyintiao);
        views = findViewById(R.id.views);
        to_refund_ll = (LinearLayout) findViewById(R.id.to_refund_ll);
        to_refund_time = (TextView) findViewById(R.id.to_refund_time);
        service = (TextView) findViewById(R.id.service);
        vip_ci = (TextView) findViewById(R.id.vip_ci);
        txt_bfy = (TextView) findViewById(R.id.txt_bfy);
        ll_bfy = (LinearLayout) findViewById(R.id.ll_bfy);
        home_list = (HomeListView) findViewById(R.id.home_list);
        plerror = (PulltoRefreshErrorView) findViewById(R.id.pl_error);
        plerror.setRefreshClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestdata();
            }
        });
        // Opens the fee-supplement screen, passing the current detaild as the "data" extra.
        txt_bfy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OneServiceOrderDetialAcrivity.this, RepairPriceActivity.class);

                intent.putExtra("data", detaild);
                startActivity(intent);
            }
        });
        // Closes the delete prompt without any request.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirm delete: starts deleteOrder, whose success callback finishes this activity, then
        // closes the prompt.
        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteOrder();
                dialog.dismiss();
            }
        });
        // Created without content; showDialog puts the given view into its window each time it is
        // shown.
        dialog = new AlertDialog.Builder(this).create();

        requestdata();

        // One adapter instance reads the lawyarServiceList field directly; orderstate attaches it
        // on the first load and only notifies it on later loads.
        adapter = new LawyerServiceAdapter();
        kehuwen_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reloads the order whenever the activity restarts after being stopped, for example when
     * returning from a screen opened from this page, so state changes made elsewhere appear here.
     */
    @Override
    protected void onRestart() {
        requestdata();
        super.onRestart();
    }

    /**
     * Loads the order detail and binds it. On a non-empty success with "s" true, it swaps the
     * error view for the content, parses "d" into both beans and calls orderstate; errors and no
     * network show plerror instead.
     */
    private void requestdata() {
        // TextUtils.equals(null, orderNo) is true only when orderNo is null; an empty string
        // passes this check and is then left out of the map by the isEmpty test below.
        if (TextUtils.equals(null, orderNo)) {
            showToast("订单号为空");

        } else {
            if (isNetworkAvailable()) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(orderNo)) {
                    map.put("orderNo", orderNo);
                }
                // Every request here carries the user's token as "k".
                map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                showLoading();
                ListDao.OrderDetailsNew(new UIHandler<String>() {
                    @Override
                    public void onSuccess(Result<String> result) {
                        // An empty response body is ignored; the content view and loading state
                        // stay as they were.
                        if (!TextUtils.isEmpty(result.getData())) {
                            cancelLoading();
                            plerror.setVisibility(View.GONE);
                            scrollview.setVisibility(View.VISIBLE);
                            try {
                                JSONObject object = new JSONObject(result.getData());
                                boolean s = object.getBoolean("s");
                                if (s) {
                                    JSONObject jsonObject = object.getJSONObject("d");

                                    // The same JSON text is decoded into two bean classes. detaild
                                    // feeds most of the page, and detailBean1 supplies the lawyer
                                    // block and the total cost.
                                    detaild = GsonUtil.fromJson(jsonObject.toString(), OneServiceDetailBean.class);
                                    detailBean1 = GsonUtil.fromJson(jsonObject.toString(), OrderDetailBean1.class);


                                    // The makeup fee list is shown only when the pay detail
                                    // carries one; otherwise home_list keeps its previous adapter,
                                    // if any.
                                    if (detaild.getOrderPayDetailVo().getOrderMakeupfeeList() != null) {
                                        payDetailAdapter = new PayDetailAdapter(OneServiceOrderDetialAcrivity.this, detaild.getOrderPayDetailVo().getOrderMakeupfeeList());
                                        home_list.setAdapter(payDetailAdapter);
                                    }
                                    orderstate();

                                }
                            } catch (Exception e) {
                                // Any exception while parsing or binding is printed, and the rest
                                // of the binding after the failing line is skipped.
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onError(Result<String> result) {
                        cancelLoading();
                        plerror.setVisibility(View.VISIBLE);
                        scrollview.setVisibility(View.GONE);
                    }
                }, map);
            } else {
                plerror.setVisibility(View.VISIBLE);
                scrollview.setVisibility(View.GONE);
                cancelLoading();
            }
        }

    }

    /**
     * Binds the whole page in a fixed order: plain texts, payment, the ossVersion layout, service
     * content, the lawyer block, the state switch, the service end time, files, lawyer service
     * results, refund or mediation texts and the appraisal. The lawyer block must come before the
     * state switch, because the helpers read mTvLayerPhone and override its visibility choices.
     * Later steps also override earlier ones: the service end time check decides service_ll_done
     * after the switch.
     */
    private void orderstate() {
        mTvHetong.setText(detaild.getOrder().getSigner());
        mTvXiaoguo.setText(detaild.getOrder().getExpectEffect());
        mTvHexin.setText(detaild.getOrder().getCoreIssue());
        tv_qingkuang.setText(detaild.getOrder().getDescription());
        tv_wenti.setText(detaild.getOrder().getConcreteProblems());
        mLiuYan.setText(detaild.getOrder().getDescription());
        String serviceEndTime = "";
        if (detaild.getCreateTime() != 0) {
            serviceEndTime = DateUtil.getConsultTime(detaild.getCreateTime());
        }
        if (detaild.getOrderPayInfo() != null) {
            // Only the first payment record is shown; its money is divided by 100 before the 元
            // suffix is appended.
            tv_order_time.setText(DateUtil.getConsultTime(detaild.getOrderPayInfo().get(0).getPayTime()));
            tv_order_price.setText((detaild.getOrderPayInfo().get(0).getMoney()) / 100 + "元");
            tv_order_cause.setText(detaild.getOrderPayInfo().get(0).getNote());
        }

        isVip = detaild.getOrder().isIsvip();

        // Adopts the server's order number so later requests and the refund link use it.
        orderNo = detaild.getOrderNo();
        mTvOrderType.setText(detaild.getServiceType());
        if (detaild.getAudioLength() != 0) {
            kehuwen_rl.setVisibility(View.VISIBLE);
            //客户留言语音
            if (detaild.getAudioLength() > 180) {
                kehuwen_tv.setText("180”");
            } else {
                kehuwen_tv.setText(detaild.getAudioLength() + "”");
            }
        }
        // Html.fromHtml turns the font and u tags into a blue underlined "申请退款" at the end of the
        // sentence. The whole TextView is the click target, handled as txt_handler_order in
        // onClick.
        txt_handler_order.setText(Html.fromHtml("如您对服务不满意，或因其他原因要求退款，请点击" +
                "<font color=\'#32b9e2\'><u>" + "申请退款" + "</u></font>"));
        txt_bfy.setText(Html.fromHtml("如您需要补充支付律师费或其他费用，请点击" +
                "<font color=\'#32b9e2\'><u>" + "补费用" + "</u></font>"));
        ossVersion = detaild.getOrder().getOssVersion();

        // A missing version is treated as 3, which falls into the final else branch together with
        // any other value outside 0, 1 and 2.
        if (ossVersion == null) {
            ossVersion = 3;
        }
        if (ossVersion == 0) {
            //需求信息
            mTvLayerXuqiu.setText("需求描述");
            mLiuYan.setVisibility(View.GONE);
            // In version 0, contract-drafting orders ("合同起草") show the lawyer-contact row; any
            // other type shows the consult row.
            if (detaild.getServiceType().equals("合同起草")) {
                mLvzixun.setVisibility(View.GONE);
                mLvshiLl.setVisibility(View.VISIBLE);
            } else {
                mLvzixun.setVisibility(View.VISIBLE);
                mLvshiLl.setVisibility(View.GONE);
            }


        } else if (ossVersion == 1 || ossVersion == 2) {
            //客户留言
            mTvLayerXuqiu.setText("客户留言");
            mLiuYan.setVisibility(View.VISIBLE);
            mLvshiLl.setVisibility(View.GONE);
            mLvzixun.setVisibility(View.GONE);
            // Null description and null files: placeholder text. Null description with files: the
            // message and its divider are hidden so only the file list remains.
            if (detaild.getOrder().getDescription() == null && detaild.getFiles() == null) {
                mLiuYan.setText("您没有留言");
            }
            if (detaild.getOrder().getDescription() == null && detaild.getFiles() != null) {
                mLiuYan.setVisibility(View.GONE);
                //view 横线的
                view.setVisibility(View.GONE);
            }
        } else {
            //需求信息
            service_ll_done.setVisibility(View.VISIBLE);
            service_ll_type.setVisibility(View.GONE);
            fuwuneir_ll.setVisibility(View.VISIBLE);
            // Version 3 and above. Orders with orderVersion 2, or any type other than "呼叫律师", show
            // the description after the "给律师留言：" prefix. Call-lawyer orders with another
            // orderVersion show the order title instead. Any exception inside is swallowed so the
            // rest of the page still binds.
            try {
                if (detaild.getOrder().getOrderVersion() == 2
                        || !detaild.getServiceType().equals("呼叫律师")) {
                    //新需求详情类型
                    mLiuYan.setText(SpannUtil.
                            indexOfColor("给律师留言：\n" + detaild.getOrder().getDescription(),
                                    "给律师留言：", "#333333"));
                    // Concatenation above turns a null description into the text "null". These
                    // checks run afterwards and replace it with the bare prefix, or hide the row
                    // when files exist.
                    if (detaild.getOrder().getDescription() == null && detaild.getFiles() == null) {
                        mLiuYan.setText("给律师留言：");

                    }
                    if (detaild.getOrder().getDescription() == null && detaild.getFiles() != null) {
                        mLiuYan.setVisibility(View.GONE);
                        //view 横线的
                        view.setVisibility(View.GONE);
                    }
                } else {
                    mLiuYan.setText(SpannUtil.
                            indexOfColor("给律师留言：\n" + detaild.getOrderTitle(),
                                    "给律师留言：", "#333333"));


                }
            } catch (Exception e) {

            }
            mTvLayerXuqiu.setText("需求信息");
            mLiuYan.setVisibility(View.VISIBLE);
            mLvshiLl.setVisibility(View.GONE);
            mLvzixun.setVisibility(View.GONE);
            if (detaild.isIsDirect()) {
                xuanze.setText("自行选择律师");

            }
            // A null trading place means no face-to-face service; an empty string goes to the else
            // branch and shows an empty place.
            if (TextUtils.equals(null, detaild.getTradingPlace())) {
                call_oktime.setText("无需律师当面服务");
            } else {
                call_oktime.setText("需要律师当面服务" + "\n服务地点：" + detaild.getTradingPlace());
            }

        }
        // A null service name on a call-lawyer order shows a fixed label instead of concatenating
        // "null".
        if (detaild.getServiceName() == null && detaild.getServiceType().equals("呼叫律师")) {

            fuwuneir_tv.setText("服务内容：呼叫律师");
        } else {
            fuwuneir_tv.setText("服务内容：" + detaild.getServiceName());
        }


        //服务内容昵称
        mTvServiceNick.setText(detaild.getServiceName());
        //订单号
        mTvOrderNumber.setText(detaild.getOrder().getOrderNo());

        detaild.getOrder().getTotalCost();
        //订单详情
        if (isVip) {
            vip_ci.setText(SpannUtil.
                    indexOfColor("=VIP卡1次消费", "VIP卡1次消费",
                            "#f4ab3b"));
        }

        // With a yellow-page entry and lawyer info, the lawyer row is shown and the
        // customer-service fallback hidden. With no entry, the opposite holds. With an entry but
        // null lawyer info, the visibilities set by the layout are left untouched.
        OrderDetailBean1.LawyerYellowPageVoBean lawyerYellowPageVo = detailBean1.getLawyerYellowPageVo();
        if (lawyerYellowPageVo != null) {
            OrderDetailBean1.LawyerYellowPageVoBean.LawyerInfoVoBean lawyerInfoVo = lawyerYellowPageVo.getLawyerInfoVo();
            if (lawyerInfoVo != null) {
                iv_layer_photo.setVisibility(View.VISIBLE);
                xuanze.setVisibility(View.VISIBLE);
                xian_lv.setVisibility(View.VISIBLE);
                mLlLayer.setVisibility(View.VISIBLE);
                no_lawyer.setVisibility(View.GONE);
                kefu.setVisibility(View.GONE);

                String name1 = lawyerInfoVo.getName();
                mTextView.setText(name1);
                //律师头像
                String profileImage = detailBean1.getLawyerYellowPageVo().getLawyerInfoVo().getProfileImage();
                if (!TextUtils.isEmpty(profileImage)) {
                    // The image path is joined to the static domain with a leading slash; an empty
                    // path keeps the current image.
                    ImageLoader.getInstance().displayImage(UrlUtils.getMergedURL(UrlUtils.BASE_DOMAIN_NAME_U_STATIC, "/" + profileImage), mIvLayerPhoto,
                            ImageUtil.getDisplayImageOptionsNoCache(R.drawable.moren_touxiang));
                }
                // Certificate type 3 hides the title label, 1 shows "律师", and any other value
                // shows "律师职业者".
                if (detailBean1.getLawyerYellowPageVo().getLawyerInfoVo().getCertificateTypeId() == 3) {
                    tv_layer_des.setVisibility(View.GONE);
                } else if (detailBean1.getLawyerYellowPageVo().getLawyerInfoVo().getCertificateTypeId() == 1) {
                    tv_layer_des.setText("律师");
                    tv_layer_des.setVisibility(View.VISIBLE);
                } else {
                    tv_layer_des.setText("律师职业者");
                    tv_layer_des.setVisibility(View.VISIBLE);
                }
                //判断好友关系
                if (SealUserInfoManager.getInstance().isFriendsRelationship(detailBean1.getLawyerYellowPageVo().getLawyerInfoVo().getLawyerId() + "")) {
                    ivAddFriend.setBackgroundResource(R.drawable.zx_yijiahaoyou);
                    ivAddFriend.setEnabled(false);
                }
                //律师电话号码
                String mobile = detailBean1.getLawyerYellowPageVo().getLawyerInfoVo().getMobile();
                // The state helpers later compare this text with the literal "null" to decide
                // whether to hide the lawyer row and show the email fallback.
                mTvLayerPhone.setText(mobile);
                youxiang.setText("示例平台\n" +
                        "邮箱 ：" + detailBean1.getLawyerYellowPageVo().getLawyerInfoVo().getEmail());
            }

        } else {
            iv_layer_photo.setVisibility(View.GONE);
            xuanze.setVisibility(View.GONE);
            xian_lv.setVisibility(View.GONE);
            mLlLayer.setVisibility(View.GONE);
            no_lawyer.setVisibility(View.VISIBLE);
            kefu.setVisibility(View.VISIBLE);
        }
        //判断订单状态
        if (detaild.getStateId() != 0) {
            switch (detaild.getStateId()) {

                case 41:
                    mTvOrderState.setText("退款处理中");
                    handlerOrder();
                    if (ossVersion == 3) {
                        service_ll_done.setVisibility(View.VISIBLE);
                    }
                    break;
                // 36, in service: serviceNow shows the refund link and the fee supplement, but not
                // the confirm button.
                case 36:
                    service_ll_done.setVisibility(View.GONE);
                    mTvOrderState.setText("服务中");
                    serviceNow();

                    break;
                // 37, service done and awaiting confirmation: submitOrder also shows the confirm
                // button, which opens the rating prompt with dialog_type 3.
                case 37:
                    mTvOrderState.setText("服务完成尚待确认");
                    submitOrder();
                    if (ossVersion == 3) {
                        service_ll_done.setVisibility(View.VISIBLE);
                    }
                    break;
                case 38:
                case 53:
                    mTvOrderState.setText("退款处理中");
                    handlerOrder();
                    if (ossVersion == 3) {
                        service_ll_done.setVisibility(View.VISIBLE);
                    }
                    break;
                case 54:
                    mTvOrderState.setText("订单结束");
                    stopOrder(lawyerYellowPageVo);
                    if (ossVersion == 3) {
                        service_ll_done.setVisibility(View.VISIBLE);
                    }
                    break;
                // 50, 56 and 44 wait for acceptance. waitOrder runs only when no lawyer is
                // attached, and the cancel-order row is shown in all three cases.
                case 50:
                    mTvOrderState.setText("等待接单");
                    if (lawyerYellowPageVo == null) {
                        waitOrder();
                    }
                    ll_order_cancel.setVisibility(View.VISIBLE);
                    break;
                case 56:
                case 44://等待接单
                    mTvOrderState.setText("等待接单");
                    if (lawyerYellowPageVo == null) {
                        waitOrder();
                    }
                    ll_order_cancel.setVisibility(View.VISIBLE);
                    if (ossVersion == 3) {
                        service_ll_done.setVisibility(View.GONE);
                    }
                    break;

                // 39, 54 and 55 end the order; stopOrder shows the delete button and the mediation
                // block below is filled for these ids.
                case 39://订单结束
                    mTvOrderState.setText("订单结束");
                    stopOrder(lawyerYellowPageVo);
                    if (ossVersion == 3) {
                        service_ll_done.setVisibility(View.VISIBLE);
                    }
                    break;
                case 55://订单结束
                    mTvOrderState.setText("订单结束");
                    stopOrder(lawyerYellowPageVo);
                    if (ossVersion == 3) {
                        service_ll_done.setVisibility(View.VISIBLE);
                    }
                    break;


            }
        }
        long serviceEndTime1 = detaild.getServiceEndTime();
        // The service end time decides the final visibility of service_ll_done, overriding what
        // the state cases set: 0 hides it, and any other value shows it with the formatted time.
        if (serviceEndTime1 == 0) {
            service_ll_done.setVisibility(View.GONE);
        } else {
            service_ll_done.setVisibility(View.VISIBLE);
            tv_service_time.setText(DateUtil.getConsultTime(serviceEndTime1));
        }

        List<OneServiceDetailBean.FileVoBean> files = detaild.getFiles();
        // The customer's files open the requirement screen through onCase, whichever item is
        // tapped; a null list hides the file list.
        if (files != null) {
            final FileAdapter adapter = new FileAdapter(files, this);
            mBargainlistview.setAdapter(adapter);
            mBargainlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    onCase();
                }
            });
        } else {
            mBargainlistview.setVisibility(View.GONE);
        }

        //服务内容
        lawyarServiceList = detaild.getLawyarServiceList();
        if (lawyarServiceList != null) {
            if (lawyarServiceList.size() > 0) {
                if (isFrist) {
                    mServicelistview.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                isFrist = false;

                // Each service result item opens ServiceResultsActivity with the matching entry
                // from detaild's list.
                mServicelistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(OneServiceOrderDetialAcrivity.this, ServiceResultsActivity.class);
                        intent.putExtra("laywerservice", detaild.getLawyarServiceList().get(i));
                        startActivity(intent);

                    }
                });
            } else {
                // An empty or null service list shows the placeholder text "service" and hides the
                // list.
                service.setVisibility(View.VISIBLE);
                mServicelistview.setVisibility(View.GONE);
            }
        } else {
            service.setVisibility(View.VISIBLE);
            mServicelistview.setVisibility(View.GONE);
        }
        // Closed orders (39, 54, 55) with a mediation record show the order_stop block with the
        // reason and refund amount.
        if (detaild.getStateId() == 39 || detaild.getStateId() == 54 || detaild.getStateId() == 55) {
            OneServiceDetailBean.OrderMediateBean orderMediate = detaild.getOrderMediate();
            if (orderMediate != null) {

                order_stop.setVisibility(View.VISIBLE);

                //申请退款原因
                if (TextUtils.isEmpty(detaild.getOrderMediate().getBsNote())) {
                    SpannableString spannableString = new SpannableString("申请退款原因：因服务方未及时响应，订单超时自动退款。");
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tuikuanyuanyin.setText(spannableString);
                } else {
                    SpannableString spannableString = new SpannableString("申请退款原因：" + detaild.getOrderMediate().getBsNote());
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tuikuanyuanyin.setText(spannableString);
                }

                //申请退款金额显示
                int money = orderMediate.getRefundMoney();
                if (money != 0) {
                    if (detaild.getStateId() != 41) {
                        float tui = ((float) money) / 100;

                        int tui1 = (int) tui;
                        if (tui1 == tui) {

                            SpannableString spannableString;
                            if (isVip) {
                                spannableString = new SpannableString("退款金额：" + tui + "元=VIP卡1次消费");
                            } else {
                                spannableString = new SpannableString("退款金额：" + tui + "元");
                            }
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tuikuanjine.setText(spannableString);
                        } else {
                            SpannableString spannableString;
                            if (isVip) {
                                spannableString = new SpannableString("退款金额：" + tui + "元=VIP卡1次消费");
                            } else {
                                spannableString = new SpannableString("退款金额：" + tui + "元");
                            }
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tuikuanjine.setText(spannableString);

                        }

                    }

                }
                //已经申请退款的
                if (tuikuanyuanyin.getText().toString().contains("因服务方") || tuikuanyuanyin.getText().toString().contains("因客户")) {
                    chakanxinxi.setVisibility(View.GONE);
                } else {
                    chakanxinxi.setVisibility(View.VISIBLE);
                }
            }


        } else {//正在退款，未退款中等
            // Not closed: the refund application, if any, is shown. Reason codes 1 to 6 map to
            // fixed labels; any other code leaves the label empty after the prefix.
            if (detaild.getOrderRefund() != null) {
                to_refund_ll.setVisibility(View.VISIBLE);
                String reson = "";
                if (detaild.getOrderRefund().getReason() == 1) {
                    reson = "协商一致退款";
                } else if (detaild.getOrderRefund().getReason() == 2) {
                    reson = "对服务质量不满";
                } else if (detaild.getOrderRefund().getReason() == 3) {
                    reson = "对服务数量不满";
                } else if (detaild.getOrderRefund().getReason() == 4) {
                    reson = "对服务方式不满";
                } else if (detaild.getOrderRefund().getReason() == 5) {
                    reson = "对服务态度不满";
                } else if (detaild.getOrderRefund().getReason() == 6) {
                    reson = "其他原因";
                }
                SpannableString spannableString1 = new SpannableString("申请退款原因：" + reson);

                mTvLayerTuikuan.setText(spannableString1);
                to_refund_time.setText("申请时间：" + DateUtil.getConsultTime(detaild.getOrderRefund().getCreateTime()));
                //申请退款金额显示
                int money = detaild.getOrderRefund().getMoney();
                if (money != 0) {
                    if (detaild.getStateId() != 41) {
                        float tui = ((float) money) / 100;
                        int tui1 = (int) tui;
                        if (tui1 == tui) {
                            //退款提示
                            double multiply1 = ((double) detaild.getOrderRefund().getProp()) * 100;

                            double multiply = new BigDecimal(multiply1).setScale(2, RoundingMode.UP).doubleValue();
                            SpannableString spannableString;
                            if (isVip) {
                                spannableString = new SpannableString("申请退款比例及金额：" + multiply + "%=" + tui1 + "元=VIP卡1次消费");
                            } else {
                                spannableString = new SpannableString("申请退款比例及金额：" + multiply + "%(" + tui1 + "元)");
                            }
                            mTvTuikuan.setText(spannableString);
                        } else {//退款提示
                            double multiply1 = ((double) detaild.getOrderRefund().getProp()) * 100;

                            double multiply = new BigDecimal(multiply1).setScale(2, RoundingMode.UP).doubleValue();
                            SpannableString spannableString;
                            if (isVip) {
                                spannableString = new SpannableString("申请退款比例及金额：" + multiply + "%=" + tui + "元=VIP卡1次消费");
                            } else {
                                spannableString = new SpannableString("申请退款比例及金额：" + multiply + "%(" + tui + "元)");
                            }
                            mTvTuikuan.setText(spannableString);
                        }

                    }
                }
            }

        }
        //服务后评价
        OneServiceDetailBean.OrderAppraiseBean orderAppraise = detaild.getOrderAppraise();
        if (orderAppraise != null) {
            ll_evaluate.setVisibility(View.VISIBLE);
            mRbEfficiency2.setStar(orderAppraise.getServiceEfficiency(), true);
            mRbAttitude2.setStar(orderAppraise.getServiceAttitude(), true);
            mRbQuality2.setStar(orderAppraise.getServiceQuality(), true);
            if (!TextUtils.isEmpty(orderAppraise.getContent())) {
                mTvEvaluate.setText(orderAppraise.getContent());
            }

            if (!TextUtils.isEmpty(orderAppraise.getLawyerReply())) {
                lvshi_huifu_tv.setVisibility(View.VISIBLE);
                mYouhuifuLl.setVisibility(View.VISIBLE);
                mTvLayerEvaluate.setText(orderAppraise.getLawyerReply());
            }

        }


    }


    /**
     * Waiting layout with no lawyer: hides the photo, the divider and the fee-supplement link, and
     * keeps the selection text visible.
     */
    private void waitOrder() {

        iv_layer_photo.setVisibility(View.GONE);

        xian_lv.setVisibility(View.GONE);
        xuanze.setVisibility(View.VISIBLE);
        ll_bfy.setVisibility(View.GONE);
    }

    /**
     * In-service layout: shows the lawyer block, the refund link and the fee supplement, and hides
     * the confirm button, the customer-service fallback and the cancel row. When the phone text
     * reads "null", the lawyer row is swapped for the email text.
     */
    private void serviceNow() {
        xian_lv2.setVisibility(View.VISIBLE);
        mBtnNext.setVisibility(View.GONE);
        kefu.setVisibility(View.GONE);
        no_lawyer.setVisibility(View.GONE);
        mLlLayer.setVisibility(View.VISIBLE);
        iv_layer_photo.setVisibility(View.VISIBLE);
        xuanze.setVisibility(View.VISIBLE);
        xian_lv.setVisibility(View.VISIBLE);
        ll_sqtk.setVisibility(View.VISIBLE);
        view_ll.setVisibility(View.VISIBLE);

        mLlServiceQuerenLl.setVisibility(View.VISIBLE);
        ll_order_cancel.setVisibility(View.GONE);
        ll_bfy.setVisibility(View.VISIBLE);
        if (mTvLayerPhone.getText().toString().equals("null")) {
            mLlLayer.setVisibility(View.GONE);
            youxiang.setVisibility(View.VISIBLE);
            xian_lv.setVisibility(View.GONE);
        }


    }

    /**
     * Same as serviceNow, except that the confirm-service button and ll_popup are visible, so the
     * customer can confirm and rate.
     */
    private void submitOrder() {
        xian_lv2.setVisibility(View.VISIBLE);
        mBtnNext.setVisibility(View.VISIBLE);
        kefu.setVisibility(View.GONE);
        no_lawyer.setVisibility(View.GONE);
        mLlLayer.setVisibility(View.VISIBLE);
        iv_layer_photo.setVisibility(View.VISIBLE);
        xuanze.setVisibility(View.VISIBLE);
        xian_lv.setVisibility(View.VISIBLE);
        ll_popup.setVisibility(View.VISIBLE);
        ll_sqtk.setVisibility(View.VISIBLE);
        view_ll.setVisibility(View.VISIBLE);

        mLlServiceQuerenLl.setVisibility(View.VISIBLE);
        ll_order_cancel.setVisibility(View.GONE);
        ll_bfy.setVisibility(View.VISIBLE);
        if (mTvLayerPhone.getText().toString().equals("null")) {
            mLlLayer.setVisibility(View.GONE);
            xian_lv.setVisibility(View.GONE);
            youxiang.setVisibility(View.VISIBLE);

        }


    }

    /**
     * Refund-in-progress layout: the lawyer block stays visible, while the refund link, the fee
     * supplement and the confirm button are hidden.
     */
    private void handlerOrder() {
        xian_lv2.setVisibility(View.VISIBLE);
        mBtnNext.setVisibility(View.GONE);
        kefu.setVisibility(View.GONE);
        no_lawyer.setVisibility(View.GONE);
        mLlLayer.setVisibility(View.VISIBLE);
        iv_layer_photo.setVisibility(View.VISIBLE);
        xuanze.setVisibility(View.VISIBLE);
        xian_lv.setVisibility(View.VISIBLE);
        ll_sqtk.setVisibility(View.GONE);
        view_ll.setVisibility(View.GONE);

        mLlServiceQuerenLl.setVisibility(View.VISIBLE);
        ll_order_cancel.setVisibility(View.GONE);
        ll_bfy.setVisibility(View.GONE);
        if (mTvLayerPhone.getText().toString().equals("null")) {
            mLlLayer.setVisibility(View.GONE);
            xian_lv.setVisibility(View.GONE);
            youxiang.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Ended-order layout: shows the delete button and hides the refund and cancel actions. The fee
     * supplement stays available only when there is no mediation record. Without a lawyer, the
     * lawyer row and photo are hidden and ll_no_layer is shown.
     */
    private void stopOrder(OrderDetailBean1.LawyerYellowPageVoBean lawyerYellowPageVo) {
        xian_lv2.setVisibility(View.VISIBLE);
        mBtnNext.setVisibility(View.GONE);
        mBtnDelect.setVisibility(View.VISIBLE);
        kefu.setVisibility(View.GONE);
        no_lawyer.setVisibility(View.GONE);
        mLlLayer.setVisibility(View.VISIBLE);
        iv_layer_photo.setVisibility(View.VISIBLE);
        xuanze.setVisibility(View.VISIBLE);
        xian_lv.setVisibility(View.VISIBLE);
        ll_popup.setVisibility(View.GONE);
        ll_sqtk.setVisibility(View.GONE);
        view_ll.setVisibility(View.GONE);
        ll_order_cancel.setVisibility(View.GONE);

        mLlServiceQuerenLl.setVisibility(View.VISIBLE);
        if (detaild.getOrderMediate() != null) {
            ll_bfy.setVisibility(View.GONE);
        } else {
            ll_bfy.setVisibility(View.VISIBLE);
        }


        if (mTvLayerPhone.getText().toString().equals("null")) {
            mLlLayer.setVisibility(View.GONE);
            youxiang.setVisibility(View.VISIBLE);
            xian_lv.setVisibility(View.GONE);

        }

        if (lawyerYellowPageVo == null) {
            mLlLayer.setVisibility(View.GONE);
            xian_lv.setVisibility(View.GONE);
            mIvLayerPhoto.setVisibility(View.GONE);
            ll_no_layer.setVisibility(View.VISIBLE);
        }

    }

    //联合补充客户资料的布局
    private void onCase() {
        if (ossVersion == 1) {
            if (detaild.getOrder().getDescription() != null || detaild.getFiles() != null) {
                Intent intent = new Intent(this, XuQiuOrderDetailActivity.class);
                intent.putExtra("hetong", detaild.getOrder().getSigner());
                intent.putExtra("hexin", detaild.getOrder().getCoreIssue());
                intent.putExtra("xiaoguo", detaild.getOrder().getExpectEffect());
                intent.putExtra("qingkuang", detaild.getOrder().getDescription());
                intent.putExtra("wenti", detaild.getOrder().getConcreteProblems());
                intent.putExtra("liuyan", detaild.getOrder().getDescription());
                intent.putExtra("type", detaild.getServiceType());
                // The cast selects the Serializable overload of putExtra for the file list.
                intent.putExtra("files", (Serializable) detaild.getFiles());
                //oss
                intent.putExtra("oss", detaild.getOrder().getOssVersion());
                intent.putExtra("d", detaild);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, XuQiuOrderDetailActivity.class);
            intent.putExtra("hetong", detaild.getOrder().getSigner());
            intent.putExtra("hexin", detaild.getOrder().getCoreIssue());
            intent.putExtra("xiaoguo", detaild.getOrder().getExpectEffect());
            intent.putExtra("qingkuang", detaild.getOrder().getDescription());
            intent.putExtra("wenti", detaild.getOrder().getConcreteProblems());
            intent.putExtra("liuyan", detaild.getOrder().getDescription());
            intent.putExtra("type", detaild.getServiceType());
            intent.putExtra("files", (Serializable) detaild.getFiles());
            //oss
            intent.putExtra("oss", detaild.getOrder().getOssVersion());
            intent.putExtra("d", detaild);
            startActivity(intent);
        }

    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id; each toggle case flips its flag, swaps the arrow drawable and
        // shows or hides its section.
        switch (v.getId()) {
            case R.id.order_ll_vis1:
                onCase();
                break;
            case R.id.iv_pay_detail:
                if (isshow) {
                    iv_pay_detail.setImageResource(R.drawable.b_06_sl);
                    ll_pay_detail.setVisibility(View.VISIBLE);
                    isshow = false;
                } else {
                    iv_pay_detail.setImageResource(R.drawable.b_05_xl);
                    ll_pay_detail.setVisibility(View.GONE);
                    isshow = true;
                }
                break;
            case R.id.btn_delect:
                showDialog(clean_dialog);
                break;
            //确认服务
            case R.id.btn_next:
                dialog_type = 3;
                showNewDialog(clean_dialog2);

                break;
            case R.id.ivAddFriend:
                showLoading();
                // The button is disabled right after the request is started, without waiting for
                // its result. This case reads the lawyer from detaild rather than detailBean1.
                AddFriend.addFriend(this, LoginManagerNew.getInstance().getUserEntity().getId(), detaild.getLawyerYellowPageVo().getLawyerInfoVo().getLawyerId());
                ivAddFriend.setBackgroundResource(R.drawable.zx_yijiahaoyou);
                ivAddFriend.setEnabled(false);
                break;
            case R.id.iv_order_state://订单状态
                if (isOrder) {
                    mIvOrderState.setImageResource(R.drawable.b_06_sl);
                    mOrderLlVis.setVisibility(View.VISIBLE);
                    isOrder = false;
                } else {
                    mIvOrderState.setImageResource(R.drawable.b_05_xl);
                    mOrderLlVis.setVisibility(View.GONE);
                    isOrder = true;
                }
                break;
            // Expanding shows the result list when lawyarServiceList is non-null, otherwise the
            // placeholder; collapsing hides both.
            case R.id.iv_service_xu:
                if (isService) {
                    mIvServiceXu.setImageResource(R.drawable.b_06_sl);
                    if (lawyarServiceList != null) {
                        mServicelistview.setVisibility(View.VISIBLE);
                    } else {
                        service.setVisibility(View.VISIBLE);
                    }
                    isService = false;
                } else {
                    mIvServiceXu.setImageResource(R.drawable.b_05_xl);
                    mServicelistview.setVisibility(View.GONE);
                    service.setVisibility(View.GONE);
                    isService = true;
                }
                break;
            case R.id.iv_order_state2:
                if (iszk) {
                    iv_order_state2.setImageResource(R.drawable.b_05_xl);
                    service_jm.setVisibility(View.GONE);
                    iszk = false;
                } else {
                    service_jm.setVisibility(View.VISIBLE);
                    iv_order_state2.setImageResource(R.drawable.b_06_sl);
                    iszk = true;
                }
                break;
            case R.id.iv_order_state3://评价内容
                if (iszk2) {
                    iv_order_state3.setImageResource(R.drawable.b_05_xl);
                    pingjia_neirong.setVisibility(View.GONE);
                    iszk2 = false;
                } else {
                    pingjia_neirong.setVisibility(View.VISIBLE);
                    iv_order_state3.setImageResource(R.drawable.b_06_sl);
                    iszk2 = true;
                }
                break;
            case R.id.iv_order_xu://需求信息
                if (isXu) {
                    mIvOrderXu.setImageResource(R.drawable.b_06_sl);
                    mOrderLlVis1.setVisibility(View.VISIBLE);
                    views.setVisibility(View.VISIBLE);

                    isXu = false;
                } else {
                    mIvOrderXu.setImageResource(R.drawable.b_05_xl);
                    mOrderLlVis1.setVisibility(View.GONE);
                    views.setVisibility(View.GONE);

                    isXu = true;
                }
                break;
            case R.id.xuqiu_ll:
                onCase();
                break;
            case R.id.iv_send_mail://点击律师发送私信
                //进入私信界面
                RongIM.getInstance().startPrivateChat(this, "" + detailBean1.getLawyerYellowPageVo().getLawyerInfoVo().getLawyerId(), detailBean1.getLawyerYellowPageVo().getLawyerInfoVo().getName());
                break;
            case R.id.txt_quxiao:
                // dialog_type 1 makes new_dialog2 ask about cancelling and routes its confirm
                // button to getCancelOrder.
                dialog_type = 1;
                showNewDialog(clean_dialog2);
                break;
            case R.id.txt_handler_order:
                // Refund request screen: receives the current order number, the total cost from
                // detailBean1 and the VIP flag.
                Intent intent5 = new Intent(this, BackMoneyquest.class);
                intent5.putExtra("orderNo", orderNo);
                intent5.putExtra("paymoney", detailBean1.getOrder().getTotalCost());
                intent5.putExtra("isVip", isVip);
                startActivity(intent5);
                break;

        }
    }


    private List<OneServiceDetailBean.LawyerServiceAchieveBean> lawyarServiceList;
    private LawyerServiceAdapter adapter;
    private Dialog dialog;
    private boolean isFrist = true;


    /**
     * The content view is set after show(), so it replaces the layout the dialog installs when it
     * is first shown. The dialog cannot be dismissed by back or outside taps, only by its buttons.
     */
    private void showDialog(View view) {
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(view);

    }

    //删除顺带跳转
    private void deleteOrder() {
        showLoading();
        if (isNetworkAvailable()) {
            Map<String, Object> map = new HashMap<>();
            map.put("orderNo", detaild.getOrder().getOrderNo());
            map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            ListDao.deletePay(new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.getData());
                        boolean s = jsonObject.getBoolean("s");
                        if (s) {
                            cancelLoading();
                            finish();
                        } else {
                            cancelLoading();
                            showToast("删除失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }

                @Override
                public void onError(Result<String> result) {
                    cancelLoading();
                    showToast(result.getMsg());
                }
            }, map);

        } else {
            cancelLoading();
            showToast("服务器繁忙，请稍后重试。。。");
        }
    }

    private TextView tv_cancel;
    private TextView tv_clean;
    private TextView service;
    private TextView txt_handler_order;
    /**
     * The first three bars are editable ratings for a new evaluation; the "2" bars only display a
     * saved appraisal and are made unclickable in initView.
     */
    private RatingBarView mRbAttitude, mRbEfficiency, mRbQuality;
    private RatingBarView mRbAttitude2, mRbEfficiency2, mRbQuality2;
    private TextView mTvEvaluate, mTvLayerEvaluate, lvshi_huifu_tv;
    private LinearLayout mYouhuifuLl, pingjia_neirong;
    //评价编辑框
    private EditText mServiceeditext;


    /**
     * Binds the main views and wires their listeners, prepares both reusable dialogs, and seeds
     * the evaluation with five stars each. changeText needs mServiceeditext, so the seeding calls
     * must stay after that view is bound.
     */
    private void initView() {

        setTitleText("订单详情");

        mXuqiuLl = (MyLinearLayout) findViewById(R.id.xuqiu_ll);
        mXuqiuLl.setOnClickListener(this);
        mIvOrderState = (ImageView) findViewById(R.id.iv_order_state);
        mIvOrderState.setOnClickListener(this);
        mIvOrderXu = (ImageView) findViewById(R.id.iv_order_xu);
        mIvOrderXu.setOnClickListener(this);
        mOrderLlVis = (LinearLayout) findViewById(R.id.order_ll_vis);
        mOrderLlVis1 = (LinearLayout) findViewById(R.id.order_ll_vis1);
        //下一步
        mBtnNext = (Button) findViewById(R.id.btn_next);
        mBtnNext.setOnClickListener(this);

        //状态

        mTvOrderState = (TextView) findViewById(R.id.tv_order_state);
        //订单号
        mTvOrderNumber = (TextView) findViewById(R.id.tv_order_number);
        //订单类型
        mTvOrderType = (TextView) findViewById(R.id.tv_order_type);
        //服务内容
        mTvServiceNick = (TextView) findViewById(R.id.tv_service_nick);
        mOrderLlVis.setOnClickListener(this);
        mTvLayerXuqiu = (TextView) findViewById(R.id.tv_layer_xuqiu);
        //留言内容
        mLiuYan = (TextView) findViewById(R.id.liuyan_edit);
        mTvHetong = (TextView) findViewById(R.id.tv_hetong);
        mTvHexin = (TextView) findViewById(R.id.tv_hexin);
        fuwuneir_tv = (TextView) findViewById(R.id.fuwuneir_tv);
        tv_layer_des = (TextView) findViewById(R.id.tv_layer_des);
        //预期小果
        mTvXiaoguo = (TextView) findViewById(R.id.tv_xiaoguo);
        //问题描述
        tv_qingkuang = (TextView) findViewById(R.id.tv_qingkuang);
        //案件概述
        tv_wenti = (TextView) findViewById(R.id.tv_wenti);

        //留言内容,
        mOrderLlVis1.setOnClickListener(this);


        //联系律师


        mLvshiLl = (LinearLayout) findViewById(R.id.lvshi_ll);
        //找律师咨询
        mLvzixun = (LinearLayout) findViewById(R.id.order_ll_zixun);
        //补充资料
        mBargainlistview = (HomeListView) findViewById(R.id.bargainlistview);

        //律师照片
        mIvLayerPhoto = (CircleImageView) findViewById(R.id.iv_layer_photo);
        //律师姓名
        mTextView = (TextView) findViewById(R.id.textView);
        //电话号码
        mTvLayerPhone = (TextView) findViewById(R.id.tv_layer_phone);
        //发送消息
        mIvSendMail = (ImageView) findViewById(R.id.iv_send_mail);
        //添加好友
        ivAddFriend = (ImageView) findViewById(R.id.ivAddFriend);
        //律师信息布局
        mLlLayer = (LinearLayout) findViewById(R.id.ll_layer);
        ll_evaluate = (LinearLayout) findViewById(R.id.ll_evaluate);
        mIvServiceXu = (ImageView) findViewById(R.id.iv_service_xu);
        service_jm = (LinearLayout) findViewById(R.id.service_jm);
        iv_order_state2 = (ImageView) findViewById(R.id.iv_order_state2);
        iv_order_state3 = (ImageView) findViewById(R.id.iv_order_state3);

        //服务结束后展示
        order_stop = (LinearLayout) findViewById(R.id.order_stop);
        //退款金额、原因
        tuikuanjine = (TextView) findViewById(R.id.tuikuanjine);
        tuikuanyuanyin = (TextView) findViewById(R.id.tuikuanyuanyin);
        chakanxinxi = (TextView) findViewById(R.id.chakanxinxi);
        scrollview = (ScrollView) findViewById(R.id.scrollview);

        // Both dialogs are created empty; showNewDialog and showCancelOrderDialog set their
        // content each time they are shown.
        new_dialog2 = new AlertDialog.Builder(this).create();
        new_dialog3 = new AlertDialog.Builder(this).create();
        clean_dialog2 = this.getLayoutInflater().inflate(R.layout.dialog_delete, null);
        clean_dialog3 = this.getLayoutInflater().inflate(R.layout.dialogcancelorder, null);
        tv_cancel2 = (TextView) clean_dialog2.findViewById(R.id.tv_cancel);
        tv_clean2 = (TextView) clean_dialog2.findViewById(R.id.tv_clean);
        tishi = (TextView) clean_dialog2.findViewById(R.id.tishi);
        tv_clean_dialog2 = (TextView) clean_dialog2.findViewById(R.id.tv_clean_dialog);
        tv_cancel3 = (TextView) clean_dialog3.findViewById(R.id.tv_cancel);
        tv_clean3 = (TextView) clean_dialog3.findViewById(R.id.tv_clean);
        tv_clean_dialog3 = (TextView) clean_dialog3.findViewById(R.id.tv_clean_dialog);
        tv_cancel_order = (TextView) clean_dialog3.findViewById(R.id.tv_cancel_order);


        mIvServiceXu.setOnClickListener(this);
        mIvSendMail.setOnClickListener(this);
        ivAddFriend.setOnClickListener(this);
        iv_order_state2.setOnClickListener(this);
        iv_order_state3.setOnClickListener(this);

        //服务结果
        mServicelistview = (HomeListView) findViewById(R.id.servicelistview);
        //服务确认
        mLlServiceQuerenLl = (LinearLayout) findViewById(R.id.ll_service_queren_ll);
        //退款金额
        mTvTuikuan = (TextView) findViewById(R.id.tv_tuikuan);

        mTuikuanCLl = (LinearLayout) findViewById(R.id.tuikuanC_ll);
        mTvLayerTuikuan = (TextView) findViewById(R.id.tv_layer_tuikuan);
        mTuikuanLl = (LinearLayout) findViewById(R.id.tuikuan_ll);
        //删除订单
        mBtnDelect = (Button) findViewById(R.id.btn_delect);
        call_oktime = (TextView) findViewById(R.id.call_oktime);

        mBtnDelect.setOnClickListener(this);
        //找律师
        mZhidianLl = (LinearLayout) findViewById(R.id.zhidian_ll);
        //数字
        edittext_size = (TextView) findViewById(R.id.edittext_size);
        ll_no_layer = (LinearLayout) findViewById(R.id.ll_no_layer);
        mRbAttitude = (RatingBarView) findViewById(R.id.rb_attitude);
        mRbEfficiency = (RatingBarView) findViewById(R.id.rb_efficiency);
        mRbQuality = (RatingBarView) findViewById(R.id.rb_quality);
        mServiceeditext = (EditText) findViewById(R.id.serviceeditext);
        ll_sqtk = (LinearLayout) findViewById(R.id.ll_sqtk);
        view_ll = findViewById(R.id.view_ll);
        txt_handler_order = (TextView) findViewById(R.id.txt_handler_order);
        ll_order_cancel = (LinearLayout) findViewById(R.id.ll_order_cancel);
        txt_quxiao = (TextView) findViewById(R.id.txt_quxiao);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        tv_order_cause = (TextView) findViewById(R.id.tv_order_cause);
        tv_order_price = (TextView) findViewById(R.id.tv_order_price);
        ll_pay_detail = (LinearLayout) findViewById(R.id.ll_pay_detail);
        iv_pay_detail = (ImageView) findViewById(R.id.iv_pay_detail);
        iv_pay_detail.setOnClickListener(this);

        txt_handler_order.setOnClickListener(this);
        // The stars start at 5 to match the default counts, and the three changeText calls prefill
        // the evaluation text for that rating.
        mRbAttitude.setStar(5, false);
        mRbEfficiency.setStar(5, false);
        mRbQuality.setStar(5, false);

        changeText(2, attitudeCount);
        changeText(1, efficiencyCount);

        changeText(3, qualityCount);

        // Each rating change stores the new count and rebuilds the evaluation text; kind 1 is
        // efficiency, 2 attitude and 3 quality.
        mRbAttitude.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object sender, int rating) {
                attitudeCount = rating;
                changeText(2, attitudeCount);
            }
        });
        mRbEfficiency.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object sender, int rating) {
                efficiencyCount = rating;
                changeText(1, efficiencyCount);
            }
        });
        mRbQuality.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object sender, int rating) {
                qualityCount = rating;
                changeText(3, qualityCount);

            }
        });
        // Colours only the "取消订单" part of the existing link text blue.
        txt_quxiao.setText(SpannUtil.indexOfColor(txt_quxiao.getText().toString(), "取消订单", "#32b9e2"));
        txt_quxiao.setOnClickListener(this);
        // Lets the scroll view take focus before its children, so the evaluation EditText does not
        // grab focus when the page opens.
        scrollview.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollview.setFocusable(true);
        scrollview.setFocusableInTouchMode(true);

        mServiceeditext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Live counter shown as "n/500". The LengthFilter below stops input past 500
                // characters, while submit rejects text longer than 250.
                int i = mServiceeditext.getText().length();
                edittext_size.setText(i + "/500");

            }
        });

        mServiceeditext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});

        mRbEfficiency2 = (RatingBarView) findViewById(R.id.rb_efficiency2);
        mRbAttitude2 = (RatingBarView) findViewById(R.id.rb_attitude2);
        mRbQuality2 = (RatingBarView) findViewById(R.id.rb_quality2);

        mTvEvaluate = (TextView) findViewById(R.id.tv_evaluate);
        mTvLayerEvaluate = (TextView) findViewById(R.id.tv_layer_evaluate);
        lvshi_huifu_tv = (TextView) findViewById(R.id.lvshi_huifu_tv);
        mYouhuifuLl = (LinearLayout) findViewById(R.id.youhuifu_ll);

        mServiceeditext = (EditText) findViewById(R.id.serviceeditext);
        pingjia_neirong = (LinearLayout) findViewById(R.id.pingjia_neirong);

        // Display-only bars for an existing appraisal; the user cannot change them.
        mRbEfficiency2.setClickable(false);
        mRbAttitude2.setClickable(false);
        mRbQuality2.setClickable(false);
        tv_cancel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_dialog2.dismiss();
            }
        });

        tv_clean2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One confirm button serves three prompts: dialog_type 1 cancels the order, 2
                // re-matches a lawyer, and any other value submits the confirmation with its
                // rating.
                if (dialog_type == 1) {
                    new_dialog2.dismiss();
                    getCancelOrder();
                } else if (dialog_type == 2) {
                    new_dialog2.dismiss();
                    getMathLawyer();
                } else {
                    new_dialog2.dismiss();
                    submit();
                }

            }
        });

        tv_cancel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_dialog3.dismiss();
            }
        });

        // The re-match prompt has two actions: tv_clean3 requests a new lawyer and tv_cancel_order
        // cancels the order; both close the dialog first.
        tv_clean3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_dialog3.dismiss();
                getMathLawyer();
            }
        });
        tv_cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_dialog3.dismiss();
                getCancelOrder();
            }
        });
    }

    /**
     * Plays or stops the customer's voice message. An empty record path does nothing. Each tap
     * reloads the animation drawable, then stops playback if it is running, or otherwise starts it
     * from URL_AUDIO_OUT plus the path. The listener resets the icon and label when onStop reports
     * 0.
     */
    private void playAudio() {
        if (TextUtils.isEmpty(detaild.getRecordPath())) {
            //文件为空
        } else {


            if (null == mPlayerUtil) {
                initPlayer();
            }
            String url = UrlUtils.URL_AUDIO_OUT + detaild.getRecordPath();
            yuyintiao.setImageResource(R.drawable.button_play_animation);
            final AnimationDrawable animationDrawable = (AnimationDrawable) yuyintiao.getDrawable();

            if (mPlayerUtil.isPlaying()) {//如果播放着就停止
                mPlayerUtil.stopPlay();
                animationDrawable.stop();
                kehuwen_tv_state.setText("语音留言");
                yuyintiao.setImageResource(R.drawable.yuyintiao3);
            } else {
                if (!TextUtils.isEmpty(url) && !mPlayerUtil.isPlaying()) {
                    kehuwen_tv_state.setText("正在播放");
                    mPlayerUtil.startPlay(url);
                    animationDrawable.start();
                    mPlayerUtil.setMediaPlayerListener(mPlayerUtil.new OnPlayEventListener() {
                        @Override
                        public void onPrepared(int audioLength) {

                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onStop(int mp) {
                            if (mp == 0) {
                                animationDrawable.stop();
                                yuyintiao.setImageResource(R.drawable.yuyintiao3);
                                kehuwen_tv_state.setText("语音留言");
                            }
                        }
                    });
                }
            }
        }
    }

    private void initPlayer() {
        mPlayerUtil = AudioUtils.getMediaPlayUtil();
    }


    /**
     * Sentence fragments that changeText joins into the default evaluation text.
     */
    private String serviceText = "";
    private String attitudeText = "";
    private String efficiencyText = "";
    private String qualityText = "";

    /**
     * Current star counts sent with the evaluation as "a", "e" and "q"; they start at 5 to match
     * the initial bars.
     */
    private int attitudeCount = 5;
    private int efficiencyCount = 5;
    private int qualityCount = 5;

    //平均数
    private void changeText(int kind, int number) {

        if (number == 5) {
            if (kind == 1) {
                efficiencyText = "服务高效，";
            } else if (kind == 2) {
                attitudeText = "态度非常好，";
            } else {
                qualityText = "特别专业，";
            }
        } else if (number == 4) {
            if (kind == 1) {
                efficiencyText = "服务较快，";
            } else if (kind == 2) {
                attitudeText = "态度良好，";
            } else {
                qualityText = "比较专业，";
            }
        } else if (number == 3 || number == 2) {
            if (kind == 1) {
                efficiencyText = "服务稍慢，";
            } else if (kind == 2) {
                attitudeText = "态度一般，";
            } else {
                qualityText = "解答还可以，";
            }
        } else {
            if (kind == 1) {
                efficiencyText = "服务不够及时，";
            } else if (kind == 2) {
                attitudeText = "态度不好，";
            } else {
                qualityText = "解答很模糊，";
            }
        }
        // Division by 3 in double keeps the fraction: a total of 10 gives 3.333, not 3.
        double total = efficiencyCount + qualityCount + attitudeCount;
        double av = total / 3;
        if (av >= 4.5 && av <= 5.0) {
            serviceText = "强烈推荐！";
        } else if (av >= 3.5 && av <= 4.4) {
            serviceText = "为你点赞！";
        } else if (av >= 2.0 && av <= 3.4) {
            serviceText = "谢谢您。";
        } else {
            serviceText = "整体不满意。";
        }

        mServiceeditext.setText(efficiencyText + attitudeText + qualityText + serviceText);
        mServiceeditext.setSelection(mServiceeditext.getText().length());//将光标移至文字末尾
    }

    //申请退款按钮判断
    public void toShowRefundClick(View view) {
        if (detaild != null) {
            Intent intent = new Intent(this, ToApplyForARefundActivity.class);

            intent.putExtra("orderNo", detaild.getOrder().getId());
            intent.putExtra("isVip", isVip);
            startActivity(intent);
        }

    }

    /**
     * Selects the prompt text and the confirm action of new_dialog2; it must be set before
     * showNewDialog is called.
     */
    private int dialog_type = 1;

    /**
     * Fills the shared dialog's texts for the current dialog_type, then shows it non-cancelable
     * with the given view as content. Only type 3 sets the "温馨提示" title.
     */
    private void showNewDialog(View view) {
        if (dialog_type == 1) {
            tv_clean_dialog2.setText("您是否确定取消该订单?");
            tv_clean2.setText("确定");
            tv_cancel2.setText("关闭");
        } else if (dialog_type == 2) {
            tv_clean_dialog2.setText("改为智能匹配律师后，系统将通过大数据算法为您匹配服务律师，平台将律师将火速接单、及时提供服务。\n是否确定改为“智能匹配律师”？");
            tv_clean2.setText("确定");
            tv_cancel2.setText("取消");
        } else {
            tv_clean_dialog2.setText("“确认服务”视为律师已完成本订单中的服务且双方之间无争议，本次服务结束，系统将自动向律师划转服务费用。");
            tv_clean2.setText("确定");
            tv_cancel2.setText("取消");
            tishi.setText("温馨提示");
        }
        new_dialog2.setCancelable(false);
        new_dialog2.show();
        new_dialog2.getWindow().setContentView(view);
    }

    //取消订单
    private void showCancelOrderDialog(View view) {
        tv_clean_dialog3.setText("如果您选择的律师迟迟未接单且无法取得联系，您可以更换为“智能匹配律师”，系统将通过大数据算法为您匹配服务律师，平台将律师将火速接单、及时提供服务。");
        new_dialog3.setCancelable(false);
        new_dialog3.show();
        new_dialog3.getWindow().setContentView(view);
    }

    /**
     * Submits the confirmation with the three ratings and the trimmed evaluation text. Text longer
     * than 250 characters is rejected with a toast. On "s" true the page reloads, and on failure a
     * toast is shown.
     */
    private void submit() {
        orderTitle = mServiceeditext.getText().toString().trim();
        if (orderTitle.length() > 250) {
            showToast("您的评价对服务方很重要,请您及时填写（必填，0至250个字）", 2500);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            map.put("orderNo", orderNo);
            map.put("a", attitudeCount);
            map.put("e", efficiencyCount);
            map.put("q", qualityCount);
            map.put("ct", orderTitle);
            OrderDao.orderConfirmServer(new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) throws Exception {
                    JSONObject jsonObject = new JSONObject(result.getData());

                    boolean s = jsonObject.optBoolean("s");
                    if (s) {
                        requestdata();
                        showToast("评价成功");
                    } else {
                        showToast("评价失败");
                    }
                }

                @Override
                public void onError(Result<String> result) {
                    showToast("评价失败");
                }
            }, map, "OSS");

        }


    }

    //取消订单
    private void getCancelOrder() {
        showLoading();
        RequestParams params = new RequestParams();
        params.put("id", detaild.getId());
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("refundMoney", detaild.getOrder().getTotalCost() / 100);
        params.put("cash", detaild.getOrder().getTotalCost() / 100);
        cn.welnotor.android.lawyerletter.dao.OrderDao.getCancelOrder(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {

                    JSONObject jsonObject = new JSONObject(result.getData());
                    boolean s = jsonObject.optBoolean("s");
                    String m = jsonObject.optString("m");
                    if (s) {
                        requestdata();
                    } else {
                        if (m.equals("在您操作前，订单已发生了变化，请您重新操作。")) {
                            showConfirmDialog(0, "提示", m,
                                    "知道了", new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            requestdata();

                                        }
                                    });
                        } else {
                            showToast(m);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Result<String> result) {
                showToast("服务器繁忙，请稍后重试。。。");

            }
        }, params);
        cancelLoading();
    }

    //找新律师
    private void getMathLawyer() {
        showLoading();
        RequestParams params = new RequestParams();
        params.put("orderId", detaild.getId());
        params.put("lawyerId", detailBean1.getLawyerYellowPageVo().getLawyerInfoVo().getLawyerId());
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        cn.welnotor.android.lawyerletter.dao.OrderDao.getMathingLawyer(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    boolean s = jsonObject.optBoolean("s");
                    if (s) {
                        requestdata();
                    } else {
                        String m = jsonObject.optString("m");
                        showToast(m);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Result<String> result) {
                showToast("服务器繁忙，请稍后重试。。。");
            }
        }, params);
        cancelLoading();
    }


    /**
     * Adapter for the lawyer's submitted service results. Count and items come straight from
     * lawyarServiceList, so it reflects whatever list the latest orderstate stored.
     */
    class LawyerServiceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return lawyarServiceList.size();
        }

        @Override
        public Object getItem(int i) {
            return lawyarServiceList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses rows through a ViewHolderG stored in the view tag. Each row shows the submit time
         * and content, and a nested file list appears only when the entry has files. Tapping a
         * file opens ServiceResultsActivity for the same row's entry.
         */
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolderG holder;
            if (view == null) {
                view = View.inflate(OneServiceOrderDetialAcrivity.this, R.layout.one_service_lawyer_item, null);
                holder = new ViewHolderG();
                holder.submit_time_tv = (TextView) view.findViewById(R.id.submit_time_tv);
                holder.submit_content_tv = (TextView) view.findViewById(R.id.submit_content_tv);
                holder.item_servicelistview = (HomeListView) view.findViewById(R.id.item_servicelistview);
                view.setTag(holder);
            } else {
                holder = (ViewHolderG) view.getTag();
            }
            String serviceEndTime = "";
            if (detaild.getCreateTime() != 0) {
                serviceEndTime = DateUtil.getConsultTime(lawyarServiceList.get(position).getCreateTime());
            }
            holder.submit_time_tv.setText(serviceEndTime + "   提交");
            holder.submit_content_tv.setText(lawyarServiceList.get(position).getContent());
            final List<OneServiceDetailBean.FileVoBean> lawyerFileVoList = lawyarServiceList.get(position).getLawyerFileVoList();

            if (lawyerFileVoList != null) {
                if (lawyerFileVoList.size() > 0) {
                    holder.item_servicelistview.setVisibility(View.VISIBLE);
                    holder.item_servicelistview.setFocusable(false);
                    FileAdapter adapter = new FileAdapter(lawyerFileVoList, OneServiceOrderDetialAcrivity.this);
                    holder.item_servicelistview.setAdapter(adapter);

                    holder.item_servicelistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent(OneServiceOrderDetialAcrivity.this, ServiceResultsActivity.class);
                            intent.putExtra("laywerservice", detaild.getLawyarServiceList().get(position));
                            startActivity(intent);
                        }
                    });

                } else {
                    holder.item_servicelistview.setVisibility(View.GONE);
                }
            } else {
                holder.item_servicelistview.setVisibility(View.GONE);
            }
            return view;

        }

        /**
         * Caches the row's child views so recycled rows skip findViewById.
         */
        class ViewHolderG {
            private HomeListView item_servicelistview;
            private TextView submit_time_tv, submit_content_tv;
        }

    }

}
