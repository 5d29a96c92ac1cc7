/*
 * Shows one of three bundled HTML pages in a WebView, chosen by type; setType has to be called
 * before the view is created, since getContentView loads the page straight away. The WebViewClient
 * shows the host's loading indicator when a page starts and dismisses it when the page finishes or
 * fails. Each load sends a version header and a user agent both built from
 * UrlConstant.headerVersion.
 */
package cn.welnotor.android.fragment;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.welnotor.android.R;
import cn.welnotor.android.constants.UrlConstant;

import java.util.HashMap;
import java.util.Map;

public class WelnotorGuaranteeFragment extends WelnotorBaseFragment {
    private View rootView;
    private WebView wb;
    private int type = 0;
    @Override
    protected View getContentView(LayoutInflater inflater) {
        // Builds a new layout and WebView on each call; the base class calls this only on the
        // first onCreateView and then reuses the result.
        rootView=inflater.inflate(R.layout.fragment_welnotor_guarantee, null);
        init();
        return rootView;
    }

    private void init()
    {
        wb=(WebView) rootView.findViewById(R.id.fragment_welnotor_guarantee_wv);
        wb.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                cancelLoading();
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                cancelLoading();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        refreshView();
    }

    private void refreshView() {
        // The header map goes with the asset URL in loadUrl, and the user agent is set on the
        // settings before loading.
        Map<String, String> map = new HashMap<>();
        map.put("HaolvshiVer", UrlConstant.headerVersion);
        WebSettings webSettings = wb.getSettings();
        String userAgent = "haolvshiapp/" + UrlConstant.headerVersion;
        webSettings.setUserAgentString(userAgent);

        // Any type other than 0, 1 or 2 loads no page.
        switch (type) {
            case 0://    服务规范
                wb.loadUrl("file:///android_asset/fuwuguifan.html",map);
                break;
            case 1://用户保障
                wb.loadUrl("file:///android_asset/yonghubaozhang.html",map);
                break;
            case 2://正义解决
                wb.loadUrl("file:///android_asset/zhengyijiejue.html",map);
                break;
        }
    }

    public void setType(int type) {
        this.type = type;
    }
}
