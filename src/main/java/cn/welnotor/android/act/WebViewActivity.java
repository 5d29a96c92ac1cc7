/*
 * Hosts one WebView that loads the URL from the launch intent. It sends the logged-in user's token
 * and id as cookies, plus a version header, and turns many page navigations into native screens
 * instead of loading them. onCreate reads the intent extras and then either hands off to another
 * screen at once or builds the layout and calls init. init wires the view, the card-purchase
 * dialog, the URL-routing WebViewClient and a local broadcast receiver that closes the page when a
 * payment succeeds. The fields price, name, cardid, orderType and orderTitle are shared by the
 * router, the dialog buttons and the intents they launch, so a later navigation changes what an
 * earlier dialog submits.
 */
package cn.welnotor.android.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.welnotor.android.ContractListActivity;
import cn.welnotor.android.R;
import cn.welnotor.android.act.vip.MyVIPActivity;
import cn.welnotor.android.act.xin.BookDownloadActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.consult.ConsultListActivity;
import cn.welnotor.android.consult.MyConsultActivity;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.iInterface.JavaScriptinterface;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.oneservice.entity.SearchLawyerBean;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.SpannUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.activity.AskLawyerActivity;
import cn.welnotor.android.voiceorder.activity.LawyerConsultActivity;
import cn.welnotor.android.voiceorder.activity.SendMessageActivity;
import cn.welnotor.android.voiceorder.activity.VipLawyerConsultActivity;
import cn.welnotor.android.xorders.ProductsIntroductionAct;
import cn.welnotor.android.xpay.VipCardsPayActivity;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseTitleActivity {
    /**
     * Start URL from the url extra. onPageFinished checks it and onActivityResult reloads it, and
     * it is never updated as the WebView navigates, so it always names the first page.
     */
    private String mUrl;
    private WebView mwv;
    private ProgressBar wb_pb;

    /**
     * Only emptiness matters here: any non-empty value makes onPageFinished replace the title bar
     * text with the loaded page's own title.
     */
    private String titleType;
    /**
     * Picks the layout path in onCreate. A non-empty value, including the two spaces callers pass,
     * uses the titled layout with a back arrow; null or empty uses the plain layout.
     */
    private String title;
    /**
     * Set from query parameters by the buyAlertView and certainOrder routes and read later by
     * showDialog and the confirm button, so they always hold whatever the latest such URL carried.
     */
    private String price;
    private String name;
    /**
     * Created once in init and reused for every purchase prompt; its content is the views layout
     * installed by showDialog.
     */
    private Dialog dialog;
    private LinearLayout ll_back;
    private TextView tv_cancel, tv_confirm, tv_agree, tv_type, tv_price;
    /**
     * cardid is filled by both purchase routes; vipId and openType only by certainOrder, and are
     * passed straight on to the payment screen.
     */
    private String cardid, vipId, openType;
    private View views;
    /**
     * Both lawyer fields are overwritten by each successful getLawyer reply; only the converted
     * SearchLawyerResult is put into the launched intent.
     */
    private SearchLawyerResult searchLawyerResult2;
    private SearchLawyerBean searchLawyerResult;
    private long lawyerId;
    private String orderTitle;
    private String orderType;
    private boolean isMyConuslt;
    private long consultId;
    private boolean fromConsultDetail;
    private long productId;
    /**
     * The leading dot makes the cookies cover every subdomain; isAllowedHost drops the dot with
     * substring(1) so the bare domain also matches.
     */
    private String DOMAIN =  ".haolvshi.com.cn";
    /**
     * Scratch list for the example-image routes: filled with two URLs, handed to the intent, then
     * cleared so the next route starts from an empty list.
     */
    private ArrayList<String> imageArray = new ArrayList<>();
    /**
     * Static, so it is shared by every open instance, and any instance's onDestroy resets it to
     * false for all of them.
     */
    public static boolean isOne = false; //浏览器是否返回上一级，true为不返回上一级 false为返回上一级
    /**
     * Number of instances created and not yet destroyed; onDestroy uses it so that only the last
     * instance to close wipes the cookie store.
     */
    private static int liveCount = 0;
    private MyReceiver1 payReceiver;

    /**
     * @param activity
     * @param titleType title 显示为当前浏览网页标题，类型 titleType(值：使用网页title)
     * @param title     例如：title 数据   ""(页面传空，为白色title),null(为头部没title)
     * @param url
     */
    @SuppressLint("NewApi")
    public static void invoke(Activity activity, String title, String titleType, String url) {
        // Uses request code 0, so pages opened this way never trigger the reload branch in
        // onActivityResult, which only reacts to code 10.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("titleType", titleType);
        intent.putExtra("url", url);
        activity.startActivityForResult(intent, 0);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counted before any early return, because finish still leads to onDestroy, whose
        // decrement must stay paired with this increment.
        liveCount++;
        mUrl = getIntent().getStringExtra("url");
        titleType = getIntent().getStringExtra("titleType");
        title = getIntent().getStringExtra("title");
        orderTitle = getIntent().getStringExtra("orderTitle");
        orderType = getIntent().getStringExtra("orderType");
        isMyConuslt = getIntent().getBooleanExtra("isMyConsult", false);
        fromConsultDetail = getIntent().getBooleanExtra("fromConsultDetail", false);
        consultId = getIntent().getLongExtra("consultId", 0);
        lawyerId = getIntent().getLongExtra("lawyerId", 0);
        productId = getIntent().getLongExtra("productId", 0);
        // A missing or empty URL shows a toast and finishes one second later; returning here skips
        // init, so no receiver is registered, which is why onDestroy checks payReceiver for null.
        if (TextUtils.isEmpty(mUrl)) {
            showToast("URL不正确");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
            return;
        }
        // URLs containing new-order are never loaded here: title is forwarded as name together
        // with the order extras, lawyerId and productId, and this activity closes immediately.
        if (mUrl.contains("new-order")) {
            Intent intent = new Intent(WebViewActivity.this, ProductsIntroductionAct.class);
            intent.putExtra("name", title);
            intent.putExtra("orderTitle", orderTitle);
            intent.putExtra("orderType", orderType);
            intent.putExtra("lawyerId", lawyerId);
            intent.putExtra("productId", productId);
            startActivity(intent);
            finish();
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            setContentLayout(R.layout.layout_webview);
            setTitleText(title);
            ll_back = (LinearLayout) findViewById(R.id.common_title_back_img);
            // With isOne false the arrow walks back through WebView history and closes only when
            // none is left; with isOne true it always closes.
            ll_back.setOnClickListener(v -> {
                if (!isOne) {
                    if (mwv.canGoBack()) {
                        mwv.goBack();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            });
        } else {
            setContentView(R.layout.layout_webview);
        }
        init();
    }

    /**
     * Runs in init before the first loadUrl, so the very first request already carries the token
     * and userId cookies built from the current user entity.
     */
    private void setUserTokenCookies() {
        ArrayList cookies = new ArrayList();
        cookies.add("token" + "=" + LoginManagerNew.getInstance().getUserEntity().getToken());
        cookies.add("userId" + "=" + LoginManagerNew.getInstance().getUserEntity().getId());
        syncCookie(DOMAIN, cookies);
    }

    /**
     * Each entry gets Domain and Path appended, so token=abc becomes token=abc; Domain=DOMAIN;
     * Path=/ and is sent to the domain and all its subdomains. The url argument is the DOMAIN
     * string itself. Any exception is only printed, so the page still loads, just without these
     * cookies.
     */
    private void syncCookie(String url, ArrayList<String> cookies) {
        try {
            // On older APIs CookieSyncManager must be created before its getInstance and sync can
            // be used below.
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            if (cookies != null && cookies.size() > 0) {
                for (String v : cookies) {
                    cookieManager.setCookie(url, v + "; Domain" + "=" + DOMAIN + "; Path" + "=" + "/");
                }
            }

            String oldCookie = cookieManager.getCookie(url);
            // flush on Lollipop and later, or sync on older releases, writes the new cookies to
            // persistent storage straight away rather than waiting for a later sync.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // Lollipop and above
                cookieManager.flush();
            } else { // below Lollipop
                CookieSyncManager.getInstance().sync();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts the bare domain, any subdomain through endsWith(DOMAIN), and one second fixed domain
     * with its subdomains. Because the dot is part of the suffix, a host such as m.<domain> passes
     * but a host that merely ends in the same letters without a dot does not. URLs with no host,
     * such as data: or about:blank, return false.
     */
    private boolean isAllowedHost(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        return host.equals(DOMAIN.substring(1)) || host.endsWith(DOMAIN)
                || host.equals("weibo.com") || host.endsWith(".weibo.com");
    }

    /**
     * Clears every cookie in the app's WebView cookie store, not only the token and userId set by
     * this class.
     */
    public void removeCookie(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        wb_pb = (ProgressBar) findViewById(R.id.wb_pb);
        mwv = (WebView) findViewById(R.id.wb_content);

        // Inflated once without a parent. The listeners below read the shared fields when clicked,
        // not when attached, so they always use the values from the most recent purchase URL.
        views = getLayoutInflater().inflate(R.layout.vip_dialog, null);
        tv_cancel = (TextView) views.findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) views.findViewById(R.id.tv_confirm);
        tv_agree = (TextView) views.findViewById(R.id.tv_agree);
        tv_type = (TextView) views.findViewById(R.id.tv_type);
        tv_price = (TextView) views.findViewById(R.id.tv_price);
        // AlertDialog installs its own layout when first shown, so showDialog swaps in the
        // inflated view only after calling show().
        dialog = new AlertDialog.Builder(this).create();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // When logged in, sends cardid, price and name from the last buyAlertView URL to the
        // payment screen; otherwise it opens login. In both cases the dialog closes.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    Intent intent = new Intent(WebViewActivity.this, VipCardsPayActivity.class);
                    intent.putExtra("typeId", cardid);
                    intent.putExtra("orderPrice", price);
                    intent.putExtra("orderTitle", name);
                    startActivity(intent);
                } else {
                    IntentUtil.startLoginActivity(WebViewActivity.this);
                }
                dialog.dismiss();
            }
        });
        // Opens the agreement page in a new instance. The two-space title picks the titled layout,
        // and the non-empty titleType then replaces that title with the page's own.
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M
                        + "/general/about_us/regulation/vipservice-protocol.html?comeFrom=APP");
                intent.putExtra("title", "  ");
                intent.putExtra("titleType", "使用网页title");
                startActivity(intent);
                dialog.dismiss();
            }
        });

        setUserTokenCookies();

        mwv.getSettings().setJavaScriptEnabled(true);
        // Page scripts can reach the JavaScriptinterface instance as window.app; it is bound
        // before the first load, so it is present on the initial page.
        mwv.addJavascriptInterface(new JavaScriptinterface(this), "app");
        mwv.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LDebug.o(WebViewActivity.this, "onPageFinished url = " + url);
                // Defines a script function that removes the first element with class Header and
                // then calls it, so the site's header does not repeat the native title bar. The
                // header map is only sent with the first loadUrl.
                if (!mUrl.contains("new-order")) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("HaolvshiVer", UrlConstant.headerVersion);
                    view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('Header')[0].remove();}", extraHeaders);
                    view.loadUrl("javascript:hideOther();");
                }
                if (!TextUtils.isEmpty(titleType)) {
                    setTitleText(view.getTitle());
                }
            }

            // Routes are checked from top to bottom and the first match wins. Returning true
            // cancels the load in this WebView; falling through to super returns false, which lets
            // the WebView load the URL itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                LDebug.o(WebViewActivity.this, "shouldOverrideUrlLoading  URL = " + url);
                // Checked before every other route: any hierarchical URL with a source parameter
                // opens in a new instance with its last character cut off, for example
                // a.html?source=app# becomes a.html?source=app.
                if (uri.isHierarchical() && uri.getQueryParameter("source") != null) {
                    url = url.substring(0, url.length() - 1);
                    Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", "  ");
                    intent.putExtra("titleType", "使用网页title");
                    startActivity(intent);
                    return true;
                } else if (url.contains("queryResultExamplemodel_1")) {
                    String image1 = UrlConstant.BASE_DOMAIN_NAME_M + "/img/m_model_pic1.png";
                    String image2 = UrlConstant.BASE_DOMAIN_NAME_M + "/img/m_model_pic2.png";
                    imageArray.add(image1);
                    imageArray.add(image2);
                    Intent intent = new Intent(WebViewActivity.this, ContractImagerViewPagerActivity.class);
                    intent.putExtra("images", imageArray);
                    startActivity(intent);
                    imageArray.clear();
                    return true;
                } else if (url.contains("queryResultExamplemodel_2")) {
                    String image3 = UrlConstant.BASE_DOMAIN_NAME_M + "/img/m_model_pic3.png";
                    String image4 = UrlConstant.BASE_DOMAIN_NAME_M + "/img/m_model_pic4.png";
                    imageArray.add(image3);
                    imageArray.add(image4);
                    Intent intent = new Intent(WebViewActivity.this, ContractImagerViewPagerActivity.class);
                    intent.putExtra("images", imageArray);
                    startActivity(intent);
                    imageArray.clear();
                    return true;
                } else if (url.contains("queryResultExamplemodel_3")) {
                    String image5 = UrlConstant.BASE_DOMAIN_NAME_M + "/img/m_model_pic5.png";
                    String image6 = UrlConstant.BASE_DOMAIN_NAME_M + "/img/m_model_pic6.png";
                    imageArray.add(image5);
                    imageArray.add(image6);
                    Intent intent = new Intent(WebViewActivity.this, ContractImagerViewPagerActivity.class);
                    intent.putExtra("images", imageArray);
                    startActivity(intent);
                    imageArray.clear();
                    return true;
                } else if (url.contains("queryResultExamplemodel_4")) {
                    String image7 = UrlConstant.BASE_DOMAIN_NAME_M + "/img/m_model_pic7.png";
                    String image8 = UrlConstant.BASE_DOMAIN_NAME_M + "/img/m_model_pic8.png";
                    imageArray.add(image7);
                    imageArray.add(image8);
                    Intent intent = new Intent(WebViewActivity.this, ContractImagerViewPagerActivity.class);
                    intent.putExtra("images", imageArray);
                    startActivity(intent);
                    imageArray.clear();
                    return true;
                } else if (url.contains("queryResultExamplemodel_5")) {
                    String image9 = UrlConstant.BASE_DOMAIN_NAME_M + "/img/m_model_pic9.png";
                    String image10 = UrlConstant.BASE_DOMAIN_NAME_M + "/img/m_model_pic10.png";
                    imageArray.add(image9);
                    imageArray.add(image10);
                    Intent intent = new Intent(WebViewActivity.this, ContractImagerViewPagerActivity.class);
                    intent.putExtra("images", imageArray);
                    startActivity(intent);
                    imageArray.clear();
                    return true;
                } else if (url.contains("login_new")) {
                    finish();
                    return true;
                } else if (url.startsWith("http://a.app.qq.com")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                    return true;
                }
                // url中包含委托律师
                else if (url.contains("new_order/entrust_lawyer.html")) {
                    Intent intent = new Intent(WebViewActivity.this, SpecialServiceActivity.class);
                    intent.putExtra("lawyerId", getIntent().getLongExtra("lawyerId", 0));
                    if (getIntent().getLongExtra("lawyerId", 0) == 0) {
                        WebViewActivity.this.startActivity(intent);
                    } else {
                        getLawyer(getIntent().getLongExtra("lawyerId", 0), intent);
                    }
                    return true;
                }
                // url中包含服务包
                else if (url.contains("new_order/jointProduct.html")) {
                    String price = uri.getQueryParameter("price");
                    String serId = uri.getQueryParameter("serId");
                    Intent intent = new Intent(WebViewActivity.this, LawyerConsultActivity.class);
                    // Prefixing with an empty string turns a missing parameter into the literal
                    // text null; for example, with no price in the URL, buy becomes "null".
                    intent.putExtra("buy", "" + price);
                    intent.putExtra("id", "" + serId);
                    intent.putExtra("orderType", orderType);
                    intent.putExtra("orderTitle", orderTitle);
                    intent.putExtra("lawyerId", getIntent().getLongExtra("lawyerId", 0));
                    if (getIntent().getLongExtra("lawyerId", 0) == 0) {
                        WebViewActivity.this.startActivity(intent);
                    } else {
                        getLawyer(getIntent().getLongExtra("lawyerId", 0), intent);
                    }
                    return true;
                }
                //服务包套餐
                else if (url.contains("new_order/takeOrder.html")) {
                    String price = uri.getQueryParameter("price");
                    String serId = uri.getQueryParameter("serId");
                    String subprdId = uri.getQueryParameter("subprdId");
                    String subprdName = uri.getQueryParameter("subprdName");
                    Intent intent;
                    // The isVip launch extra picks the VIP consult screen, which also gets
                    // vipContentId; everything added after this applies to both screens.
                    if (getIntent().getBooleanExtra("isVip", false)) {
                        intent = new Intent(WebViewActivity.this, VipLawyerConsultActivity.class);
                        intent.putExtra("vipContentId", getIntent().getLongExtra("vipContentId", 0));
                    } else
                        intent = new Intent(WebViewActivity.this, LawyerConsultActivity.class);
                    intent.putExtra("buy", "" + price);
                    intent.putExtra("id", "" + serId);
                    intent.putExtra("orderType", orderType);
                    intent.putExtra("orderTitle", orderTitle);
                    intent.putExtra("subprdId", subprdId);
                    //委托代理劳动仲裁
                    int dl = subprdName == null ? -1 : subprdName.indexOf("代理劳动");
                    //到指定地点服务
                    int dd = subprdName == null ? -1 : subprdName.indexOf("并到指定地点");
                    //律师现场服务
                    int sj = subprdName == null ? -1 : subprdName.indexOf("律师现场服务");

                    // A null orderTitle becomes an empty string, so the equals checks below cannot
                    // throw and simply fail.
                    String takeorder = orderTitle == null ? "" : orderTitle;
                    // index 1 is put only when the sub-product name contains one of the three
                    // phrases or the order title equals one of the listed titles; otherwise no
                    // index extra is sent at all.
                    if (dl != -1 || dd != -1 || sj != -1 || takeorder.equals("律师查档") || takeorder.equals("律师见证") ||
                            takeorder.equals("面对面咨询") || takeorder.equals("协商谈判") || takeorder.equals("找律师打官司") ||
                            takeorder.equals("快速立案") || takeorder.equals("刑事犯罪会见") || takeorder.equals("快速劳动官司") ||
                            takeorder.equals("离婚诉讼") || takeorder.equals("家庭继承官司") || takeorder.equals("快速交通事故诉讼") ||
                            takeorder.equals("房屋租赁官司") || takeorder.equals("P2P理财纠纷诉讼")) {
                        intent.putExtra("index", 1);

                    }
                    intent.putExtra("subprdName", subprdName);
                    intent.putExtra("lawyerId", getIntent().getLongExtra("lawyerId", 0));
                    if (getIntent().getLongExtra("lawyerId", 0) == 0) {
                        WebViewActivity.this.startActivity(intent);
                    } else {
                        getLawyer(getIntent().getLongExtra("lawyerId", 0), intent);
                    }
                    return true;
                } else if (url.contains("general/payment/buyAlertView.html")) {
                    // Stores the card details for the dialog. name is cardlabel followed by
                    // cardName, so a missing part shows up as the text null inside it.
                    price = uri.getQueryParameter("price");
                    name = uri.getQueryParameter("cardlabel") + uri.getQueryParameter("cardName");
                    cardid = uri.getQueryParameter("cardid");
                    showDialog(views);
                    return true;
                } else if (url.contains("vip-incommonAPP.html")) {
                    // Rebuilds the request as the vip-incommon.html page with the same query
                    // values and opens it in a new instance titled cardname. With no titleType the
                    // title stays fixed, and a missing cardname gives a null title and therefore
                    // the plain layout.
                    Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);

                    String price = uri.getQueryParameter("price");
                    String cardlabel = uri.getQueryParameter("cardlabel");
                    String cardname = uri.getQueryParameter("cardname");
                    String typeid = uri.getQueryParameter("typeid");
                    String from = uri.getQueryParameter("from");
                    intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/vip/vip-incommon.html?comeFrom=APP&from=" + from + "&typeid=" + typeid + "&cardname=" + cardname + "&price=" + price + "&cardlabel=" + cardlabel);
                    intent.putExtra("title", cardname);
                    startActivity(intent);
                    return true;
                } else if (url.contains("general/payment/certainOrder.html")) {
                    // Same shared fields as the dialog route, but it goes straight to payment and
                    // also passes on the consult context from the launch intent, so the payment
                    // screen knows where the flow began.
                    price = uri.getQueryParameter("price");
                    name = uri.getQueryParameter("cardName");
                    cardid = uri.getQueryParameter("cardid");
                    vipId = uri.getQueryParameter("cardType");
                    openType = uri.getQueryParameter("openType");
                    if (LoginManagerNew.getInstance().isLogin()) {
                        Intent intent = new Intent(WebViewActivity.this, VipCardsPayActivity.class);
                        intent.putExtra("typeId", cardid);
                        intent.putExtra("orderPrice", price);
                        intent.putExtra("orderTitle", name);
                        intent.putExtra("openType", openType);
                        intent.putExtra("vipId", vipId);
                        intent.putExtra("fromConsultDetail", fromConsultDetail);
                        intent.putExtra("isMyConsult", isMyConuslt);
                        intent.putExtra("consultId", consultId);
                        startActivity(intent);
                    } else {
                        IntentUtil.startLoginActivity(WebViewActivity.this);
                    }
                    return true;
                } else if (url.contains("consultation/index.html")) {
                    Intent intent = new Intent(WebViewActivity.this, AskLawyerActivity.class);
                    startActivity(intent);
                    return true;
                } else if (url.contains("user/center/deal/consult/index.html")) {
                    Intent intent = new Intent(WebViewActivity.this, MyConsultActivity.class);
                    startActivity(intent);
                    return true;
                } else if (url.contains("html/all_service.html")) {
                    Intent intent = new Intent(WebViewActivity.this, AllServicesAct.class);
                    startActivity(intent);
                    return true;
                } else if (url.contains("user/center/deal/contract/index.html")) {
                    Intent intent = new Intent(WebViewActivity.this, BookDownloadActivity.class);
                    startActivity(intent);
                    return true;
                } else if (url.contains("contract/")) {
                    Intent intent = new Intent(WebViewActivity.this, ContractListActivity.class);
                    startActivity(intent);
                    return true;
                } else if (url.contains("user/center/messages/index.html")) {
                    Intent intent = new Intent(WebViewActivity.this, SendMessageActivity.class);
                    startActivity(intent);
                    return true;
                } else if (url.contains("vip-activation.html")) {
                    MyVIPActivity.invoke(WebViewActivity.this, 2);
                    return true;
                } else if (url.contains("haolvshi.com.cn/ask/")) {
                    Intent intent = new Intent(WebViewActivity.this, ConsultListActivity.class);
                    startActivity(intent);
                    return true;
                } else if (url.contains("new_order")) {
                    String comeFrom = uri.getQueryParameter("comeFrom");
                    String serName = uri.getQueryParameter("serName");
                    if (comeFrom == null && serName != null) {

                        orderTitle = serName;
                        setTitleText(orderTitle);
                        if (serName.equals("合同起草")) {
                            orderType = "MAK";
                        } else if (serName.equals("合同审核")) {
                            orderType = "REV";
                        } else if (serName.equals("律师查档")) {
                            orderType = "LSC";
                        } else if (serName.equals("律师函")) {
                            orderType = "LSH";
                        } else if (serName.equals("面对面咨询")) {
                            orderType = "MDM";
                        } else if (serName.equals("律师见证")) {
                            orderType = "LSJ";
                        } else if (serName.equals("语音图片1对1咨询")) {
                            orderType = "YTZ";
                        } else if (serName.equals("语音连线律师")) {
                            orderType = "YYL";
                        } else if (serName.equals("视频连线律师")) {
                            orderType = "SPL";
                        } else if (serName.equals("私人律师")) {
                            orderType = "SRL";
                        } else if (serName.equals("快速立案")) {
                            orderType = "KSL";
                        } else if (serName.equals("刑事犯罪会见")) {
                            orderType = "XFH";
                        } else if (serName.equals("快速劳动官司")) {
                            orderType = "KLG";
                        } else if (serName.equals("离婚诉讼")) {
                            orderType = "LHS";
                        } else if (serName.equals("家庭继承官司")) {
                            orderType = "JTJ";
                        } else if (serName.equals("快速交通事故诉讼")) {
                            orderType = "KSJ";
                        } else if (serName.equals("房屋租赁官司")) {
                            orderType = "FWZ";
                        } else if (serName.equals("P2P理财纠纷诉讼")) {
                            orderType = "LCJ";
                        } else if (serName.equals("电话咨询律师")) {
                            orderType = "LNO";
                        }
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                //加载失败
            }

            // Runs for every resource, not only page navigations. For a host outside isAllowedHost
            // it returns a response with null MIME type, encoding and data, so that request gets
            // no content; returning super's null lets the WebView fetch allowed hosts normally.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (isAllowedHost(url)) {
                    return super.shouldInterceptRequest(view, url);
                }
                return new WebResourceResponse(null, null, null);
            }

        });
        mwv.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the bar at 100 and shows it again for any lower value, so a new navigation
                // brings the bar back after an earlier page finished.
                if (newProgress == 100) {
                    wb_pb.setVisibility(View.GONE);
                } else {
                    if (wb_pb.getVisibility() == View.GONE)
                        wb_pb.setVisibility(View.VISIBLE);
                    wb_pb.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // The user agent is replaced rather than appended to, so pages see only the app prefix
        // plus headerVersion; the same header map is sent with this first load.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("HaolvshiVer", UrlConstant.headerVersion);
        WebSettings ws = mwv.getSettings();
        ws.setUserAgentString("haolvshiapp/" + UrlConstant.headerVersion);
        mwv.loadUrl(mUrl, extraHeaders);
        payReceiver = new MyReceiver1();
        // Registered with the local broadcast manager, so only PAYSUCCESS broadcasts sent inside
        // this app through that manager are received.
        LocalBroadcastManager.getInstance(this).registerReceiver(payReceiver,
                new IntentFilter("PAYSUCCESS"));
    }

    /**
     * Non-static inner class so it can call finish on its own activity; each open instance
     * registers one, so a single PAYSUCCESS broadcast closes all of them.
     */
    class MyReceiver1 extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "PAYSUCCESS")) {
                finish();
            }
        }
    }

    // 根据委托律师ID得到律师信息
    private void getLawyer(long lawyerId, final Intent intent) {
        // Only the first element of getD() is used to build the selectlawyer extra, and the intent
        // is started only from onSuccess. On error no screen opens and the web navigation is
        // already cancelled.
        RequestParams params = new RequestParams();
        params.put("lawyerId", lawyerId);
        LawyerDao.getLaw(new UIHandler<String>() {
                             @Override
                             public void onSuccess(Result<String> result) throws Exception {
                                 searchLawyerResult = GsonUtil.fromJson(result.getData(), SearchLawyerBean.class);
                                 searchLawyerResult2 = new SearchLawyerResult(
                                         searchLawyerResult.getD().get(0).getLawyerId(),
                                         searchLawyerResult.getD().get(0).getHeadPortrait(),
                                         searchLawyerResult.getD().get(0).getLawyerName(),
                                         searchLawyerResult.getD().get(0).getOnline(),
                                         searchLawyerResult.getD().get(0).getAuthIdentity(),
                                         searchLawyerResult.getD().get(0).getProvince(),
                                         searchLawyerResult.getD().get(0).getCity(),
                                         searchLawyerResult.getD().get(0).getDistrict(),
                                         searchLawyerResult.getD().get(0).getCriticism(),
                                         searchLawyerResult.getD().get(0).getPraise(),
                                         searchLawyerResult.getD().get(0).getProfessionalLife(),
                                         searchLawyerResult.getD().get(0).isIsFavorite(),
                                         searchLawyerResult.getD().get(0).getLawExpertise(),
                                         searchLawyerResult.getD().get(0).isSafeguard());
                                 intent.putExtra("selectlawyer", searchLawyerResult2);
                                 startActivity(intent);
                             }

                             @Override
                             public void onError(Result<String> result) {

                             }
                         }
                , params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 10 reloads the start URL, not the page currently shown, and sends the version
        // header again; other codes only reach super.
        if (requestCode == 10) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("HaolvshiVer", UrlConstant.headerVersion);
            mwv.loadUrl(mUrl, extraHeaders);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only when the WebView has history; with isOne true it closes,
        // otherwise it steps back. With no history, super handles the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mwv.canGoBack()) {  //表示按返回键时的操作
            if (isOne) {
                finish();
            } else {
                mwv.goBack(); //后退
            }
            return true;  //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the static flag here affects every other open instance as well.
        isOne = false;
        if (payReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(payReceiver);
        }
        // Cookies are wiped only when the last instance closes. For example, if A opens B, B's
        // destroy takes the count from 2 to 1 and keeps the cookies; A's destroy takes it to 0 and
        // clears them.
        liveCount--;
        if (liveCount > 0) {
            return;
        }
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    // 弹出会员卡购买确认对话框
    private void showDialog(View view) {
        // Fills the dialog from the shared fields and colours the price part; a price of 99 gives
        // the text 价格：99元 with 99 in the highlight colour.
        tv_type.setText("种类：" + name);
        String s = "价格：" + price + "元";
        //需要更改字体颜色的字段
        String s2 = price + "";
        tv_price.setText(SpannUtil.indexOfColor(s, s2, "#ffb041"));
        // Not cancelable, so back or an outside tap will not close it; only the cancel, confirm
        // and agreement buttons dismiss it.
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(view);
    }
}
