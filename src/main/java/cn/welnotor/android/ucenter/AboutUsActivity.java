/*
 * Shows an About screen whose rows open web pages, start an app update, or share an invitation
 * link. onCreate binds views and listeners in init, then initData fetches the promoter's
 * invitation code to extend shareUrl, and checkVersion asks the server for the latest version and
 * writes the result into the tips text. The update row's click handler later reads that tips text,
 * so the update prompt depends on what checkVersion wrote. Sharing opens a bottom popup whose
 * buttons hand the same link to a share helper or to the clipboard.
 */
package cn.welnotor.android.ucenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.WebViewAct;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.app.update.AppUpdateDao;
import cn.welnotor.android.app.update.OwnAppUpdate;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.AppVersion;
import cn.welnotor.android.net.HttpRetrofitHelper;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.PopupwindowUtil;
import cn.welnotor.android.util.ShareUtils;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.DialogUtil;
import cn.welnotor.android.xpromotion.model.PromotersProfileModel;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class AboutUsActivity extends BaseTitleActivity {
	private RelativeLayout rl_about_us_who_i_am;
	private RelativeLayout rl_about_us_big_story_log;
	private RelativeLayout rlUpdateApp;
	private RelativeLayout rl_about_us_contact_us;
	private RelativeLayout rl_about_us_notification;
	private RelativeLayout rl_about_us_kefu;
	private RelativeLayout rl_about_us_share_to_friend;
	private RelativeLayout rl_zcxy;
	private RelativeLayout rl_yszc;
	private TextView tv_about_us_version;
	private TextView tv_about_us_version_tips;
	/**
	 * Latest version returned by checkVersion's success callback; it stays null until that
	 * callback runs and is passed to OwnAppUpdate when the update row is tapped.
	 */
	private AppVersion version;


	/**
	 * Ends with "code=" until initData appends the promoter's invitation code. For example, code
	 * ABC gives ".../getUserLogin.html?code=ABC". showShare checks the "code=" suffix to choose
	 * which link to share.
	 */
	private String shareUrl = UrlConstant.BASE_DOMAIN_NAME_M+"/getUser/getUserLogin.html?code=";
	private String shareTitle = "找律师，就上好律师网！现在注册，免费获得黄金VIP会员！";
	private String sharePreview = "好律师网，全球24小时律师在线服务平台。现在注册，" +
			"限时免费获得黄金VIP会员，价值888元福利等您来拿！";
	private String shareImg = UrlConstant.URL_SHARE_IMAGE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature is requested before super.onCreate and before any content is set,
		// because Android rejects feature requests once content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_about);
		// init has to run before checkVersion, because the version callback writes into
		// tv_about_us_version_tips, and init is where that view is bound.
		init();
		initData();
		checkVersion();
	}


	/**
	 * 检查版本更新
	 */
	private void checkVersion() {
		//无网络情况不检测更新
		if (!isNetworkAvailable()) {
			// Returning here leaves both the tips text and version untouched.
			return;
		}
		String apppackage = getPackageName();
		Map<String, String> params = new HashMap<String, String>();
		params.put("apppackage", apppackage);
		params.put("tag", CommonUtil.getPlatforKey());
		AppUpdateDao.gainAppUpdate(new UIHandler<AppVersion>(){

			@Override
			public void onSuccess(Result<AppVersion> result) {
				version = result.getData();
				// A server version code greater than the installed one means an update exists. For
				// example, server 42 against installed 41 shows the new version name; 41 against
				// 41 shows the up-to-date text that the update row checks for.
				if(version.getCode() > CommonUtil.getVersionCode(AboutUsActivity.this)){
					tv_about_us_version_tips.setText("最新版本："+version.getName());
				}else{
					tv_about_us_version_tips.setText("当前已是最新版本");
				}
			}

			// On failure nothing changes, so the tips text keeps whatever the layout gave it.
			@Override
			public void onError(Result<AppVersion> result) {

			}
		}, params);
	}

	private void initData() {

		// The token comes from the logged-in user entity. The request runs on the io scheduler and
		// results are delivered on the main thread. The true flag delays any error until items
		// already received have been delivered.
		HttpRetrofitHelper.getInstance().getApiServes().getPromoterInfo(LoginManagerNew.getInstance().getUserEntity().getToken())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread(), true)
				.subscribe(new Subscriber<String>() {

					@Override
					public void onSubscribe(Subscription s) {
						// Requesting Long.MAX_VALUE asks for every item with no backpressure
						// limit.
						s.request(Long.MAX_VALUE);
					}

					@Override
					public void onNext(String json) {
						try {
							JSONObject obj = new JSONObject(json);
							// Only a response whose "s" flag is true and whose "d" object is
							// present is used. The promoter object inside "d" is then parsed with
							// Gson.
							if (!obj.isNull("s")
									&& obj.optBoolean("s") && !obj.isNull("d")) {
								obj = new JSONObject(obj.getJSONObject("d").toString());
								PromotersProfileModel model = GsonUtil.fromJson(obj.getJSONObject("promoter").toString(), PromotersProfileModel.class);
								if (model != null) {
									// This is the only place shareUrl changes. If any step above
									// throws, the catch below prints the error and shareUrl keeps
									// its "code=" ending.
									shareUrl = shareUrl + model.getOnlineInvitationCode();
								}

							}
						} catch (Exception E) {
							E.printStackTrace();
						}
					}

					@Override
					public void onError(Throwable t) {
						t.printStackTrace();
					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * Binds the rows and routes every row to the single click listener, then shows the installed
	 * version name.
	 */
	private void init() {
		setTitleText("关于我们");
		rl_about_us_who_i_am = (RelativeLayout) findViewById(R.id.rl_about_us_who_i_am);
		rl_about_us_big_story_log = (RelativeLayout) findViewById(R.id.rl_about_us_big_story_log);
		rlUpdateApp = (RelativeLayout) findViewById(R.id.activity_about_update_app);
		rl_about_us_contact_us = (RelativeLayout) findViewById(R.id.rl_about_us_contact_us);
		rl_about_us_notification = (RelativeLayout) findViewById(R.id.rl_about_us_notification);
		rl_about_us_kefu = (RelativeLayout) findViewById(R.id.rl_about_us_kefu);
		rl_about_us_share_to_friend = (RelativeLayout) findViewById(R.id.rl_about_us_share_to_friend);
		rl_zcxy= (RelativeLayout) findViewById(R.id.activity_help_center_zcxy);
		rl_yszc= (RelativeLayout) findViewById(R.id.activity_help_center_yszc);


		rl_yszc.setOnClickListener(click);
		rl_zcxy.setOnClickListener(click);

		rl_about_us_contact_us.setOnClickListener(click);
		rl_about_us_notification.setOnClickListener(click);
		rl_about_us_kefu.setOnClickListener(click);
		rl_about_us_share_to_friend.setOnClickListener(click);
		rl_about_us_who_i_am.setOnClickListener(click);
		rl_about_us_big_story_log.setOnClickListener(click);
		rlUpdateApp.setOnClickListener(click);
		tv_about_us_version = (TextView) findViewById(R.id.tv_about_us_version);
		tv_about_us_version.setText("版本号：" + CommonUtil.getVersionName());
		tv_about_us_version_tips = (TextView) findViewById(R.id.tv_about_us_version_tips);
	}

	/**
	 * Every row starts from a WebViewAct intent carrying a "url" and "title" extra. Cases that
	 * return instead of break skip the final startActivity.
	 */
	private View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(AboutUsActivity.this, WebViewAct.class);
			switch (v.getId()) {
				case R.id.rl_about_us_who_i_am:
					intent.putExtra("url", UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M,
							"/general/about_us/regulation/Understand_us.html"));
					intent.putExtra("title", "了解我们");
					break;
				case R.id.rl_about_us_big_story_log:
					intent.putExtra("url", UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M,
							"/general/about_us/press/index.html"));
					intent.putExtra("title", "好律师大事记");
					break;
				case R.id.activity_about_update_app:
					// Any tips text other than the up-to-date message, including the
					// latest-version text, builds an OwnAppUpdate from this activity and version.
					// The object is not stored.
					if(!"当前已是最新版本".equals(tv_about_us_version_tips.getText().toString())){
						OwnAppUpdate ownAppUpdate = new OwnAppUpdate(AboutUsActivity.this,version);
					}

					return;
				case R.id.rl_about_us_contact_us:
					intent.putExtra("url", UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M,
							"/general/about_us/contact_us/index.html"));
					intent.putExtra("title", "联系我们");
					break;
				case R.id.rl_about_us_notification:

					intent.putExtra("url", UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M,
							"/general/about_us/notice/index.html"));
					intent.putExtra("title", "通知公告");
					break;
				case R.id.rl_about_us_kefu:

					intent.putExtra("url", UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M,
							"/general/customer-service/index.html"));
					intent.putExtra("title", "客服中心");
					break;

				case R.id.rl_about_us_share_to_friend:

					// Signed-out users get a confirm dialog instead of the share popup. The tapped
					// button's tag tells whether it was the login button. The dialog is cancelled
					// whichever button is pressed.
					if (!LoginManagerNew.getInstance().isLogin()) {
						DialogUtil.showTwoBtnConfirm(AboutUsActivity.this, "先登录再分享，可以获得推广收益哦。", "去登录", "取消", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if ("去登录".equals(((String) v.getTag()))) {
									startActivity(new Intent(AboutUsActivity.this, LoginNewActivity.class));
								}
								DialogUtil.cancel();
							}
						});
						return;
					}
					showShare();
					return;

				case R.id.activity_help_center_zcxy:
					// The agreement and privacy rows replace the default intent so that they open
					// WebViewActivity rather than WebViewAct.
					intent = new Intent(AboutUsActivity.this, WebViewActivity.class);
					intent.putExtra("url", cn.welnotor.android.constants.UrlConstant.getMergedURL(cn.welnotor.android.constants.UrlConstant.BASE_DOMAIN_NAME_M,
							"/general/about_us/registration/index.html"));
					intent.putExtra("title", "注册协议");
					break;
				case R.id.activity_help_center_yszc:
					intent = new Intent(AboutUsActivity.this, WebViewActivity.class);
					intent.putExtra("url", cn.welnotor.android.constants.UrlConstant.getMergedURL(cn.welnotor.android.constants.UrlConstant.BASE_DOMAIN_NAME_M,
							"/general/about_us/regulation/lawStatement_user.html"));
					intent.putExtra("title", "APP隐私政策");
					break;
			}
			startActivity(intent);
		}
	};

	/**
	 * Inflates the share layout and slides it up from the bottom. rlBackground and ll_content are
	 * the ids the popup helper uses for its backdrop and content.
	 */
	public void showShare() {

		View view = View.inflate(this, R.layout.layout_share_pop_about_us, null);
		final PopupwindowUtil pu = new PopupwindowUtil();
		// The cancel callback does nothing, so closing the popup has no side effects here.
		pu.setOnCancel(new PopupwindowUtil.CancelListener() {
			@Override
			public void onCancel() {

			}
		});
		pu.showPopupWindowAnimationFronBottom(AboutUsActivity.this, view, R.id.rlBackground, R.id.ll_content);

		// Shared links use the invitation-code shareUrl built in initData; until the code has
		// been fetched they point to this fixed page.
		final String url = shareUrl.endsWith("code=") ? UrlConstant.BASE_DOMAIN_NAME_M+"/_app/index.html" : shareUrl;

		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
					case R.id.tv_qq://qq好友 title/ content/user_image/ shareUrl
						ShareUtils.share(QQ.NAME, url, shareTitle, shareImg, sharePreview, AboutUsActivity.this);
						break;
					case R.id.tv_qzone://qq 空间
						ShareUtils.share(QZone.NAME, url, shareTitle, shareImg, sharePreview, AboutUsActivity.this);
						break;
					case R.id.tv_wx://微信好友
						ShareUtils.share(Wechat.NAME, url, shareTitle,shareImg, sharePreview, AboutUsActivity.this);
						break;
					case R.id.tv_pengyouquan://朋友圈
						ShareUtils.share(WechatMoments.NAME, url, shareTitle, shareImg, sharePreview, AboutUsActivity.this);
						break;
					case R.id.tv_wb:
						ShareUtils.share(SinaWeibo.NAME, url, shareTitle, shareImg, sharePreview, AboutUsActivity.this);
						break;
					// This button copies the link to the clipboard instead of sharing it.
					case R.id.tv_wx_shoucang:
						copy(url);
						break;
				}
				// Closes the popup after any button, including bt_cancel, which matches no case
				// and so only dismisses.
				pu.cancel();
			}
		};

		view.findViewById(R.id.tv_qq).setOnClickListener(onClickListener);
		view.findViewById(R.id.tv_qzone).setOnClickListener(onClickListener);
		view.findViewById(R.id.tv_wx).setOnClickListener(onClickListener);
		view.findViewById(R.id.tv_wx_shoucang).setOnClickListener(onClickListener);
		view.findViewById(R.id.tv_pengyouquan).setOnClickListener(onClickListener);
		view.findViewById(R.id.tv_wb).setOnClickListener(onClickListener);

		view.findViewById(R.id.bt_cancel).setOnClickListener(onClickListener);
	}

	/**
	 * 复制到剪贴板
	 *
	 * @param copy 要复制的文本
	 */
	public void copy(String copy) {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
		// The clip is stored as plain text under the label "copy", and the toast confirms the copy
		// to the user.
		cmb.setPrimaryClip(ClipData.newPlainText("copy", copy));
		Toast.makeText(AboutUsActivity.this, "已复制到剪切板", Toast.LENGTH_SHORT).show();
	}
}
