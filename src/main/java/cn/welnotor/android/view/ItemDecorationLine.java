/*
 * Draws a filled bar after each visible RecyclerView item: under it in a vertical list, to its
 * right in a horizontal one. getItemOffsets reserves exactly the bar's thickness at that edge, so
 * onDraw paints into the gap and does not cover item content.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ItemDecorationLine extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    /**
     * Must be LinearLayoutManager.VERTICAL or HORIZONTAL; the constructor throws
     * IllegalArgumentException for any other value.
     */
    private int mOrientation = LinearLayoutManager.VERTICAL;
    /**
     * Bar thickness in pixels. The constructor replaces 10 with 1dp converted for the display,
     * e.g. 3 at density 3.0, and the int cast drops any fraction.
     */
    private int mItemSize = 10;

    public ItemDecorationLine(Context context,int orientation){
        mOrientation = orientation;
        if (mOrientation != LinearLayoutManager.VERTICAL && mOrientation != LinearLayoutManager.HORIZONTAL){
            throw new IllegalArgumentException("请传入正确的参数");
        }
        // Converts the bar thickness from dp into pixels for the current display.
        mItemSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1.0F, context.getResources().getDisplayMetrics());
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //默认背景色
        mPaint.setColor(Color.parseColor("#efefef"));
        mPaint.setStyle(Paint.Style.FILL);


    }

    /**
     * Runs before the items are drawn. The bars lie in the gaps made by getItemOffsets, so items
     * do not hide them.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Only attached children are visited. Example: with mItemSize 3, a child with bottom 200 and
     * bottomMargin 8 gets a bar from y 208 to 211. The bar spans the list's width inside its left
     * and right padding.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + mItemSize;
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }

    /**
     * Mirrors drawVertical: each bar starts at the child's right edge plus rightMargin and spans
     * the list's height inside its vertical padding.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + mItemSize;
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }

    /**
     * Every item, the last one included, gets the trailing gap.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL){
            outRect.set(0, 0, 0, mItemSize);
        } else {
            outRect.set(0, 0, mItemSize, 0);
        }
    }
}
