/*
 * A contract for sticker groups keyed by a long group id. Stickers are added from a bitmap or as
 * options, removed, and played or seeked per group.
 */
package org.lasque.tusdkpulse.cx.api;

import android.graphics.Bitmap;
import android.graphics.Rect;

import org.lasque.tusdkpulse.core.sticker.StickerPositionInfo;

public interface TuComboSticker {
    void destroy();

    long nativePtr();

    boolean setGroup(long groupId);

    boolean appendDefined(Bitmap image, long groupId, StickerPositionInfo stickerInfo);

    boolean appendOption(long groupId, StickerPositionInfo stickerInfo);

    /**
     * The all flag lets one call act on every group rather than only groupId.
     */
    boolean remove(long groupId, boolean all);

    /**
     * Takes the display rect with a float scale.
     */
    void setDisplayRect(Rect displayRect, float scale);

    /**
     * Like remove, all widens the disable to every group.
     */
    void setDisable(boolean disable, long groupId, boolean all);

    void setAutoPlay(boolean autoPlay, long groupId);

    /**
     * Times are in microseconds, as the timeUs names show.
     */
    void seekToFrameTime(long timeUs, long groupId);

    void setBenchmarkTime(long timeUs, long groupId);
}
