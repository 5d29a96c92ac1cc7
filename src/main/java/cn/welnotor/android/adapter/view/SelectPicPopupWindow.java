/*
 * Shows a full-width popup with a wheel picker listing the titles of a topic list, and reports the
 * chosen index and entry through a callback. Both constructors build it the same way. They copy
 * the titles into types, inflate the layout and set up the picker through setNumberPickerStyle.
 * Then they wire confirm, cancel and tap-outside dismissal. Picker value i always maps to list
 * position i, so the confirm handler can pass list.get(value) straight to the caller.
 */
package cn.welnotor.android.adapter.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.Home_ZtNav;
import cn.welnotor.android.entity.LawZhuantiBean;
import cn.welnotor.android.view.CustomNumberPicker;

import java.util.List;

/**
 * 专题选择弹窗
 */
public class SelectPicPopupWindow extends PopupWindow {

	private View mMenuView;
	private TextView btn_cancel;
	private TextView btn_right;
	private CustomNumberPicker type;

	/**
	 * Display strings for the picker, one per list entry in list order; index i here is picker
	 * value i.
	 */
	private String[] types;
	private NumberPicker.OnValueChangeListener onValueChangedListener = new NumberPicker.OnValueChangeListener() {

		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			picker.getId();
		}
	};
	/**
	 * Row selected when the popup opens, read by setNumberPickerStyle as the picker's starting
	 * value.
	 */
	private int firstCome;
	private int time_num01;

	public SelectPicPopupWindow(int firstCome, Activity context, final GetSelectNum getSelectNum, final List<LawZhuantiBean> list) {
		super(context);
		// Titles are copied in list order so that picker value i matches list.get(i).
		types = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			types[i] = list.get(i).getTitle();
		}
		// Assigned before setNumberPickerStyle below, which reads it as the starting value.
		this.firstCome = firstCome;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.zhuanti_pop_view, null);

		btn_cancel = (TextView) mMenuView.findViewById(R.id.btn_cancel);
		btn_right = (TextView) mMenuView.findViewById(R.id.btn_right);
		type = (CustomNumberPicker) mMenuView.findViewById(R.id.time01);
		// Must run after types is filled, because the picker's displayed values and maximum come
		// from that array.
		setNumberPickerStyle(type, time_num01);
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker value is an index into both types and list, e.g. choosing the third
				// title gives 2 and list.get(2).
				int value = type.getValue();
				Log.i("test", value+"");
				// The popup is closed before the callback runs, so the caller handles the
				// selection with the popup already dismissed.
				dismiss();
				getSelectNum.getNum(value, list.get(value));
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		setContentView(mMenuView);
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.popupAnimation);
		// Partly transparent black backdrop drawn behind the popup content.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The top of pop_layout marks where the visible panel starts, so a finger lifted
				// above it, in the dimmed area, closes the popup.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes every touch that reaches the root view, whether or not
				// it dismissed the popup.
				return true;
			}
		});
	}




	/**
	 * Same setup as the constructor above, but for a list of Home_ZtNav entries, reporting through
	 * GetSelectNum2.
	 */
	public SelectPicPopupWindow(int firstCome, Activity context, final GetSelectNum2 getSelectNum, final List<Home_ZtNav> list) {
		super(context);
		types = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			types[i] = list.get(i).getTitle();
		}
		this.firstCome = firstCome;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.zhuanti_pop_view, null);
		btn_cancel = (TextView) mMenuView.findViewById(R.id.btn_cancel);
		btn_right = (TextView) mMenuView.findViewById(R.id.btn_right);
		type = (CustomNumberPicker) mMenuView.findViewById(R.id.time01);
		setNumberPickerStyle(type, time_num01);
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int value = type.getValue();
				Log.i("test", value+"");
				dismiss();
				getSelectNum.getNum(value, list.get(value));
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		setContentView(mMenuView);
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.popupAnimation);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
	}



	/**
	 * Sets the range to 0..types.length-1, so three titles give values 0, 1 and 2. Blocking
	 * descendant focus keeps the picker's own text field from taking focus.
	 */
	private void setNumberPickerStyle(CustomNumberPicker time, int size) {
		time.setDisplayedValues(types);
		time.setMinValue(0);
		time.setMaxValue(types.length - 1);
		time.setValue(firstCome);
		time.setNumberPickerDividerColor(time);
		time.setNumberPickerDivider(time);
		time.setPickerMargin(time);
		time.setOnValueChangedListener(onValueChangedListener);
		time.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
	}

	/**
	 * Receives the chosen picker index and the LawZhuantiBean at that list position.
	 */
	public interface GetSelectNum {
		public void getNum(int num, LawZhuantiBean lawZhuantiBean);
	}


	/**
	 * Receives the chosen picker index and the Home_ZtNav at that list position.
	 */
	public interface GetSelectNum2 {
		public void getNum(int num, Home_ZtNav home_ztNav);
	}
}
