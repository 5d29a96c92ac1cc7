// Stand-in for the Aliyun native audio player: there is no decoder here, so it keeps its sources and plays nothing.
package com.duanqu.qupai.audio;

import java.util.ArrayList;
import java.util.List;

public class NativeAudioPlayer {
    private final List<String> sources = new ArrayList<>();
    private AudioCallback callback;

    public int addSource(String path, long seek, long start, long duration, boolean loop) {
        sources.add(path);
        return sources.size() - 1;
    }

    public void init() {
    }

    public void setTempo(int id, float tempo) {
    }

    public void play() {
    }

    public void pause() {
    }

    public void release() {
    }

    public void Dispose() {
        sources.clear();
    }

    public void setCallback(AudioCallback callback) {
        this.callback = callback;
    }

    public interface AudioCallback {
    }
}
