// Stand-in for ShareSDK's one-key share dialog: no platform app is installed here, so nothing is shared.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

public class OnekeyShare {
    private String platform;

    public void setSilent(boolean silent) {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Only a toast here, where OnekeyShare opens its share panel; the setters above store nothing.
     */
    public void show(Context context) {
        Toast.makeText(context, (platform == null ? "Share" : platform) + " is not installed", Toast.LENGTH_SHORT).show();
    }
}
