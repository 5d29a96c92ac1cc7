/*
 * Displays the registration agreement as twelve titled sections. loadData fills a list of Rule
 * entries, each pairing a section heading with the URL of an HTML file bundled in the app's
 * assets, and init hands that list and the page title to a new WelnotorRuleChildFragment, which it
 * adds to the activity.
 */
package cn.welnotor.android.act;

import android.os.Bundle;

import cn.welnotor.android.entity.Rule;
import cn.welnotor.android.fragment.WelnotorRuleChildFragment;

import java.util.ArrayList;
import java.util.List;

public class RegistertionProtocolActivity extends BaseFragmentActivity {


    /**
     * Holds the sections in the order they were added, which is the order they reach the fragment;
     * it stays null until loadData runs.
     */
    private List<Rule> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {

        // Runs first so that setData receives the filled list rather than the field's initial
        // null.
        loadData();
        WelnotorRuleChildFragment fragment = new WelnotorRuleChildFragment();
        fragment.setData(data,"注册协议");
        addFragment(fragment);

    }

    private void loadData() {

        // A new list is made on every call, so entries never pile up from an earlier call.
        data = new ArrayList<Rule>();
        Rule item0 = new Rule();
        item0.setName("第一条  — 定义");
        item0.setPath("file:///android_asset/zhuce_dingyi.html");
        data.add(item0);
        Rule item1 = new Rule();
        item1.setName("第二条  — 协议的范围");
        item1.setPath("file:///android_asset/zhuce_xieyifanwei.html");
        data.add(item1);
        Rule item2 = new Rule();
        item2.setName("第三条  — 账户注册");
        item2.setPath("file:///android_asset/zhuce_zhanghuzhuce.html");
        data.add(item2);
        // Variable names do not follow the sequence: item8 is the fourth section and item3, below,
        // is the ninth. Only the order of the add calls decides position.
        Rule item8 = new Rule();
        item8.setName("第四条  — 账户管理");
        item8.setPath("file:///android_asset/zhuce_zhanghaoguanli.html");
        data.add(item8);
        Rule item4 = new Rule();
        item4.setName("第五条  — 本平台的服务及规范");
        item4.setPath("file:///android_asset/zhuce_fuwuguifan.html");
        data.add(item4);
        Rule item5 = new Rule();
        item5.setName("第六条  — 风险提示及免责条款");
        item5.setPath("file:///android_asset/zhuce_fengxiantishi.html");
        data.add(item5);
        Rule item6 = new Rule();
        item6.setName("第七条  — 会员间的争议解决");
        item6.setPath("file:///android_asset/zhuce_huiyuanzhengyi.html");
        data.add(item6);
        Rule item7 = new Rule();
        item7.setName("第八条  — 信息的保护及授权");
        item7.setPath("file:///android_asset/zhuce_xinxibaohu.html");
        data.add(item7);
        Rule item3 = new Rule();
        item3.setName("第九条  — 违约责任");
        item3.setPath("file:///android_asset/zhuce_weiyuezeren.html");
        data.add(item3);
        Rule item9 = new Rule();
        item9.setName("第十条  — 协议的变更及终止");
        item9.setPath("file:///android_asset/zhuce_xieyibiangeng.html");
        data.add(item9);
        Rule item10 = new Rule();
        item10.setName("第十一条  — 其他");
        item10.setPath("file:///android_asset/zhuce_qita.html");
        data.add(item10);
        Rule item11 = new Rule();
        item11.setName("附件  — 服务协议");
        item11.setPath("file:///android_asset/zhuce_fujian.html");
        data.add(item11);

    }

}
