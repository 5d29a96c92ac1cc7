// Stand-in for Aliyun short video's OnComposeCallback: with no encoder here, no composing starts and nothing calls it.
package com.aliyun.qupai.editor;

public interface OnComposeCallback {
}
