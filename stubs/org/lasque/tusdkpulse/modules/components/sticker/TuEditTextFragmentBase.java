// Stand-in for TuSDK's text sticker screen base: puts text stickers on its sticker view; with no renderer the picture is handed back unchanged.
package org.lasque.tusdkpulse.modules.components.sticker;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.lasque.tusdkpulse.core.view.widget.TuMaskRegionView;
import org.lasque.tusdkpulse.impl.activity.TuImageResultFragment;
import org.lasque.tusdkpulse.impl.components.widget.sticker.StickerView;
import org.lasque.tusdkpulse.impl.components.widget.sticker.TuSdkColorSelectorBar;
import org.lasque.tusdkpulse.modules.view.widget.sticker.StickerData;

public abstract class TuEditTextFragmentBase extends TuImageResultFragment {
    protected TuSdkColorSelectorBar colorSelectorBar;
    protected LinearLayout featureBar;

    public abstract StickerView getStickerView();

    public abstract TuMaskRegionView getCutRegionView();

    @Override
    protected void viewDidLoad(ViewGroup view) {
        loadImageWithThread();
    }

    protected void appendStickerItem(StickerData data) {
        if (getStickerView() != null) {
            getStickerView().appendSticker(data);
        }
    }

    protected void updateText(String text, boolean reversed) {
        if (getStickerView() != null) {
            getStickerView().updateText(text, reversed);
        }
    }

    protected void toggleTextReverse() {
        if (getStickerView() != null) {
            getStickerView().toggleTextReverse();
        }
    }
}
