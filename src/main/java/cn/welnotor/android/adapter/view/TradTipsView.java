/*
 * Shows one trading tip as a title bar over a collapsible content area, where tapping the bar
 * toggles the tip open or closed. The expanded state is kept on the TradTip object through its
 * select flag, not in the view. A reused view therefore shows each item's own state when setData
 * binds it again. showOrHideContent reads that flag, swaps the arrow icon and fades the content in
 * over one second when expanding.
 */
package cn.welnotor.android.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.TradTip;

/**
 * 交易小贴士view
 */
public class TradTipsView extends LinearLayout {

    private TextView tvtitle;
    private ImageView img;
    private TextView tvcontent;
    private LinearLayout llcontent;
    private RelativeLayout rltop;
    private View view;
    private TradTip mData;

    public TradTipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        view = null;
        mData = null;
        initView(context);
    }

    public TradTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = null;
        mData = null;
        initView(context);
    }

    public TradTipsView(Context context) {
        super(context);
        view = null;
        mData = null;
        initView(context);
    }

    private void initView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_trading_tips_lv_item, this);
        tvtitle = (TextView) view.findViewById(R.id.trading_tips_lv_tv_title);
        tvcontent = (TextView) view.findViewById(R.id.trading_tips_lv_item_tv_content);
        rltop = (RelativeLayout) view.findViewById(R.id.trading_tips_lv_item_top_rl);
        llcontent = (LinearLayout) view.findViewById(R.id.trading_tips_lv_item_ll_content);
        img = (ImageView) view.findViewById(R.id.trading_tips_lv_item_img);

        // Taps assume setData has already stored a non-null tip, since mData is used directly to
        // flip the flag.
        rltop.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mData.setSelect(!mData.isSelect());
                showOrHideContent();
            }
        });

    }


    /**
     * A null tip is stored, but the texts and expanded state are left as they were.
     */
    public void setData(TradTip data) {
        mData = data;
        if (data != null) {
            tvtitle.setText(data.getTitle());
            tvcontent.setText(data.getContent());
            showOrHideContent();
        }
    }

    private void showOrHideContent() {
        if (mData.isSelect()) {
            // Fades from fully transparent to opaque; startNow starts it at once instead of
            // waiting for the next draw.
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(1000);
            llcontent.setAnimation(animation);
            animation.startNow();
            llcontent.setVisibility(View.VISIBLE);
            img.setBackgroundResource(R.drawable.ownhuntlaw_coin_zhankai);
        } else {
            // Collapsing is immediate, with no animation.
            llcontent.setVisibility(View.GONE);
            img.setBackgroundResource(R.drawable.ownhuntlaw_coin_weizhankai);
        }
    }


}
