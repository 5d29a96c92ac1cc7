/*
 * Builds the header of a consultation detail screen from an OwnConsultReplyHead: the asker's
 * avatar and name, region, title, content, date and law type, the follow-up question floors, the
 * reward amount with its countdown, chat and add-friend actions, and voice playback of the
 * question. setData does all the binding and must run before any click, because the listeners read
 * the record it passes in and the mData it stores. Countdown timers are collected in arrCountDown
 * so destroyTimer() can cancel them. The hosting Context is cast to BaseActivity for toasts,
 * loading, login and finish, so the view must live inside a BaseActivity. Tapping the follow-up
 * button hands the stored record to the callback set through setmCallBack.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
import cn.welnotor.android.util.UrlUtils;
import cn.welnotor.android.view.ConsultZhuiWenItem;
import cn.welnotor.android.view.ConsultZhuiWenItem1;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennevan.applib.view.RoundToastDialog;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 单独显示在Header
 */
public class ConsultDetailHeadViewNew1 extends LinearLayout {

    private TextView consult_reply_user_name;
    private TextView consult_address;
    private ImageView consult_reply_user_head;
    private TextView consult_reply_title;
    private TextView consult_reply_explain_content;
    private OwnConsultReplyHead mData;
    private Context mContext;
    private List<UserPursue> userPursue;
    private LinearLayout ll_consult_item_add;
    private LayoutInflater inflater;
    private TextView consult_reply_head_date;
    private TextView consult_reply_head_type;

    private View rootView;
    private ImageView ivConsultClose;
    private RelativeLayout rl_qiangda;

    private TextView kehuwen_tv;
    private ImageView yuyintiao;

    private TextView tvQiangdaMoney;//抢答红包金额
    private TextView tvYuan;//抢答红包金额后的文字“元”，采纳后文字为红色


    private LinearLayout llQiangDaCainaJiangli;
    private ImageView iv_qiangda;
    private TextView tvQiangdaCexiaoTime;//剩余采纳时间
    private TextView tvJiangliTime;//剩余领奖时间
    private TextView tvCainaTime;

    public AudioUtils mPlayerUtil;
    private TextView kehuwen_tv_state;

    private TextView iv_comm, iv_addF;
    private View viewVertical, viewVertical1;
    private RelativeLayout kehuwen_rl;

    public ConsultDetailHeadViewNew1(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ConsultDetailHeadViewNew1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConsultDetailHeadViewNew1(Context context) {
        super(context);

        init(context);
    }

    //追问弹窗监听
    private ConsultZhuiWenItem.CallBack_Zhuiwen mCallBack_zhuiwen;

    /**
     * This must be set before the follow-up button is tapped by a logged-in user, because the
     * click handler calls it without a null check.
     */
    public void setmCallBack(ConsultZhuiWenItem.CallBack_Zhuiwen callBack_zhuiwen) {
        this.mCallBack_zhuiwen = callBack_zhuiwen;

    }

    private void init(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        // The layout is inflated with this view as its parent, so its children are attached
        // directly to this LinearLayout.
        rootView = inflater.inflate(R.layout.layout_voice_consult_detail_head1, this);
        consult_reply_user_name = (TextView) rootView.findViewById(R.id.consult_reply_user_name);
        consult_address = (TextView) rootView.findViewById(R.id.consult_address);
        consult_reply_user_head = (ImageView) rootView.findViewById(R.id.consult_reply_user_head);
        iv_comm = (TextView) rootView.findViewById(R.id.iv_comm);
        iv_addF = (TextView) rootView.findViewById(R.id.iv_addF);
        viewVertical = rootView.findViewById(R.id.viewVertical);
        viewVertical1 = rootView.findViewById(R.id.viewVertical1);

        consult_reply_title = (TextView) rootView.findViewById(R.id.consult_reply_title);
        consult_reply_explain_content = (TextView) rootView.findViewById(R.id.consult_reply_explain_content);


        consult_reply_head_date = (TextView) rootView.findViewById(R.id.consult_reply_head_date);
        consult_reply_head_type = (TextView) rootView.findViewById(R.id.consult_reply_head_type);
        ll_consult_item_add = (LinearLayout) rootView.findViewById(R.id.ll_consult_item_add);
        iv_qiangda = (ImageView) rootView.findViewById(R.id.iv_qiangda);
        rl_qiangda = (RelativeLayout) rootView.findViewById(R.id.rl_qiangda);
        kehuwen_rl = (RelativeLayout) rootView.findViewById(R.id.kehuwen_rl);
        kehuwen_tv = (TextView) rootView.findViewById(R.id.kehuwen_tv);
        yuyintiao = (ImageView) rootView.findViewById(R.id.yuyintiao);
        tvQiangdaMoney = (TextView) rootView.findViewById(R.id.tvQiangdaMoney);
        tvYuan = (TextView) rootView.findViewById(R.id.tvYuan);
        llQiangDaCainaJiangli = (LinearLayout) rootView.findViewById(R.id.llQiangDaCainaJiangli);
        ivConsultClose = (ImageView) rootView.findViewById(R.id.ivConsultClose);
        tvQiangdaCexiaoTime = (TextView) rootView.findViewById(R.id.tvQiangdaCexiaoTime);
        tvCainaTime = (TextView) rootView.findViewById(R.id.tvQiangdaCexiaoTime);
        tvJiangliTime = (TextView) rootView.findViewById(R.id.tvJiangliTime);
        kehuwen_tv_state = (TextView) rootView.findViewById(R.id.kehuwen_tv_state);
        consult_reply_head_type.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    // Passes null as the first argument, this header, and the record from the last
                    // setData call.
                    mCallBack_zhuiwen.zhuiwen(null, ConsultDetailHeadViewNew1.this, mData);

                    //弹出追问界面

                } else {
                    //登陆
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                }

            }
        });
    }

    private ArrayList<CountDownTimer> arrCountDown = new ArrayList<>();

    public void setData(final OwnConsultReplyHead freeConsult,
                        final String userId, final Integer caseId, List<UserPursue> userPursueList) {
        mData = freeConsult;
        userPursue = userPursueList;
        // A missing record is treated as a server failure. The user sees a toast and the hosting
        // activity is finished, so nothing below runs.
        if (freeConsult == null) {
            ((BaseActivity) mContext).showToast("服务器繁忙，请您稍后再试");
            ((BaseActivity) mContext).finish();
            return;
        }

        // A questioner who already has follow-ups gets the follow-up button hidden, while one
        // without follow-ups sees it. Other users never see it. The closed-state block and the
        // final check further down set this visibility again.
        if (freeConsult.getQuestionerId() == LoginManagerNew.getInstance().getUserEntity().getId()) {
            if (userPursue.size() > 0) {
                consult_reply_head_type.setVisibility(View.GONE);
            } else {
                consult_reply_head_type.setVisibility(View.VISIBLE);
            }

        } else {
            consult_reply_head_type.setVisibility(View.GONE);
        }
        // Old floors are removed first, so repeated setData calls do not stack duplicate follow-up
        // items.
        ll_consult_item_add.removeAllViews();
        // 追问楼层
        if (userPursue.size() > 0) {
            for (int i = 0; i < userPursue.size(); i++) {
                ConsultZhuiWenItem1 item = new ConsultZhuiWenItem1(mContext);
                // Only the last floor is bound with true. With three follow-ups, indices 0 and 1
                // get false and index 2 gets true.
                if (i < userPursue.size() - 1) {
                    item.setData(freeConsult, userPursue.get(i), false);
                } else if (i == userPursue.size() - 1) {
                    item.setData(freeConsult, userPursue.get(i), true);
                }
                ll_consult_item_add.addView(item);
            }
        }
        if (freeConsult.getAnonym()) {
            // An empty profile image is replaced with "" before the static domain is merged in,
            // and the default avatar is the image option used.
            ImageLoader.getInstance().displayImage(UrlUtils.getMergedURL(UrlUtils.BASE_DOMAIN_NAME_U_STATIC, TextUtils.isEmpty(freeConsult.getProfileImage()) ? "" : freeConsult.getProfileImage()),
                    consult_reply_user_head, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
            consult_reply_user_name.setText(freeConsult.getUserName());
        } else {
            consult_reply_user_head.setImageResource(R.drawable.moren_touxiang);
            consult_reply_user_name.setText("匿名");

            iv_comm.setVisibility(GONE);
            viewVertical.setVisibility(GONE);
            viewVertical1.setVisibility(GONE);
            iv_addF.setVisibility(GONE);

        }
        String addPro = TextUtils.isEmpty(freeConsult.getIpProvince()) ? "" : freeConsult.getIpProvince();
        // A null flag leaves the address view untouched. The flag "0" hides it, and any other
        // value shows the province, or an empty string when none is set.
        if (freeConsult.getIpDisable() != null) {
            if (TextUtils.equals(freeConsult.getIpDisable(), "0")) {
                consult_address.setText("");
                consult_address.setVisibility(View.GONE);
            } else {
                consult_address.setText(addPro);
                consult_address.setVisibility(View.VISIBLE);
            }

        }
        consult_reply_title.setText(TextUtils.isEmpty(freeConsult.getTitle()) ? "" : freeConsult.getTitle());
        // The content view is shown only when content is non-null, and it is never hidden here.
        if (freeConsult.getContent() != null) {
            consult_reply_explain_content.setVisibility(VISIBLE);
            consult_reply_explain_content.setText(TextUtils.isEmpty(freeConsult.getContent()) ? "" : freeConsult.getContent());
        }
        String consultTime = "";
        // A time of 0 is left blank, so the label reads "|" followed by the law type.
        if (freeConsult.getTime() != 0) {
            consultTime = DateUtil.getConsultTime(freeConsult.getTime());
        }
        consult_reply_head_date.setText(consultTime + "|" + freeConsult.getLawType());

        iv_qiangda.setVisibility(View.VISIBLE);
        rl_qiangda.setVisibility(View.VISIBLE);
        tvCainaTime.setVisibility(View.GONE);

        // These settings override the follow-up visibility chosen above. A closed consultation
        // hides the reward area and the follow-up button, and shows the closed icon.
        if (freeConsult.isClosed()) {//已关闭
            llQiangDaCainaJiangli.setVisibility(View.GONE);
            consult_reply_head_type.setVisibility(View.GONE);
            ivConsultClose.setVisibility(View.VISIBLE);
        } else {
            llQiangDaCainaJiangli.setVisibility(View.VISIBLE);
            consult_reply_head_type.setVisibility(View.VISIBLE);
            ivConsultClose.setVisibility(View.GONE);
        }

        // The bonus amount is divided by 100 before it is shown.
        tvQiangdaMoney.setText(freeConsult.getBonusAmount() / 100 + "");
        // A countdown runs only while more than one second is left and no answer is accepted. Each
        // timer is kept so destroyTimer() can cancel it; calling setData again cancels the earlier.
        destroyTimer();
        arrCountDown.clear();
        // The countdown runs only while more than 1000 ms remain and no answer has been accepted.
        // For example, a close time of 90000 ticks about once per second for 90 seconds, and
        // finishes by showing the time for 0.
        if (freeConsult.getCloseTime() > 1000 && !freeConsult.isAcceptGiven()) {
            iv_qiangda.setImageResource(R.drawable.zixunxiangqing_hongbao01);
            tvCainaTime.setVisibility(View.VISIBLE);
            CountDownTimer timeDownTimer = new CountDownTimer(freeConsult.getCloseTime(), 1000) {
                @Override
                public void onTick(long l) {
                    tvCainaTime.setText(DateUtil.getLastTimeHour(l));
                }

                @Override
                public void onFinish() {
                    tvCainaTime.setText(DateUtil.getLastTimeHour(0));
                }
            }.start();
            arrCountDown.add(timeDownTimer);
            tvQiangdaMoney.setVisibility(View.VISIBLE);
            tvQiangdaMoney.setTextColor(getResources().getColor(R.color.white));
            tvYuan.setTextColor(getResources().getColor(R.color.white));

        } else if (freeConsult.isAcceptGiven()) {//已被采纳
            iv_qiangda.setImageResource(R.drawable.zxzx_qiangdahongbao);
            tvQiangdaMoney.setVisibility(View.VISIBLE);
            tvQiangdaMoney.setTextColor(getResources().getColor(R.color.red));
            tvYuan.setTextColor(getResources().getColor(R.color.red));

        } else {//过期未被采纳
            iv_qiangda.setImageResource(R.drawable.zixunxiangqing_hongbao01);
        }
        // The questioner id is turned into a string for the friend lookup. An existing friendship
        // greys out and disables add-friend, but nothing here enables it again.
        boolean bool = SealUserInfoManager.getInstance().isFriendsRelationship(freeConsult.getQuestionerId() + "");
        if (bool) {
            iv_addF.setEnabled(false);
            iv_addF.setTextColor(getResources().getColor(R.color.common_gray_frame));
        }

        iv_comm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    // The private chat uses the questioner id as the target and the user name as
                    // the title.
                    RongIM.getInstance().startPrivateChat(mContext, freeConsult.getQuestionerId() + "", freeConsult.getUserName());
                } else {
                    //登陆
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                }

            }
        });

        iv_addF.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    ((BaseActivity) mContext).showLoading();
                    AddFriend.addFriend(mContext, LoginManagerNew.getInstance().getUserEntity().getId(), freeConsult.getQuestionerId());
                    iv_addF.setEnabled(false);
                    iv_addF.setTextColor(getResources().getColor(R.color.common_gray_frame));
                } else {
                    //登陆
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                }

            }
        });


        // The voice row appears only when an audio length is present. A length of "0" is shown as
        // one second, so a clip under a second never reads 0.
        if (freeConsult.getAudioLength() != null) {
            kehuwen_rl.setVisibility(View.VISIBLE);
            if (freeConsult.getAudioLength().equals("0")) {
                kehuwen_tv.setText("1”");
            } else {
                kehuwen_tv.setText(freeConsult.getAudioLength() + "”");
            }
        }

        // Each tap toggles playback of the question's audio.
        kehuwen_rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(freeConsult);


            }
        });
        // A last check after all other visibility changes: anyone but the questioner never sees
        // the follow-up button.
        if (mData.getQuestionerId() != LoginManagerNew.getInstance().getUserEntity().getId()) {
            consult_reply_head_type.setVisibility(View.GONE);
        }

    }

    /**
     * Cancels every stored timer and logs any failure, but leaves the list intact. setData clears
     * it afterwards.
     */
    public void destroyTimer() {

        for (CountDownTimer timer : arrCountDown) {
            if (timer != null) {
                try {
                    timer.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void playAudio(OwnConsultReplyHead replyData) {
        // Returns at once when the record has no audio path.
        if (TextUtils.isEmpty(replyData.getAudioPath())) {
            return;
        }
        // The shared player is fetched lazily on the first play.
        if (mPlayerUtil == null) {
            initPlayer();
        }

        // The audio path is appended to the audio URL prefix.
        String path = UrlUtils.URL_AUDIO_OUTS + replyData.getAudioPath();
        yuyintiao.setImageResource(R.drawable.button_play_animation);
        final AnimationDrawable animationDrawable = (AnimationDrawable) yuyintiao.getDrawable();
        // A tap during playback stops it and shows the replay prompt. Otherwise playback starts
        // along with the animation.
        if (mPlayerUtil.isPlaying()) {
            mPlayerUtil.stopPlay();
            animationDrawable.stop();
            kehuwen_tv_state.setText("点击重听");
            yuyintiao.setImageResource(R.drawable.yuyintiao3);
        } else {
            if (TextUtils.isEmpty(path)) {
                //录音没有路径
                return;
            }
            showToast("正在播放");
            animationDrawable.start();
            mPlayerUtil.startPlay(path);
            // The listener is attached after startPlay and is replaced on each play.
            mPlayerUtil.setMediaPlayerListener(mPlayerUtil.new OnPlayEventListener() {
                @Override
                public void onPrepared(int duration) {
                }

                @Override
                public void onStop(int index) {
                    // Only a stop reported with index 0 resets the animation and the replay
                    // prompt.
                    if (index == 0) {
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

    private void initPlayer() {
        mPlayerUtil = AudioUtils.getMediaPlayUtil();
    }

    public RoundToastDialog mRoundToastDialog;

    public void showToast(String content) {
        try {
            // The dialog comes from RoundToastDialog.getInstance and is shown only when it is not
            // already visible. Any failure is logged and the toast is skipped.
            mRoundToastDialog = RoundToastDialog.getInstance(mContext, content, false, null);
            if (!mRoundToastDialog.isShowing()) {
                mRoundToastDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
