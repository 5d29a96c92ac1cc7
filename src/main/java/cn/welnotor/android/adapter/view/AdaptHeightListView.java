/*
 * Adds nothing to HomeListView; both constructors pass straight through, so all sizing and
 * scrolling behaviour comes from that parent class.
 */
package cn.welnotor.android.adapter.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.welnotor.android.view.HomeListView;

/**
 * The list inside the header of a scrolling list: it shows all its rows at full height, like HomeListView.
 */
public class AdaptHeightListView extends HomeListView {

    public AdaptHeightListView(Context context) {
        super(context);
    }

    public AdaptHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
