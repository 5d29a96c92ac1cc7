// Stand-in for Aliyun short video's VideoCodecs: the encoder choices.
package com.aliyun.struct.encoder;

public enum VideoCodecs {
    H264_HARDWARE
}
