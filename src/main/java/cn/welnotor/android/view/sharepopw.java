/*
 * A full-screen share popup with a dimmed background and a settable title. It has six share
 * targets and a cancel button, and all of their clicks go to one caller listener. A touch released
 * above the R.id.ll_content panel closes the window.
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
import android.widget.TextView;

import cn.welnotor.android.R;

public class sharepopw extends PopupWindow
{

	private View mMenuView;
	private TextView tv_qq;
	private TextView tv_wb;
	private TextView tv_qzone;
	private TextView tv_wx;
	private TextView tv_pengyouquan;
	private TextView tv_wx_shoucang;
	private Button bt_cancel;
	private TextView tv_title;

	/**
	 * tv_title is assigned in the constructor, so this can be called any time after construction,
	 * for example just before the window is shown.
	 */
	public void setPopTitle(String title)
	{
		tv_title.setText(title);
	}

	/**
	 * itemsOnClick gets clicks from the six share targets and the cancel button, and tells them
	 * apart by view id. Nothing in the constructor dismisses the window on a click, so the
	 * listener decides whether to close it.
	 */
	@SuppressWarnings("deprecation")
	public sharepopw(Activity context, View.OnClickListener itemsOnClick)
	{

		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popups_layout_share_pop, null);
		tv_title = (TextView) mMenuView.findViewById(R.id.tv_title);
		tv_qq = (TextView) mMenuView.findViewById(R.id.tv_qq);
		tv_qzone = (TextView) mMenuView.findViewById(R.id.tv_qzone);
		tv_wx = (TextView) mMenuView.findViewById(R.id.tv_wx);
		tv_pengyouquan = (TextView) mMenuView.findViewById(R.id.tv_pengyouquan);
		tv_wx_shoucang = (TextView) mMenuView.findViewById(R.id.tv_wx_shoucang);
		tv_wb = (TextView) mMenuView.findViewById(R.id.tv_wb);
		bt_cancel = (Button) mMenuView.findViewById(R.id.bt_cancel);
		// Registering the same listener on all seven views keeps the click handling in one place.
		tv_wb.setOnClickListener(itemsOnClick);
		tv_pengyouquan.setOnClickListener(itemsOnClick);
		tv_qq.setOnClickListener(itemsOnClick);
		tv_qzone.setOnClickListener(itemsOnClick);
		tv_wx.setOnClickListener(itemsOnClick);
		tv_wx_shoucang.setOnClickListener(itemsOnClick);
		bt_cancel.setOnClickListener(itemsOnClick);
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
				// The panel top and the event y share mMenuView's coordinates, so a release above
				// the panel dismisses the window. Returning true consumes every touch on the root
				// view.
				int height = mMenuView.findViewById(R.id.ll_content).getTop();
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
