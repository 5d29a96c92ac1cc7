/*
 * Shows a web page in a WebView with a back button and a title bar. The address comes from the
 * "url" extra. The title bar shows the "title" extra when given, and otherwise the page's own
 * title once it arrives. loadWebView applies the settings in sequence, so where a setting is set
 * twice the later call is the one in force; it then installs the clients and loads the address.
 */
package cn.welnotor.android.act;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.util.ViewUtils;

public class WebViewAct extends BaseActivity {

    private ImageView backImg;
    private TextView webTitle;

    private String url;
    private String titleStr;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ViewUtils.setupStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        backImg = findViewById(R.id.common_top_bar_img_back_new);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewAct.this.finish();
            }
        });
        webTitle = findViewById(R.id.common_top_bar_title_new);
        webView = findViewById(R.id.activity_web_webview);

        // Both extras may be absent. A missing or empty title leaves the label blank until the
        // page title arrives.
        url = this.getIntent().getStringExtra("url");
        titleStr = this.getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(titleStr)) {
            webTitle.setText("");
        } else {
            webTitle.setText(titleStr);
        }
        loadWebView();
    }

    private void loadWebView() {
        WebSettings setting = webView.getSettings();
        setting.setSupportZoom(true);
        // Overridden below: built-in zoom controls end up off, while zoom support stays on.
        setting.setBuiltInZoomControls(true);
        //把webView设置为自适应屏幕大小
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);

        setting.setUseWideViewPort(true);//设置此属性，可任意比例缩放。

        setting.setSupportZoom(true);//是否可以缩放，默认true

        setting.setBuiltInZoomControls(false);//是否显示缩放按钮，默认false

        setting.setDisplayZoomControls(true);//是否显示缩放按钮，默认true

        setting.setAllowFileAccessFromFileURLs(false);

        setting.setAllowUniversalAccessFromFileURLs(false);

        webView.setInitialScale(25);//为25%，最小缩放等级

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            //4.4及以上使用硬件加速层
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }else{
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        setting.setUseWideViewPort(true);//将图片调整到适合webview的大小


        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 支持内容重新布局

        setting.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        if (Build.VERSION.SDK_INT >= 21) {
            // Blocks http resources from loading inside https pages. The API level check is needed
            // because this setting does not exist below 21.
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        setting.setJavaScriptCanOpenWindowsAutomatically(true);//允许js自动打开窗口
        // Picks the default zoom from the screen density. 120 dpi gives CLOSE, 160 gives MEDIUM,
        // and any other value, such as 320 or 480, gives FAR. Every branch assigns, so the MEDIUM
        // initial value is never the one used.
        int mDensity = getResources().getDisplayMetrics().densityDpi;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;//设置自适应屏幕，两者合用
        switch (mDensity) {
            case 120:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case 160:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            default:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
        }
        setting.setDefaultZoom(zoomDensity);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // JavaScript is switched on again at every page start and finish, matching the
                // setting made above.
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both overloads defer to the base client, which returns false, so links load
                // inside this WebView.
                return super.shouldOverrideUrlLoading(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageFinished(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // An empty page title never replaces the label. A title passed in the "title"
                // extra always wins over the page title.
                if (!TextUtils.isEmpty(title)) {
                    if (TextUtils.isEmpty(titleStr)) {
                        webTitle.setText(title);
                    } else {
                        webTitle.setText(titleStr);
                    }
                }
            }
        });


        webView.loadUrl(url);//加载url
    }

    /**
     * Reads the title of the current history entry from a copy of the back/forward list and only
     * logs it. The item is null when nothing has loaded yet.
     */
    private void getWebTitle() {
        WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();

        WebHistoryItem mCurrentItem = mWebBackForwardList.getCurrentItem();
        if (mCurrentItem != null) {
            LDebug.o(this,"web webTitle item str = " + mCurrentItem.getTitle());
        }
    }


}
