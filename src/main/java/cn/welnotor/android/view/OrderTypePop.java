/*
 * Full-screen popup with a PickerView of six fixed service types, plus cancel and confirm buttons
 * that report to the caller's listener. The list is built in init, and order stays null until the
 * picker's onSelect callback first reports a text.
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
import cn.welnotor.android.dialog.PickerView;

import java.util.ArrayList;
import java.util.List;

public class OrderTypePop extends PopupWindow {
	private Context mcontext;
	private View rootview;
	private TextView quxiaopicker;
	private TextView confirmpicker;
	public PickerView ordertypepicker;
	public List<String> list = null;// 筛选类型

	public OrderTypePop(final Context context, View.OnClickListener onclick) {
		mcontext = context;
		LayoutInflater inflater = (LayoutInflater) mcontext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootview = inflater.inflate(R.layout.ordertypepicker, null);
		quxiaopicker = (TextView) rootview.findViewById(R.id.quxiaopicker);
		confirmpicker = (TextView) rootview.findViewById(R.id.confirmpicker);
		ordertypepicker = (PickerView) rootview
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
		// Returns true, so every touch stops here. An ACTION_UP above the top of pickerlinear
		// closes the popup, while touches on or below it keep it open.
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
	}

	public String order;

	public String getOrder() {
		return order;
	}

	private void init() {
		// Runs from the constructor before the touch listener is set. It creates a new list, fills
		// it with the six entries, and hands that same list to the picker.
		list = new ArrayList<String>();
		list.add("全部");
		list.add("合同文书定制");
		list.add("合同文书审核");
		list.add("企业全年服务");
		list.add("电话咨询服务");
		list.add("一键委托律师");
		ordertypepicker.setData(list);
		ordertypepicker.setOnSelectListener(new PickerView.onSelectListener() {
			@Override
			public void onSelect(String text) {
				order = text;
			}
		});
	}
}
