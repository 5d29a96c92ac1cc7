/*
 * Adds the share and collect buttons on top of DynamicItemNew and keeps the collect button's
 * selected state in step with the data.
 */
package cn.welnotor.android.act.lawyerweb;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.lawyerweb.entity.DynamicDetailEntity;
import cn.welnotor.android.voiceorder.view.DynamicItemNew;

/**
 * A lawyer's dynamic in a list of collected items: DynamicItemNew with its share and collect
 * buttons.
 */
public class DynamicItem extends DynamicItemNew {

	public TextView tvShare;
	public TextView tvCollect;

	public DynamicItem(Context context) {
		super(context);
		findShareAndCollect();
	}

	public DynamicItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		findShareAndCollect();
	}

	private void findShareAndCollect() {
		// Runs after the superclass constructor, so it finds the views that constructor has put in
		// place.
		tvShare = (TextView) findViewById(R.id.tvShare);
		tvCollect = (TextView) findViewById(R.id.tvCollect);
	}

	@Override
	public void setData(DynamicDetailEntity data) {
		super.setData(data);
		// Selected means collected. Because it is set after super.setData, this value is the one
		// that stays.
		tvCollect.setSelected(data.isCollect());
	}
}
