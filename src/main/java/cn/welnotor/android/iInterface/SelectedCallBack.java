/*
 * Callback that delivers the list of items the user selected.
 */
package cn.welnotor.android.iInterface;

import java.util.List;

public interface SelectedCallBack<T> {

    public void getSelected(List<T> list);
}
