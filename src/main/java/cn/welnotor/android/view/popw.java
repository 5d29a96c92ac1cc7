/*
 * A full-screen popup with a dimmed background that offers three buttons: take photo, pick photo
 * and cancel. Clicks on all three buttons go to one caller listener. A touch released above the
 * R.id.pop_layout panel dismisses the window.
 */
package cn.welnotor.android.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import cn.welnotor.android.R;

public class popw extends PopupWindow
{

	private View mMenuView;
	private Button btn_quxiao;
	private Button btn_pick_photo;
	private Button btn_take_photo;

	/**
	 * itemsOnClick receives clicks from all three buttons and tells them apart by view. The
	 * constructor does not dismiss the window on a click.
	 */
	@SuppressWarnings("deprecation")
	public popw(Activity context, View.OnClickListener itemsOnClick)
	{

		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.layout_feedback_pop, null);
		btn_take_photo = (Button) mMenuView.findViewById(R.id.btn_take_photo);
		btn_pick_photo = (Button) mMenuView.findViewById(R.id.btn_pick_photo);
		btn_quxiao = (Button) mMenuView.findViewById(R.id.btn_quxiao);
		// 设置按钮监听
		btn_pick_photo.setOnClickListener(itemsOnClick);
		btn_take_photo.setOnClickListener(itemsOnClick);
		btn_quxiao.setOnClickListener(itemsOnClick);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体可获得焦点
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.popupAnimation);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Both the panel top and the event y are relative to mMenuView, so y < height
				// means the touch ended above the panel. Returning true consumes every touch on
				// the root.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					if (y < height)
					{
						dismiss();
					}
				}
				return true;
			}
		});

	}

}
