/*
 * Shows a guide screen for one kind of legal-service order, chosen by the integer type passed in
 * the extras, as a ListView of step entries with a header image and a footer. onCreate sets the
 * layout and calls init. init reads the extras, has loadData build the step list for that type,
 * then sets the title, header image size and picture, and wires the confirm button to the matching
 * order activity. The two footer links open pages in WebViewActivity. Types 1 to 13 are handled;
 * any other value adds no header or footer and sets no title here.
 */
package cn.welnotor.android.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.OrderGuideListAdapter;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.OrderGuide;
import cn.welnotor.android.util.httputil.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 各种下订单的引导页面
 *
 */
public class OrderGuideActivity extends BaseTitleActivity{

    
    /**
     * 订单流程listview
     * */
    private ListView listView;
    
    /**
     * 订单流程的listview中的动态流程
     * */
    private List<OrderGuide> data;

    /**
     * 订单流程的listView Adapter
     * */
    private OrderGuideListAdapter adapter;

    
    /**
     * 表示下哪种订单，有几种下订单方式就是对应几种type
     * */
    private int type;
    
    /**
     * 传入的律师id,定向委托使用
     * */
    private String lawyerId;


    /**
     * Content is placed through the base title activity's setContentLayout, then init does all
     * view setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_order_guide);
        // init must run after the layout is set, since its first step looks up the ListView by id
        // in that layout.
        init();
    }

    /**
     * Reads the extras, builds the step data, then configures header and footer by type. The order
     * matters: type must be parsed before loadData picks a branch, and data must exist before the
     * adapter is created, because the adapter is handed that list.
     */
    private void init() {
        listView = (ListView) findViewById(R.id.activity_order_guide_lv);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // With no extras at all, lawyerId stays null and type stays 0, which reaches the default
        // branch of the switch.
        if (bundle != null) {
            // When extras exist but lawyerId is absent it becomes an empty string, so the
            // directed-order listeners below forward "" rather than null.
            lawyerId=bundle.get("lawyerId")==null? "" : bundle.getString("lawyerId");
            // type is expected as a String extra holding digits: "3" gives 3, while a non-numeric
            // string makes Integer.parseInt throw NumberFormatException. An absent extra falls
            // back to 0.
            type=bundle.get("type")==null?0:Integer.parseInt(bundle.getString("type"));
        }
        // Fills data before the adapter is built; the branch it takes depends on the type just
        // parsed.
        loadData();
        //订单流程
        adapter = new OrderGuideListAdapter(this,data);

        //引导界面图片宽高的设置
        final int width= CommonUtil.getWidth(this);
        
        /****************各种listview的HeadView*****************/
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_order_guide_head_view, null);
        // Header views are looked up inside the inflated headView rather than the activity,
        // because that view is not yet attached to the window.
        TextView tv_content = (TextView) headView.findViewById(R.id.tv_content);
        LinearLayout ll_zx = (LinearLayout) headView.findViewById(R.id.ll_zx);
        TextView tv_title = (TextView) headView.findViewById(R.id.tv_title);
        ImageView image = (ImageView) headView.findViewById(R.id.order_guide_head_img);
        /***************各种listview的FooterView****************/
        View footView = LayoutInflater.from(this).inflate(R.layout.layout_order_guide_footer_view, null);
        //温馨提示 保证好律师网
        LinearLayout ll_tieshi = (LinearLayout) footView.findViewById(R.id.layout_order_guide_footer_view_ll_tieshi);
        // Like the other footer link, this is looked up in footView itself for the same reason.
        LinearLayout ll_baozhang = (LinearLayout) footView.findViewById(R.id.layout_order_guide_footer_view_ll_baozhang);
        Button bt_ok = (Button) findViewById(R.id.layout_order_guide_footer_view_bt_ok);
        //温馨提示 
        ll_tieshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Each footer link opens the same web activity with a different path under the
                // mobile base domain.
                Intent intent = new Intent(OrderGuideActivity.this, WebViewActivity.class);
                // The flag is static on WebViewActivity, so setting it here affects that class as
                // a whole, not just this one intent.
                WebViewActivity.isOne = true;
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/general/about_us/trade/index.html");
                intent.putExtra("titleType", "使用网页");
                // The title is passed as blank spaces rather than left out.
                intent.putExtra("title", "  ");
                startActivity(intent);
            }
        });
        //保证好律师网 
        ll_baozhang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Same launch as the link above, differing only in the page path.
                Intent intent = new Intent(OrderGuideActivity.this, WebViewActivity.class);
                WebViewActivity.isOne = true;
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/general/regulation/index.html");
                intent.putExtra("titleType", "使用网页");
                intent.putExtra("title", "  ");
                startActivity(intent);
            }
        }); 
        /******************根据type设置标题、头图和按钮****************/
        switch (type) {
        
        // Type 1, online consultation, is the only case with no order button and with the extra
        // ll_zx block and bold title.
        case 1:
            setTitleText("咨询指南");
            // Height keeps the 640-wide design image's aspect ratio with integer math: on a
            // 1080-pixel screen, 1080*452/640 = 762 (762.75 truncated). Multiplying first matters,
            // since width*(452/640) would be 0.
            image.setLayoutParams(new LinearLayout.LayoutParams(width, width*452/640));
            // The text is passed through Html.fromHtml so the <b> tag renders as bold instead of
            // showing literally.
            tv_content.setText(Html.fromHtml("<b>在线咨询：</b>指服务方对用户在好律师网发布在线咨询事项,自愿进行回复,解答问题,提供意见。"));
            ll_zx.setVisibility(View.VISIBLE);
            tv_title.getPaint().setFakeBoldText(true);
            image.setBackgroundResource(R.drawable.zxzx);
            // With no button, nothing else on this screen starts an order for type 1.
            bt_ok.setVisibility(View.GONE);
            // Header and footer are added before setAdapter; older ListView versions reject
            // headers added after an adapter is set.
            listView.addHeaderView(headView);
            listView.addFooterView(footView);
            break;
        case 2:
            setTitleText("电话咨询");
            // Same 679/640 ratio as types 3 to 5: a 1080-pixel width gives 1080*679/640 = 1145.
            image.setLayoutParams(new LinearLayout.LayoutParams(width, width*679/640));
            image.setBackgroundResource(R.drawable.bg_dianhuazixun);
            bt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    Intent intent = new Intent(OrderGuideActivity.this, PhoneConsultActivity.class);
                    startActivity(intent);
                    // finish removes the guide from the back stack, so Back from the order screen
                    // does not return here.
                    OrderGuideActivity.this.finish();
                }
            });
            listView.addHeaderView(headView);
            listView.addFooterView(footView);
            break;
        case 3:
            // Odd types from 3 to 13 are the directed variants; each forwards lawyerId to the same
            // activity its even-numbered partner opens.
            setTitleText("一键委托律师(定向委托)");
            image.setLayoutParams(new LinearLayout.LayoutParams(width, width*679/640));
            image.setBackgroundResource(R.drawable.bg_dianhuazixun_weituo);
            bt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    Intent intent = new Intent(OrderGuideActivity.this, PhoneConsultActivity.class);
                    // Forwards the lawyerId read in init, which is an empty string if the extra
                    // was missing.
                    intent.putExtra("lawyerId", lawyerId);
                    startActivity(intent);
                    OrderGuideActivity.this.finish();
                }
            });
            listView.addHeaderView(headView);
            listView.addFooterView(footView);
            break;
        case 4:
            setTitleText("合同文书定制");
            image.setLayoutParams(new LinearLayout.LayoutParams(width, width*679/640));
            image.setBackgroundResource(R.drawable.bg_wenshudingzhi);
            bt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    // Type 4 and type 5 both open ContractCustomizedActivity; only type 5 adds the
                    // lawyerId extra.
                    Intent intent = new Intent(OrderGuideActivity.this, ContractCustomizedActivity.class);
                    startActivity(intent);
                    OrderGuideActivity.this.finish();
                }
            });
            listView.addHeaderView(headView);
            listView.addFooterView(footView);
            break;
        case 5:
            setTitleText("合同文书定制(定向委托)");
            image.setLayoutParams(new LinearLayout.LayoutParams(width, width*679/640));
            image.setBackgroundResource(R.drawable.bg_wenshudingzhi_weituo);
            bt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    Intent intent = new Intent(OrderGuideActivity.this, ContractCustomizedActivity.class);
                    // lawyerId is read when the button is clicked, so it is the field's value
                    // after init, not a copy.
                    intent.putExtra("lawyerId", lawyerId);
                    startActivity(intent);
                    OrderGuideActivity.this.finish();
                }
            });
            listView.addHeaderView(headView);
            listView.addFooterView(footView);
            break;
        case 6:
            setTitleText("合同文书审核");
            // A taller ratio for the review guides: 1080*739/640 = 1247 (1247.06 truncated).
            image.setLayoutParams(new LinearLayout.LayoutParams(width, width*739/640));
            image.setBackgroundResource(R.drawable.bg_wenshushenhe);
            bt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    // Types 6 and 7 share ContractExamine as their target.
                    Intent intent = new Intent(OrderGuideActivity.this, ContractExamine.class);
                    startActivity(intent);
                    OrderGuideActivity.this.finish();
                }
            });
            listView.addHeaderView(headView);
            listView.addFooterView(footView);
            break;
        case 7:
            setTitleText("合同文书审核(定向委托)");
            image.setLayoutParams(new LinearLayout.LayoutParams(width, width*739/640));
            image.setBackgroundResource(R.drawable.bg_wenshushenhe_weituo);
            bt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    Intent intent = new Intent(OrderGuideActivity.this, ContractExamine.class);
                    intent.putExtra("lawyerId", lawyerId);
                    startActivity(intent);
                    OrderGuideActivity.this.finish();
                }
            });
            listView.addHeaderView(headView);
            listView.addFooterView(footView);
            break;
        case 8:
            setTitleText("个人常法服务");
            // The 708/640 ratio is shared by types 8 to 11: 1080*708/640 = 1194 (1194.75
            // truncated).
            image.setLayoutParams(new LinearLayout.LayoutParams(width, width*708/640));
            image.setBackgroundResource(R.drawable.bg_gerenchangfa);
            bt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    // Types 8 and 9 both lead to PersonChangfaActivity.
                    Intent intent = new Intent(OrderGuideActivity.this, PersonChangfaActivity.class);
                    startActivity(intent);
                    OrderGuideActivity.this.finish();
                }
            });
            listView.addHeaderView(headView);
            listView.addFooterView(footView);
            break;
        case 9:
            setTitleText("个人常法服务(定向委托)");
            image.setLayoutParams(new LinearLayout.LayoutParams(width, width*708/640));
            image.setBackgroundResource(R.drawable.bg_gerenchangfa_weituo);
            bt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    Intent intent = new Intent(OrderGuideActivity.this, PersonChangfaActivity.class);
                    intent.putExtra("lawyerId", lawyerId);
                    startActivity(intent);
                    OrderGuideActivity.this.finish();
                }
            });
            listView.addHeaderView(headView);
            listView.addFooterView(footView);
            break;
        case 10:
            setTitleText("企业全年服务");
            image.setLayoutParams(new LinearLayout.LayoutParams(width, width*708/640));
            image.setBackgroundResource(R.drawable.bg_qiyechangfa);
            bt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    // Types 10 and 11 both lead to EnterpriseChangfaActivity.
                    Intent intent = new Intent(OrderGuideActivity.this, EnterpriseChangfaActivity.class);
                    startActivity(intent);
                    OrderGuideActivity.this.finish();
                }
            });
            listView.addHeaderView(headView);
            listView.addFooterView(footView);
            break;
        case 11:
            setTitleText("电话咨询(定向委托)");
            image.setLayoutParams(new LinearLayout.LayoutParams(width, width*708/640));
            image.setBackgroundResource(R.drawable.bg_qiyechangfa_weituo);
            bt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    // Opens EnterpriseChangfaActivity with the lawyerId extra, like the other
                    // directed cases.
                    Intent intent = new Intent(OrderGuideActivity.this, EnterpriseChangfaActivity.class);
                    intent.putExtra("lawyerId", lawyerId);
                    startActivity(intent);
                    OrderGuideActivity.this.finish();
                }
            });
            listView.addHeaderView(headView);
            listView.addFooterView(footView);
            break;
        case 12:
            setTitleText("一键委托律师");
            // The tallest header ratio: 1080*850/640 = 1434 (1434.375 truncated).
            image.setLayoutParams(new LinearLayout.LayoutParams(width, width*850/640));
            image.setBackgroundResource(R.drawable.bg_zhuanxiang);
            bt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    // Types 12 and 13 both lead to SpecialServiceActivity.
                    Intent intent = new Intent(OrderGuideActivity.this, SpecialServiceActivity.class);
                    startActivity(intent);
                    OrderGuideActivity.this.finish();
                }
            });
            listView.addHeaderView(headView);
            listView.addFooterView(footView);
            break;
        case 13:
            setTitleText("企业全年服务(定向委托)");
            image.setLayoutParams(new LinearLayout.LayoutParams(width, width*850/640));
            image.setBackgroundResource(R.drawable.bg_zhuanxiang_weituo);
            bt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    Intent intent = new Intent(OrderGuideActivity.this, SpecialServiceActivity.class);
                    intent.putExtra("lawyerId", lawyerId);
                    startActivity(intent);
                    OrderGuideActivity.this.finish();
                }
            });
            listView.addHeaderView(headView);
            listView.addFooterView(footView);
            break;
        // Unknown types, including 0, get no title, header, footer or button listener; the list
        // then shows only the step rows loadData built.
        default:
            break;
        }

        // Set last, so the header and footer added in the switch are placed around the adapter's
        // rows.
        listView.setAdapter(adapter);

    }

    /**
     * 初始化动态数据
     */
    private void loadData() {
        // A new list on every call, so repeated calls replace the data rather than appending; the
        // adapter receives whichever list exists when it is created.
        data= new ArrayList<OrderGuide>();
        
        // These two icon ids are boxed once and reused in both branches below.
        Integer tianxiexinxi = R.drawable.icon_tianxiexinxi;
        Integer fuwuwanghuifu = R.drawable.icon_fuwuwanghuifu;
        // Type 1 gets three consultation steps. Every other type, including 0 from missing extras,
        // gets six bidding-order steps plus a tip entry, seven entries in all.
        if(1==type){
            OrderGuide order1 = new OrderGuide();
            order1.setTitle("1、客户填写咨询事项");
            order1.setContent("客户进入在线咨询引导页面，填写必要信息并发布，咨询即公开发送至好律师网“在线咨询”板块。");
            // The first step's icon is shared with the first step of the other branch.
            order1.setImg(tianxiexinxi);
            data.add(order1);
            OrderGuide order2 = new OrderGuide();
            order2.setTitle("2、律师回复");
            order2.setContent("律师将对客户的咨询进行回复，客户可向该律师继续追问。");
            // The only icon used by the consultation flow alone.
            order2.setImg(R.drawable.icon_xiangyingbaojia);
            data.add(order2);
            OrderGuide order3 = new OrderGuide();
            order3.setTitle("3、后续服务");
            order3.setContent("如客户认可律师的回复意见，并希望继续委托其提供有偿服务，客户可以点击该律师进入其详情页面对其进一步了解，并可通过“定向委托”方式向其发布需求订单。");
            // Consultation step 3 reuses the icon that the other branch gives to its step 2.
            order3.setImg(fuwuwanghuifu);
            data.add(order3);
        }else{
            // The else branch is shared by types 2 to 13, so directed and public order guides show
            // the same step text.
            OrderGuide order1 = new OrderGuide();
            order1.setTitle("1、客户填写需求信息并发布");
            order1.setContent("客户进入下单引导页面，按要求填写信息，确认无误后提交；客户需求即发送至好律师平台注册的各律师。");
            order1.setImg(tianxiexinxi);
            data.add(order1);
            OrderGuide order2 = new OrderGuide();
            order2.setTitle("2、律师竞标报价");
            order2.setContent("各律师将综合考虑是否竞标，如竞标则须一并提出初步意见及报价。在客户发布需求后20日（“竞标期限”）内，各律师均可竞标。如期限届满无任何律师竞标，则客户需求订单流标。");
            order2.setImg(fuwuwanghuifu);
            data.add(order2);
            OrderGuide order3 = new OrderGuide();
            order3.setTitle("3、客户选定律师并付款");
            order3.setContent("每当有律师竞标时，好律师平台将及时通过“站内信”、手机短信或电子邮件通知客户。客户可以随时在“订单详情”中查看竞标律师的个人信息及其报价。客户可以在竞标期限届满后10日内，或在首位律师竞标后的任何更短时间内，选定一名律师并完成付款。如客户在上述期限内没有完成付款，则客户发布的需求订单将流标。为保障客户的权益，客户付款会先支付至好律师平台托管，而非直接支付给律师。");
            // Steps 3 to 6 all reuse the same icon.
            order3.setImg(R.drawable.icon_houxufuwu);
            data.add(order3);
            OrderGuide order4 = new OrderGuide();
            order4.setTitle("4、律师提交工作成果");
            order4.setContent("客户付款至好律师平台后，律师将按照需求订单的要求及与客户的约定，提供法律服务。律师完成服务后，会将订单状态变更为“服务完成，尚待确认”；此后10日内（“确认期”），客户如对服务有任何疑问或意见，均可与律师进行沟通，律师有义务按照客户的合理要求对服务进行调整、补充或完善，并于确认期内完成。");
            order4.setImg(R.drawable.icon_houxufuwu);
            data.add(order4);
            OrderGuide order5 = new OrderGuide();
            order5.setTitle("5、客户确认");
            order5.setContent("确认期内，客户可随时在“订单详情”中对该订单服务进行确认及评价。确认服务表示律师已按约定完成其服务，客户支付的款项将从好律师网平台划转给律师。确认期届满，客户未主动确认、评价，亦未申请退款的，系统将默认对该订单服务予以确认及好评，并由好律师网平台向律师划转服务费用。");
            order5.setImg(R.drawable.icon_houxufuwu);
            data.add(order5);
            OrderGuide order6 = new OrderGuide();
            order6.setTitle("6、服务保障");
            order6.setContent("如客户对律师提供的服务成果不满，可在“个人中心”中“申请退款”。律师应在10日内（“处理期”）对退款申请予以同意或提出退款协商，期限届满律师未做处理的，系统将默认律师同意退款，并由好律师网平台向客户划转退款。律师提出退款协商的，双方可直接沟通，客户可以根据协商结果修改或撤销退款申请；协商无法达成一致的，可以直接通过诉讼、仲裁、监管部门举报等司法行政方式解决争议，双方也可以在订单中“申请平台调处”，由好律师平台介入争议处理。");
            order6.setImg(R.drawable.icon_houxufuwu);
            data.add(order6);
            // The tip is the last row; unlike the six numbered steps, it never gets a setImg call.
            OrderGuide order7 = new OrderGuide();
            order7.setTitle("提示 :");
            order7.setContent("如果客户拟向某一位特定律师下单，则可以在该律师个人页面中通过“定向委托”方式下单。“定向委托”的订单仅会发送给该律师，而不会公开发布。");
            // Added last, so it appears just above the footer view in the list.
            data.add(order7);
        }

    }
   

}
