/*
 * Holds one inflated layout and keeps a reference to its text view, so setData only changes the
 * text.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;

/**
 * Empty-list prompt: a picture above the text set by setData.
 */
public class PromptView extends LinearLayout {

    private TextView tv_prompt;

    public PromptView(Context context) {
        super(context);
        init(context);
    }

    public PromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PromptView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // All three constructors call this, so tv_prompt is set before setData can run; inflating
        // with this as root attaches the layout's views to this view.
        LayoutInflater.from(context).inflate(R.layout.layout_prompt_view, this);
        tv_prompt = (TextView) findViewById(R.id.tv_prompt);
    }

    public void setData(String text) {
        tv_prompt.setText(text);
    }
}
