// Stand-in for RongCloud's AsyncImageView: shows a default picture, then the avatar loaded by universal-image-loader.
package io.rong.imkit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AsyncImageView extends ImageView {

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatar(String imageUri, int defaultResId) {
        setImageResource(defaultResId);
        if (!TextUtils.isEmpty(imageUri) && ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(imageUri, this, new DisplayImageOptions.Builder()
                    .showImageOnLoading(defaultResId).showImageOnFail(defaultResId).build());
        }
    }
}
