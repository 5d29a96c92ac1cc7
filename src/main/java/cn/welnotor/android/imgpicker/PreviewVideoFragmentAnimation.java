/*
 * Plays a recorded video from the "path" argument, with confirm and cancel buttons that slide
 * apart on open. Confirm goes back through the activity, while cancel finishes the whole activity.
 * onDestroy stops playback and passes the path to VideoRecoderActivity.setResult only when confirm
 * was pressed.
 */
package cn.welnotor.android.imgpicker;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.welnotor.android.R;
import cn.welnotor.android.util.DensityUtil;

public class PreviewVideoFragmentAnimation extends Fragment {
    String path = null;
    VideoView videoView = null;
    private ImageView ivOk;
    private ImageView ivCancel;
    VideoUtils videoUtils;
    /**
     * Set only by the confirm button; onDestroy returns the path only when this is true.
     */
    private boolean isPressedOk;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preview_video_animation, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoView = view.findViewById(R.id.videoView);
        path = getArguments().getString("path");
        ivOk = (ImageView) view.findViewById(R.id.ivOk);
        ivCancel = (ImageView) view.findViewById(R.id.ivCancel);
        videoUtils = new VideoUtils();
        if (path != null) {
            // Playback starts only when a path was given; the progress callback is ignored.
            videoUtils.startPlay(videoView, path, true, 0, new VideoUtils.VideoDownloadListenener() {
                @Override
                public void onProcess(int i) {

                }
            });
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
                // Cancel closes the whole activity instead of returning to the recorder.
                getActivity().finish();

            }
        });

        // Both buttons slide 100 dp apart from their current translation over 500 ms, confirm
        // right and cancel left.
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
        }
        super.onDestroy();
    }


}
