/*
 * Draws either a heart path filled with one paint colour or an image drawable, chosen by
 * drawShape: setColor switches to the path, setColorAndDrawables to a tinted picture. onDraw
 * rebuilds the path from the current size each time, so the heart follows whatever size the parent
 * gives it.
 */
package cn.welnotor.android.oneservice.live.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import java.util.Random;

/**
 * A heart that floats up in HeartLayout: drawn in the given colour (a random bright one for 0), or
 * made of the app's heart pictures tinted with it.
 */
public class HeartView extends AppCompatImageView {

    private static final int[] COLORS = {Color.rgb(254, 177, 51), Color.rgb(255, 82, 82), Color.rgb(255, 110, 180),
            Color.rgb(124, 179, 66), Color.rgb(66, 165, 245), Color.rgb(171, 71, 188)};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean drawShape = true;

    public HeartView(Context context) {
        super(context);
    }

    public HeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        // A colour of 0 is fully transparent, so it is read as "random" and replaced by one of
        // COLORS.
        paint.setColor(color == 0 ? COLORS[new Random().nextInt(COLORS.length)] : color);
        drawShape = true;
        invalidate();
    }

    /**
     * heartResId is the heart picture, tinted with color; borderResId, if not 0, is drawn over it
     * untinted.
     */
    public void setColorAndDrawables(int color, int heartResId, int borderResId) {
        // Mutate gives this view its own drawable state, so the filter does not tint other users
        // of the same resource.
        Drawable heartDrawable = ContextCompat.getDrawable(getContext(), heartResId).mutate();
        // SRC_ATOP paints the colour only where the picture is opaque.
        heartDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        if (borderResId != 0) {
            setImageDrawable(new LayerDrawable(new Drawable[]{heartDrawable, ContextCompat.getDrawable(getContext(), borderResId)}));
        } else {
            setImageDrawable(heartDrawable);
        }
        // There is no invalidate here; setImageDrawable already asks for a redraw.
        drawShape = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!drawShape) {
            super.onDraw(canvas);
            return;
        }
        float w = getWidth();
        float h = getHeight();
        heart.reset();
        // Points are fractions of the size: for 60×60 the tip is at (30, 54) and the lobes meet at
        // (30, 18).
        heart.moveTo(w / 2f, h * 0.9f);
        heart.cubicTo(w * 0.05f, h * 0.55f, w * 0.1f, h * 0.05f, w / 2f, h * 0.3f);
        heart.cubicTo(w * 0.9f, h * 0.05f, w * 0.95f, h * 0.55f, w / 2f, h * 0.9f);
        heart.close();
        canvas.drawPath(heart, paint);
    }
}
