/*
 * Shows a service detail page whose content depends on a numeric type extra. init reads the
 * "title" and "type" extras, looks up twelve LinearLayout sections, puts the title in the title
 * bar, and makes the one section matching a type from 1 to 12 visible. Other type values change no
 * visibility and leave every section as the layout defines it.
 */
package cn.welnotor.android.act;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.welnotor.android.R;

public class ServiceDetailActivity extends BaseTitleActivity {
    private String title;
    /**
     * This is a boxed Integer, but init assigns it from getInt before the switch, so the switch
     * never unboxes a null.
     */
    private Integer type;

    private LinearLayout llChangFa;
    private LinearLayout llChangFaDingXiang;
    private LinearLayout llDianhuaDingXiang;
    private LinearLayout llDianHua;
    private LinearLayout llFanBenDown;
    private LinearLayout llWenShuDingZhi;
    private LinearLayout llWenShuDingZhiDingXiang;
    private LinearLayout llWenShuShenHe;
    private LinearLayout llWenShuShenHeDingXiang;
    private LinearLayout llZaiXian;
    private LinearLayout llZhuanXiang;
    private LinearLayout llZhuanXiangDingXiang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because its findViewById calls need the inflated
        // views.
        setContentLayout(R.layout.activity_service_detail);
        init();
    }

    private void init() {
        // getExtras() must be non-null. A missing title becomes "" and a missing type becomes -1,
        // which matches no case.
        title = getIntent().getExtras().getString("title", "");
        type = getIntent().getExtras().getInt("type", -1);
        llChangFa = (LinearLayout) findViewById(R.id.activity_service_detail_changfa);
        llChangFaDingXiang = (LinearLayout) findViewById(R.id.activity_service_detail_changfa_dingzhi);
        // The lookup order here differs from the declaration order; each field is still bound to
        // its own view id.
        llDianHua = (LinearLayout) findViewById(R.id.activity_service_detail_dianhua);
        llDianhuaDingXiang = (LinearLayout) findViewById(R.id.activity_service_detail_dianhua_dingxiang);
        llFanBenDown = (LinearLayout) findViewById(R.id.activity_service_detail_down);
        llWenShuDingZhi = (LinearLayout) findViewById(R.id.activity_service_detail_wenshu_dingzhi);
        llWenShuDingZhiDingXiang = (LinearLayout) findViewById(R.id.activity_service_detail_wenshu_dingzhi_dingxiang);
        llWenShuShenHe = (LinearLayout) findViewById(R.id.activity_service_detail_wenshu_shenhe);
        llWenShuShenHeDingXiang = (LinearLayout) findViewById(R.id.activity_service_detail_wenshu_shenhe_dingzhi);
        llZaiXian = (LinearLayout) findViewById(R.id.activity_service_detail_zaixian_zixun);
        llZhuanXiang = (LinearLayout) findViewById(R.id.activity_service_detail_zhuanxiang);
        llZhuanXiangDingXiang = (LinearLayout) findViewById(R.id.activity_service_detail_zhuanxiang_dingxiang);
        setTitleText(title);
        // Each case only makes one section visible and never hides any. For example, type 6
        // reveals llFanBenDown. The type-to-section pairs follow this case order, not the order
        // the fields are declared in.
        switch (type) {
            case 1:
                llDianHua.setVisibility(View.VISIBLE);
                break;
            case 2:
                llDianhuaDingXiang.setVisibility(View.VISIBLE);
                break;
            case 3:
                llZaiXian.setVisibility(View.VISIBLE);
                break;
            case 4:
                llZhuanXiang.setVisibility(View.VISIBLE);
                break;
            case 5:
                llZhuanXiangDingXiang.setVisibility(View.VISIBLE);
                break;
            case 6:
                llFanBenDown.setVisibility(View.VISIBLE);
                break;
            case 7:
                llWenShuDingZhi.setVisibility(View.VISIBLE);
                break;
            case 8:
                llWenShuDingZhiDingXiang.setVisibility(View.VISIBLE);
                break;
            case 9:
                llWenShuShenHe.setVisibility(View.VISIBLE);
                break;
            case 10:
                llWenShuShenHeDingXiang.setVisibility(View.VISIBLE);
                break;
            case 11:
                llChangFa.setVisibility(View.VISIBLE);
                break;
            case 12:
                llChangFaDingXiang.setVisibility(View.VISIBLE);
                break;
        }
    }
}
