// Stand-in for TuSDK's StickerPositionInfo: where a sticker sits, plain values.
package org.lasque.tusdkpulse.core.sticker;

public class StickerPositionInfo {
    /**
     * Has no constants in this stub, unlike TuSDK's enum.
     */
    public enum StickerPositionType {
    }
}
