package com.renvevik.YoubangHealth.gsy.listener;

/**
 * 播放进度
 */
public interface GSYVideoProgressListener {
    /**
     * @param progress        播放进度（0–100）
     * @param secProgress     缓冲进度（0–100）
     * @param currentPosition 当前位置（毫秒）
     * @param duration        总时长（毫秒）
     */
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
