// Stand-in for TuSDK's paint bar cell base: a cell bound to one brush.
package org.lasque.tusdkpulse.modules.view.widget.paintdraw;

import android.content.Context;
import android.util.AttributeSet;

import org.lasque.tusdkpulse.core.view.TuSdkCellRelativeLayout;

public abstract class PaintDrawBarItemCellBase extends TuSdkCellRelativeLayout<PaintData> {
    public PaintDrawBarItemCellBase(Context context) {
        super(context);
    }

    public PaintDrawBarItemCellBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaintDrawBarItemCellBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
