/*
 * Callback for the fullscreen lock button; lock is the toggled state.
 */
package com.renvevik.YoubangHealth.gsy.listener;

import android.view.View;

/**
 * 全屏时锁屏按钮的点击
 */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
