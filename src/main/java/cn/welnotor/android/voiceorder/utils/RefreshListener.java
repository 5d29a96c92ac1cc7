/*
 * One-method callback with no arguments, used to trigger a refresh in the implementer.
 */
package cn.welnotor.android.voiceorder.utils;

/**
 * 内容变化后通知刷新
 */
public interface RefreshListener {
    void refresh();
}
