/*
 * Draws an on/off switch and measures itself to a default switch size. With a listener set, a tap
 * only asks: toggleToOff when on and toggleToOn when off, and the listener decides whether to call
 * toggleSwitch or setOpened. With no listener, the tap flips the state directly. The state lives
 * only in opened, and every change goes through setOpened, which redraws.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round knob. A tap does not move it by itself: it
 * asks the OnStateChangedListener (toggleToOn or toggleToOff), which moves it with toggleSwitch.
 */
public class SwitchView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Starts opened, so the switch draws in the on state until setOpened is called.
     */
    private boolean opened = true;
    private OnStateChangedListener listener;

    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }

    public SwitchView(Context context) {
        super(context);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public void toggleSwitch(boolean opened) {
        setOpened(opened);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size is 52 by 32 dp, or 104 by 64 px at density 2. resolveSize keeps an exact
        // size from the layout and caps the default at an AT_MOST limit.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec), resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release acts, and only while enabled. Returning true for every event claims the
        // down, which is what makes the up arrive at all.
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled()) {
            if (listener == null) {
                setOpened(!opened);
            } else if (opened) {
                listener.toggleToOff(this);
            } else {
                listener.toggleToOn(this);
            }
            // Runs click listeners and accessibility handling for the tap, after the state or
            // listener has been dealt with.
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track keeps the proportions of a switch inside whatever size the view has.
        float height = Math.min(getHeight(), getWidth() * 0.6f);
        // Example: a 200 by 60 view gives height min(60, 120) = 60, width 100, left 50 and top 0.
        // A 100 by 100 view gives height 60, width 100, left 0 and top 20.
        float width = height / 0.6f;
        float left = (getWidth() - width) / 2f;
        float top = (getHeight() - height) / 2f;
        rect.set(left, top, left + width, top + height);
        paint.setColor(opened ? Color.parseColor("#4BD763") : Color.parseColor("#E3E3E3"));
        canvas.drawRoundRect(rect, height / 2f, height / 2f, paint);
        // The knob is smaller than half the track by 6 percent of its height, which leaves a rim:
        // for height 60, the radius is 30 - 3.6 = 26.4.
        float radius = height / 2f - height * 0.06f;
        // The centre sits half a height in from the right end when on and from the left end when
        // off, so the knob lines up with the track's round cap.
        float cx = opened ? rect.right - height / 2f : rect.left + height / 2f;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + height / 2f, radius, paint);
    }
}
