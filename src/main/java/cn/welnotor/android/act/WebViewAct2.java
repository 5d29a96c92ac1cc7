/*
 * Shows a web page in an in-app WebView. The page address and an optional title come from the
 * launching Intent. Before the first load it stores the logged-in user's token and id as cookies,
 * so the page can identify the user. The WebViewClient catches certain link paths and turns them
 * into native actions: opening a fill-in screen, closing the screen, or sharing a registration
 * link built from the qrcode extra. The chrome client keeps the header title in step with the
 * page, and every cookie is wiped when the activity is destroyed.
 */
package cn.welnotor.android.act;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.util.ShareUtils;
import cn.welnotor.android.util.ViewUtils;
import cn.welnotor.android.xpromotion.PromotionPlatformFillInAct;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.ArrayList;

public class WebViewAct2 extends BaseActivity {
    private ImageView backImg;
    private TextView webTitle;
    private WebView webView;
    private String url;
    /**
     * Host that setUserTokenCookies stores the login cookies under; each cookie string also
     * carries its own domain attribute.
     */
    private String DOMAIN = ".lawsite.example";
    private String titleStr;
    /**
     * Prefix of the shared registration link; shouldOverrideUrlLoading appends qrcode to it, so a
     * qrcode of "A1" gives this prefix followed by A1.
     */
    private String shareUrl1 = UrlConstant.BASE_DOMAIN_SHAREURL_M + "/getUser/getUserLogin.html?code="; // 中心页面分享扫码注册的分享地址
    private String shareTitle = "找律师，就上好律师网！现在注册，免费获得黄金VIP会员！";
    private String sharePreview = "好律师网，全球24小时律师在线服务平台。现在注册，限时免费获得黄金VIP会员，价值888元福利等您来拿！";
    private String shareImg = UrlConstant.URL_SHARE_IMAGE;
    /**
     * Replaced in onCreate by the Intent's "qrcode" extra, which is then handed to
     * PromotionPlatformFillInAct and appended to every share link.
     */
    private String qrcode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ViewUtils.setupStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Intent intent = getIntent();
        qrcode = intent.getStringExtra("qrcode");
        backImg = (ImageView) findViewById(R.id.common_top_bar_img_back_new);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webTitle = (TextView) findViewById(R.id.common_top_bar_title_new);
        webView = (WebView) findViewById(R.id.activity_web_webview);
        // Passed unchanged to loadUrl at the end of loadWebView.
        url = getIntent().getStringExtra("url");
        titleStr = getIntent().getStringExtra("title");
        // A non-empty title extra wins over every page title; an empty one leaves the header blank
        // until onReceivedTitle supplies the page's own title.
        if (TextUtils.isEmpty(titleStr)) {
            webTitle.setText("");
        } else {
            webTitle.setText(titleStr);
        }

        // Cookies must be stored before loadWebView issues the first request, or that first page
        // would be fetched without them.
        setUserTokenCookies();
        loadWebView();
    }

    // 添加需要发送到服务器上的Cookie
    private void setUserTokenCookies() {
        // Each entry is a bare name=value pair; syncCookie adds the domain and path attributes.
        ArrayList<String> cookies = new ArrayList<>();
        cookies.add("token=" + LoginManagerNew.getInstance().getUserEntity().getToken());
        cookies.add("userId=" + LoginManagerNew.getInstance().getUserEntity().getId());
        syncCookie(DOMAIN, cookies);

    }

    /**
     * Writes each name=value string into the shared CookieManager with path "/" so it applies to
     * the whole domain, then persists the store. A null or empty list only triggers the persist
     * step. Any exception is caught and printed, so a cookie failure never stops the page from
     * loading.
     */
    private void syncCookie(String url, ArrayList<String> cookies) {
        try {
            // The legacy sync manager must exist before getInstance is called in the pre-21 branch
            // below.
            CookieSyncManager.createInstance(this);
            CookieManager cm = CookieManager.getInstance();
            cm.setAcceptCookie(true);
            if (cookies != null && cookies.size() > 0) {
                for (String cookie : cookies) {
                    cm.setCookie(url, cookie + "; Domain" + "=" + ".lawsite.example" + "; Path" + "=" + "/");
                }
            }
            cm.getCookie(url);


            // From API 21 CookieManager.flush writes cookies to storage itself; older versions
            // need the legacy sync manager.
            if (Build.VERSION.SDK_INT >= 21)
                cm.flush();
            else
                CookieSyncManager.getInstance().sync();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空Cookie
     */
    public void removeCookie(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Settings are applied in order, so a later call replaces an earlier one for the same setting,
     * as with the zoom controls below.
     */
    private void loadWebView() {
        WebSettings webSettings = webView.getSettings();

        webSettings.setSupportZoom(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);  //缩放至屏幕的大小
        webSettings.setJavaScriptEnabled(true);               // 启用js
        webSettings.setUseWideViewPort(true);                 // 设置此属性，可任意比例缩放
        webSettings.setSupportZoom(true);                     //设置可以支持缩放
        // Overrides the true set above, so built-in zoom controls end up off.
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(true);
        // setInitialScale takes a percentage, so 25 requests a quarter-size start.
        webView.setInitialScale(25);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets an HTTPS page load some HTTP subresources, as the platform chooses; this
            // setting exists only from API 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Maps screen density to the default zoom: 160 dpi (medium) gives MEDIUM, 120 dpi (low)
        // gives CLOSE, and anything else, e.g. 480 dpi, gives FAR.
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            default:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
        }
        webSettings.setDefaultZoom(zoomDensity);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri.parse(url);
                String shareUrl = shareUrl1 + qrcode;
                LDebug.o(WebViewAct2.this, "shouldOverrideUrlLoading  URL = " + url + " shareUrl = " + shareUrl);
                // 手机验证
                if (url.contains("getUser/sms.html")) {
                    // Opens the phone-verification fill-in screen with this screen as context and
                    // the qrcode.
                    PromotionPlatformFillInAct.invoke(WebViewAct2.this, 3, 2L, qrcode);
                    return true;
                }
                // 关闭页面
                if (url.contains("extension/index.html")) {
                    // A link to this page closes the activity instead of loading it.
                    finish();
                    return true;
                }
                // 分享到微信
                if (url.contains("haolvshi/wx.htm")) {
                    // All four share branches send the same link, title, image and preview text;
                    // only the platform name differs.
                    ShareUtils.share(Wechat.NAME, shareUrl, shareTitle, shareImg, sharePreview, WebViewAct2.this);
                    return true;
                }
                // 分享到QQ好友
                if (url.contains("haolvshi/qq.htm")) {
                    ShareUtils.share(QQ.NAME, shareUrl, shareTitle, shareImg, sharePreview, WebViewAct2.this);
                    return true;
                }
                // 分享到QQ空间
                if (url.contains("haolvshi/kj.htm")) {
                    ShareUtils.share(QZone.NAME, shareUrl, shareTitle, shareImg, sharePreview, WebViewAct2.this);
                    return true;
                }
                // 分享到微博
                if (url.contains("haolvshi/wb.htm")) {
                    ShareUtils.share(SinaWeibo.NAME, shareUrl, shareTitle, shareImg, sharePreview, WebViewAct2.this);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                view.getSettings().setJavaScriptEnabled(true);
                LDebug.o(WebViewAct2.this, "onPageFinished url = " + url);
                super.onPageFinished(view, url);

                // Logs only cookie names. Entries are split on ";" and then on "=", and only pairs
                // with exactly two parts are logged, so "a=b=c" is skipped. Names after the first
                // keep their leading space.
                String cookieStr = CookieManager.getInstance().getCookie(url);
                if (!TextUtils.isEmpty(cookieStr)) {
                    String[] cookies = cookieStr.split(";");
                    for (String cookie : cookies) {
                        String[] split = cookie.split("=");
                        if (split.length == 2) {
                            LDebug.o(WebViewAct2.this, "onPageFinished getCookie name = " + split[0]);
                        }
                    }
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
                                       @Override
                                       public void onReceivedTitle(WebView view, String title) {
                                           if (!TextUtils.isEmpty(title)) {
                                               if (TextUtils.isEmpty(titleStr)) {
                                                   webTitle.setText(title);
                                               } else {
                                                   webTitle.setText(titleStr);
                                               }
                                           }
                                       }
                                   }

        );

        // Loading starts only after both clients are set, so they see the first navigation.
        webView.loadUrl(url);
    }

    private void getWebTitle() {
        // Works on a copy of the back/forward list, and logs only when a current entry exists.
        WebBackForwardList copyBackForwardList = webView.copyBackForwardList();
        WebHistoryItem currentItem = copyBackForwardList.getCurrentItem();
        if (currentItem != null) {
            LDebug.o(this, "web webTitle item str = " + currentItem.getTitle());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and clears the whole cookie store, so a later WebView in the
        // app starts without this user's token and id.
        removeCookie(this);
    }
}
