// Stand-in for TuSDK's StickerData: a sticker's kind and texts, plain values.
package org.lasque.tusdkpulse.modules.view.widget.sticker;

import java.util.List;

public class StickerData {
    public int stickerType;
    public List<StickerText> texts;
}
