/*
 * Exposes methods a WebView page can call from JavaScript, each handing work back to the app:
 * opening the login or lawyer-detail screen, reporting a fixed role and the login token, closing
 * the page and opening a share panel. toLogin and finish cast mContext to WebViewActivity, so
 * instances must be built with that activity.
 */
package cn.welnotor.android.iInterface;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.util.ShareUtils;

/**
 * Android调用JavaScript提供给H5的接口
 */
public class JavaScriptinterface {

    private Context mContext;

    public JavaScriptinterface(Context context) {
        this.mContext = context;
    }

    /**
     * H5用户登录
     */
    @JavascriptInterface
    public void toLogin() {
        // The login result returns to the WebViewActivity with request code 10.
        Intent intent = new Intent(mContext, LoginNewActivity.class);
        ((WebViewActivity) mContext).startActivityForResult(intent, 10);
    }

    /**
     * H5用户角色判断
     *
     * @return 固定返回 "client"
     */
    @JavascriptInterface
    public String getRole() {
        return "client";
    }


    @JavascriptInterface
    public String getUserId() {
        if (LoginManagerNew.getInstance().isLogin()) {
            // Returns the logged-in user's token, not a separate id, and null when nobody is
            // logged in.
            return LoginManagerNew.getInstance().getUserEntity().getToken();
        } else
            return null;
    }

    @JavascriptInterface
    public void goLawDetail(String id) {
        Intent intent = new Intent(mContext, LawyerDetailActivity3.class);//律师详情3.0
        // FLAG_ACTIVITY_NEW_TASK lets this start even if mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void finish() {
        ((WebViewActivity) mContext).finish();
    }

    @JavascriptInterface
    public void showShare(String url, String title, String summary, String address) {
        // All four strings pass unchanged to ShareUtils along with mContext.
        ShareUtils.showShare(url, title, summary, address, mContext);
    }

    /**
     * H5意见反馈，不做处理
     */
    @JavascriptInterface
    public void toFeedBack() {
    }
}
