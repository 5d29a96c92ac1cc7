/*
 * Wraps a PopupWindow in a builder style. The setters store size, animation, dismiss behaviour and
 * a dismiss listener, create() builds the window from those values with content supplied by an
 * OnListener, and the remaining methods forward to that window. Setters take effect only at the
 * next create(), and isShowing, showAtLocation and cancel need a successful create() first.
 */
package com.rennevan.applib.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

public class QuickPopupWindow {
	private Context context;
	private OnListener listener;
	private PopupWindow mPopupWindow;
	private int mWidth;
	private int mHeight;
	private int animStyleId;
	private boolean isCancel;
	private OnDismissListener dismissListener;

	public QuickPopupWindow(Context context) {
		this.context = context;
		isCancel = true;
	}

	public void setCancel(boolean isCancel) {
		this.isCancel = isCancel;
	}

	public void setAnimStyleId(int animStyleId) {
		this.animStyleId = animStyleId;
	}

	public void setHeight(int mHeight) {
		this.mHeight = mHeight;
	}

	public void setWidth(int mWidth) {
		this.mWidth = mWidth;
	}

	public void setListener(OnListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns false and builds nothing when no OnListener is set; each successful call replaces
	 * the previous window.
	 */
	public boolean create() {
		if (listener != null) {
			mPopupWindow = new PopupWindow(context);
			mPopupWindow.setOnDismissListener(dismissListener);
			mPopupWindow.setWidth(mWidth);
			// A height of 0, the default, means wrap content; the width is passed through
			// unchanged.
			if (mHeight != 0) {
				mPopupWindow.setHeight(mHeight);
			} else {
				mPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
			}
			// Only the value -1 leaves the window's own animation style untouched.
			if (animStyleId != -1)
				mPopupWindow.setAnimationStyle(animStyleId);
			// A cancelable window takes focus and receives outside touches; both branches give it
			// a fully transparent background.
			if (isCancel) {
				mPopupWindow.setOutsideTouchable(isCancel);
				mPopupWindow.setFocusable(isCancel);
				ColorDrawable dw = new ColorDrawable(0x00);
				mPopupWindow.setBackgroundDrawable(dw);
			} else {
				mPopupWindow.setOutsideTouchable(isCancel);
				mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00));
				mPopupWindow.setFocusable(isCancel);
			}
			// The content view is requested from the listener again on every create().
			mPopupWindow.setContentView(listener.createContentView());
			return true;
		} else {
			return false;
		}
	}

	public boolean isShowing() {
		return mPopupWindow.isShowing();
	}

	public void showAtLocation(View parent, int gravity, int x, int y) {
		mPopupWindow.showAtLocation(parent, gravity, x, y);
	}

	public void cancel() {
		mPopupWindow.dismiss();
	}

	public interface OnListener {
		View createContentView();
	}

	public void setOnDismissListener(OnDismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

}
