/*
 * Full-screen activity that plays one video file or URL passed in by invode. onCreate hides the
 * system bars and fixes the orientation before the layout is created, then initUI starts the
 * player with the path from the intent. The pause, resume and destroy callbacks forward to the
 * player, and the player's back button stops playback and closes the screen.
 */
package cn.welnotor.android.act.lawyerweb;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import cn.welnotor.android.R;
import cn.welnotor.android.imkit.utils.LDebug;

public class VideoPlayActivity extends Activity {

    String path;
    CommonVideoView comVideoView;

    /**
     * Launches this screen with the path to play and whether to force landscape; both are read
     * back in onCreate under the keys "path" and "isLand".
     */
    public static void invode(Activity from,String path,boolean isLand){
        Intent intent = new Intent(from,VideoPlayActivity.class);
        intent.putExtra("path",path);
        intent.putExtra("isLand", isLand);
        from.startActivity(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView so the window starts without system bars
        // and in the requested orientation; isLand false leaves the orientation unspecified.
        hideBottomUIMenu();
        if(getIntent().getBooleanExtra("isLand",false))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_pl);
        path = getIntent().getStringExtra("path");
        initUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Player errors during teardown are printed instead of thrown, so the lifecycle callback
        // still completes; pause and resume follow the same pattern.
        try{
            comVideoView.stop();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try{
            comVideoView.pause();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try{
            comVideoView.resume();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private  void initUI(){


        comVideoView = (CommonVideoView) findViewById(R.id.comVideoView);
        // The path read in onCreate must be set before this call, since playback starts here
        // immediately.
        comVideoView.play(103,100, path,true);
        comVideoView.setClickVideoCallBack(new CommonVideoView.ClickVideoCallBack() {
            @Override
            public void startPlay() {
                LDebug.o(VideoPlayActivity.this, " startPlay path = " + path);
            }

            @Override
            public void stopPlay() {
                LDebug.o(VideoPlayActivity.this," stopPlay path = "+path);
            }

            @Override
            public void backImage() {
                LDebug.o(VideoPlayActivity.this," backImage path = "+path);
                comVideoView.stop();
                finish();
            }

            @Override
            public void imageClick() {
            }

            @Override
            public void fullScreen() {
            }

            @Override
            public void normalScreen() {

            }
        });
    }

}
