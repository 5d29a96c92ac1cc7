/*
 * Inflates the same layout_text_item1 layout as TextItemLayout1 but binds only its title text,
 * leaving the background untouched.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;

public class TextItemView extends RelativeLayout {

    private TextView tv_title = null;

    public TextItemView(Context context) {
        super(context);
        init(context);
    }

    public TextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Adding the layout to this view through the root argument makes the found title view a
        // descendant of this view.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_text_item1, this);
        tv_title = (TextView) v.findViewById(R.id.tv_title);
    }

    /**
     * Only the text changes; any other state of the inflated layout keeps its layout defaults.
     */
    public void setData(String title) {
        tv_title.setText(title);
    }
}
