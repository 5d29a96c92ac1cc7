/*
 * A PopupWindow configured through chained setters that only store values. apply inflates the
 * layout, sets the size, focus, outside touch and a transparent background, and then hands the
 * view to OnViewListener. showAtAnchorView measures the content, turns the two gravity codes into
 * offsets for showAsDropDown and adds the dim overlay. dismiss removes that overlay.
 */
package cn.welnotor.android.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup built in steps (context, layout, view listener, options, apply) and shown beside an anchor
 * view; it can darken the screen behind it while shown.
 */
public class EasyPopup extends PopupWindow {

    private Context context;
    private int layoutId;
    private OnViewListener onViewListener;
    private boolean focusAndOutsideEnable;
    private boolean backgroundDimEnable;
    private float dimValue;
    private Drawable dimDrawable;
    /**
     * Non-null exactly while the overlay is on: it keeps applyDim from adding a second overlay and
     * tells dismiss there is one to remove.
     */
    private ViewGroup dimView;

    public interface OnViewListener {
        void initViews(View view, EasyPopup popup);
    }

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Only stores the id; apply later calls PopupWindow's setContentView(View) with the inflated
     * view.
     */
    public EasyPopup setContentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener onViewListener) {
        this.onViewListener = onViewListener;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        this.focusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean backgroundDimEnable) {
        this.backgroundDimEnable = backgroundDimEnable;
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    public EasyPopup apply() {
        // Has to run after setContext and setContentView and before any show; getContentView stays
        // null until then.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // One flag drives both settings: when on, the popup takes key input and a touch outside it
        // closes it.
        setFocusable(focusAndOutsideEnable);
        setOutsideTouchable(focusAndOutsideEnable);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (onViewListener != null) {
            // The listener runs after the window settings, so it can still change them.
            onViewListener.initViews(view, this);
        }
        return this;
    }

    public View findViewById(int id) {
        // Returns null before apply, because there is no content yet.
        return getContentView() == null ? null : getContentView().findViewById(id);
    }

    /**
     * yGravity: 0 centre, 1 above, 2 below, 3 top edges aligned, 4 bottom edges aligned;
     * xGravity: 0 centre, 1 left of, 2 right of, 3 left edges aligned, 4 right edges aligned.
     * x and y are added to the position found.
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        View content = getContentView();
        // The content is not on screen yet, so it is measured with no limits to learn its natural
        // size before placing it.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        // x case 3 needs no offset, because showAsDropDown already aligns the left edges. Example
        // for case 0: an anchor 200 wide and a popup 120 wide give (200 - 120) / 2 = 40. Unknown
        // codes leave the offset at 0.
        int xOff = 0;
        switch (xGravity) {
            case 0:
                xOff = (anchor.getWidth() - width) / 2;
                break;
            case 1:
                xOff = -width;
                break;
            case 2:
                xOff = anchor.getWidth();
                break;
            case 4:
                xOff = anchor.getWidth() - width;
                break;
        }
        // y is counted from the anchor's bottom, where showAsDropDown puts the popup, so case 2
        // needs no offset. Example for case 0: an anchor 100 high and a popup 40 high give -(140)
        // / 2 = -70, placing the popup's top 30 below the anchor's top.
        int yOff = 0;
        switch (yGravity) {
            case 0:
                yOff = -(anchor.getHeight() + height) / 2;
                break;
            case 1:
                yOff = -(anchor.getHeight() + height);
                break;
            case 3:
                yOff = -anchor.getHeight();
                break;
            case 4:
                yOff = -height;
                break;
        }
        showAsDropDown(anchor, xOff + x, yOff + y, Gravity.NO_GRAVITY);
        applyDim();
    }

    private void applyDim() {
        // Needs an Activity context to reach its window; any other context, or a second show while
        // the overlay is on, does nothing.
        if (!backgroundDimEnable || !(context instanceof Activity) || dimView != null) {
            return;
        }
        dimView = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
        dimDrawable = new ColorDrawable(Color.BLACK);
        // The bounds come from the root's size at this moment.
        dimDrawable.setBounds(0, 0, dimView.getWidth(), dimView.getHeight());
        // dimValue is the opacity as a fraction: 0.5 gives alpha 127, and a value left at 0 makes
        // the overlay fully transparent.
        dimDrawable.setAlpha((int) (255 * dimValue));
        dimView.getOverlay().add(dimDrawable);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dimView != null) {
            dimView.getOverlay().remove(dimDrawable);
            // Clearing dimView lets the next showAtAnchorView add the overlay again.
            dimView = null;
        }
    }
}
