/*
 * No-op base class for player events; subclasses override only the events they need.
 * StandardGSYVideoPlayer calls each one with the url, the title and the player that fired it.
 */
package com.renvevik.YoubangHealth.gsy.listener;

/**
 * 播放器事件回调，按需覆写。url 为视频地址，objects[0] 为标题，objects[1] 为发出事件的播放器。
 */
public class GSYSampleCallBack {

    public void onPrepared(String url, Object... objects) {
    }

    public void onClickStartIcon(String url, Object... objects) {
    }

    public void onClickStop(String url, Object... objects) {
    }

    public void onClickResume(String url, Object... objects) {
    }

    /**
     * Called instead of onClickResume when the resumed player is fullscreen.
     */
    public void onClickResumeFullscreen(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
