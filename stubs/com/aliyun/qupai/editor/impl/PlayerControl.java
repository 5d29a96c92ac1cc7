// Stand-in for Aliyun short video's PlayerControl: there is no encoder here, so it keeps the watermark and composing fails.
package com.aliyun.qupai.editor.impl;

import com.aliyun.qupai.editor.OnComposeCallback;
import com.aliyun.svideo.sdk.external.struct.TailWatermark;

public class PlayerControl {
    private static final int NO_ENCODER = -1;
    private TailWatermark tailWatermark;

    public void setTailWatermark(TailWatermark tailWatermark) {
        this.tailWatermark = tailWatermark;
    }

    /**
     * Always -1 here, without starting anything, so the callback is never called.
     */
    public int compose(String path, OnComposeCallback callback) {
        return NO_ENCODER;
    }

    public void cancelCompose() {
    }
}
