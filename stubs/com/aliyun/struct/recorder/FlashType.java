// Stand-in for Aliyun short video's FlashType: the camera flash modes.
package com.aliyun.struct.recorder;

public enum FlashType {
    AUTO, OFF, ON, TORCH
}
