/*
 * Writes either a cropped and scaled copy or a padded copy of an image file to an output path.
 * cropImage decodes only the chosen region with BitmapRegionDecoder and stretches it to the output
 * size. fillImage decodes the whole image, scales it to a given width:height ratio that fits the
 * canvas, and centres it over a background colour. Both pass their final bitmap to
 * generateFileFromBitmap, which picks JPEG, PNG or WEBP from the output path or the source MIME
 * type and writes at quality 100.
 */
package com.aliyun.crop.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AliyunImageCropper {
    private final static String TAG = AliyunImageCropper.class.getName();

    /**
     * 裁剪图片中的指定区域，并缩放到输出尺寸；区域无效时使用整张图片
     *
     * @param imagePath  原始图片地址
     */
    public boolean cropImage(String imagePath, String outputPath, Rect cropRect, int outWidth, int outHeight) {

        // The two width:height ratios are compared as exact floats, on the rectangle as passed and
        // before an empty one is widened. For example, a 1280x720 output against a 100x100 region
        // compares 1.78 with 1.0, which only logs a warning; the crop still goes ahead.
        if (outWidth * 1.0f / outHeight != (cropRect.width() * 1.0f / cropRect.height())) {
            Log.w("AliYunLog", "Cutting area and the output ratio is inconsistent， pictures will be tensile deformation.");
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the bounds and the MIME type, so the whole-image fallback
        // below knows the size without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        //获取图片的宽和高，并不分配内存空间
        int inImageWidth = options.outWidth;
        int inImageHeight = options.outHeight;

        // Cleared so the same options object can be reused for the pixel decode in decodeRegion.
        options.inJustDecodeBounds = false;
        // The MIME type from the bounds pass, such as image/png, chooses the output format when
        // the path suffix does not.
        String mimetype = options.outMimeType;

        boolean ret = false;
        BitmapRegionDecoder decoder = null;
        try {
            decoder = BitmapRegionDecoder.newInstance(imagePath, true);
            // A zero or negative size means the whole image. The caller's Rect is overwritten in
            // place with the full bounds, so the caller sees the change.
            if (cropRect.width() <= 0 || cropRect.height() <= 0) {
                cropRect.left = 0;
                cropRect.right = inImageWidth;
                cropRect.top = 0;
                cropRect.bottom = inImageHeight;
            }
            Bitmap bitmap = decoder.decodeRegion(cropRect, options);
            if (bitmap == null) {
                Log.e(TAG, "invalid input path");
                // The decoder is released before the early return, and the result is false.
                decoder.recycle();
                return false;
            }
            // The region is stretched to exactly outWidth x outHeight with filtering off, ignoring
            // its own aspect ratio.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, false);
            ret = generateFileFromBitmap(scaledBitmap, outputPath, mimetype);
            bitmap.recycle();
            scaledBitmap.recycle();
            decoder.recycle();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "generate crop image file failed", e);
            if(decoder != null) {
                decoder.recycle();
            }
        }
        return ret;
    }

    /**
     * 图片填充。将图片按照申请的比例，填充成画布大小，空缺的地方，用backgroundColor填充
     *
     * @param imagePath        原始图片地址
     * @param outWidth         输出图片的宽度
     * @param outHeight        输出图片的高度
     * @param widthScale       图片需要缩放到的宽比例
     * @param heightScale      图片需要缩放到的长比例
     * @param backgroundColor  背景色: Color.parseColor("#FFFFFF")
     */
    public boolean fillImage(String imagePath, String outputPath, int outWidth, int outHeight, int widthScale, int heightScale, int backgroundColor) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap inputBitmap = BitmapFactory.decodeFile(imagePath, options);
        String mimetype = options.outMimeType;
        if (inputBitmap == null) {
            //图片无法渲染
            Log.e(TAG, "invalid input path");
            return false;
        }

        Canvas canvas = new Canvas();

        // A widthScale:heightScale box is fitted inside the output using the smaller factor. For
        // example, a 720x1280 output with ratio 1:1 gives scaleX 720 and scaleY 1280, so scaleX
        // wins and the image becomes 720x720. The source's own proportions play no part.
        float scaleX = outWidth * 1.0f / widthScale;
        float scaleY = outHeight * 1.0f / heightScale;

        //取两个方向中较小的缩放比例，保证图片完整放入输出画布
        int imageScaleWidth;
        int imageScaleHeight;
        if (scaleX > scaleY) {
            imageScaleWidth = (int) (widthScale * scaleY);
            imageScaleHeight = (int) (heightScale * scaleY);
        } else {
            imageScaleWidth = (int) (widthScale * scaleX);
            imageScaleHeight = (int) (heightScale * scaleX);
        }

        Bitmap scaleBitmap = Bitmap.createScaledBitmap(inputBitmap, imageScaleWidth, imageScaleHeight, false);
        Bitmap resultBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);

        boolean ret = false;
        try {
            resultBitmap.eraseColor(backgroundColor);
            canvas.setBitmap(resultBitmap); // 将画布指向结果图层

            // The centring offsets use integer division. In the example above the image lands at
            // (0, 280), and the bands above and below keep the background colour.
            canvas.drawBitmap(scaleBitmap, (outWidth - imageScaleWidth) / 2, (outHeight - imageScaleHeight) / 2, null); //将要合成的图片画到画布上指定位置
            ret = generateFileFromBitmap(resultBitmap, outputPath, mimetype);
            inputBitmap.recycle();
            scaleBitmap.recycle();
            resultBitmap.recycle();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "generate crop image file failed", e);
        }
        return ret;
    }

    private boolean generateFileFromBitmap(Bitmap bitmap, String outputPath, String mimetype) throws IOException {
        //将合成后的图片保存为文件
        File outputFile = new File(outputPath);
        // Missing parent directories and the file itself are created before the stream is opened.
        if (!outputFile.exists()) {
            File parentFile = outputFile.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            outputFile.createNewFile();
        }

        FileOutputStream fos = new FileOutputStream(outputFile);
        if(TextUtils.isEmpty(mimetype)){
            mimetype = "jpeg";
        }
        boolean ret = false;
        // The path suffix or the MIME suffix is checked case-sensitively, with JPEG first, so a
        // .png path with an image/jpeg source is written as JPEG. An empty MIME type was set to
        // jpeg above, so it always lands in this branch.
        if (outputPath.endsWith("jpg") || outputPath.endsWith("jpeg") || mimetype.endsWith("jpg") || mimetype.endsWith("jpeg")) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            ret = true;
        } else if (outputPath.endsWith("png") || mimetype.endsWith("png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            ret = true;
        } else if (outputPath.endsWith("webp") || mimetype.endsWith("webp")) {
            bitmap.compress(Bitmap.CompressFormat.WEBP, 100, fos);
            ret = true;
        }
        if (!ret) {
            Log.e(TAG, "not supported image format for '" + outputPath + "'");
        }
        fos.flush();
        fos.close();
        // The stream is closed before the unmatched file is deleted.
        if (!ret && outputFile.exists()) {
            //格式不支持，删除已创建的文件
            outputFile.delete();
        }
        return ret;
    }

}
