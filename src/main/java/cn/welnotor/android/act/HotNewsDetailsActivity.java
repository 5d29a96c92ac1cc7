/*
 * Shows one news article in a WebView and lets the user share it. onCreate reads the article, the
 * push marker `tuisong` and the section type from the intent; initView then sets the title bar,
 * loads the article URL with a version header and attaches a touch listener. The back arrow and a
 * rightward swipe both go home when `tuisong` is non-empty. Otherwise they finish on the article's
 * static URL and step back through web history anywhere else. Share-popup buttons pass a platform
 * name to share, which builds a one-key share from the article's headline, preview and path.
 */
package cn.welnotor.android.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.ActivityManager;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.CollectorMobi;
import cn.welnotor.android.iInterface.JavaScriptinterface;
import cn.welnotor.android.view.sharepopw;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class HotNewsDetailsActivity extends BaseTitleActivity {

    /**
     * Holds the article page; page scripts can reach the app through the "app" interface added in
     * initView.
     */
    private WebView wv;

    /**
     * Shown while the page loads and hidden at 100 percent by the chrome client.
     */
    private ProgressBar wb_pb;

    private LoginManagerNew mLoginManager;

    private LinearLayout llback;

    private TextView tvtitle;

    private ImageView imgfxsc;

    /**
     * The article being shown, taken from the intent; its path supplies both the loaded URL and
     * the shared URL.
     */
    private CollectorMobi cmobi;

    /**
     * Touch-down and touch-up coordinates, written by ontouchlis to detect a horizontal swipe.
     */
    private float x1 = 0, x2 = 0, y1 = 0, y2 = 0;

    /**
     * Section index that picks the title text; it is -1 when the intent has no "type" extra, so no
     * case matches and the title is left unchanged.
     */
    private int type=0;

    private String mFavorites="",tuisong="";

    /**
     * The share popup currently shown; itemsOnClick dismisses it before handling a choice.
     */
    private PopupWindow menuWindow = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is added, so this runs before
        // super.onCreate and setContentLayout.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_hotnews_details);
        mLoginManager = LoginManagerNew.getInstance();
        // Expects a bundle extra named "bundle" holding the article under "new"; initView
        // dereferences it unconditionally.
        cmobi = (CollectorMobi) getIntent().getBundleExtra("bundle").get("new");
        // A non-empty value makes back navigation return home through ActivityManager instead of
        // walking web history.
        tuisong = getIntent().getStringExtra("tuisong");
        type = getIntent().getIntExtra("type",-1);
        initView();
    }

    @Override
    protected void onTitleShare() {
        // Reuses the same popup and listener as showShare, but without the custom popup title.
        menuWindow = new sharepopw(HotNewsDetailsActivity.this, itemsOnClick);
        //显示窗口
        menuWindow.showAtLocation((View) HotNewsDetailsActivity.this.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    private void initView() {
        setTitleRightBtn(6);
        wb_pb = (ProgressBar) findViewById(R.id.wb_pb);
        tvtitle = (TextView) findViewById(R.id.common_title_txt);
        imgfxsc = (ImageView) findViewById(R.id.hotnews_details_fenxiang_and_shoucang);
        llback = (LinearLayout) findViewById(R.id.common_title_back_img);
        imgfxsc.setOnClickListener(lis);
        llback.setOnClickListener(lis);
        // Types 0 to 5 map to fixed section titles; any other value leaves the layout's default
        // text.
        switch (type) {
            case 0:
                tvtitle.setText("法律资讯");
                break;
            case 1:
                tvtitle.setText("法律与生活");
                break;
            case 2:
                tvtitle.setText("企业法务研究院");
                break;
            case 3:
                tvtitle.setText("业界观点");
                break;
            case 4:
                tvtitle.setText("专项领域介绍");
                tvtitle.setText("文章收藏");
                break;
            case 5:
                tvtitle.setText("文章收藏");
                break;
        }
        wv = (WebView) findViewById(R.id.hotnews_details_wv);
        wv.getSettings().setJavaScriptEnabled(true);
        // Exposed before loading, so the article's scripts can call the interface from the first
        // page on.
        wv.addJavascriptInterface(new JavaScriptinterface(this), "app");
        wv.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 页面带有"app"接口，只有文章所在站点的页面在此打开，其他站点交给浏览器
                if (TextUtils.equals(Uri.parse(url).getAuthority(), Uri.parse(UrlConstant.getMergedURL(null, cmobi.getPath())).getAuthority())) {
                    // Returning false keeps the link in this WebView; for example, a link on the
                    // same host as the article's merged URL loads here, while any other host opens
                    // through an ACTION_VIEW intent.
                    return false;
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 hides the bar; any lower value re-shows it if hidden and updates
                // it, so later navigations show progress again.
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
        // Loads only when a network is available; otherwise the toast's cancel listener closes the
        // screen instead of leaving a blank page.
        if (isNetworkAvailableNoToast()) {
            Map<String, String> headers = new HashMap<String, String>();
            // The version header goes only with this first request, not with links followed later.
            headers.put("HaolvshiVer", UrlConstant.headerVersion);
            wv.loadUrl(UrlConstant.getMergedURL(null, cmobi.getPath()), headers);
        } else {
            showToast("无法连接网络,请您稍后再试。", new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
        }
        Log.d("wen",UrlConstant.getMergedURL(null, cmobi.getPath()));
        wv.getSettings().setUserAgentString("haolvshiapp/" + UrlConstant.headerVersion);
        wv.setOnTouchListener(ontouchlis);
    }

    /**
     * Treats a touch as a back swipe when it ends at least 260 px to the right of where it went
     * down and within 60 px vertically; e.g. down at (100,500) and up at (400,530) gives dx 300
     * and dy 30, which triggers it.
     */
    private View.OnTouchListener ontouchlis = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                x1 = event.getX();
                y1 = event.getY();
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                x2 = event.getX();
                y2 = event.getY();
                // The two clauses cover dy from -60 to 0 and 0 to 60, together one band of plus or
                // minus 60 px.
                if ((x2 - x1 >= 260 && y2 - y1 >= -60 && y2 - y1 <= 0 ||
                        x2 - x1 >= 260 && y2 - y1 <= 60 && y2 - y1 >= 0)
                        ) {
                    if (!TextUtils.isEmpty(tuisong)) {
                        ActivityManager.getInstance().goBackToHomeTuisong();
                    } else {
                        // On the article's static URL there is no earlier page worth showing, so
                        // the screen closes; deeper pages step back one history entry.
                        if (wv.getUrl().equals(UrlConstant.BASE_DOMAIN_NAME_NEWS_STATIC + cmobi.getPath())) {
                            finish();
                        } else {
                            wv.goBack();
                        }
                    }
                }
            }
            // Returning false lets the WebView still receive the events, so scrolling and link
            // taps keep working.
            return false;
        }
    };

    private View.OnClickListener lis = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.common_title_back_img:
                    // Same decision as the swipe: home for the push case, otherwise finish on the
                    // article page or go back in history.
                    if (!TextUtils.isEmpty(tuisong)) {
                        ActivityManager.getInstance().goBackToHomeTuisong();
                    } else {
                        if (wv.getUrl().equals(UrlConstant.BASE_DOMAIN_NAME_NEWS_STATIC + cmobi.getPath())) {
                            finish();
                        } else {
                            wv.goBack();
                        }
                    }
                    break;
                case R.id.hotnews_details_wv:
                    imgfxsc.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key first unwinds web history; only with no history left does the
        // default handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv.canGoBack()) {
            wv.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showShare() {
        menuWindow = new sharepopw(HotNewsDetailsActivity.this, itemsOnClick);
        ((sharepopw) menuWindow).setPopTitle("把此篇文章分享给朋友");
        //显示窗口
        menuWindow.showAtLocation((View) HotNewsDetailsActivity.this.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // Dismissed up front so every choice, including an unknown view id, closes the popup.
            menuWindow.dismiss();
            switch (v.getId()) {
                // 取消
                case R.id.bt_cancel:
                    menuWindow.dismiss();
                    break;
                case R.id.tv_wx:
                    share(Wechat.NAME);

                    break;
                case R.id.tv_pengyouquan:
                    share(WechatMoments.NAME);

                    break;
                case R.id.tv_wb:
                    share(SinaWeibo.NAME);

                    break;
                case R.id.tv_qq:
                    share(QQ.NAME);

                    break;
                case R.id.tv_qzone:
                    share(QZone.NAME);

                    break;
                case R.id.tv_wx_shoucang:
                    share(WechatFavorite.NAME);

                    break;
                default:
                    break;
            }

        }
    };

    private void share(String name) {
        // Shares the static-domain URL of the article, not the merged URL that was loaded.
        String shareUrl = UrlConstant.BASE_DOMAIN_NAME_NEWS_STATIC + cmobi.getPath();
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

// title标题
        oks.setTitle(cmobi.getHeadline());
// titleUrl是标题的网络链接
        oks.setTitleUrl(shareUrl);
// text是分享文本
        oks.setText(cmobi.getPreview());

        // Every platform except the one named by SinaWeibo.NAME gets a fixed image URL.
        if (!name.equals(SinaWeibo.NAME)) {
            String ur = "http://www.newsapp.example/zh/_app/_img/fenxiang_user.png";
            oks.setImageUrl(ur);
        }

// url是分享的链接
        oks.setUrl(shareUrl);
// comment是我对这条分享的评论
        oks.setComment("法律新闻");
// site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // Setting the platform sends the share straight to the chosen target rather than showing
        // the platform picker.
        oks.setPlatform(name);
// siteUrl是分享此内容的网站地址
        oks.setSiteUrl(shareUrl);

// 启动分享GUI
        oks.show(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cookies are cleared after the activity is torn down, so the next article screen starts
        // without this page's session cookies.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
    }
}
