/*
 * Gives each item a gap of space pixels on its left and below it. Items at layout positions 0, 4,
 * 8 and so on get no left gap.
 */
package cn.welnotor.android.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemDecorationSpace extends RecyclerView.ItemDecoration{

    private int space;

    public ItemDecorationSpace(int space) {
        this.space=space;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left=space;
        outRect.bottom=space;
        if (parent.getChildLayoutPosition(view) %4==0){
            outRect.left=0;
        }
    }

}
