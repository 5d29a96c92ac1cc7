/*
 * Draws the drawable as a filled circle. The drawable is turned into a bitmap, scaled to cover the
 * padded area and centred. It is then painted through a BitmapShader onto a circle the size of the
 * shorter side, with an optional white ring on top. When there is no drawable, or it cannot become
 * a bitmap, drawing falls back to the plain ImageView.
 */
package cn.welnotor.android.view.order;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows its picture cut to a circle (head portraits).
 */
public class CircleImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    /**
     * Ring width in px; 0, the default, draws no ring.
     */
    private int borderWidth;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = toBitmap(getDrawable());
        if (bitmap == null) {
            super.onDraw(canvas);
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        // max, not min, so the bitmap covers the whole area and the circle has no empty edge.
        // Example: a 100 by 100 area and a 200 by 400 bitmap give scale max(0.5, 0.25) = 0.5, a
        // 100 by 200 image.
        float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        matrix.setScale(scale, scale);
        // Centres the scaled bitmap in the padded area. In the example above, the y shift is
        // paddingTop + (100 - 200) / 2 = paddingTop - 50, which crops the image equally at top and
        // bottom.
        matrix.postTranslate(getPaddingLeft() + (width - bitmap.getWidth() * scale) / 2f, getPaddingTop() + (height - bitmap.getHeight() * scale) / 2f);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // The shader's local matrix maps the bitmap into view coordinates, so the circle picks up
        // exactly the centred, scaled image.
        canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, radius, paint);
        if (borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is drawn centred on its path, so the radius is reduced by half the width to
            // keep the ring inside the picture's circle.
            canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, radius - borderWidth / 2f, borderPaint);
        }
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable's own bitmap is used as is; other drawables are drawn into a new
            // bitmap at their intrinsic size on every onDraw.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Drawables with no intrinsic size, such as a ColorDrawable, report -1, so they fall back
        // to the plain drawing.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
