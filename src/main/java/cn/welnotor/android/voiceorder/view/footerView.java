/*
 * A footer row whose inner ll_all container is hidden or shown through setData.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.welnotor.android.R;

public class footerView extends LinearLayout {
	private Context context;
	private LayoutInflater inflater;
	private View view;
	private LinearLayout ll_all;
	
	public footerView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {
		inflater = LayoutInflater.from(context);
		view = inflater.inflate(
				R.layout.footer_view_layout, footerView.this);
		ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
	}
	/**
	 * Only the value 1 hides ll_all, collapsing its space with GONE; every other value, including
	 * 0, makes it visible.
	 */
	public void setData(int is_show){
		if(is_show ==1){
			ll_all.setVisibility(View.GONE);
		}else{
			ll_all.setVisibility(View.VISIBLE);
		}
	}

}
