/*
 * Shows a payment page in a WebView and reports a successful payment back to the caller. It builds
 * the page URL from the amount, type and attach extras and loads it with a version header and a
 * custom user agent. Every later navigation is reloaded inside the WebView with the same header.
 * When a navigation hits one fixed result URL, the activity returns its intent with pay_result set
 * to success and finishes. On destroy it clears the static isOne flag and removes all cookies.
 */
package cn.welnotor.android.act.xin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.iInterface.JavaScriptinterface;

import java.util.HashMap;
import java.util.Map;

public class JianHangPay extends BaseActivity{

	private WebView wv_jianhang_pay;
	private String result = null;
	public static boolean isOne;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_jianhang_pay);
		init();
	}

	private void init() {

		wv_jianhang_pay = (WebView) findViewById(R.id.wv_jianhang_pay);
		wv_jianhang_pay.getSettings().setJavaScriptEnabled(true);
		// Page script reaches JavaScriptinterface under the name app.
		wv_jianhang_pay.addJavascriptInterface(new JavaScriptinterface(this),"app");

		String amount = getIntent().getStringExtra("amount");
		String attach = getIntent().getStringExtra("attach");
		String payType = getIntent().getStringExtra("type");

		// Extras are concatenated as given, so a missing extra appears in the query as the text
		// null.
		String url = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_PAY, "/pay/payHtml?amount="+amount+"&payType="+payType+"&attach="+attach);
		Log.e("test",url);
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("HaolvshiVer", UrlConstant.headerVersion);
		//添加自定义 UA;
		wv_jianhang_pay.getSettings().setUserAgentString("haolvshiapp/"+UrlConstant.headerVersion);
		wv_jianhang_pay.loadUrl(url,headers);
		wv_jianhang_pay.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("HaolvshiVer", UrlConstant.headerVersion);
				// Returning true after reloading with the header keeps every link inside this
				// WebView, since default loading would not send the custom header.
				view.loadUrl(url,headers);
				Log.i("test", url);
				// The match is exact, so any added query string or fragment skips this branch.
				if(TextUtils.equals(UrlConstant.urlPrefix+"www.paysite.example/general/payment/result.html", url)){
					Intent intent = getIntent();
					Bundle bundle = new Bundle();
					bundle.putString("pay_result","success");
					intent.putExtras(bundle);
					// -1 is RESULT_OK, and the starting intent is reused as the reply data.
					setResult(-1,intent);
				finish();
				}
				return true;
			}
		});
		result = getIntent().getStringExtra("result");
		// If present, the result extra is loaded as a URL right after the payment page load, so it
		// replaces that page.
		if (!TextUtils.isEmpty(result)) {
			getresult(result);
		}

	}

	public void getresult(String result){
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("HaolvshiVer", UrlConstant.headerVersion);
		wv_jianhang_pay.loadUrl(result,headers);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		isOne = false;
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		// The cookie store is shared by all WebViews in the app, so this clears cookies for every
		// one of them.
		cookieManager.removeAllCookie();
	}


}
