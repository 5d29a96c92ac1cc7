// Stand-in for Aliyun short video's ScaleMode: letterbox (LB) into the output size.
package com.aliyun.struct.common;

public enum ScaleMode {
    LB
}
