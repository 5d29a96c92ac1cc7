/*
 * Holds mutable static flags for lawyer voice and video acceptance and for lawyer role, plus two
 * constant key strings.
 */
package cn.welnotor.android.oneservice.im;

public class SetCont {
    /**
     * 律师是否接受语音或视频标志
     */
    public static int ISORDERVEDIO;
    public static int ISORDERAUDIO;
    public static boolean isLawyer = false;

    public static final String HAVEVIDEO = "HAVEVIDEO_WELNOTOR";
    public static final String HAVEAUDIO = "HAVEAUDIO_WELNOTOR";

}
