// Stand-in for TuSDK's StickerItemViewInterface: a sticker shown on a sticker view.
package org.lasque.tusdkpulse.modules.view.widget.sticker;

public interface StickerItemViewInterface {
}
