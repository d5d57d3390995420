/*
 * Wraps one android MediaPlayer at a time. prepare() drops any previous instance and prepares the
 * new url asynchronously, and reports through the listeners it is given. Every other method acts
 * on the current instance, and does nothing or returns 0 when there is none. release() frees the
 * instance and clears the reference so the next prepare starts fresh.
 */
package com.renvevik.YoubangHealth.gsy.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

/**
 * 以系统 MediaPlayer 播放
 */
public class SystemPlayerManager {

    private MediaPlayer mediaPlayer;

    /**
     * 异步准备 url 指向的视频；结果通过各监听返回
     */
    public void prepare(String url, MediaPlayer.OnPreparedListener onPrepared, MediaPlayer.OnCompletionListener onCompletion,
                        MediaPlayer.OnErrorListener onError, MediaPlayer.OnBufferingUpdateListener onBuffering) throws Exception {
        // Releasing first means a new prepare always stops the previous video, so callers need not
        // release it themselves.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(onPrepared);
        mediaPlayer.setOnCompletionListener(onCompletion);
        mediaPlayer.setOnErrorListener(onError);
        mediaPlayer.setOnBufferingUpdateListener(onBuffering);
        mediaPlayer.setDataSource(url);
        // Returns at once; onPrepared fires later and start() must wait for it. Errors from
        // setDataSource are thrown to the caller.
        mediaPlayer.prepareAsync();
    }

    public void setDisplay(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setDisplay(holder);
            } catch (Exception ignored) {
            }
        }
    }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        // The isPlaying check means pause is only sent to an instance that is actually playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void setNeedMute(boolean needMute) {
        if (mediaPlayer != null) {
            // Both channels get the same volume: 0 mutes and 1 is full volume.
            float volume = needMute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public int getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    public void seekTo(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception ignored) {
            }
            mediaPlayer = null;
        }
    }
}
