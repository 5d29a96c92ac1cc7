/*
 * Shows a lawyer evaluation. initView inflates the layout into this LinearLayout and finds three
 * rating bars and a text view. setData copies the efficiency, quality and attitude scores and the
 * written content from a LawyerAppraise into them.
 */
package cn.welnotor.android.view.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.order.LawyerAppraise;

public class OrderEvaluateDetail extends LinearLayout {
    private LayoutInflater inflater;
    private Context mContext;
    private View view;

    private RatingBar efficiency;
    private RatingBar quality;
    private RatingBar attitude;
    private TextView content;

    public OrderEvaluateDetail(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public OrderEvaluateDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderEvaluateDetail(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout, so the rating bars and the text
        // view are found among its children.
        view = inflater.inflate(R.layout.layout_evaluate_detail, this);

        efficiency = (RatingBar) view.findViewById(R.id.order_evaluate_detail_efficiency);
        quality = (RatingBar) view.findViewById(R.id.order_evaluate_detail_quality);
        attitude = (RatingBar) view.findViewById(R.id.order_evaluate_detail_attitude);
        content = (TextView) view.findViewById(R.id.order_evaluate_detail_edittext);
    }

    public void setData(LawyerAppraise data){
        // intValue keeps only the whole part of each score, so a fractional score such as 4.7
        // shows as 4 stars. None of the three score getters may return null.
        efficiency.setRating(data.getServiceEfficiency().intValue());
        quality.setRating(data.getServiceQuality().intValue());
        attitude.setRating(data.getServiceAttitude().intValue());
        content.setText(data.getContent());
    }
}
