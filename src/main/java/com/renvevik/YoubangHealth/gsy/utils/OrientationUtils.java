/*
 * Requests orientation changes on the activity, both from the sensor and from clicks, and records
 * the last request in isLand. The sensor listener is enabled in the constructor and acts only
 * while enable is true. Callers turn it off with setEnable(false) or releaseListener(). setIsLand
 * lets outside code resync isLand after the system has rotated, as StandardGSYVideoPlayer does
 * when the screen turns to portrait.
 */
package com.renvevik.YoubangHealth.gsy.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.renvevik.YoubangHealth.gsy.video.StandardGSYVideoPlayer;

/**
 * 播放器的横竖屏切换：点击全屏时切到横屏、返回时回到竖屏；启用时随手机转动切换
 */
public class OrientationUtils {

    private final Activity activity;
    private final StandardGSYVideoPlayer videoPlayer;
    private final OrientationEventListener orientationEventListener;
    /**
     * 0 竖屏，1 横屏，2 反向横屏
     */
    private int isLand;
    private boolean enable = true;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
        orientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                // rotation is the device angle in degrees, 0 to 359.
                if (!enable || rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Bands: 0–30 and 330 and up mean portrait; 230–310 means landscape; 30–95 means
                // reverse landscape. The value 30 hits the first band because it is checked first.
                // Angles between the bands (96–229 and 311–329) change nothing, so the last
                // orientation holds.
                if ((rotation >= 0 && rotation <= 30) || rotation >= 330) {
                    if (isLand > 0) {
                        toPortrait();
                    }
                } else if (rotation >= 230 && rotation <= 310) {
                    // The isLand checks stop repeated requests for an orientation that is already
                    // set, since the sensor reports many times per second.
                    if (isLand != 1) {
                        toLandscape(1);
                    }
                } else if (rotation >= 30 && rotation <= 95) {
                    if (isLand != 2) {
                        toLandscape(2);
                    }
                }
            }
        };
        orientationEventListener.enable();
    }

    private void toPortrait() {
        isLand = 0;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void toLandscape(int land) {
        isLand = land;
        activity.setRequestedOrientation(land == 2 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 点击全屏按钮：竖屏切横屏，横屏切回竖屏
     */
    public void resolveByClick() {
        // Both landscape values, 1 and 2, go back to portrait on a click.
        if (isLand == 0) {
            toLandscape(1);
        } else {
            toPortrait();
        }
    }

    /**
     * 回到竖屏
     *
     * @return 需要等待转屏的毫秒数（已是竖屏时为 0）
     */
    public int backToProtVideo() {
        if (isLand > 0) {
            toPortrait();
            return 300;
        }
        return 0;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        if (enable) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    public void setIsLand(int isLand) {
        this.isLand = isLand;
    }

    public void releaseListener() {
        orientationEventListener.disable();
    }
}
