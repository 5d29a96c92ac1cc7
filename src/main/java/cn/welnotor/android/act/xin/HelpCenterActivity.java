/*
 * Help-center screen listing help topics, each opening a web page. ButterKnife binds the rows and
 * routes clicks on all nine of them to onViewClicked. That method starts WebViewActivity with a
 * "url" extra and a "title" extra. The url is built by getMergedURL from the mobile base domain
 * and a page path, and the title is the topic name.
 */
package cn.welnotor.android.act.xin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.constants.UrlConstant;

public class HelpCenterActivity extends BaseTitleActivity {

    @BindView(R.id.activity_help_center_yszc)
    RelativeLayout activityHelpCenterYszc;
    @BindView(R.id.activity_help_center_zcxy)
    RelativeLayout activityHelpCenterZcxy;
    @BindView(R.id.activity_help_center_fwfzn)
    RelativeLayout activityHelpCenterFwfzn;
    @BindView(R.id.activity_help_center_fwfjm)
    RelativeLayout activityHelpCenterFwfjm;
    @BindView(R.id.activity_help_center_jylc)
    RelativeLayout activityHelpCenterJylc;
    @BindView(R.id.activity_help_center_cjwt)
    RelativeLayout activityHelpCenterCjwt;
    @BindView(R.id.activity_help_center_rhcwfwf)
    RelativeLayout activityHelpCenterRhcwfwf;
    @BindView(R.id.activity_help_center_qtgz)
    RelativeLayout activityHelpCenterQtgz;
    @BindView(R.id.activity_help_center_zls)
    RelativeLayout activityHelpCenterZls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_help_center);
        // Binding must follow setContentLayout so the row views exist. The @OnClick wiring is also
        // attached at this point.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Sets the header text shown by the base title activity.
        setTitleText("帮助中心");
    }

    /**
     * One handler serves every listed row id, and the switch chooses the page path and title.
     */
    @OnClick({R.id.activity_help_center_yszc, R.id.activity_help_center_zcxy, R.id.activity_help_center_fwfzn, R.id.activity_help_center_fwfjm, R.id.activity_help_center_jylc, R.id.activity_help_center_cjwt, R.id.activity_help_center_rhcwfwf, R.id.activity_help_center_qtgz, R.id.activity_help_center_zls})
    public void onViewClicked(View view) {
        // The intent is created before the switch. Every id listed in @OnClick has a case, so each
        // click carries both extras.
        Intent intent=new Intent(this, WebViewActivity.class);
        switch (view.getId()) {
            case R.id.activity_help_center_yszc:
                // Each case passes BASE_DOMAIN_NAME_M and a site path to getMergedURL. The result
                // becomes the "url" extra, and the topic name becomes "title".
                intent.putExtra("url",UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M, "/general/about_us/regulation/lawStatement_user.html"));
                intent.putExtra("title", "APP隐私政策");
                break;
            case R.id.activity_help_center_zcxy:
                intent.putExtra("url",UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M, "/general/about_us/registration/index.html"));
                intent.putExtra("title", "注册协议");
                break;
            case R.id.activity_help_center_fwfzn:
                intent.putExtra("url",UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M, "/general/about_us/compass/index.html"));
                intent.putExtra("title", "服务方指南");
                break;
            case R.id.activity_help_center_fwfjm:
                intent.putExtra("url",UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M, "/general/about_us/serviceJoined/index.html"));
                intent.putExtra("title", "服务方加盟");
                break;
            case R.id.activity_help_center_jylc:
                intent.putExtra("url",UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M, "/general/about_us/serviceDetails/index.html"));
                intent.putExtra("title", "交易流程及服务规范");
                break;
            case R.id.activity_help_center_cjwt:
                intent.putExtra("url",UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M, "/general/about_us/trade/index.html"));
                intent.putExtra("title", "常见问题解答");
                break;
            case R.id.activity_help_center_rhcwfwf:
                intent.putExtra("url",UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M, "/general/about_us/tocompass/index.html"));
                intent.putExtra("title", "如何成为服务方");
                break;
            case R.id.activity_help_center_qtgz:
                intent.putExtra("url",UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M, "/general/about_us/regulation/overview.html"));
                intent.putExtra("title", "其他规则");
                break;

            case R.id.activity_help_center_zls:
                intent.putExtra("url",UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M, "/general/about_us/lawyer_search/index.html"));
                intent.putExtra("title", "找律师小贴士");
                break;
        }
        // Started as a plain activity, with no result expected back.
        startActivity(intent);
    }
}
