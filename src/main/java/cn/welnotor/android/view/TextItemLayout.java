/*
 * Wraps the layout_text_item layout in a RelativeLayout so callers can set a title and a checked
 * state. Every constructor runs init, which inflates the layout into this view and caches its
 * title and arrow views. The setData overloads write the title and map the boolean onto the
 * CheckedTextView's checked state; the one-argument form changes only the checked state and keeps
 * the current text.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.welnotor.android.R;

/**
 * 设置文本布局：封装了一些详细内容的设置
 *
 * @ClassName: TextItemLayout
 */
public class TextItemLayout extends RelativeLayout {

    /**
     * Public, so outside code can change the title view directly, bypassing setData.
     */
    public CheckedTextView tv_title = null;
    private ImageView iv_arrow = null;
    private String mTitle = null;
    private Context mContext = null;
    private boolean isFromHome = false;

    public TextItemLayout(Context context) {
        super(context);
        init(context);
    }

    public TextItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflating with this as the root attaches the layout as a child, so v is this view and
        // lookups search the inflated content.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_text_item, this);
        tv_title = (CheckedTextView) v.findViewById(R.id.tv_title);
        iv_arrow = (ImageView) v.findViewById(R.id.iv_arrow);
    }

    /**
     * @param title   标题
     * @param isArrow 标题是否为选中状态
     */
    public void setData(String title, boolean isArrow) {
        // isArrow true checks the title view and false unchecks it; mTitle keeps the last title
        // passed in.
        tv_title.setText(title);
        mTitle = title;

        if (!isArrow) {
            tv_title.setChecked(false);
        } else {
            tv_title.setChecked(true);
        }
    }

    /**
     * @param title      标题
     * @param isArrow    标题是否为选中状态
     * @param isFromHome 未使用
     */
    public void setData(String title, boolean isArrow, boolean isFromHome) {
        tv_title.setText(title);
        mTitle = title;

        if (!isArrow) {
            tv_title.setChecked(false);
        } else {
            tv_title.setChecked(true);
        }
    }

    /**
     * Only toggles the checked state, for callers that keep the title set earlier.
     */
    public void setData(boolean isArrow) {
        if (!isArrow) {
            tv_title.setChecked(false);
        } else {
            tv_title.setChecked(true);
        }
    }
}
