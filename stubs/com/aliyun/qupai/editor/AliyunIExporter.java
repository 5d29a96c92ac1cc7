// Stand-in for Aliyun short video's AliyunIExporter: composes the edited video into a file.
package com.aliyun.qupai.editor;

import com.aliyun.svideo.sdk.external.struct.TailWatermark;

public interface AliyunIExporter {
    void setTailWatermark(String imgPath, float sizeX, float sizeY, float posX, float posY);

    void setTailWatermark(TailWatermark tailWatermark);

    void clearTailWatermark();

    int startCompose(String path, OnComposeCallback callback);

    void cancel();
}
