// Stand-in for TuSDK's TuMaskRegionView: shades everything outside a centred region of the given width to height ratio, and outlines the region.
package org.lasque.tusdkpulse.core.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class TuMaskRegionView extends View {
    private final Paint maskPaint = new Paint();
    private final Paint sidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float regionRatio;

    public TuMaskRegionView(Context context) {
        this(context, null);
    }

    public TuMaskRegionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sidePaint.setStyle(Paint.Style.STROKE);
    }

    public void setRegionRatio(float regionRatio) {
        this.regionRatio = regionRatio;
        invalidate();
    }

    public void setEdgeMaskColor(int color) {
        maskPaint.setColor(color);
        invalidate();
    }

    public void setEdgeSideColor(int color) {
        sidePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (regionRatio <= 0 || width == 0 || height == 0) {
            return;
        }
        float regionWidth = width;
        float regionHeight = width / regionRatio;
        if (regionHeight > height) {
            regionHeight = height;
            regionWidth = height * regionRatio;
        }
        RectF region = new RectF((width - regionWidth) / 2, (height - regionHeight) / 2,
                (width + regionWidth) / 2, (height + regionHeight) / 2);
        canvas.drawRect(0, 0, width, region.top, maskPaint);
        canvas.drawRect(0, region.bottom, width, height, maskPaint);
        canvas.drawRect(0, region.top, region.left, region.bottom, maskPaint);
        canvas.drawRect(region.right, region.top, width, region.bottom, maskPaint);
        canvas.drawRect(region, sidePaint);
    }
}
