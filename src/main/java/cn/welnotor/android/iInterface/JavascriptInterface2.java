/*
 * Handles image taps from a WebView's JavaScript: openImage logs the URL, wraps it in a one-item
 * list and opens ImagePagerActivity at index 0.
 */
package cn.welnotor.android.iInterface;

import android.content.Context;
import android.webkit.JavascriptInterface;

import cn.welnotor.android.imgbrowser.ImagePagerActivity;
import cn.welnotor.android.imkit.utils.LDebug;

import java.util.ArrayList;

public class JavascriptInterface2 {
    private Context context;

    public JavascriptInterface2(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void openImage(String url) {
        LDebug.o(this, "openImage---------------url = " + url);
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(url);
        ImagePagerActivity.invoke(0, imgs, context);
    }
}
