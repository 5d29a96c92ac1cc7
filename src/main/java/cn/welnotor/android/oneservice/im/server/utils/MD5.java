/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as uppercase hex.
 */
package cn.welnotor.android.oneservice.im.server.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要, 十六进制大写
 */
public class MD5 {

    public static String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Writes each byte as two uppercase hex digits. For example, byte -1 becomes FF,
                // so the 16-byte digest gives 32 characters.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Turns the checked exceptions into an unchecked one, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
