/*
 * Holds the one shared playback engine and tracks which player view receives its events.
 * startPlayLogic on a view makes that view the listener. Entering fullscreen moves listener to the
 * fullscreen copy and keeps the original as lastListener. Static helpers let a page pause the
 * current view, release everything, or close a fullscreen overlay from its back key.
 */
package com.renvevik.YoubangHealth.gsy;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.renvevik.YoubangHealth.gsy.player.PlayerFactory;
import com.renvevik.YoubangHealth.gsy.player.SystemPlayerManager;
import com.renvevik.YoubangHealth.gsy.video.StandardGSYVideoPlayer;

/**
 * 全局唯一的播放内核：同一时刻只播放一个视频；事件交给当前的播放器界面（listener）。
 * 全屏播放时界面换成全屏播放器，退出全屏后换回原来的（lastListener）。
 */
public class GSYVideoManager {

    /**
     * Created lazily by instance(); the method is synchronized so two first calls at once still
     * build only one manager.
     */
    private static GSYVideoManager videoManager;

    /**
     * Null until getPlayer() first runs; setNeedMute and releaseAllVideos check for null so they
     * never create it.
     */
    private SystemPlayerManager playerManager;
    /**
     * The view whose surface gets the picture and to which MediaPlayer events are routed; null
     * when nothing plays.
     */
    private StandardGSYVideoPlayer listener;
    private StandardGSYVideoPlayer lastListener;
    /**
     * Kept here so a player prepared later is muted too, because onPrepared reads it back.
     */
    private boolean needMute;

    private GSYVideoManager() {
    }

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    public SystemPlayerManager getPlayer() {
        if (playerManager == null) {
            playerManager = PlayerFactory.getPlayManager();
        }
        return playerManager;
    }

    public StandardGSYVideoPlayer listener() {
        return listener;
    }

    public void setListener(StandardGSYVideoPlayer listener) {
        this.listener = listener;
    }

    public StandardGSYVideoPlayer lastListener() {
        return lastListener;
    }

    public void setLastListener(StandardGSYVideoPlayer lastListener) {
        this.lastListener = lastListener;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (playerManager != null) {
            playerManager.setNeedMute(needMute);
        }
    }

    public boolean isNeedMute() {
        return needMute;
    }

    /**
     * 页面暂停时：暂停正在播放的视频
     */
    public static void onPause() {
        StandardGSYVideoPlayer current = instance().listener;
        if (current != null) {
            current.onVideoPause();
        }
    }

    /**
     * 停止并释放所有播放，界面回到初始状态
     */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        // Both references are cleared before the engine is released and the old view is reset, so
        // engine callbacks that look up the listener find null and reach no view.
        StandardGSYVideoPlayer current = manager.listener;
        manager.listener = null;
        manager.lastListener = null;
        if (manager.playerManager != null) {
            manager.playerManager.release();
        }
        if (current != null) {
            current.onCompletion();
        }
    }

    /**
     * 若页面上有全屏播放器则退出全屏（返回键用）
     *
     * @return 退出了全屏
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The fullscreen player is found by its shared id in the activity's content view; no
        // content view or no such child gives false.
        View full = content == null ? null : content.findViewById(StandardGSYVideoPlayer.FULLSCREEN_ID);
        if (full instanceof StandardGSYVideoPlayer) {
            ((StandardGSYVideoPlayer) full).clearFullscreenLayout();
            return true;
        }
        return false;
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity is reached; a context that is not
        // wrapped ends the loop and gives null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
