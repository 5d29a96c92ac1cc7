// Stand-in for the Aliyun native transcoder: there is no decoder or encoder here, so it takes its settings and start fails.
package com.duanqu.transcode;

public class NativeTranscode {
    private static final int NO_TRANSCODER = -1;
    private TranscodeCallback callback;

    public void setExtraParam(int key, int value) {
    }

    public void setElementParam(String path, long startTime, long endTime, int a, int b, int c, int d, int e, int f) {
    }

    public void init(int a, int b, int c, int d, String outputPath, String cachePath) {
    }

    public void setCallback(TranscodeCallback callback) {
        this.callback = callback;
    }

    public int start() {
        return NO_TRANSCODER;
    }

    public void release() {
    }

    public void dispose() {
        callback = null;
    }

    public interface TranscodeCallback {
        void onError(int result);

        void onPartComplete(int totalNum);

        void onExit(long result);

        void onProgress(int progress);

        void onRender();
    }
}
