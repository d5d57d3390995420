package com.renvevik.YoubangHealth.gsy.listener;

/**
 * 用户在非 WiFi 提示上选择继续播放、开始播放时
 */
public interface StartPlayVideoListener {
    void startPlayVideoListener();
}
