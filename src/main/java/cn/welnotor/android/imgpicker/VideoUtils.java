/*
 * Plays a local path right away in the given VideoView. An http or https path is first fetched on
 * a new thread into the app cache directory and then played from there on the main thread. The
 * stopped flag ties stopPlay to that download: the read loop, the rename step and the posted play
 * step all check it, so a stop during the download keeps the video from starting. videoView is the
 * last view passed to startPlay, and stopPlay stops that one.
 */
package cn.welnotor.android.imgpicker;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在 VideoView 中播放视频; 网络视频先下载到缓存目录(报告进度)再播放
 */
public class VideoUtils {
    /**
     * Bound to the main looper, so work posted from the download thread runs where the VideoView
     * may be touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private VideoView videoView;
    /**
     * Volatile because stopPlay writes it on the caller's thread while the download thread reads
     * it in its loop.
     */
    private volatile boolean stopped;

    /**
     * @param loop          是否循环播放
     * @param startPosition 开始播放的位置(毫秒)
     */
    public void startPlay(final VideoView videoView, final String path, final boolean loop, final int startPosition,
                          final VideoDownloadListenener listener) {
        this.videoView = videoView;
        stopped = false;
        // Any path without an http or https scheme, a file path for example, is played at once on
        // the calling thread.
        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            play(path, loop, startPosition);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The cache name comes from the URL's hashCode in hex, so a later call with the
                // same URL finds the file and skips the download.
                File file = new File(videoView.getContext().getCacheDir(), "video_" + Integer.toHexString(path.hashCode()) + ".mp4");
                try {
                    if (!file.exists()) {
                        // The data goes to a .tmp file first and is renamed only when complete, so
                        // the exists() check above never sees a partial download under the final
                        // name.
                        File temp = new File(file.getPath() + ".tmp");
                        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
                        // getContentLength returns -1 when the length is not known; progress is
                        // then never reported, though the download still runs.
                        int total = conn.getContentLength();
                        InputStream in = conn.getInputStream();
                        FileOutputStream out = new FileOutputStream(temp);
                        byte[] buffer = new byte[8192];
                        long sum = 0;
                        int len;
                        // stopped is checked before each read, so a stop ends the download within
                        // one buffer.
                        while (!stopped && (len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            sum += len;
                            if (listener != null && total > 0) {
                                // sum is a long, so sum * 100 cannot overflow int; e.g. 3,000,000
                                // of 12,000,000 bytes gives 25.
                                listener.onProcess((int) (sum * 100 / total));
                            }
                        }
                        out.close();
                        in.close();
                        conn.disconnect();
                        // A stopped download, or a failed rename, deletes the temp file and plays
                        // nothing.
                        if (stopped || !temp.renameTo(file)) {
                            temp.delete();
                            return;
                        }
                    }
                    // Reached both after a fresh download and when the cached file already
                    // existed.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the main thread because stopPlay may run after the
                            // post but before this runnable.
                            if (!stopped) {
                                play(file.getPath(), loop, startPosition);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void play(String path, final boolean loop, final int startPosition) {
        // The listener is set before setVideoPath, so that when the video is prepared, looping and
        // the start position are applied.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(loop);
                // A start position of 0 or less plays from the beginning.
                if (startPosition > 0) {
                    videoView.seekTo(startPosition);
                }
                videoView.start();
            }
        });
        videoView.setVideoPath(path);
    }

    public void stopPlay() {
        // Set even when no view was ever given, so a download already running sees it and stops.
        stopped = true;
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    /**
     * 下载进度 0-100, 在下载线程上回调
     */
    public interface VideoDownloadListenener {
        void onProcess(int progress);
    }
}
