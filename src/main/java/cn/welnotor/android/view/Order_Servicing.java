/*
 * Compound LinearLayout showing an order in service. It has a card for the chosen lawyer and a
 * collapsible list of lawyers who were not chosen. Only the constructor taking a lawyer list fills
 * the card, from the list's first element, and attaches the two expand/collapse listeners. The XML
 * constructors leave the list null, so they skip both. setnoservicelawyers can be called at any
 * time after construction, because init has already found the list view it feeds.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.adapter.DeleteOrderLawyerInfoAdapter;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.xin.ServiceLawyers;

import java.util.List;

public class Order_Servicing extends LinearLayout
{

    /**
     * Only element 0 is ever read; set solely by the list constructor before init runs, which is
     * why init can test it.
     */
    private List<ServiceLawyers>            serviceLawyers;
    private List<ServiceLawyers>            notserviceLawyers;
    private String                          orderno;
    private LayoutInflater                  inflater;
    private Context                         mcontext;
    // 服务订单布局
    private View                            rootview;
    // 未选择律师布局
    private HomeListView                    mhomelistview;
    private CheckBox                        dingdandongtaicheckbox;
    private RelativeLayout                  notserverrelativelayout;
    // 待服务的改变文本
    private TextView                        weizhankaishouqi;
    // 待服务收起 按钮
    private TextView                        dongtaitext;
    private ImageView                       xuanzhonglvimg;
    private TextView                        lawyername;
    private TextView                        tv_lawyeroffernum;
    private TextView                        xuanzhonglvmessage;
    private CheckBox                        weixuanzhonglvshicheck;
    private LinearLayout                    serviceorder;
    private DeleteOrderLawyerInfoAdapter    adapter;
    View.OnClickListener itemsOnClick = new OnClickListener() {

                                                  @Override
                                                  public void onClick(View v) {

                                                  }
                                              };

    public Order_Servicing(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public Order_Servicing(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Order_Servicing(Context context, List<ServiceLawyers> serviceLawyers) {
        super(context);
        this.serviceLawyers = serviceLawyers;
        init(context);
    }

    public void init(Context context)
    {
        this.mcontext = context;

        inflater = LayoutInflater.from(context);

        rootview = inflater.inflate(R.layout.activity_ordercervicing, this);
        mhomelistview = (HomeListView) rootview.findViewById(R.id.outlawyerlist);
        dingdandongtaicheckbox = (CheckBox) rootview.findViewById(R.id.dingdandongtaicheckbox);
        notserverrelativelayout = (RelativeLayout) rootview.findViewById(R.id.notserverrelativelayout);
        weizhankaishouqi = (TextView) rootview.findViewById(R.id.weizhankaishouqi);

        dongtaitext = (TextView) rootview.findViewById(R.id.dongtaitext);

        xuanzhonglvimg = (ImageView) rootview.findViewById(R.id.xuanzhonglvimg);
        lawyername = (TextView) rootview.findViewById(R.id.lawyername);
        tv_lawyeroffernum = (TextView) rootview.findViewById(R.id.tv_lawyeroffernum);
        xuanzhonglvmessage = (TextView) rootview.findViewById(R.id.xuanzhonglvmessage);
        weixuanzhonglvshicheck = (CheckBox) rootview.findViewById(R.id.weixuanzhonglvshicheck);

        serviceorder = (LinearLayout) rootview.findViewById(R.id.xuanzhonglinear);

        // A non-null list must hold at least one element, since index 0 is read without a size
        // check.
        if (serviceLawyers != null)
        {
            // Glide ties the request to this view; the URL joins the static domain with the
            // lawyer's picture path, and the default avatar shows until the image loads.
            GlideApp.with(this)
                    .load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, serviceLawyers.get(0).getLawyerPic()))
                    .placeholder(R.drawable.moren_touxiang)
                    .into(xuanzhonglvimg);
            lawyername.setText(serviceLawyers.get(0).getLawyerName());

            xuanzhonglvmessage.setText(serviceLawyers.get(0).getLawyerOpinion());
            // Appending "" turns the number into a String so the CharSequence overload of setText
            // is used; TextView's setText(int) would treat an int as a string resource id.
            tv_lawyeroffernum.setText(serviceLawyers.get(0).getLawyerCost()/100 + "");
            // Called only inside the null check, so views built from XML never get these toggle
            // listeners.
            initdata();
        }

    }

    private void initdata()
    {

        // A checked box means collapsed: the chosen-lawyer section is hidden and the label reads
        // 展开. Unchecking shows the section and switches the label to 收起.
        dingdandongtaicheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true)
                {
                    serviceorder.setVisibility(View.GONE);

                    dongtaitext.setText("展开");
                } else
                {

                    serviceorder.setVisibility(View.VISIBLE);
                    dongtaitext.setText("收起");
                }

            }

        });

        // Same pattern for the unchosen-lawyer list: checked hides the list, unchecked shows it,
        // and weizhankaishouqi carries the matching label.
        weixuanzhonglvshicheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true)
                {
                    mhomelistview.setVisibility(View.GONE);
                    weizhankaishouqi.setText("展开");
                } else
                {
                    mhomelistview.setVisibility(View.VISIBLE);
                    weizhankaishouqi.setText("收起");
                }
            }

        });
    }

    /**
     * Records only the order number and changes nothing on screen.
     */
    public void setservicelawyers(String orderno)
    {
        this.orderno = orderno;

    }

    /**
     * Each call builds a new adapter over the given list. For a list of 3 lawyers, the adapter
     * gets all 3 and the section is made visible. For null, the previous adapter stays attached
     * but the section is hidden. For an empty list, an empty adapter is attached and the section
     * is hidden too.
     */
    public void setnoservicelawyers(List<ServiceLawyers> noservicelawyers)
    {
        this.notserviceLawyers = noservicelawyers;
        if (notserviceLawyers != null)
        {
            adapter = new DeleteOrderLawyerInfoAdapter(mcontext, noservicelawyers);
            mhomelistview.setAdapter(adapter);
        }
        if (noservicelawyers == null || noservicelawyers.size() <= 0)
        {
            notserverrelativelayout.setVisibility(View.GONE);
        } else
        {
            notserverrelativelayout.setVisibility(View.VISIBLE);
        }

    }

}
