/*
 * Wraps a PopupWindow so that showing it plays a short entry animation and dismissing it first
 * plays an exit animation and only closes the window when that finishes. Subclasses call
 * configInit and then initCenterAnima or initBottomAnima, which builds the two shared
 * AnimatorSets. showAtLocation starts the show set after the window is attached. dismiss starts
 * the exit set, whose listener performs the real close. If no init method has run, both sets stay
 * null and showing and dismissing behave like a plain PopupWindow.
 */
package cn.welnotor.android.dialog.basepopup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.PopupWindow;

public abstract class AnimaPopupWindow extends PopupWindow
{
	/**
	 * Null until an init method runs; calling an init method again replaces both sets.
	 */
	private AnimatorSet animaShow;
	/**
	 * Only this set carries AnimListener, so finishing it is what actually closes the window.
	 */
	private AnimatorSet animaDismiss;
	
	
	public AnimaPopupWindow(Context context)
	{
		super(context);
		// ADJUST_RESIZE lets the popup's window resize when the soft keyboard opens.
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
	
	protected final void configInit() {
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(false);
		setBackgroundDrawable(new ColorDrawable());
	}
	
	/**
	 * Tapping backround dismisses with animation. Entry runs for 200 ms, linear: both views fade
	 * from 0 to 1 while cover scales from 0.5 to 1. Exit is the reverse, with deceleration.
	 */
	protected final void initCenterAnima(View backround, View cover) {
		backround.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
		animaDismiss = new AnimatorSet();
		animaDismiss.addListener(new AnimListener());
		animaDismiss.setDuration(200);
		animaDismiss.setInterpolator(new DecelerateInterpolator());
		animaDismiss.playTogether(ObjectAnimator.ofFloat(backround, 
						"alpha", 1.0f, 0.0f),
				ObjectAnimator.ofFloat(cover, "alpha",
						1.0f, 0.0f),
				ObjectAnimator.ofFloat(cover, "scaleX",
						1.0f, 0.5f),
				ObjectAnimator.ofFloat(cover, "scaleY",
						1.0f, 0.5f)
				);
				
		animaShow = new AnimatorSet();
		animaShow.setDuration(200);
		animaShow.setInterpolator(new LinearInterpolator());
		animaShow.playTogether(ObjectAnimator.ofFloat(backround,  "alpha",
				0.0f, 1.0f
				),
				ObjectAnimator.ofFloat(cover, "alpha",
				0.0f, 1.0f
				),
				ObjectAnimator.ofFloat(cover, "scaleX",
				0.5f, 1.0f
				),
				ObjectAnimator.ofFloat(cover, "scaleY",
				0.5f, 1.0f
				));
	}
	
	/**
	 * Entry slides cover up from a translationY of 1000 px to 0 while backround fades in. Exit
	 * slides it back down by 1000 px and fades backround out, both over 200 ms.
	 */
	protected final void initBottomAnima(View backround, View cover) {
		backround.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
		animaDismiss = new AnimatorSet();
		animaDismiss.addListener(new AnimListener());
		animaDismiss.setDuration(200);
		animaDismiss.setInterpolator(new LinearInterpolator());
		animaDismiss.playTogether(ObjectAnimator.ofFloat(backround, 
						"alpha", 1.0f, 0.0f),
				ObjectAnimator.ofFloat(cover, "translationY",
						0, 1000)
				);
				
		animaShow = new AnimatorSet();
		animaShow.setDuration(200);
		animaShow.setInterpolator(new LinearInterpolator());
		animaShow.playTogether(ObjectAnimator.ofFloat(backround,  "alpha",
				0.0f, 1.0f
				),
				ObjectAnimator.ofFloat(cover, "translationY",
				1000, 0
				));
	}
	
	private class AnimListener implements Animator.AnimatorListener
	{
		@Override
		public void onAnimationStart(Animator animation)
		{
		}
		@Override
		public void onAnimationEnd(Animator animation)
		{
			// Goes straight to PopupWindow.dismiss; calling the overridden dismiss here would
			// start the exit animation again instead of closing.
			dismissWithoutAnimation();
		}
		@Override
		public void onAnimationCancel(Animator animation)
		{
		}
		@Override
		public void onAnimationRepeat(Animator animation)
		{
		}
		
		
	}
	
	private void dismissWithoutAnimation() {
		super.dismiss();
	}

	@Override
	public void dismiss()
	{
		if (animaDismiss != null) {
			animaDismiss.start();
		} else {
			super.dismiss();
		}
	}
	
	protected final void showAnima() {
		if (animaShow != null) {
			animaShow.start();
		}
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y)
	{
		// The entry animation starts only after the window has been shown, so the animated views
		// are attached.
		super.showAtLocation(parent, gravity, x, y);
		showAnima();
	}

	@Override
	public void showAsDropDown(View anchor)
	{
		// From API 24, the height becomes the screen height minus the anchor's visible bottom
		// edge, e.g. 1920 − 400 = 1520, so the popup fits below the anchor. The height stays set
		// for later shows. Neither branch starts the entry animation.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Rect rect = new Rect();
			anchor.getGlobalVisibleRect(rect);
			int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
			super.setHeight(h);
			super.showAsDropDown(anchor);
		} else {
			super.showAsDropDown(anchor);
		}
	}
}
