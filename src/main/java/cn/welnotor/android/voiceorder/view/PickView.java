/*
 * Paints the rows around mSelected shifted by mMoveOffset, shrinking and fading them with distance
 * from the centre. A drag feeds mMoveOffset; whenever it passes half a row the selection steps one
 * item and the offset moves back a full row, so the rows stay under the finger. Release zeroes the
 * offset and reports the item; isCyclic decides whether indexes wrap or stop at the ends.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器：选中项居中显示，上下拖动切换，松手时对齐到最近的一项
 * 设置数据后默认选中中间一项
 */
public class PickView extends View {

    public interface OnSelectListener {
        /**
         * 拖动中经过的项
         */
        void selecting(int id, String text);

        /**
         * 松手后停下的项
         */
        void endSelect(int id, String text);
    }

    private List<String> mData = new ArrayList<String>();
    private int mSelected;
    private boolean isCyclic = true;
    private OnSelectListener mListener;

    private Paint mPaint;
    private float mItemHeight;
    /**
     * Pixel shift of every row; positive moves them down.
     */
    private float mMoveOffset;
    private float mLastY;

    public PickView(Context context) {
        this(context, null);
    }

    public PickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = 40 * context.getResources().getDisplayMetrics().density;
    }

    public void setData(List<String> data) {
        mData = data == null ? new ArrayList<String>() : data;
        // Middle by integer division: 5 or 4 items pick index 2, none picks 0.
        mSelected = mData.size() / 2;
        mMoveOffset = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (mItemHeight * 5);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        // Rows on each side plus one so partly visible edge rows are painted, e.g. 600px high with
        // 120px rows gives 2.5, truncated to 2, plus 1, so i runs from -3 to 3.
        int half = (int) (getHeight() / mItemHeight / 2) + 1;
        for (int i = -half; i <= half; i++) {
            int index = mSelected + i;
            if (isCyclic) {
                // Wraps negatives too: mSelected 0, i -2 and 5 items give -2 % 5 = -2, then (-2 +
                // 5) % 5 = 3.
                index = ((index % mData.size()) + mData.size()) % mData.size();
            } else if (index < 0 || index >= mData.size()) {
                continue;
            }
            float y = centerY + i * mItemHeight + mMoveOffset;
            // 离中心越远字越小越淡
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (getHeight() / 2f));
            // scale runs from 1 at the centre to 0 half the view height away, taking text from 0.5
            // to 0.3 of a row and alpha from 255 to 80.
            mPaint.setTextSize(mItemHeight * (0.3f + 0.2f * scale));
            mPaint.setColor(Color.argb((int) (80 + 175 * scale), 0x33, 0x33, 0x33));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            canvas.drawText(mData.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All index arithmetic divides by mData.size(), so an empty list must stop here.
        if (mData.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // With 120px rows a downward offset of 70 becomes -50 and mSelected drops by one;
                // at a non-cyclic end canMove stops the loop and the offset keeps growing with the
                // finger.
                while (mMoveOffset > mItemHeight / 2 && canMove(-1)) {
                    mMoveOffset -= mItemHeight;
                    moveSelected(-1);
                }
                while (mMoveOffset < -mItemHeight / 2 && canMove(1)) {
                    mMoveOffset += mItemHeight;
                    moveSelected(1);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // No settle animation: rows jump to the selected item, and endSelect fires even
                // for a tap without movement.
                mMoveOffset = 0;
                invalidate();
                if (mListener != null) {
                    mListener.endSelect(mSelected, mData.get(mSelected));
                }
                break;
        }
        return true;
    }

    private boolean canMove(int step) {
        return isCyclic || (mSelected + step >= 0 && mSelected + step < mData.size());
    }

    private void moveSelected(int step) {
        mSelected = ((mSelected + step) % mData.size() + mData.size()) % mData.size();
        if (mListener != null) {
            mListener.selecting(mSelected, mData.get(mSelected));
        }
    }
}
