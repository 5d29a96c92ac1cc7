// Stand-in for TuSDK's colour selector bar: a plain view keeping its sizes and its listener.
package org.lasque.tusdkpulse.impl.components.widget.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TuSdkColorSelectorBar extends View {
    private OnColorChangeListener colorChangeListener;
    private float colorBarHeight;
    private float colorIndicatorWidth;
    private float colorIndicatorHeight;
    private float colorBarPaddingTop;

    public TuSdkColorSelectorBar(Context context) {
        super(context);
    }

    public TuSdkColorSelectorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorChangeListener(OnColorChangeListener colorChangeListener) {
        this.colorChangeListener = colorChangeListener;
    }

    public void setColorBarHeight(float colorBarHeight) {
        this.colorBarHeight = colorBarHeight;
    }

    public void setColorIndicatorWidth(float colorIndicatorWidth) {
        this.colorIndicatorWidth = colorIndicatorWidth;
    }

    public void setColorIndicatorHeight(float colorIndicatorHeight) {
        this.colorIndicatorHeight = colorIndicatorHeight;
    }

    public void setColorBarPaddingTop(float colorBarPaddingTop) {
        this.colorBarPaddingTop = colorBarPaddingTop;
    }

    public interface OnColorChangeListener {
        void onSelectedColorChanged(String color);
    }
}
