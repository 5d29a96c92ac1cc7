/*
 * Shows one video attachment as a row with the video URL as its label and a preview image, and
 * opens a player when the row is tapped. setData fills the row and installs the click listener.
 * playVideo first loads the preview as a bitmap with Glide to compare its width and height, then
 * starts VideoPlayActivity with the merged video URL, passing true for a wider-than-tall image and
 * false otherwise or when the image fails to load. The Context must be a BaseActivity, because
 * playVideo casts it to one.
 */
package cn.welnotor.android.oneservice.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.lawyerweb.VideoPlayActivity;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.imkit.utils.LDebug;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nostra13.universalimageloader.core.ImageLoader;

public class orderVideoFilesView extends LinearLayout {
    private Context mContext;
    private ImageView file_iv;
    private TextView file_name;
    private RelativeLayout rl_video;

    public orderVideoFilesView(Context context) {
        super(context);
        this.mContext = context;
        init();

    }

    public orderVideoFilesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public orderVideoFilesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_file_layout, this);
        rl_video = view.findViewById(R.id.rl_video);
        file_iv = view.findViewById(R.id.file_iv);
        file_name = view.findViewById(R.id.file_name);
    }

    /**
     * Each call installs a new click listener, so the URL and image from the latest call are the
     * ones played; an empty img leaves file_iv unchanged.
     */
    public void setData(String videourl,String img) {
        try {
                file_name.setText(videourl);
            if (!TextUtils.isEmpty(img)) {
                ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, img), file_iv);
            }
            rl_video.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    playVideo(videourl,img);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void playVideo(String url,String imageUrl){
        //取视频宽高比例
        GlideApp.with(mContext).asBitmap()
                .load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, imageUrl))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Example: a 1280x720 preview is wider than tall and passes true; a square
                        // or portrait image passes false.
                        if (resource.getWidth() > resource.getHeight()) {
                            //横屏播放
                            LDebug.o(orderVideoFilesView.this, "width > height");
                            VideoPlayActivity.invode((BaseActivity) mContext, UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, url), true);
                        } else {
                            LDebug.o(orderVideoFilesView.this, "width <height");
                            VideoPlayActivity.invode((BaseActivity) mContext, UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, url), false);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        LDebug.o(orderVideoFilesView.this, "onLoadCleared");
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        LDebug.o(orderVideoFilesView.this, "onLoadFailed");
                        VideoPlayActivity.invode((BaseActivity) mContext, UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, url), false);
                    }
                });

    }
}
