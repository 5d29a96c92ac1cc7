/*
 * Row wrapper holding two VideoListItem slots from layout_live_list_item2, of which setData fills
 * and shows exactly one and hides the other.
 */
package cn.welnotor.android.act.lawyerweb;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.oneservice.live.bean.LiveVideoBean;

public class VideoListItem2 extends LinearLayout{
	private VideoListItem item1;
	private VideoListItem item2;
	public VideoListItem2(Context context) {
		super(context);
		View.inflate(context, R.layout.layout_live_list_item2, this);
		init();
	}
	private void init(){
		item1 = (VideoListItem) findViewById(R.id.item1);
		item2 = (VideoListItem) findViewById(R.id.item2);
	}
	/**
	 * Index 0 uses the first slot; every other index, including negatives, uses the second.
	 */
	protected void setData(LiveVideoBean bean, int index){
		if (index == 0) {
			item1.setVisibility(View.VISIBLE);
			item1.setData(bean);
			item2.setVisibility(View.GONE);
		}else{
			item2.setVisibility(View.VISIBLE);
			item2.setData(bean);
			item1.setVisibility(View.GONE);
		}
	}
}
