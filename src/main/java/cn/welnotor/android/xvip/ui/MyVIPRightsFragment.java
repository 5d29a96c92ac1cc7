/*
 * Shows the user's VIP membership card, the rights it carries and the descriptions of three
 * membership levels, as a fragment that must be hosted by VIPMembershipAct. onActivityCreated gets
 * a VIPMembershipViewModel, hides the scroll view, and observes getMyVipInfo. Each response stores
 * its payload and user record in two fields, then calls showData. showData switches the screen
 * between a not-VIP layout and a VIP layout and fills the level cards. onViewClicked reads the
 * same stored user record to start a renewal payment, and routes other taps to other screens or to
 * the host's changeToFragment(2).
 */
package cn.welnotor.android.xvip.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.welnotor.android.ContractListActivity;
import cn.welnotor.android.R;
import cn.welnotor.android.act.AllServicesAct;
import cn.welnotor.android.act.xin.BookDownloadActivity;
import cn.welnotor.android.consult.MyConsultActivity;
import cn.welnotor.android.imkit.model.ResponseData;
import cn.welnotor.android.voiceorder.activity.AskLawyerActivity;
import cn.welnotor.android.voiceorder.activity.PayMessageActivity;
import cn.welnotor.android.voiceorder.activity.SendMessageActivity;
import cn.welnotor.android.xcommon.XLazyFragmentNew;
import cn.welnotor.android.xpay.VipCardsPayActivity;
import cn.welnotor.android.xvip.VIPMembershipAct;
import cn.welnotor.android.xvip.model.VIPInfoMyWrap;
import cn.welnotor.android.xvip.model.VipInfoUserModel;
import cn.welnotor.android.xxutils.BasisTimesUtils;

/**
 * The two model fields are shared state. The observer writes them, and showData and onViewClicked
 * read them later, so they must be set before either runs.
 */
public class MyVIPRightsFragment extends XLazyFragmentNew {

    /**
     * Last non-null user VIP record received. A later response without one leaves this value
     * unchanged, so it can hold data from an earlier emission.
     */
    private VipInfoUserModel vipInfoUserModel;
    /**
     * Payload of the most recent response, replaced on every emission even when null. Its level
     * list feeds the three description cards.
     */
    private VIPInfoMyWrap vipInfoMyWrap;

    @BindView(R.id.vip_membership_top_bar_back_img)
    ImageView vipMembershipTopBarBackImg;
    @BindView(R.id.vip_membership_top_bar_title)
    TextView vipMembershipTopBarTitle;
    @BindView(R.id.vip_membership_top_bar)
    RelativeLayout vipMembershipTopBar;
    @BindView(R.id.x_vip_my_right_tv_not_vip_tips)
    TextView xVipMyRightTvNotVipTips;
    @BindView(R.id.x_vip_my_right_tv_not_vip_tips2)
    TextView xVipMyRightTvNotVipTips2;
    @BindView(R.id.x_vip_my_right_card_iv_type_img_bg)
    RelativeLayout xVipMyRightCardIvTypeImgBg;
    @BindView(R.id.x_vip_my_right_card_iv_type_img)
    ImageView xVipMyRightCardIvTypeImg;
    @BindView(R.id.x_vip_my_right_card_tv_card_name)
    TextView xVipMyRightCardTvCardName;
    @BindView(R.id.x_vip_my_right_card_tv_card_period)
    TextView xVipMyRightCardTvCardPeriod;
    @BindView(R.id.x_vip_my_right_card_tv_card_price_renew)
    TextView xVipMyRightCardTvCardPriceRenew;
    @BindView(R.id.x_vip_my_right_card_tv_buy_now)
    TextView xVipMyRightCardTvBuyNow;
    @BindView(R.id.x_vip_my_right_card_tv_card_wls)
    TextView xVipMyRightCardTvCardWls;
    @BindView(R.id.x_vip_my_right_card_tv_card_wls_rights)
    TextView xVipMyRightCardTvCardWlsRights;
    @BindView(R.id.x_vip_my_right_card_tv_card_yctw)
    TextView xVipMyRightCardTvCardYctw;
    @BindView(R.id.x_vip_my_right_card_tv_card_yctw_rights)
    TextView xVipMyRightCardTvCardYctwRights;
    @BindView(R.id.x_vip_my_right_card_tv_card_lsfw)
    TextView xVipMyRightCardTvCardLsfw;
    @BindView(R.id.x_vip_my_right_card_tv_card_lsfw_rights)
    TextView xVipMyRightCardTvCardLsfwRights;
    @BindView(R.id.x_vip_my_right_card_tv_card_xzht_mx)
    TextView xVipMyRightCardTvCardXzhtMx;
    @BindView(R.id.x_vip_my_right_card_tv_card_xzht_xz)
    TextView xVipMyRightCardTvCardXzhtXz;
    @BindView(R.id.x_vip_my_right_card_tv_card_xzht_rights)
    TextView xVipMyRightCardTvCardXzhtRights;
    @BindView(R.id.x_vip_my_right_card_tv_card_dxtz_mx)
    TextView xVipMyRightCardTvCardDxtzMx;
    @BindView(R.id.x_vip_my_right_card_tv_card_dxtz_xz)
    TextView xVipMyRightCardTvCardDxtzXz;
    @BindView(R.id.x_vip_my_right_card_tv_card_dxtz_rights)
    TextView xVipMyRightCardTvCardDxtzRights;
    @BindView(R.id.x_vip_my_right_card_tv_card_price)
    TextView xVipMyRightCardTvCardPrice;
    @BindView(R.id.x_vip_my_right_card_tv_card1_layout)
    RelativeLayout xVipMyRightCardTvCard1Layout;
    @BindView(R.id.x_vip_my_right_card_tv_card1_des1)
    TextView xVipMyRightCardTvCard1Des1;
    @BindView(R.id.x_vip_my_right_card_tv_card1_title)
    TextView xVipMyRightCardTvCard1Title;
    @BindView(R.id.x_vip_my_right_card_tv_card2_layout)
    RelativeLayout xVipMyRightCardTvCard2Layout;
    @BindView(R.id.x_vip_my_right_card_tv_card2_des1)
    TextView xVipMyRightCardTvCard2Des1;
    @BindView(R.id.x_vip_my_right_card_tv_card2_title)
    TextView xVipMyRightCardTvCard2Title;
    @BindView(R.id.x_vip_my_right_card_tv_card3_layout)
    RelativeLayout xVipMyRightCardTvCard3Layout;
    @BindView(R.id.x_vip_my_right_card_tv_card3_des1)
    TextView xVipMyRightCardTvCard3Des1;
    @BindView(R.id.x_vip_my_right_card_tv_card3_title)
    TextView xVipMyRightCardTvCard3Title;
    @BindView(R.id.x_vip_my_right_detail_layout)
    LinearLayout xVipMyRightDetailLayout;
    @BindView(R.id.x_vip_my_right_card_scrollview)
    NestedScrollView xVipMyRightCardScrollview;
    @BindView(R.id.x_vip_my_right_card_tv_card_name_layout)
    LinearLayout xVipMyRightCardTvCardNameLayout;
    @BindView(R.id.x_vip_my_right_card_tv_card_price_renew_layout)
    LinearLayout xVipMyRightCardTvCardPriceRenewLayout;

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it is not shared with the host
     * activity's own view models.
     */
    private VIPMembershipViewModel mViewModel;

    /**
     * Takes no arguments. All content comes from the view model after the view exists.
     */
    public static MyVIPRightsFragment newInstance() {
        return new MyVIPRightsFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.x_v_i_p_my_rights_fragment;
    }

    /**
     * Underlines the six entries that onViewClicked opens other screens for. The entry for dxtz_xz
     * is clickable but is not underlined here.
     */
    @Override
    protected void initView(View mRoot) {
        xVipMyRightCardTvCardWls.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        xVipMyRightCardTvCardYctw.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        xVipMyRightCardTvCardLsfw.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        xVipMyRightCardTvCardXzhtMx.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        xVipMyRightCardTvCardXzhtXz.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        xVipMyRightCardTvCardDxtzMx.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
    }

    /**
     * Left empty; the data subscription is set up in onActivityCreated.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here rather than in initData, so the observer below attaches after the view
        // hierarchy and its lifecycle owner exist.
        mViewModel = new ViewModelProvider(this).get(VIPMembershipViewModel.class);
        // Keeps the content hidden until the first response arrives, so the placeholder layout
        // never shows. The observer makes it visible again on every emission, success or not.
        xVipMyRightCardScrollview.setVisibility(View.GONE);
        // Observing with getViewLifecycleOwner ties the subscription to the fragment's view.
        // Updates stop when the view is destroyed and resume with a fresh observer if it is
        // recreated.
        mViewModel.getMyVipInfo().observe(getViewLifecycleOwner(), new Observer<ResponseData<VIPInfoMyWrap>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onChanged(ResponseData<VIPInfoMyWrap> vipInfoUserModelResponseData) {
                xVipMyRightCardScrollview.setVisibility(View.VISIBLE);

                vipInfoMyWrap = vipInfoUserModelResponseData.getD();

                // The user record is copied only when both the wrap and its user info are present.
                // Otherwise the field keeps whatever an earlier emission stored, which may still
                // be null.
                if (vipInfoMyWrap != null && vipInfoMyWrap.getUserVipInfo()!= null) {
                    vipInfoUserModel = vipInfoMyWrap.getUserVipInfo();
                }

                // A successful response with no user record so far shows only a toast and leaves
                // the views as they were. Any other case, including an unsuccessful response, goes
                // on to showData with the current field values.
                if (vipInfoUserModelResponseData.isS()) {
                    if (vipInfoUserModel == null) {
                        showToast("服务器繁忙，请稍后再试");
                    }else{
                        showData();
                    }
                } else {
                    showData();
                }
            }
        });
    }

    /**
     * Fills the views from vipInfoUserModel and vipInfoMyWrap. It first picks the not-VIP or VIP
     * layout, then, in both cases, fills the three level cards from the wrap's level list. Any
     * exception thrown along the way is caught at the end, so views set before it keep their new
     * values and later ones stay unchanged.
     */
    @SuppressLint("SetTextI18n")
    private void showData() {
        try {
            // Not-VIP users see only the two tip texts. The card name, renew price, detail section
            // and buy-now button are all hidden, so none of the user-specific values below are
            // written.
            if (!vipInfoUserModel.isVip()) {
                xVipMyRightTvNotVipTips.setVisibility(View.VISIBLE);
                xVipMyRightTvNotVipTips2.setVisibility(View.VISIBLE);
                xVipMyRightCardTvCardNameLayout.setVisibility(View.GONE);
                xVipMyRightCardTvCardPriceRenewLayout.setVisibility(View.GONE);
                xVipMyRightDetailLayout.setVisibility(View.GONE);
                xVipMyRightCardTvBuyNow.setVisibility(View.GONE);
            } else {
                xVipMyRightTvNotVipTips.setVisibility(View.GONE);
                xVipMyRightTvNotVipTips2.setVisibility(View.GONE);
                xVipMyRightCardTvCardNameLayout.setVisibility(View.VISIBLE);
                xVipMyRightCardTvCardPriceRenewLayout.setVisibility(View.VISIBLE);
                xVipMyRightDetailLayout.setVisibility(View.VISIBLE);
                xVipMyRightCardTvBuyNow.setVisibility(View.VISIBLE);


                //会员等级： id等于1时，是黄金会员。 2是铂金会员，3是钻石会员
                if (vipInfoUserModel.getVipId() == 1) {
                    xVipMyRightCardIvTypeImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_new_vip_v_hjvip));
                    xVipMyRightCardIvTypeImgBg.setBackground(getResources().getDrawable(R.drawable.icon_new_vip_card_bg_hj));
                } else if (vipInfoUserModel.getVipId() == 2) {
                    xVipMyRightCardIvTypeImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_new_vip_v_bjvip));
                    xVipMyRightCardIvTypeImgBg.setBackground(getResources().getDrawable(R.drawable.icon_new_vip_card_bg_bj));
                } else if (vipInfoUserModel.getVipId() == 3) {
                    xVipMyRightCardIvTypeImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_new_vip_v_zsvip));
                    xVipMyRightCardIvTypeImgBg.setBackground(getResources().getDrawable(R.drawable.icon_new_vip_card_bg_zs));
                }
                // A vipId other than 1, 2 or 3 matches none of the branches above. The badge image
                // and card background then keep whatever the layout or a previous call set.
                xVipMyRightCardTvCardName.setText(vipInfoUserModel.getVipName());

                // The period text joins the active time and the expiry date with "-". Each value
                // is formatted by BasisTimesUtils.getStringTimeOfYMD.
                xVipMyRightCardTvCardPeriod.setText("有效期：" + BasisTimesUtils.getStringTimeOfYMD(vipInfoUserModel.getVipActiveTime()) + "-" + BasisTimesUtils.getStringTimeOfYMD(vipInfoUserModel.getVipExpiryDate()));

                // Both stored prices are divided by 100 before display. For example, a stored
                // renew price of 19900 gives the amount 199 in the text, followed by "/年".
                xVipMyRightCardTvCardPriceRenew.setText("续费¥" + vipInfoUserModel.getRenewPrice() / 100 + "/年");
                xVipMyRightCardTvCardPrice.setText("¥" + vipInfoUserModel.getPrice() / 100 + "/年");
                // Strikes through the regular price so it reads as the original price next to the
                // renew price above.
                xVipMyRightCardTvCardPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                // Remaining contract and SMS counts come straight from the user record, not from
                // the rights list below.
                xVipMyRightCardTvCardXzhtRights.setText("剩余：" + vipInfoUserModel.getContractNum() + "次");
                xVipMyRightCardTvCardDxtzRights.setText("剩余：" + vipInfoUserModel.getSmsNum() + "次");
                //会员各项权益
                if (vipInfoUserModel.getValList() != null && vipInfoUserModel.getValList().size() > 0) {
                    if (vipInfoUserModel.getValList().get(0) != null) {
                        xVipMyRightCardTvCardWlsRights.setText("问律师下单享受" + vipInfoUserModel.getValList().get(0).getRebateRemark() + "优惠");
                    }
                    if (vipInfoUserModel.getValList().get(1) != null) {
                        xVipMyRightCardTvCardYctwRights.setText("提问后可对问题进行隐藏");
                    }
                    if (vipInfoUserModel.getValList().get(2) != null) {
                        xVipMyRightCardTvCardLsfwRights.setText("各类律师服务，下单均享受" + vipInfoUserModel.getValList().get(2).getRebateRemark() + "优惠");
                    }
                    if (vipInfoUserModel.getValList().get(3) != null) {
                        //合同制作次数
                    }
                    if (vipInfoUserModel.getValList().get(4) != null) {
                        //短信通知次数
                    }
                }

            }
            //权益说明
            if (vipInfoMyWrap.getVipInfo().size() > 0) {
                // Runs for VIP and non-VIP users alike. Each of the first three entries of the
                // wrap's level list fills one card, in order: card1, card2, card3. Within a
                // level's valList, entries 0 and 2 add remark plus rebate remark, entry 1 adds its
                // remark only, and entries 3 and 4 add remark plus num with "份" or "条". Each entry
                // goes on its own line, so remark "A" with num 5 in entry 3 gives the line "A5份".
                String s = vipInfoMyWrap.getVipInfo().get(0).getValList().get(0).getRemark() + vipInfoMyWrap.getVipInfo().get(0).getValList().get(0).getRebateRemark() + "\n" +
                        vipInfoMyWrap.getVipInfo().get(0).getValList().get(1).getRemark() + "\n" +
                        vipInfoMyWrap.getVipInfo().get(0).getValList().get(2).getRemark() + vipInfoMyWrap.getVipInfo().get(0).getValList().get(2).getRebateRemark() + "\n" +
                        vipInfoMyWrap.getVipInfo().get(0).getValList().get(3).getRemark() + vipInfoMyWrap.getVipInfo().get(0).getValList().get(3).getNum() + "份" + "\n" +
                        vipInfoMyWrap.getVipInfo().get(0).getValList().get(4).getRemark() + vipInfoMyWrap.getVipInfo().get(0).getValList().get(4).getNum() + "条";
                xVipMyRightCardTvCard1Des1.setText(s);

                String s1 = vipInfoMyWrap.getVipInfo().get(1).getValList().get(0).getRemark() + vipInfoMyWrap.getVipInfo().get(1).getValList().get(0).getRebateRemark() + "\n" +
                        vipInfoMyWrap.getVipInfo().get(1).getValList().get(1).getRemark() + "\n" +
                        vipInfoMyWrap.getVipInfo().get(1).getValList().get(2).getRemark() + vipInfoMyWrap.getVipInfo().get(1).getValList().get(2).getRebateRemark() + "\n" +
                        vipInfoMyWrap.getVipInfo().get(1).getValList().get(3).getRemark() + vipInfoMyWrap.getVipInfo().get(1).getValList().get(3).getNum() + "份" + "\n" +
                        vipInfoMyWrap.getVipInfo().get(1).getValList().get(4).getRemark() + vipInfoMyWrap.getVipInfo().get(1).getValList().get(4).getNum() + "条";
                xVipMyRightCardTvCard2Des1.setText(s1);

                String s2 = vipInfoMyWrap.getVipInfo().get(2).getValList().get(0).getRemark() + vipInfoMyWrap.getVipInfo().get(2).getValList().get(0).getRebateRemark() + "\n" +
                        vipInfoMyWrap.getVipInfo().get(2).getValList().get(1).getRemark() + "\n" +
                        vipInfoMyWrap.getVipInfo().get(2).getValList().get(2).getRemark() + vipInfoMyWrap.getVipInfo().get(2).getValList().get(2).getRebateRemark() + "\n" +
                        vipInfoMyWrap.getVipInfo().get(2).getValList().get(3).getRemark() + vipInfoMyWrap.getVipInfo().get(2).getValList().get(3).getNum() + "份" + "\n" +
                        vipInfoMyWrap.getVipInfo().get(2).getValList().get(4).getRemark() + vipInfoMyWrap.getVipInfo().get(2).getValList().get(4).getNum() + "条";
                xVipMyRightCardTvCard3Des1.setText(s2);
            }
        } catch (Exception e) {
            // Any exception from the lookups above is logged here and not rethrown. The fragment
            // keeps the partially filled views instead of crashing.
            e.printStackTrace();
        }
    }

    /**
     * One handler serves all thirteen clickable ids listed here, bound by ButterKnife. Every id
     * added to this list needs a matching case below, or its tap does nothing.
     */
    @OnClick({R.id.vip_membership_top_bar_back_img, R.id.x_vip_my_right_tv_not_vip_tips, R.id.x_vip_my_right_card_tv_buy_now,
            R.id.x_vip_my_right_card_tv_card1_layout, R.id.x_vip_my_right_card_tv_card2_layout, R.id.x_vip_my_right_card_tv_card3_layout,
            R.id.x_vip_my_right_card_tv_card_wls, R.id.x_vip_my_right_card_tv_card_yctw, R.id.x_vip_my_right_card_tv_card_lsfw,
            R.id.x_vip_my_right_card_tv_card_xzht_mx, R.id.x_vip_my_right_card_tv_card_xzht_xz, R.id.x_vip_my_right_card_tv_card_dxtz_mx,
            R.id.x_vip_my_right_card_tv_card_dxtz_xz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vip_membership_top_bar_back_img:
                // Finishes the whole host activity, not just this fragment.
                requireActivity().finish();
                break;
            case R.id.x_vip_my_right_tv_not_vip_tips:
                ((VIPMembershipAct) getActivity()).changeToFragment(2);
                break;
            case R.id.x_vip_my_right_card_tv_buy_now:
                //立即购买/续费按钮
                Intent intent = new Intent(getActivity(), VipCardsPayActivity.class);
                // showData makes this button visible only in the VIP branch, which runs with a
                // non-null user record. typeId and vipId carry the same id, and orderPrice is the
                // renew price divided by 100, turned into a string.
                intent.putExtra("typeId", vipInfoUserModel.getVipId() + "");
                intent.putExtra("orderPrice", vipInfoUserModel.getRenewPrice() / 100 + "");
                intent.putExtra("orderTitle", vipInfoUserModel.getVipName());
                intent.putExtra("openType", "2");//续费
                intent.putExtra("vipId", vipInfoUserModel.getVipId() + "");
                // These three extras describe an order that does not come from a consult: no
                // consult detail, not a personal consult, and consult id 0.
                intent.putExtra("fromConsultDetail", false);
                intent.putExtra("isMyConsult", false);
                intent.putExtra("consultId", 0L);
                startActivity(intent);
                break;
            // Like the not-VIP tip above, all three level cards ask the host to show fragment
            // index 2. The cast requires the host activity to be VIPMembershipAct.
            case R.id.x_vip_my_right_card_tv_card1_layout:
            case R.id.x_vip_my_right_card_tv_card2_layout:
            case R.id.x_vip_my_right_card_tv_card3_layout:
                //权益卡类型切换VIP tab显示
                ((VIPMembershipAct) getActivity()).changeToFragment(2);
                break;
            case R.id.x_vip_my_right_card_tv_card_wls://问律师
                startActivity(new Intent(getActivity(), AskLawyerActivity.class));
                break;
            case R.id.x_vip_my_right_card_tv_card_yctw://隐藏提问
                startActivity(new Intent(getActivity(), MyConsultActivity.class));
                break;
            case R.id.x_vip_my_right_card_tv_card_lsfw://律师服务
                startActivity(new Intent(getActivity(), AllServicesAct.class));
                break;
            // Each rights row has a pair of entries that open separate screens: xzht_mx opens
            // BookDownloadActivity and xzht_xz opens ContractListActivity. The dxtz pair below
            // follows the same pattern with SendMessageActivity and PayMessageActivity.
            case R.id.x_vip_my_right_card_tv_card_xzht_mx:
                startActivity(new Intent(getActivity(), BookDownloadActivity.class));
                break;
            case R.id.x_vip_my_right_card_tv_card_xzht_xz:
                startActivity(new Intent(getActivity(), ContractListActivity.class));
                break;
            case R.id.x_vip_my_right_card_tv_card_dxtz_mx:
                startActivity(new Intent(getActivity(), SendMessageActivity.class));
                break;
            case R.id.x_vip_my_right_card_tv_card_dxtz_xz:
                startActivity(new Intent(getActivity(), PayMessageActivity.class));
                break;
        }
    }
}
