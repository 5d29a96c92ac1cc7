/*
 * Shows the membership tiers as swipeable cards, with privilege texts and a purchase bar under
 * them. Each onResume hides the content, shows a loading indicator and asks the view model for
 * data. Logged-in users get their own membership plus the tier list, falling back to the plain
 * tier list on failure; other users get the plain tier list. Whichever observer fires stops the
 * indicator, puts the tiers in the shared dataList, hands them to the card adapter and reveals the
 * content. Selecting a card refreshes the texts from the same dataList entry and records the id,
 * price and name that the buy click sends to the payment screen.
 */
package cn.welnotor.android.xvip.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.imkit.model.ResponseData;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.xcommon.XLazyFragmentNew;
import cn.welnotor.android.xpay.VipCardsPayActivity;
import cn.welnotor.android.xvip.model.VIPInfoListWrap;
import cn.welnotor.android.xvip.model.VIPInfoMyWrap;
import cn.welnotor.android.xvip.model.VIPRights;
import cn.welnotor.android.xvip.model.VipInfoGeneralModel;
import cn.welnotor.android.xvip.model.VipInfoUserModel;

import java.util.ArrayList;
import java.util.List;

public class VIPMembershipFragment extends XLazyFragmentNew {


    @BindView(R.id.viewPager2)
    ViewPager2 viewPager2;
    @BindView(R.id.vipmembership)
    NestedScrollView vipmembership;
    @BindView(R.id.vip_membership_top_bar_back_img)
    ImageView vipMembershipTopBarBackImg;
    @BindView(R.id.vip_membership_top_bar_title)
    TextView vipMembershipTopBarTitle;
    @BindView(R.id.vip_membership_top_bar)
    RelativeLayout vipMembershipTopBar;
    @BindView(R.id.x_vip_my_right_card_title1)
    TextView xVipMyRightCardTitle1;
    @BindView(R.id.x_vip_my_right_card_des1)
    TextView xVipMyRightCardDes1;
    @BindView(R.id.x_vip_my_right_card_title2)
    TextView xVipMyRightCardTitle2;
    @BindView(R.id.x_vip_my_right_card_des2)
    TextView xVipMyRightCardDes2;
    @BindView(R.id.x_vip_my_right_card_title3)
    TextView xVipMyRightCardTitle3;
    @BindView(R.id.x_vip_my_right_card_de3)
    TextView xVipMyRightCardDe3;
    @BindView(R.id.x_vip_my_right_card_title4)
    TextView xVipMyRightCardTitle4;
    @BindView(R.id.x_vip_my_right_card_des4)
    TextView xVipMyRightCardDes4;
    @BindView(R.id.x_vip_my_right_card_title5)
    TextView xVipMyRightCardTitle5;
    @BindView(R.id.x_vip_my_right_card_des5)
    TextView xVipMyRightCardDes5;

    /**
     * Created in initView; both observers push data into it, so initView must run before any
     * response arrives.
     */
    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
    @BindView(R.id.vip_membership_bottom_bar_tv_buy)
    TextView vipMembershipBottomBarTvBuy;
    @BindView(R.id.vip_membership_bottom_bar_tv_price)
    TextView vipMembershipBottomBarTvPrice;
    @BindView(R.id.vip_membership_bottom_bar_tv_protocol)
    TextView vipMembershipBottomBarTvProtocol;
    @BindView(R.id.vip_membership_bottom_bar)
    RelativeLayout vipMembershipBottomBar;
    private VIPMembershipViewModel mViewModel;
    private VIPInfoListWrap vipList;
    /**
     * Shared by the observers and onPageSelected, and indexed by page position. It starts empty,
     * so a page selected before data arrives throws inside onPageSelected's try block.
     */
    private List<VipInfoGeneralModel> dataList = new ArrayList<>();
    private VIPInfoMyWrap vipInfoMyWrap;
    private VipInfoUserModel myVipInfo;
    /**
     * vipId, vipName and vipPrice are set only in onPageSelected. Until a page has been selected,
     * vipId and vipName are null and vipPrice is 0, and the buy click passes them on as they are.
     */
    String vipId;
    String vipName;
    int vipPrice = 0;
    public static VIPMembershipFragment newInstance() {
        return new VIPMembershipFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scopes the view model to this fragment. It is created here, which happens before
        // onResume first calls getVIPInfo or getMyVIPInfo.
        mViewModel = new ViewModelProvider(this).get(VIPMembershipViewModel.class);
    }

    /**
     * Loads the tier list for users who are not logged in, and serves as the fallback when
     * getMyVIPInfo fails. The observer is tied to the view lifecycle, so it stops receiving
     * updates once the view is destroyed.
     */
    private void getVIPInfo() {
        mViewModel.getVipInfoList().observe(getViewLifecycleOwner(), new Observer<ResponseData<VIPInfoListWrap>>() {
            @Override
            public void onChanged(ResponseData<VIPInfoListWrap> data) {
                // Runs before the success check, so the loading indicator stops on both outcomes.
                cancelLoading();
                if (data.isS()){
                   vipList = data.getD();
                   // A null or empty tier list keeps the content hidden, because onResume hid it
                   // and only this branch shows it again.
                   if (vipList.gettVips() != null && vipList.gettVips().size() > 0){
                       dataList = vipList.gettVips();
                       mCardAdapter.setData(dataList);
                       vipmembership.setVisibility(View.VISIBLE);
                   }else {
                       showToast("服务器繁忙，请稍后再试");
                   }
                }else {
                    showToast(data.getM());
                    // On failure, the server message is shown and the host activity closes 1500 ms
                    // later. The getActivity check covers a fragment that was detached during the
                    // delay.
                    new Handler()
                            .postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }
                            }, 1500);
                }
            }
        });
    }

    /**
     * Loads the logged-in user's membership together with the tiers. It reveals the content before
     * checking for success, unlike getVIPInfo.
     */
    private void getMyVIPInfo() {
        mViewModel.getMyVipInfo().observe(getViewLifecycleOwner(), new Observer<ResponseData<VIPInfoMyWrap>>() {
            @Override
            public void onChanged(ResponseData<VIPInfoMyWrap> data) {
                cancelLoading();
                vipmembership.setVisibility(View.VISIBLE);
                if (data.isS()){
                    vipInfoMyWrap = data.getD();
                    if (vipInfoMyWrap == null){
                        showToast("服务器繁忙，请稍后再试");
                        return;
                    }

                    //当前用户的会员信息
                    myVipInfo = vipInfoMyWrap.getUserVipInfo();

                    // When the response has no tier list, dataList keeps what it held before: the
                    // empty initial list, or the list from an earlier response.
                    if (vipInfoMyWrap.getVipInfo() == null || vipInfoMyWrap.getVipInfo().size() <= 0){
                    }else {
                        dataList = vipInfoMyWrap.getVipInfo();
                    }

                    // The adapter is refreshed only when the user's own membership is present;
                    // otherwise the cards keep their previous data.
                    if (myVipInfo == null){
                        showToast("服务器繁忙，请稍后再试");
                    }else {
                        mCardAdapter.setData(dataList,myVipInfo);
                    }
                }else {
                    // A failed response falls back to the plain tier list. getVIPInfo cancels
                    // loading again, and if that request also fails it closes the activity.
                    getVIPInfo();
                }
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.x_v_i_p_membership_fragment;
    }

    @Override
    protected void initView(View view) {


        mCardAdapter = new CardPagerAdapter(getContext());
        viewPager2.setAdapter(mCardAdapter);
        // ViewPager2 keeps up to three pages on each side of the current one attached, so cards
        // next to the current one are already laid out while swiping.
        viewPager2.setOffscreenPageLimit(3);


        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);


            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes dataList, which must be the same list the adapter was
                // given, or the texts would describe a different card.
                super.onPageSelected(position);
                LDebug.o(VIPMembershipFragment.this,"viewpager onPageSelected = " + position);
                //viewpager切换刷新
                try {
                    // Each title is the tier name followed by a fixed ordinal suffix, five in
                    // total.
                    xVipMyRightCardTitle1.setText(dataList.get(position).getName() + "尊享特权一");
                    xVipMyRightCardTitle2.setText(dataList.get(position).getName() + "尊享特权二");
                    xVipMyRightCardTitle3.setText(dataList.get(position).getName() + "尊享特权三");
                    xVipMyRightCardTitle4.setText(dataList.get(position).getName() + "尊享特权四");
                    xVipMyRightCardTitle5.setText(dataList.get(position).getName() + "尊享特权五");

                    // Entries of valList are read by fixed index: 0 for the first description, 2
                    // for the third, 3 for the fourth and 4 for the fifth. A shorter list, or a
                    // position past the end of dataList, throws into the catch, and every text set
                    // after the failing line keeps its old value.
                    xVipMyRightCardDes1.setText("在线咨询“问律师”，律师解答更快捷，内容更详尽，更专享" + dataList.get(position).getValList().get(0).getRebateRemark() + "下单优惠！");

                    xVipMyRightCardDe3.setText("全网十九类律师服务，" + dataList.get(position).getValList().get(2).getRebateRemark() + "下单优惠！会员下单，平台有先推送，律师更快接单服务！律师服务内容包括：电话咨询、视频咨询、图文咨询、合同起草、律师函…解决您的一切法律需求！");


                    xVipMyRightCardDes4.setText("免费下载" + dataList.get(position).getValList().get(3).getNum()+"份合同文书范本特权！好律师网合同文书范本库品质精良，门类文书、诉讼文书、企业文书、工商税务文书等合计逾万份！");

                    xVipMyRightCardDes5.setText("向好律师网服务律师发送" + dataList.get(position).getValList().get(4).getNum()+"条“短信通知”功能，随时随地与律师短信沟通，律师响应更快捷，服务更及时！");

                    vipMembershipBottomBarTvBuy.setText("开通"+dataList.get(position).getName());

                    // Integer division drops the remainder: a price of 29900 shows as ¥299, and
                    // 29950 also shows as ¥299.
                    vipMembershipBottomBarTvPrice.setText("¥"+dataList.get(position).getPrice()/100);


                    // These three values are remembered for the buy click and are overwritten each
                    // time another page is selected.
                    vipId = "" + dataList.get(position).getId();
                    vipPrice = dataList.get(position).getPrice();
                    vipName = dataList.get(position).getName();

                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });


    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the content stays hidden until one of the observers
        // reveals it. The bottom bar is shown only on the logged-out path.
        vipmembership.setVisibility(View.GONE);
        showLoading();
        if (LoginManagerNew.getInstance().isLogin()){
            vipMembershipBottomBar.setVisibility(View.GONE);
            getMyVIPInfo();

        }else {
            vipMembershipBottomBar.setVisibility(View.VISIBLE);
            getVIPInfo();
        }
    }

    @OnClick({R.id.vip_membership_top_bar_back_img, R.id.vip_membership_bottom_bar_tv_protocol,R.id.vip_membership_bottom_bar_tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vip_membership_top_bar_back_img:
                requireActivity().finish();
                break;
            case R.id.vip_membership_bottom_bar_tv_protocol:
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // The protocol page URL is built from the mobile base domain plus a fixed path and
                // passed to WebViewActivity in the "url" extra.
                intent.putExtra("url", UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M, "/general/about_us/regulation/vipservice-protocol.html?source=m"));
                intent.putExtra("titleType", "使用网页title");
                intent.putExtra("title", "  ");
                startActivity(intent);
                break;
            case R.id.vip_membership_bottom_bar_tv_buy:
                //立即购买
                if (LoginManagerNew.getInstance().isLogin()){
                    // Sends the selected tier to the payment screen. The id goes in both "typeId"
                    // and "vipId", and the consult-related extras are fixed to false and 0.
                    Intent intent1 = new Intent(getContext(), VipCardsPayActivity.class);
                    intent1.putExtra("typeId", vipId);
                    //orderPrice用于传递会员费用的AMOUNT
                    intent1.putExtra("orderPrice", "" + vipPrice/100);
                    //会员卡的名称
                    intent1.putExtra("orderTitle", vipName);
                    intent1.putExtra("openType", "1");
                    intent1.putExtra("vipId", vipId);
                    intent1.putExtra("fromConsultDetail", false);
                    intent1.putExtra("isMyConsult", false);
                    intent1.putExtra("consultId", (long) 0);
                    getActivity().startActivity(intent1);

                }else {
                    // The cast requires the host activity to be a BaseActivity; any other host
                    // throws ClassCastException here.
                    IntentUtil.startLoginActivity((BaseActivity) getActivity());

                }
                break;
        }
    }
}
