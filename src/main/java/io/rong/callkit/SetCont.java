/*
 * Holds process-wide static values: two non-final int flags starting at zero, and two constant
 * strings.
 */
package io.rong.callkit;

public class SetCont {
    public static int  ISORDERVEDIO=0;
    public static int  ISORDERAUDIO=0;
    public static final String   HAVEVIDEO="HAVEVIDEO_WELNOTOR";
    public static final String   HAVEAUDIO="HAVEAUDIO_WELNOTOR";

}
