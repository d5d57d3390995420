/*
 * Plays the video at the address in the "sample_video_url" extra in a VideoView, and closes with a
 * toast when that extra is empty. The other methods wrap OrientationUtils and a GSY player for
 * landscape full screen. initOrientationUtils creates the helper disabled, onPrepared enables it,
 * and onAutoComplete and destroy release it and set it to null, so every caller checks for null
 * first.
 */
package com.renvevik.china.YoubangHealth.aia.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvevik.YoubangHealth.gsy.utils.OrientationUtils;
import com.renvevik.YoubangHealth.gsy.video.StandardGSYVideoPlayer;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.view.SampleCoverVideo;
import com.renvevik.china.YoubangHealth.base.BaseToast;

/***
 *  视频播放全屏
 *
 */

public class VideoFullActivity extends AppCompatActivity {

    private String TAG = VideoFullActivity.class.getSimpleName();
    private VideoView play_video;
    private boolean isPlay;
    private boolean isFull;
    private SampleCoverVideo player;
    private String sample_video_url;
    protected OrientationUtils orientationUtils;
    /**
     * Static, so its value is shared by all instances of this activity.
     */
    public static int progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_full);

        sample_video_url = getIntent().getStringExtra("sample_video_url");
        if(TextUtils.isEmpty(sample_video_url)) {
            BaseToast.showToast(this,"资源为空");
            this.finish();
            // Returning here keeps an empty path from reaching the VideoView.
            return;
        }

        play_video = findViewById(R.id.play_video);
        play_video.setVideoPath(sample_video_url);
        // Playback starts at once, with no wait for a prepared callback.
        play_video.start();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        //直接横屏
        if (getListNeedAutoLand() && orientationUtils != null) {
            // When auto-landscape applies and a helper exists, the screen rotates before the
            // player enters window full screen.
            resolveFull();
        }
        standardGSYVideoPlayer.startWindowFullscreen(this, false, true);
    }


    private void initOrientationUtils(StandardGSYVideoPlayer standardGSYVideoPlayer, final boolean isLand) {
        orientationUtils = new OrientationUtils(this, standardGSYVideoPlayer);
        orientationUtils.setEnable(false);
        // The helper takes the landscape flag as 1 or 0.
        orientationUtils.setIsLand(isLand ? 1 : 0);
    }

    private void resolveFull() {
        if (getListNeedAutoLand() && orientationUtils != null) {
            orientationUtils.resolveByClick();
        }
    }

    private void onQuitFullscreen() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * Returns true, so the landscape branches depend only on whether orientationUtils is set.
     */
    public boolean getListNeedAutoLand() {
        return true;
    }



    public void onAutoComplete() {
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
        // Clearing isPlay stops onConfigurationChanged and destroy from touching the player.
        isPlay = false;
    }

    public void onPrepared() {
        if (orientationUtils == null) {
            return;
        }
        orientationUtils.setEnable(true);
    }


    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        // Rotation is forwarded to the player only while playing and with a helper present.
        if (isPlay && player != null && orientationUtils != null) {
            player.onConfigurationChanged(activity, newConfig, orientationUtils, false, true);
        }
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            // Restores portrait before the default back handling closes the screen.
            orientationUtils.backToProtVideo();
        }
        super.onBackPressed();
    }


    public void destroy() {
        if (isPlay && player != null) {
            // The player is released only while isPlay is true.
            player.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
    }
}
