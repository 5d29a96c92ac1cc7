/*
 * Hosts a vertical short-video feed: the "video" extra in the intent picks the starting item, and
 * the fragment placed in the container does the paging. The fragment is told to finish when the
 * activity is destroyed.
 */
package cn.welnotor.android.voiceorder.activity;

import android.os.Bundle;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.oneservice.live.bean.LiveVideoBean;
import cn.welnotor.android.voiceorder.fragment.DouYinLikeFragment;

/**
 * 竖屏视频播放: 从传入的视频开始上下滑动切换短视频
 */
public class VideoShowActivity extends BaseActivity {

    private DouYinLikeFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate, so the base class already sees false while it creates
        // itself.
        setIsShowNewState(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_show);
        LiveVideoBean video = getIntent().getParcelableExtra("video");
        // With no "video" extra, the fragment gets 0 as its starting id.
        fragment = new DouYinLikeFragment(video == null ? 0 : video.getAllVideoInfo().getId());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The fragment is always created in onCreate, so it is non-null by the time the activity
        // is destroyed.
        fragment.finish();
    }
}
