/*
 * Shows the cover image from the img extra, blurred, behind a card with the details of the lawyer
 * from the lawyerId extra. Glide loads the image into a CustomTarget, so the drawable is set on
 * the ImageView first and then blurred in place by UtilBitmap. The lawyer request runs alongside
 * the image load. On success it fills AnchorShowLayout, and on failure it shows the server
 * message.
 */
package cn.welnotor.android.voiceorder.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.oneservice.live.layout.AnchorShowLayout;
import cn.welnotor.android.oneservice.live.utils.UtilBitmap;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.loopj.android.http.RequestParams;

/**
 * 视频播放结束: 模糊的视频封面和视频作者律师的名片
 */
public class VideoEndActivity extends BaseTitleActivity {

    private ImageView ll_end_iv;
    private AnchorShowLayout ll_end_ansl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_video_end);
        setTitleText("视频");
        ll_end_iv = (ImageView) findViewById(R.id.ll_end_iv);
        ll_end_ansl = (AnchorShowLayout) findViewById(R.id.ll_end_ansl);
        final UtilBitmap utilBitmap = new UtilBitmap();
        // A custom target is used instead of loading straight into the view, so the blur step can
        // run after the image is set.
        GlideApp.with(this).load(getIntent().getStringExtra("img")).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                ll_end_iv.setImageDrawable(resource);
                // blurImageView works on what the ImageView already holds, so it must come after
                // setImageDrawable.
                utilBitmap.blurImageView(VideoEndActivity.this, ll_end_iv, 20.0f, Color.parseColor("#BFCCCCCC"));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        // A missing lawyerId extra sends 0.
        getLawyerDetail(getIntent().getLongExtra("lawyerId", 0));
    }

    private void getLawyerDetail(long lawyerId) {
        RequestParams params = new RequestParams();
        // The request carries the login token as k.
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("lawyerId", lawyerId);
        showLoading();
        LawyerDao.getLawyerDetail(new UIHandler<LawyerDetail>() {
            @Override
            public void onSuccess(Result<LawyerDetail> result) {
                cancelLoading();
                ll_end_ansl.setData(result.getData());
            }

            @Override
            public void onError(Result<LawyerDetail> result) {
                cancelLoading();
                showToast(result.getMsg());
            }
        }, params);
    }
}
