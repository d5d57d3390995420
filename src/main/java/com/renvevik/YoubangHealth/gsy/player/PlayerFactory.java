/*
 * Chooses which engine class GSYVideoManager builds. It defaults to SystemPlayerManager and falls
 * back to it if reflection fails.
 */
package com.renvevik.YoubangHealth.gsy.player;

/**
 * 选用的播放内核（目前只有系统 MediaPlayer）
 */
public class PlayerFactory {

    private static Class<? extends SystemPlayerManager> playManager = SystemPlayerManager.class;

    public static void setPlayManager(Class<? extends SystemPlayerManager> manager) {
        playManager = manager;
    }

    public static SystemPlayerManager getPlayManager() {
        try {
            // Needs a public no-argument constructor; any failure gives a plain
            // SystemPlayerManager.
            return playManager.newInstance();
        } catch (Exception e) {
            return new SystemPlayerManager();
        }
    }
}
