/*
 * Writes the "url" and "webTitle" extras into its own launch intent before calling super.onCreate,
 * so anything super.onCreate reads from the intent already sees them.
 */
package cn.welnotor.android.oneservice.act;

import android.os.Bundle;

import cn.welnotor.android.act.WebViewAct;
import cn.welnotor.android.constants.UrlConstant;

/**
 * 一站式服务的服务规则页: 平台规则网页
 */
public class OneServiceRulesAtivity extends WebViewAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M, "/general/regulation/index.html"));
        getIntent().putExtra("webTitle", "服务规则");
        super.onCreate(savedInstanceState);
    }
}
