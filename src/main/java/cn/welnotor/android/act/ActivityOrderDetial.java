/*
 * Shows the detail screen for one order. It reads the order number from the launching intent, asks
 * OrderDao for the order and parses the reply into a DetailD kept in detaild. orderstate then
 * switches on the state id to fill the header fields, to show or hide the bidding-time, price and
 * pay-time rows, and to swap state-specific views into centerlinear and tishiyulinear.
 * OrderTypeState writes the type label that initdata later matches on to choose the
 * demand-information view. requestdata binds the view fields and init attaches click handlers, in
 * that order; both run again in onRestart, and a local ORDERPAY broadcast closes the screen.
 */
package cn.welnotor.android.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.welnotor.android.R;
import cn.welnotor.android.act.xin.Zhengyichuli;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.entity.xin.DetailD;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.BackPayCall;
import cn.welnotor.android.view.DeleteOrderListLawyer;
import cn.welnotor.android.view.OrderAllNearService;
import cn.welnotor.android.view.OrderHtdz;
import cn.welnotor.android.view.OrderLinearCenter;
import cn.welnotor.android.view.OrderPhoneAsk;
import cn.welnotor.android.view.OrderShenheView;
import cn.welnotor.android.view.Order_NullOrder;
import cn.welnotor.android.view.Order_complet;
import cn.welnotor.android.view.Order_end;
import cn.welnotor.android.view.Order_stateListLinear;
import cn.welnotor.android.view.order.OrderInfoArmJingbiao;
import cn.welnotor.android.view.order.OrderInfoArmokservice;
import cn.welnotor.android.view.order.OrderInfoArmtuikuan;
import cn.welnotor.android.view.order.OrderInfoArmxuanding;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;

/**
 * Uses the title bar and content area of BaseTitleActivity; after a load, every render method
 * reads the same detaild object.
 */
public class ActivityOrderDetial extends BaseTitleActivity {

    /**
     * Read from the launching intent in requestdata. waitlawyerwin, deleteorder and orderend pass
     * this value to their views, while the other builders use the number stored inside detaild.
     */
    private String                          orderNo;
    /**
     * Null until a response with data parses, and replaced whenever a later load succeeds; the
     * click handlers that read it assume it is set.
     */
    private DetailD                         detaild;
    private TextView                        tv_order_type, tv_order_name;                                                                                     // 订单类型，订单显示一句标题
    private RelativeLayout                  xuqiuxinxirelativelayout, orderstaterelativelayout;                                                               // 需求信息整个点击框，动态信息框
    private LinearLayout                    xuqiuxinxi, centerlinear, tishiyulinear, dingdandongtai, jingbiaoshijian, dingdanjiage, ll_paytime;                // 需求信息内容，中部显示信息，提示语信息，动态信息点击展开关闭伸缩的框，竞标时间栏，订单价格栏，付款时间栏。
    private CheckBox                        orderinfo_xuqiuinfo_open_img, dingdandongtaicheckbox;                                                             // 需求信息后面的三角图标;动态信息后面的图片
    private TextView                        orderinfo_xuqiuinfo_open, tv_rest_rsponse_time;                                                                   // 需求信息最后展开与关闭 ; 提交信息时间
    private TextView                        sendmail, jingbiaoprice, ordername, tv_jingbiao_time, tv_create_no, tv_order_state, tv_pay_time, dongtaitext;     // 发送站内信;订单竞标报价，订单创建委托人，订单竞标时间，订单编号，订单状态，付款时间，订单动态点击变成收起与展开时的文字
    private ImageView                       iv_comm;
    private TextView                        zhengyichuli;                                                                                                     // 订单争议处理
    /**
     * Twenty days in milliseconds: 20 × 24 × 3600 × 1000 = 1,728,000,000. This still fits in an
     * int (max 2,147,483,647) before it widens to long, so the product does not overflow. Added to
     * the creation time, it gives the bidding deadline shown in states 31 and 32.
     */
    private long                            responsetime = 20 * 24 * 3600 * 1000;
    private ScrollView                      detailscrollview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("订单详情");
        setContentLayout(R.layout.activity_ordersdetial);
        // requestdata binds every view field that init uses, so it must come first; swapping these
        // calls would make init set listeners on null fields.
        requestdata();
        init();
        // Registered once per activity instance, which matches the single unregister in onDestroy;
        // onRestart does not register again.
        register();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back reloads the order and rebinds the views. Calling init again replaces each
        // click listener, so both expand/collapse counters start again at 1.
        requestdata();
        init();
    }

    /**
     * Kept so onDestroy can unregister the same instance; reset to null afterwards.
     */
    private MyReceiver1 mReceiver;

    /**
     * Registers through LocalBroadcastManager, so only ORDERPAY broadcasts sent through this app's
     * local manager reach MyReceiver1.
     */
    private void register() {
        LocalBroadcastManager mBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("ORDERPAY");
        mReceiver = new MyReceiver1();
        mBroadcastManager.registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // The null check and the reset let this block unregister at most once per registration.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Binds all view fields, then loads the order named by the orderNo extra. The order-number
     * toast appears only when the extra is missing (null). An empty string is not equal to null
     * under TextUtils.equals, so it goes on to the request, but without an orderNo parameter. With
     * no network, the same server-busy toast is shown as for a failed request.
     */
    private void requestdata() {
        orderinfo_xuqiuinfo_open_img =  (CheckBox) findViewById(R.id.orderinfo_xuqiuinfo_open_img);
        dingdandongtaicheckbox =  (CheckBox) findViewById(R.id.dingdandongtaicheckbox);
        iv_comm = (ImageView) findViewById(R.id.iv_comm);
        xuqiuxinxi = (LinearLayout) findViewById(R.id.xuqiuxinxi);
        detailscrollview = (ScrollView) findViewById(R.id.detailscrollview);
        dingdandongtai = (LinearLayout) findViewById(R.id.dingdandongtai);  // 订单动态
        tv_order_type = (TextView) findViewById(R.id.tv_order_type);
        tv_order_name = (TextView) findViewById(R.id.tv_order_name);
        jingbiaoprice = (TextView) findViewById(R.id.jingbiaoprice);
        sendmail = (TextView) findViewById(R.id.sendmail);
        ordername = (TextView) findViewById(R.id.ordername);
        tv_jingbiao_time = (TextView) findViewById(R.id.tv_jingbiao_time);
        xuqiuxinxirelativelayout = (RelativeLayout) findViewById(R.id.xuqiuxinxirelativelayout); // 需求信息整个模块
        orderstaterelativelayout = (RelativeLayout) findViewById(R.id.orderstaterelativelayout);
        tv_rest_rsponse_time = (TextView) findViewById(R.id.tv_rest_rsponse_time);
        tv_create_no = (TextView) findViewById(R.id.tv_create_no);
        tv_order_state = (TextView) findViewById(R.id.tv_order_state);
        tv_pay_time = (TextView) findViewById(R.id.tv_pay_time);
        zhengyichuli = (TextView) findViewById(R.id.zhengyichuli);
        centerlinear = (LinearLayout) findViewById(R.id.centerlinear);
        tishiyulinear = (LinearLayout) findViewById(R.id.tishilinear);
        jingbiaoshijian = (LinearLayout) findViewById(R.id.jingbiaoshijian);
        dingdanjiage = (LinearLayout) findViewById(R.id.dingdanjiage);
        ll_paytime = (LinearLayout) findViewById(R.id.ll_paytime);
        orderinfo_xuqiuinfo_open = (TextView) findViewById(R.id.orderinfo_xuqiuinfo_open);
        dongtaitext = (TextView) findViewById(R.id.dongtaitext);
        orderNo = getIntent().getStringExtra("orderNo");
        if (TextUtils.equals(null, orderNo)) {
            showToast("订单号为空");
        } else if (isNetworkAvailable()) {
            Map<String, Object> map = new HashMap<>();
            if (!TextUtils.isEmpty(orderNo)) {
                map.put("orderNo", orderNo);
            }
            // The current user's token goes in under key k; this needs a logged-in user entity.
            map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            // The loading indicator shown here is cancelled in both callbacks.
            showLoading();
            OrderDao.OrderDetail(new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) {
                    // The loading indicator is cancelled on every response; the detail is parsed
                    // only when the data is non-empty.
                    cancelLoading();
                    if (!TextUtils.isEmpty(result.getData())) {
                        try {
                            // Parsing and both render steps share one try. If orderstate throws,
                            // for example when a state helper reads the first service lawyer from
                            // an empty list, the error is printed and the rest is skipped,
                            // including orderliststate. orderstate runs first so that the type
                            // label is set before the views that depend on it are built.
                            detaild = GsonUtil.fromJson(result.getData(), DetailD.class);
                            orderstate();
                            orderliststate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Result<String> result) {
                    cancelLoading();
                    showToast("服务器繁忙，请稍后重试。。。");
                }
            }, map);
        } else {
            showToast("服务器繁忙，请稍后重试。。。");
        }
    }

    /**
     * Fills the header and the state-specific sections from detaild. A state id of 0 skips the
     * switch, and so does any id without a case. Those orders get no header text, and
     * OrderTypeState is not called for them. showXuqiu still runs afterwards for every state and
     * rebuilds the demand view from whatever tv_order_type currently shows.
     */
    private void orderstate() {
        if (detaild.getD().getStateId() != 0) {
            switch (detaild.getD().getStateId()) {
                case 31:    // 待选中[竞标开始]:31
                    tv_order_state.setText("尚待律师竞标");
                    tv_create_no.setText(detaild.getD().getOrderNo());
                    tv_order_name.setText(detaild.getD().getOrderTitle());
                    tv_rest_rsponse_time.setText(DateUtil.parserTimeLongToString(detaild.getD().getCreateTime()));
                    // Deadline equals creation time plus responsetime. For example, a createTime
                    // of 1,000,000,000,000 ms gives 1,001,728,000,000 ms, which is twenty days
                    // later.
                    long l = detaild.getD().getCreateTime() + responsetime;
                    tv_jingbiao_time.setText(DateUtil.parserTimeLongToString(l) + "  届满");
                    // Only this state fills ordername with the client's name. The send-mail
                    // handler forwards that text, so in other states it carries whatever the
                    // layout or an earlier load left there.
                    ordername.setText(detaild.getD().getUserName());
                    waitlawyerwin();
                    // Row visibility by state: bidding time shows only in 31 and 32; price and pay
                    // time show in 36 to 41; all three are hidden in 33 and 42.
                    jingbiaoshijian.setVisibility(View.VISIBLE);
                    dingdanjiage.setVisibility(View.GONE);
                    ll_paytime.setVisibility(View.GONE);
                    // initdata reads tv_order_type, so it has to follow OrderTypeState. In the
                    // other states the same build happens through showXuqiu after the switch.
                    OrderTypeState();
                    initdata();
                    break;
                case 32: // 待选定付款[竞标截止]:32
                    tv_order_state.setText("尚待选定付款");
                    tv_create_no.setText(detaild.getD().getOrderNo());
                    tv_order_name.setText(detaild.getD().getOrderTitle());
                    tv_rest_rsponse_time.setText(DateUtil.parserTimeLongToString(detaild.getD().getCreateTime()));
                    long l2 = detaild.getD().getCreateTime() + responsetime;
                    tv_jingbiao_time.setText(DateUtil.parserTimeLongToString(l2) + "  届满");
                    // Lists the bidding lawyers for selection; it uses the same deadline
                    // arithmetic as state 31.
                    waitchoicepay();
                    jingbiaoshijian.setVisibility(View.VISIBLE);
                    dingdanjiage.setVisibility(View.GONE);
                    ll_paytime.setVisibility(View.GONE);
                    OrderTypeState();
                    break;
                case 33: // 订单撤销[委托人撤销]:33
                     tv_order_state.setText("客户已撤销该订单");
                    tv_create_no.setText(detaild.getD().getOrderNo());
                    tv_order_name.setText(detaild.getD().getOrderTitle());
                    tv_rest_rsponse_time.setText(DateUtil.parserTimeLongToString(detaild.getD().getCreateTime()));
                    // A client cancellation shows the non-serving lawyers view, which it shares
                    // with state 42.
                    deleteorder();
                    jingbiaoshijian.setVisibility(View.GONE);
                    dingdanjiage.setVisibility(View.GONE);
                    ll_paytime.setVisibility(View.GONE);
                    OrderTypeState();
                   break;
                case 36: // 服务中:36
                    tv_order_state.setText("服务中");
                    tv_create_no.setText(detaild.getD().getOrderNo());
                    tv_order_name.setText(detaild.getD().getOrderTitle());
                    tv_rest_rsponse_time.setText(DateUtil.parserTimeLongToString(detaild.getD().getCreateTime()));
                    // The stored lawyer price is divided by 100 before the 元 suffix is added.
                    // States 36 to 41 repeat this line and the pay-time line.
                    jingbiaoprice.setText(detaild.getD().getCurrLawyerPrice() / 100 + "元");
                    tv_pay_time.setText(DateUtil.parserTimeLongToString(detaild.getD().getPayTime()));
                    // serviceorder and the other builders for states 36, 37, 38 and 40 read index
                    // 0 of getServiceLawyers, so these states expect at least one service lawyer.
                    serviceorder();
                    jingbiaoshijian.setVisibility(View.GONE);
                    dingdanjiage.setVisibility(View.VISIBLE);
                    ll_paytime.setVisibility(View.VISIBLE);
                    OrderTypeState();
                    break;
                case 37: // 服务完成[委托人确认]:37
                    tv_order_state.setText("服务完成,尚待确认");
                    tv_create_no.setText(detaild.getD().getOrderNo());
                    tv_order_name.setText(detaild.getD().getOrderTitle());
                    jingbiaoprice.setText(detaild.getD().getCurrLawyerPrice() / 100 + "元");
                    tv_pay_time.setText(DateUtil.parserTimeLongToString(detaild.getD().getPayTime()));
                    tv_rest_rsponse_time.setText(DateUtil.parserTimeLongToString(detaild.getD().getCreateTime()));
                    servicecompleted();
                    jingbiaoshijian.setVisibility(View.GONE);
                    dingdanjiage.setVisibility(View.VISIBLE);
                    ll_paytime.setVisibility(View.VISIBLE);
                    OrderTypeState();
                    break;
                case 38: // 平台调处中[管理员接单]:38
                    tv_order_state.setText("平台调处中");
                    tv_create_no.setText(detaild.getD().getOrderNo());
                    tv_order_name.setText(detaild.getD().getOrderTitle());
                    tv_rest_rsponse_time.setText(DateUtil.parserTimeLongToString(detaild.getD().getCreateTime()));
                    jingbiaoprice.setText(detaild.getD().getCurrLawyerPrice() / 100 + "元");
                    tv_pay_time.setText(DateUtil.parserTimeLongToString(detaild.getD().getPayTime()));
                    // Disputed orders use the service view with its button hidden and show the
                    // affirm-time hint in mode 2.
                    servingceorder();
                    jingbiaoshijian.setVisibility(View.GONE);
                    dingdanjiage.setVisibility(View.VISIBLE);
                    ll_paytime.setVisibility(View.VISIBLE);
                    OrderTypeState();
                    break;
                case 39: // 订单结束[委托人评价]:39
                    tv_order_state.setText("订单结束");
                    tv_create_no.setText(detaild.getD().getOrderNo());
                    tv_order_name.setText(detaild.getD().getOrderTitle());
                    tv_rest_rsponse_time.setText(DateUtil.parserTimeLongToString(detaild.getD().getCreateTime()));
                    jingbiaoprice.setText(detaild.getD().getCurrLawyerPrice() / 100 + "元");
                    tv_pay_time.setText(DateUtil.parserTimeLongToString(detaild.getD().getPayTime()));
                    // A finished order shows the appraisal view, or the empty-appraisal variant
                    // when there is none.
                    orderend();
                    jingbiaoshijian.setVisibility(View.GONE);
                    dingdanjiage.setVisibility(View.VISIBLE);
                    ll_paytime.setVisibility(View.VISIBLE);
                    OrderTypeState();
                    break;
                case 40: // 退款申请中[委托人申请]:40
                    tv_order_state.setText("退款申请中");
                    tv_create_no.setText(detaild.getD().getOrderNo());
                    tv_order_name.setText(detaild.getD().getOrderTitle());
                    tv_rest_rsponse_time.setText(DateUtil.parserTimeLongToString(detaild.getD().getCreateTime()));
                    jingbiaoprice.setText(detaild.getD().getCurrLawyerPrice() / 100 + "元");
                    tv_pay_time.setText(DateUtil.parserTimeLongToString(detaild.getD().getPayTime()));
                    // The refund request uses mode 1 of the hint view, timed by the refund time
                    // instead of the affirm time.
                    questbackpay();
                    jingbiaoshijian.setVisibility(View.GONE);
                    dingdanjiage.setVisibility(View.VISIBLE);
                    ll_paytime.setVisibility(View.VISIBLE);
                    OrderTypeState();
                    break;
                case 41: // 退款协商中[查看退款明细]:41
                    tv_order_state.setText("退款协商中");
                    tv_create_no.setText(detaild.getD().getOrderNo());
                    tv_order_name.setText(detaild.getD().getOrderTitle());
                    jingbiaoprice.setText(detaild.getD().getCurrLawyerPrice() / 100 + "元");
                    tv_pay_time.setText(DateUtil.parserTimeLongToString(detaild.getD().getPayTime()));
                    tv_rest_rsponse_time.setText(DateUtil.parserTimeLongToString(detaild.getD().getCreateTime()));
                    // Refund negotiation shows BackPayCall, whose amount is the first service
                    // lawyer's cost.
                    backpaycall();
                    jingbiaoshijian.setVisibility(View.GONE);
                    dingdanjiage.setVisibility(View.VISIBLE);
                    ll_paytime.setVisibility(View.VISIBLE);
                    OrderTypeState();
                    break;
                case 42: // 订单流标[无报价]:42
                    tv_order_state.setText("订单流标");
                    tv_create_no.setText(detaild.getD().getOrderNo());
                    tv_order_name.setText(detaild.getD().getOrderTitle());
                    tv_rest_rsponse_time.setText(DateUtil.parserTimeLongToString(detaild.getD().getCreateTime()));
                    // An order that expired with no offers reuses the same deleteorder view as a
                    // client cancellation.
                    deleteorder();
                    jingbiaoshijian.setVisibility(View.GONE);
                    dingdanjiage.setVisibility(View.GONE);
                    ll_paytime.setVisibility(View.GONE);
                    OrderTypeState();
                    break;
                default:
                    break;
            }
        }
        // Runs after every branch, including skipped states, so the demand box ends up expanded
        // with its toggle label set to 收起.
        showXuqiu();
    }

    /**
     * Attaches the click handlers. Inside the handlers, the chat, mail and dispute actions read
     * detaild; only the dispute handler checks that it has loaded.
     */
    private void init() {
        // Both arrows are made non-clickable so their checked state changes only through the row
        // handlers below, which keeps each arrow in step with its section.
        orderinfo_xuqiuinfo_open_img.setClickable(false);
        dingdandongtaicheckbox.setClickable(false);
        xuqiuxinxirelativelayout.setOnClickListener(new View.OnClickListener() {
            // Starts at 1 because the demand section starts expanded. The first tap makes it 2
            // (even) and collapses the section; the second makes it 3 (odd) and expands it,
            // rebuilding the content through showXuqiu.
            int clickCount = 1;

            @Override
            public void onClick(View v) {
                clickCount++;
                if (clickCount % 2 == 0) {
                    xuqiuxinxi.setVisibility(View.GONE);
                    orderinfo_xuqiuinfo_open.setText("展开");
                    orderinfo_xuqiuinfo_open_img.setChecked(false);
                } else {
                    showXuqiu();
                    orderinfo_xuqiuinfo_open_img.setChecked(true);
                }
            }
        });
        orderstaterelativelayout.setOnClickListener(new View.OnClickListener() {
            // Same parity scheme for the dynamics box: the first tap (2) hides it, and the second
            // (3) shows it and rebuilds it.
            int clickCount = 1;

            @Override
            public void onClick(View v) {
                clickCount++;
                if (clickCount % 2 == 0) {
                    dingdandongtai.setVisibility(View.GONE);
                    dongtaitext.setText("展开");
                    dingdandongtaicheckbox.setChecked(false);
                } else {
                    dingdandongtai.setVisibility(View.VISIBLE);
                    dingdandongtaicheckbox.setChecked(true);
                    // The list is rebuilt from detaild, then the static
                    // Order_stateListLinear.initdata is called, then the label changes to 收起.
                    orderliststate();
                    Order_stateListLinear.initdata();
                    dongtaitext.setText("收起");
                }
            }
        });
        zhengyichuli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until detaild is loaded with at least one service lawyer. The
                // price passed on is the first service lawyer's cost.
                if (detaild == null || detaild.getD() == null || detaild.getD().getServiceLawyers() == null
                        || detaild.getD().getServiceLawyers().isEmpty()) {
                    return;
                }
                Intent intent = new Intent(ActivityOrderDetial.this, Zhengyichuli.class);
                intent.putExtra("orderNo", detaild.getD().getOrderNo());
                intent.putExtra("currLawyerPrice", detaild.getD().getServiceLawyers().get(0).getLawyerCost());
                startActivity(intent);
            }
        });
        sendmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users open the message composer with mailId 0, the name currently in
                // ordername and the order's typeId as the sender id; everyone else is sent to
                // login first.
                if (LoginManagerNew.getInstance().isLogin()) {
                    Intent intent = new Intent(ActivityOrderDetial.this, OwnHuntlawmailSendActivity.class);
                    intent.putExtra("mailId", 0L);
                    intent.putExtra("name", ordername.getText().toString());
                    intent.putExtra("fromUserId",detaild.getD().getTypeId());
                    startActivity(intent);
                } else {
                    IntentUtil.startLoginActivity(ActivityOrderDetial.this);
                }
            }
        });
        iv_comm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a RongIM private chat whose target id is the order's typeId turned into a
                // string, titled with the client's user name; this dereferences detaild without a
                // check.
                RongIM.getInstance().startPrivateChat(ActivityOrderDetial.this, detaild.getD().getTypeId()+"", detaild.getD().getUserName());
            }
        });
    }

    /**
     * 展开需求信息
     */
    private void showXuqiu() {
        // The content is rebuilt on every expand rather than kept from the last time.
        xuqiuxinxi.setVisibility(View.VISIBLE);
        initdata();
        orderinfo_xuqiuinfo_open.setText("收起");
    }

    /**
     * Picks the demand view by the Chinese label that OrderTypeState wrote, not by the raw type
     * code. A label that matches none of the five leaves xuqiuxinxi unchanged. A new order type
     * needs both a label in OrderTypeState and a matching branch here.
     */
    private void initdata() {
        if ("合同文书定制".equals(tv_order_type.getText())) {
            hetongdingzhi();
        } else if (tv_order_type.getText().equals("合同文书审核")) {
            hetongshenhe();
        } else if (tv_order_type.getText().equals("电话咨询服务")) {
            phonezixun();
        } else if (tv_order_type.getText().equals("企业全年服务")) {
            allnearservice();
        } else if (tv_order_type.getText().equals("委托律师")) {
            alltolawyer();
        }
    }
    /**
     * 展示订单动态列表
     */
    public void orderliststate() {
        // Clearing first keeps repeated calls from stacking lists; these come after each load, on
        // restart and on each expand. Before detaild loads, the box is simply left empty.
        dingdandongtai.removeAllViews();
        if(detaild != null && detaild.getD() != null){
            Order_stateListLinear order_stateListLinear = new Order_stateListLinear(ActivityOrderDetial.this, detaild.getD().getOrderDynamics());
            dingdandongtai.addView(order_stateListLinear);
        }
    }

    public void hetongdingzhi() {
        // Every demand builder clears xuqiuxinxi before adding, since showXuqiu calls initdata on
        // each expand.
        xuqiuxinxi.removeAllViews();
        OrderHtdz orderHtdz = new OrderHtdz(this);
        // The urgency type and the order text are passed together to the contract-drafting view.
        orderHtdz.isjiaji(detaild.getD().getUrgentTypeId(), detaild.getD().getOrderContent());
        xuqiuxinxi.addView(orderHtdz);
    }
    public void hetongshenhe() {
        xuqiuxinxi.removeAllViews();
        OrderShenheView orderShenheView = new OrderShenheView(this);
        // Only this builder checks getD for null; when the check fails, the empty view is still
        // added.
        if (detaild.getD() != null) {
            orderShenheView.getlist(detaild.getD().getFiles(), detaild.getD().isCdvShow(), detaild.getD().getPageNum());
            orderShenheView.setdetail(detaild.getD().getOrderContent(), detaild.getD().getUrgentTypeId());
        }
        xuqiuxinxi.addView(orderShenheView);
    }
    public void phonezixun() {
        xuqiuxinxi.removeAllViews();
        OrderPhoneAsk orderPhoneAsk = new OrderPhoneAsk(this);
        // A failure inside getdetail is printed, and the partly filled view is still added below.
        try {
            orderPhoneAsk.getdetail(detaild.getD().getOrderContent(), detaild.getD().getOrdTimeRanges());
        } catch (Exception e) {
            e.printStackTrace();
        }
        xuqiuxinxi.addView(orderPhoneAsk);
    }
    public void allnearservice() {
        xuqiuxinxi.removeAllViews();
        OrderAllNearService order_allyear = new OrderAllNearService(this);
        // The instructions take precedence; the order content is shown only when the instructions
        // are null or empty.
        if (!TextUtils.isEmpty(detaild.getD().getInstructions())) {
            order_allyear.seteditText(detaild.getD().getInstructions());
        } else {
            order_allyear.seteditText(detaild.getD().getOrderContent());
        }
        order_allyear.whoislinear(2);
        // setcall_oktime receives the whole order object; a failure there is printed and the
        // remaining setup continues.
        try {
            order_allyear.setcall_oktime(detaild.getD());
        } catch (Exception e) {
            e.printStackTrace();
        }
        order_allyear.setorderserviceitem(detaild.getD().getOrderServiceItemses());
        xuqiuxinxi.addView(order_allyear);
    }


    public void alltolawyer() {
        xuqiuxinxi.removeAllViews();
        OrderAllNearService orderAllNearService = new OrderAllNearService(this);
        // Reuses the annual-service view with whoislinear 3 and isproject 0 instead of 2, and
        // without the service-item list.
        orderAllNearService.whoislinear(3);
        orderAllNearService.isproject(0);
        try {
            orderAllNearService.seteditText(detaild.getD().getOrderContent());
            orderAllNearService.setcall_oktime(detaild.getD());
        } catch (Exception e) {
            e.printStackTrace();
        }
        xuqiuxinxi.addView(orderAllNearService);
    }

    /**
     * 刚生成待律师竞标的情况
     */
    public void waitlawyerwin() {
        // Shows the order-number view, built from the intent's orderNo, in the centre and the
        // bidding hint in the hint box.
        centerlinear.removeAllViews();
        Order_NullOrder order_NullOrder = new Order_NullOrder(ActivityOrderDetial.this);
        order_NullOrder.setorderno(orderNo);
        centerlinear.addView(order_NullOrder);
        tishiyulinear.removeAllViews();
        OrderInfoArmJingbiao orderInfoArmJingbiao = new OrderInfoArmJingbiao(ActivityOrderDetial.this);
        tishiyulinear.addView(orderInfoArmJingbiao);
    }

    /**
     * 展示多个律师选定付款的情况
     */
    public void waitchoicepay() {
        centerlinear.removeAllViews();
        OrderLinearCenter linear = new OrderLinearCenter(ActivityOrderDetial.this);
        // The selection list gets all bidding lawyers together with the order number, title and
        // type code from detaild.
        linear.Lawyers(detaild.getD().getLawyers(), detaild.getD().getOrderNo(), detaild.getD().getOrderTitle(), detaild.getD().getOrderType());
        centerlinear.addView(linear);
        tishiyulinear.removeAllViews();
        OrderInfoArmxuanding orderInfoArmxuanding = new OrderInfoArmxuanding(this);
        // The selection hint view is given the order's creation time.
        orderInfoArmxuanding.setOutTime(detaild.getD().getCreateTime());
        tishiyulinear.addView(orderInfoArmxuanding);
    }

    /**
     * 订单撤销或流标的情况
     */
    public void deleteorder() {
        // Only the centre is replaced here; the hint box keeps whatever it held before.
        centerlinear.removeAllViews();
        DeleteOrderListLawyer lawyer = new DeleteOrderListLawyer(ActivityOrderDetial.this);
        lawyer.setorderno(orderNo);
        lawyer.getnotserverlawyer(detaild.getD().getNotServiceLawyers());
        centerlinear.addView(lawyer);
    }

    /**
     * 服务中
     */
    public void serviceorder() {
        // Every first-lawyer argument comes from index 0, so an empty service-lawyer list throws
        // here. Unlike the other service-state builders, this one hides tishiyulinear instead of
        // filling it.
        centerlinear.removeAllViews();
        Order_complet order_complet = new Order_complet(this, detaild.getD().getServiceLawyers());
        order_complet.setorderno(detaild.getD().getOrderNo());
        order_complet.setnoservicelawyers(detaild.getD().getNotServiceLawyers());
        order_complet.getchoicelawyerinfo(detaild.getD().getServiceLawyers().get(0).getLawyerPic(), detaild.getD()
                .getServiceLawyers().get(0).getLawyerName(), detaild.getD().getServiceLawyers().get(0)
                .getLawyerOpinion(), detaild.getD().getServiceLawyers().get(0).getLawyerCost(), detaild.getD()
                .getServiceLawyers().get(0).getLawyerId());
        centerlinear.addView(order_complet);
        tishiyulinear.setVisibility(View.GONE);

    }

    /**
     * 平台调处中
     */
    public void servingceorder() {
        centerlinear.removeAllViews();
        Order_complet order_complet2 = new Order_complet(this, detaild.getD().getServiceLawyers());
        order_complet2.setorderno(detaild.getD().getOrderNo());
        // questbackpay calls hidebtn with the same argument; serviceorder and servicecompleted do
        // not call it.
        order_complet2.hidebtn(9);
        order_complet2.setnoservicelawyers(detaild.getD().getNotServiceLawyers());
        order_complet2.getchoicelawyerinfo(detaild.getD().getServiceLawyers().get(0).getLawyerPic(), detaild.getD()
                .getServiceLawyers().get(0).getLawyerName(), detaild.getD().getServiceLawyers().get(0).getLawyerOpinion
                (), detaild.getD().getServiceLawyers().get(0).getLawyerCost(), detaild.getD().getServiceLawyers().get(0)
                .getLawyerId());
        centerlinear.addView(order_complet2);
        tishiyulinear.removeAllViews();
        OrderInfoArmokservice orderInfoArmokservice = new OrderInfoArmokservice(this);
        // Mode 2 with the affirm time. The callback scrolls the detail ScrollView to its bottom,
        // and all three callers of choicewalk pass the same callback.
        orderInfoArmokservice.choicewalk(2, detaild.getD().getAffirmTime(), new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                detailscrollview.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
        tishiyulinear.addView(orderInfoArmokservice);
    }

    /**
     * Same layout as serviceorder without the hidden button, plus the affirm-time hint in mode 0.
     */
    public void servicecompleted() {
        centerlinear.removeAllViews();
        Order_complet complet = new Order_complet(this, detaild.getD().getServiceLawyers());
        complet.setorderno(detaild.getD().getOrderNo());
        complet.getchoicelawyerinfo(detaild.getD().getServiceLawyers().get(0).getLawyerPic(), detaild.getD()
                .getServiceLawyers().get(0).getLawyerName(), detaild.getD().getServiceLawyers().get(0)
                .getLawyerOpinion(), detaild.getD().getServiceLawyers().get(0).getLawyerCost(), detaild.getD()
                .getServiceLawyers().get(0).getLawyerId());
        complet.setnoservicelawyers(detaild.getD().getNotServiceLawyers());
        centerlinear.addView(complet);
        tishiyulinear.removeAllViews();
        OrderInfoArmokservice orderInfoArmokservice = new OrderInfoArmokservice(this);
        orderInfoArmokservice.choicewalk(0, detaild.getD().getAffirmTime(), new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                detailscrollview.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
        tishiyulinear.addView(orderInfoArmokservice);
    }

    public void orderend() {
        centerlinear.removeAllViews();
        // Uses the intent's orderNo, like waitlawyerwin and deleteorder.
        Order_end order_end = new Order_end(this, detaild.getD().getServiceLawyers());
        order_end.setorderno(orderNo);
        // When an appraisal exists, it feeds both userpingjia and orderappraise; without one, only
        // isnull(0) is called.
        if (detaild.getD().getOrderAppraise() != null) {
            order_end.userpingjia(detaild.getD().getOrderAppraise());
        } else {
            order_end.isnull(0);
        }
        if (detaild.getD().getOrderAppraise() != null) {
            order_end.orderappraise(detaild.getD().getOrderAppraise());
        }
        order_end.setnoservicelawyers(detaild.getD().getNotServiceLawyers());
        centerlinear.addView(order_end);
    }

    public void questbackpay() {
        centerlinear.removeAllViews();
        Order_complet order_complet3 = new Order_complet(this, detaild.getD().getServiceLawyers());
        order_complet3.setorderno(detaild.getD().getOrderNo());
        order_complet3.setnoservicelawyers(detaild.getD().getNotServiceLawyers());
        order_complet3.getchoicelawyerinfo(detaild.getD().getServiceLawyers().get(0).getLawyerPic(), detaild.getD()
                .getServiceLawyers().get(0).getLawyerName(), detaild.getD().getServiceLawyers().get(0)
                .getLawyerOpinion(), detaild.getD().getServiceLawyers().get(0).getLawyerCost(), detaild.getD()
                .getServiceLawyers().get(0).getLawyerId());
        // Here hidebtn is applied after the lawyer info is set, whereas servingceorder calls it
        // before setnoservicelawyers.
        order_complet3.hidebtn(9);
        centerlinear.addView(order_complet3);
        tishiyulinear.removeAllViews();
        OrderInfoArmokservice orderInfoArmokservice = new OrderInfoArmokservice(this);
        // Mode 1 uses the refund time rather than the affirm time.
        orderInfoArmokservice.choicewalk(1, detaild.getD().getRefundTime(), new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                detailscrollview.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
        tishiyulinear.addView(orderInfoArmokservice);
    }

    public void backpaycall() {
        centerlinear.removeAllViews();
        BackPayCall backPayCall = new BackPayCall(this);
        // The view is attached before it is populated. The amount passed is the first service
        // lawyer's cost, so the list must not be empty.
        centerlinear.addView(backPayCall);
        backPayCall.getlist(detaild.getD().getServiceLawyers());
        backPayCall.setnoservicelawyers(detaild.getD().getNotServiceLawyers());
        backPayCall.getordermoney(detaild.getD().getOrderNo(), detaild.getD().getServiceLawyers().get(0).getLawyerCost
                ());
        tishiyulinear.removeAllViews();
        // The refund hint replaces any earlier hint view.
        OrderInfoArmtuikuan orderInfoArmtuikuan = new OrderInfoArmtuikuan(this);
        tishiyulinear.addView(orderInfoArmtuikuan);
    }

    /**
     * Maps the type codes CDC, CDV, PPS, EPS and ESE to the labels that initdata matches on. An
     * unknown code leaves the previous label in place, so initdata then builds the view for that
     * earlier type or for none.
     */
    public void OrderTypeState() {
        // 获取订单类型
        if (TextUtils.equals("CDC", detaild.getD().getOrderType())) {
            tv_order_type.setText("合同文书定制");
        } else if (TextUtils.equals("CDV", detaild.getD().getOrderType())) {
            tv_order_type.setText("合同文书审核");
        } else if (TextUtils.equals("PPS", detaild.getD().getOrderType())) {
            tv_order_type.setText("电话咨询服务");
        } else if (TextUtils.equals("EPS", detaild.getD().getOrderType())) {
            tv_order_type.setText("企业全年服务");
        } else if (TextUtils.equals("ESE", detaild.getD().getOrderType())) {
            tv_order_type.setText("委托律师");
        }
    }

    /**
     * A non-static inner receiver, so it holds this activity; when ORDERPAY arrives it finishes
     * the screen. The action check repeats the filter set in register.
     */
    class MyReceiver1 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "ORDERPAY")) {
                finish();
            }
        }
    }
}
