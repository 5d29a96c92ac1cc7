// Stand-in for Aliyun short video's VideoQuality: the output quality levels.
package com.aliyun.struct.common;

public enum VideoQuality {
    HD
}
