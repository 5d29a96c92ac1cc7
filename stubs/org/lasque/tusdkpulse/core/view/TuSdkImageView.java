// Stand-in for TuSDK's TuSdkImageView: a plain image view that can round its corners and draw a border.
package org.lasque.tusdkpulse.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

public class TuSdkImageView extends ImageView {
    private float cornerRadius;
    private Paint strokePaint;

    public TuSdkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public TuSdkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TuSdkImageView(Context context) {
        super(context);
        initView();
    }

    protected void initView() {
    }

    public void setCornerRadiusDP(int dp) {
        cornerRadius = dp * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(true);
        invalidate();
    }

    public void setStroke(int color, int width) {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(color);
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (strokePaint != null) {
            float inset = strokePaint.getStrokeWidth() / 2;
            canvas.drawRoundRect(inset, inset, getWidth() - inset, getHeight() - inset, cornerRadius, cornerRadius, strokePaint);
        }
    }
}
