/*
 * Builds the header of a consultation detail screen. It inflates one layout into this
 * LinearLayout, fills it from an OwnConsultReplyHead and its follow-up questions, and wires the
 * chat, add-friend and follow-up actions. setData is the only entry point. Each call first cancels
 * and forgets the countdown timers that the previous call started, then picks one of three icon
 * schemes by consult type. Types 1 and 2 may start up to three CountDownTimers, which rewrite text
 * views every second until they finish or destroyTimer cancels them. The callback given to
 * setmCallBack is shared by the header's own follow-up label and the newest follow-up row.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.OwnConsultReplyHead;
import cn.welnotor.android.entity.UserPursue;
import cn.welnotor.android.oneservice.im.SealUserInfoManager;
import cn.welnotor.android.oneservice.im.server.utils.AddFriend;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.MoneyUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * Compound view whose children all come from one inflated layout. Every field below is looked up
 * once in init and then only changed by setData.
 */
public class ConsultDetailHeadView extends LinearLayout {

    /**
     * 用户头像
     */
    private ImageView consult_reply_user_head;
    /**
     * 用户姓名
     */
    private TextView consult_reply_user_name;
    /**
     * 地址
     */
    private TextView consult_address;
    /**
     * 问题标题
     */
    private TextView consult_reply_title;
    /**
     * 问题解释内容
     */
    private TextView consult_reply_explain_content;
    /**
     * 时间
     */
    private TextView consult_reply_head_date;
    /**
     * 追问
     */
    private TextView consult_reply_head_type;
    private Context mContext;
    private LayoutInflater inflater;
    private View rootView;
    private LinearLayout ll_consult_item_add;
    /**
     * Record from the latest setData call. It is read by the follow-up label's click listener, so
     * a click reports whatever was bound last.
     */
    private OwnConsultReplyHead mData;
    /**
     * Receives follow-up requests from the header label and from the newest follow-up row. It is
     * not set by any constructor.
     */
    private ConsultZhuiWenItem.CallBack_Zhuiwen mCallBack_zhuiwen;
    private ImageView iv_comm;
    private ImageView iv_addF;
    private ImageView iv_qiangda;
    private ImageView iv_caina;
    private ImageView iv_jiangli;
    private RelativeLayout rl_qiangda;
    /**
     * Follow-up list from the latest setData call. Its size decides whether the follow-up label
     * may show.
     */
    private List<UserPursue> userPursue;
    private TextView tvQiangdaMoney;
    private TextView tvCainaMoney;
    private TextView tvJiangliMoney;
    private LinearLayout llQiangDaCainaJiangli;
    private ImageView ivConsultClose;//委托关闭
    private TextView tvQiangdaCexiaoTime;//倒计时
    private TextView tvCainaTime;
    private TextView tvJiangliTime;

    /**
     * Must be called before the follow-up label can be tapped or setData can bind a follow-up row,
     * because both forward to this callback without checking it.
     */
    public void setmCallBack(ConsultZhuiWenItem.CallBack_Zhuiwen callBack) {
        this.mCallBack_zhuiwen = callBack;
    }

    public ConsultDetailHeadView(Context context) {
        super(context);
        init(context);
    }

    public ConsultDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConsultDetailHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors. inflate with this view as root attaches the layout's
     * children here and returns this view, so rootView and this are the same object.
     */
    private void init(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_consult_detail_head, this);
        consult_reply_user_name = (TextView) rootView.findViewById(R.id.consult_reply_user_name);
        consult_address = (TextView) rootView.findViewById(R.id.consult_address);
        consult_reply_user_head = (ImageView) rootView.findViewById(R.id.consult_reply_user_head);
        iv_comm = (ImageView) rootView.findViewById(R.id.iv_comm);
        iv_addF = (ImageView) rootView.findViewById(R.id.iv_addF);
        consult_reply_title = (TextView) rootView.findViewById(R.id.consult_reply_title);
        consult_reply_explain_content = (TextView) rootView.findViewById(R.id.consult_reply_explain_content);
        consult_reply_head_date = (TextView) rootView.findViewById(R.id.consult_reply_head_date);
        consult_reply_head_type = (TextView) rootView.findViewById(R.id.consult_reply_head_type);
        ll_consult_item_add = (LinearLayout) rootView.findViewById(R.id.ll_consult_item_add);
        iv_qiangda = (ImageView) rootView.findViewById(R.id.iv_qiangda);
        iv_caina = (ImageView) rootView.findViewById(R.id.iv_caina);
        iv_jiangli = (ImageView) rootView.findViewById(R.id.iv_jiangli);
        rl_qiangda = (RelativeLayout) rootView.findViewById(R.id.rl_qiangda);
        tvQiangdaMoney = (TextView) rootView.findViewById(R.id.tvQiangdaMoney);
        tvCainaMoney = (TextView) rootView.findViewById(R.id.tvCainaMoney);
        tvJiangliMoney = (TextView) rootView.findViewById(R.id.tvJiangliMoney);
        llQiangDaCainaJiangli = (LinearLayout) rootView.findViewById(R.id.llQiangDaCainaJiangli);
        ivConsultClose = (ImageView) rootView.findViewById(R.id.ivConsultClose);
        tvQiangdaCexiaoTime = (TextView) rootView.findViewById(R.id.tvQiangdaCexiaoTime);
        tvCainaTime = (TextView) rootView.findViewById(R.id.tvCainaTime);
        tvJiangliTime = (TextView) rootView.findViewById(R.id.tvJiangliTime);

        // The follow-up label passes a null root view, this header as the parent view and the
        // currently bound record.
        consult_reply_head_type.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack_zhuiwen.zhuiwen(null, ConsultDetailHeadView.this, mData);
            }
        });

    }

    /**
     * Holds every timer started by the current setData call so that destroyTimer can reach them. A
     * CountDownTimer keeps posting ticks until it finishes or is cancelled.
     */
    private ArrayList<CountDownTimer> arrCountDown = new ArrayList<>();

    public void setData(final OwnConsultReplyHead data, String replyNumber, Integer have_qd_submit_num, List<UserPursue> userPursue) {

        // Cancelling and then clearing keeps the list limited to this call's timers. Otherwise a
        // timer from an earlier bind would keep writing an old countdown into the same text view.
        destroyTimer();
        arrCountDown.clear();
        this.mData = data;
        this.userPursue = userPursue;
        // A null record closes the screen. mContext must therefore be a BaseActivity, and the
        // timers are already cancelled before the return.
        if (data == null) {
            ((BaseActivity) mContext).showToast("服务器繁忙，请您稍后再试");
            ((BaseActivity) mContext).finish();
            return;
        }
        // 不是自己的咨询或已有追问时隐藏追问
        if (data.getQuestionerId() == LoginManagerNew.getInstance().getUserEntity().getId()) {// 当前登录用户
            if (userPursue.size() > 0) {
                consult_reply_head_type.setVisibility(GONE);
            }else{
                consult_reply_head_type.setVisibility(VISIBLE);
            }
        } else {
            consult_reply_head_type.setVisibility(GONE);
        }

        // Rows are rebuilt from scratch on each bind, so calling setData twice does not duplicate
        // them.
        ll_consult_item_add.removeAllViews();
        if (userPursue.size() > 0) {
            // Every row except the last is bound with false. Only the last is bound with true and
            // given a callback that forwards to mCallBack_zhuiwen. For example, three follow-ups
            // give rows 0 and 1 false and row 2 true.
            for (int i = 0; i < userPursue.size(); i++) {
                ConsultZhuiWenItem item = new ConsultZhuiWenItem(mContext);
                if (i < userPursue.size() - 1) {
                    item.setData(data, userPursue.get(i), false);
                } else if (i == userPursue.size() - 1) {
                    item.setData(data, userPursue.get(i), true);
                    //最新一条接口回调
                    item.setmCallBack(new ConsultZhuiWenItem.CallBack_Zhuiwen() {
                        @Override
                        public void zhuiwen(ViewGroup rootView,
                                            View parentView, OwnConsultReplyHead reply) {
                            mCallBack_zhuiwen.zhuiwen(rootView, parentView, reply);
                        }
                    });
                }
                ll_consult_item_add.addView(item);
            }
        }

        if (data.getAnonym()) {
            ImageLoader.getInstance().displayImage(
                    UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, (TextUtils.isEmpty(data.getProfileImage()) ? "" : data.getProfileImage())),
                    consult_reply_user_head, ImageUtil.getDisplayImageOptions((R.drawable.moren_touxiang)));
            consult_reply_user_name.setText(data.getUserName());
        } else {
            consult_reply_user_head.setImageResource(R.drawable.moren_touxiang);
            consult_reply_user_name.setText("匿名");
        }
        // A null or empty province becomes an empty string before it is used below.
        String address = TextUtils.isEmpty(data.getIpProvince()) ? "" : data.getIpProvince();

        // When ipDisable is null, the address view is left untouched and keeps its previous text.
        if (data.getIpDisable() != null) {
            // ipDisable 为 "0" 时不显示地址
            if (TextUtils.equals(data.getIpDisable(), "0")) {
                consult_address.setText("");
            } else {
                consult_address.setText(address);
            }
        }
        consult_reply_title.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
        consult_reply_explain_content.setText(TextUtils.isEmpty(data.getContent()) ? "" : data.getContent());

        // A time of 0 gives an empty date, so the line then starts with a bar. For example, time
        // 0, law type T and replyNumber "5" display as "|T|回复(5)".
        String time = data.getTime() != 0L ? DateUtil.getConsultTime(data.getTime()) : "";
        consult_reply_head_date.setText(time + "|" + data.getLawType() + "|回复" + "(" + replyNumber + ")");

        //咨询是否需要抢答信息
        iv_qiangda.setVisibility(View.VISIBLE);
        // Type 0 changes only the three icon images. It leaves the money and countdown labels, the
        // icon row and the closed marker as an earlier bind or the layout left them.
        if (data.getConsultType() == 0) {
            // The checks run in this order: a null isFirst wins even when have_qd_submit_num is
            // -1. After that, -1 hides the icon before isFirst "1" is looked at.
            if (data.getIsFirst() == null) {
                iv_qiangda.setImageResource(R.drawable.hongbao_01);
            } else if (have_qd_submit_num == -1) {//抢答 -1 时隐藏
                iv_qiangda.setVisibility(View.GONE);
            } else if ("1".equals(data.getIsFirst())) {//抢答 取值vaule:0未抢答，1抢答
                // With isFirst "1", a firstResult of "1" picks hongbao_07. Any other value,
                // including null, picks hongbao_04.
                if (TextUtils.equals(data.getFirstResult(), "1")) {
                    iv_qiangda.setImageResource(R.drawable.hongbao_07);
                } else {
                    iv_qiangda.setImageResource(R.drawable.hongbao_04);
                }
            } else {
                iv_qiangda.setImageResource(R.drawable.hongbao_01);
            }
            // Null and any value other than "1" both show the default image. Only "1" switches to
            // the accepted image.
            if (data.getIsAccept() == null) {//采纳 取值vaule:0未采纳，1采纳
                iv_caina.setImageResource(R.drawable.hongbao_02);
            } else if ("1".equals(data.getIsAccept())) {
                iv_caina.setImageResource(R.drawable.hongbao_05);
            } else {
                iv_caina.setImageResource(R.drawable.hongbao_02);
            }
            if (data.getIsAward() == null) {//奖励 取值vaule:0未奖励，1奖励
                iv_jiangli.setImageResource(R.drawable.hongbao_03);
            } else if ("1".equals(data.getIsAward())) {
                iv_jiangli.setImageResource(R.drawable.hongbao_06);
            } else {
                iv_jiangli.setImageResource(R.drawable.hongbao_03);
            }


            //土豪咨询
        } else if (data.getConsultType() == 1) {
            // All money and countdown labels start hidden, so only the states chosen below make
            // one reappear.
            tvQiangdaMoney.setVisibility(View.GONE);
            tvCainaMoney.setVisibility(View.GONE);
            tvJiangliMoney.setVisibility(View.GONE);
            tvQiangdaCexiaoTime.setVisibility(View.GONE);
            tvCainaTime.setVisibility(View.GONE);
            tvJiangliTime.setVisibility(View.GONE);

            // A closed consult hides the icon row and the follow-up label and shows the closed
            // marker instead. When it is open, the label shows only while there are no follow-ups,
            // and the final questioner check may still hide it.
            if (data.isClosed()) {
                llQiangDaCainaJiangli.setVisibility(View.GONE);
                consult_reply_head_type.setVisibility(View.GONE);
                ivConsultClose.setVisibility(View.VISIBLE);
            } else {
                llQiangDaCainaJiangli.setVisibility(View.VISIBLE);
                consult_reply_head_type.setVisibility(userPursue.size() > 0 ? View.GONE : View.VISIBLE);
                ivConsultClose.setVisibility(View.GONE);
            }

            // firstGiven 0默认状态，1抢答状态，2被撤销状态
            if (data.getRespondTime() > 1000 && data.getFirstGiven() == 0) {
                iv_qiangda.setImageResource(R.drawable.zxzx_djs_01qiangda);
                tvQiangdaCexiaoTime.setVisibility(View.VISIBLE);
                arrCountDown.add(new CountDownTimer(data.getRespondTime(), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvQiangdaCexiaoTime.setText(DateUtil.getLastTimeHour(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        tvQiangdaCexiaoTime.setText(DateUtil.getLastTimeHour(0));
                    }
                }.start());
            } else {
                // A firstGiven value other than 0, 1 or 2 leaves the icon image unchanged from
                // before.
                switch (data.getFirstGiven()) {
                    case 0:
                        iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_moren);
                        break;
                    case 1:
                        iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_dakai);
                        tvQiangdaMoney.setVisibility(View.VISIBLE);
                        // The stored amount is turned into a string, passed to MoneyUtil.fenToYuan
                        // and shown after the "奖￥" prefix.
                        tvQiangdaMoney.setText("奖￥" + MoneyUtil.fenToYuan(data.getFirstMoney() + ""));
                        break;
                    case 2:
                        iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_beicexiao);
                        break;
                }
            }

            // The adopt countdown uses closeTime and stops counting once acceptance is given. When
            // under 1000 ms remain and nothing was given, the default image shows.
            if (data.getCloseTime() > 1000 && !data.isAcceptGiven()) {
                iv_caina.setImageResource(R.drawable.zxzx_djs_02caina);
                tvCainaTime.setVisibility(View.VISIBLE);
                arrCountDown.add(new CountDownTimer(data.getCloseTime(), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvCainaTime.setText(DateUtil.getLastTimeHour(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        tvCainaTime.setText(DateUtil.getLastTimeHour(0));
                    }
                }.start());
            } else {
                if (data.isAcceptGiven()) {
                    iv_caina.setImageResource(R.drawable.zxzx_02caina_dakai);
                    tvCainaMoney.setVisibility(View.VISIBLE);
                    tvCainaMoney.setText("奖￥" + MoneyUtil.fenToYuan(data.getAcceptMoney() + ""));
                } else {
                    iv_caina.setImageResource(R.drawable.zxzx_02caina_moren);
                }
            }

            // The reward countdown uses endTime and follows the same rule: it needs more than 1000
            // ms left and no reward given.
            if (data.getEndTime() > 1000 && !data.isRewardGiven()) {
                iv_jiangli.setImageResource(R.drawable.zxzx_djs_03jiangli);
                tvJiangliTime.setVisibility(View.VISIBLE);
                arrCountDown.add(new CountDownTimer(data.getEndTime(), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvJiangliTime.setText(DateUtil.getLastTimeHour(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        tvJiangliTime.setText(DateUtil.getLastTimeHour(0));
                    }
                }.start());
            } else {
                if (data.isRewardGiven()) {
                    iv_jiangli.setImageResource(R.drawable.zxzx_03jiangli_dakai);
                    tvJiangliMoney.setVisibility(View.VISIBLE);
                    tvJiangliMoney.setText("奖￥" + MoneyUtil.fenToYuan(data.getRewardMoney() + ""));
                } else {
                    iv_jiangli.setImageResource(R.drawable.zxzx_03jiangli_moren);
                }
            }

            //定向咨询
        } else if (data.getConsultType() == 2) {
            // This branch repeats type 1 except that the whole answer section is hidden. Its
            // countdown, if started, still runs and updates the hidden label.
            rl_qiangda.setVisibility(View.GONE);
            tvQiangdaMoney.setVisibility(View.GONE);
            tvCainaMoney.setVisibility(View.GONE);
            tvJiangliMoney.setVisibility(View.GONE);
            tvQiangdaCexiaoTime.setVisibility(View.GONE);
            tvCainaTime.setVisibility(View.GONE);
            tvJiangliTime.setVisibility(View.GONE);

            if (data.isClosed()) {
                llQiangDaCainaJiangli.setVisibility(View.GONE);
                consult_reply_head_type.setVisibility(View.GONE);
                ivConsultClose.setVisibility(View.VISIBLE);
            } else {
                llQiangDaCainaJiangli.setVisibility(View.VISIBLE);
                consult_reply_head_type.setVisibility(userPursue.size() > 0 ? View.GONE : View.VISIBLE);
                ivConsultClose.setVisibility(View.GONE);
            }

            // firstGiven 0默认状态，1抢答状态，2被撤销状态
            if (data.getRespondTime() > 1000 && data.getFirstGiven() == 0) {
                iv_qiangda.setImageResource(R.drawable.zxzx_djs_01qiangda);
                tvQiangdaCexiaoTime.setVisibility(View.VISIBLE);
                arrCountDown.add(new CountDownTimer(data.getRespondTime(), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvQiangdaCexiaoTime.setText(DateUtil.getLastTimeHour(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        tvQiangdaCexiaoTime.setText(DateUtil.getLastTimeHour(0));
                    }
                }.start());
            } else {
                switch (data.getFirstGiven()) {
                    case 0:
                        iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_moren);
                        break;
                    case 1:
                        iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_dakai);
                        tvQiangdaMoney.setVisibility(View.VISIBLE);
                        tvQiangdaMoney.setText("奖￥" + MoneyUtil.fenToYuan(data.getFirstMoney() + ""));
                        break;
                    case 2:
                        iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_beicexiao);
                        break;
                }
            }

            if (data.getCloseTime() > 1000 && !data.isAcceptGiven()) {
                iv_caina.setImageResource(R.drawable.zxzx_djs_02caina);
                tvCainaTime.setVisibility(View.VISIBLE);
                arrCountDown.add(new CountDownTimer(data.getCloseTime(), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvCainaTime.setText(DateUtil.getLastTimeHour(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        tvCainaTime.setText(DateUtil.getLastTimeHour(0));
                    }
                }.start());
            } else {
                if (data.isAcceptGiven()) {
                    iv_caina.setImageResource(R.drawable.zxzx_02caina_dakai);
                    tvCainaMoney.setVisibility(View.VISIBLE);
                    tvCainaMoney.setText("奖￥" + MoneyUtil.fenToYuan(data.getAcceptMoney() + ""));
                } else {
                    iv_caina.setImageResource(R.drawable.zxzx_02caina_moren);
                }
            }

            if (data.getEndTime() > 1000 && !data.isRewardGiven()) {
                iv_jiangli.setImageResource(R.drawable.zxzx_djs_03jiangli);
                tvJiangliTime.setVisibility(View.VISIBLE);
                arrCountDown.add(new CountDownTimer(data.getEndTime(), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvJiangliTime.setText(DateUtil.getLastTimeHour(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        tvJiangliTime.setText(DateUtil.getLastTimeHour(0));
                    }
                }.start());
            } else {
                if (data.isRewardGiven()) {
                    iv_jiangli.setImageResource(R.drawable.zxzx_03jiangli_dakai);
                    tvJiangliMoney.setVisibility(View.VISIBLE);
                    tvJiangliMoney.setText("奖￥" + MoneyUtil.fenToYuan(data.getRewardMoney() + ""));
                } else {
                    iv_jiangli.setImageResource(R.drawable.zxzx_03jiangli_moren);
                }
            }
        }


        // 提问者是否已是好友
        if (SealUserInfoManager.getInstance().isFriendsRelationship(data.getQuestionerId() + "")) {
            // A known friend gets the added image and a disabled button, so its click listener no
            // longer fires.
            iv_addF.setBackgroundResource(R.drawable.zx_yijiahaoyou);
            iv_addF.setEnabled(false);
        }
        iv_comm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opens a private chat through RongIM with the questioner's id as a string and
                // their user name as the title.
                RongIM.getInstance().startPrivateChat(mContext, data.getQuestionerId() + "", data.getUserName());

            }
        });

        iv_addF.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((BaseActivity) mContext).showLoading();
                AddFriend.addFriend(mContext, LoginManagerNew.getInstance().getUserEntity().getId(), data.getQuestionerId());
                iv_addF.setBackgroundResource(R.drawable.zx_yijiahaoyou);
                iv_addF.setEnabled(false);
            }
        });
        // This check must stay last, because both timed branches may make the follow-up label
        // visible again. It keeps the label hidden for anyone but the questioner.
        if (mData.getQuestionerId() != LoginManagerNew.getInstance().getUserEntity().getId()) {
            consult_reply_head_type.setVisibility(GONE);
        }
    }

    //销毁Timer
    public void destroyTimer() {
        // This cancels every timer started since the last setData. Null entries are skipped,
        // and an exception from cancel is only printed, so the remaining timers are still
        // cancelled.
        for (CountDownTimer cdt : arrCountDown) {
            if (cdt != null) {
                try {
                    // After cancel, the timer makes no further onTick or onFinish calls, so it
                    // stops writing to its text view. The list itself is only emptied by setData.
                    cdt.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
