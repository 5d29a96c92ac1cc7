/*
 * WebViewAct shown with the contact page's URL and title.
 */
package cn.welnotor.android.act;

import android.os.Bundle;

import cn.welnotor.android.constants.UrlConstant;

/**
 * 联系我们: 平台的联系方式网页
 */
public class ContactUsActivity extends WebViewAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras go into the launching intent before super.onCreate, so WebViewAct finds them
        // already there.
        getIntent().putExtra("url", UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M, "/general/about_us/contact_us/index.html"));
        getIntent().putExtra("webTitle", "联系我们");
        super.onCreate(savedInstanceState);
    }
}
