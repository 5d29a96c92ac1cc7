/*
 * Converts strings to and from Base64 text with Android's codec, using the platform default
 * charset between string and bytes.
 */
package com.rennevan.applib.secure;

/**
 * 用于android系统提供base64类进行编码解码
 */
public class Base64 {


    /**
     * 编码
     * @param data 原始数据
     * @return 编码后的字符串
     */
    public static String encode(String data) {
        // DEFAULT wraps long output into lines and ends it with a newline.
        byte[] b = android.util.Base64.encode(data.getBytes(), android.util.Base64.DEFAULT);
        return new String(b);
    }

    /**
     * 解码
     * @param data 未解码的数据
     * @return 解码后的字符串
     */
    public static String decode(String data) {
        byte[] b = android.util.Base64.decode(data, android.util.Base64.DEFAULT);
        return new String(b);
    }
}
