/*
 * Pages register their views by position, resetHeight picks the position and asks for layout, and
 * onMeasure measures that view with unbounded height and fixes the pager's height to the result.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that takes the height of the selected page: each page registers its view with
 * setObjectForPosition, and resetHeight resizes the pager to the view of the page selected.
 */
public class AutoHeightViewpager extends ViewPager {

    private final SparseArray<View> pageViews = new SparseArray<View>();
    /**
     * Defaults to 0, so before any resetHeight call the view registered for position 0 sets the
     * height.
     */
    private int currentPosition;

    public AutoHeightViewpager(Context context) {
        super(context);
    }

    public AutoHeightViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        pageViews.put(position, view);
    }

    public void resetHeight(int position) {
        currentPosition = position;
        // With no view registered the position is still stored, and the next measure pass falls
        // back to the incoming height spec.
        if (pageViews.get(position) != null) {
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = pageViews.get(currentPosition);
        if (view != null) {
            // UNSPECIFIED lets the page report its full content height instead of being clipped to
            // the pager's current height.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
