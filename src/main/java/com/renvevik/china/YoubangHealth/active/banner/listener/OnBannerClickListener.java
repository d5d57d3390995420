/*
 * Callback that reports a banner click by position, with the same method shape as
 * OnBannerListener.
 */
package com.renvevik.china.YoubangHealth.active.banner.listener;

/**
 * 轮播图监听事件
 */
@Deprecated
public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
