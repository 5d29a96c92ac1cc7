/*
 * Shows a title and loads mUrl into a WebView, showing the loading indicator while each page loads
 * and hiding it when the page finishes or fails.
 */
package cn.welnotor.android.fragment;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleFragment;

/**
 * Shows one page (a bundled asset or a web address) under the given title; setData must be called
 * before the view is created.
 */
public class WebViewFragment extends BaseTitleFragment {
    private String mUrl;
    private String mTitle;

    @Override
    protected View getContentView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_welnotor_guarantee, null);
        // mTitle is read here, so setData must run before the view is created or the title and
        // address stay null.
        setTitleText(mTitle);
        WebView wb = (WebView) rootView.findViewById(R.id.fragment_welnotor_guarantee_wv);
        wb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Fires for every page load, including links followed inside the view;
                // onPageFinished or onReceivedError closes the indicator.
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
        wb.loadUrl(mUrl);
        return rootView;
    }

    /**
     * Only stores the values; calling it after the view exists does not change the page shown.
     */
    public void setData(String url, String title) {
        this.mUrl = url;
        this.mTitle = title;
    }
}
