// Stand-in for Aliyun short video's AliyunVideoParam: the output video settings, plain values.
package com.aliyun.struct.common;

import com.aliyun.struct.encoder.VideoCodecs;

import java.io.Serializable;

/**
 * Keeps output video settings in fields: Builder fills the encoding ones, build returns its own
 * instance, and setters set scale mode and output size.
 */
public class AliyunVideoParam implements Serializable {
    int gop;
    int bitrate;
    int frameRate;
    VideoQuality videoQuality;
    VideoCodecs videoCodec;
    ScaleMode scaleMode;
    int outputWidth;
    int outputHeight;

    public void setScaleMode(ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    public void setOutputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
    }

    public static class Builder {
        private final AliyunVideoParam param = new AliyunVideoParam();

        public Builder gop(int gop) {
            param.gop = gop;
            return this;
        }

        public Builder bitrate(int bitrate) {
            param.bitrate = bitrate;
            return this;
        }

        public Builder frameRate(int frameRate) {
            param.frameRate = frameRate;
            return this;
        }

        public Builder videoQuality(VideoQuality videoQuality) {
            param.videoQuality = videoQuality;
            return this;
        }

        public Builder videoCodec(VideoCodecs videoCodec) {
            param.videoCodec = videoCodec;
            return this;
        }

        public AliyunVideoParam build() {
            return param;
        }
    }
}
