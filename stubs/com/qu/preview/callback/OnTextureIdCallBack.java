// Stand-in for the Aliyun preview's OnTextureIdCallBack: with no camera here, nothing calls it.
package com.qu.preview.callback;

public interface OnTextureIdCallBack {
}
