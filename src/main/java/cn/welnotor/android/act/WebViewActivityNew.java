/*
 * Hosts a WebView that loads the "url" intent extra and intercepts selected page navigations,
 * turning them into native screens: an image viewer, a lawyer consult screen, a special-service
 * screen, the system viewer, or a nested web page. init() configures the WebView and its clients,
 * loads the page with a version header, and registers a local receiver that closes the screen on a
 * payment-success broadcast. When a lawyerId extra is non-zero, the consult and special-service
 * launches wait for getLawyer() to fetch that lawyer and attach it to the intent. On destroy, the
 * receiver is unregistered, isOne is reset and all WebView cookies are cleared.
 */
package cn.welnotor.android.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.welnotor.android.R;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.iInterface.JavaScriptinterface;
import cn.welnotor.android.oneservice.entity.SearchLawyerBean;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.activity.LawyerConsultActivity;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 浏览器
 */
public class WebViewActivityNew extends BaseTitleActivity {
    private WebView mwv;
    private String mUrl;
    private String title;
    private String titleType;
    private LinearLayout ll_back;
    private ProgressBar wb_pb;
    /**
     * Scratch list reused by each example-image branch: two URLs are added, passed as the "images"
     * extra and the list is cleared, so the next match starts empty.
     */
    private ArrayList<String> imageArray = new ArrayList<>();
    /**
     * Parsed response of the last getLawyer() call, from which searchLawyerResult2 is built.
     */
    private SearchLawyerBean searchLawyerResult;
    private SearchLawyerResult searchLawyerResult2;
    /**
     * Static, so it is shared by every instance and outlives any one of them; when true, back
     * actions finish the screen instead of stepping back in WebView history, and onDestroy sets it
     * back to false.
     */
    public static boolean isOne;
    /**
     * Registered at the end of init() and unregistered in onDestroy.
     */
    private MyReceiver1 myReceiver1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "url" extra must be present: it is read with contains() below and in onPageFinished
        // without a null check.
        mUrl = getIntent().getStringExtra("url");
        titleType = getIntent().getStringExtra("titleType");
        title = getIntent().getStringExtra("title");
        // Three layouts: "new-order" URLs and untitled pages use the plain layout, while a
        // non-empty title selects the titled layout with its own back button; "new-order" wins
        // even when a title is given.
        if (mUrl.contains("new-order")) {
            setContentView(R.layout.layout_webview);
        }else if (!TextUtils.isEmpty(title)){

            setContentLayout(R.layout.layout_webview);
            setTitleText(title);
            ll_back = findViewById(R.id.common_title_back_img);
            // The title-bar back button mirrors onKeyDown, except that it also finishes when isOne
            // is false and there is no WebView history.
            ll_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                if (isOne){
                    finish();
                }else {
                    if (!mwv.canGoBack()) {
                        finish();
                    }else {
                        mwv.goBack();
                    }
                }

                }
            });
        }else {
            //其他普通页面
            setContentView(R.layout.layout_webview);
        }
        // Runs after setContentView or setContentLayout, because init() looks up the WebView and
        // progress bar in whichever layout was set.
        init();
    }

    private void init() {
        wb_pb = (ProgressBar) findViewById(R.id.wb_pb);
        mwv = (WebView) findViewById(R.id.wb_content);
        // JavaScript is needed both for the injected header-removal script and for the page to
        // call the JavaScriptinterface exposed under the name "app".
        mwv.getSettings().setJavaScriptEnabled(true);
        mwv.addJavascriptInterface(new JavaScriptinterface(this), "app");
        mwv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 移除网页自带的标题栏
                if (!mUrl.contains("new-order")){
                    view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('Header')[0].remove();}");
                    view.loadUrl("javascript:hideOther();");
                }
                // A non-empty titleType means the native title follows the document title of each
                // page that finishes loading.
                if (!TextUtils.isEmpty(titleType)) {
                    WebViewActivityNew.this.setTitleText(view.getTitle());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Checked first, so any hierarchical URL with a "source" query parameter opens in
                // WebViewActivity, even if it also matches a later pattern.
                if(Uri.parse(url).isHierarchical() && Uri.parse(url).getQueryParameter("source")!=null){
                    // Drops the final character of the URL: for example, "…?source=app/" becomes
                    // "…?source=app". An empty URL cannot reach this point, because it has no
                    // query parameter.
                    String path=url.substring(0,url.length()-1);
                    Intent intent=new Intent(WebViewActivityNew.this,WebViewActivity.class);
                    intent.putExtra("url",path);
                    intent.putExtra("title","  ");
                    intent.putExtra("titleType","使用网页title");
                    startActivity(intent);
                    return true;
                } else if(url.contains("queryResultExamplemodel_1")){
                    // Each queryResultExamplemodel_N branch shows pictures 2N-1 and 2N from the
                    // BASE_DOMAIN_NAME_M host; for example, model_3 shows m_model_pic5 and
                    // m_model_pic6. Matching uses contains(), so a URL with
                    // "queryResultExamplemodel_10" is caught by the model_1 branch.
                    imageArray.add(UrlConstant.BASE_DOMAIN_NAME_M+"/img/m_model_pic1.png");
                    imageArray.add(UrlConstant.BASE_DOMAIN_NAME_M+"/img/m_model_pic2.png");
                    Intent intent = new Intent(WebViewActivityNew.this, ContractImagerViewPagerActivity.class);
                    intent.putExtra("images", imageArray);
                    startActivity(intent);
                    imageArray.clear();
                    return true;
                } else if(url.contains("queryResultExamplemodel_2")){
                    imageArray.add(UrlConstant.BASE_DOMAIN_NAME_M+"/img/m_model_pic3.png");
                    imageArray.add(UrlConstant.BASE_DOMAIN_NAME_M+"/img/m_model_pic4.png");
                    Intent intent = new Intent(WebViewActivityNew.this, ContractImagerViewPagerActivity.class);
                    intent.putExtra("images", imageArray);
                    startActivity(intent);
                    imageArray.clear();
                    return true;
                } else if(url.contains("queryResultExamplemodel_3")){
                    imageArray.add(UrlConstant.BASE_DOMAIN_NAME_M+"/img/m_model_pic5.png");
                    imageArray.add(UrlConstant.BASE_DOMAIN_NAME_M+"/img/m_model_pic6.png");
                    Intent intent = new Intent(WebViewActivityNew.this, ContractImagerViewPagerActivity.class);
                    intent.putExtra("images", imageArray);
                    startActivity(intent);
                    imageArray.clear();
                    return true;
                }else if(url.contains("queryResultExamplemodel_4")){
                    imageArray.add(UrlConstant.BASE_DOMAIN_NAME_M+"/img/m_model_pic7.png");
                    imageArray.add(UrlConstant.BASE_DOMAIN_NAME_M+"/img/m_model_pic8.png");
                    Intent intent = new Intent(WebViewActivityNew.this, ContractImagerViewPagerActivity.class);
                    intent.putExtra("images", imageArray);
                    startActivity(intent);
                    imageArray.clear();
                    return true;
                }else if(url.contains("queryResultExamplemodel_5")){
                    imageArray.add(UrlConstant.BASE_DOMAIN_NAME_M+"/img/m_model_pic9.png");
                    imageArray.add(UrlConstant.BASE_DOMAIN_NAME_M+"/img/m_model_pic10.png");
                    Intent intent = new Intent(WebViewActivityNew.this, ContractImagerViewPagerActivity.class);
                    intent.putExtra("images", imageArray);
                    startActivity(intent);
                    imageArray.clear();
                    return true;

                }else if (url.contains("login_new")) {
                   finish();
                    return true;
                }else if (url.startsWith("http://a.app.qq.com")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                    return true;

                }else if (url.contains("new_order/entrust_lawyer.html")) {
                    Intent intent2 = new Intent(WebViewActivityNew.this, SpecialServiceActivity.class);
                    intent2.putExtra("lawyerId",getIntent().getLongExtra("lawyerId",0));
                    // A lawyerId of 0 (the default when the extra is absent) means no preselected
                    // lawyer, so the screen starts at once; otherwise getLawyer() starts it only
                    // after the lookup succeeds.
                    if (getIntent().getLongExtra("lawyerId",0)!=0){
                        getLawyer(getIntent().getLongExtra("lawyerId",0),intent2);
                    }else {
                        startActivity(intent2);
                    }
                    return true;
                }else if (url.contains("new_order/jointProduct.html")) {
                    // Query values missing from the URL come back as null and are sent as the
                    // string "null", because of the +"" below.
                    Uri uri = Uri.parse(url);
                    String buy = uri.getQueryParameter("price");
                    String id = uri.getQueryParameter("serId");

                    Intent intent2 = new Intent(WebViewActivityNew.this, LawyerConsultActivity.class);
                    intent2.putExtra("buy", buy+"");
                    intent2.putExtra("id",id+"");
                    intent2.putExtra("orderType", getIntent().getStringExtra("orderType"));
                    intent2.putExtra("orderTitle", getIntent().getStringExtra("orderTitle"));
                    intent2.putExtra("lawyerId",getIntent().getLongExtra("lawyerId",0));
                    if (getIntent().getLongExtra("lawyerId",0)!=0){
                        getLawyer(getIntent().getLongExtra("lawyerId",0),intent2);
                    }else {
                        startActivity(intent2);
                    }
                    return true;
                }else if (url.contains("new_order/takeOrder.html")) {
                    Uri uri = Uri.parse(url);
                    String buy = uri.getQueryParameter("price");
                    String id = uri.getQueryParameter("serId");
                    String subprdId = uri.getQueryParameter("subprdId");
                    String subprdName = uri.getQueryParameter("subprdName");

                    Intent intent2 = new Intent(WebViewActivityNew.this, LawyerConsultActivity.class);
                    intent2.putExtra("buy", buy+"");
                    intent2.putExtra("id",id+"");
                    intent2.putExtra("orderType", getIntent().getStringExtra("orderType"));
                    intent2.putExtra("orderTitle", getIntent().getStringExtra("orderTitle"));
                    intent2.putExtra("subprdId", subprdId);
                    // indexOf returns -1 both when subprdName is null and when the phrase is
                    // absent, so a missing name never adds the index extra.
                    int a = subprdName == null ? -1 : subprdName.indexOf("代理劳动");
                    int b = subprdName == null ? -1 : subprdName.indexOf("并到指定地点");
                    int c = subprdName == null ? -1 : subprdName.indexOf("律师现场服务");
                    String orderTitle = getIntent().getStringExtra("orderTitle");
                    // Puts index 1 when subprdName contains any of the three phrases or orderTitle
                    // equals one of the five listed titles; in every other case the index extra is
                    // not set.
                    if (a != -1 || b != -1 || c != -1|| "律师查档".equals(orderTitle) ||"律师见证".equals(orderTitle) || "面对面咨询".equals(orderTitle) ||"协商谈判".equals(orderTitle) ||"找律师打官司".equals(orderTitle) ){
                        intent2.putExtra("index", 1);
                    }
                    intent2.putExtra("subprdName", subprdName);
                    intent2.putExtra("lawyerId",getIntent().getLongExtra("lawyerId",0));
                    if (getIntent().getLongExtra("lawyerId",0)!=0){
                        getLawyer(getIntent().getLongExtra("lawyerId",0),intent2);
                    }else {
                        startActivity(intent2);
                    }
                    return true;
                }
                // URLs that match no branch return the base result (false), so the WebView loads
                // them itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        mwv.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress){
                // Hides the bar when loading completes and shows it again when a later load
                // reports progress below 100.
                if(newProgress==100){
                    wb_pb.setVisibility(View.GONE);
                }else{
                    if(wb_pb.getVisibility()==View.GONE){
                        wb_pb.setVisibility(View.VISIBLE);
                    }
                    wb_pb.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Only the first load and the reload in onActivityResult send this version header; pages
        // reached by links rely on the user agent set below.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("HaolvshiVer", UrlConstant.headerVersion);
        // Replaces the default user agent string completely, so pages see only the app prefix and
        // headerVersion.
        mwv.getSettings().setUserAgentString("haolvshiapp/" + UrlConstant.headerVersion);
        mwv.loadUrl(mUrl,headers);
        myReceiver1 = new MyReceiver1();
        // LocalBroadcastManager delivers only broadcasts sent inside this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(myReceiver1, new IntentFilter("PAYSUCCESS"));
    }

    /**
     * Looks up the lawyer with the given id and, on success, starts intent2 with the lawyer
     * attached; on error it does nothing, so the screen is never opened.
     */
    private void getLawyer(long content1,Intent intent2) {
        RequestParams params = new RequestParams();
        params.put("lawyerId", content1);
        LawyerDao.getLaw(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                searchLawyerResult = GsonUtil.fromJson(result.getData(), SearchLawyerBean.class);
                // Builds the parcelable lawyer from only the first entry of getD(), so the
                // response must contain at least one entry.
                searchLawyerResult2 = new SearchLawyerResult(searchLawyerResult.getD().get(0).getLawyerId(),searchLawyerResult.getD().get(0).getHeadPortrait(),searchLawyerResult.getD().get(0).getLawyerName(),
                        searchLawyerResult.getD().get(0).getOnline(),searchLawyerResult.getD().get(0).getAuthIdentity(),
                        searchLawyerResult.getD().get(0).getProvince(),searchLawyerResult.getD().get(0).getCity(),searchLawyerResult.getD().get(0).getDistrict(),
                        searchLawyerResult.getD().get(0).getCriticism(),searchLawyerResult.getD().get(0).getPraise(),
                        searchLawyerResult.getD().get(0).getProfessionalLife(),searchLawyerResult.getD().get(0).isIsFavorite(),searchLawyerResult.getD().get(0).getLawExpertise(),searchLawyerResult.getD().get(0).isSafeguard());
                // The started screen reads the lawyer from the "selectlawyer" extra.
                intent2.putExtra("selectlawyer",searchLawyerResult2);
                startActivity(intent2);
            }
            @Override
            public void onError(Result<String> result) {

            }
        }, params);
    }

    /**
     * Inner class, not static, so it can call finish() on the enclosing activity when a
     * payment-success broadcast arrives.
     */
    class MyReceiver1 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "PAYSUCCESS")) {
              finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 10 reloads the original URL with the version header, whatever the result
        // code, so the page shows state changed by the returning screen.
        if (requestCode == 10) {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("HaolvshiVer", UrlConstant.headerVersion);
            mwv.loadUrl(mUrl, headers);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here only when WebView history exists; without history it falls through
        // to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mwv.canGoBack()) {
            if (isOne){
                finish();
            }else {
                mwv.goBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared static so a later instance does not inherit the finish-on-back
        // behavior.
        isOne = false;
        if (myReceiver1 != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver1);
        }
        // CookieManager is a process-wide singleton, so this removes cookies for every WebView in
        // the app, not only this one. The createInstance call comes first because older platform
        // versions required the sync manager to exist before cookies could be managed.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }
}
