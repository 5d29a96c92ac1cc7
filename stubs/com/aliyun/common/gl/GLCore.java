// Stand-in for Aliyun short video's GLCore: the lock that guards the preview's native calls.
package com.aliyun.common.gl;

public class GLCore {
    public static final Object sReleaseLocker = new Object();
}
