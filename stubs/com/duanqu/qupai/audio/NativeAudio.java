// Stand-in for the Aliyun recorder's native audio mixer: there is no encoder here, so added sound is not kept.
package com.duanqu.qupai.audio;

public class NativeAudio {
    private static final int NO_SOUND = 0;

    public int getSoundId() {
        return NO_SOUND;
    }

    public void addSound(int soundId, int size, int samples, byte[] data, long timestamp) {
    }
}
