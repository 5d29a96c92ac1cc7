/*
 * Listener for a tap on a view at a given list position.
 */
package cn.welnotor.android.iInterface;

import android.view.View;

public interface OnItemClickListener {
    public void onItemClick(View v, int position);
}
