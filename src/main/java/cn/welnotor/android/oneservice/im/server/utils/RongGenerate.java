/*
 * Builds a placeholder avatar for a user without a portrait and caches it as a PNG under the app's
 * files directory. The image shows the upper-cased first letter of the name in white on a colour
 * chosen from the user id. The file name depends on both the id and the letter, so a cached image
 * is reused until either one changes. The method returns a file URI to the image.
 */
package cn.welnotor.android.oneservice.im.server.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.welnotor.android.app.CustomApplication;

/**
 * 没有头像的用户: 用名字的第一个字和按 id 选的底色生成默认头像
 */
public class RongGenerate {
    private static final int[] COLORS = {0xFFE97FFB, 0xFF00B6F9, 0xFF57C4A9, 0xFFF5A623, 0xFFF56B6B, 0xFF8E9EFF};
    /**
     * Sets the side length in pixels of the square image. The text size is half of this value.
     */
    private static final int SIZE = 200;

    /**
     * 生成(已有时复用)头像图片, 返回它的 file:// 地址
     */
    public static String generateDefaultAvatar(String name, String userId) {
        // Uses "#" for an empty or null name. For example, "anna" gives "A".
        String first = TextUtils.isEmpty(name) ? "#" : name.substring(0, 1).toUpperCase();
        File dir = new File(CustomApplication.getAppContext().getFilesDir(), "avatar");
        // Adds the hex hash of the letter to the name. For example, user "7" with letter "A" (hash
        // 65) gets avatar_7_41.png, so renaming to a new initial writes a new file.
        File file = new File(dir, "avatar_" + userId + "_" + Integer.toHexString(first.hashCode()) + ".png");
        // Skips all drawing when the file is already present. The colour and letter stay as they
        // were when the file was first written.
        if (!file.exists()) {
            dir.mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Picks a colour from the hash of the id modulo six. For example, id "7" has hash 55,
            // and 55 % 6 = 1 selects COLORS[1], so the same id always gets the same colour.
            canvas.drawColor(COLORS[Math.abs(String.valueOf(userId).hashCode()) % COLORS.length]);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize(SIZE / 2f);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Moves the baseline down by half of ascent plus descent. Ascent is negative, so this
            // centres the glyph vertically rather than sitting it on the middle line.
            canvas.drawText(first, SIZE / 2f, SIZE / 2f - (metrics.ascent + metrics.descent) / 2f, paint);
            try {
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return Uri.fromFile(file).toString();
    }
}
