/*
 * Full-screen popup holding a PickView of order states supplied by the caller, a fixed title, and
 * cancel and confirm buttons whose taps go to the listener passed in. The chosen state is kept in
 * the public order field: setStates gives it a starting value, each finished scroll in the picker
 * overwrites it, and getOrder reads it.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.voiceorder.view.PickView;

import java.util.ArrayList;
import java.util.Collections;

public class OrderStatePop extends PopupWindow {
	private Context mcontext;
	private View rootview;
	private TextView quxiaopicker;
	private TextView confirmpicker;
	public PickView ordertypepicker;
	public ArrayList<String> list = new ArrayList<String>();// 筛选类型
	private TextView dingdanzhuangtai;

	public OrderStatePop(final Context context, View.OnClickListener onclick) {
		mcontext = context;
		LayoutInflater inflater = (LayoutInflater) mcontext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootview = inflater.inflate(R.layout.ordertypepicker, null);
		quxiaopicker = (TextView) rootview.findViewById(R.id.quxiaopicker);
		confirmpicker = (TextView) rootview.findViewById(R.id.confirmpicker);
		dingdanzhuangtai = (TextView) rootview
				.findViewById(R.id.dingdanzhuangtai);
		ordertypepicker = (PickView) rootview
				.findViewById(R.id.ordertypepicker);

		quxiaopicker.setOnClickListener(onclick);
		confirmpicker.setOnClickListener(onclick);
		setContentView(rootview);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);// 设置该窗口能够获得焦点
		setAnimationStyle(R.style.popupAnimation);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		init();
		// Returns true, so every touch is consumed here. Only a finger lifted above the top of
		// pickerlinear dismisses the popup; taps on the picker area keep it open.
		rootview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				View pickerlinear = rootview.findViewById(R.id.pickerlinear);
				int top = pickerlinear.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < top) {
						dismiss();
					}
				}
				return true;
			}
		});
		dingdanzhuangtai.setText("订单状态");
	}

	/**
	 * Stays null until setStates runs or a selection in the picker ends.
	 */
	public String order;

	/** Fills the picker with the given states and preselects the middle one, e.g. entry 6 of 12. */
	public void setStates(String... states) {
		list.clear();
		Collections.addAll(list, states);
		ordertypepicker.setData(list);
		// This replaces all earlier states and takes index size / 2. For example, 12 states give
		// index 6, which is the seventh state, and 5 states give index 2. With no states at all,
		// list.get(0) throws IndexOutOfBoundsException.
		order = list.get(list.size() / 2);
	}

	public String getOrder() {
		return order;
	}

	private void init() {
		ordertypepicker.setCyclic(false);
		ordertypepicker.setOnSelectListener(new PickView.OnSelectListener() {

			@Override
			public void selecting(int id, String text) {
			}

			@Override
			public void endSelect(int id, String text) {
				order = text;
			}
		});
	}
}
