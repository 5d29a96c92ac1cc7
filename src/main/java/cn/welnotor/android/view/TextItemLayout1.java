/*
 * Wraps the layout_text_item1 layout in a RelativeLayout whose setData sets a title and marks the
 * row as clicked or not. Each constructor calls init to inflate the layout into this view and
 * cache the title and background views.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;

/**
 * 设置文本布局：封装了一些详细内容的设置
 *
 * @ClassName: TextItemLayout1
 */
public class TextItemLayout1 extends RelativeLayout {

    private TextView tv_title = null;
    private String mTitle = null;
    private Context mContext = null;
    private RelativeLayout rl_bg = null;

    public TextItemLayout1(Context context) {
        super(context);
        init(context);
    }

    public TextItemLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextItemLayout1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View v = LayoutInflater.from(context).inflate(R.layout.layout_text_item1, this);
        tv_title = (TextView) v.findViewById(R.id.tv_title);
        // rl_bg is the inner background layout whose color shows the clicked state; the outer
        // view's own background is left alone.
        rl_bg = (RelativeLayout) v.findViewById(R.id.rl_bg);
    }

    public void setData(String title, boolean isClick) {
        tv_title.setText(title);
        mTitle = title;
        // isClick false gives a transparent background and true gives comm_touming_gray; the color
        // is looked up from resources on every call.
        if (!isClick) {
            rl_bg.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            rl_bg.setBackgroundColor(getResources().getColor(R.color.comm_touming_gray));
        }
    }
}
