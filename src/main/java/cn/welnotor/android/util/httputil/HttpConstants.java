/*
 * Constants for an optional response dump: a switch, set off, and its output directory.
 */
package cn.welnotor.android.util.httputil;

public class HttpConstants {
    public static final boolean WRITE_RESPONSE_TO_FILE = false;
    public static final String RESPONSE_OUT_PATH = "/mnt/sdcard/response/";

}
