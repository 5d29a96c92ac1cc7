/*
 * Shows one consultation row. The constructors inflate the home consult item layout and cache its
 * views. setData fills in type, content, date, title and reply count from a Consult, and styles
 * the row by whether any lawyer has replied.
 */
package cn.welnotor.android.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.Consult;
import cn.welnotor.android.util.DateUtil;

public class ConsultView extends LinearLayout {
    private View view = null;
    private TextView tvtitle;
    private TextView tvdate;
    private TextView tvnumber;
    private LinearLayout ll_back;
    private TextView tv_content;
    private ImageView img;
    private TextView tv_type;
    public ConsultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public ConsultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ConsultView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_home_zixun_lv_item,this);
        tvtitle = (TextView)view.findViewById(R.id.home_zixun_lv_item_tv_title);
        tvdate = (TextView)view.findViewById(R.id.home_zixun_lv_item_tv_date);
        tvnumber = (TextView)view.findViewById(R.id.home_zixun_lv_item_tv_huifu_number);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_type = (TextView) view.findViewById(R.id.tv_type);
        img = (ImageView) view.findViewById(R.id.home_zixun_lv_item_img);
    }
    public void setData(Consult consult){
        // A null consult leaves the row exactly as it was.
        if(consult!=null){
            tv_type.setText(consult.getLawType());
            tv_content.setText(consult.getContent());
            String timestamp1="";
            // A time of 0 means no date, so the date text is set empty rather than formatted.
            if (consult.getTime() != 0) {
                timestamp1 = DateUtil.getConsultTime(consult.getTime());
            }
            tvdate.setText(timestamp1);
            tvtitle.setText(consult.getTitle());
            tvnumber.setText("回复数量："+consult.getLawyerReplyCount());
            // Zero replies switch the icon to consult_0 and the count to the consult_org colour;
            // any other count uses the consult icon and blue.
            if(consult.getLawyerReplyCount()==0){
                img.setBackgroundResource(R.drawable.consult_0);
                // Colours are read from this view's own resources, so no stored Context is needed
                // here.
                tvnumber.setTextColor(this.getResources().getColor(R.color.consult_org));
            }else{
                img.setBackgroundResource(R.drawable.consult);
                tvnumber.setTextColor(this.getResources().getColor(R.color.common_font_blue));
            }
        }

    }
}
