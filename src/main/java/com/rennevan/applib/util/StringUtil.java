/*
 * Converts strings to ints, and byte arrays to and from lowercase hex.
 */
package com.rennevan.applib.util;

/**
 * 字符串转换
 */
public class StringUtil {

    /**
     * 转为 int, 为空或不是整数时为 0
     */
    public static int getInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            // Surrounding whitespace is trimmed first, so " 42 " gives 42, while "4.2" gives 0.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String byteArr2HexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking each nibble makes negative bytes work: (byte) 0xAB writes "a" then "b".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    public static byte[] hexString2ByteArr(String hex) {
        // An odd-length string drops its last character, and a pair that is not hex throws
        // NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
