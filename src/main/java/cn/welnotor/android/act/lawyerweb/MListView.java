/*
 * A ListView that can be linked to a second list. The linked list stops intercepting touch events,
 * and this list still scrolls on touches but reports them as not consumed. Scroll listeners record
 * whether the linked list has reached its bottom (isBottom) and whether this list sits at its top
 * (isTop). setList must be called for those flags to be kept up to date.
 */
package cn.welnotor.android.act.lawyerweb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class MListView extends ListView {

    boolean isTop;
    boolean isBottom;
    boolean isIgnoreIntercept;
    boolean isIgnoreTouchEvent;
    MListView listView;

    public MListView(Context context) {
        super(context);
    }

    public MListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once setList marks this list as linked, it never takes a gesture away from its children.
        if (isIgnoreIntercept) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // super still runs first, so the list scrolls on the event; the ignore flag only changes
        // the value returned to the parent.
        boolean tag = super.onTouchEvent(ev);
        if (isIgnoreTouchEvent) {
            return false;
        }
        return tag;
    }

    /**
     * 关联另一个列表：被关联的列表不再拦截触摸事件，本列表忽略自身的触摸事件，
     * 并分别跟踪被关联列表是否滚动到底部、本列表是否位于顶部。
     */
    public void setList(MListView listView) {
        listView.setIgnoreIntercept(true);
        this.setIgnoreTouchEvent(true);
        this.listView = listView;
        listView.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // At the end only when the last item is visible and the last child's bottom meets
                // the list's height exactly; one pixel short leaves isBottom false. The log call
                // requires the context to be a LawyerDetailActivity3.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                    View childAt = view.getChildAt(visibleItemCount - 1);
                    if (childAt != null) {
                        if (childAt.getBottom() == view.getHeight()) {
                            isBottom = true;
                            return;
                        } else {
                            ((LawyerDetailActivity3) getContext()).log("log=" + childAt.getBottom() + " == " + view.getHeight());
                        }
                    }
                }

                isBottom = false;
            }
        });

        this.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // At the top only when item 0 is first visible and its top is exactly 0; an empty
                // list has no child, so isTop stays false.
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = view.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        isTop = true;
                        return;
                    }
                }
                isTop = false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        return super.dispatchTouchEvent(event);
    }

    boolean isUP = false;

    float tmpY = 10000;

    public void setIgnoreIntercept(boolean ignoreIntercept) {
        this.isIgnoreIntercept = ignoreIntercept;
    }

    public void setIgnoreTouchEvent(boolean ignoreTouchEvent) {
        this.isIgnoreTouchEvent = ignoreTouchEvent;
    }
}
