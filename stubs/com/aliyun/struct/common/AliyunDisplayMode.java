// Stand-in for Aliyun short video's AliyunDisplayMode: how an imported clip fills the frame.
package com.aliyun.struct.common;

public enum AliyunDisplayMode {
    DEFAULT
}
