/*
 * Renders one lawyer reply in a consultation detail list: author card, text, audio, images and
 * videos, nested follow-up replies, reward badges and action buttons. init inflates
 * layout_consult_item1 into this LinearLayout, looks up the child views and registers click
 * handlers that read the mData field when tapped. setData binds a LawyerReply: it resets
 * visibility, fills the row, and picks badges and buttons from the type argument and from whether
 * strRenZhengStatus equals the signed-in user's id. setCallBack must run before any reply, adopt,
 * like or delete tap, because those paths call mCallBack and mTowReply without checking them.
 * Delete, like and red packet withdrawal requests go through MyDao, whose UIHandler callbacks
 * parse a JSON body with s, d and m fields.
 */
package cn.welnotor.android.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.act.xin.TouSuOrHongBaoCheXiaoActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.consult.ConsultDetailsNewActivity;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.LawyerReply;
import cn.welnotor.android.entity.OwnConsultReplyHead;
import cn.welnotor.android.entity.ReplyContent;
import cn.welnotor.android.imkit.utils.AnimationUtils;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.MoneyUtil;
import cn.welnotor.android.util.SpannUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.bean.PavBean;
import cn.welnotor.android.voiceorder.view.PhotoAndVideoShowView;
import cn.welnotor.android.voiceorder.view.RecordArticleView;
import cn.welnotor.android.voiceorder.view.showLawyerOrderDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestParams;
import com.rennevan.applib.util.PopupUtil;
import com.rennevan.applib.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线咨询二级页面Item项
 *
 */
public class ConsultItemView1 extends LinearLayout {
    /**
     * 控件
     */
    private RelativeLayout lv_qiangda;
    private LayoutInflater inflater;
    private TextView tv_chexiao_reason,tv_chexiao_reason1, tv_qiangda_time;
    private SimpleDraweeView fragment_my_center_cimg_touxiang;
    private TextView tv_consult_item_name;
    private TextView tv_consult_item_type;
    private TextView tv_consult_item_address;
    private TextView tv_consult_item_louzhu;
    /**
     * rootView holds whatever inflate returns for the layout inflated with this row as parent;
     * with a non-null root and no attach flag, LayoutInflater attaches the layout and returns the
     * root, so rootView is this row and every findViewById below searches its children.
     */
    private View rootView,line,viewLine;
    private TextView tv_consult_content;
    private TextView tv_onekey_weituo,tv_chexiao_button,tv_tousu;
    private TextView tv_delete_cousult, tv_consult_reply, tv_consult_good;
    private TextView good_num2;
    private LinearLayout ll_consult_item_add,ll_consult_content,ll_btn_qiangda_chexiao,ll_qiangda_chexiao;
    private SimpleDraweeView iv_touxiang;
    private TextView tv_consult_item_type_louzhu;
    private TextView btn_caina, btn_multi_caina, btn_qiangda_caina;
    private ImageView iv_caina, iv_jiangli, iv_qiangda,ivQiangdaCexiao;
    private TextView tvQiangdaMoney,tvCainaMoney,tvJiangliMoney,tvQiangdaCexiaoMoney,tvQiangdaCexiaoTime,tvQiangdaCexiaoBtn,tvChexiaoLiyou;
    private RelativeLayout rlCaina, rlJiangli;
    private TextView tvReplyTime;
    private ExpandTextView audio_content;
    private LinearLayout add_lawyer_pav;

    private RecordArticleView yywls_rv;
    /**
     * Rebuilt by initDialog on each delete tap, so the cancel, ok and deleteReply handlers always
     * dismiss the most recently built instance.
     */
    private Dialog dialog;
    private View dialogView;
    private TextView appContent, appCancel, appConfirm, confirm;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 回复Item回调接口
     */
    private ConsultDetailItemView.CallBack mCallBack;
    /**
     * Assigned only in setCallBack; the reply button and both single adopt buttons call it
     * directly when tapped.
     */
    private TowReply mTowReply;
    /**
     * The reply last passed to setData. The listeners registered once in init read this field at
     * tap time, so a row that is rebound to another reply acts on the new one without
     * re-registering its listeners.
     */
    private LawyerReply mData;
    /**
     * Remaining milliseconds of the countdown shown in tv_qiangda_time. MyCountDownTimer subtracts
     * 1000 on each tick, and onAttachedToWindow restarts a timer from whatever is left here.
     */
    private Long time_count = 0L;
    /**
     * At most one instance is kept per row: setData cancels and clears it before binding, onFinish
     * sets it to null, and onAttachedToWindow replaces it with a fresh timer.
     */
    private MyCountDownTimer mMyCountDownTimer;
    /**
     * Id of the bound reply's lawyer, set in setData only when the reply carries a lawyer card;
     * the order button compares it with the signed-in user's id.
     */
    private long lawyerId;
    /**
     * Id of a nested reply to mark as selected; stays 0 unless the two-argument constructor sets
     * it. setData stores the nested view whose id matches in the host activity's selectedView2.
     */
    private long ccid = 0;
    /**
     * 律师指定私信提问
     */
    private showLawyerOrderDialog showLawyerOrderDialog;

    /**
     * Leaves ccid at its default 0, so nested-reply matching in setData compares against 0.
     */
    public ConsultItemView1(Context context) {
        super(context);
        init(context);
    }


    /**
     * 构造方法
     *
     * @param context
     */
    public ConsultItemView1(Context context, long ccid) {
        super(context);
        init(context);
        // ccid is assigned after init returns; init never reads it, and setData reads it later
        // when building nested replies.
        this.ccid = ccid;
    }

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public ConsultItemView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     */
    public ConsultItemView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Popup content with the reason radio group and the cancel and ok buttons. It is inflated once
     * in init and reused; chexiaoClick replaces its listeners each time it binds a reply id.
     */
    private View popChexiaoView;
    private PopupUtil ppChexiao;

    /**
     * 初始化
     *
     * @param context
     */
    private void init(Context context) {
        this.mContext = context;
        // Inflated with a null parent because it lives inside the popup built by PopupUtil, not
        // inside this row.
        popChexiaoView = View.inflate(context,R.layout.popup_chexiao_view,null);
        ppChexiao = new PopupUtil();
        ppChexiao.initPopup(popChexiaoView);
        inflater = LayoutInflater.from(mContext);
        // Every lookup below depends on this inflation; the fields are never reassigned later, so
        // they stay bound to this row's own children.
        rootView = inflater.inflate(R.layout.layout_consult_item1, this);
        lv_qiangda = rootView.findViewById(R.id.lv_qiangda);
        fragment_my_center_cimg_touxiang = (SimpleDraweeView) rootView.findViewById(R.id.fragment_my_center_cimg_touxiang);
        tv_consult_item_name = (TextView) rootView.findViewById(R.id.tv_consult_item_name);
        tv_consult_item_type = (TextView) rootView.findViewById(R.id.tv_consult_item_type);
        tv_consult_item_address = (TextView) rootView.findViewById(R.id.tv_consult_item_address);
        tv_consult_item_louzhu = (TextView) rootView.findViewById(R.id.tv_consult_item_louzhu);
        tv_consult_content = (TextView) rootView.findViewById(R.id.tv_consult_content);
        line = rootView.findViewById(R.id.bottom_line);
        tv_onekey_weituo = (TextView) rootView.findViewById(R.id.tv_onekey_weituo);
        tv_tousu = rootView.findViewById(R.id.tv_tousu);
        viewLine = rootView.findViewById(R.id.viewLine);
        tv_delete_cousult = (TextView) rootView.findViewById(R.id.tv_delete_cousult);
        tv_consult_reply = (TextView) rootView.findViewById(R.id.tv_consult_reply);
        tv_consult_good = (TextView) rootView.findViewById(R.id.tv_consult_good);
        good_num2 = (TextView) rootView.findViewById(R.id.good_num2);
        ll_consult_item_add = (LinearLayout) rootView.findViewById(R.id.ll_consult_item_add);
        ll_consult_content = (LinearLayout) rootView.findViewById(R.id.ll_consult_content);
        iv_touxiang = rootView.findViewById(R.id.iv_touxiang);
        tv_consult_item_type_louzhu = (TextView) rootView.findViewById(R.id.tv_consult_item_type_louzhu);
        btn_caina = (TextView) rootView.findViewById(R.id.btn_caina);
        btn_multi_caina = (TextView) rootView.findViewById(R.id.btn_multi_caina);
        btn_qiangda_caina = (TextView) rootView.findViewById(R.id.btn_qiangda_caina);
        iv_caina = (ImageView) rootView.findViewById(R.id.iv_caina);
        iv_jiangli = (ImageView) rootView.findViewById(R.id.iv_jiangli);
        iv_qiangda = (ImageView) rootView.findViewById(R.id.iv_qiangda);
        ll_btn_qiangda_chexiao = rootView.findViewById(R.id.ll_btn_qiangda_chexiao);
        tv_qiangda_time = rootView.findViewById(R.id.tv_qiangda_time);
        tv_chexiao_button = rootView.findViewById(R.id.tv_chexiao_button);
        ll_qiangda_chexiao = rootView.findViewById(R.id.ll_qiangda_chexiao);
        tv_chexiao_reason = rootView.findViewById(R.id.tv_chexiao_reason);
        tv_chexiao_reason1 = rootView.findViewById(R.id.tv_chexiao_reason1);
        yywls_rv = (RecordArticleView) rootView.findViewById(R.id.yywls_rv);
        tvQiangdaMoney = rootView.findViewById(R.id.tvQiangdaMoney);
        tvCainaMoney = rootView.findViewById(R.id.tvCainaMoney);
        tvJiangliMoney = rootView.findViewById(R.id.tvJiangliMoney);
        ivQiangdaCexiao = rootView.findViewById(R.id.ivQiangdaCexiao);
        tvQiangdaCexiaoMoney = rootView.findViewById(R.id.tvQiangdaCexiaoMoney);
        tvQiangdaCexiaoTime = rootView.findViewById(R.id.tvQiangdaCexiaoTime);
        tvQiangdaCexiaoBtn = rootView.findViewById(R.id.tvQiangdaCexiaoBtn);
        tvChexiaoLiyou = rootView.findViewById(R.id.tvChexiaoLiyou);
        rlCaina = rootView.findViewById(R.id.rlCaina);
        rlJiangli = rootView.findViewById(R.id.rlJiangli);
        tvReplyTime = rootView.findViewById(R.id.tvReplyTime);
        audio_content = rootView.findViewById(R.id.audio_content);

        add_lawyer_pav = rootView.findViewById(R.id.add_lawyer_pav);
        // One order dialog per row, reused on every tap of the order button.
        showLawyerOrderDialog = new showLawyerOrderDialog(mContext);
        tv_onekey_weituo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids are turned into decimal strings before comparing; when the bound lawyer
                // is the signed-in user, a toast is shown and the dialog is never opened.
                if (TextUtils.equals(""+lawyerId, ""+LoginManagerNew.getInstance().getUserEntity().getId())){
                    ((BaseActivity)mContext).showToast("很抱歉，您不能向自己发布订单。");
                    return;
                }
                // The dialog receives the bound reply, and itself as second argument, before it is
                // shown.
                showLawyerOrderDialog.setDialog3(mData,showLawyerOrderDialog);
                showLawyerOrderDialog.showDialog();
            }
        });
        tv_chexiao_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The withdraw and complain buttons open the same TouSuOrHongBaoCheXiaoActivity
                // with the reply id; only the type extra differs, 1 here and 2 for the complain
                // button.
                Intent intent = new Intent(mContext, TouSuOrHongBaoCheXiaoActivity.class);
                intent.putExtra("id",mData.getId());
                intent.putExtra("type",1);
                mContext.startActivity(intent);
            }
        });

        /**
         * 投诉按钮点击事件
         */
        tv_tousu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TouSuOrHongBaoCheXiaoActivity.class);
                intent.putExtra("id",mData.getId());
                intent.putExtra("type",2);
                mContext.startActivity(intent);
            }
        });

        /**
         * 删除按钮点击事件
         */
        tv_delete_cousult.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is blocked for a reply with a lawyer card when isAccept is "1", or when
                // isFirst is "1" and firstResult is "0"; without a card it is blocked only when
                // isAward is "1". For example isAccept "0", isFirst "1", firstResult "1" may be
                // deleted. Every branch first builds a new dialog through initDialog, so show
                // always follows initDialog; a blocked case shows only the notice button,
                // otherwise confirm runs deleteReply.
                if(mData.getLawyerCardViewVo()!=null){
                    if (TextUtils.equals(mData.getIsAccept(),"1")){
                        // 有采纳的情况下不可删除
                        initDialog(false,"该回复已获得奖励，无法删除");
                        dialog.show();
                    }else{
                        if (TextUtils.equals(mData.getIsFirst(),"1")&&TextUtils.equals(firstResult,"0")){
                            //有抢答的情况下不可删除
                            initDialog(false,"该回复已获得奖励，无法删除");
                            dialog.show();
                        }else{
                            initDialog(true,"");
                            dialog.show();
                        }
                    }
                }else{
                    if (TextUtils.equals(mData.getIsAward(),"1")){
                        initDialog(false,"该回复已获得奖励，无法删除");
                        dialog.show();
                    }else{
                        initDialog(true,"");
                        dialog.show();
                    }
                }

            }
        });

        /**
         * 回复按钮点击事件
         */
        tv_consult_reply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users go to login; otherwise the host's TowReply receives this row's
                // nested-reply container and the bound reply.
                if (LoginManagerNew.getInstance().isLogin()) {
                    mTowReply.reply(ll_consult_item_add, mData);
                } else {
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                }
            }
        });

        /**
         * 赞点击事件
         */

        tv_consult_good.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like request runs only for logged-in users; others are sent to the login
                // screen.
                if (LoginManagerNew.getInstance().isLogin()) {
                    good();
                } else {
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                }
            }
        });
    }

//    --------------------------------------------复选框----------start----------------------
    private void showCheck(final LawyerReply data) {
        // Shows the multi-select toggle, used by types 1 to 4 when the user whose id equals
        // strRenZhengStatus has not yet given an accept reward.
        btn_multi_caina.setVisibility(VISIBLE);
        btn_multi_caina.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换选中状态
                data.setSelect(!data.isSelect());
                // The icon follows the new flag, checked drawable when selected and unchecked
                // otherwise, and the host activity is then asked to refresh its multiple-selection
                // state through updateMultiple.
                if(data.isSelect()){
                    btn_multi_caina.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.daxie_gouxuan2), null);
                }else{
                    btn_multi_caina.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.daxie_weigouxuan2),null);
                }
                ((ConsultDetailsNewActivity)mContext).updateMultiple();
            }
        });
    }
//--------------------------------------------复选框------end--------------------------
    public void lineIsHidden(boolean isHiden) {
        // GONE removes the divider from layout, so the row also loses the divider's height;
        // VISIBLE restores it.
        if (isHiden) {
            line.setVisibility(GONE);
        } else {
            line.setVisibility(VISIBLE);
        }

    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setData(final OwnConsultReplyHead head, LawyerReply data, final int position, Integer caiNaStatus, final String freeId, String strRenZhengStatus, Integer isFirst, long countTime, String firstResult,int type) {
        // Binding order: reset toggled views to defaults, rebuild the media strip, and, only when
        // the reply has a lawyer card, fill the author block, audio, text, likes and nested
        // replies, then set delete and complain visibility by type, then badges and adopt buttons
        // by type, then the deleted-reply override, then the final like icon and reply button
        // rule. Without a lawyer card only the reset and media steps run.
        this.consultType = type;
        mData = data;
        this.firstResult = firstResult;
        // A rebound row may still hold a running timer for its previous reply; cancelling it first
        // keeps its onTick and onFinish from acting on this binding.
        if (mMyCountDownTimer != null) {
            mMyCountDownTimer.cancel();
            mMyCountDownTimer = null;
        }
        // These defaults are restored on every bind because earlier binds of the same row may have
        // hidden or shown them.
        ll_btn_qiangda_chexiao.setVisibility(VISIBLE);
        ll_qiangda_chexiao.setVisibility(VISIBLE);
        tv_delete_cousult.setVisibility(VISIBLE);
        tv_delete_cousult.setText("");
        tv_consult_reply.setText("");
        tv_consult_content.setVisibility(VISIBLE);
        tv_consult_reply.setVisibility(VISIBLE);
        tv_onekey_weituo.setVisibility(VISIBLE);
        btn_multi_caina.setVisibility(GONE);
        tv_tousu.setVisibility(GONE);
        viewLine.setVisibility(GONE);
        fragment_my_center_cimg_touxiang.setVisibility(GONE);
        iv_touxiang.setVisibility(VISIBLE);
        tv_consult_item_type_louzhu.setVisibility(GONE);
        /*循环展示图片及视频*/
        add_lawyer_pav.removeAllViews();
        // The strip is rebuilt from scratch each bind. For a "video" entry the thumb becomes the
        // image path and the path becomes the video path; any other type uses the path as the
        // image. Each path is joined to the file domain by UrlConstant.getMergedURL.
        List<PavBean> pavps = new ArrayList<>();
        // A null or empty media list adds no view, so the container stays empty after
        // removeAllViews.
        if (data.getMediaList() != null && data.getMediaList().size() > 0) {
            for (int i = 0; i < data.getMediaList().size(); i++) {
                PavBean pavBean = new PavBean();
                /*判断是不是视频*/
                if ("video".equals(data.getMediaList().get(i).getType())) {
                    pavBean.setImgPath(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE,data.getMediaList().get(i).getThumb()));
                    pavBean.setVideoPath(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, data.getMediaList().get(i).getPath()));
                } else {
                    pavBean.setImgPath(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, data.getMediaList().get(i).getPath()));
                }
                pavps.add(pavBean);
            }
            PhotoAndVideoShowView photoAndVideoShowView = new PhotoAndVideoShowView(mContext);
            photoAndVideoShowView.setData(pavps, true);
            add_lawyer_pav.addView(photoAndVideoShowView);
        }


        // Everything from here to the end of setData requires a lawyer card; replies without one
        // keep only the reset defaults and media strip.
        if (data.getLawyerCardViewVo() != null) {
            String lastTime;
            iv_touxiang.setImageURI(
                   UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC,
                           TextUtils.isEmpty(data.getLawyerCardViewVo().getHeadPortrait()) ? "" : data.getLawyerCardViewVo().getHeadPortrait()));
            lawyerId = data.getLawyerCardViewVo().getLawyerId();
            // The name falls back to the organization when the lawyer name is empty, the same
            // fallback passed to nested replies below.
            if (!TextUtils.isEmpty(data.getLawyerCardViewVo().getLawyerName())) {
                tv_consult_item_name.setText(TextUtils.isEmpty(data.getLawyerCardViewVo().getLawyerName()) ? "" : data.getLawyerCardViewVo().getLawyerName());
            }else{
                tv_consult_item_name.setText(TextUtils.isEmpty(data.getLawyerCardViewVo().getOrganization()) ? "" : data.getLawyerCardViewVo().getOrganization());
            }
            tv_consult_item_type.setText(TextUtils.isEmpty(data.getLawyerCardViewVo().getAuthIdentity()) ? "" : data.getLawyerCardViewVo().getAuthIdentity());
            // Address and professional life share one line; a non-empty address gets a trailing
            // space before it. For example province "p|North" and city "c|East" with no district
            // give "North-East " followed by the professional life text.
            String address = getLinkAdress(data.getLawyerCardViewVo().getProvince(), data.getLawyerCardViewVo().getCity(), data.getLawyerCardViewVo().getDistrict());
            tv_consult_item_address.setText((TextUtils.isEmpty(address) ? "" : address + " ") + (TextUtils.isEmpty(data.getLawyerCardViewVo().getProfessionalLife()) ? "" : data.getLawyerCardViewVo().getProfessionalLife()));
            // A time of 0 leaves the reply time empty instead of formatting it through
            // DateUtil.getConsultTime.
            if (data.getTime() != 0) {
                lastTime = DateUtil.getConsultTime(data.getTime());
            } else {
                lastTime = "";
            }
            /**
             *  语音回复
             * */
            String recordTime = data.getAudioLength();
            // The recorder view shows whenever an audio path exists, with audioLength parsed by
            // Integer.parseInt as its length.
            if (null != data.getAudioPath()){
                yywls_rv.setVisibility(VISIBLE);
                yywls_rv.setRecordArt(Integer.parseInt(recordTime),data.getAudioPath(),"",true,true);
            }else {
                yywls_rv.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(data.getAudiotocontent())){
                audio_content.setVisibility(VISIBLE);
                // The fixed prefix is coloured #FE841D by SpannUtil.indexOfColor, leaving the
                // transcribed text in the view's default colour.
                String str = "自动转换：" + data.getAudiotocontent();
                audio_content.setText(SpannUtil.indexOfColor(str, "自动转换：", "#FE841D"));
            }else {
                audio_content.setVisibility(GONE);
            }

            tvReplyTime.setText(lastTime + "");
            String contentId;
            // Null and empty content are both turned into "", which then hides the content view.
            if (TextUtils.isEmpty(data.getContent())) {
                contentId = "";
            } else {
                contentId = data.getContent();
            }
            if (TextUtils.isEmpty(contentId)){
                tv_consult_content.setVisibility(GONE);
            }else{
                tv_consult_content.setVisibility(VISIBLE);
                tv_consult_content.setText(contentId);
            }
            // Both branches write the same count text and differ only in icon; the icon chosen
            // here is overwritten near the end of setData by the isPraise check, which decides the
            // icon actually shown.
            if (data.getPraise() > 0) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.dianzan2);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_consult_good.setCompoundDrawables(drawable, null, null, null);
                good_num2.setText(data.getPraise() == 0 ? "0" : "" + data.getPraise());
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.dianzan1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_consult_good.setCompoundDrawables(drawable, null, null, null);
                good_num2.setText(data.getPraise() == 0 ? "0" : "" + data.getPraise());
            }

            // Nested replies are rebuilt on each bind. Each child gets the type, its ReplyContent,
            // strRenZhengStatus and the author name with the organization fallback; every child
            // except the last shows its bottom divider.
            ll_consult_item_add.removeAllViews();
            if(data.getList().size() > 0){
                for(int i = 0; i < data.getList().size(); i++){
                        ConsultDetailItemView1 consultDetailItemView = new ConsultDetailItemView1(mContext);
                        consultDetailItemView.setData(type,data.getList().get(i),strRenZhengStatus,TextUtils.isEmpty(data.getLawyerCardViewVo().getLawyerName()) ?
                                data.getLawyerCardViewVo().getOrganization() : data.getLawyerCardViewVo().getLawyerName());
                        if(i < data.getList().size() - 1){
                            consultDetailItemView.lineIsHidden(false);
                        } else if(i == data.getList().size() - 1){
                            consultDetailItemView.lineIsHidden(true);
                        }
                        LDebug.o(this,"get replay id = "+ data.getList().get(i).getId()+" ; ccid = "+ccid);
                        // When a nested reply's id equals ccid, the child view is stored in the
                        // host activity's selectedView2; with ccid 0 this only matches a nested
                        // reply whose id is 0.
                        if(data.getList().get(i).getId() == ccid){
                            ((ConsultDetailsNewActivity)mContext).selectedView2 = consultDetailItemView;
                        }
                        // Child events are forwarded to mCallBack; a reply from a child is
                        // re-targeted to this row's container with a null view, so the host always
                        // inserts into the parent row.
                        consultDetailItemView.setCallBack(new ConsultDetailItemView1.CallBack() {
                            @Override
                            public void delClick() {
                                mCallBack.delClick();
                            }

                            @Override
                            public void replyClick(ViewGroup viewGroup, View view, ReplyContent replyContent) {
                                mCallBack.replyClick(ll_consult_item_add, null,replyContent);
                            }
                        });
                        ll_consult_item_add.addView(consultDetailItemView);
                }
                ll_consult_item_add.setVisibility(VISIBLE);
            }else{
                ll_consult_item_add.setVisibility(GONE);
            }

            // Type 0: the user whose id equals strRenZhengStatus sees delete, complain and the
            // divider; anyone else sees delete only on their own reply. Types 1 and 2: that user
            // gets complain and the divider, and delete shows only for the reply's author. Types 3
            // and 4: complain as in 1 and 2, but delete is only hidden for non-authors, so for the
            // author it keeps the VISIBLE set by the reset. Other type values keep the reset
            // defaults.
            if(type == 0){
                if(TextUtils.equals(strRenZhengStatus,""+LoginManagerNew.getInstance().getUserEntity().getId())){
                    tv_delete_cousult.setVisibility(VISIBLE);
                    tv_tousu.setVisibility(VISIBLE);
                    viewLine.setVisibility(VISIBLE);
                }else{
                    if(data.getLawyerCardViewVo().getLawyerId() == LoginManagerNew.getInstance().getUserEntity().getId()){
                        tv_delete_cousult.setVisibility(VISIBLE);
                    }else{
                        tv_delete_cousult.setVisibility(GONE);
                    }
                }
            }else if(type == 1){
                if(TextUtils.equals(strRenZhengStatus,""+LoginManagerNew.getInstance().getUserEntity().getId())){
                    tv_tousu.setVisibility(VISIBLE);
                    viewLine.setVisibility(VISIBLE);
                }
                if(data.getLawyerCardViewVo().getLawyerId() == LoginManagerNew.getInstance().getUserEntity().getId()){
                    tv_delete_cousult.setVisibility(VISIBLE);
                }else{
                    tv_delete_cousult.setVisibility(GONE);
                }
            }else if(type == 2){
                if(TextUtils.equals(strRenZhengStatus,""+LoginManagerNew.getInstance().getUserEntity().getId())){
                    tv_tousu.setVisibility(VISIBLE);
                    viewLine.setVisibility(VISIBLE);
                }
                if(data.getLawyerCardViewVo().getLawyerId() == LoginManagerNew.getInstance().getUserEntity().getId()){
                    tv_delete_cousult.setVisibility(VISIBLE);
                }else{
                    tv_delete_cousult.setVisibility(GONE);
                }
            }else if(type == 3 || type == 4){
                if(TextUtils.equals(strRenZhengStatus,""+LoginManagerNew.getInstance().getUserEntity().getId())){
                    tv_tousu.setVisibility(VISIBLE);
                    viewLine.setVisibility(VISIBLE);
                }
                if(data.getLawyerCardViewVo().getLawyerId() != LoginManagerNew.getInstance().getUserEntity().getId()){
                    tv_delete_cousult.setVisibility(GONE);
                }
            }

            // Avatar and name both open LawyerDetailActivity3 with the lawyer id read from mData
            // at tap time, so a rebound row opens the newly bound lawyer.
            iv_touxiang.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, LawyerDetailActivity3.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not
                    // an Activity.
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
            // Default delete icon; the type 0 branch swaps in icon_shanchu_1 when the reply has
            // isFirst set and firstResult "0", or when the reply is adopted.
            Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.icon_shanchu2);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tv_delete_cousult.setCompoundDrawables(drawable1, null, null, null);

            // Type 0 shows the countdown row, the withdrawn row and iv_qiangda by isFirst: if the
            // reply's isFirst is null or "0", or the isFirst argument is 0, all three are hidden.
            // Otherwise firstResult "0" shows iv_qiangda only, "1" shows the withdrawn row only,
            // and any other value shows the live countdown row.
            if(type == 0){
                if(data.getIsFirst() == null){
                    //不是抢答的回复，隐藏抢答和撤销抢答控件
                    ll_btn_qiangda_chexiao.setVisibility(GONE);
                    ll_qiangda_chexiao.setVisibility(GONE);
                    iv_qiangda.setVisibility(GONE);
                }else if(isFirst == 0){
                    //不是抢答的回复，隐藏抢答和撤销抢答控件
                    ll_btn_qiangda_chexiao.setVisibility(GONE);
                    ll_qiangda_chexiao.setVisibility(GONE);
                    iv_qiangda.setVisibility(GONE);
                }else if(TextUtils.equals(mData.getIsFirst(),"0")){
                    //不是抢答的回复，隐藏抢答和撤销抢答控件
                    ll_btn_qiangda_chexiao.setVisibility(GONE);
                    ll_qiangda_chexiao.setVisibility(GONE);
                    iv_qiangda.setVisibility(GONE);
                }else{
                    // The checks run in order, so a firstResult of "0" wins even if countTime is
                    // still positive.
                    if(TextUtils.equals(firstResult,"0")){
                        //隐藏撤销抢答，展示抢答标识
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_shanchu_1);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_delete_cousult.setCompoundDrawables(drawable, null, null, null);
                        ll_btn_qiangda_chexiao.setVisibility(GONE);
                        ll_qiangda_chexiao.setVisibility(GONE);
                        iv_qiangda.setVisibility(VISIBLE);
                    }else if(TextUtils.equals(firstResult,"1")){
                        //隐藏抢答标识，展示已被撤销
                        ll_btn_qiangda_chexiao.setVisibility(GONE);
                        ll_qiangda_chexiao.setVisibility(VISIBLE);
                        iv_qiangda.setVisibility(GONE);
                    }else{
                        //抢答的回复在有效时间内，隐藏抢答标识展示撤销抢答
                        ll_btn_qiangda_chexiao.setVisibility(VISIBLE);
                        ll_qiangda_chexiao.setVisibility(GONE);
                        iv_qiangda.setVisibility(GONE);
                        // countTime is the remaining time in milliseconds. For 90000,
                        // getLastTime(90000) is shown at once, and the started timer then lowers
                        // time_count by 1000 per tick; a value of 1000 or less is displayed but
                        // the timer is not started.
                        time_count = countTime;
                        tv_qiangda_time.setText(DateUtil.getLastTime(time_count));
                        // Only the user whose id equals strRenZhengStatus sees the withdraw
                        // button, which opens TouSuOrHongBaoCheXiaoActivity with type 1.
                        if(TextUtils.equals(strRenZhengStatus,""+LoginManagerNew.getInstance().getUserEntity().getId())){
                            tv_chexiao_button.setVisibility(VISIBLE);
                        }else{
                            tv_chexiao_button.setVisibility(GONE);
                        }
                        // The timer object is kept even when not started, so onAttachedToWindow
                        // finds it non-null and applies its own rule of more than 1000 ms left.
                        mMyCountDownTimer=new MyCountDownTimer(time_count,1000);
                        if(time_count>1000){  //1000=1秒钟
                            mMyCountDownTimer.start();
                        }
                    }
                }
                // The second line defaults here and is replaced only for cancleRed 0; codes 1 to 3
                // set only the first line, and any other code leaves the first line with its text
                // from the layout or an earlier bind.
                tv_chexiao_reason1.setText("红包被楼主撤销");
                switch (mData.getCancleRed()){
                    case 0:
                        tv_chexiao_reason.setText("由于该回复被删除");
                        tv_chexiao_reason1.setText("红包被一并撤销");
                        break;
                    case 1:
                        tv_chexiao_reason.setText("由于草率解答");
                        break;
                    case 2:
                        tv_chexiao_reason.setText("由于解答太简单");
                        break;
                    case 3:
                        tv_chexiao_reason.setText("由于解答不专业");
                        break;
                }
                // isAccept null, or read by StringUtil.getInt as 0, hides the adopted badge; any
                // other value shows it and swaps in icon_shanchu_1 for the delete button.
                if (data.getIsAccept() == null){
                    //不是采纳的回复，隐藏采纳标识
                    iv_caina.setVisibility(GONE);
                }else if(StringUtil.getInt(data.getIsAccept()) == 0){
                    //不是采纳的回复，隐藏采纳标识
                    iv_caina.setVisibility(GONE);
                }else{
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_shanchu_1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_delete_cousult.setCompoundDrawables(drawable, null, null, null);
                    //是采纳的回复，显示采纳标识
                    iv_caina.setVisibility(VISIBLE);
                }

                // caiNaStatus null hides all three adopt buttons; 0 lets the user whose id equals
                // strRenZhengStatus adopt; any other value hides the two single adopt buttons.
                // Both single buttons call mTowReply.caiNaClick with the reply id as text and
                // freeId.
                if (caiNaStatus == null) {
                    //不是悬赏，隐藏采纳按钮
                    btn_caina.setVisibility(GONE);
                    btn_qiangda_caina.setVisibility(GONE);
                    btn_multi_caina.setVisibility(GONE);
                } else if (caiNaStatus == 0) {
                    if(TextUtils.equals(strRenZhengStatus,""+LoginManagerNew.getInstance().getUserEntity().getId())){
                        // A reply with isFirst "1" uses btn_qiangda_caina unless firstResult is
                        // "1", in which case no adopt button is shown for it; every other reply
                        // uses btn_caina.
                        if (TextUtils.equals(data.getIsFirst(),"1")){
                            //抢答回复
                            if (TextUtils.equals(firstResult,"1")){
                                btn_qiangda_caina.setVisibility(GONE);
                            }else{
                                btn_qiangda_caina.setVisibility(VISIBLE);
                                btn_multi_caina.setVisibility(GONE);
                                btn_qiangda_caina.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //采纳被点击
                                        mTowReply.caiNaClick("" + data.getId(), freeId);
                                    }
                                });
                            }
                        }else{
                            btn_caina.setVisibility(VISIBLE);
                            //悬赏回复
                            btn_multi_caina.setVisibility(GONE);
                            btn_caina.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //采纳被点击
                                    mTowReply.caiNaClick("" + data.getId(), freeId);
                                }
                            });
                        }
                    }else{
                        btn_caina.setVisibility(GONE);
                        btn_qiangda_caina.setVisibility(GONE);
                    }
                } else {
                    btn_caina.setVisibility(GONE);
                    btn_qiangda_caina.setVisibility(GONE);
                }
            }else if(type == 1){
                // Type 1 drops both countdown rows and offers the multi-select toggle to the user
                // whose id equals strRenZhengStatus while head.isAcceptGiven is false. All badge
                // views are hidden first, with rlCaina INVISIBLE so its slot keeps its space;
                // firstGiven, isAcceptGiven and isRewardGiven then turn on only what applies.
                ll_btn_qiangda_chexiao.setVisibility(GONE);
                ll_qiangda_chexiao.setVisibility(GONE);
                if(TextUtils.equals(strRenZhengStatus,""+LoginManagerNew.getInstance().getUserEntity().getId())){
                    if(!head.isAcceptGiven()){
                        btn_qiangda_caina.setVisibility(GONE);
                        btn_caina.setVisibility(GONE);
                        showCheck(mData);
                    }
                }
                iv_caina.setVisibility(GONE);
                iv_qiangda.setVisibility(GONE);
                iv_jiangli.setVisibility(GONE);

                tvQiangdaMoney.setVisibility(GONE);
                tvCainaMoney.setVisibility(GONE);
                tvJiangliMoney.setVisibility(GONE);
                ivQiangdaCexiao.setVisibility(GONE);
                tvQiangdaCexiaoMoney.setVisibility(GONE);
                tvQiangdaCexiaoTime.setVisibility(GONE);
                tvQiangdaCexiaoBtn.setVisibility(GONE);
                tvChexiaoLiyou.setVisibility(GONE);
                rlCaina.setVisibility(View.INVISIBLE);
                rlJiangli.setVisibility(GONE);
                // firstGiven 0 shows a live withdraw countdown only when isFirst is "1" and more
                // than 1000 ms remain, otherwise nothing; 1 shows the opened badge with
                // firstMoney; 2 shows the withdrawn badge and a reason picked by cancleRed. Other
                // values leave all these badges hidden.
                switch (data.getFirstGiven()){
                    case 0:
                        if(TextUtils.equals(mData.getIsFirst(),"1")&&countTime > 1000){
                            ivQiangdaCexiao.setVisibility(VISIBLE);
                            tvQiangdaCexiaoMoney.setVisibility(VISIBLE);
                            tvQiangdaCexiaoTime.setVisibility(VISIBLE);
                            // The shared popup's listeners are bound to this reply's id before the
                            // withdraw button can open the popup.
                            chexiaoClick(""+mData.getId());
                            time_count = countTime;
                            tvQiangdaCexiaoTime.setText("抢答 " + DateUtil.getLastTime(time_count));
                            if(TextUtils.equals(strRenZhengStatus,""+LoginManagerNew.getInstance().getUserEntity().getId())){
                                tvQiangdaCexiaoBtn.setVisibility(VISIBLE);
                            }else{
                                tvQiangdaCexiaoBtn.setVisibility(GONE);
                            }
                            // Local countdown that writes to tvQiangdaCexiaoTime instead of
                            // tv_qiangda_time; onFinish shows getLastTime(0) and hides the
                            // withdraw button.
                            CountDownTimer countDownTimer = new CountDownTimer(countTime, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    tvQiangdaCexiaoTime.setText("抢答 " + DateUtil.getLastTime(millisUntilFinished));
                                }

                                @Override
                                public void onFinish() {
                                    tvQiangdaCexiaoTime.setText("抢答 " + DateUtil.getLastTime(0));
                                    tvQiangdaCexiaoBtn.setVisibility(GONE);
                                }
                            };
                            countDownTimer.start();
                            tvQiangdaCexiaoBtn.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // getRootView on a root view returns the view itself, so the
                                    // repeated calls resolve to this row's window root, which
                                    // anchors the popup.
                                    ppChexiao.show(getRootView().getRootView().getRootView());
                                }
                            });
                        }else{
                            iv_qiangda.setVisibility(GONE);
                            iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_moren);
                            tvQiangdaMoney.setVisibility(GONE);
                        }
                        break;
                    case 1:
                        iv_qiangda.setVisibility(VISIBLE);
                        iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_dakai);
                        tvQiangdaMoney.setVisibility(VISIBLE);
                        // firstMoney is passed as text to MoneyUtil.fenToYuan and prefixed with
                        // the reward label and currency sign.
                        tvQiangdaMoney.setText("奖￥"+MoneyUtil.fenToYuan(data.getFirstMoney()+""));
                        break;
                    case 2:
                        iv_qiangda.setVisibility(VISIBLE);
                        iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_beicexiao);
                        tvChexiaoLiyou.setVisibility(VISIBLE);
                        switch (mData.getCancleRed()){
                            case 0:
                                tvChexiaoLiyou.setText("由于:该回复被删除,红包被一并撤销");
                                break;
                            case 1:
                                tvChexiaoLiyou.setText("由于:草率解答,该红包已被发布人撤销");
                                break;
                            case 2:
                                tvChexiaoLiyou.setText("由于:解答太简单,该红包已被发布人撤销");
                                break;
                            case 3:
                                tvChexiaoLiyou.setText("由于:解答不专业,该红包已被发布人撤销");
                                break;
                        }
                        // The reason bubble's background depends on the two other badges: both
                        // accept and reward given use liyou_bjzuo1, neither uses liyou_bjyou3, and
                        // exactly one uses liyou_bjzhong2.
                        if(data.isAcceptGiven() && data.isRewardGiven()){
                            tvChexiaoLiyou.setBackgroundResource(R.drawable.liyou_bjzuo1);
                        }else if(!data.isAcceptGiven() && !data.isRewardGiven()){
                            tvChexiaoLiyou.setBackgroundResource(R.drawable.liyou_bjyou3);
                        }else{
                            tvChexiaoLiyou.setBackgroundResource(R.drawable.liyou_bjzhong2);
                        }
                        break;
                }
                // rlCaina becomes VISIBLE only when an accept reward exists; otherwise it keeps
                // the INVISIBLE set above and still takes its space.
                if (data.isAcceptGiven()){
                    rlCaina.setVisibility(VISIBLE);
                    iv_caina.setVisibility(VISIBLE);
                    tvCainaMoney.setVisibility(VISIBLE);
                    iv_caina.setImageResource(R.drawable.ask_lawyer_detail_red_packet2);
                    tvCainaMoney.setText(""+MoneyUtil.fenToYuan(data.getAcceptMoney()+""));
                }else{
                    iv_caina.setVisibility(GONE);
                    iv_caina.setImageResource(R.drawable.ask_lawyer_detail_red_packet2);
                }
                if (data.isRewardGiven()){
                    rlJiangli.setVisibility(VISIBLE);
                    iv_jiangli.setVisibility(VISIBLE);
                    iv_jiangli.setImageResource(R.drawable.zxzx_03jiangli_dakai);
                    tvJiangliMoney.setVisibility(VISIBLE);
                    tvJiangliMoney.setText("奖￥"+MoneyUtil.fenToYuan(data.getRewardMoney()+""));
                }else{
                    iv_jiangli.setVisibility(GONE);
                    iv_jiangli.setImageResource(R.drawable.zxzx_03jiangli_moren);
                }
            }else if(type == 2){
                // Type 2 hides lv_qiangda as a whole and shows only accept and reward badges; the
                // reward amount here has no prefix, unlike type 1.
                lv_qiangda.setVisibility(GONE);
                //没有抢答所以另外两个标识都不展示
                ll_btn_qiangda_chexiao.setVisibility(GONE);
                ll_qiangda_chexiao.setVisibility(GONE);

                if(TextUtils.equals(strRenZhengStatus,""+LoginManagerNew.getInstance().getUserEntity().getId())){
                    if(!head.isAcceptGiven()){
                        btn_qiangda_caina.setVisibility(GONE);
                        btn_caina.setVisibility(GONE);
                        showCheck(mData);
                    }
                }
                iv_caina.setVisibility(GONE);

                iv_qiangda.setVisibility(GONE);
                iv_jiangli.setVisibility(GONE);
                tvQiangdaMoney.setVisibility(GONE);
                tvCainaMoney.setVisibility(GONE);
                tvJiangliMoney.setVisibility(GONE);
                ivQiangdaCexiao.setVisibility(GONE);
                tvQiangdaCexiaoMoney.setVisibility(GONE);
                tvQiangdaCexiaoTime.setVisibility(GONE);
                tvQiangdaCexiaoBtn.setVisibility(GONE);
                tvChexiaoLiyou.setVisibility(GONE);

                rlCaina.setVisibility(View.INVISIBLE);
                rlJiangli.setVisibility(GONE);
                if (data.isAcceptGiven()){
                    rlCaina.setVisibility(VISIBLE);
                    iv_caina.setVisibility(VISIBLE);
                    tvCainaMoney.setVisibility(VISIBLE);
                    iv_caina.setImageResource(R.drawable.ask_lawyer_detail_red_packet2);
                    tvCainaMoney.setText(""+MoneyUtil.fenToYuan(data.getAcceptMoney()+""));
                }else{
                    iv_caina.setVisibility(GONE);
                    iv_caina.setImageResource(R.drawable.ask_lawyer_detail_red_packet2);
                }
                if (data.isRewardGiven()){
                    rlJiangli.setVisibility(VISIBLE);
                    iv_jiangli.setVisibility(VISIBLE);
                    iv_jiangli.setImageResource(R.drawable.zxzx_03jiangli_dakai);
                    tvJiangliMoney.setVisibility(VISIBLE);
                    tvJiangliMoney.setText(""+MoneyUtil.fenToYuan(data.getRewardMoney()+""));
                }else{
                    iv_jiangli.setVisibility(GONE);
                    iv_jiangli.setImageResource(R.drawable.zxzx_03jiangli_moren);
                }
            }else if(type == 3 || type ==4){
                // Types 3 and 4 match type 2 but never show a reward badge; the accept amount is
                // prefixed with a currency sign, and without an accept reward iv_caina stays
                // hidden from the line above.
                lv_qiangda.setVisibility(GONE);
                //没有抢答所以另外两个标识都不展示
                ll_btn_qiangda_chexiao.setVisibility(GONE);
                ll_qiangda_chexiao.setVisibility(GONE);

                if(TextUtils.equals(strRenZhengStatus,""+LoginManagerNew.getInstance().getUserEntity().getId())){
                    if(!head.isAcceptGiven()){
                        btn_qiangda_caina.setVisibility(GONE);
                        btn_caina.setVisibility(GONE);
                        showCheck(mData);
                    }
                }
                iv_caina.setVisibility(GONE);

                iv_qiangda.setVisibility(GONE);
                iv_jiangli.setVisibility(GONE);
                tvQiangdaMoney.setVisibility(GONE);
                tvCainaMoney.setVisibility(GONE);
                tvJiangliMoney.setVisibility(GONE);
                ivQiangdaCexiao.setVisibility(GONE);
                tvQiangdaCexiaoMoney.setVisibility(GONE);
                tvQiangdaCexiaoTime.setVisibility(GONE);
                tvQiangdaCexiaoBtn.setVisibility(GONE);
                tvChexiaoLiyou.setVisibility(GONE);

                rlCaina.setVisibility(View.INVISIBLE);
                rlJiangli.setVisibility(GONE);
                if (data.isAcceptGiven()){
                    rlCaina.setVisibility(VISIBLE);
                    iv_caina.setVisibility(VISIBLE);
                    tvCainaMoney.setVisibility(VISIBLE);
                    iv_caina.setImageResource(R.drawable.ask_lawyer_detail_red_packet2);
                    tvCainaMoney.setText("￥"+MoneyUtil.fenToYuan(data.getAcceptMoney()+""));
                }
            }
            // A mark of "1" runs after all type rules, so it overrides them: the content area is
            // replaced by a ConsultOneDeleteShowItem and every action button and the text view are
            // hidden.
            if (data.getMark() != null){//表示该回复已被删除
                if(TextUtils.equals(data.getMark(),"1")){
                    ll_consult_content.removeAllViews();
                    tv_tousu.setVisibility(GONE);
                    viewLine.setVisibility(GONE);
                    tv_delete_cousult.setVisibility(GONE);
                    tv_consult_reply.setVisibility(GONE);
                    tv_consult_good.setVisibility(GONE);
                    btn_caina.setVisibility(GONE);
                    btn_qiangda_caina.setVisibility(GONE);
                    tv_consult_content.setVisibility(GONE);
                    ConsultOneDeleteShowItem consultOneDeleteShowItem = new ConsultOneDeleteShowItem(mContext);
                    consultOneDeleteShowItem.setData(data);
                    ll_consult_content.addView(consultOneDeleteShowItem);
                }
            }
            // Final like state: the count comes from getPraise, and the icon is dianzan2 when
            // isPraise is "1", otherwise icon_good2.
            good_num2.setText(mData.getPraise() == 0 ? "0" : "" + mData.getPraise());
            if (TextUtils.equals(mData.getIsPraise(), "1")) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.dianzan2);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_consult_good.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_good2);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_consult_good.setCompoundDrawables(drawable, null, null, null);
            }

            // In every type, only the user whose id equals strRenZhengStatus keeps the reply
            // button.
            if (!TextUtils.equals(strRenZhengStatus,""+LoginManagerNew.getInstance().getUserEntity().getId())) {
                tv_consult_reply.setVisibility(GONE);
            }
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow cancelled the timer, so a reattached row needs a new instance
        // started from the current time_count; with 1000 ms or less left nothing is restarted.
        if (mMyCountDownTimer != null && time_count > 1000) {
            mMyCountDownTimer.cancel();
            mMyCountDownTimer = new MyCountDownTimer(time_count, 1000);
            mMyCountDownTimer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The instance is cancelled but kept, which is what lets onAttachedToWindow rebuild it on
        // reattach.
        if (mMyCountDownTimer != null) {
            mMyCountDownTimer.cancel();
        }
    }

    private void chexiaoClick(final String conId) {
        // All four views come from the shared popup, so each call rebinds the same widgets.
        RadioGroup rg = popChexiaoView.findViewById(R.id.rgChexiao);
        final RadioButton rb1 = popChexiaoView.findViewById(R.id.rb1);
        final RadioButton rb2 = popChexiaoView.findViewById(R.id.rb2);
        final RadioButton rb3 = popChexiaoView.findViewById(R.id.rb3);

        // Each selection turns all three options black and then the checked one orange, so exactly
        // one option is highlighted at a time.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                rb1.setTextColor(getResources().getColor(R.color.black));
                rb2.setTextColor(getResources().getColor(R.color.black));
                rb3.setTextColor(getResources().getColor(R.color.black));
                switch (checkedId) {
                    case R.id.rb1:
                        rb1.setTextColor(getResources().getColor(R.color.orange));
                        break;
                    case R.id.rb2:
                        rb2.setTextColor(getResources().getColor(R.color.orange));
                        break;
                    case R.id.rb3:
                        rb3.setTextColor(getResources().getColor(R.color.orange));
                        break;
                }
            }
        });

        popChexiaoView.findViewById(R.id.tvCancle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ppChexiao.hide();
            }
        });
        popChexiaoView.findViewById(R.id.tvOk).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // rb1, rb2 and rb3 map to reasons 1, 2 and 3; with nothing selected the reason
                // stays 0, chexiao rejects it with a toast, and the popup is hidden in either
                // case.
                int canReason = 0;
                switch (rg.getCheckedRadioButtonId()) {
                    case R.id.rb1:
                        canReason = 1;
                        break;
                    case R.id.rb2:
                        canReason = 2;
                        break;
                    case R.id.rb3:
                        canReason = 3;
                        break;
                }
                chexiao(conId, canReason);
                ppChexiao.hide();
            }
        });

    }

    /**
     * Sends the token, reply id and reason through MyDao.chexiaoHongbaoNew. With s true a toast is
     * shown whose cancel listener hides the popup and calls the host's updata; with s false the m
     * text is toasted. A body that is not JSON only prints a stack trace.
     */
    private void chexiao(String conId, int canReason) {
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("consultContentId",conId);
        params.put("cancleReason",canReason+"");
        final BaseActivity activity = ((BaseActivity)mContext) ;
        // The reason is checked after params are built but before showLoading, so a rejected
        // reason sends nothing and leaves no loading indicator open.
        if(canReason==0){
            activity.showToast("请选择撤销原因");
            return;
        }
        activity.showLoading();
        // Loading is cancelled on both the success and error paths, before any toast is handled on
        // success and after it on error.
        MyDao.chexiaoHongbaoNew(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                activity.cancelLoading();
                try {
                    JSONObject json = new JSONObject(result.getData());
                    String d = json.optString("d");
                    boolean s = json.optBoolean("s");
                    String msg = json.optString("m");
                    if(s){
                        activity.showToast("红包撤销成功", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                ppChexiao.hide();
                                ((ConsultDetailsNewActivity) mContext).updata();
                            }
                        });
                    }else{
                        activity.showToast(msg, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Result<String> result) {
                activity.showToast(result.getMsg());
                activity.cancelLoading();
            }
        },params);
    }

    private int consultType;
    /**
     * Saved by setData so the delete handler registered in init can block deletion when isFirst is
     * "1" and this is "0".
     */
    private String firstResult;
    /**
     * 获取地址
     *
     * @param province
     * @param city
     * @param district
     * @return
     */
    private String getLinkAdress(String province, String city, String district) {
        // Each part keeps the text after its first "|", or the whole string when there is none,
        // since indexOf gives -1 and substring(0) returns it all. Province and city give "P-C",
        // all three give "P-C-D", province alone gives "P", all empty give "". Other mixes, such
        // as an empty province with a city, return the province as passed in.
        String address = province;
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
            address = province.substring(province.indexOf("|") + 1) + "-" + city.substring(city.indexOf("|") + 1);
        }
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
            address = province.substring(province.indexOf("|") + 1) + "-" + city.substring(city.indexOf("|") + 1) + "-" + district.substring(district.indexOf("|") + 1);
        }
        if (!TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
            address = province.substring(province.indexOf("|") + 1);
        }
        if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
            address = "";
        }
        return address;
    }

    /**
     * 设置回调接口
     *
     * @param callBack
     */
    public void setCallBack(ConsultDetailItemView.CallBack callBack, TowReply towReply) {
        // Both targets are used by reply, adopt, delete and nested-reply paths, so this must be
        // called before the row can receive taps.
        this.mCallBack = callBack;
        mTowReply = towReply;
    }

    /**
     * 删除回复弹框
     *
     * @param status
     */
    private void initDialog(boolean status, String text) {
        // Builds a new Dialog from dialog_app_confim_delete on every call. status true shows
        // cancel and confirm, where confirm runs deleteReply and the layout's text stays
        // unchanged; status false shows text with only the single dismiss button. Touches outside
        // do not dismiss it.
        dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_app_confim_delete, null);
        appContent = (TextView) dialogView.findViewById(R.id.app_update_content);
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
        confirm = (TextView) dialogView.findViewById(R.id.app_confirm);
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (status) {
            confirm.setVisibility(GONE);
        } else {
            appContent.setText(text);
            confirm.setVisibility(VISIBLE);
            appCancel.setVisibility(GONE);
            appConfirm.setVisibility(GONE);
        }
        // The dialog is assigned only after all listeners are set; they read the dialog field when
        // tapped, so they see this instance.
        dialog = new Dialog(mContext, R.style.Activity_Dialog_Theme);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 删除回复接口
     */
    private void deleteReply() {
        // Posts the token and reply id through MyDao.delReply. On s true it toasts m, or a default
        // success text, and calls mCallBack.delClick; on s false it toasts m or a default failure
        // text. The dialog is dismissed after either outcome and on network error.
        Map<String, String> params = new HashMap<>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("consultContentId", mData.getId() + "");
        ((BaseActivity) mContext).showLoading();
        MyDao.delReply(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                ((BaseActivity) mContext).cancelLoading();
                // A raw body of "-2" is handled before JSON parsing: the dialog is dismissed and
                // the user is sent to mobile authentication.
                if (result.getData().equals("-2")) {
                    dialog.dismiss();
                    IntentUtil.startMobileAuthActivity((BaseActivity) mContext);
                } else {
                    try {
                        JSONObject json = new JSONObject(result.getData());
                        boolean status = json.optBoolean("s");
                        String data = json.optString("d");
                        String msg = json.optString("m");
                        if (status) {
                            msg = TextUtils.isEmpty(msg) ? "删除成功" : msg;
                            ((BaseActivity) mContext).showToast(msg);
                            mCallBack.delClick();
                        } else {
                            msg = TextUtils.isEmpty(msg) ? "删除失败" : msg;
                            ((BaseActivity) mContext).showToast(msg);
                        }
                        // Dismissal sits inside the try block, so a body that is not JSON leaves
                        // the dialog open.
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
                dialog.dismiss();
            }
        }, params);
    }

    /**
     * 点赞
     */
    private void good() {
        // Animates the icon, then posts the token and reply id through MyDao.goodConsult. A raw
        // "-2" opens mobile authentication; s true shows dianzan2 with d as the new count; s false
        // treats d as a code. Loading is cancelled after all success paths, including a parse
        // failure.
        AnimationUtils.setScaleDynamicAnim(tv_consult_good);
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("consultContentId", mData.getId() + "");
        ((BaseActivity) mContext).showLoading();
        MyDao.goodConsult(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {


                // The "-2" check compares the raw body before any JSON parsing.
                if (result.getData().equals("-2")) {
                    IntentUtil.startMobileAuthActivity((BaseActivity) mContext);
                } else {
                    try {
                        JSONObject json = new JSONObject(result.getData());
                        boolean s = json.optBoolean("s");
                        int d = json.optInt("d");
                        if (s) {
                            Drawable drawable = mContext.getResources().getDrawable(R.drawable.dianzan2);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_consult_good.setCompoundDrawables(drawable, null, null, null);
                            good_num2.setText(d + "");
                        } else {
                            // Code 0 and 3 show toasts; code 2 switches back to dianzan1 and
                            // lowers the shown count by one; other codes change nothing.
                            if (d == 0) {
                                ((BaseActivity) mContext).showToast("点赞失败");
                            } else if (d == 3) {
                                ((BaseActivity) mContext).showToast("不能对自己的回复点赞");
                            } else if (d == 2) {
                                Drawable drawable = mContext.getResources().getDrawable(R.drawable.dianzan1);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_consult_good.setCompoundDrawables(drawable, null, null, null);
                                Integer num = null;
                                if(!TextUtils.equals(good_num2.getText().toString(), "")){
                                    num = StringUtil.getInt(good_num2.getText().toString());
                                }
                                // For example "5" becomes "4", while "1" becomes "0" because num -
                                // 1 is 0; a shown "0" stays "0".
                                good_num2.setText((!good_num2.getText().equals("") && !good_num2.getText().equals("0")) && (num - 1) != 0 ? (num - 1) + "" : "0");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ((BaseActivity) mContext).cancelLoading();
            }

            @Override
            public void onError(Result<String> result) {
                ((BaseActivity) mContext).showToast(result.getMsg());
                ((BaseActivity) mContext).cancelLoading();
            }
        }, params);
    }

    /**
     * 计时器
     */
        class MyCountDownTimer extends CountDownTimer{

            /**
             * Each tick updates tv_qiangda_time, and onFinish clears the field and asks the host
             * activity to reload through updata.
             */
            public MyCountDownTimer(long millisInFuture, long countDownInterval) {
                super(millisInFuture, countDownInterval);
            }

            @Override
            public void onFinish() {
                // Clearing the field keeps onAttachedToWindow from restarting a finished
                // countdown.
                mMyCountDownTimer = null;
                ((ConsultDetailsNewActivity) mContext).updata();
            }

            @Override
            public void onTick(long l) {
                // The display uses time_count, not the tick's argument, and lowers it by 1000 each
                // tick so that onAttachedToWindow can restart from the stored value; for example
                // 5000 shows 4000, then 3000, and so on.
                time_count -= 1000;
                tv_qiangda_time.setText(DateUtil.getLastTime(time_count));
            }

        }

        /**
         * Host-side actions: reply gets this row's nested container and the bound reply;
         * caiNaClick gets the reply id as text and the freeId passed to setData.
         */
        public interface TowReply {
            /**
             * 回复回调
             *
             * @param viewGroup
             * @param data
             */
            void reply(ViewGroup viewGroup, LawyerReply data);

            /**
             * 采纳回调
             *
             * @param aid
             * @param respondent
             */
            void caiNaClick(String aid, String respondent);
        }

    }
