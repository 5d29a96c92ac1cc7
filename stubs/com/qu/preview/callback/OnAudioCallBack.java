// Stand-in for the Aliyun recorder's OnAudioCallBack: receives the recorded audio data.
package com.qu.preview.callback;

public interface OnAudioCallBack {
    void onAudioDataBack(byte[] data, int length);
}
