/*
 * Shows refund-related details of an order. getlist fills the chosen-lawyer block and the chat
 * target from the first list entry, and setnoservicelawyers fills or hides the list of other
 * lawyers. getordermoney stores the order number and amount. The three action buttons pass these
 * on when they open the cancel popup, the refund screen or the platform request screen, so
 * getordermoney should run before those buttons are used. The section headers and the see-more
 * link toggle visibility or line count based on click parity.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.xin.BackMoneyquest1;
import cn.welnotor.android.adapter.DeleteOrderLawyerInfoAdapter;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.xin.ServiceLawyers;
import cn.welnotor.android.util.ImageUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;

import java.util.List;

public class BackPayCall extends LinearLayout {

    private Context mcontext;
    private View rootview;
    private LayoutInflater inflater;
    private Button cxtkrequest;
    private Button sqtkrequest;
    private TextView dongtaitext;
    private RelativeLayout backservicingrelativelayout;
    private RelativeLayout notservcingrelativelayout;
    private Button sqptdc;
    private HomeListView mhomelistview;
    private CheckBox dingdandongtaicheckbox;
    private TextView tv_prompt;
    private CheckBox weixuanzhonglvshicheck;
    private ImageView xuanzhonglvimg;
    private TextView lawyername;
    private TextView tv_lawyeroffernum;
    private TextView xuanzhonglvmessage;
    private LinearLayout serviceorder;
    private DeleteOrderLawyerInfoAdapter adapter;
    private List<ServiceLawyers> notserviceLawyers;
    private List<ServiceLawyers> serviceLawyers;
    private String orderno;
    private RequestPlatform requestpop;
    private TextView tv_seemore;
    private ImageView iv_comm;
    /**
     * This is the amount sent to BackMoneyquest1 as the "paymoney" extra.
     */
    private int money;

    public BackPayCall(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BackPayCall(Context context) {
        super(context);
        init(context);

    }

    public BackPayCall(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        mcontext = context;
        inflater = LayoutInflater.from(context);
        rootview = inflater.inflate(R.layout.activity_order_backpay, this);
        cxtkrequest = (Button) rootview.findViewById(R.id.cxtkrequest);
        iv_comm = (ImageView) rootview.findViewById(R.id.iv_comm);
        sqtkrequest = (Button) rootview.findViewById(R.id.sqtkrequest);
        dongtaitext = (TextView) rootview.findViewById(R.id.dongtaitext);
        tv_seemore = (TextView) rootview.findViewById(R.id.tv_seemore);
        backservicingrelativelayout = (RelativeLayout) rootview.findViewById(R.id.backservicingrelativelayout);
        notservcingrelativelayout = (RelativeLayout) rootview.findViewById(R.id.notservcingrelativelayout);
        sqptdc = (Button) rootview.findViewById(R.id.sqptdc);
        mhomelistview = (HomeListView) rootview.findViewById(R.id.outlawyerlist);
        dingdandongtaicheckbox = (CheckBox) rootview.findViewById(R.id.dingdandongtaicheckbox);
        tv_prompt = (TextView) rootview.findViewById(R.id.tv_prompt);

        xuanzhonglvimg = (ImageView) rootview.findViewById(R.id.xuanzhonglvimg);
        lawyername = (TextView) rootview.findViewById(R.id.lawyername);
        tv_lawyeroffernum = (TextView) rootview.findViewById(R.id.tv_lawyeroffernum);
        xuanzhonglvmessage = (TextView) rootview.findViewById(R.id.xuanzhonglvmessage);
        weixuanzhonglvshicheck = (CheckBox) rootview.findViewById(R.id.weixuanzhonglvshicheck);

        serviceorder = (LinearLayout) rootview.findViewById(R.id.xuanzhonglinear);
        cxtkrequest.setOnClickListener(onclick);
        sqtkrequest.setOnClickListener(onclick);
        sqptdc.setOnClickListener(onclick);
        tv_seemore.setOnClickListener(itemsOnClick);
        // At this point the message view holds only the layout's text, so getlist repeats this
        // check after setting the real text.
        if (xuanzhonglvmessage.length() > 50) {
            tv_seemore.setVisibility(View.VISIBLE);
        } else {
            tv_seemore.setVisibility(View.GONE);
        }
        initdata();
    }

    //显示选中律师的信息
    public void getlist(List<ServiceLawyers> lawyers) {
        // A null list leaves the view unchanged. A non-null list must have at least one entry,
        // because index 0 is read directly.
        serviceLawyers = lawyers;
        if (serviceLawyers != null) {
            lawyername.setText(lawyers.get(0).getLawyerName());
            xuanzhonglvmessage.setText(lawyers.get(0).getLawyerOpinion());
            // Integer division drops the remainder, so a cost of 12345 is shown as "123".
            tv_lawyeroffernum.setText(lawyers.get(0).getLawyerCost() / 100 + "");
            // The see-more link appears only when the opinion is longer than 50 characters.
            tv_seemore.setVisibility(xuanzhonglvmessage.length() > 50 ? View.VISIBLE : View.GONE);
            // An empty picture path is replaced by "" before it is merged with the static domain.
            // The image options are built from R.drawable.moren_touxiang.
            ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, !TextUtils.isEmpty(lawyers.get(0).getLawyerPic()) ? lawyers.get(0).getLawyerPic() : ""), xuanzhonglvimg, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
        }
    }

    //初始化数据
    private void initdata() {
        // Both checkboxes only display a state; taps on them are ignored.
        dingdandongtaicheckbox.setClickable(false);
        weixuanzhonglvshicheck.setClickable(false);
        tv_prompt.setVisibility(View.GONE);
        backservicingrelativelayout.setOnClickListener(new OnClickListener() {
            // The counter starts at 1. The first click makes it 2 (even), which hides serviceorder
            // and sets the label to "展开". The next click makes it 3, which shows the block again
            // with "收起".
            int clickCount = 1;

            @Override
            public void onClick(View v) {
                clickCount++;
                if (clickCount % 2 == 0) {
                    serviceorder.setVisibility(View.GONE);
                    dongtaitext.setText("展开");
                } else {
                    serviceorder.setVisibility(View.VISIBLE);
                    dongtaitext.setText("收起");
                }
            }
        });
        notservcingrelativelayout.setOnClickListener(new OnClickListener() {
            // This follows the same parity rule, so the first click hides the lawyer list and the
            // second shows it.
            int clickCount = 1;

            @Override
            public void onClick(View v) {
                clickCount++;
                if (clickCount % 2 == 0) {
                    mhomelistview.setVisibility(View.GONE);
                } else {
                    mhomelistview.setVisibility(View.VISIBLE);
                }
            }
        });
        iv_comm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the list passed to getlist(); does nothing while that list is missing or empty.
                if (serviceLawyers == null || serviceLawyers.isEmpty()) {
                    return;
                }
                // The lawyer id is turned into a string to serve as the chat target id, and the
                // lawyer's name is used as the title.
                RongIM.getInstance().startPrivateChat(getContext(), serviceLawyers.get(0).getLawyerId() + "", serviceLawyers.get(0).getLawyerName());
            }
        });
    }

    //提交请求
    View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Clicks from views with other ids fall through and do nothing.
            switch (v.getId()) {
                case R.id.cxtkrequest:
                    // The popup receives this same listener and the stored order number, and it is
                    // centred over rootview.
                    CXOrderRequestPop cxorder = new CXOrderRequestPop(mcontext, onclick, orderno);
                    cxorder.showAtLocation(rootview, Gravity.CENTER, 0, 0);
                    break;
                case R.id.sqtkrequest:
                    Intent intent = new Intent(mcontext, BackMoneyquest1.class);
                    // Both extras are added only when an order number is stored. Otherwise the
                    // refund screen starts with neither.
                    if (!TextUtils.isEmpty(orderno)) {
                        intent.putExtra("orderNo", orderno);
                        intent.putExtra("paymoney", money);
                    }
                    mcontext.startActivity(intent);
                    break;
                case R.id.sqptdc:
                    Intent request = new Intent(mcontext, RequestPlatform.class);
                    // Unlike the refund case, orderNo is put here even when it is null or empty.
                    request.putExtra("orderNo", orderno);
                    mcontext.startActivity(request);
                    break;
            }
        }


    };
    //点击事件
    View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // The count starts at 0, so the first tap gives 1 (odd) and expands the message to 5
        // lines. The second tap gives 2 and shrinks it back to 2 lines.
        int clickCount = 0;

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_seemore:
                    clickCount++;
                    if (clickCount % 2 == 0) {
                        xuanzhonglvmessage.setMaxLines(2);
                    } else
                        xuanzhonglvmessage.setMaxLines(5);
                    break;
            }

        }

    };

    /**
     * This only stores the values. They are read later, when the action buttons are clicked.
     */
    public void getordermoney(String orderNo, int money) {
        orderno = orderNo;
        this.money = money;
    }

    //设置未选中的律师列表
    public void setnoservicelawyers(List<ServiceLawyers> list2) {
        // Each non-null list gets a new adapter. A null or empty list hides the header, and
        // nothing here shows it again.
        notserviceLawyers = list2;
        if (notserviceLawyers != null) {
            adapter = new DeleteOrderLawyerInfoAdapter(mcontext, notserviceLawyers);
            mhomelistview.setAdapter(adapter);
        }
        if (notserviceLawyers == null || notserviceLawyers.size() <= 0) {
            notservcingrelativelayout.setVisibility(GONE);
        }
    }


}
