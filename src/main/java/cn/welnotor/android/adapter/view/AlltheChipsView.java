/*
 * Displays one AlltheChips entry as a card. The constructors inflate the card layout into this
 * view and read the screen width once. setData sizes the cover image from that width, fills the
 * texts, loads the cover with Glide, and makes the whole card open the detail screen for the
 * entry's id.
 */
package cn.welnotor.android.adapter.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.AlltheChipsDetailActivity;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.AlltheChips;
import cn.welnotor.android.util.httputil.CommonUtil;

import java.text.DecimalFormat;

public class AlltheChipsView extends LinearLayout {
    private View view = null;
    private Context mContext;
    private TextView tv_address;
    private TextView tv_content;
    private TextView tv_date;
    private TextView tv_dianzan;
    private TextView tv_state;
    private TextView tv_title;
    private TextView tv_type;
    /**
     * Screen width in pixels, read at construction; the cast in initView means the context must be
     * an Activity.
     */
    private int width;
    private ImageView img_top_pic;

    public AlltheChipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public AlltheChipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AlltheChipsView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_allthechips_item,this);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        tv_dianzan = (TextView) view.findViewById(R.id.tv_dianzan);
        tv_state = (TextView) view.findViewById(R.id.tv_state);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_type = (TextView) view.findViewById(R.id.tv_type);
        img_top_pic = (ImageView) view.findViewById(R.id.img_top_pic);
        width = CommonUtil.getWidth((Activity)context);
    }
    /**
     * type 1 selects the padded layout; any other type uses the full width and leaves the padding
     * unchanged.
     */
    public void setData(final AlltheChips data,int type){
        if(type==1){
            // Adds ten dp on each side, so the image height below is computed from the width minus
            // 20 dp.
            view.setPadding(CommonUtil.dip2px(mContext,10),0,CommonUtil.dip2px(mContext,10),0);
            // The height keeps a 355:230 ratio of the padded width, and multiplying before
            // dividing keeps it in integers. For example, width 1080 with 20 dp as 60 px gives
            // 1020*230/355 = 660; the layout width stays the full width.
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(width, (width-CommonUtil.dip2px(mContext,20))*230/355);
            img_top_pic.setLayoutParams(layoutParam);
        }else{
            // Unpadded case: a 1080 px screen gives 1080*230/355 = 699 px of height.
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(width, (width)*230/355);
            img_top_pic.setLayoutParams(layoutParam);
        }

        DecimalFormat df=new DecimalFormat("0.00");
        // The listener captures data, which is why the parameter is final, and the intent carries
        // the entry id under "id". Starting without FLAG_ACTIVITY_NEW_TASK relies on mContext
        // being an Activity.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AlltheChipsDetailActivity.class);
                intent.putExtra("id",data.getId());
                mContext.startActivity(intent);
            }
        });
        tv_address.setText(data.getAddress());
        tv_type.setText(data.getLawClassName());
        tv_content.setText(data.getProPurpose());
        tv_date.setText("剩余"+data.getShengyu()+"天");
        tv_dianzan.setText("  "+data.getPraisecnt());
        // The state is compared as text. Values 0, 1 and 2 pick the three labels, and 2 also
        // appends the delay in days; any other value leaves the label unchanged.
        if( TextUtils.equals(data.getState()+"","0")){
            tv_state.setText("援助中");
        }else if(TextUtils.equals(data.getState()+"","1")){
            tv_state.setText("已结束");
        }else if(TextUtils.equals(data.getState()+"","2")){
            tv_state.setText("已延期"+data.getDelayTime() + "天");
        }
        tv_title.setText(data.getTitle());
        tv_type.setText(data.getLawClassName());
        // A null or empty cover URL is merged as an empty path, and the placeholder shows until
        // Glide delivers the image.
        GlideApp.with(this).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_DEV, TextUtils.isEmpty(data.getCoverUrl())?"":data.getCoverUrl())).placeholder(R.drawable.morenyemian2).into(img_top_pic);

    }
}
