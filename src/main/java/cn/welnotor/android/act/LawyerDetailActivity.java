/*
 * Shows the profile page of a lawyer or an organization. onCreate binds the views and reads the
 * intent extras, then initData asks LawyerDao for the details using the lawyer id and the login
 * token. The success callback fills the card and the text rows, and hides each optional section
 * that came back empty. The details are fetched again on every onResume. The title share button
 * opens a popup whose listener either sends the profile to a social platform through share() or
 * copies the profile link. Both of those read the last loaded info and do nothing until a load has
 * succeeded.
 */
package cn.welnotor.android.act;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.oneservice.live.layout.LawyerLiveListLayout;
import cn.welnotor.android.util.UrlUtils;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.LawerListItemLayoutSecond;
import cn.welnotor.android.view.sharepopw;
import cn.welnotor.android.voiceorder.view.LawyerOrderLayout;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.loopj.android.http.RequestParams;

/**
 * @Title: 律师详情
 */
public class LawyerDetailActivity extends BaseTitleActivity {

    private LawyerOrderLayout ll_lawyer_order;
    private LawerListItemLayoutSecond lawyerCard;
    private LawyerLiveListLayout lawyer_live_list;
    private ImageView iv_hair_mail;
    private ImageView iv_erweima;
    /**
     * Comes from the "phone" intent extra. When the extra is absent, onSuccess fills it from the
     * loaded mobile, masking it if it is not public. Once it is set, later refreshes show it as it
     * stands.
     */
    private String phone;
    /**
     * Comes from the "id" extra with a default of 0. initData replaces 0 with the logged-in user's
     * own id, so without an id the page shows the current user's profile.
     */
    private long lawyerId;
    private TextView lawyerSex;
    private TextView lawyerDate;
    private TextView lawyerMobile;
    private TextView lawyerMail;
    private TextView lawyerMechanism;
    private TextView lawyerCertificates;
    private LinearLayout lawyerOwnll;
    private TextView lawyerOwnInfo;
    private LinearLayout lawyerWorkll;
    private TextView lawyerWorkInfo;
    private LinearLayout lawyerSociologyll;
    private TextView lawyerSociology;
    private LinearLayout lawyerEducationll;
    private TextView lawyerEducation;
    private LinearLayout lawyerAuthenticationll;
    private TextView lawyerAuthentication;
    /**
     * Holds the result of the last successful load and is null before one. share() and the copy
     * case check it before use.
     */
    private LawyerDetail.LawyerInfoVo info;
    private LawyerDetail data;
    private LinearLayout ll_company;
    private LinearLayout ll_sex;
    private LinearLayout ll_birth_day;
    /**
     * Chooses the page mode. "islaywer" gives the lawyer page, any other non-empty value gives the
     * organization page, and null or empty gives the service-provider page. It is also passed on
     * to the card.
     */
    private String servicelawyer;
    private String articlePath = "";

    private ImageView iv_entrust;
    private LinearLayout ll_user_info;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views in it.
        setContentLayout(R.layout.activity_lawyer_detail);
        // initView must run first, because initData uses lawyer_live_list and lawyerCard, which
        // are bound there.
        initView();
        initData();
    }

    private void initView() {
        lawyerCard = (LawerListItemLayoutSecond) findViewById(R.id.lawyer_detail_card);
        // These three icons are looked up inside the card view rather than the whole activity.
        iv_hair_mail = (ImageView) lawyerCard.findViewById(R.id.iv_hair_mail);
        iv_entrust = (ImageView) lawyerCard.findViewById(R.id.iv_entrust);
        iv_erweima = (ImageView) lawyerCard.findViewById(R.id.iv_erweima);
        lawyer_live_list = (LawyerLiveListLayout) findViewById(R.id.lawyer_live_list);
        ll_lawyer_order = (LawyerOrderLayout) findViewById(R.id.ll_lawyer_order);
        Intent intent = getIntent();
        servicelawyer = intent.getStringExtra("servicelawyer");

        // TextUtils.isEmpty also covers null, so a missing extra falls through to the
        // service-provider branch.
        if (!TextUtils.isEmpty(servicelawyer) && servicelawyer.equals("islaywer")) {
            setTitleText("律师黄页");
            iv_entrust.setVisibility(View.GONE);
            iv_hair_mail.setVisibility(View.GONE);
            iv_erweima.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(servicelawyer) && !servicelawyer.equals("islaywer")) {
            setTitleText("机构黄页");
            iv_entrust.setVisibility(View.GONE);
            iv_hair_mail.setVisibility(View.GONE);
        } else {
            setTitleText("服务方黄页");
            // Only in service-provider mode does a "type" extra of 1 hide the entrust icon.
            // INVISIBLE keeps its space, unlike the GONE used in the other two modes.
            if (getIntent().getIntExtra("type", 0)==1) {
                iv_entrust.setVisibility(View.INVISIBLE);
            }
        }
        setTitleRightBtn(6);
        // A missing extra leaves 0, which initData turns into the current user's id.
        lawyerId = intent.getLongExtra("id", 0);
        phone = intent.getStringExtra("phone");
        lawyerSex = (TextView) findViewById(R.id.lawyer_detail_sex);
        lawyerDate = (TextView) findViewById(R.id.lawyer_detail_date);
        lawyerMobile = (TextView) findViewById(R.id.lawyer_detail_mobile);
        lawyerMail = (TextView) findViewById(R.id.lawyer_detail_mail);
        lawyerMechanism = (TextView) findViewById(R.id.lawyer_detail_mechanism);
        lawyerCertificates = (TextView) findViewById(R.id.lawyer_detail_certificates);

        lawyerOwnll = (LinearLayout) findViewById(R.id.lawyer_detail_own_ll);
        lawyerOwnInfo = (TextView) findViewById(R.id.lawyer_detail_own_info);
        lawyerWorkll = (LinearLayout) findViewById(R.id.lawyer_detail_work_ll);
        lawyerWorkInfo = (TextView) findViewById(R.id.lawyer_detail_work_info);
        lawyerSociologyll = (LinearLayout) findViewById(R.id.lawyer_detail_sociology_ll);
        lawyerSociology = (TextView) findViewById(R.id.lawyer_detail_sociology_info);
        lawyerEducationll = (LinearLayout) findViewById(R.id.lawyer_detail_education_ll);
        lawyerEducation = (TextView) findViewById(R.id.lawyer_detail_education_info);
        lawyerAuthenticationll = (LinearLayout) findViewById(R.id.lawyer_detail_authentication_ll);
        lawyerAuthentication = (TextView) findViewById(R.id.lawyer_detail_authentication_info);


        ll_user_info = (LinearLayout) findViewById(R.id.ll_user_info);

        ll_company = (LinearLayout) findViewById(R.id.ll_company);
        ll_sex = (LinearLayout) findViewById(R.id.ll_sex);
        ll_birth_day = (LinearLayout) findViewById(R.id.ll_birth_day);

    }

    @Override
    protected void onResume() {
        // Runs before super.onResume. Together with the call in onCreate, the details are
        // requested on creation and again each time the activity returns to the foreground.
        initData();
        super.onResume();
    }

    private int ison = 0;

    private void initData() {
        // Fallback to the logged-in user when no id was passed in.
        if (lawyerId == 0) {
            lawyerId = LoginManagerNew.getInstance().getUserEntity().getId();
        }
        // The live list is given the id before the detail request, so it does not depend on the
        // request succeeding.
        lawyer_live_list.setData(null, lawyerId);

        // Each loading indicator shown here is closed by cancelLoading in either callback.
        showLoading();
        RequestParams params = new RequestParams();
        params.put("lawyerId", lawyerId);
        // "k" carries the login token of the current user.
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        LawyerDao.getLawyerDetail(new UIHandler<LawyerDetail>() {

            @Override
            public void onSuccess(Result<LawyerDetail> result) {
                cancelLoading();

                data = result.getData();
                info = data.getLawyerInfoVo();
                // Organizations have no company, sex or birthday rows. This method never makes
                // those rows visible again, so they stay hidden after they are hidden once.
                if (info.getIsOrg()) {
                    ll_company.setVisibility(View.GONE);
                    ll_sex.setVisibility(View.GONE);
                    ll_birth_day.setVisibility(View.GONE);
                }
                // The card receives the whole detail plus the same mode and type values that
                // initView used.
                lawyerCard.setData(data, servicelawyer, getIntent().getIntExtra("type", 0));

                if (ison == 0) {
                    ison = 1;

                }
                lawyerCard.setTag(info.getName());
                // A null sex leaves whatever text the row already had.
                if (info.getMale() != null) {
                    lawyerSex.setText(info.getMale() ? "男" : "女");
                }
                String birthDay = info.getBirthDay();
                String resultDate = "";
                if (!TextUtils.isEmpty(birthDay)) {
                    // This expects a dash-separated date with at least three parts. For example,
                    // "1980-05-12" becomes "1980年05月12日".
                    String[] split = birthDay.split("-");
                    resultDate = split[0] + "年" + split[1] + "月" + split[2] + "日";
                }

                // An empty birthday clears the row, so a reload does not leave an old date behind.
                lawyerDate.setText(TextUtils.isEmpty(resultDate) ? "" : resultDate);
                // A phone passed in the intent, or one stored by an earlier load, takes precedence
                // over the server value.
                if (!TextUtils.isEmpty(phone)) {
                    lawyerMobile.setText(phone);
                } else {
                    // A null mobile becomes an empty string here.
                    phone = info.getMobile() != null ? "" + info.getMobile() : "";
                    // A public mobile is shown in full.
                    if (info.getMobilePublic()) {
                        lawyerMobile.setText(info.getMobile() != null ? "" + info.getMobile() : "");
                    } else {
                        // Masks the middle of an 11-digit number: "13812345678" becomes
                        // "138****5678". A number shorter than 11 characters is not shown.
                        // Because phone is overwritten, a later refresh takes the branch above
                        // and shows the masked value.
                        phone = phone.length() >= 11 ? phone.substring(0, 3) + "****" + phone.substring(7, 11) : "";
                        lawyerMobile.setText(phone);
                    }
                }
                // A null or empty email clears the row.
                lawyerMail.setText(TextUtils.isEmpty(info.getEmail()) ? "" : info.getEmail());
                String address = "";
                if (!TextUtils.isEmpty(info.getAreaResponseVo().getProvince())) {
                    address = address + info.getAreaResponseVo().getProvince().substring(info.getAreaResponseVo().getProvince().indexOf("|") + 1) +
                            (TextUtils.isEmpty(info.getAreaResponseVo().getCity()) ? "" : "-" + info.getAreaResponseVo().getCity().substring(info.getAreaResponseVo().getCity().indexOf("|") + 1))
                            + (TextUtils.isEmpty(info.getAreaResponseVo().getDistrict()) ? "" : "-" + info.getAreaResponseVo().getDistrict().substring(info.getAreaResponseVo().getDistrict().indexOf("|") + 1));
                }
                lawyerMechanism.setText(TextUtils.isEmpty(info.getCompany()) ? "" : info.getCompany());

                if (info.getUserServiceType() != null && info.getUserServiceType().size() > 0) {
                    String des = "";
                    for (int i = 0; i < info.getUserServiceType().size(); i++) {
                        des = des + (TextUtils.isEmpty(info.getUserServiceType().get(i).getName()) ? "" : info.getUserServiceType().get(i).getName() + ",");
                    }
                    if (des.length() > 0) {
                        des.substring(0, des.length() - 1);
                    }
                }
                // The certificate number is shown as the server sends it, with no empty check.
                lawyerCertificates.setText(info.getNo());
                // Each optional section follows the same rule: the container is GONE when its text
                // is empty, and otherwise VISIBLE with the text. A reload can therefore switch a
                // section either way.
                if (TextUtils.isEmpty(info.getDescription())) {
                    lawyerOwnll.setVisibility(View.GONE);
                } else {
                    lawyerOwnll.setVisibility(View.VISIBLE);
                    lawyerOwnInfo.setText(info.getDescription());
                }

                if (TextUtils.isEmpty(info.getWorkExperience())) {
                    lawyerWorkll.setVisibility(View.GONE);
                } else {
                    lawyerWorkll.setVisibility(View.VISIBLE);
                    lawyerWorkInfo.setText(info.getWorkExperience());
                }
                if (TextUtils.isEmpty(info.getSocialOccupation())) {
                    lawyerSociologyll.setVisibility(View.GONE);
                } else {
                    lawyerSociologyll.setVisibility(View.VISIBLE);
                    // Only this section gets a label prefix in front of the server text.
                    lawyerSociology.setText("社会职务：" + info.getSocialOccupation());
                }
                if (TextUtils.isEmpty(info.getEducationBackground())) {
                    lawyerEducationll.setVisibility(View.GONE);
                } else {
                    lawyerEducationll.setVisibility(View.VISIBLE);
                    lawyerEducation.setText(info.getEducationBackground());
                }
                if (TextUtils.isEmpty(info.getOtherCertificate())) {
                    lawyerAuthenticationll.setVisibility(View.GONE);
                } else {
                    lawyerAuthenticationll.setVisibility(View.VISIBLE);
                    lawyerAuthentication.setText(info.getOtherCertificate());
                }
                // This row is shown only for individuals. It is never hidden here, so once shown
                // it stays visible.
                if (!info.getIsOrg()) {
                    ll_user_info.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Result<LawyerDetail> httpResult) {
                // The toast shows the server message. The fields keep their values from any
                // earlier load.
                showToast(httpResult.getMsg());
                cancelLoading();
            }
        }, params);
    }

    /**
     * 复制
     *
     * @param content 复制的内容
     * @param context
     */
    public void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "copy" is only the clip's description; the content is the plain text passed
        // in.
        cmb.setPrimaryClip(ClipData.newPlainText("copy", content));
        showToast("已复制到剪切板");
    }

    @Override
    protected void onTitleShare() {
        // A new popup is built on each tap and wired to itemsOnClick, which then dismisses it
        // through menuWindow.
        menuWindow = new sharepopw(LawyerDetailActivity.this, itemsOnClick);
        ((sharepopw) menuWindow).setPopTitle("把这个律师分享给朋友呗!");
        // The popup is anchored to the R.id.main view at the bottom centre of the screen.
        menuWindow.showAtLocation((View) this.findViewById(R.id.main),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    @Override
    protected void onTitleIntentClick() {
        super.onTitleIntentClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @SuppressLint("SimpleDateFormat")
        public void onClick(View v) {
            // The popup is closed before any action runs, so it never stays open while the share
            // UI appears.
            menuWindow.dismiss();
            switch (v.getId()) {
                // Each platform case passes that platform's share SDK name to share().
                case R.id.tv_wx:
                    share(Wechat.NAME);
                    break;
                case R.id.tv_pengyouquan:
                    share(WechatMoments.NAME);
                    break;
                case R.id.tv_qq:
                    share(QQ.NAME);
                    break;
                case R.id.tv_qzone:
                    share(QZone.NAME);
                    break;
                case R.id.tv_wb:
                    share(SinaWeibo.NAME);
                    break;
                case R.id.tv_wx_shoucang:
                    // The link is the mobile domain plus the yellow-page path, with the lawyer id
                    // appended after "lawyerId=".
                    String lawyerParam = UrlUtils.getMergedURL(UrlUtils.BASE_DOMAIN_NAME_M,
                            "/search/lawyer_search/yellow_page/index.html?lawyerId=");
                    // Uses info from the last successful load; before that, nothing is copied.
                    if (info != null) {
                        copy("" + lawyerParam + info.getLawyerId(), LawyerDetailActivity.this);
                    }
                    menuWindow.dismiss();
                    break;
                case R.id.bt_cancel:
                    menuWindow.dismiss();
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Assigned in onTitleShare. The listener only runs from that popup, by which time the field
     * holds it.
     */
    PopupWindow menuWindow = null;

    private void share(String platformName) {
        // Tapping share before the details have loaded does nothing.
        if (info == null) {
            return;
        }
        String lawyerParam = UrlUtils.getMergedURL(UrlUtils.BASE_DOMAIN_NAME_M,
                "/search/lawyer_search/yellow_page/index.html?lawyerId=");
        // This is the same link the copy case builds, and it is reused below as the title URL, URL
        // and site URL.
        String shareTitleUrl = "" + lawyerParam + info.getLawyerId();

        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(true);
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

// title标题
        oks.setTitle(info.getName());
// titleUrl是标题的网络链接
        oks.setTitleUrl(shareTitleUrl);
// text是分享文本
        String content = "";
        // Each non-empty field is appended with a ";" ending. For example, description "D" and
        // company "C" give "D;从业机构:C;".
        content = TextUtils.isEmpty(info.getDescription()) ? "" : (info.getDescription() + ";");
        content += TextUtils.isEmpty(info.getCompany()) ? "" : ("从业机构:" + info.getCompany() + ";");
        content += TextUtils.isEmpty(info.getStartOccupation()) ? "" : (info.getStartOccupation() + ";");
        content += TextUtils.isEmpty(info.getEmail()) ? "" : ("个人邮箱:" + info.getEmail() + ";");
        // A null service-type list, or one whose names are all empty, adds no specialty text.
        if (info.getUserServiceType() != null && info.getUserServiceType().size() > 0) {
            String des = "";
            for (int i = 0; i < info.getUserServiceType().size(); i++) {
                des = des + (TextUtils.isEmpty(info.getUserServiceType().get(i).getName()) ? "" : info.getUserServiceType().get(i).getName() + ",");
            }
            if (des.length() > 0) {
                // The trailing comma is dropped, so the names "A" and "B" give "A,B" after
                // "专长领域:".
                content += "专长领域:" + des.substring(0, des.length() - 1);
            }
        }
        oks.setText(content);
        // 新浪微博不带图片
        if (!platformName.equals(SinaWeibo.NAME)) {
            // The profile image path is joined to the static-file domain before it is set as the
            // image.
            String url = TextUtils.isEmpty(info.getProfileImage()) ? "" : info.getProfileImage();
            url = UrlUtils.getMergedURL(UrlUtils.BASE_DOMAIN_NAME_U_STATIC, url);
            oks.setImageUrl(url);
        }
        oks.setUrl(shareTitleUrl);
// comment是我对这条分享的评论
        oks.setComment("好律师网");
// site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
// siteUrl是分享此内容的网站地址
        oks.setSiteUrl(shareTitleUrl);
        // The chosen platform is set directly, so the share goes to that platform.
        oks.setPlatform(platformName);
// 启动分享GUI
        oks.show(LawyerDetailActivity.this);
    }
}
