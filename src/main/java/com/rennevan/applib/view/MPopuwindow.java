/*
 * Shows a view supplied by the caller in a focusable PopupWindow over a translucent black
 * background. The popup either fills the screen, centred, or sits at the bottom at full width. The
 * mainId view fades in, and the conId content view fades in or slides in from the bottom. Lifting
 * a finger outside the content's vertical span dismisses the popup. mPopupWindow holds the latest
 * popup, which cancel() dismisses, and cl is told when the centred popup is dismissed.
 */
package com.rennevan.applib.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import cn.welnotor.android.R;

public class MPopuwindow
{

	/**
	 * The most recently created popup; each show method replaces it.
	 */
	PopupWindow mPopupWindow = null;
	CancelListener cl = null;

	public void setOnCancel(CancelListener cl)
	{
		this.cl = cl;
	}

	public interface CancelListener
	{
		void onCancel();
	}

	public void cancel()
	{
		if (mPopupWindow != null)
		{
			mPopupWindow.dismiss();
		}
	}
	
	public void showPopupWindowAnimationFromCenter(Context mContext, View view, final int mainId, final int conId)
	{
		try
		{

			// A popup still showing is dismissed before its reference is replaced, which also
			// fires cl through that popup's dismiss listener.
			cancel();
			mPopupWindow = new PopupWindow(view);
			mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			mPopupWindow.setFocusable(true);
			mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			// An ARGB colour of black with alpha 0xb0 (176 of 255), so the screen behind shows
			// through dimly.
			ColorDrawable dw = new ColorDrawable(0xb0000000);
			mPopupWindow.setBackgroundDrawable(dw);
			mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
			view.findViewById(mainId).startAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in));
			view.findViewById(conId).startAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in));
			mPopupWindow.setOutsideTouchable(true);
			mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
			{

				@Override
				public void onDismiss()
				{
					if (cl != null)
						cl.onCancel();
				}
			});
			view.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					// getTop and getBottom are relative to conId's parent, while event.getY is
					// relative to view, so the check lines up only when conId is a direct child of
					// view. Only the vertical position is tested.
					int top = view.findViewById(conId).getTop();
					int bottom = view.findViewById(conId).getBottom();
					int y = (int) event.getY();
					// Only ACTION_UP can dismiss. Returning true for every event, ACTION_DOWN
					// included, is what lets the later ACTION_UP reach this listener.
					if (event.getAction() == MotionEvent.ACTION_UP)
					{
						if (y < top || y > bottom)
						{
							cancel();
						}
					}
					return true;
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void showPopupWindowAnimationFronBottom(Context mContext, View view, final int mainId, final int conId)
	{
		mPopupWindow = new PopupWindow(view);
		mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// The height wraps the content, so the popup at the bottom is only as tall as view.
		mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		mPopupWindow.setBackgroundDrawable(dw);
		mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		view.findViewById(mainId).startAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in));
		view.findViewById(conId).startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slid_in_bottom));
		mPopupWindow.setOutsideTouchable(true);
		
		view.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				int top = view.findViewById(conId).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
		            // Only a release above the content's top dismisses the popup, by calling
		            // dismiss on it directly.
		            if (y<top)
		            {
		            	mPopupWindow.dismiss();
					}                   
	            }
				return true;
			}
		});
	}

}
