/*
 * Shows a captured picture from the "path" argument, with confirm and cancel buttons that slide
 * apart when the view opens. Both buttons go back through the activity. onDestroy then hands the
 * path to VideoRecoderActivity.setResult if confirm was pressed, and otherwise calls its
 * reopenCamera.
 */
package cn.welnotor.android.imgpicker;

import android.animation.ObjectAnimator;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import cn.welnotor.android.R;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.util.DensityUtil;

import java.io.File;

/**
 * 图片预览
 */
public class PreviewPictureFragmentAnimation extends Fragment {
    String path = null;
    ImageView imageView = null;
    private ImageView ivOk;
    private ImageView ivCancel;
    VideoUtils videoUtils;
    /**
     * Set only by the confirm button and read in onDestroy to choose between returning the result
     * and reopening the camera.
     */
    private boolean isPressedOk;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preview_pic_animation, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = view.findViewById(R.id.imageView);
        // The arguments must contain "path"; without it no image is shown and onDestroy reopens
        // the camera.
        path = getArguments().getString("path");
        ivOk = (ImageView) view.findViewById(R.id.ivOk);
        ivCancel = (ImageView) view.findViewById(R.id.ivCancel);
        videoUtils = new VideoUtils();
        if (path != null) {
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(getContext(), CustomApplication.getAppContext().getPackageName() + ".FileProvider", new File(path));
            } else {
                uri = Uri.parse("file://" + path);
            }


            imageView.setImageURI(uri);
        }
        ivOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPressedOk = true;
                getActivity().onBackPressed();
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();

            }
        });
        // Each button moves 100 dp from its current translation over 500 ms, confirm to the right
        // and cancel to the left. At density 3 that is 300 px.
        float ivOkX = ivOk.getTranslationX();
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(ivOk, "translationX",
                ivOkX, ivOkX + DensityUtil.dp2px(getContext(), 100));
        objectAnimator1.setDuration(500);
        objectAnimator1.start();

        float ivCancelX = ivCancel.getTranslationX();
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(ivCancel, "translationX",
                ivCancelX, ivCancelX - DensityUtil.dp2px(getContext(), 100));
        objectAnimator2.setDuration(500);
        objectAnimator2.start();
    }

    @Override
    public void onDestroy() {
        if (videoUtils != null) {
            videoUtils.stopPlay();
        }
        // The host activity must be a VideoRecoderActivity, or this cast throws.
        VideoRecoderActivity activity = (VideoRecoderActivity) getActivity();
        if (isPressedOk && path != null) {
            activity.setResult(path);
        } else {
            activity.reopenCamera();
        }
        super.onDestroy();
    }


}
