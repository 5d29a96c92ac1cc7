/*
 * Compound LinearLayout showing a completed order. It has a card for the chosen lawyer, a
 * collapsible list of lawyers not chosen, a confirm-service button and an online-chat icon. Every
 * constructor runs init, which inflates the layout and calls initdata to wire the two header rows
 * as expand/collapse toggles and the confirm button as a QueRenService popup for orderno. The
 * card, the detail link and the chat target stay empty until getchoicelawyerinfo supplies them.
 * setnoservicelawyers fills the list, and hidebtn can hide the confirm button. orderno must be set
 * through setorderno or setservicelawyers before the confirm button is clicked, because the popup
 * reads it at click time.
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
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.adapter.DeleteOrderLawyerInfoAdapter;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.xin.ServiceLawyers;
import cn.welnotor.android.util.ImageUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;

import java.util.List;

public class Order_complet extends LinearLayout
{
    private List<ServiceLawyers>            serviceLawyers;
    private List<ServiceLawyers>            notserviceLawyers;
    private String                          orderno;
    private LayoutInflater                  inflater;
    private Context                         mcontext;
    // 已完成的订单布局
    private View                            rootview;
    // 待服务的状况
    private HomeListView                    mhomelistview;
    private CheckBox                        dingdandongtaicheckbox;
    // 服务中的显示
    RelativeLayout                          notserverrelativelayout;
    RelativeLayout                          serveringrelativelayout;
    // 待服务的改变文本
    private TextView                        weizhankaishouqi;
    // 待服务收起 按钮
    private TextView                        dongtaitext;
    // 确认服务
    private Button                          querenfuwu;
    private TextView                        lawyername;
    private TextView                        lawyercoust;
    private TextView                        option;
    private ImageView                       lawyerheadimg;
    // 在线聊天
    private ImageView                       iv_comm;
    /**
     * Cached copies of the last card data, written only when getchoicelawyerinfo receives a
     * non-empty headimg.
     */
    private String                          imgurl;
    private String                          content;
    private String                          name;
    private int                             money;

    private CheckBox                        weixuanzhonglvshicheck;
    private TextView                        tv_prompt;
    private LinearLayout                    serviceorder;

    private DeleteOrderLawyerInfoAdapter    adapter;
    /**
     * Shared listener: tv_seemore uses it, and it is also handed to QueRenService. Ids other than
     * tv_seemore match no case and do nothing.
     */
    View.OnClickListener itemsOnClick = new OnClickListener() {
        // Parity of the click count sets the line limit: click 1 gives 1 (odd) and shows 5 lines,
        // click 2 gives 2 (even) and goes back to 2 lines, and so on.
        private int clickCount = 0;

        @Override
        public void onClick(View v) {

            switch (v.getId())
            {
            case R.id.tv_seemore:
                ++clickCount;
                if (clickCount % 2 == 0)
                {
                    option.setMaxLines(2);
                } else
                {
                    option.setMaxLines(5);
                }

                break;
            }
        }
    };
    private TextView    tv_seemore;

    public Order_complet(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public Order_complet(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Order_complet(Context context, List<ServiceLawyers> serviceLawyers) {
        super(context);
        this.serviceLawyers = serviceLawyers;
        init(context);
    }

    public void init(Context context)
    {
        this.mcontext = context;

        inflater = LayoutInflater.from(context);

        rootview = inflater.inflate(R.layout.tuikuanshenqingzhong, this);
        iv_comm = (ImageView) rootview.findViewById(R.id.iv_comm);
        mhomelistview = (HomeListView) rootview.findViewById(R.id.outlawyerlist);
        dingdandongtaicheckbox = (CheckBox) rootview.findViewById(R.id.dingdandongtaicheckbox);
        notserverrelativelayout = (RelativeLayout) rootview.findViewById(R.id.notserverrelativelayout);

        weixuanzhonglvshicheck = (CheckBox) rootview.findViewById(R.id.weixuanzhonglvshicheck);
        tv_prompt = (TextView) rootview.findViewById(R.id.tv_prompt);
        serviceorder = (LinearLayout) rootview.findViewById(R.id.xuanzhonglinear);
        tv_seemore = (TextView) rootview.findViewById(R.id.tv_seemore);
        weizhankaishouqi = (TextView) rootview.findViewById(R.id.weizhankaishouqi);
        serveringrelativelayout = (RelativeLayout) rootview.findViewById(R.id.serveringrelativelayout);
        dongtaitext = (TextView) rootview.findViewById(R.id.dongtaitext);
        querenfuwu = (Button) rootview.findViewById(R.id.querenfuwu);
        lawyername = (TextView) rootview.findViewById(R.id.lawyername);
        lawyercoust = (TextView) rootview.findViewById(R.id.tv_lawyeroffernum);
        option = (TextView) rootview.findViewById(R.id.lawyeroption);
        lawyerheadimg = (ImageView) rootview.findViewById(R.id.lawyerheadimg);

        // This measures the text from the inflated layout while init runs, before
        // getchoicelawyerinfo sets the real opinion; getchoicelawyerinfo measures again to
        // decide whether tv_seemore shows.
        if (option.length() > 50)
        {
            tv_seemore.setVisibility(VISIBLE);
        } else
        {
            tv_seemore.setVisibility(GONE);
        }
        tv_seemore.setOnClickListener(itemsOnClick);

        initdata();
    }

    private void initdata()
    {
        // The checkboxes only display state. Taps go to the surrounding rows, whose handlers set
        // the check, so the box and its section cannot disagree.
        dingdandongtaicheckbox.setClickable(false);
        weixuanzhonglvshicheck.setClickable(false);
        tv_prompt.setVisibility(View.GONE);

        serveringrelativelayout.setOnClickListener(new OnClickListener() {
            // Starting at 1 assumes the section begins expanded. The first click makes 2 (even)
            // and collapses, the second makes 3 and expands again.
            int serviceToggleCount = 1;

            @Override
            public void onClick(View v) {

                ++serviceToggleCount;
                if (serviceToggleCount % 2 == 0)
                {
                    serviceorder.setVisibility(View.GONE);

                    dongtaitext.setText("展开");
                    dingdandongtaicheckbox.setChecked(true);

                } else
                {

                    serviceorder.setVisibility(View.VISIBLE);
                    dongtaitext.setText("收起");
                    dingdandongtaicheckbox.setChecked(false);

                }
            }

        });

        // Same parity scheme for the unchosen-lawyer list: click 1 gives 2 and hides the list,
        // click 2 gives 3 and shows it.
        notserverrelativelayout.setOnClickListener(new View.OnClickListener() {
            int noServiceToggleCount = 1;

            @Override
            public void onClick(View v) {
                ++noServiceToggleCount;
                if (noServiceToggleCount % 2 == 0)
                {
                    mhomelistview.setVisibility(View.GONE);
                    weizhankaishouqi.setText("展开");
                    weixuanzhonglvshicheck.setChecked(true);

                } else
                {
                    mhomelistview.setVisibility(View.VISIBLE);
                    weizhankaishouqi.setText("收起");
                    weixuanzhonglvshicheck.setChecked(false);

                }
            }

        });

        querenfuwu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // orderno is read when the button is clicked, so it stays null unless setorderno
                // or setservicelawyers ran first.
                QueRenService queRenService = new QueRenService(mcontext, itemsOnClick, orderno);
                queRenService.showAtLocation(View.inflate(mcontext, R.layout.popmarcher, null), Gravity.CENTER, 0, 0);

            }
        });
    }

    public void setorderno(String orderno)
    {
        this.orderno = orderno;

    }

    /**
     * Only a non-empty headimg fills the card and links the avatar to the lawyer detail screen.
     * With null or empty headimg the card keeps its old contents. The chat icon is wired in either
     * case.
     */
    public void getchoicelawyerinfo(final String headimg, final String name, final String content,
            final int money, final long lawyerId)
    {
        if (!TextUtils.isEmpty(headimg))
        {
            this.imgurl = headimg;
            this.content = content;
            this.name = name;
            this.money = money;
            lawyername.setText(name);
            option.setText(content);
            // This is the re-measure the note in init refers to, now run against the real opinion
            // text.
            tv_seemore.setVisibility(option.length() > 50 ? VISIBLE : GONE);
            // money is an int, so the division truncates: 12345 becomes "123". The "" append
            // selects the String overload of setText.
            lawyercoust.setText(money / 100 + "");
            ImageLoader.getInstance().displayImage(
                    UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, TextUtils.isEmpty(headimg) ? "" : headimg),
                    lawyerheadimg, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));

            lawyerheadimg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // 跳到律师详情
                    Intent intent = new Intent(mcontext, LawyerDetailActivity3.class);
                    // Needed because mcontext may not be an Activity; starting an activity from a
                    // non-Activity context requires a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The id travels as a long extra under the key "id".
                    intent.putExtra("id", lawyerId);
                    mcontext.startActivity(intent);

                }
            });

        }
        iv_comm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name here is the method parameter, which shadows the field. The chat
                // therefore gets the latest name and lawyerId even when headimg was empty and the
                // fields were not updated.
                RongIM.getInstance().startPrivateChat(getContext(), lawyerId +"", name);
            }
        });
        
    }

    /**
     * Writes the same field as setorderno, so either call prepares the confirm popup.
     */
    public void setservicelawyers(String orderno)
    {
        this.orderno = orderno;

    }

    /**
     * Unlike the in-service view, this never sets the section VISIBLE. Once a null or empty call
     * hides it, a later non-empty list fills the adapter but the section stays hidden. A null list
     * also leaves any previous adapter attached.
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
        }

    }

    /**
     * Only status 9 changes anything, and it only hides the button. No value makes it visible
     * again.
     */
    public void hidebtn(int status)
    {

        if (9 == status)
        {
            querenfuwu.setVisibility(View.GONE);
        }

    }

}
