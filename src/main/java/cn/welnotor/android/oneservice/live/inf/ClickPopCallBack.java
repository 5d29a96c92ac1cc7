/*
 * Callback interface that reports a pop-up choice as a type string.
 */
package cn.welnotor.android.oneservice.live.inf;

public interface ClickPopCallBack {
    void popCallBack(String type);
}
