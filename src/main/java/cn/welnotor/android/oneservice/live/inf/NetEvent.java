/*
 * Callback interface that reports a network change as an int.
 */
package cn.welnotor.android.oneservice.live.inf;

public interface NetEvent {
    void onNetChange(int netMobile);
}
