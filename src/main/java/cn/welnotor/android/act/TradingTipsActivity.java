/*
 * Shows a fixed set of trading tips, each a question title with an answer text, as a scrolling
 * list under the title bar. onCreate sets the content layout and then runs init. init fills the
 * tip list through loadData, binds it to the ListView through TradingTipsListAdapter, and appends
 * a placeholder footer row. All tips are written into this class and nothing changes after the
 * screen is built, so the rows shown are the nineteen entries loadData adds, in the order it adds
 * them.
 */
package cn.welnotor.android.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.TradingTipsListAdapter;
import cn.welnotor.android.entity.TradTip;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易小贴士主界面
 *
 */
public class TradingTipsActivity extends BaseTitleActivity {

    /**
     * List view looked up in init after the content layout is set; it is null until init runs.
     */
    private ListView lv;
    /**
     * Adapter built over the same list object that data refers to, so it renders what that list
     * holds when the list view asks for rows.
     */
    private TradingTipsListAdapter adapter;
    /**
     * Tip list filled by loadData; its element order is the row order on screen.
     */
    private List<TradTip> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content layout must be in place before init, because init looks up the list view by
        // id and would get null without it.
        setContentLayout(R.layout.activity_trading_tips);
        init();
    }

    private void init() {
        setTitleText("交易小贴士");
        // loadData has to run before the adapter is built; otherwise data would still be null when
        // it is handed to the adapter.
        loadData();
        lv = (ListView) findViewById(R.id.activity_trading_tips_lv);
        adapter = new TradingTipsListAdapter(this, data);
        lv.setAdapter(adapter);
        // Placeholder view inflated without a parent and added below the last tip as a footer row;
        // it is not an element of data, so the custom adapter's own count of nineteen does not
        // include it.
        View mView = LayoutInflater.from(this).inflate(R.layout.layout_zhanwei, null);
        lv.addFooterView(mView);
    }

    /**
     * Builds a new list on each call and appends the tips one at a time, each TradTip getting a
     * title and a content string. Long answers are split across concatenated literals, so the
     * joined text is what the row shows. Calling this again after init would point data at a new
     * list that the adapter does not hold.
     */
    private void loadData() {
        data = new ArrayList<TradTip>();
        // Positions follow add order, so t1 becomes row 0 and t19 becomes row 18.
        TradTip t1 = new TradTip();
        t1.setTitle("通过好律师平台我可以得到哪些服务？");
        t1.setContent("您可以通过好律师平台下载合同文书范本，还可以委托服务方提供："
                + "合同文书定制、合同文书审核、电话咨询、企业全年服务、一键委托律师服务等有偿服务。"
                + "其中，一键委托律师服务的内容可以包含各类服务。此外，您还可以进行在线咨询。");
        data.add(t1);
        TradTip t2 = new TradTip();
        t2.setTitle("服务方都是专业法律人士吗？");
        t2.setContent("在好律师平台注册的服务方主要包括："
                + "律师、仲裁员、法学教授、法学讲师、公证员及其他法律财务税务专业人士，以及律师事务所、会计师事务所及其他专业咨询服务机构。"
                + "服务方注册时均已由好律师平台进行了真实身份的审核，您可安心交易。");
        data.add(t2);
        TradTip t3 = new TradTip();
        t3.setTitle("如何公开发布需求？");
        t3.setContent("您可通过首页的交易入口或相关板块交易入口进入下单引导页面。"
                + "按照页面的提示，填写相关信息并提交，即可将需求发布给好律师平台的众多注册服务方。"
                + "每当有服务方响应时，我们都将及时通知您。");
        data.add(t3);

        TradTip t4 = new TradTip();
        t4.setTitle("如何向特定服务方发布需求？");
        t4.setContent("如您希望向某位特定服务方发布需求，"
                + "可在该服务方的黄页或名片中点击“定向委托”，再选择服务类型，进入下单引导页面。"
                + "填写相关信息并提交后，您的需求即发布给该特定服务方，其他服务方将看不到您的需求。");
        data.add(t4);

        TradTip t5 = new TradTip();
        t5.setTitle("各项服务的价格是多少？");
        t5.setContent("合同文书范本下载标有明确的价格；在线咨询为服务。其他类型的服务，"
                + "由于服务内容、服务时间等千差万别，难以制定统一价格标准；对此，好律师平台采取了由用户发布需求，"
                + "由抢单服务方提出各自的报价，由用户最终选定服务方的价格形成机制。");
        data.add(t5);

        TradTip t6 = new TradTip();
        t6.setTitle("我需要选择价格区间吗？如何选择？");
        t6.setContent("您在下单时需要选择价格区间。建议您综合考虑服务内容及紧急程度，理性客观选择价格区间。"
                + "该区间将供服务方参考，但服务方报价不受上述区间的限制。");
        data.add(t6);

        TradTip t7 = new TradTip();
        t7.setTitle("我可以和服务方协商价格吗？");
        t7.setContent("您可以主动与各个抢单服务方联系，具体介绍您的需求，协商价格。"
                + "服务方可以修改报价。");
        data.add(t7);

        TradTip t8 = new TradTip();
        t8.setTitle("必须先付款，后服务吗？");
        t8.setContent("根据交易流程，您选定服务方后，须首先完成付款程序。为充分保障您的权益，"
                + "加强您对服务的监督权，您的款项会先由好律师平台托管，"
                + "待您对服务予以确认后，好律师平台向服务方划转服务费用。");
        data.add(t8);

        TradTip t9 = new TradTip();
        t9.setTitle("如何选定服务方并付款？");
        t9.setContent("您可在“我的订单”中查看每个响应服务方的具体信息及其报价。"
                + "您选中服务方并将价款支付至好律师平台托管后，服务方即开始提供法律服务。"
                + "您可通过《平台规则——服务详情》了解更多信息。");
        data.add(t9);

        // Tips t10 and t11 belong together: t10 says staged payment exists, and t11 walks through
        // how each stage is paid into escrow and released, so they are added back to back to keep
        // that order on screen.
        TradTip t10 = new TradTip();
        t10.setTitle("可以分期付款吗？");
        t10.setContent("对于企业全年服务、一键委托律师服务，由于可能涉及的服务费用较高、期限较长，"
                + "为充分保障用户权益，强化用户对服务全过程的监督权，好律师平台创造性的设立了分期付款功能，"
                + "即服务方报价时既报总价款，也报首付款。您也可以主动要求服务方采取分期付款的报价方式。");
        data.add(t10);

        TradTip t11 = new TradTip();
        t11.setTitle("如何分期付款？");
        t11.setContent("您选定服务方后，只需先将首付款支付至好律师平台托管。"
                + "服务方完成第一阶段服务的，经您对该阶段服务确认后，"
                + "好律师平台才向服务方划转首笔服务费。"
                + "服务方与您协商后申请第二阶段付款时，您应将第二阶段费用支付至好律师平台托管，支付后，"
                + "服务方继续提供服务。"
                + "服务方完成第二阶段服务的，经您对该阶段确认后，"
                + "好律师平台再向服务方划转第二阶段服务费用，以此类推。"
                + "通过分期付款的方式，您在服务的整个过程内，均可以对服务进行监督，"
                + "使您的权益得到最为充分的保障。");
        data.add(t11);

        TradTip t12 = new TradTip();
        t12.setTitle("如何查看订单信息？");
        t12.setContent("您可以进入 “我的订单”，"
                + "查看订单详情。订单详情包括基本信息、"
                + "服务方信息、价格信息、需求信息等及相关操作按钮。");
        data.add(t12);

        // The confirmation periods in this answer, seven days and forty-eight hours for phone
        // consultations, are plain text inside the string rather than values read from anywhere in
        // this class, so changing them means editing the literals here.
        TradTip t13 = new TradTip();
        t13.setTitle("我需要对服务进行确认吗？如何进行操作？");
        t13.setContent("服务方提供服务成果后，"
                + "订单状态将变更为“服务已完成，尚待确认”"
                + "（对于分期付款的，"
                + "订单状态将变更为“当期服务已完成，尚待确认”）。"
                + "您应当在前述订单状态起7日内（对于电话咨询的，"
                + "应当在48小时内）"
                + "（即“确认期”），"
                + "在“订单详情”中进行确认服务及评价的操作；确认期届满，"
                + "用户未主动对服务确认亦未申请退款的，系统将默认对该订单服务予以确认及好评。"
                + "您的确认和评价将对服务方起到监督或激励作用。"
                + "在您对服务确认后，"
                + "好律师平台将向服务方划转服务费用。"
                + "您可通过《平台规则——服务详情》了解更多信息。");
        data.add(t13);

        TradTip t14 = new TradTip();
        t14.setTitle("通过好律师平台进行交易，用户可获得什么保障？");
        t14.setContent("通过好律师平台进行交易，"
                + "服务方出现违规的，"
                + "用户可获得：全额或部分退款、"
                + "降低服务价格、"
                + "获得附加服务等形式的保障；"
                + "对于加入“特别保障”计划的服务方，"
                + "用户还可获得“服务费双倍返还”、"
                + "“用户权益优先”等特别保障。"
                + "如您将费用支付转移至本平台以外进行，"
                + "则无法获得本平台的相关保障或救济。"
                + "您可通过《平台规则——服务规范通则》了解详情。");
        data.add(t14);

        TradTip t15 = new TradTip();
        t15.setTitle("服务不满意，如何获得保障？");
        t15.setContent("如果您对服务方提供的服务不满，"
                + "您可与服务方直接协商，通过降低服务价格、"
                + "提供附加服务或退款等方式维护您的权益。"
                + "您要求退款的，可在“订单详情”中进行“申请退款”操作。"
                + "服务方“同意退款”的，"
                + "好律师平台将向您进行退款。"
                + "服务方在规定期限内未对退款申请进行处理的，"
                + "将视为其同意退款。");
        data.add(t15);

        TradTip t16 = new TradTip();
        t16.setTitle("退款争议如何解决？好律师平台是否介入争议并进行调处？");
        t16.setContent("服务方拒绝退款的，双方可就退款争议继续协商，"
                + "或通过司法行政等方式解决争议。"
                + "对于合同文书定制、合同文书审核、电话咨询三类服务的退款争议，"
                + "您也可以在“订单详情”中选择“申请平台调处”，"
                + "由好律师平台介入争议并进行调处。"
                + "在退款争议解决前，"
                + "好律师平台将对争议款项暂时托管，"
                + "并根据争议解决结果划转款项。"
                + "您可以通过《平台规则——争议处理》了解详情。");
        data.add(t16);

        TradTip t17 = new TradTip();
        t17.setTitle("是否会与服务方在线签署服务协议？");
        t17.setContent("对于企业全年服务，"
                + "在您完成首次付款后，"
                + "即可在订单详情中查看电子版"
                + "、《企业常年法律顾问服务协议》。该电子协议具有法律效力。");
        data.add(t17);

        TradTip t18 = new TradTip();
        t18.setTitle("如何索取纸质服务协议？");
        t18.setContent("您可以自行决定是否需要纸质服务协议，"
                + "并与服务方直接协商确定签署和寄送事宜。"
                + "对于一键委托律师服务，"
                + "如涉及服务金额较大、期限较长，"
                + "为明确约定双方权利义务，"
                + "避免发生争议，"
                + "建议双方签署书面的《服务协议》。");
        data.add(t18);

        // Last tip added; after this step the list holds nineteen entries.
        TradTip t19 = new TradTip();
        t19.setTitle("如何索取发票？");
        t19.setContent("如您需要就所支付的款项开具发票，"
                + "请您直接与服务方就发票开具及寄送事宜进行联系；"
                + "服务方有义务按照您支付的金额依法开具发票。");
        data.add(t19);
    }
}
