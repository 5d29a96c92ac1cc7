/*
 * Inflates a card layout and exposes its sub-views as public fields so callers can fill them
 * directly. A click listener, from the constructor or from setOnClickListener, is attached only to
 * the inner root container. setGone hides one of four sections chosen by an index from 1 to 4, and
 * setHeight resizes that same inner root.
 */
package cn.welnotor.android.imkit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.imkit.R;

public class LayoutLawyerCard extends LinearLayout {
    private Context mContext;
    public LinearLayout ll_root;
    public LinearLayout ll_content;
    public LinearLayout ll_tips;
    public LinearLayout ll_phone;
    public ImageView headImg;
    public TextView tv_tips;
    public TextView tv_title;
    public TextView tv_name;
    public TextView tv_identity;
    public TextView tv_expertise;
    public TextView tv_phone;

    public LayoutLawyerCard(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    /**
     * Remembered so that a later setOnClickListener(null) keeps the previous listener on the inner
     * root.
     */
    public OnClickListener onClickListener;

    /**
     * Stores the listener, inflates, then calls setOnClickListener so the listener reaches
     * ll_root, which exists only after init; with null nothing is attached.
     */
    public LayoutLawyerCard(Context context, OnClickListener onClickListener) {
        super(context);
        this.mContext = context;
        if (onClickListener != null) {
            this.onClickListener = onClickListener;
        }
        init();
        setOnClickListener(onClickListener);
    }

    public LayoutLawyerCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public void init() {
        View.inflate(mContext, R.layout.layout_lawyer_card, this);
        ll_root = (LinearLayout) this.findViewById(R.id.lawyer_card_layout_root);
        ll_content = (LinearLayout) this.findViewById(R.id.lawyer_card_layout_content);
        ll_tips = (LinearLayout) this.findViewById(R.id.lawyer_card_layout_tips);
        ll_phone = (LinearLayout) this.findViewById(R.id.lawyer_card_layout_phone);
        headImg = (ImageView) this.findViewById(R.id.lawyer_card_iv_photo);
        tv_tips = (TextView) this.findViewById(R.id.lawyer_card_tv_tips);
        tv_title = (TextView) this.findViewById(R.id.lawyer_card_tv_title);
        tv_name = (TextView) this.findViewById(R.id.lawyer_card_tv_name);
        tv_identity = (TextView) this.findViewById(R.id.lawyer_card_tv_identity);
        tv_expertise = (TextView) this.findViewById(R.id.lawyer_card_tv_expertise);
        tv_phone = (TextView) this.findViewById(R.id.lawyer_card_tv_phone);
    }

    /**
     * Skips the superclass, so only ll_root becomes clickable through this call, not the outer
     * card view.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onclickListener) {
        if (onclickListener != null) {
            onClickListener = onclickListener;
        }
        if (onClickListener != null) {
            ll_root.setOnClickListener(onClickListener);
        }
    }

    /**
     * Index 4 hides the whole inner root while this outer view stays in place; other values do
     * nothing.
     */
    public void setGone(int index) {
        switch (index) {
            case 1:
                ll_tips.setVisibility(GONE);
                break;
            case 2:
                ll_phone.setVisibility(GONE);
                break;
            case 3:
                tv_title.setVisibility(GONE);
                break;
            case 4:
                ll_root.setVisibility(GONE);
                break;
        }
    }

    /**
     * Gives ll_root MATCH_PARENT width and the given pixel height, replacing its inflated params,
     * then asks this view to lay out again.
     */
    public void setHeight(int height) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        params.height = height;
        ll_root.setLayoutParams(params);
        requestLayout();
    }
}
