/*
 * One-method callback receiving a video's file path as a string.
 */
package cn.welnotor.android.voiceorder.utils;

/**
 * 选好或录好视频后交回它的路径
 */
public interface getVideoListener {
    void getvoidepath(String path);
}
