/*
 * Builds a full-screen popup from the share layout and sends clicks on all six share targets and
 * on cancel to one listener, which tells them apart by view id. A touch above the content block
 * closes the popup. showWindow pins the popup to the bottom of the parent's window.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.welnotor.android.R;

/**
 * Full-screen share popup (WeChat, moments, QQ, QZone, Weibo, copy link). Every target and the
 * cancel button report to the single listener passed in.
 */
public class SharePopView2 extends PopupWindow {

	private View mMenuView;

	public SharePopView2(Context context, View.OnClickListener itemsOnClick) {
		super(context);
		mMenuView = LayoutInflater.from(context).inflate(R.layout.popups_layout_share_pop2, null);
		mMenuView.findViewById(R.id.tv_weixin).setOnClickListener(itemsOnClick);
		mMenuView.findViewById(R.id.tv_friendnet).setOnClickListener(itemsOnClick);
		mMenuView.findViewById(R.id.tv_qq).setOnClickListener(itemsOnClick);
		mMenuView.findViewById(R.id.tv_qqzone).setOnClickListener(itemsOnClick);
		mMenuView.findViewById(R.id.tv_sina).setOnClickListener(itemsOnClick);
		mMenuView.findViewById(R.id.tv_copylink).setOnClickListener(itemsOnClick);
		// Cancel goes to the same listener and does not close the popup here, so the listener has
		// to call dismiss for it.
		mMenuView.findViewById(R.id.bt_cancel).setOnClickListener(itemsOnClick);
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.popupAnimation);
		this.setBackgroundDrawable(new ColorDrawable(0xB0000000));
		// 点击选择框外面时销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// getTop is relative to the root view, the same space as event.getY in the root's
				// listener. If the block starts at 400, a release at y 300 closes the popup and
				// one at 500 does not.
				int height = mMenuView.findViewById(R.id.ll_content).getTop();
				if (event.getAction() == MotionEvent.ACTION_UP && (int) event.getY() < height) {
					dismiss();
				}
				// Every touch that reaches the root is consumed, whether or not it closes the
				// popup.
				return true;
			}
		});
	}

	public void showWindow(View parent) {
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}
}
