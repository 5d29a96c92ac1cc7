/*
 * Empty-state panel for order lists: the constructors inflate no_search_view into this layout, and
 * setData(type) chooses the image, message and visible buttons for one of four cases, remembering
 * the type. Clicks are routed by view id: the two login buttons open LoginNewActivity, and the
 * action text picks its destination from the stored type. With the default type 0 the action text
 * leads nowhere.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.ContractListActivity;
import cn.welnotor.android.R;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.consult.ConsultListActivity;

/**
 * 订单无数据的cell
 * 问律师，服务订单 合同列表
 *
 */
public class NoSearchView extends LinearLayout implements View.OnClickListener {

    private LayoutInflater inflater;
    private View view;
    private LinearLayout ll_nologin;
    private TextView login_phone;
    private TextView login_password;
    private ImageView img_type;
    private TextView content_type;
    private TextView intent_type;
    private Context mcontext;
    /**
     * 0 means not logged in, 1 no ask-lawyer orders, 2 no service orders, 3 no downloaded contract
     * templates, as set up in setData.
     */
    private int type=0;

    /**
     * 构造
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public NoSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mcontext = context;
        init();
    }

    //构造
    public NoSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mcontext = context;
        init();
    }

    //构造
    public NoSearchView(Context context) {
        super(context);
        this.mcontext = context;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        inflater = LayoutInflater.from(mcontext);
        //关联布局
        view = inflater.inflate(R.layout.no_search_view, this);
        ll_nologin = view.findViewById(R.id.ll_nologin);
        login_phone = view.findViewById(R.id.login_phone);
        login_password = view.findViewById(R.id.login_password);
        img_type = view.findViewById(R.id.img_type);
        content_type = view.findViewById(R.id.content_type);
        intent_type = view.findViewById(R.id.intent_type);
        login_password.setOnClickListener(this);
        login_phone.setOnClickListener(this);
        intent_type.setOnClickListener(this);

    }

    /**
     * 设置数据
     * */
    public void setData(int type){
        // Type 0 shows the login row and hides the action text; types 1 to 3 do the reverse and
        // give the action text a label. Any other value is stored but changes nothing on screen,
        // and onClick has no branch for it.
        this.type=type;
        if(type==0){
            ll_nologin.setVisibility(View.VISIBLE);
            intent_type.setVisibility(View.GONE);
            img_type.setBackground(getResources().getDrawable(R.drawable.kby_dengluqian));
            content_type.setText("您还没有登录APP，登录后才能查看订单信息哦。");
        }else if(type==1){
            ll_nologin.setVisibility(View.GONE);
            intent_type.setVisibility(View.VISIBLE);
            intent_type.setText("看看大家都在问什么");
            img_type.setBackground(getResources().getDrawable(R.drawable.kby_wenlvshi));
            content_type.setText("您目前没有“问律师”订单，去看看大家都在问什么吧。");
        }else if(type==2){
            ll_nologin.setVisibility(View.GONE);
            intent_type.setVisibility(View.VISIBLE);
            intent_type.setText("去首页");
            img_type.setBackground(getResources().getDrawable(R.drawable.kby_fuwudingdan));
            content_type.setText("您目前没有“服务订单”，去首页看看吧。");
        }else if(type==3){
            ll_nologin.setVisibility(View.GONE);
            intent_type.setVisibility(View.VISIBLE);
            intent_type.setText("去下载合同范本");
            img_type.setBackground(getResources().getDrawable(R.drawable.kby_xiazaihetong));
            content_type.setText("您目前没有下载合同范本，去看看吧。");
        }
    }


    /**
     * 点击监听
     * @param v
     */
    @Override
    public void onClick(View v) {
        Intent intent=null;
        int i = v.getId();
        if (i == R.id.login_phone) {
            intent = new Intent(mcontext, LoginNewActivity.class);
        } else if (i == R.id.login_password) {
            intent = new Intent(mcontext, LoginNewActivity.class);
            // The password button opens the same login screen as the phone button but adds the
            // boolean extra "intent" set to true.
            intent.putExtra("intent", true);
        } else if (i == R.id.intent_type) {
            if(type==1){
                intent = new Intent(mcontext, ConsultListActivity.class);
            }else if(type==2){
                if(MainActivity.vp!=null){
                    MainActivity.vp.setCurrentItem(0);
                }
            }else if(type==3){
                intent = new Intent(mcontext, ContractListActivity.class);
            }

        }
        // An activity starts only if a branch built an intent; type 2 and unhandled cases end here
        // with null.
        if(intent!=null){
            mcontext.startActivity(intent);
        }


    }
}
