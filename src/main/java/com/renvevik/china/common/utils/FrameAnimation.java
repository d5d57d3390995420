/*
 * Plays a list of drawable resources in one ImageView by chaining delayed runnables on a
 * main-thread Handler. The constructor only posts the first step, so a listener set in the same
 * main-thread turn is already in place when onAnimationStart fires. Each play call shows one frame
 * and schedules the next, then loops or stops at the end.
 */
package com.renvevik.china.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * 逐帧动画：创建后即在主线程依次显示各帧
 */
public class FrameAnimation {

    private final ImageView imageView;
    private final int[] frameRes;
    private final int duration;
    private final boolean isRepeat;
    /**
     * Bound to the main looper, so setImageResource runs on the UI thread whichever thread builds
     * the object.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AnimationListener animationListener;

    /**
     * @param duration 每帧显示的毫秒数
     * @param isRepeat 播完后是否从头再来
     */
    public FrameAnimation(ImageView imageView, int[] frameRes, int duration, boolean isRepeat) {
        this.imageView = imageView;
        this.frameRes = frameRes;
        this.duration = duration;
        this.isRepeat = isRepeat;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (animationListener != null) {
                    animationListener.onAnimationStart();
                }
                play(0);
            }
        });
    }

    private void play(final int index) {
        // A null or empty frame list shows nothing and never reports an end, although the start
        // was already reported.
        if (frameRes == null || frameRes.length == 0) {
            return;
        }
        imageView.setImageResource(frameRes[index]);
        // Each frame stays for duration milliseconds before the next one is shown; the end
        // callback comes only after the last frame has also been shown for that long.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (index + 1 < frameRes.length) {
                    play(index + 1);
                } else if (isRepeat) {
                    if (animationListener != null) {
                        animationListener.onAnimationRepeat();
                    }
                    play(0);
                } else if (animationListener != null) {
                    animationListener.onAnimationEnd();
                }
            }
        }, duration);
    }

    public void setAnimationListener(AnimationListener listener) {
        this.animationListener = listener;
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationRepeat();
    }
}
