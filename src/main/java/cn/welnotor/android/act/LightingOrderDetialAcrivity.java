/*
 * Shows one phone-consultation order fetched from the server by its order number, and lets the
 * user confirm the service, re-rate it, delete the order, chat with or befriend the lawyer, and
 * replay the client's recorded question. onCreate takes the order number from the intent and sends
 * the first request, and onResume resets the panels and sends it again. Each successful response
 * replaces detaild, and orderstate then picks a layout by state id, with waitCallYes or waitCallNo
 * filling the lawyer panel. The click handlers, the audio player and deleteOrder all read detaild,
 * which only a successful response sets.
 */
package cn.welnotor.android.act;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.oneservice.act.QueRenOneService;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LightOrderDao;
import cn.welnotor.android.entity.xin.OrderDetailBean1;
import cn.welnotor.android.oneservice.im.SealUserInfoManager;
import cn.welnotor.android.oneservice.im.server.utils.AddFriend;
import cn.welnotor.android.util.AudioUtils;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.UrlUtils;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.RatingBarView;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 律师电话订单详情
 */

public class LightingOrderDetialAcrivity extends BaseTitleActivity implements View.OnClickListener {

    private LinearLayout ll_back;
    //评价
    private LinearLayout ll_evaluate;
    //律师信息
    private LinearLayout ll_layer;
    /**
     * Comes first from the "orderNo" intent extra, then orderstate replaces it with the order
     * number the server returns.
     */
    private String orderNo;
    private TextView tv_order_time;
    private TextView tv_order_descript;
    private ImageView iv_layer_photo;
    private TextView tv_layer_name;
    private TextView tv_layer_phone;
    private TextView tv_layer_des;
    private TextView tv_order_number;
    private TextView tv_order_price;
    private TextView tv_back_money_title;
    private TextView tv_back_money;
    private TextView tv_back_why;
    private ImageView iv_send_mail;
    private ImageView ivAddFriend;
    private Button btn_delect, btn_next;
    private TextView tv_order_state;
    private TextView tv_no_layer;
    //对律师评论
    private TextView tv_attitude_num, tv_efficiency_num, tv_quality_num, tv_evaluate, tv_layer_evaluate;
    private LinearLayout lvshihuifu_ll;
    private RatingBarView rb_attitude, rb_efficiency, rb_quality;
    private TextView tv_change_evaluate;
    /**
     * Lawyer name kept by waitCallYes and later passed as the chat title when a private chat
     * opens.
     */
    private String name;
    /**
     * Lawyer id as a string, built in waitCallYes for the friend-relationship check.
     */
    private String lawyerId;
    /**
     * Created lazily on the first tap on the question row, and stopped in onPause and onDestroy if
     * it is still playing.
     */
    private AudioUtils mPlayerUtil;
    private ImageView yuyintiao;
    private RelativeLayout kehuwen_rl;
    private TextView kehuwen_tv;
    private TextView kehuwen_tv_state;
    /**
     * Last parsed order detail; it stays null until a response with "s" true has been parsed.
     */
    private OrderDetailBean1 detaild;
    private RelativeLayout tuikuan_price_rl;
    private TextView call_oktime;
    private LinearLayout lvshi_ll, tv_no_layer2;
    /**
     * Delete-confirmation layout, inflated once and put into the dialog's window each time
     * showDialog runs.
     */
    private View clean_dialog;
    private TextView tv_cancel;
    private TextView tv_clean;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_lighting_order_detial_acrivity);
        // init sends the request before initView looks up the views that orderstate writes to, so
        // the response has to arrive after initView has finished.
        init();
        initView();

        clean_dialog = getLayoutInflater().inflate(R.layout.dialog_delete, null);
        tv_cancel = clean_dialog.findViewById(R.id.tv_cancel);
        tv_clean = clean_dialog.findViewById(R.id.tv_clean);
        yuyintiao = findViewById(R.id.yuyintiao);

        // The dialog field is assigned further down, which works because these listeners read it
        // only when clicked.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deleteOrder only starts the request; the screen closes later, in its success
                // callback.
                deleteOrder();
                dialog.dismiss();
            }
        });
        dialog = new AlertDialog.Builder(LightingOrderDetialAcrivity.this).create();
    }

    private void initView() {

        tv_order_state = findViewById(R.id.tv_order_state);
        tv_order_time = findViewById(R.id.tv_order_time);
        tv_order_descript = findViewById(R.id.tv_order_descript);
        iv_layer_photo = findViewById(R.id.iv_layer_photo);
        tv_no_layer = findViewById(R.id.tv_no_layer);
        tv_layer_name = findViewById(R.id.tv_layer_name);
        kehuwen_tv = findViewById(R.id.kehuwen_tv);
        kehuwen_rl = findViewById(R.id.kehuwen_rl);
        lvshihuifu_ll = findViewById(R.id.lvshihuifu_ll);
        tuikuan_price_rl = findViewById(R.id.tuikuan_price_rl);
        tv_layer_des = findViewById(R.id.tv_layer_des);
        tv_layer_phone = findViewById(R.id.tv_layer_phone);
        tv_order_number = findViewById(R.id.tv_order_number);
        tv_order_price = findViewById(R.id.tv_order_price);
        iv_send_mail = findViewById(R.id.iv_send_mail);
        ivAddFriend = findViewById(R.id.ivAddFriend);
        ll_layer = findViewById(R.id.ll_layer);
        tv_back_money_title = findViewById(R.id.tv_back_money_title);
        tv_back_money = findViewById(R.id.tv_back_money);
        tv_back_why = findViewById(R.id.tv_back_why);
        ll_back = findViewById(R.id.ll_back);
        btn_next = findViewById(R.id.btn_next);
        btn_delect = findViewById(R.id.btn_delect);
        tv_change_evaluate = findViewById(R.id.tv_change_evaluate);
        rb_attitude = findViewById(R.id.rb_attitude);
        tv_attitude_num = findViewById(R.id.tv_attitude_num);
        rb_efficiency = findViewById(R.id.rb_efficiency);
        tv_efficiency_num = findViewById(R.id.tv_efficiency_num);
        rb_quality = findViewById(R.id.rb_quality);
        tv_quality_num = findViewById(R.id.tv_quality_num);
        tv_evaluate = findViewById(R.id.tv_evaluate);
        tv_layer_evaluate = findViewById(R.id.tv_layer_evaluate);
        kehuwen_tv_state = findViewById(R.id.kehuwen_tv_state);
        ll_evaluate = findViewById(R.id.ll_evaluate);
        lvshi_ll = findViewById(R.id.lvshi_ll);
        tv_no_layer2 = findViewById(R.id.tv_no_layer2);
        call_oktime = findViewById(R.id.call_oktime);

        btn_delect.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        tv_change_evaluate.setOnClickListener(this);
        iv_send_mail.setOnClickListener(this);
        ivAddFriend.setOnClickListener(this);
        kehuwen_rl.setOnClickListener(this);
    }

    private void init() {
        orderNo = getIntent().getStringExtra("orderNo");
        setTitleText("订单详情");
        requestdata();
    }

    /**
     * Puts the default panel visibility back before a refetch, so buttons or refund and rating
     * panels from an earlier state do not stay visible if the new state shows none of them.
     */
    private void resetView() {
        ll_layer.setVisibility(View.VISIBLE);
        tv_no_layer.setVisibility(View.GONE);
        ll_evaluate.setVisibility(View.GONE);
        ll_back.setVisibility(View.GONE);
        btn_delect.setVisibility(View.GONE);
        btn_next.setVisibility(View.GONE);
    }

    /*请求数据*/
    private void requestdata() {
        // TextUtils.equals(null, orderNo) is true only when orderNo is null; an empty string
        // passes this check but is left out of the map below.
        if (TextUtils.equals(null, orderNo)) {
            showToast("订单号为空");
        } else if (isNetworkAvailable()) {
            Map<String, Object> map = new HashMap<>();
            if (!TextUtils.isEmpty(orderNo)) {
                map.put("orderNo", orderNo);
            }
            // The user's token goes under "k" with every request; this line expects a logged-in
            // user entity to exist.
            map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            showLoading();
            LightOrderDao.OrderDetail(new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) {
                    if (!TextUtils.isEmpty(result.getData())){
                        cancelLoading();
                        try {
                            JSONObject object = new JSONObject(result.getData());
                            // The reply carries a boolean "s" and the order under "d"; when "s" is
                            // false the screen keeps whatever it showed before.
                            if (object.getBoolean("s")){
                                JSONObject jsonObject = object.getJSONObject("d");
                                detaild = GsonUtil.fromJson(jsonObject.toString(), OrderDetailBean1.class);
                                orderstate();
                            }
                        } catch (Exception e) {
                            // Parse errors and any exception thrown while orderstate fills the
                            // views land here, so the screen can stay partly filled.
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onError(Result<String> result) {
                    cancelLoading();
                    showToast("服务器繁忙，请稍后重试。。。");
                }
            }, map, orderNo);
        } else {
            showToast("服务器繁忙，请稍后重试。。。");
        }
    }

    private void orderstate() {
        String time = "";
        if (detaild.getCreateTime() != 0) {
            time = DateUtil.getConsultTime(detaild.getPayTime());
        }
        // Later actions such as the confirm and re-rate buttons send this server value, not the
        // intent extra.
        orderNo = detaild.getOrderNo();

        tv_order_time.setText(time);
        tv_order_descript.setText(detaild.getOrderTitle());
        tv_order_number.setText(detaild.getOrder().getOrderNo());

        // Total cost is held in cents; 1500 becomes 15.0, which equals its int part and shows as
        // "¥15", while 1550 becomes 15.5 and shows as "¥15.5".
        float money = detaild.getOrder().getTotalCost() / (float) 100;
        int pricei = (int) money;
        if (pricei == money) {
            String price = "¥" + pricei;
            tv_order_price.setText(price);
        } else {
            String price = "¥" + money;
            tv_order_price.setText(price);
        }
        //现场服务
        if (TextUtils.equals(null,detaild.getTradingPlace())) {
            call_oktime.setText("不需要律师现场服务");
        } else {
            call_oktime.setText(detaild.getTradingPlace());
        }

        //客户问题：
        String recordLength = "" + detaild.getAudioLength();
        if (!TextUtils.isEmpty(recordLength)) {
            // An audio length of 0 hides the question row; any other value shows it with the
            // length followed by the seconds mark, e.g. 12 shows as 12″.
            if (detaild.getAudioLength() != 0) {

                kehuwen_rl.setVisibility(View.VISIBLE);
                kehuwen_tv.setText(recordLength + "″");
            } else {

                kehuwen_rl.setVisibility(View.GONE);
            }
        } else {

            kehuwen_rl.setVisibility(View.GONE);
        }

        // Each branch sets the state label and its colour, then calls a helper that sets
        // visibility; a state id not listed here leaves the panels as resetView or an earlier
        // response left them.
        switch (detaild.getStateId()) {
            //订单开通，订单页面显示等待律师回电
            case 36:
                //等待回电
                tv_order_state.setText("等待回电");
                tv_order_state.setTextColor(Color.parseColor("#0191da"));
                // The lawyer panel appears only when both the yellow-page record and its nested
                // lawyer info are present.
                if (detaild.getLawyerYellowPageVo() != null) {
                    if (detaild.getLawyerYellowPageVo().getLawyerInfoVo() != null) {
                        waitCallYes();
                    } else {
                        waitCallNo();
                    }
                } else {
                    waitCallNo();
                }
                break;
            //服务完成，等待用户操作
            case 37:
                tv_order_state.setText("服务完成尚待确认");
                tv_order_state.setTextColor(Color.parseColor("#f59701"));
                confirmTheService();
                break;
            //订单结束，显示用户对律师该评价页面
            case 39:
                tv_order_state.setText("订单结束");
                tv_order_state.setTextColor(Color.parseColor("#f59701"));
                orderStop();
                break;
            //退款处理中
            case 38:
                //退款处理中
                tv_order_state.setText("退款处理中");
                tv_order_state.setTextColor(Color.parseColor("#fb190e"));
                aRefundProcessing();
                break;
            //订单提交，等待律师回电
            case 50:
                tv_order_state.setText("等待回电");
                tv_order_state.setTextColor(Color.parseColor("#0191da"));
                tv_order_state.setTextColor(Color.parseColor("#0191da"));

                // Same handling as state 36: a submitted order waiting for the callback shows the
                // lawyer when one is known.
                if (detaild.getLawyerYellowPageVo() != null) {
                    if (detaild.getLawyerYellowPageVo().getLawyerInfoVo() != null) {
                        waitCallYes();
                    } else {
                        waitCallNo();
                    }
                } else {
                    waitCallNo();
                }
            default:
                break;
        }
    }

    /*退款处理中*/
    private void aRefundProcessing() {
        //律师信息
        waitCallYes();
        // waitCallYes hides ll_back, so the refund panel is shown again after it, without the
        // refund amount row.
        String reason = "退款申请原因：" + detaild.getOrderMediate().getBsNote();
        ll_back.setVisibility(View.VISIBLE);
        tuikuan_price_rl.setVisibility(View.GONE);
        SpannableStringBuilder stringBuilder2 = new SpannableStringBuilder(reason);
        // The black span covers the first six characters, the label before the colon, and the note
        // after it keeps the view's own colour.
        stringBuilder2.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 6, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_back_why.setText(stringBuilder2);
    }

    /*服务完成尚待确认*/
    private void confirmTheService() {
        //律师信息
        waitCallYes();

        //确认服务完成按钮
        btn_next.setVisibility(View.VISIBLE);
    }

    /*订单结束*/
    private void orderStop() {
        // waitCallYes hides every button and panel first, so the delete button and the refund or
        // rating panel are turned on after it.
        waitCallYes();
        tv_no_layer2.setVisibility(View.GONE);
        //删除按钮
        btn_delect.setVisibility(View.VISIBLE);

        // A mediation record means the order ended in a refund and gets the refund panel; without
        // one, the user's rating is shown instead.
        if (detaild.getOrderMediate() != null) {
            ll_back.setVisibility(View.VISIBLE);
            tuikuan_price_rl.setVisibility(View.VISIBLE);
            // When the refund note is empty, a fixed reason is shown: the order was refunded
            // automatically after a timeout.
            if (TextUtils.isEmpty(detaild.getOrderMediate().getBsNote())) {
                String reason = "退款申请原因：因服务方未及时响应，订单超时自动退款。";
                SpannableStringBuilder stringBuilder2 = new SpannableStringBuilder(reason);
                stringBuilder2.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 6, Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_back_why.setText(stringBuilder2);
            } else {
                String reason = "退款申请原因：" + detaild.getOrderMediate().getBsNote();

                SpannableStringBuilder stringBuilder2 = new SpannableStringBuilder(reason);
                stringBuilder2.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 6, Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_back_why.setText(stringBuilder2);
            }

            // The refund is held in cents as well; 2000 shows as "20元" and 1234 as "12.34元".
            float backmoney = detaild.getOrderMediate().getRefundMoney() / (float) 100;

            int backi = (int) backmoney;
            if (backi == backmoney) {
                tv_back_money.setText(backi + "元");
            } else {
                tv_back_money.setText(backmoney + "元");
            }
        } else {
            //是否展示用户已提交的评价数据
            ll_evaluate.setVisibility(View.VISIBLE);
            // Rating bars are made not clickable because this panel only displays the rating
            // already submitted; changing it goes through tv_change_evaluate.
            rb_efficiency.setClickable(false);
            rb_attitude.setClickable(false);
            rb_quality.setClickable(false);
            rb_efficiency.setStar(detaild.getOrderAppraise().getServiceEfficiency(), true);
            rb_attitude.setStar(detaild.getOrderAppraise().getServiceAttitude(), true);
            rb_quality.setStar(detaild.getOrderAppraise().getServiceQuality(), true);
            // An empty review text leaves whatever tv_evaluate already holds.
            if (!TextUtils.isEmpty(detaild.getOrderAppraise().getContent())) {
                tv_evaluate.setText(detaild.getOrderAppraise().getContent());
            }

            String lawyerReply = detaild.getOrderAppraise().getLawyerReply();
            if (!TextUtils.isEmpty(lawyerReply)) {
                tv_layer_evaluate.setText(lawyerReply);
            } else {
                // With no lawyer reply, the whole reply block is hidden rather than shown empty.
                lvshihuifu_ll.setVisibility(View.GONE);
            }

        }
    }

    /*
     * 等待回电，无律师信息
     * */
    private void waitCallNo() {
        // No lawyer is assigned yet: only the placeholder is shown, and every button and the
        // refund and rating panels are hidden.
        tv_no_layer.setVisibility(View.VISIBLE);
        ll_layer.setVisibility(View.GONE);
        //服务完成尚待确认评价页面
        ll_evaluate.setVisibility(View.GONE);
        ll_back.setVisibility(View.GONE);

        btn_delect.setVisibility(View.GONE);
        btn_next.setVisibility(View.GONE);
    }

    /*
     * 律师信息
     * */
    private void waitCallYes() {

        // Starts from a clean state (lawyer panel on, everything else off) that the state helpers
        // then add to.
        tv_no_layer.setVisibility(View.GONE);
        //律师信息
        ll_layer.setVisibility(View.VISIBLE);
        //服务完成尚待确认评价页面
        ll_evaluate.setVisibility(View.GONE);
        ll_back.setVisibility(View.GONE);

        btn_delect.setVisibility(View.GONE);
        btn_next.setVisibility(View.GONE);

        if (detaild.getLawyerYellowPageVo() != null && detaild.getLawyerYellowPageVo().getLawyerInfoVo() != null) {
            String layer_name = detaild.getLawyerYellowPageVo().getLawyerInfoVo().getName();
            tv_layer_name.setText(layer_name);

            // The certificate type id is turned into a string and compared: "3" hides the title
            // badge, "1" shows the lawyer title, and any other value shows the second title.
            if (TextUtils.equals("3", detaild.getLawyerYellowPageVo().getLawyerInfoVo().getCertificateTypeId() +
                    "")) {
                tv_layer_des.setVisibility(View.GONE);
            } else if (TextUtils.equals("1", detaild.getLawyerYellowPageVo().getLawyerInfoVo().getCertificateTypeId()
                    + "")) {
                tv_layer_des.setText("律师");
                tv_layer_des.setVisibility(View.VISIBLE);
            } else {
                tv_layer_des.setText("律师职业者");
                tv_layer_des.setVisibility(View.VISIBLE);
            }
            tv_layer_phone.setText(detaild.getLawyerYellowPageVo().getLawyerInfoVo().getMobile());
            name = detaild.getLawyerYellowPageVo().getLawyerInfoVo().getName();
            lawyerId = detaild.getLawyerYellowPageVo().getLawyerInfoVo().getLawyerId() + "";
            //是否加好友按钮
            if (SealUserInfoManager.getInstance().isFriendsRelationship(lawyerId)) {
                ivAddFriend.setBackgroundResource(R.drawable.zx_yijiahaoyou);
                ivAddFriend.setEnabled(false);
            }
            String logo = detaild.getLawyerYellowPageVo().getLawyerInfoVo().getProfileImage();
            if (!TextUtils.isEmpty(logo)) {
                // The relative image path is joined to the static-resource domain, with the
                // default avatar used as the display placeholder.
                ImageLoader.getInstance().displayImage(UrlUtils.getMergedURL(UrlUtils.BASE_DOMAIN_NAME_U_STATIC,
                        logo), iv_layer_photo, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
            }
            lvshi_ll.setVisibility(View.VISIBLE);
            tv_no_layer2.setVisibility(View.GONE);
        } else {
            // Without lawyer info the lawyer block is hidden, but the placeholder flags set at the
            // top of this method stay as they are.
            lvshi_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            //弹窗形式，确定删除按钮
            case R.id.btn_delect:
                // Deletion only happens once the user taps the confirm view inside the dialog.
                showDialog(clean_dialog);
                break;
            //确定服务完成按钮
            case R.id.btn_next:
                // The confirm screen gets the order number and type "LNO"; the refetch in onResume
                // then shows the updated state on return.
                intent = new Intent(this, QueRenOneService.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("orderType","LNO");
                startActivity(intent);
                break;
            //添加律师好友
            case R.id.ivAddFriend:
                if (LoginManagerNew.getInstance().isLogin()) {
                    showLoading();
                    // Sends the friend request with the user's id and the lawyer's id, then shows
                    // the button as added at once, without waiting for a result.
                    AddFriend.addFriend(this,LoginManagerNew.getInstance().getUserEntity().getId(),
                            detaild.getLawyerYellowPageVo().getLawyerInfoVo().getLawyerId());
                    ivAddFriend.setBackgroundResource(R.drawable.zx_yijiahaoyou);
                    ivAddFriend.setEnabled(false);
                } else {
                    IntentUtil.startLoginActivity(LightingOrderDetialAcrivity.this);
                }
                break;
            //进入聊天界面
            case R.id.iv_send_mail:
                if (LoginManagerNew.getInstance().isLogin()) {
                    // Opens a private chat keyed by the lawyer id as a string, with the name saved
                    // in waitCallYes as the title.
                    RongIM.getInstance().startPrivateChat(this, detaild.getLawyerYellowPageVo().getLawyerInfoVo()
                            .getLawyerId() + "", name);
                } else {
                    IntentUtil.startLoginActivity(LightingOrderDetialAcrivity.this);
                }
                break;
            //点击之后，听音频
            case R.id.kehuwen_rl:
                playAudio();
                break;
            //重新评价服务
            case R.id.tv_change_evaluate:
                // Same target and extras as the confirm button; the called screen receives no hint
                // about which of the two opened it.
                intent = new Intent(this, QueRenOneService.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("orderType","LNO");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        // Stops playback when the screen leaves the foreground, so audio does not go on behind
        // another activity.
        if (mPlayerUtil != null && mPlayerUtil.isPlaying()) {
            mPlayerUtil.stopPlay();
        }
        super.onPause();
    }

    private void playAudio() {
        // An empty audio URI makes the tap do nothing; the row itself is shown from the audio
        // length, not from the URI.
        if (!TextUtils.isEmpty(detaild.getAudioUri())) {
            if (mPlayerUtil == null) {
                initPlayer();
            }
            String url = UrlUtils.URL_AUDIO_OUT + detaild.getAudioUri();
            //动画代码
            yuyintiao.setImageResource(R.drawable.button_play_animation);
            AnimationDrawable animationDrawable = (AnimationDrawable) yuyintiao.getDrawable();
            // Taps toggle playback: a tap while playing stops it and shows the replay prompt, and
            // a tap while idle starts it from the audio base URL plus the URI.
            if (mPlayerUtil.isPlaying()) {
                mPlayerUtil.stopPlay();
                animationDrawable.stop();
                kehuwen_tv_state.setText("点击重听");
                yuyintiao.setImageResource(R.drawable.yuyintiao3);
            } else if (!TextUtils.isEmpty(url) && !mPlayerUtil.isPlaying()) {
                showToast("正在播放");
                mPlayerUtil.startPlay(url);
                animationDrawable.start();
                // A new listener is registered on every start; when playback reports a stop at
                // position 0 it stops the animation and shows the replay prompt again.
                Objects.requireNonNull(mPlayerUtil).setMediaPlayerListener(mPlayerUtil.new OnPlayEventListener() {
                    @Override
                    public void onPrepared(int duration) {
                    }

                    @Override
                    public void onStop(int currentPosition) {
                        if (currentPosition == 0) {
                            animationDrawable.stop();
                            yuyintiao.setImageResource(R.drawable.yuyintiao3);
                            kehuwen_tv_state.setText("点击重听");
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Playback is stopped again here in case it is still playing when the activity is
        // destroyed.
        if (mPlayerUtil != null && mPlayerUtil.isPlaying()) {
            mPlayerUtil.stopPlay();
        }
        super.onDestroy();
    }

    private void initPlayer() {
        mPlayerUtil = AudioUtils.getMediaPlayUtil();
    }

    /**
     * Non-cancelable, so the dialog closes only through its own two buttons.
     */
    private void showDialog(View clean_dialog) {
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        // The custom layout is set after show() because an AlertDialog puts in its own content
        // when first shown, which would replace a view set earlier.
        window.setContentView(clean_dialog);
    }

    //删除电话服务订单
    private void deleteOrder() {
        showLoading();
        if (isNetworkAvailable()) {
            Map<String, Object> map = new HashMap<>();
            // Uses the order number inside the parsed order, so it needs detaild to be loaded, as
            // it is whenever the delete button is visible.
            map.put("orderNo", detaild.getOrder().getOrderNo());
            map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            LightOrderDao.deletePay(new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) {
                    try {
                        JSONObject object = new JSONObject(result.getData());
                        if (object.getBoolean("s")){
                            cancelLoading();
                            // A successful delete closes the detail screen; a false "s" keeps it
                            // open and shows a toast.
                            finish();
                        }else{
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
                    showToast("服务器繁忙，请稍后重试。。。");
                }
            }, map);
        } else {
            cancelLoading();
            showToast("服务器繁忙，请稍后重试。。。");
        }
    }

    /**
     * Refetching on every resume lets the screen pick up changes made in QueRenOneService. On
     * first launch this adds to the request already made from onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // resetView runs before the request so the next orderstate builds its layout from the
        // default state.
        resetView();
        requestdata();
    }
}
