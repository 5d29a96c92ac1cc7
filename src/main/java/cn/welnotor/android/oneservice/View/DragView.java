/*
 * Uses a ViewDragHelper to slide the front row left over the menu behind it. The helper only
 * captures the front row, clamps it between minus the menu width and 0, and on release settles it
 * fully open or closed; computeScroll then drives the settle frame by frame. The opened flag is
 * changed only in setOpened, which calls onOpened or onClosed once per real change. onLayout keeps
 * the current drag offset across relayouts, and onFinishInflate picks out the two children and
 * sets their click listeners, so the children must come from inflation.
 */
package cn.welnotor.android.oneservice.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * List row that slides open to the left: its first child is the menu behind (delete and the like),
 * its last child the row in front. Taps on the front row and on the menu behind go to the
 * DragStateListener, as do opening and closing. setIsSmooth(false) keeps the row from being
 * dragged open.
 */
public class DragView extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private View backgroundView;
    private View foregroundView;
    private DragStateListener listener;
    /**
     * Only tryCaptureView reads this; close and closeAnim still move the row when it is false.
     */
    private boolean isSmooth = true;
    /**
     * Changed only through setOpened, so the listener hears each change once.
     */
    private boolean opened;

    public interface DragStateListener {
        void onOpened(DragView dragView);

        void onClosed(DragView dragView);

        void onForegroundViewClick(DragView dragView, View v);

        void onBackgroundViewClick(DragView dragView, View v);
    }

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Only the front row is captured, and only when a menu exists and dragging is
                // allowed; a DragView with one child never drags.
                return isSmooth && child == foregroundView && backgroundView != null;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Keeps left within [-menu width, 0]; e.g. with a 200 px menu, a drag to -250
                // stops at -200 and a drag to +30 stops at 0.
                return Math.max(-backgroundView.getWidth(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // A range above 0 is what lets the helper claim a horizontal drag that starts on a
                // clickable child.
                return backgroundView == null ? 0 : backgroundView.getWidth();
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // Any leftward fling opens and any rightward fling closes; without velocity the
                // row opens once dragged past half the menu, e.g. menu 200 px, released at left
                // -120: 120 > 100, so it settles at -200.
                boolean open = xvel < 0 || (xvel == 0 && -releasedChild.getLeft() > backgroundView.getWidth() / 2);
                dragHelper.settleCapturedViewAt(open ? -backgroundView.getWidth() : 0, 0);
                ViewCompat.postInvalidateOnAnimation(DragView.this);
                // The state and the listener call change as soon as the row is released, before
                // the settle animation ends.
                setOpened(open);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A menu only exists when there are at least two children; it is always child 0, and with
        // three or more children the middle ones are left alone.
        if (getChildCount() > 1) {
            backgroundView = getChildAt(0);
            backgroundView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBackgroundViewClick(DragView.this, v);
                    }
                }
            });
        }
        if (getChildCount() > 0) {
            // The last child is the front row, so with a single child that child is the row.
            foregroundView = getChildAt(getChildCount() - 1);
            foregroundView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on an open row closes it and is not passed to the listener.
                    if (opened) {
                        closeAnim();
                    } else if (listener != null) {
                        listener.onForegroundViewClick(DragView.this, v);
                    }
                }
            });
        }
    }

    public void setOnDragStateListener(DragStateListener listener) {
        this.listener = listener;
    }

    public void setIsSmooth(boolean isSmooth) {
        this.isSmooth = isSmooth;
    }

    public boolean isOpen() {
        return opened;
    }

    /**
     * Puts the row back at once.
     */
    public void close() {
        if (foregroundView != null) {
            // abort ends any settle in progress first, so the offset below is the last move and
            // the row ends at left 0.
            dragHelper.abort();
            foregroundView.offsetLeftAndRight(-foregroundView.getLeft());
        }
        setOpened(false);
    }

    /**
     * Slides the row back.
     */
    public void closeAnim() {
        // smoothSlideViewTo returns false when the row is already at 0; otherwise the invalidation
        // starts the computeScroll loop.
        if (foregroundView != null && dragHelper.smoothSlideViewTo(foregroundView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
        setOpened(false);
    }

    private void setOpened(boolean open) {
        // An unchanged state fires nothing, so repeated close calls give one onClosed.
        if (opened == open) {
            return;
        }
        opened = open;
        if (listener != null) {
            if (open) {
                listener.onOpened(this);
            } else {
                listener.onClosed(this);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The offset is read before super.onLayout puts the row back at its laid-out spot, then
        // added again, so a relayout while open keeps the row open.
        int offset = foregroundView == null ? 0 : foregroundView.getLeft();
        super.onLayout(changed, left, top, right, bottom);
        if (backgroundView != null) {
            // The menu sits at the right end, under the row.
            int width = backgroundView.getMeasuredWidth();
            // In this view's own coordinates the menu spans from its width short of the right edge
            // to the edge, e.g. view 1080 px, menu 300 px: 780 to 1080.
            backgroundView.layout(right - left - width, 0, right - left, backgroundView.getMeasuredHeight());
        }
        if (foregroundView != null && offset != 0) {
            foregroundView.offsetLeftAndRight(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper takes the touch stream from the children once a drag on the front row passes
        // the touch slop.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the move and up events coming after a down that no child took.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling moves the row one step and returns true while the settle is still
        // running, so another frame is requested until it ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
