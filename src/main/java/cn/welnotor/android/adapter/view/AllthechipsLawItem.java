/*
 * Shows one lawyer offer under an AlltheChips entry. The constructors inflate the law item layout
 * and cache its views, and setData makes the row open that lawyer's detail screen and writes the
 * offered price.
 */
package cn.welnotor.android.adapter.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.entity.AlltheChips;

import com.rennevan.applib.view.CircularImageView;

public class AllthechipsLawItem extends LinearLayout {
    /**
     * Holds the root returned by inflate. Since the layout is attached to this, the click listener
     * set on it covers the whole row.
     */
    private View view = null;
    private Context context;
    private CircularImageView img;
    private TextView tv_baojia;
    private TextView tv_name;
    private TextView tv_type;

    public AllthechipsLawItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public AllthechipsLawItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AllthechipsLawItem(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_law_item,this);
        img = (CircularImageView) view.findViewById(R.id.img);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_baojia = (TextView) view.findViewById(R.id.tv_baojia);
        tv_type = (TextView) view.findViewById(R.id.tv_type);
    }
    public void setData(AlltheChips.LawyerOffers data){
        // The click opens the detail screen of the offer's lawyer. FLAG_ACTIVITY_NEW_TASK lets
        // startActivity work when the context is not an Activity.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LawyerDetailActivity3.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The extra under the "id" key is the lawyer's id, not an id of the offer.
                intent.putExtra("id", data.getLawyerId());
                context.startActivity(intent);
            }
        });
        // The price is shown after a fixed label and a currency sign, as the string form of the
        // offer value.
        tv_baojia.setText("报价  ￥" + data.getLawyerOffer());
    }
}
