/*
 * Guide steps shown in JavaBeanBaseAdapter rows. Each row has a title, content and an optional
 * icon. Tapping the top row flips that position's flag in a SparseBooleanArray and redraws, which
 * shows or hides the content and turns the arrow.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.OrderGuide;

import java.util.List;

/**
 * 下单指南的步骤列表：每步有图标和标题，点击标题行展开或收起说明
 */
public class OrderGuideListAdapter extends JavaBeanBaseAdapter<OrderGuide> {

	/**
	 * Keyed by list position, not by item, so the flags stay with positions when items move.
	 * Missing keys read as false, so every step starts collapsed.
	 */
	private SparseBooleanArray expanded = new SparseBooleanArray();

	public OrderGuideListAdapter(Context context, List<OrderGuide> data) {
		super(context, R.layout.layout_order_guide_lv_item);
		addAll(data);
	}

	@Override
	protected void bindView(final int position, ViewHolder holder, OrderGuide guide) {
		((TextView) holder.getView(R.id.layout_order_guide_lv_item_tv_title)).setText(guide.getTitle());
		((TextView) holder.getView(R.id.layout_order_guide_lv_item_tv_content)).setText(guide.getContent());
		ImageView img = holder.getView(R.id.layout_order_guide_lv_item_img);
		// A null image hides the view, so a recycled row does not keep another step's icon.
		if (guide.getImg() != null) {
			img.setVisibility(View.VISIBLE);
			img.setImageResource(guide.getImg());
		} else {
			img.setVisibility(View.GONE);
		}
		// Every bind sets visibility and rotation from the flag, because a recycled row may still
		// carry another step's state.
		boolean open = expanded.get(position);
		holder.getView(R.id.layout_order_guide_lv_item_ll_content).setVisibility(open ? View.VISIBLE : View.GONE);
		holder.getView(R.id.layout_order_guide_lv_item_img_zhankai).setRotation(open ? 180 : 0);
		// The listener is replaced on each bind and captures this position, so a recycled row
		// toggles its current step. For example, tapping step 2 twice goes from false to true
		// (shown, arrow at 180) and back to false (hidden, arrow at 0).
		holder.getView(R.id.layout_order_guide_lv_item_ll_top).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				expanded.put(position, !expanded.get(position));
				notifyDataSetChanged();
			}
		});
	}
}
