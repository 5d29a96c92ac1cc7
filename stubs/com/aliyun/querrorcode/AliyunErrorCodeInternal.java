// Stand-in for Aliyun short video's error codes: a native result is handed on as the SDK's code.
package com.aliyun.querrorcode;

public class AliyunErrorCodeInternal {
    public static int getErrorByNative(int nativeCode) {
        return nativeCode;
    }
}
