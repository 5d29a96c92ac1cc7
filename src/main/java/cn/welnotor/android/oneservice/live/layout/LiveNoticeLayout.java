/*
 * Shows a one-line notice that scrolls sideways when it is wider than its box, then hides itself.
 * setData clears pending timers, sets the text, sizes the layout after the next layout pass, shows
 * it and calls setStart. If the text overflows, setStart begins a 5 px scroll every 50 ms after
 * 1.5 s; reaching the right end stops it and schedules a hide 5 s later. Text that fits is hidden
 * after 5 s. Handler message 2 drives scrolling; message 1 hides the view, rewinds it and calls
 * the SetAutoScrollIsBottom callback.
 */
package cn.welnotor.android.oneservice.live.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.util.DensityUtil;

public class LiveNoticeLayout extends LinearLayout {

    private View root;
    private HorizontalScrollView live_notice_sv;
    private TextView live_notice_tv;
    private int scrollPos = 0;
    private SetAutoScrollIsBottom setAutoScrollIsBottom;
    private Context context;

    /**
     * This no-argument Handler binds to the looper of the constructing thread, and all timers run
     * through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                setVisibility(GONE);
                live_notice_sv.fullScroll(View.FOCUS_LEFT);
                if (setAutoScrollIsBottom != null) {
                    setAutoScrollIsBottom.setToBottom();
                }
            } else if (msg.what == 2) {
                moveScrollView();
                // Message 2 reposts itself every 50 ms. At 5 px a tick that is about 100 px per
                // second, until cancelAutoScroll or detach removes it.
                handler.sendEmptyMessageDelayed(2, 50);
            }
        }
    };


    public LiveNoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        root = LayoutInflater.from(context).inflate(R.layout.live_notice, this);
        live_notice_tv = root.findViewById(R.id.live_notice_tv);
        live_notice_sv = root.findViewById(R.id.live_notice_sv);
    }


    public void setData(String notice) {
        // Clearing both messages first stops timers left over from the previous notice from hiding
        // or scrolling the new one.
        handler.removeMessages(1);
        handler.removeMessages(2);
        live_notice_tv.setText(notice);

        // Posting waits until after layout, so the widths read below reflect the new text.
        post(new Runnable() {
            @Override
            public void run() {
                /*横屏显示判断*/
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // The second post waits for the text view itself to be measured with the new
                    // text.
                    live_notice_tv.post(new Runnable() {
                        @Override
                        public void run() {
                            if (live_notice_tv.getWidth() >= DensityUtil.getHeightPixels(getContext())) {
                                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                                layoutParams.width = DensityUtil.getHeightPixels(getContext());
                                setLayoutParams(layoutParams);
                            } else {
                                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                setLayoutParams(layoutParams);
                            }

                        }
                    });

                } else {
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    setLayoutParams(layoutParams);
                }

                setVisibility(VISIBLE);
                // Rewinds to the left edge so each notice starts from its beginning.
                live_notice_sv.fullScroll(View.FOCUS_LEFT);
                setStart();
            }
        });


    }

    private void setStart() {
        // Posting again lets canScroll compare widths after the size change above has been laid
        // out.
        live_notice_sv.post(new Runnable() {
            @Override
            public void run() {
                if (canScroll()) {
                    handler.sendEmptyMessageDelayed(2, 1500);
                    live_notice_sv.setOnScrollChangeListener(new OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            // The end is reached when scrollX plus the viewport width equals the
                            // child's measured width; a 1500 px child in a 1000 px viewport ends
                            // at scrollX 500. Each call replaces the previous listener.
                            if (live_notice_sv.getScrollX() + live_notice_sv.getWidth() == live_notice_sv.getChildAt(0).getMeasuredWidth()) {
                                cancelAutoScroll();
                                handler.sendEmptyMessageDelayed(1, 5 * 1000);
                            }
                        }
                    });
                } else {
                    // Text that fits never scrolls; it is only hidden after 5 s.
                    handler.sendEmptyMessageDelayed(1, 5 * 1000);
                }
            }
        });

    }

    /**
     * True only when the first child is strictly wider than the scroll view; a missing child or
     * equal widths give false.
     */
    public boolean canScroll() {
        boolean scrollable = false;
        View childAt = live_notice_sv.getChildAt(0);
        if (childAt != null) {
            int width = childAt.getWidth();
            if (live_notice_sv.getWidth() < width) {
                scrollable = true;
            }
        }
        return scrollable;
    }


    private void moveScrollView() {
        scrollPos = 5;
        // Each tick moves the view 5 px to the right with a smooth scroll.
        live_notice_sv.smoothScrollBy(5, 0);


    }

    /*释放handler*/
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing every message on detach ends the self-reposting scroll loop and any pending
        // hide.
        handler.removeCallbacksAndMessages(null);
        System.gc();
    }

    /**
     * Only message 2 is removed, so a pending hide (message 1) still fires.
     */
    private void cancelAutoScroll() {
        handler.removeMessages(2);
    }

    public void setAutoScrollIsBottom(SetAutoScrollIsBottom autoScrollIsBottom) {
        this.setAutoScrollIsBottom = autoScrollIsBottom;
    }

    /**
     * Called when the notice hides after its 5 s display time.
     */
    public interface SetAutoScrollIsBottom {
        void setToBottom();

    }


}
