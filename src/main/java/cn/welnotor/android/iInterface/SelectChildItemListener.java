/*
 * Listener for a child-item tap that carries both group and child positions.
 */
package cn.welnotor.android.iInterface;

import android.view.View;

public interface SelectChildItemListener<T> {
    void onItemClick(int groupPosition, int position,T item,View v);
}
