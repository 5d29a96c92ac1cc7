/*
 * Shows a prompt page in a WebView, choosing the page by the "type" extra of the launching intent.
 * onCreate sets the title and layout, finds the WebView, then calls init. init builds the URL,
 * applies the WebView settings and loads the page with a version header.
 */
package cn.welnotor.android;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.constants.UrlConstant;

import java.util.HashMap;
import java.util.Map;

public class ARMWebViewMainActivity extends BaseTitleActivity {
    /**
     * Stays at its initial value when the intent's type matches none of the branches in init, and
     * that value is what gets loaded.
     */
    private String url = "";
    private WebView tishiwebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("温馨提示");
        setContentLayout(R.layout.activity_armweb_view_main);
        tishiwebview = findViewById(R.id.tishiwebview);
        init();

    }

    private void init() {
        // The type includes its leading '#', and every branch appends it to the same page path, so
        // it becomes the URL fragment: "#qiye" gives ".../warm_prompt/index.html#qiye".
        // TextUtils.equals accepts a null type and then matches no branch.
        String type = getIntent().getStringExtra("type");
        if (TextUtils.equals("#dianhua", type))
            url = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M,
                    "/general/about_us/order/warm_prompt/index.html" + type);
        else if (TextUtils.equals("#dingzhi", type))
            url = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M,
                    "/general/about_us/order/warm_prompt/index.html" + type);
        else if (TextUtils.equals("#shenhe", type))
            url = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M,
                    "/general/about_us/order/warm_prompt/index.html" + type);
        else if (TextUtils.equals("#yijian", type))
            url = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M,
                    "/general/about_us/order/warm_prompt/index.html" + type);
        else if (TextUtils.equals("#mianfei", type))
            url = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M,
                    "/general/about_us/order/warm_prompt/index.html" + type);
        else if (TextUtils.equals("#qiye", type))
            url = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M,
                    "/general/about_us/order/warm_prompt/index.html" + type);
        // Settings are applied before loadUrl so that they hold for this load.
        WebSettings webSettings = tishiwebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        tishiwebview.getSettings().setJavaScriptEnabled(true);
        // This header is sent only with this loadUrl request.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("HaolvshiVer", UrlConstant.headerVersion);
        // The default user agent is replaced entirely, so the page sees "haolvshiapp/" followed by
        // the header version.
        tishiwebview.getSettings().setUserAgentString(
                "haolvshiapp/" + UrlConstant.headerVersion);
        tishiwebview.loadUrl(url, extraHeaders);

    }
}
