/*
 * Blurs an ImageView's current picture in four steps: it draws the picture into a bitmap one
 * eighth its size, box-blurs that bitmap with a horizontal pass and then a vertical pass, paints a
 * colour over it, and sets the result back as the view's drawable. The shrink makes the blur
 * cheaper, and the view scales the small result back up for display.
 */
package cn.welnotor.android.oneservice.live.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 图片的模糊处理
 */
public class UtilBitmap {
    private static final int SCALE = 8;

    /**
     * 把 imageView 当前的图片模糊(radius 为原图上的模糊半径), 再盖上一层 overlayColor
     */
    public void blurImageView(Context context, ImageView imageView, float radius, int overlayColor) {
        Drawable drawable = imageView.getDrawable();
        // A drawable without an intrinsic size, such as a plain colour, cannot be scaled down, so
        // the view is left unchanged.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // A 400x240 drawable gives a 50x30 bitmap; max(1, ..) turns a 7x5 drawable into 1x1
        // instead of 0.
        int width = Math.max(1, drawable.getIntrinsicWidth() / SCALE);
        int height = Math.max(1, drawable.getIntrinsicHeight() / SCALE);
        Bitmap small = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        // The radius shrinks with the picture: 16 becomes 2, and 3 rounds to 0 and is raised to 1.
        Bitmap blurred = boxBlur(small, Math.max(1, Math.round(radius / SCALE)));
        // drawColor blends the colour over the blurred pixels, so a translucent overlayColor tints
        // them and an opaque one covers them.
        new Canvas(blurred).drawColor(overlayColor);
        imageView.setImageDrawable(new BitmapDrawable(context.getResources(), blurred));
    }

    private static Bitmap boxBlur(Bitmap source, int r) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        int[] out = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        blurPass(pixels, out, w, h, r, true);
        // The vertical pass reads the horizontal result and writes back into pixels, which then
        // holds the final blur. Two one-dimensional passes give the same square box as a single
        // two-dimensional window.
        blurPass(out, pixels, w, h, r, false);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    private static void blurPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges, and count includes only the pixels inside
                // it: with r = 2, i = 0 averages positions 0 to 2, so count is 3.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps an alpha of 255 from being read as negative.
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                int index = horizontal ? line * w + i : i * w + line;
                // Integer division truncates each channel's average.
                out[index] = (a / count) << 24 | (red / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
