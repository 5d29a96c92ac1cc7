/*
 * Binds each trading tip row and keeps its expanded state in the TradTip itself, so rebinding a
 * recycled row always shows the right state; clicking the title bar flips that flag and redraws
 * the list.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.TradTip;

import java.util.List;

/**
 * 交易小贴士列表：点击标题行展开或收起该条的内容
 */
public class TradingTipsListAdapter extends JavaBeanBaseAdapter<TradTip> {

	public TradingTipsListAdapter(Context context, List<TradTip> data) {
		super(context, R.layout.layout_trading_tips_lv_item);
		addAll(data);
	}

	@Override
	protected void bindView(int position, ViewHolder holder, final TradTip tip) {
		((TextView) holder.getView(R.id.trading_tips_lv_tv_title)).setText(tip.getTitle());
		((TextView) holder.getView(R.id.trading_tips_lv_item_tv_content)).setText(tip.getContent());
		holder.getView(R.id.trading_tips_lv_item_ll_content).setVisibility(tip.isSelect() ? View.VISIBLE : View.GONE);
		holder.getView(R.id.trading_tips_lv_item_img).setRotation(tip.isSelect() ? 180 : 0);
		// The listener is set on every bind, so a reused row toggles the tip it now shows;
		// notifyDataSetChanged reruns bindView, which applies the flip to the content and the
		// arrow.
		holder.getView(R.id.trading_tips_lv_item_top_rl).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tip.setSelect(!tip.isSelect());
				notifyDataSetChanged();
			}
		});
	}
}
