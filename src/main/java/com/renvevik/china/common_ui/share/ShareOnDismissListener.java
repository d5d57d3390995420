/*
 * Callback interface with a single argument-less method, run when the share panel closes.
 */
package com.renvevik.china.common_ui.share;

/**
 * 分享面板关闭时的回调
 */
public interface ShareOnDismissListener {
    void onDismiss();
}
