/*
 * Shows one lawyer or organization profile page. The id, a phone number and a mode flag come from
 * the launching intent, and initData requests the detail from the server with the user's token.
 * The success callback stores the response in data and info, then fills the header card and text
 * rows, hiding any section whose text is empty. The title-bar share action opens a popup. Its
 * buttons either copy the profile link to the clipboard or pass a platform name to share, which
 * builds the post from info. Until a response arrives info is null, and the click handler returns
 * early in that case.
 */
package cn.welnotor.android.act;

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
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.LawerListItemLayoutSecond2;
import cn.welnotor.android.view.sharepopw;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.loopj.android.http.RequestParams;

/**
 * @ClassName: LawyerDetailActivity2
 * @Description:律师详情主页界面
 */

public class LawyerDetailActivity2 extends BaseTitleActivity {
	
	/**
	 * Header card; iv_hair_mail and iv_entrust are looked up inside this card rather than the
	 * activity root.
	 */
	private LawerListItemLayoutSecond2 lawyerCard;
	private TextView lawyerSex,lawyerMobile,lawyerDate,lawyerMail,lawyerMechanism,lawyerCertificates,
	lawyerOwnInfo,lawyerWorkInfo,lawyerSociology, lawyerEducation, lawyerAuthentication;
	private LinearLayout lawyerOwnll,lawyerWorkll,lawyerSociologyll,lawyerEducationll,lawyerAuthenticationll , ll_user_info,ll_company,ll_sex,ll_birth_day;
	private long lawyerId;
	/**
	 * phone starts as the intent extra; when that is empty, onSuccess replaces it with the
	 * response mobile, masked if not public.
	 */
	private String phone , servicelawyer;
	/**
	 * data and info stay null until onSuccess runs, which is why the popup click handler checks
	 * info first.
	 */
	private LawyerDetail data;//网络数据实体
	private LawyerDetail.LawyerInfoVo info;
    private ImageView iv_hair_mail,iv_entrust;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before initData, because initData reads lawyerId from it and the
		// callback writes into the views it finds.
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_lawyer_detail2);
		initView();
		initData();
		
	}

	
	private void initView() {
		lawyerCard = (LawerListItemLayoutSecond2) findViewById(R.id.lawyer_detail_card);
        iv_hair_mail = (ImageView) lawyerCard.findViewById(R.id.iv_hair_mail);
        iv_entrust = (ImageView) lawyerCard.findViewById(R.id.iv_entrust);
		Intent intent = getIntent();

		servicelawyer = intent.getStringExtra("servicelawyer");
		// "islaywer" picks the first title and hides the entrust icon; any other non-empty value
		// picks the second title and also hides it; a missing or empty extra picks the third title
		// and leaves the icon as laid out.
		if (!TextUtils.isEmpty(servicelawyer) && servicelawyer.equals("islaywer")) {
			setTitleText("律师黄页");
            iv_entrust.setVisibility(View.INVISIBLE);
		}else if(!TextUtils.isEmpty(servicelawyer) && !servicelawyer.equals("islaywer")) {
			setTitleText("机构黄页");
            iv_entrust.setVisibility(View.INVISIBLE);
		}else{
			setTitleText("服务方黄页");
		}
		// A missing extra yields 0, which is then sent as the lawyerId parameter.
		lawyerId = intent.getLongExtra("id", 0);

		phone = intent.getStringExtra("phone");
		
		lawyerSex = (TextView) findViewById(R.id.lawyer_detail_sex);
		lawyerDate = (TextView) findViewById(R.id.lawyer_detail_date);
		lawyerMobile = (TextView) findViewById(R.id.lawyer_detail_mobile);
		lawyerMail = (TextView) findViewById(R.id.lawyer_detail_mail);
		lawyerMechanism = (TextView)findViewById(R.id.lawyer_detail_mechanism);
		lawyerCertificates = (TextView)findViewById(R.id.lawyer_detail_certificates);
		lawyerOwnll = (LinearLayout)findViewById(R.id.lawyer_detail_own_ll);
		lawyerOwnInfo = (TextView)findViewById(R.id.lawyer_detail_own_info);
		lawyerWorkll = (LinearLayout)findViewById(R.id.lawyer_detail_work_ll);
		lawyerWorkInfo = (TextView)findViewById(R.id.lawyer_detail_work_info);
		lawyerSociologyll = (LinearLayout)findViewById(R.id.lawyer_detail_sociology_ll);
		lawyerSociology = (TextView)findViewById(R.id.lawyer_detail_sociology_info);
		lawyerEducationll = (LinearLayout)findViewById(R.id.lawyer_detail_education_ll);
		lawyerEducation = (TextView)findViewById(R.id.lawyer_detail_education_info);
		lawyerAuthenticationll = (LinearLayout)findViewById(R.id.lawyer_detail_authentication_ll);
		lawyerAuthentication= (TextView)findViewById(R.id.lawyer_detail_authentication_info);
		ll_user_info= (LinearLayout)findViewById(R.id.ll_user_info);
		ll_company= (LinearLayout)findViewById(R.id.ll_company);
		ll_sex= (LinearLayout)findViewById(R.id.ll_sex);
		ll_birth_day= (LinearLayout)findViewById(R.id.ll_birth_day);
	}
	
	private void initData() {
		//show dialog
		showLoading();
		//初始化request params
	    RequestParams param=new RequestParams();
	    param.put("lawyerId", lawyerId);
	    // The current user's token is sent under the key "k" next to the id.
	    param.put("k",LoginManagerNew.getInstance().getUserEntity().getToken());
        //发送请求
		LawyerDao.getLawyerDetail(new UIHandler<LawyerDetail>() {
			
			@Override
			public void onSuccess(Result<LawyerDetail> result) {
				// Loading is dismissed before any view is touched, and data and info are replaced
				// on each successful response.
				cancelLoading();
				data = result.getData();
				info = data.getLawyerInfoVo();
				// Organizations lose the company, sex and birth-day rows; the user-info block is
				// made visible only for non-organizations further down.
				if(info.getIsOrg()){
					ll_company.setVisibility(View.GONE);
					ll_sex.setVisibility(View.GONE);
					ll_birth_day.setVisibility(View.GONE);
				}
				lawyerCard.setData(data);
				lawyerCard.setTag(info.getName());
				lawyerSex.setText(info.getMale() ? "男" : "女");
				String birthDay = info.getBirthDay();
				String date = "";
				if(!TextUtils.isEmpty(birthDay)) {
					// Needs at least three hyphen-separated parts: "1980-05-12" becomes
					// 1980年05月12日, keeping each part's digits as written.
					String[] temp = birthDay.split("-");
					date = temp[0] + "年"+ temp[1] +"月" + temp[2] + "日";
				}
				lawyerDate.setText(TextUtils.isEmpty(date) ? "" : date);
				// A phone passed in the intent is shown as given, without masking, whatever the
				// public flag says.
				if(!TextUtils.isEmpty(phone)) {
					lawyerMobile.setText(phone);
				}else {
					// A null mobile becomes an empty string here.
					phone = info.getMobile() != null ? "" + info.getMobile() : "";//获取手机号码

					if(info.getMobilePublic()){//如果手机可见
						lawyerMobile.setText(info.getMobile()!=null?""+info.getMobile():"");
					}else{//如果手机不可见
						// Keeps the first three and the characters 7 to 10, e.g. "13812345678"
						// becomes "138****5678". Fewer than 11 characters shows nothing.
						phone = phone.length() >= 11 ? phone.substring(0,3)+"****"+phone.substring(7,11) : "";
						lawyerMobile.setText(phone);
					}
				}
				lawyerMail.setText(TextUtils.isEmpty(info.getEmail()) ? "" : info.getEmail());
				String province = "",city = "",district = "";
				// Each area part keeps only the text after its first "|", e.g. "11|Beijing" gives
				// "Beijing"; without a "|", indexOf returns -1 and the whole string is kept. City
				// and district are read only when a province exists, each prefixed with "-".
				if(!TextUtils.isEmpty(info.getAreaResponseVo().getProvince())) {
					province = info.getAreaResponseVo().getProvince().substring(info.getAreaResponseVo().getProvince().indexOf("|") + 1);
					if(!TextUtils.isEmpty(info.getAreaResponseVo().getCity())) {
						city = "-" + info.getAreaResponseVo().getCity().substring(info.getAreaResponseVo().getCity().indexOf("|") + 1);
					}
					if(!TextUtils.isEmpty(info.getAreaResponseVo().getDistrict())) {
						district = "-" + info.getAreaResponseVo().getDistrict().substring(info.getAreaResponseVo().getDistrict().indexOf("|") + 1);
					}
				}
				lawyerMechanism.setText(TextUtils.isEmpty(info.getCompany()) ? "" : info.getCompany());
				// Joins non-empty service type names with commas and removes the trailing comma.
				// If every name is empty, the string stays empty.
				if(info.getUserServiceType() != null && info.getUserServiceType().size() > 0) {
					String serviceTypeName = "";
					for(int i = 0 ;i < info.getUserServiceType().size() ; i++) {
						serviceTypeName += (TextUtils.isEmpty(info.getUserServiceType().get(i).getName()) ? "" : info.getUserServiceType().get(i).getName() + ",");
					}
					if(serviceTypeName.length() > 0) {
						serviceTypeName = serviceTypeName.substring(0, serviceTypeName.length() - 1);
					}
				}
				// The certificate number is set with no empty check, unlike the rows around it.
				lawyerCertificates.setText(info.getNo());
				// Each optional section follows one rule: empty text hides its container,
				// non-empty text shows it and fills it; the social-occupation text also gets a
				// label prefix.
				if(TextUtils.isEmpty(info.getDescription())) {
					lawyerOwnll.setVisibility(View.GONE);
				}else {
					lawyerOwnll.setVisibility(View.VISIBLE);
					lawyerOwnInfo.setText(info.getDescription());
				}
				if(TextUtils.isEmpty(info.getWorkExperience())) {
					lawyerWorkll.setVisibility(View.GONE);
				}else {
					lawyerWorkll.setVisibility(View.VISIBLE);
					lawyerWorkInfo.setText(info.getWorkExperience());
				}
				if(TextUtils.isEmpty(info.getSocialOccupation())) {
					lawyerSociologyll.setVisibility(View.GONE);
				}else {
					lawyerSociologyll.setVisibility(View.VISIBLE);
					lawyerSociology.setText("社会职务："+info.getSocialOccupation());
				}
				if(TextUtils.isEmpty(info.getEducationBackground())) {
					lawyerEducationll.setVisibility(View.GONE);
				}else {
					lawyerEducationll.setVisibility(View.VISIBLE);
					lawyerEducation.setText(info.getEducationBackground());
				}
				if(TextUtils.isEmpty(info.getOtherCertificate())) {
					lawyerAuthenticationll.setVisibility(View.GONE);
				}else {
					lawyerAuthenticationll.setVisibility(View.VISIBLE);
					lawyerAuthentication.setText(info.getOtherCertificate());
				}
				if(!info.getIsOrg()){
                    ll_user_info.setVisibility(View.VISIBLE);
				}
			
			}
			@Override
			public void onError(Result<LawyerDetail> result) {
				// The server's message is shown before loading is cancelled; the views keep
				// whatever they held before.
				showToast(result.getMsg());
				cancelLoading();
			}
		}, param);
		
	}
	@Override
	public void copy(String content, Context context) {
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setPrimaryClip(ClipData.newPlainText("copy", content));
		showToast("已复制到剪切板");
	}
	@Override
	protected void onTitleIntentClick() {
		super.onTitleIntentClick();
	}
	@Override
	protected void onTitleShare() {
		// A new popup is built on every share tap and wired to itemsOnClick; the cast is needed
		// because the field is typed as PopupWindow. It is anchored at the bottom centre of
		// R.id.main.
		menuWindow = new sharepopw(this, itemsOnClick);
		((sharepopw) menuWindow).setPopTitle("把这个律师分享给朋友呗!");
		menuWindow.showAtLocation((View) findViewById(R.id.main),Gravity.BOTTOM|Gravity. CENTER_HORIZONTAL, 0, 0);

	}
	/**
	 * 为弹出窗口实现监听类
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener(){
		@Override
		public void onClick (View v ) {
			// Dismissing first means every button closes the popup, even when the profile has not
			// loaded yet.
			menuWindow.dismiss();
			if (info == null) {
				return;
			}
			switch (v.getId()) {
			case R.id.bt_cancel:
				menuWindow.dismiss();
				break;
			case R.id.tv_wx:
	               share(Wechat.NAME);
				break;
			case R.id.tv_wx_shoucang:
				// Copies the mobile-site profile URL, formed from the base domain, the yellow-page
				// path and the lawyer id, the same link that share builds.
				copy(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M,"/search/lawyer_search/yellow_page/index.html?lawyerId=") + info.getLawyerId(), LawyerDetailActivity2.this);
				menuWindow.dismiss();
				break;
			case R.id.tv_qq:
				share(QQ.NAME);
				break;
			case R.id.tv_wb:
				share(SinaWeibo.NAME);
				break;
			case R.id.tv_qzone:
   				share(QZone.NAME);
				break;
			case R.id.tv_pengyouquan:
   				share(WechatMoments.NAME);

				break;
			default:
				break;
			}
		}
	};
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Holds the popup most recently opened by onTitleShare; each share tap replaces it.
	 */
	PopupWindow menuWindow = null;
	private void share(String platName) {
		// Uses info without a null check, so callers reach it only after the click handler has
		// confirmed info is loaded.
		String url = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M,"/search/lawyer_search/yellow_page/index.html?lawyerId=") + info.getLawyerId();
		OnekeyShare oks = new OnekeyShare();
		oks.setSilent(true);
		// 关闭sso授权
		oks.disableSSOWhenAuthorize(); 
		// title标题，微信、QQ(分享到我的电脑[自己跟自己的对话选项]和QQ空间)和人人网使用
		oks.setTitle(info.getName());
		// titleUrl是标题的网络链接，仅在QQ空间和微信（朋友圈）使用
		oks.setTitleUrl(url);
		// text是分享文本，所有平台都需要这个字段 
		String text = "";
		// Fields join with ";", e.g. description "Civil cases" and company "X" give "Civil
		// cases;从业机构:X;". The service types, when present, are appended last with no trailing
		// separator.
		if(!TextUtils.isEmpty(info.getDescription())) {
			text += info.getDescription() + ";";
		}
		if(!TextUtils.isEmpty(info.getCompany())) {
			text += "从业机构:" + info.getCompany() + ";";
		}
		if(!TextUtils.isEmpty(info.getStartOccupation())) {
			text += info.getStartOccupation() + ";";
		}
		if(!TextUtils.isEmpty(info.getEmail())) {
			text += "个人邮箱:" + info.getEmail() + ";";
		}
		// The same trailing-comma trim applies; the field is added only when a name exists.
		if(info.getUserServiceType() != null && info.getUserServiceType().size() > 0) {
			String serviceTypeName = "";
			for(int i = 0 ;i < info.getUserServiceType().size() ; i++) {
				serviceTypeName += (TextUtils.isEmpty(info.getUserServiceType().get(i).getName()) ? "" : info.getUserServiceType().get(i).getName() + ",");
			}
			if(serviceTypeName.length() > 0) {
				serviceTypeName = serviceTypeName.substring(0, serviceTypeName.length() - 1);
				text += "专长领域:" + serviceTypeName;
			}
		}
		oks.setText(text);
		// Every platform except Sina Weibo gets an image URL; an empty profile image merges the
		// static domain with "".
		if(!platName.equals(SinaWeibo.NAME)){
		oks.setImageUrl(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, TextUtils.isEmpty(info.getProfileImage()) ? "" : info.getProfileImage()));
		}
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl(url);
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment("好律师网");
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl(url);
		//平台
		oks.setPlatform(platName);
		// setPlatform above limits the post to the one chosen platform, and show runs it with this
		// activity as context.
		oks.show(this);
	}
}
