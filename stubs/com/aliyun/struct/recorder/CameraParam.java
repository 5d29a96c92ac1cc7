// Stand-in for Aliyun short video's CameraParam: camera settings, plain values.
package com.aliyun.struct.recorder;

public class CameraParam {
}
