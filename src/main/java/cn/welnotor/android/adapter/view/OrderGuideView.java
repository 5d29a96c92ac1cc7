/*
 * A single guide row that shows a title, a content text and an optional left-side image from an
 * OrderGuide. initView looks up six child views from the inflated item layout, and setData fills
 * only the title, the content and the left image.
 */
package cn.welnotor.android.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.OrderGuide;

public class OrderGuideView extends LinearLayout {
	private TextView tvtitle;
	private TextView tvcontent;
	private ImageView imgleft;
	private ImageView img;
	private LinearLayout llcontent;
	private RelativeLayout rltop;

	private View view = null;
	/**
	 * Holds the last value passed to setData, even when that value is null.
	 */
	private OrderGuide mData = null;

	public OrderGuideView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		view = LayoutInflater.from(context).inflate(
				R.layout.layout_order_guide_lv_item, this);
		tvtitle = (TextView) view
				.findViewById(R.id.layout_order_guide_lv_item_tv_title);
		tvcontent = (TextView) view
				.findViewById(R.id.layout_order_guide_lv_item_tv_content);
		imgleft = (ImageView) view
				.findViewById(R.id.layout_order_guide_lv_item_img);
		rltop = (RelativeLayout) view
				.findViewById(R.id.layout_order_guide_lv_item_ll_top);
		llcontent = (LinearLayout) view
				.findViewById(R.id.layout_order_guide_lv_item_ll_content);
		img = (ImageView) view
				.findViewById(R.id.layout_order_guide_lv_item_img_zhankai);
	}

	public OrderGuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public OrderGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	/**
	 * A null argument is stored and then returns early, so the row keeps the text it showed
	 * before.
	 */
	public void setData(OrderGuide mData) {
		this.mData = mData;
		if (mData == null) {
			return;
		}
		tvtitle.setText(mData.getTitle());
		tvcontent.setText(mData.getContent());
		// getImg() is used as a drawable resource id. When it is null the background is left
		// unchanged, so a recycled row may still show an earlier image.
		if (mData.getImg() != null) {
			imgleft.setBackgroundResource(mData.getImg());
		}
	}

}
