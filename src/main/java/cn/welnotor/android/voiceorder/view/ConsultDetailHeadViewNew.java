/*
 * Builds the header of a consultation detail screen as a LinearLayout that inflates one layout and
 * fills it from an OwnConsultReplyHead. The constructors only find the child views and wire the
 * follow-up button; everything else happens in setData, which must run before taps on the header
 * mean anything, because the click handlers read the data it stores. setData draws the questioner,
 * title, date line, follow-up items, reward icons and voice clip. It also starts up to three
 * CountDownTimers kept in arrCountDown. destroyTimer cancels those timers, and setData calls it
 * before starting new ones. Voice playback goes through a lazily fetched AudioUtils instance.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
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
import cn.welnotor.android.entity.OwnConsultReplyHead;
import cn.welnotor.android.entity.UserPursue;
import cn.welnotor.android.oneservice.im.SealUserInfoManager;
import cn.welnotor.android.oneservice.im.server.utils.AddFriend;
import cn.welnotor.android.util.AudioUtils;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.MoneyUtil;
import cn.welnotor.android.util.UrlUtils;
import cn.welnotor.android.view.ConsultZhuiWenItem;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennevan.applib.view.RoundToastDialog;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * Header view that owns its inflated children, the current consultation data and the running
 * countdown timers.
 */
public class ConsultDetailHeadViewNew extends LinearLayout {

    private LayoutInflater inflater;

    private View rootView;

    private TextView consult_reply_user_name, consult_reply_head_type, consult_address, consult_reply_head_date;

    private ImageView consult_reply_user_head, iv_comm, iv_addF;

    private LinearLayout ll_consult_item_add;

    private TextView consult_reply_title, consult_reply_explain_content;

    private RelativeLayout kehuwen_rl, rl_qiangda;

    private TextView kehuwen_tv, kehuwen_tv_state;//客户问语音


    private ImageView iv_qiangda, iv_caina, iv_jiangli;//抢答、采纳、奖励的图片


    private ImageView yuyintiao;//语音播放动画

    private TextView tvQiangdaMoney, tvCainaMoney, tvJiangliMoney;//抢答、采纳、奖励的奖金

    private LinearLayout llQiangDaCainaJiangli;

    private ImageView ivConsultClose;//已关闭的状态

    private TextView tvQiangdaCexiaoTime, tvCainaTime, tvJiangliTime;//抢答撤销时间,采纳倒计时,奖励倒计时

    private Context mContext;

    /**
     * Consultation last passed to setData, or null if that call had none; the follow-up click
     * handler and the final questioner check read it.
     */
    private OwnConsultReplyHead mData;

    /**
     * Receives follow-up requests from the header button and from the last follow-up item; setData
     * passes it on but never checks it for null.
     */
    private ConsultZhuiWenItem.CallBack_Zhuiwen mCallBack_zhuiwen;

    /**
     * Holds every timer started by the latest setData so destroyTimer can cancel them;
     * CountDownTimer keeps ticking until cancelled, even after the view is gone.
     */
    private ArrayList<CountDownTimer> arrCountDown = new ArrayList<CountDownTimer>();//咨询 倒计时数组


    /**
     * Follow-up entries from the latest setData; setData calls size() on it, so it must be a list
     * (possibly empty), not null.
     */
    private List<UserPursue> userPursue;

    /**
     * Null until the first playback request, when initPlayer fills it from AudioUtils.
     */
    public AudioUtils mPlayerUtil;
    public RoundToastDialog mRoundToastDialog;

    /**
     * Each of the three constructors calls init, so views built from XML and in code get the same
     * children and listener.
     */
    public ConsultDetailHeadViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ConsultDetailHeadViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConsultDetailHeadViewNew(Context context) {
        super(context);
        init(context);
    }


    /**
     * Must be set before the user can tap the follow-up button or the last follow-up item, since
     * both forward to this callback without a null check.
     */
    public void setmCallBack(ConsultZhuiWenItem.CallBack_Zhuiwen mCallBack_zhuiwen) {
        this.mCallBack_zhuiwen = mCallBack_zhuiwen;
    }

    /**
     * 初始化
     */
    private void init(Context mContext) {
        // Inflating with this as root attaches the layout directly under this LinearLayout, so
        // rootView is this view and findViewById searches the inflated children.
        this.mContext = mContext;
        inflater = LayoutInflater.from(this.mContext);
        rootView = inflater.inflate(R.layout.layout_voice_consult_detail_head, this);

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
        kehuwen_rl = (RelativeLayout) rootView.findViewById(R.id.kehuwen_rl);
        kehuwen_tv = (TextView) rootView.findViewById(R.id.kehuwen_tv);
        yuyintiao = (ImageView) rootView.findViewById(R.id.yuyintiao);
        tvQiangdaMoney = (TextView) rootView.findViewById(R.id.tvQiangdaMoney);
        tvCainaMoney = (TextView) rootView.findViewById(R.id.tvCainaMoney);
        tvJiangliMoney = (TextView) rootView.findViewById(R.id.tvJiangliMoney);
        llQiangDaCainaJiangli = (LinearLayout) rootView.findViewById(R.id.llQiangDaCainaJiangli);
        ivConsultClose = (ImageView) rootView.findViewById(R.id.ivConsultClose);
        tvQiangdaCexiaoTime = (TextView) rootView.findViewById(R.id.tvQiangdaCexiaoTime);
        tvCainaTime = (TextView) rootView.findViewById(R.id.tvCainaTime);
        tvJiangliTime = (TextView) rootView.findViewById(R.id.tvJiangliTime);
        kehuwen_tv_state = (TextView) rootView.findViewById(R.id.kehuwen_tv_state);

        /**
         * 追问
         */
        consult_reply_head_type.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    mCallBack_zhuiwen.zhuiwen(null, ConsultDetailHeadViewNew.this, mData);
                } else {
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                }
            }
        });
    }


    /**
     * 填充头部数据
     */
    public void setData(final OwnConsultReplyHead freeConsult, final String replyCount, Integer qiangdaState, final List<UserPursue> userPursue) {
        // mData and userPursue are stored before the null check, so a null consultation still
        // replaces the earlier data.
        mData = freeConsult;
        this.userPursue = userPursue;
        // With no consultation the host activity shows a toast and finishes, and nothing else in
        // the header is touched.
        if (null == freeConsult) {
            ((BaseActivity) mContext).showToast("服务器繁忙，请您稍后再试");
            ((BaseActivity) mContext).finish();
            return;
        }
        // The questioner sees the follow-up button only while no follow-ups exist yet; anyone else
        // never sees it here. The type 1 and 2 branches below may change this, and the check at
        // the end hides it again for non-questioners.
        if (freeConsult.getQuestionerId() == LoginManagerNew.getInstance().getUserEntity().getId()) {
            if (userPursue.size() > 0) {
                consult_reply_head_type.setVisibility(View.GONE);
            } else {
                consult_reply_head_type.setVisibility(View.VISIBLE);
            }
        } else {
            /**
             * 非提问人不显示追问
             */
            consult_reply_head_type.setVisibility(View.GONE);
        }

        // Old follow-up items are removed first so repeated setData calls do not stack duplicates.
        ll_consult_item_add.removeAllViews();
        if (userPursue.size() > 0) {
            for (int i = 0; i < userPursue.size(); i++) {
                ConsultZhuiWenItem item = new ConsultZhuiWenItem(mContext);
                // Every item but the last gets false. Only the last gets true and a callback that
                // forwards to mCallBack_zhuiwen. For three entries, items 0 and 1 are passive and
                // item 2 can start a new follow-up.
                if (i < userPursue.size() - 1) {
                    item.setData(freeConsult, userPursue.get(i), false);
                } else if (i == userPursue.size() - 1) {
                    item.setData(freeConsult, userPursue.get(i), true);
                    item.setmCallBack(new ConsultZhuiWenItem.CallBack_Zhuiwen() {
                        @Override
                        public void zhuiwen(ViewGroup mViewGroup, View mView, OwnConsultReplyHead mData) {
                            mCallBack_zhuiwen.zhuiwen(mViewGroup, mView, mData);
                        }
                    });
                }
                ll_consult_item_add.addView(item);
            }
        }

        /**
         * 设置头像和姓名
         */
        if (freeConsult.getAnonym()) {
            // An empty or null profile image path becomes an empty string before merging with the
            // static domain, and the display options use moren_touxiang as the default image.
            ImageLoader.getInstance().displayImage(UrlUtils.getMergedURL(UrlUtils.BASE_DOMAIN_NAME_U_STATIC, TextUtils.isEmpty(freeConsult.getProfileImage()) ? "" : freeConsult.getProfileImage()), consult_reply_user_head, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
            consult_reply_user_name.setText(freeConsult.getUserName());

        } else {
            consult_reply_user_head.setImageResource(R.drawable.moren_touxiang);
            consult_reply_user_name.setText("匿名");
        }

        /**
         * 设置地址
         */
        String provice = TextUtils.isEmpty(freeConsult.getIpProvince()) ? "" : freeConsult.getIpProvince();
        // A null IpDisable leaves the address text as it was; "0" clears it; any other value shows
        // the province, or an empty string when none is known.
        if (null != freeConsult.getIpDisable()) {
            if (TextUtils.equals(freeConsult.getIpDisable(), "0")) {
                consult_address.setText("");
            } else {
                consult_address.setText(provice);
            }
        }

        /**
         * 设置标题
         */
        consult_reply_title.setText(TextUtils.isEmpty(freeConsult.getTitle()) ? "" : freeConsult.getTitle());
        // A null content leaves the explanation view at its layout visibility; an empty one makes
        // it visible with empty text.
        if (null != freeConsult.getContent()) {
            consult_reply_explain_content.setVisibility(View.VISIBLE);
            consult_reply_explain_content.setText(TextUtils.isEmpty(freeConsult.getContent()) ? "" : freeConsult.getContent());
        }
        // A time of 0 skips formatting. For example, with law type X and replyCount "5" the line
        // reads "|X|回复(5)".
        String Cttime = "";
        if (freeConsult.getTime() != 0) {
            Cttime = DateUtil.getConsultTime(freeConsult.getTime());
        }
        consult_reply_head_date.setText(Cttime + "|" + freeConsult.getLawType() + "|" + "回复(" + replyCount + ")");

        /*********************** 抢答，采纳，奖励状态 ************************/
        destroyTimer();
        arrCountDown.clear();
        // Type 0 chooses among the hongbao images. A null flag gives the first image of each
        // group; the value "1" gives the marked image, and any other value falls back to the
        // default.
        iv_qiangda.setVisibility(View.VISIBLE);
        if (freeConsult.getConsultType() == 0) {
            /**
             * 抢答
             */
            if (freeConsult.getIsFirst() == null) {
                iv_qiangda.setImageResource(R.drawable.hongbao_01);
            } else if (qiangdaState == -1) {
                iv_qiangda.setVisibility(View.GONE);
            } else if ("1".equals(freeConsult.getIsFirst())) {
                // When IsFirst is "1", FirstResult "1" selects hongbao_07 and any other result
                // hongbao_04.
                if (TextUtils.equals(freeConsult.getFirstResult(), "1")) {
                    iv_qiangda.setImageResource(R.drawable.hongbao_07);
                } else {
                    iv_qiangda.setImageResource(R.drawable.hongbao_04);
                }
            } else {
                iv_qiangda.setImageResource(R.drawable.hongbao_01);
            }
            /**
             * 采纳
             */
            if (freeConsult.getIsAccept() == null) {
                iv_caina.setImageResource(R.drawable.hongbao_02);
            } else if ("1".equals(freeConsult.getIsAccept())) {
                iv_caina.setImageResource(R.drawable.hongbao_05);
            } else {
                iv_caina.setImageResource(R.drawable.hongbao_02);
            }
            /**
             * 奖励
             */
            if (freeConsult.getIsAward() == null) {
                iv_jiangli.setImageResource(R.drawable.hongbao_03);
            } else if ("1".equals(freeConsult.getIsAward())) {
                iv_jiangli.setImageResource(R.drawable.hongbao_06);
            } else {
                iv_jiangli.setImageResource(R.drawable.hongbao_03);
            }
        } else if (freeConsult.getConsultType() == 1) {
            // Money labels and countdown labels all start hidden, and each branch below shows only
            // the one it uses, so leftovers from earlier data do not stay on screen.
            tvQiangdaMoney.setVisibility(View.GONE);
            tvCainaMoney.setVisibility(View.GONE);
            tvJiangliMoney.setVisibility(View.GONE);
            tvQiangdaCexiaoTime.setVisibility(View.GONE);
            tvCainaTime.setVisibility(View.GONE);
            tvJiangliTime.setVisibility(View.GONE);

            // A closed consultation hides the whole reward row and the follow-up button and shows
            // the closed marker; an open one shows the row and the button.
            if (freeConsult.isClosed()) {
                llQiangDaCainaJiangli.setVisibility(View.GONE);
                consult_reply_head_type.setVisibility(View.GONE);
                ivConsultClose.setVisibility(View.VISIBLE);
            } else {
                llQiangDaCainaJiangli.setVisibility(View.VISIBLE);
                consult_reply_head_type.setVisibility(View.VISIBLE);
                ivConsultClose.setVisibility(View.GONE);
            }

            //抢答
            if (freeConsult.getRespondTime() > 1000L && freeConsult.getFirstGiven() == 0) {
                iv_qiangda.setImageResource(R.drawable.zxzx_djs_01qiangda);
                tvQiangdaCexiaoTime.setVisibility(View.VISIBLE);
                // The timer ticks once per second from getRespondTime down to zero. It is kept in
                // arrCountDown so destroyTimer can cancel it. Each call to setData cancels and
                // clears the earlier timers before adding new ones.
                arrCountDown.add(new CountDownTimer(freeConsult.getRespondTime(), 1000l) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvQiangdaCexiaoTime.setText(DateUtil.getLastTimeHour(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        tvQiangdaCexiaoTime.setText(DateUtil.getLastTimeHour(0l));
                    }
                }.start());
            } else {
                // FirstGiven 1 shows the opened image and the prize text built from
                // MoneyUtil.fenToYuan; 2 shows the withdrawn image; any other value leaves the
                // image as it was.
                switch (freeConsult.getFirstGiven()) {
                    case 0://抢答默认状态
                        iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_moren);
                        break;
                    case 1://抢答已打开状态
                        iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_dakai);
                        tvQiangdaMoney.setVisibility(View.VISIBLE);
                        tvQiangdaMoney.setText("奖￥" + MoneyUtil.fenToYuan("" + freeConsult.getFirstMoney()));
                        break;
                    case 2://抢答被撤销的状态
                        iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_beicexiao);
                        break;
                }
            }

            //采纳
            if (freeConsult.getCloseTime() > 1000L && !freeConsult.isAcceptGiven()) {
                iv_caina.setImageResource(R.drawable.zxzx_djs_02caina);
                tvCainaTime.setVisibility(View.VISIBLE);
                arrCountDown.add(new CountDownTimer(freeConsult.getCloseTime(), 1000l) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvCainaTime.setText(DateUtil.getLastTimeHour(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        tvCainaTime.setText(DateUtil.getLastTimeHour(0l));
                    }
                }.start());
            } else if (freeConsult.isAcceptGiven()) {
                iv_caina.setImageResource(R.drawable.zxzx_02caina_dakai);
                tvCainaMoney.setVisibility(View.VISIBLE);
                tvCainaMoney.setText("奖￥" + MoneyUtil.fenToYuan("" + freeConsult.getAcceptMoney()));
            } else {
                iv_caina.setImageResource(R.drawable.zxzx_02caina_moren);
            }

            //奖励
            if (freeConsult.getEndTime() > 1000L && !freeConsult.isRewardGiven()) {
                iv_jiangli.setImageResource(R.drawable.zxzx_djs_03jiangli);
                tvJiangliTime.setVisibility(View.VISIBLE);
                arrCountDown.add(new CountDownTimer(freeConsult.getEndTime(), 1000l) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvJiangliTime.setText(DateUtil.getLastTimeHour(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        tvJiangliTime.setText(DateUtil.getLastTimeHour(0l));
                    }
                }.start());
            } else if (freeConsult.isRewardGiven()) {
                iv_jiangli.setImageResource(R.drawable.zxzx_03jiangli_dakai);
                tvJiangliMoney.setVisibility(View.VISIBLE);
                tvJiangliMoney.setText("奖￥" + MoneyUtil.fenToYuan("" + freeConsult.getRewardMoney()));
            } else {
                iv_jiangli.setImageResource(R.drawable.zxzx_03jiangli_moren);
            }
        } else if (freeConsult.getConsultType() == 2) {
            // Type 2 matches type 1 step for step, except that rl_qiangda is hidden, so the grab
            // state is still computed but not shown.
            rl_qiangda.setVisibility(View.GONE);
            tvQiangdaMoney.setVisibility(View.GONE);
            tvCainaMoney.setVisibility(View.GONE);
            tvJiangliMoney.setVisibility(View.GONE);
            tvQiangdaCexiaoTime.setVisibility(View.GONE);
            tvCainaTime.setVisibility(View.GONE);
            tvJiangliTime.setVisibility(View.GONE);

            if (freeConsult.isClosed()) {
                llQiangDaCainaJiangli.setVisibility(View.GONE);
                consult_reply_head_type.setVisibility(View.GONE);
                ivConsultClose.setVisibility(View.VISIBLE);
            } else {
                llQiangDaCainaJiangli.setVisibility(View.VISIBLE);
                consult_reply_head_type.setVisibility(View.VISIBLE);
                ivConsultClose.setVisibility(View.GONE);
            }

            //抢答
            if (freeConsult.getRespondTime() > 1000L && freeConsult.getFirstGiven() == 0) {
                iv_qiangda.setImageResource(R.drawable.zxzx_djs_01qiangda);
                tvQiangdaCexiaoTime.setVisibility(View.VISIBLE);
                arrCountDown.add(new CountDownTimer(freeConsult.getRespondTime(), 1000l) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvQiangdaCexiaoTime.setText(DateUtil.getLastTimeHour(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        tvQiangdaCexiaoTime.setText(DateUtil.getLastTimeHour(0l));
                    }
                }.start());
            } else {
                switch (freeConsult.getFirstGiven()) {
                    case 0://抢答默认状态
                        iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_moren);
                        break;
                    case 1://抢答已打开状态
                        iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_dakai);
                        tvQiangdaMoney.setVisibility(View.VISIBLE);
                        tvQiangdaMoney.setText("奖￥" + MoneyUtil.fenToYuan("" + freeConsult.getFirstMoney()));
                        break;
                    case 2://抢答被撤销的状态
                        iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_beicexiao);
                        break;
                }
            }

            //采纳
            if (freeConsult.getCloseTime() > 1000L && !freeConsult.isAcceptGiven()) {
                iv_caina.setImageResource(R.drawable.zxzx_djs_02caina);
                tvCainaTime.setVisibility(View.VISIBLE);
                arrCountDown.add(new CountDownTimer(freeConsult.getCloseTime(), 1000l) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvCainaTime.setText(DateUtil.getLastTimeHour(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        tvCainaTime.setText(DateUtil.getLastTimeHour(0l));
                    }
                }.start());
            } else if (freeConsult.isAcceptGiven()) {
                iv_caina.setImageResource(R.drawable.zxzx_02caina_dakai);
                tvCainaMoney.setVisibility(View.VISIBLE);
                tvCainaMoney.setText("奖￥" + MoneyUtil.fenToYuan("" + freeConsult.getAcceptMoney()));
            } else {
                iv_caina.setImageResource(R.drawable.zxzx_02caina_moren);
            }

            //奖励
            if (freeConsult.getEndTime() > 1000L && !freeConsult.isRewardGiven()) {
                iv_jiangli.setImageResource(R.drawable.zxzx_djs_03jiangli);
                tvJiangliTime.setVisibility(View.VISIBLE);
                arrCountDown.add(new CountDownTimer(freeConsult.getEndTime(), 1000l) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvJiangliTime.setText(DateUtil.getLastTimeHour(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        tvJiangliTime.setText(DateUtil.getLastTimeHour(0l));
                    }
                }.start());
            } else if (freeConsult.isRewardGiven()) {
                iv_jiangli.setImageResource(R.drawable.zxzx_03jiangli_dakai);
                tvJiangliMoney.setVisibility(View.VISIBLE);
                tvJiangliMoney.setText("奖￥" + MoneyUtil.fenToYuan("" + freeConsult.getRewardMoney()));
            } else {
                iv_jiangli.setImageResource(R.drawable.zxzx_03jiangli_moren);
            }
        }


        /**
         * 判断当前用户跟提问人有没有好友关系
         */
        if (SealUserInfoManager.getInstance().isFriendsRelationship("" + freeConsult.getQuestionerId())) {
            iv_addF.setBackgroundResource(R.drawable.zx_yijiahaoyou);
            iv_addF.setEnabled(false);
        }

        /**
         * 私信
         */
        iv_comm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    RongIM.getInstance().startPrivateChat(mContext, freeConsult.getQuestionerId() + "", freeConsult.getUserName());
                } else {
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                }
            }
        });

        /**
         * 加为好友
         */
        iv_addF.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator is shown and the icon switched to added before the
                // addFriend call's outcome is known, so the button is disabled after one tap.
                if (LoginManagerNew.getInstance().isLogin()) {
                    ((BaseActivity) mContext).showLoading();
                    AddFriend.addFriend(mContext, LoginManagerNew.getInstance().getUserEntity().getId(), freeConsult.getQuestionerId());
                    iv_addF.setBackgroundResource(R.drawable.zx_yijiahaoyou);
                    iv_addF.setEnabled(false);
                } else {
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                }
            }
        });

        /**
         * 判断有没有录音
         */
        if (freeConsult.getAudioLength() != null) {
            kehuwen_rl.setVisibility(View.VISIBLE);
            if (freeConsult.getAudioLength().equals("0")) {
                kehuwen_tv.setText("1”");
            } else {
                kehuwen_tv.setText(freeConsult.getAudioLength() + "”");
            }
        }

        /**
         * 播放录音
         */
        kehuwen_rl.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                playAudio(freeConsult);
            }
        });


        /**
         * 检测是否是用户本人，非本人不显示追问
         */
        if (mData.getQuestionerId() != LoginManagerNew.getInstance().getUserEntity().getId()) {
            consult_reply_head_type.setVisibility(View.GONE);
        }
    }

    /**
     * Description: 销毁倒计时
     */
    public void destroyTimer() {
        // Timers are cancelled but not removed; setData clears the list after calling this.
        // Exceptions from cancel are printed so the loop reaches the remaining timers.
        for (CountDownTimer mCountDownTimer : arrCountDown) {
            if (mCountDownTimer != null) {
                try {
                    mCountDownTimer.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 播放音频
     */
    private void playAudio(OwnConsultReplyHead ownConsultReplyHead) {
        // Playback is a toggle on the shared player: a tap while playing stops and resets the
        // animation, and a tap while idle starts the stream and the animation.
        if (!TextUtils.isEmpty(ownConsultReplyHead.getAudioPath())) {
            if (mPlayerUtil == null) {
                initPlayer();
            }
            // The URL is the fixed audio prefix plus the stored path.
            String audioUrl = UrlUtils.URL_AUDIO_OUTS + ownConsultReplyHead.getAudioPath();
            // The cast needs button_play_animation to be an AnimationDrawable; it is set again on
            // every tap so each toggle works on a fresh drawable.
            yuyintiao.setImageResource(R.drawable.button_play_animation);
            AnimationDrawable animationDrawable = (AnimationDrawable) yuyintiao.getDrawable();
            // 先检查当前是否正在播放录音
            if (mPlayerUtil.isPlaying()) {
                mPlayerUtil.stopPlay();
                animationDrawable.stop();
                kehuwen_tv_state.setText("点击重听");
                yuyintiao.setImageResource(R.drawable.yuyintiao3);
            } else {
                if (TextUtils.isEmpty(audioUrl)) {
                    return;
                }
                showToast("正在播放");
                //开始播放动画
                animationDrawable.start();
                //播放录音
                mPlayerUtil.startPlay(audioUrl);
                // The listener is attached after startPlay. Only an onStop with a total duration
                // of 0 resets the animation and the hint text; prepare and error events are
                // ignored.
                mPlayerUtil.setMediaPlayerListener(mPlayerUtil.new OnPlayEventListener() {

                    @Override
                    public void onStop(int totalDuration) {
                        if (totalDuration == 0) {
                            animationDrawable.stop();
                            yuyintiao.setImageResource(R.drawable.yuyintiao3);
                            kehuwen_tv_state.setText("点击重听");
                        }
                    }

                    @Override
                    public void onPrepared(int duration) {

                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        }
    }

    /**
     * Called once, from playAudio when mPlayerUtil is still null; later taps reuse the same
     * instance.
     */
    private void initPlayer() {
        // 获取AudioUtil实例
        mPlayerUtil = AudioUtils.getMediaPlayUtil();

    }


    /*
     *  * Description:显示吐丝
     */
    public void showToast(String msg) {
        // The dialog comes from RoundToastDialog.getInstance and is shown only if not already
        // showing. Any exception is printed and swallowed, so a failed toast never stops playback.
        try {
            mRoundToastDialog = RoundToastDialog.getInstance(mContext, msg, false, null);
            if (!mRoundToastDialog.isShowing())
                mRoundToastDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
