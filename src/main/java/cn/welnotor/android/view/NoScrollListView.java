/*
 * Adds nothing to HomeListView but its two constructors, so every reply list keeps HomeListView's
 * behaviour unchanged.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The list of replies inside a comment row: it shows all its rows at full height, like HomeListView.
 */
public class NoScrollListView extends HomeListView {

    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
