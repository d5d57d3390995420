/*
 * Video player with a cover image. Each constructor creates a center-cropped ImageView and
 * registers it through setThumbImageView. loadCoverImage fills that image from a URL with Glide
 * and keeps the URL in mCoverOriginUrl. setVideoRadius rounds the player's corners by clipping it
 * to an outline.
 */
package com.renvevik.china.YoubangHealth.aia.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renvevik.YoubangHealth.gsy.video.StandardGSYVideoPlayer;

/**
 * 带封面图的视频播放器：播放前显示网络封面图（mCoverOriginUrl，加载中/失败显示默认图），
 * 可设置圆角。其余播放功能来自StandardGSYVideoPlayer。
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    /**
     * 封面图网址，全屏播放时沿用
     */
    public String mCoverOriginUrl;
    private ImageView mCoverImage;

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        // Every constructor calls initCover after super; without it mCoverImage stays null when
        // loadCoverImage uses it.
        initCover(context);
    }

    public SampleCoverVideo(Context context) {
        super(context);
        initCover(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCover(context);
    }

    private void initCover(Context context) {
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(mCoverImage);
    }

    /**
     * 加载封面图
     *
     * @param context 页面
     * @param url     封面图网址
     * @param res     加载中和加载失败时的默认图
     */
    public void loadCoverImage(Context context, String url, int res) {
        mCoverOriginUrl = url;
        // The application context ties the request to the app's lifetime rather than to the page
        // passed in. res is shown both while loading and on failure.
        Glide.with(context.getApplicationContext())
                .load(url)
                .placeholder(res)
                .error(res)
                .centerCrop()
                .into(mCoverImage);
    }

    /**
     * 播放器四角圆角，单位px
     */
    public void setVideoRadius(final int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is taken from the view's current size each time it is queried, so it
                // follows later resizes; radius is in pixels.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
