/*
 * A title row: it inflates one text view, and setData sets the title and colours it blue when zd
 * is true and black when it is false.
 */
package cn.welnotor.android.oneservice.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;

public class OneTextItemLayout extends RelativeLayout {

    private TextView tv_title = null;

    /**
     * Holds the last title passed to setData, alongside the text shown in tv_title.
     */
    private String mTitle = null;
    private Context mContext = null;

    public OneTextItemLayout(Context context) {
        super(context);
        init(context);
    }

    public OneTextItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OneTextItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Passing this as the root attaches the inflated views inside this layout, so tv_title is
        // found among them.
        View rootView = layoutInflater.inflate(R.layout.layout_text_item3, this);

        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        
    }

    public void setData(String title,boolean zd){
        tv_title.setText(title);
        mTitle = title;

        if(!zd){
            tv_title.setTextColor(mContext.getResources().getColor(R.color.common_font_black));
        }else{
            tv_title.setTextColor(mContext.getResources().getColor(R.color.common_font_blue));
        }
    }
}
