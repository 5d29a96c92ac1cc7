/*
 * Inflates a row of four text buttons into this LinearLayout and lets callers hide, recolor,
 * relabel or resize them by a position from 1 to 4. init looks up the four TextViews and tags them
 * 1 to 4, so one shared click listener can read getTag() to learn which one was tapped. The
 * listener is kept in a field and handed to all four TextViews, either by init when it came
 * through the constructor or later by setOnClickListener. The index-based setters do nothing for
 * values outside 1 to 4.
 */
package cn.welnotor.android.imkit.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.imkit.R;

/**
 * <p>Description: 会话头底下的button </p>
 *
 */
public class LayoutConversationHeader extends LinearLayout {
    private Context mContext;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private LinearLayout ll_root;
    /**
     * Shared by all four TextViews and never attached to the header view itself.
     */
    private OnClickListener onClickListener;

    public LayoutConversationHeader(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    /**
     * Stores the listener before init runs, because init only wires a listener that is already in
     * the field; a null argument leaves the buttons without one.
     */
    public LayoutConversationHeader(Context context,OnClickListener onClickListener) {
        super(context);
        this.mContext = context;
        if (onClickListener != null) {
            this.onClickListener = onClickListener;
        }
        init();
    }

    public LayoutConversationHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public void init() {
        View.inflate(mContext, R.layout.layout_conversation_header, this);
        tv1 = (TextView) this.findViewById(R.id.conversation_header_tv1);
        tv2 = (TextView) this.findViewById(R.id.conversation_header_tv2);
        tv3 = (TextView) this.findViewById(R.id.conversation_header_tv3);
        tv4 = (TextView) this.findViewById(R.id.conversation_header_tv4);
        ll_root = (LinearLayout) this.findViewById(R.id.ll_conversation_header_root);
        // Tags are Integer positions that match the index used by setGone, setTxtColor and
        // setMsgAndDrawable.
        tv1.setTag(1);
        tv2.setTag(2);
        tv3.setTag(3);
        tv4.setTag(4);

        if (onClickListener != null){
            tv1.setOnClickListener(onClickListener);
            tv2.setOnClickListener(onClickListener);
            tv3.setOnClickListener(onClickListener);
            tv4.setOnClickListener(onClickListener);
        }
    }

    /**
     * Does not call the superclass, so the listener goes to the four TextViews rather than to the
     * header background. A null argument keeps the earlier listener instead of clearing it.
     */
    @Override
    public void setOnClickListener(OnClickListener onclickListener) {
        if (onclickListener != null){
            onClickListener = onclickListener;
        }
        if (onClickListener != null){
            tv1.setOnClickListener(onClickListener);
            tv2.setOnClickListener(onClickListener);
            tv3.setOnClickListener(onClickListener);
            tv4.setOnClickListener(onClickListener);
        }
    }

    public void setGone(int index) {
        switch (index) {
            case 1:
                tv1.setVisibility(GONE);
                break;
            case 2:
                tv2.setVisibility(GONE);
                break;
            case 3:
                tv3.setVisibility(GONE);
                break;
            case 4:
                tv4.setVisibility(GONE);
                break;
        }
    }

    /**
     * Replaces the inner root's layout params with new ones of MATCH_PARENT width and the given
     * height in pixels, which drops any margins or weight it had in the inflated layout.
     */
    public void setHeight(int height) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        params.height = height;
        ll_root.setLayoutParams(params);
        requestLayout();
    }

    public void setTxtColor(int index, int color) {
        switch (index) {
            case 1:
                tv1.setTextColor(color);
                break;
            case 2:
                tv2.setTextColor(color);
                break;
            case 3:
                tv3.setTextColor(color);
                break;
            case 4:
                tv4.setTextColor(color);
                break;
        }
    }

    /**
     * Resource id 0 keeps whatever drawable the button already shows; otherwise the drawable is
     * placed above the text at its intrinsic size. The text is set in every matching case, so a
     * null txt leaves the label empty.
     */
    public void setMsgAndDrawable(int index, int resDrawable, String txt) {
        switch (index) {
            case 1:
                if (resDrawable != 0) {
                    Drawable drawable = mContext.getResources().getDrawable(resDrawable);
                    tv1.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                }
                tv1.setText(txt);
                break;
            case 2:
                if (resDrawable != 0) {
                    Drawable drawable = mContext.getResources().getDrawable(resDrawable);
                    tv2.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                }
                tv2.setText(txt);
                break;
            case 3:
                if (resDrawable != 0) {
                    Drawable drawable = mContext.getResources().getDrawable(resDrawable);
                    tv3.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                }
                tv3.setText(txt);
                break;
            case 4:
                if (resDrawable != 0) {
                    Drawable drawable = mContext.getResources().getDrawable(resDrawable);
                    tv4.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                }
                tv4.setText(txt);
                break;
        }
    }
    
    
}
