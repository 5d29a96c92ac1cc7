/*
 * An Error whose stack trace is the static natSt frames followed by the Java frames. Throwable's
 * constructor calls fillInStackTrace, so natSt must hold the native frames before the error is
 * built.
 */
package com.aliyun.nativecrash;

/**
 * NativeError将native crash堆栈融入到java堆栈中
 */
public class NativeError extends Error {
    private static final long serialVersionUID = 1L;
    static StackTraceElement[] natSt = new StackTraceElement[0];

    public NativeError(String msg, int tid) {
        super(msg + " in thread " + tid);
    }

    // 此处对java层堆栈进行填充，将native层的堆栈加入到堆栈最前面
    public Throwable fillInStackTrace() {
        super.fillInStackTrace();
        StackTraceElement[] javaSt = getStackTrace();
        StackTraceElement[] newSt = new StackTraceElement[natSt.length + javaSt.length - 1];
        int i = 0, j = 0;

        for (i = 0; i < natSt.length; i++) {
            newSt[j++] = natSt[i];
        }

        // Starting at index 1 drops the innermost Java frame.
        for (i = 1; i < javaSt.length; i++) {
            newSt[j++] = javaSt[i];
        }

        setStackTrace(newSt);
        return this;
    }
}
