/*
 * Single-method callback interface; implementers define onForeground, which takes no arguments.
 */
package com.renvevik.china.YoubangHealth.main.listener;

/**
 * 只需要知道应用是否在前后台
 */

public interface BackGroundListener {
    void onForeground();
}
