// Stand-in for Aliyun short video's TakePictureCallback: with no camera here, no picture is taken and nothing calls it.
package com.aliyun.preview;

public interface TakePictureCallback {
}
