// Stand-in for RongCloud's FailReason: why universal-image-loader could not show a picture.
package io.rong.imageloader.core.assist;

public class FailReason {
    private final com.nostra13.universalimageloader.core.assist.FailReason reason;

    public FailReason(com.nostra13.universalimageloader.core.assist.FailReason reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return reason.getType() + (reason.getCause() == null ? "" : ": " + reason.getCause());
    }
}
