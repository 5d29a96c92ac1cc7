// Stand-in for the Aliyun preview's OnNativeReady: with no camera here, nothing calls it.
package com.qu.preview.callback;

public interface OnNativeReady {
}
