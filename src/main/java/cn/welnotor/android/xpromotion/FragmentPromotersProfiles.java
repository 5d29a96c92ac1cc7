/*
 * Shows the logged-in user's promoter profile on the promotion platform and handles its share and
 * apply actions. initView first shows the empty state; initData then fetches the profile with the
 * user's token on an IO thread and handles it on the main thread. onNext unwraps the JSON
 * envelope, maps the "promoter" object to a model and switches panels by promoter type and
 * application status. The loaded model and the completed share link are kept in fields and read
 * later by onViewClicked. That handler shares the link to social platforms, shows a QR code
 * dialog, or opens the apply, binding and how-to screens. onActivityCreated stores the host
 * activity, which supplies the toasts.
 */
package cn.welnotor.android.xpromotion;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.welnotor.android.R;
import cn.welnotor.android.act.WebViewAct2;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.net.HttpRetrofitHelper;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.ShareUtils;
import cn.welnotor.android.view.DialogUtil;
import cn.welnotor.android.xcommon.XLazyFragmentNew;
import cn.welnotor.android.xpromotion.model.PromotersProfileModel;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

//推广平台个人中心（推广人员个人资料）
public class FragmentPromotersProfiles extends XLazyFragmentNew {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.tv_adv_promoter_type)
    TextView tvAdvPromoterType;
    @BindView(R.id.tv_adv_promoter_online_invitation_code)
    TextView tvAdvPromoterOnlineInvitationCode;
    @BindView(R.id.ll_adv_promoter_share_code_to_wx)
    LinearLayout llAdvPromoterShareCodeToWx;
    @BindView(R.id.ll_adv_promoter_share_code_to_ewm)
    LinearLayout llAdvPromoterShareCodeToEwm;
    @BindView(R.id.ll_adv_promoter_share_code_to_qq)
    LinearLayout llAdvPromoterShareCodeToQq;
    @BindView(R.id.ll_adv_promoter_share_code_to_qqkj)
    LinearLayout llAdvPromoterShareCodeToQqkj;
    @BindView(R.id.ll_adv_promoter_share_code_to_wb)
    LinearLayout llAdvPromoterShareCodeToWb;
    @BindView(R.id.tv_adv_promoter_binding_shop_id_layout)
    RelativeLayout tvAdvPromoterBindingShopIdLayout;
    @BindView(R.id.tv_adv_promoter_binding_shop_id)
    TextView tvAdvPromoterBindingShopId;
    @BindView(R.id.ll_adv_promoter_apply_status)
    LinearLayout llAdvPromoterApplyStatus;
    @BindView(R.id.tv_adv_promoter_apply_result)
    TextView tvAdvPromoterApplyResult;
    @BindView(R.id.ll_adv_promoter_re_apply_btn)
    LinearLayout llAdvPromoterReApplyBtn;
    @BindView(R.id.tv_btn_adv_promoter_find_causes)
    TextView tvBtnAdvPromoterFindCauses;
    @BindView(R.id.tv_btn_adv_promoter_re_apply)
    TextView tvBtnAdvPromoterReApply;
    @BindView(R.id.ll_btn_adv_promoter_apply)
    LinearLayout llBtnAdvPromoterApply;
    @BindView(R.id.offline_code_grid_view)
    GridView offlineCodeGridView;
    @BindView(R.id.offline_code_grid_view_layout)
    LinearLayout offline_code_grid_view_layout;
    @BindView(R.id.ll_adv_promoter_scrollview)
    ScrollView llAdvPromoterScrollview;
    @BindView(R.id.rl_publicity_apply)
    RelativeLayout rlPublicityApply;
    @BindView(R.id.rl_how_to_popularize)
    RelativeLayout rlHowToPopularize;
    @BindView(R.id.tv_tips1)
    TextView tv_tips1;
    @BindView(R.id.tv_tips2)
    TextView tv_tips2;


    /**
     * Filled from the fragment arguments in onCreate when newInstance was used; the fragment has
     * no other reads of them.
     */
    private String mParam1;
    private String mParam2;

    private View view;
    /**
     * Set in onActivityCreated by casting the host, so the fragment must sit in a
     * PromotionPlatformAct; every toast and share call goes through it.
     */
    private PromotionPlatformAct mActivity;
    List<String> qrCodesString = new ArrayList<>();
    ArrayAdapter<String> mAdapter;
    /**
     * Null until onNext parses a profile; the share, QR and how-to click branches read it.
     */
    private PromotersProfileModel promoters;

    /**
     * HTML text rendered with Html.fromHtml in onActivityCreated so the tail shows underlined in
     * blue.
     */
    private String strBindingId = "如果您是通过我们的线下推广人员成为店铺推广人的，请点击 <u><font color=#3078ED>这里绑定店铺管理号</font></u>";
    /**
     * Ends with "code=" and is completed in onNext by appending the online invitation code, giving
     * the link shared to each platform.
     */
    private String shareUrl = UrlConstant.BASE_DOMAIN_SHAREURL_M + "/getUser/getUserLogin.html?code=";
    private String shareTitle = "找律师，就上好律师网！现在注册，免费获得黄金VIP会员！";
    private String sharePreview = "好律师网，全球24小时律师在线服务平台。现在注册，限时免费获得黄金VIP会员，价值888元福利等您来拿！";
    private String shareImg = UrlConstant.URL_SHARE_IMAGE;

    public FragmentPromotersProfiles() {
        // Required empty public constructor
    }

    @Override
    protected int getContentViewId() {
        return R.layout.x_fragment_promotion_user_profiles;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FragmentPromotersProfiles.
     */
    public static FragmentPromotersProfiles newInstance(String param1, String param2) {
        FragmentPromotersProfiles fragment = new FragmentPromotersProfiles();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initView(View view) {
        // Content stays hidden behind the no-content view until the request in initData succeeds.
        showNoContent(0);
    }

    @Override
    protected void initData() {
        // Both onNext and onError call cancelLoading, so the indicator closes whichever way the
        // request ends.
        this.showLoading();
        // The observeOn flag true delays errors until items already queued have been delivered on
        // the main thread.
        HttpRetrofitHelper.getInstance().getApiServes().getPromoterInfo(LoginManagerNew.getInstance().getUserEntity().getToken()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests unbounded demand so the single response is never held back by
                        // backpressure.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String result) {
                        cancelLoading();
                        LDebug.o(FragmentPromotersProfiles.this, "-----------------------------------getPromoterInfo.onNext = " + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The reply counts only when "s" is present and true and "d" is
                            // present; otherwise the "m" message or a generic network error is
                            // shown.
                            if (!jsonObject.isNull("s") && jsonObject.optBoolean("s") && !jsonObject.isNull("d")) {
                                // getJSONObject throws when "d" or "promoter" is missing or not an
                                // object, which lands in the catch below and shows the empty
                                // state.
                                JSONObject jsonObject1 = new JSONObject(jsonObject.getJSONObject("d").toString());
                                promoters = GsonUtil.fromJson(jsonObject1.getJSONObject("promoter").toString(), PromotersProfileModel.class);
                                if (promoters != null) {
                                    showNoContent(1);
                                    // Type 0 is an ordinary promoter and type 1 an advanced one;
                                    // any other value leaves these panels as the layout defines
                                    // them.
                                    if (promoters.getPromoterType() == 0) {
                                        tvAdvPromoterType.setText("普通推广人");
                                        //普通推广人，隐藏线下二维码，高级推广按钮，显示店铺绑定栏目和申请高级推广人按钮
                                        rlPublicityApply.setVisibility(View.GONE);
                                        offline_code_grid_view_layout.setVisibility(View.GONE);
                                        tvAdvPromoterBindingShopIdLayout.setVisibility(View.VISIBLE);
                                        llBtnAdvPromoterApply.setVisibility(View.VISIBLE);
                                        tv_tips2.setVisibility(View.VISIBLE);
                                    } else if (promoters.getPromoterType() == 1) {
                                        tvAdvPromoterType.setText("高级推广人");
                                        //高级推广人，显示线下二维码显示高级推广按钮，隐藏店铺绑定栏目和申请高级推广人按钮
                                        rlPublicityApply.setVisibility(View.VISIBLE);
                                        offline_code_grid_view_layout.setVisibility(View.VISIBLE);
                                        tvAdvPromoterBindingShopIdLayout.setVisibility(View.GONE);
                                        llBtnAdvPromoterApply.setVisibility(View.GONE);
                                        tv_tips1.setVisibility(View.VISIBLE);
                                    }
                                    // The invitation code is appended here, so shares made before
                                    // a successful load carry the bare "code=" link.
                                    shareUrl += promoters.getOnlineInvitationCode();
                                    tvAdvPromoterOnlineInvitationCode.setText(promoters.getOnlineInvitationCode());
                                    // Status 1 shows the pending-review notice and 3 shows the
                                    // rejection with a re-apply button; 0 and 2 hide the status
                                    // panel.
                                    if (promoters.getStatus() == 1) {
                                        llAdvPromoterApplyStatus.setVisibility(View.VISIBLE);
                                        llAdvPromoterReApplyBtn.setVisibility(View.GONE);
                                        tvAdvPromoterApplyResult.setText("您的高级推广人申请已提交，我们将在2个工作日内完成审核，请您耐心等待。");
                                    } else if (promoters.getStatus() == 2) {
                                        llAdvPromoterApplyStatus.setVisibility(View.GONE);
                                    } else if (promoters.getStatus() == 3) {
                                        llAdvPromoterApplyStatus.setVisibility(View.VISIBLE);
                                        llAdvPromoterReApplyBtn.setVisibility(View.VISIBLE);
                                        tvAdvPromoterApplyResult.setText("您的高级推广人申请未能通过审核");
                                    } else if (promoters.getStatus() == 0) {
                                        llAdvPromoterApplyStatus.setVisibility(View.GONE);
                                    }
                                    // The grid gets an adapter only for a non-empty list; this
                                    // ArrayAdapter constructor needs the row layout to be a single
                                    // TextView.
                                    if (promoters.getQrCodesString() != null && promoters.getQrCodesString().size() > 0) {
                                        mAdapter = new ArrayAdapter<String>(getContext(), R.layout.rc_item_text_message, promoters.getQrCodesString());
                                        offlineCodeGridView.setAdapter(mAdapter);
                                    }
                                } else {
                                    showNoContent(0);
                                    mActivity.showToast("网络连接不稳定，请稍后重试");
                                }
                            } else {
                                showNoContent(0);
                                // Uses the server's "m" text when present, else a generic network
                                // error.
                                mActivity.showToast(!jsonObject.isNull("m")?jsonObject.optString("m"):"网络错误");
                            }
                        } catch (Exception e) {
                            showNoContent(0);
                            mActivity.showToast("网络连接不稳定，请稍后重试");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        showNoContent(0);
                        mActivity.showToast("网络连接不稳定，请稍后重试");
                        cancelLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 0 shows the no-content view and hides the profile; any other value does the reverse, as
     * onNext passes 1 on success.
     */
    private void showNoContent(int i) {
        if (i == 0) {
            llAdvPromoterScrollview.setVisibility(View.GONE);
            getRootView().findViewById(R.id.no_content).setVisibility(View.VISIBLE);
        } else {
            llAdvPromoterScrollview.setVisibility(View.VISIBLE);
            getRootView().findViewById(R.id.no_content).setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Throws ClassCastException if the host activity is not a PromotionPlatformAct.
        mActivity = (PromotionPlatformAct) getActivity();
        tvAdvPromoterBindingShopId.setText(Html.fromHtml(strBindingId));
    }

    /**
     * Opens the advanced-promoter application screen, marked with "from" = "upgrade" so it knows
     * this is an upgrade request.
     */
    private void requestAdvPromoters() {
        Intent intent = new Intent(getActivity(), PromotionPlatformApplyAdvAct.class);
        intent.putExtra("from", "upgrade");
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.rl_how_to_popularize,
            R.id.ll_btn_adv_promoter_apply, R.id.tv_btn_adv_promoter_re_apply,
            R.id.tv_btn_adv_promoter_find_causes,
            R.id.tv_adv_promoter_type, R.id.tv_adv_promoter_online_invitation_code,
            R.id.rl_publicity_apply, R.id.tv_adv_promoter_binding_shop_id,
            R.id.ll_adv_promoter_share_code_to_wx,
            R.id.ll_adv_promoter_share_code_to_ewm,
            R.id.ll_adv_promoter_share_code_to_qq,
            R.id.ll_adv_promoter_share_code_to_qqkj,
            R.id.ll_adv_promoter_share_code_to_wb})
    public void onViewClicked(View view) {
        // All four share platforms receive the same link, title, image and preview text; only the
        // platform name differs.
        switch (view.getId()) {
            case R.id.ll_adv_promoter_share_code_to_wx:
                ShareUtils.share(Wechat.NAME, shareUrl, shareTitle, shareImg, sharePreview, mActivity);
                break;
            // Uses the profile's own QR image URL when non-empty, otherwise asks the server to
            // make one, e.g. "popularize/getQrCode?inviteCode=AB12" for code AB12.
            case R.id.ll_adv_promoter_share_code_to_ewm:
                String qrCodeUrl;
                if (!TextUtils.isEmpty(promoters.getQrCode())) {
                    qrCodeUrl = promoters.getQrCode();
                } else {
                    qrCodeUrl = UrlConstant.BASE_URL + "popularize/getQrCode?inviteCode=" + promoters.getOnlineInvitationCode();
                }
                DialogUtil.showHasImgDialogNew(mActivity, "除分享链接外，您还可以将二维码打印出来，在线邀请他人扫码注册哦", qrCodeUrl);
                break;
            case R.id.ll_adv_promoter_share_code_to_qq:
                ShareUtils.share(QQ.NAME, shareUrl, shareTitle, shareImg, sharePreview, mActivity);
                break;
            case R.id.ll_adv_promoter_share_code_to_qqkj:
                ShareUtils.share(QZone.NAME, shareUrl, shareTitle, shareImg, sharePreview, mActivity);
                break;
            case R.id.ll_adv_promoter_share_code_to_wb:
                ShareUtils.share(SinaWeibo.NAME, shareUrl, shareTitle, shareImg, sharePreview, mActivity);
                break;
            // Opens the fill-in screen for binding a shop management number, passing mode 1 and a
            // fixed id of 1L.
            case R.id.tv_adv_promoter_binding_shop_id:
                //绑定店铺管理号
                PromotionPlatformFillInAct.invoke(getActivity(), 1, 1L);
                break;
            // Opens the same fill-in screen in mode 2 with the logged-in user's id.
            case R.id.rl_publicity_apply:
                //点击申请新公告推广人
                PromotionPlatformFillInAct.invoke(getActivity(), 2, LoginManagerNew.getInstance().getUserEntity().getId());
                break;
            case R.id.ll_btn_adv_promoter_apply:
                //申请高级推广人按钮
            case R.id.tv_btn_adv_promoter_re_apply:
                // The apply button falls through to this case, so applying and re-applying open
                // the same screen.
                requestAdvPromoters();
                break;
            case R.id.rl_how_to_popularize:
                //如何开始推广，默认使用在线邀请码去查看h5内容
                Intent intent = new Intent(getActivity(), WebViewAct2.class);
                // The how-to page gets the invitation code both in its URL and as the "qrcode"
                // extra, and is tagged with comeFrom=APP.
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/getUser/ppt.html?qrcode=" + promoters.getOnlineInvitationCode()+"&comeFrom=APP");
                intent.putExtra("title", "推广赚钱");
                intent.putExtra("qrcode", promoters.getOnlineInvitationCode());
                startActivity(intent);
                break;
        }
    }
}
