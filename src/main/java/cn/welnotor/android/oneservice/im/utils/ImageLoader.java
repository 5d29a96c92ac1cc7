package cn.welnotor.android.oneservice.im.utils;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.welnotor.android.oneservice.im.App;
import cn.welnotor.android.util.UrlUtils;

import io.rong.imageloader.core.DisplayImageOptions;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  对图片的url进行处理
 */
public class ImageLoader {

    public static void displayImage(String url, ImageView iv,
                              DisplayImageOptions options) {
        // "http" is compiled as a regex and counts every occurrence, so "https" counts too; more
        // than one means a base was prefixed onto a full URL, and the text from the last IMAGE_URL
        // onward is kept; a URL of another host without IMAGE_URL is left unchanged.
        if(ImageLoader.appearNumber(url,"http")>1){
            int imageIndex = url.lastIndexOf(UrlUtils.IMAGE_URL);
            if (imageIndex >= 0) {
                url = url.substring(imageIndex);
            }
        }else{
            if(ImageLoader.appearNumber(url,"http")==0){
                // A relative path such as "a.jpg" becomes IMAGE_URL + "a.jpg".
                url=UrlUtils.IMAGE_URL+url;
            }
        }
        if(url.contains("file:///data")){

            // replaceAll reads IMAGE_URL as a regex and removes every match, not just the leading
            // one.
            url=url.replaceAll(UrlUtils.IMAGE_URL,"");
        }
        io.rong.imageloader.core.ImageLoader.getInstance().displayImage(url, iv, App.getOptions(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                // Only failures are reported, with the requested URI and the loader's reason; the
                // other callbacks do nothing.
                Log.e("IMAGE",s+failReason.toString());
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {

            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    public static void displayImage2(String url, ImageView iv,
                              DisplayImageOptions options) {
        // Same normalisation as displayImage, but against IMAGE_URL_API.
        if(ImageLoader.appearNumber(url,"http")>1){
            int apiIndex = url.lastIndexOf(UrlUtils.IMAGE_URL_API);
            if (apiIndex >= 0) {
                url = url.substring(apiIndex);
            }
        }else{
            if(ImageLoader.appearNumber(url,"http")==0){
                url=UrlUtils.IMAGE_URL_API+url;
            }
        }
        if(url.contains("file:///data")){

            url=url.replaceAll(UrlUtils.IMAGE_URL_API,"");
        }
        io.rong.imageloader.core.ImageLoader.getInstance().displayImage(url, iv, App.getOptions());
    }

    /*计算子字符串出现的次数*/
    public static int appearNumber(String srcText, String findText) {
        int count = 0;
        // findText is compiled as a regex, so characters such as '.' in it act as patterns and not
        // as literals.
        Pattern p = Pattern.compile(findText);
        Matcher m = p.matcher(srcText);
        while (m.find()) {
            count++;
        }
        return count;
    }
}
