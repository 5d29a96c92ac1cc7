// Stand-in for RongCloud's call session: a plain value of a call's start time and media.
package io.rong.calllib;

public class RongCallSession {
    private long startTime;
    private RongCallCommon.CallMediaType mediaType;

    public long getStartTime() {
        return startTime;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }
}
