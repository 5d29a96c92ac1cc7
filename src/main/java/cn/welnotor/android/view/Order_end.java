/*
 * Builds the finished-order card by inflating one layout into this LinearLayout and looking up its
 * views. It then fills the chosen-lawyer section from the first element of serviceLawyers and
 * wires that section's avatar, chat and add-friend buttons. initdata next attaches the handlers
 * for the two collapsible sections, the delete button and the see-more toggle. The host fills the
 * rest through setorderno, setnoservicelawyers, userpingjia and isnull, in any order, because the
 * delete handler reads orderno only when tapped. The click handlers read serviceLawyers and
 * mcontext at click time.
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
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.adapter.DeleteOrderLawyerInfoAdapter;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.xin.OrderDetailBean1.OrderAppraise;
import cn.welnotor.android.entity.xin.OrderDetailBean;
import cn.welnotor.android.entity.xin.ServiceLawyers;
import cn.welnotor.android.oneservice.im.SealUserInfoManager;
import cn.welnotor.android.oneservice.im.server.utils.AddFriend;
import cn.welnotor.android.util.ImageUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;

import java.util.List;

/**
 * Card shown for a finished order: the chosen lawyer's quote and opinion, the user's appraisal,
 * and a collapsible list of lawyers who were not chosen. Only the list constructor sets
 * serviceLawyers; built from XML, the chosen-lawyer card stays blank.
 */
public class Order_end extends LinearLayout {
    /**
     * Used to start the lawyer-detail activity, and cast to BaseActivity on an add-friend tap, so
     * that tap needs the view built with such an activity.
     */
    private Context mcontext;
    /**
     * Null until setorderno runs; the delete handler passes whatever value it holds at tap time to
     * DeleteOrderPop.
     */
    private String orderno;
    private LayoutInflater inflater;
    private DeleteOrderLawyerInfoAdapter adapter;
    private List<String> list;
    private RelativeLayout orderendservicelawyer;
    private LinearLayout yonghupingjia;
    private LinearLayout ll_popup;
    private CheckBox dingdandongtaicheckbox,weixuanzhonglvshicheck;
    private LinearLayout serviceorder;
    private TextView serviceeditext,dongtaitext,weizhankaishouqi;
    private Button deleteorder;
    private TextView lawyername,tv_lawyeroffernum,xuanzhonglvmessage,tv_seemore;
    private View rootview;
    /**
     * Shared see-more state: true means the next tap raises the message's line limit to five, and
     * false means it drops back to two.
     */
    private boolean flag=true;
    private TextView tv_attitude_num;
    private TextView tv_efficiency_num;
    private TextView tv_quality_num;
    private RatingBar rb_attitude;
    private RatingBar rb_efficiency;
    private RatingBar rb_quality;
    private List<ServiceLawyers> notserviceLawyers;
    private OrderDetailBean orderDetail;
    private List<ServiceLawyers> serviceLawyers;
    private OrderAppraise orderAppraise;
    private ImageView ivAddFriend;
    private ImageView choicelawyerimg;
    private ImageView iv_comm;
    private ImageView xuanzhonglvimg;
    private RelativeLayout nochoiceserver;
    /**
     * List view for the lawyers not chosen; setnoservicelawyers binds its adapter and the
     * nochoiceserver header toggles its visibility.
     */
    private HomeListView  mhomelistview;
    public Order_end(Context context,List<ServiceLawyers> serviceLawyers) {
        super(context);
        // Assigned before init because init reads this list to fill the chosen-lawyer card; only
        // element 0 is ever displayed.
        this.serviceLawyers=serviceLawyers;
        init(context);
    }
    /**
     * serviceLawyers stays null here, so init skips the chosen-lawyer card; the same applies to
     * the three-argument constructor.
     */
    public Order_end(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Order_end(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    /**
     * Keeps the appraisal only when it is non-null and changes no views; userpingjia is the method
     * that fills the comment text and ratings.
     */
    public void orderappraise(OrderAppraise orderAppraise){
        if (orderAppraise!=null){
            this.orderAppraise=orderAppraise;
        }
    }
    /**
     * 初始化控件以及布局
     */

    public void init(Context contex) {
        this.mcontext=contex;
        inflater = LayoutInflater.from(mcontext);
        // Passing this as the parent attaches the layout as this view's child, so rootview is this
        // view and all the lookups below search the inflated tree.
        rootview = inflater.inflate(R.layout.activity_orderend, this);
        mhomelistview=(HomeListView) rootview.findViewById(R.id.outlawyerlist);
        iv_comm=(ImageView) rootview.findViewById(R.id.iv_comm);
        ivAddFriend=(ImageView) rootview.findViewById(R.id.ivAddFriend);
        orderendservicelawyer=(RelativeLayout) rootview.findViewById(R.id.orderendservicelawyer);
        choicelawyerimg=(ImageView) rootview.findViewById(R.id.choicelawyerimg);
        deleteorder=(Button) rootview.findViewById(R.id.deleteorder);
        yonghupingjia=(LinearLayout) rootview.findViewById(R.id.yonghupingjia);
        ll_popup=(LinearLayout) rootview.findViewById(R.id.ll_popup);
        xuanzhonglvimg=(ImageView) rootview.findViewById(R.id.xuanzhonglvimg);
        lawyername=(TextView) rootview.findViewById(R.id.lawyername);
        tv_lawyeroffernum=(TextView) rootview.findViewById(R.id.tv_lawyeroffernum);
        xuanzhonglvmessage=(TextView) rootview.findViewById(R.id.xuanzhonglvmessage);
        tv_seemore = (TextView) rootview.findViewById(R.id.tv_seemore);
        dingdandongtaicheckbox=(CheckBox) rootview.findViewById(R.id.dingdandongtaicheckbox);
        weixuanzhonglvshicheck=(CheckBox) rootview.findViewById(R.id.weixuanzhonglvshicheck);
        serviceeditext=(TextView) rootview.findViewById(R.id.serviceeditext);
        dongtaitext=(TextView) rootview.findViewById(R.id.dongtaitext);
        weizhankaishouqi=(TextView) rootview.findViewById(R.id.weizhankaishouqi);
        serviceorder=(LinearLayout) rootview.findViewById(R.id.xuanzhonglinear);
        rb_attitude=(RatingBar) rootview.findViewById(R.id.rb_attitude);
        rb_efficiency=(RatingBar) rootview.findViewById(R.id.rb_efficiency);
        rb_quality=(RatingBar) rootview.findViewById(R.id.rb_quality);
        tv_attitude_num=(TextView) rootview.findViewById(R.id.tv_attitude_num);
        tv_efficiency_num=(TextView) rootview.findViewById(R.id.tv_efficiency_num);
        tv_quality_num=(TextView) rootview.findViewById(R.id.tv_quality_num);
        nochoiceserver=(RelativeLayout) rootview.findViewById(R.id.nochoiceserver);
        // This checks the message before any text is set, so it sees only the layout's default
        // text; the lawyer opinion assigned below is measured again there.
        if (xuanzhonglvmessage.length()<=50) {
            tv_seemore.setVisibility(View.GONE);
        }else{
            tv_seemore.setVisibility(View.VISIBLE);
        }
        // Reads element 0 with no size check, so an empty list throws here. A null list or an
        // empty lawyer name skips the whole block, leaving the chosen-lawyer card blank with no
        // click handlers.
        if (serviceLawyers != null && !TextUtils.equals("", serviceLawyers.get(0).getLawyerName())) {
            tv_lawyeroffernum.setText("" + serviceLawyers.get(0).getLawyerCost() / 100);
            xuanzhonglvmessage.setText(serviceLawyers.get(0).getLawyerOpinion());
            // Measures again after the opinion is set: more than 50 characters shows see-more, and
            // 50 or fewer hides it.
            tv_seemore.setVisibility(xuanzhonglvmessage.length()>50 ? View.VISIBLE : View.GONE);
            lawyername.setText(serviceLawyers.get(0).getLawyerName());
            // The avatar path is joined to the static-content domain, and the display options are
            // built from the moren_touxiang drawable.
            ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, serviceLawyers.get(0).getLawyerPic()), choicelawyerimg, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
            // The lawyer id is turned into a string for the friend lookup; an existing friend gets
            // the added icon and a disabled button, so the add handler below cannot fire.
            if (SealUserInfoManager.getInstance().isFriendsRelationship(serviceLawyers.get(0).getLawyerId() + "")) {
                ivAddFriend.setBackgroundResource(R.drawable.zx_yijiahaoyou);
                ivAddFriend.setEnabled(false);
            }
            choicelawyerimg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent lawyerdet = new Intent(mcontext, LawyerDetailActivity3.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mcontext is not an
                    // activity; LawyerDetailActivity3 receives the lawyer id under the key id.
                    lawyerdet.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    lawyerdet.putExtra("id", serviceLawyers.get(0).getLawyerId());
                    mcontext.startActivity(lawyerdet);
                }
            });
            iv_comm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getContext() returns the same context the constructor stored in mcontext;
                    // the chat target is the lawyer id as text, and the title is the lawyer name.
                    RongIM.getInstance().startPrivateChat(getContext(), serviceLawyers.get(0).getLawyerId() + "", serviceLawyers.get(0).getLawyerName());
                }
            });
            ivAddFriend.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips the request when the list has become empty since the card was filled.
                    if (serviceLawyers.size()<1){
                        return;
                    }
                    ((BaseActivity)mcontext).showLoading();
                    // The request pairs the logged-in user's id with the chosen lawyer's id; the
                    // icon and disabled state below are set right after the call, so a second tap
                    // cannot send it again.
                    AddFriend.addFriend(mcontext, LoginManagerNew.getInstance().getUserEntity().getId(),serviceLawyers.get(0).getLawyerId());
                    ivAddFriend.setBackgroundResource(R.drawable.zx_yijiahaoyou);
                    ivAddFriend.setEnabled(false);
                }
            });
        }
        // Runs after the card is filled, and on every constructor path, so the section toggles and
        // the delete button work even when the card stays blank.
        initdata();
    }

    private void initdata() {

        orderendservicelawyer.setOnClickListener(new OnClickListener() {
            // Each header keeps its own counter starting at 1: the first tap makes it 2, which is
            // even, so the section hides and the label reads 展开; the second tap makes it 3 and
            // shows the section again.
            int clickCount=1;
            @Override
            public void onClick(View v) {
                clickCount++;
                if (clickCount%2==0) {
                    serviceorder.setVisibility(View.GONE);
                    dongtaitext.setText("展开");
                    dingdandongtaicheckbox.setChecked(true);
                }
                else {
                    serviceorder.setVisibility(View.VISIBLE);
                    dongtaitext.setText("收起");
                    dingdandongtaicheckbox.setChecked(false);
                }
            }
        });
        // Same parity toggle as above, applied to the not-chosen lawyer list with its own counter.
        nochoiceserver.setOnClickListener(new OnClickListener() {
            int clickCount=1;
            @Override
            public void onClick(View v) {
                clickCount++;
                if (clickCount%2==0) {
                    mhomelistview.setVisibility(View.GONE);
                    weizhankaishouqi.setText("展开");
                    weixuanzhonglvshicheck.setChecked(true);
                }
                else {
                    mhomelistview.setVisibility(View.VISIBLE);
                    weizhankaishouqi.setText("收起");
                    weixuanzhonglvshicheck.setChecked(false);
                }
            }
        });
        deleteorder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Each tap builds a new popup with the order number current at that moment.
                DeleteOrderPop pop = new DeleteOrderPop(mcontext,orderno);
                // A freshly inflated destorymarch view is passed as the parent, and the popup is
                // placed at the screen centre with no offset.
                pop.showAtLocation(View.inflate(mcontext, R.layout.destorymarch,null), Gravity.CENTER , 0, 0);
            }
        });

        tv_seemore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag) {
                    xuanzhonglvmessage.setMaxLines(5);
                    flag = false;
                }else{
                    xuanzhonglvmessage.setMaxLines(2);
                    flag = true;
                }
            }
        });
    }

    public void setorderno(String orderno){
        this.orderno=orderno;
    }
    /**
     * Only a value of 0 acts: it hides ll_popup and shows the user's appraisal section; any other
     * value leaves both as the layout set them.
     */
    public void isnull(int value){
        if (value==0) {
            ll_popup.setVisibility(View.GONE);
            yonghupingjia.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null list hides the not-chosen header and binds nothing, and a non-empty list gets a new
     * adapter; an empty list also gets an adapter, but the second check then hides the header.
     */
    public void setnoservicelawyers(List<ServiceLawyers> notserviceLawyers){
        this.notserviceLawyers=notserviceLawyers;
        if (notserviceLawyers!=null) {
            adapter=new DeleteOrderLawyerInfoAdapter(mcontext,notserviceLawyers);
            mhomelistview.setAdapter(adapter);
        }else{
            nochoiceserver.setVisibility(View.GONE);
        }
        if (notserviceLawyers!=null && notserviceLawyers.size()==0) {
            nochoiceserver.setVisibility(View.GONE);
        }
    }
    /**
     * Stores the appraisal even when it is null, but fills views only for a non-null one: the
     * comment text plus three scores, each shown as a number and on its RatingBar.
     */
    public void userpingjia(OrderAppraise orderAppraise){
        this.orderAppraise=orderAppraise;
        if (orderAppraise!=null) {
            serviceeditext.setText(orderAppraise.getContent());
            rb_attitude.setRating(this.orderAppraise.getServiceAttitude());
            tv_attitude_num.setText(""+this.orderAppraise.getServiceAttitude());
            tv_efficiency_num.setText(""+this.orderAppraise.getServiceEfficiency());
            rb_efficiency.setRating(this.orderAppraise.getServiceEfficiency());
            tv_quality_num.setText(""+this.orderAppraise.getServiceQuality());
            rb_quality.setRating(this.orderAppraise.getServiceQuality());
        }
    }
}
