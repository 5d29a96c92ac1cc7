// Stand-in for ShareSDK's PlatformDb: no platform account is signed in here, so it holds no user.
package cn.sharesdk.framework;

public class PlatformDb {

    /**
     * Null in this stub, unlike ShareSDK after authorization.
     */
    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }
}
