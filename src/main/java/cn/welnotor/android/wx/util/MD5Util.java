/*
 * Hashes a string's bytes with MD5 and renders the 16-byte digest as 32 lowercase hex characters.
 */
package cn.welnotor.android.wx.util;

import java.security.MessageDigest;

/**
 * MD5 摘要, 十六进制小写
 */
public class MD5Util {

    /**
     * @param origin      原文
     * @param charsetname 原文的编码, 为空时用平台默认编码
     */
    public static String MD5Encodenew(String origin, String charsetname) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = charsetname == null || charsetname.length() == 0 ? origin.getBytes() : origin.getBytes(charsetname);
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest(bytes)) {
                // %02x formats a Byte as its unsigned value with a leading zero, e.g. -1 gives ff
                // and 10 gives 0a.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
