/*
 * Collects player options and applies them to a StandardGSYVideoPlayer in build(). The boxed
 * Boolean fields stay null until set, so build() only touches options the caller chose and the
 * player keeps its own defaults for the rest. One builder can be built onto several players, and
 * each build applies everything set so far again.
 */
package com.renvevik.YoubangHealth.gsy.builder;

import android.view.View;

import com.renvevik.YoubangHealth.gsy.listener.GSYSampleCallBack;
import com.renvevik.YoubangHealth.gsy.listener.LockClickListener;
import com.renvevik.YoubangHealth.gsy.video.StandardGSYVideoPlayer;

/**
 * 播放器参数的构建：先设置，再 build 到播放器上（已设置的参数每次 build 都会再应用一遍）
 */
public class GSYVideoOptionBuilder {

    private View thumbImageView;
    /**
     * Boxed so that null means "not set"; the value is auto-unboxed in build().
     */
    private Boolean isTouchWiget;
    private Boolean rotateViewAuto;
    private Boolean lockLand;
    private Boolean autoFullWithSize;
    private Boolean showFullAnimation;
    private Boolean needLockFull;
    private String url;
    /**
     * Primitive and false by default; it is only passed on together with url.
     */
    private boolean cacheWithPlay;
    private GSYSampleCallBack videoAllCallBack;
    private LockClickListener lockClickListener;

    public GSYVideoOptionBuilder setThumbImageView(View thumbImageView) {
        this.thumbImageView = thumbImageView;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
        return this;
    }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(GSYSampleCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
        return this;
    }

    public GSYVideoOptionBuilder setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
        return this;
    }

    /**
     * Applies the options in a fixed order and ends with setUp, which resets the player's state to
     * normal and replaces its title.
     */
    public void build(StandardGSYVideoPlayer player) {
        // setThumbImageView detaches the view from its current parent, so building onto a second
        // player moves this same thumbnail view away from the first.
        if (thumbImageView != null) {
            player.setThumbImageView(thumbImageView);
        }
        if (isTouchWiget != null) {
            player.setIsTouchWiget(isTouchWiget);
        }
        if (rotateViewAuto != null) {
            player.setRotateViewAuto(rotateViewAuto);
        }
        if (lockLand != null) {
            player.setLockLand(lockLand);
        }
        if (autoFullWithSize != null) {
            player.setAutoFullWithSize(autoFullWithSize);
        }
        if (showFullAnimation != null) {
            player.setShowFullAnimation(showFullAnimation);
        }
        if (needLockFull != null) {
            player.setNeedLockFull(needLockFull);
        }
        if (videoAllCallBack != null) {
            player.setVideoAllCallBack(videoAllCallBack);
        }
        if (lockClickListener != null) {
            player.setLockClickListener(lockClickListener);
        }
        if (url != null) {
            // The title is passed as an empty string, so any title set earlier on the player is
            // replaced.
            player.setUp(url, cacheWithPlay, "");
        }
    }
}
