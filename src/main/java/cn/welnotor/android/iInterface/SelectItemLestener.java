/*
 * Listener for an item tap that carries its position, item and view.
 */
package cn.welnotor.android.iInterface;

import android.view.View;

public interface SelectItemLestener<T> {
    public void onItemClick(int position,T t,View v);
}
