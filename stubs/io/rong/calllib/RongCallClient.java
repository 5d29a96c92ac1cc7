// Stand-in for RongCloud's call client: calls are not available here, so there is never a call session.
package io.rong.calllib;

public class RongCallClient {
    private static final RongCallClient instance = new RongCallClient();

    public static RongCallClient getInstance() {
        return instance;
    }

    public RongCallSession getCallSession() {
        return null;
    }
}
