/*
 * Resolves avatar and image paths into loadable URIs and shows them in an ImageView. The avatar
 * path uses Rong's ImageLoader, and the general image path uses Glide. Relative paths get a base
 * prefix, and doubled prefixes are cut back. File URIs have that prefix removed again.
 * appearNumber supplies the occurrence counts that drive these choices.
 */
package cn.welnotor.android.oneservice.im.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.constants.UrlConstant;

import io.rong.imageloader.core.DisplayImageOptions;
import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.display.FadeInBitmapDisplayer;
import io.rong.imageloader.core.listener.ImageLoadingListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageLoaderX {
    /**
     * 加载头像图片
     */
    public static void displayImage(String url, ImageView imageview, String type) {
        try {
            // A doubled prefix, as in a base URL joined to an already absolute URL, is cut back to
            // the last occurrence of IMAGE_URL; a URL of another host without IMAGE_URL is kept.
            if (appearNumber(url,"http")>1 || (appearNumber(url,"https")>1)){
                int imageIndex = url.lastIndexOf(UrlConstant.IMAGE_URL);
                if (imageIndex >= 0) {
                    url = url.substring(imageIndex);
                }
            } else if (appearNumber(url, "http") == 0) {
                url = UrlConstant.IMAGE_URL + url;
            }
            String urlfin= null;
            // Since file URIs were prefixed just above, the IMAGE_URL prefix is stripped to give
            // back the local URI; replaceAll reads IMAGE_URL as a regular expression.
            if (url.contains("file:///data")){
                urlfin = url.replaceAll(UrlConstant.IMAGE_URL,"");
            }else if (url.contains("file://")){
                urlfin = url.replaceAll(UrlConstant.IMAGE_URL,"");
            }else {

                urlfin=url;
            }
            // Default portrait shows while loading, on failure and for an empty URI; images fade
            // in over 300 ms, are cached on disk only, and decode as RGB_565 to halve memory per
            // pixel.
            ImageLoader.getInstance().displayImage(urlfin, imageview, new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.de_default_portrait)
                    .showImageOnFail(R.drawable.de_default_portrait)
                    .showImageOnLoading(R.drawable.de_default_portrait)
                    .displayer(new FadeInBitmapDisplayer(300))
                    .cacheInMemory(false)
                    .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                    .build(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // Load failures are only logged, and the default portrait stays visible.
                    Log.e("IMAGE", imageUri + failReason.toString());
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        } catch (Exception e) {
            // Any exception, e.g. from a null URL in substring, is printed and swallowed, so
            // callers never see an error.
            e.printStackTrace();
        }
    }

    /**
     * 加载图片
     */
    public static void displayImage2(String url, ImageView imageview, String type) {
        // Only "http" is counted here; since "https" contains "http", a single https URL counts
        // once and is left unchanged.
        if (appearNumber(url, "http") > 1) {
            int apiIndex = url.lastIndexOf(UrlConstant.IMAGE_URL_API);
            if (apiIndex >= 0) {
                url = url.substring(apiIndex);
            }
        } else if (appearNumber(url, "http") == 0) {
            url = UrlConstant.IMAGE_URL_API + url;
        }
        String urlfin= null;
        if (url.contains("file:///data")){
            urlfin = url.replaceAll(UrlConstant.IMAGE_URL_API,"");
        }else {
            urlfin=url;
        }
        // Glide shows its placeholder until the image loads.
        GlideApp.with(imageview.getContext()).
                load(urlfin).placeholder(R.drawable.moren_touxiang).into(imageview);
    }

    /**
     * 判断字符串 数量的方法
     */
    public static int appearNumber(String text, String string) {
        int count = 0;
        try {
            // Empty or null text returns 0, which callers treat as a relative path.
            if (TextUtils.isEmpty(text)) {
                return 0;
            }
            Pattern p = Pattern.compile(string);
            Matcher m = p.matcher(text);
            while (m.find()) {
                count++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }
}
