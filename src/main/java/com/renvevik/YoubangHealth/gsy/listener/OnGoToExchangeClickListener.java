/*
 * Callback fired when the overlay's exchange button is tapped.
 */
package com.renvevik.YoubangHealth.gsy.listener;

import android.view.View;

/**
 * 课程未兑换时，播放器上"去兑换"按钮的点击
 */
public interface OnGoToExchangeClickListener {
    void OnGoToExchangeClick(View v);
}
