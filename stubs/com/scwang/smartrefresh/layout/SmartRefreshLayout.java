// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, old package): wraps its content, shows a header/footer while the content is pulled at its start/end, calls the refresh/load-more listener when released past the threshold, and rests again on finishRefresh/finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static final float FRICTION = 2.0f;

    private final TextView header;
    private final TextView footer;
    private final int threshold;
    private final int touchSlop;
    private View content;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean dragging;
    private boolean pullingDown;
    private float initialY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Takes only the first child as the content. SmartRefreshLayout also accepts a header and
        // footer as children around the content, and this stub would treat the first of them as
        // the content and leave the rest in place.
        content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            LayoutParams params = (LayoutParams) content.getLayoutParams();
            params.height = 0;
            params.weight = 1;
        }
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /**
     * Returns nothing, where SmartRefreshLayout's setters return the layout so that calls can
     * chain.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        setHeight(header, 0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        setHeight(footer, 0);
        return this;
    }

    private void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height != height) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    private boolean startDrag(float dy) {
        if (content == null || refreshing || loading || Math.abs(dy) <= touchSlop) {
            return false;
        }
        if (dy > 0 && onRefreshListener != null && !content.canScrollVertically(-1)) {
            pullingDown = true;
            dragging = true;
        } else if (dy < 0 && onLoadMoreListener != null && !content.canScrollVertically(1)) {
            pullingDown = false;
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDrag(event.getY() - initialY);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDrag(event.getY() - initialY)) {
                    float dy = (event.getY() - initialY) / FRICTION;
                    int pulled = (int) Math.max(0, pullingDown ? dy : -dy);
                    TextView view = pullingDown ? header : footer;
                    setHeight(view, pulled);
                    boolean past = pulled >= threshold;
                    view.setText(pullingDown ? (past ? "释放立即刷新" : "下拉可以刷新") : (past ? "释放立即加载" : "上拉加载更多"));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    TextView view = pullingDown ? header : footer;
                    if (view.getLayoutParams().height >= threshold) {
                        setHeight(view, threshold);
                        if (pullingDown) {
                            refreshing = true;
                            view.setText("正在刷新...");
                            onRefreshListener.onRefresh(this);
                        } else {
                            loading = true;
                            view.setText("正在加载...");
                            onLoadMoreListener.onLoadMore(this);
                        }
                    } else {
                        setHeight(view, 0);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
