/*
 * Lets a subclass give each adapter position its own gaps on four sides and, through
 * ColorDecoration, a colour to fill them. getItemOffsets(Rect...) asks the subclass for that
 * position's Decoration and reserves the gaps; onDraw asks again for every visible child and
 * paints the coloured ones beneath the items. The subclass's answer should therefore stay the same
 * between layout and drawing.
 */
package cn.welnotor.android.oneservice.live.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration whose gaps the subclass gives per adapter position; a ColorDecoration's gaps are
 * painted in its colour.
 */
public abstract class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    /**
     * One Paint is reused for every rectangle; its colour is set again for each child.
     */
    private final Paint paint = new Paint();

    public static class Decoration {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    public static class ColorDecoration extends Decoration {
        public int decorationColor = Color.TRANSPARENT;
    }

    public abstract Decoration getItemOffsets(int position);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, leaves outRect as
        // RecyclerView passed it.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Decoration decoration = getItemOffsets(position);
        if (decoration != null) {
            outRect.set(decoration.left, decoration.top, decoration.right, decoration.bottom);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            Decoration decoration = getItemOffsets(position);
            // Plain Decorations and transparent colours only reserve space; nothing is painted.
            if (!(decoration instanceof ColorDecoration) || ((ColorDecoration) decoration).decorationColor == Color.TRANSPARENT) {
                continue;
            }
            paint.setColor(((ColorDecoration) decoration).decorationColor);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            // The side strips run from the top gap to the bottom gap, so they cover the corners,
            // while the top and bottom bands fill only between the child's edges. E.g. with left
            // 100, top 50, decoration left 10 and top 5, the left strip spans x 90–100 from y 45.
            c.drawRect(left - decoration.left, top - decoration.top, left, bottom + decoration.bottom, paint);
            c.drawRect(right, top - decoration.top, right + decoration.right, bottom + decoration.bottom, paint);
            c.drawRect(left, top - decoration.top, right, top, paint);
            c.drawRect(left, bottom, right, bottom + decoration.bottom, paint);
        }
    }
}
