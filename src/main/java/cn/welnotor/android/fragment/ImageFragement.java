/*
 * Shows one image in a zoomable PhotoView, loaded by Universal Image Loader from a URL passed in
 * through the fragment arguments. newInstance stores the URL under "url", onCreate reads it back,
 * and onActivityCreated displays it once the layout has been inflated.
 */
package cn.welnotor.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import cn.welnotor.android.R;
import cn.welnotor.android.bitmap.zoom.util.PhotoView;
import cn.welnotor.android.util.ImageUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageFragement extends WelnotorBaseFragment {

    private View mRootView;

    private PhotoView mPhotoView;

    private String mImageUrl;

    /**
     * The URL travels in the arguments bundle, which the framework restores when it recreates the
     * fragment through the empty constructor.
     */
    public static ImageFragement newInstance(String imageUrl) {
        final ImageFragement f = new ImageFragement();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    /**
     * Empty constructor as per the Fragment documentation
     */
    public ImageFragement() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing bundle and a null value both become an empty string; any other value has its
        // surrounding whitespace trimmed.
        mImageUrl = getArguments() != null ? getArguments().getString("url")
                : "";
        if (mImageUrl == null)
            mImageUrl = "";
        else
            mImageUrl = mImageUrl.trim();

    }

    @Override
    protected View getContentView(LayoutInflater inflater) {

        mRootView = inflater.inflate(R.layout.item_layout_image_detail, null);

        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPhotoView = (PhotoView) mRootView.findViewById(R.id.ip_image_preview);

        // Display options come from ImageUtil, built with the given drawable resource.
        ImageLoader.getInstance().displayImage(mImageUrl, mPhotoView,
                ImageUtil.getDisplayImageOptions(R.drawable.jiazaishibai_xh));

    }
}
