/*
 * Base for popups whose content view a subclass builds in onCreateView, inflated during
 * construction and sized from the constructor arguments. The popup registers itself as the
 * PopupWindow's dismiss listener and forwards each dismissal to a listener kept through its own
 * setOnDismissListener. The context must be an Activity: every constructor casts to it, and
 * showBottom uses its window.
 */
package cn.welnotor.android.dialog.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.welnotor.android.R;

public abstract class CommonPopup extends AnimaPopupWindow implements PopupWindow.OnDismissListener {

    private PopupWindow.OnDismissListener onDismissListener;
    private Activity mContext;

    public CommonPopup(Context mContext) {
        super(mContext);
        this.mContext = (Activity) mContext;
        init(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Width is w; height wraps the content.
     */
    public CommonPopup(Context context, int w) {
        super(context);
        this.mContext = (Activity) context;
        init(w, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public CommonPopup(Context context, int w, int h) {
        super(context);
        this.mContext = (Activity) context;
        // A height of 0 is treated as MATCH_PARENT; other values, such as WRAP_CONTENT, pass
        // through unchanged.
        if (h == 0) {
            h = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        init(w, h);
    }

    private void init(int w, int h) {
        /*实现动画*/
        setAnimationStyle(R.style.pop_anim_clear);
        // onCreateView runs inside the CommonPopup constructor, before the subclass's field
        // initializers and constructor body, so subclass fields are not yet set.
        setContentView(onCreateView(LayoutInflater.from(mContext)));
        setWidth(w);
        setHeight(h);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable(null, ""));
        // Must call the superclass method, because this class's override only stores the caller's
        // listener.
        super.setOnDismissListener(this);
    }

    public abstract View onCreateView(LayoutInflater inflater);

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss() {
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public Activity getContext() {
        return mContext;
    }

    public void show(View parent) {
        // Uses the overridden showAsDropDown, so from API 24 the height is recalculated from the
        // parent's position.
        showAsDropDown(parent);
    }

    public void showBottom() {
        // The activity's decor view is only used to supply a window token for showAtLocation.
        View parent = getContext().getWindow().getDecorView();
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
