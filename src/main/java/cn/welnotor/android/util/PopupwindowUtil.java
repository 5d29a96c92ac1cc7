/*
 * Shows a full-screen PopupWindow built from a caller's layout. The variants differ in gravity,
 * background, entry animation and how a tap closes the popup. One instance owns at most one popup:
 * every show method first calls cancel() to dismiss the previous one and then replaces
 * mPopupWindow. The bottom, right and center variants install a dismiss listener that calls the
 * CancelListener set through setOnCancel, so it fires however those popups close. showPopupWindow2
 * and showPopupWindowAnimationFromTop install no such listener, so no callback follows their
 * dismissal. Exceptions in any show or cancel call are caught and printed.
 */
package cn.welnotor.android.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import cn.welnotor.android.R;

public class PopupwindowUtil {
    /**
     * The popup currently shown, or the last one shown. It is replaced by each show call.
     */
    PopupWindow mPopupWindow = null;
    /**
     * May be set before or after showing, because the dismiss listeners read this field only at
     * the moment the popup closes.
     */
    CancelListener cl = null;
    int itemIndex = 0;

    public void setOnCancel(CancelListener cl) {
        this.cl = cl;
    }

    public void cancel() {
        try {
            // PopupWindow ignores dismiss on a window that is already closed, so repeated calls do
            // nothing more, including the double call from the center variant's touch handler.
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPopupWindow2(Context context, final View view, final int id) {
        try {
            cancel();

            // The layout becomes the popup's content and fills the screen. findViewById(id) serves
            // only as the anchor passed to showAtLocation.
            mPopupWindow = new PopupWindow(view);
            mPopupWindow.setWidth(LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(LayoutParams.MATCH_PARENT);

            mPopupWindow.setFocusable(true);
            // INPUT_METHOD_NEEDED keeps the soft keyboard usable for input fields inside the
            // popup.
            mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mPopupWindow.showAtLocation((View) view.findViewById(id),
                    Gravity.CENTER_HORIZONTAL, 0, 0);

            view.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Closes on a finger lift whose y lies above the top or below the bottom of
                    // child id, both taken from getTop and getBottom relative to that child's
                    // parent. Example: if the child spans 300 to 900, a lift at y 120 dismisses
                    // and a lift at 500 keeps the popup. Returning true consumes every touch on
                    // the layout.
                    int height = view.findViewById(id).getTop();
                    int bottom = view.findViewById(id).getBottom();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height || y > bottom) {
                            cancel();
                        }
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPopupWindowAnimationFronBottom(Context context, final View view, int id, int contentId) {
        try {
            cancel();
            mPopupWindow = new PopupWindow(view);
            mPopupWindow.setWidth(LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(LayoutParams.MATCH_PARENT);

            mPopupWindow.setFocusable(true);
            mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            // ADJUST_RESIZE resizes the popup window when the soft keyboard appears.
            mPopupWindow
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Color 0 makes the window background fully transparent.
            final ColorDrawable dw = new ColorDrawable(0);
            mPopupWindow.setBackgroundDrawable(dw);
            mPopupWindow.showAtLocation(view,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // contentId is the panel that slides in from the bottom, and id is the view whose
            // click closes the popup.
            view.findViewById(contentId).startAnimation(
                    AnimationUtils.loadAnimation(context,
                            R.anim.slid_in_bottom));
            view.findViewById(id).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    cancel();
                }
            });

            // 设置点击窗口外边窗口消失
            mPopupWindow.setOutsideTouchable(true);


            // Fires on every dismissal, whether it comes from cancel(), the close view or an
            // outside touch, so the CancelListener hears about each close.
            mPopupWindow.setOnDismissListener(new OnDismissListener() {

                @Override
                public void onDismiss() {
                    if (cl != null) {
                        cl.onCancel();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void showPopupWindowAnimationFronRight(Context context,
                                                  final View view, int id, int contentId) {
        try {
            cancel();
            mPopupWindow = new PopupWindow(view);
            mPopupWindow.setWidth(LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(LayoutParams.MATCH_PARENT);

            mPopupWindow.setFocusable(true);
            mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mPopupWindow
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            final ColorDrawable dw = new ColorDrawable(0);
            mPopupWindow.setBackgroundDrawable(dw);
            // Placed with bottom gravity and no entry animation. A click on id closes it, the same
            // way as in the bottom variant.
            mPopupWindow.showAtLocation(view,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            view.findViewById(id).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    cancel();
                }
            });

            // 设置点击窗口外边窗口消失
            mPopupWindow.setOutsideTouchable(true);

            mPopupWindow.setOnDismissListener(new OnDismissListener() {

                @Override
                public void onDismiss() {
                    if (cl != null) {
                        cl.onCancel();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPopupWindowAnimationFronCenter(Context context, View view,
                                                   int id, int contentId) {
        try {
            cancel();
            mPopupWindow = new PopupWindow(view);
            mPopupWindow.setWidth(LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(LayoutParams.MATCH_PARENT);

            mPopupWindow.setFocusable(true);
            mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            // 0xb0000000 is black with alpha 0xb0, giving a translucent dim behind the content.
            final ColorDrawable dw = new ColorDrawable(0xb0000000);
            mPopupWindow.setBackgroundDrawable(dw);
            mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

            view.findViewById(id).startAnimation(
                    AnimationUtils.loadAnimation(context,
                            android.R.anim.fade_in));
            view.findViewById(contentId).startAnimation(

                    AnimationUtils.loadAnimation(context,
                            android.R.anim.fade_in));
            // 设置点击窗口外边窗口消失
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow
                    .setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            if (cl != null) {
                                cl.onCancel();
                            }
                        }
                    });

            view.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Bounds are re-read on each touch, so they follow layout changes. A lift
                    // outside contentId on either axis dismisses the popup. If the point is
                    // outside on both axes, cancel() runs twice, the second time on an already
                    // closed popup.
                    int height = view.findViewById(contentId).getTop();
                    int bottom = view.findViewById(contentId).getBottom();
                    int left = view.findViewById(contentId).getLeft();
                    int right = view.findViewById(contentId).getRight();
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height || y > bottom) {
                            cancel();
                        }
                        if (x < left || x > right) {
                            cancel();
                        }
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPopupWindowAnimationFromTop(Context context, int height,
                                                View view, int id, int animatedId) {
        try {
            cancel();
            mPopupWindow = new PopupWindow(view);
            mPopupWindow.setWidth(LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(LayoutParams.MATCH_PARENT);

            mPopupWindow.setFocusable(true);
            mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

            final ColorDrawable dw = new ColorDrawable(0);
            mPopupWindow.setBackgroundDrawable(dw);
            mPopupWindow.showAtLocation(view,
                    Gravity.CENTER_HORIZONTAL, 0, 0);

            view.findViewById(id).startAnimation(
                    AnimationUtils.loadAnimation(context,
                            android.R.anim.fade_in));
            View topWidget = view.findViewById(animatedId);
            // Slides the animatedId view's Y from minus its own height, just above the top edge,
            // down to the height argument over 300 ms.
            ObjectAnimator ani = ObjectAnimator.ofFloat(
                    view.findViewById(animatedId), "Y", -topWidget.getHeight(),
                    height);
            ani.setDuration(300);
            ani.start();
            // Only a click on id closes this popup from code. No dismiss listener is set, so cl is
            // not called.
            view.findViewById(id).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    cancel();
                }
            });

            // 设置点击窗口外边窗口消失
            mPopupWindow.setOutsideTouchable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private WindowManager getSystemService(String action) {
        return null;
    }

    /**
     * Notified after a popup from the bottom, right or center variant is dismissed.
     */
    public interface CancelListener {
        public void onCancel();
    }

    public interface ClickListener {
        public void onClick(String name);
    }

}
