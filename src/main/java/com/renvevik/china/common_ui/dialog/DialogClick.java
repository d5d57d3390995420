/*
 * A one-method callback that receives the BaseTipsDialog instance so it can act on it.
 */
package com.renvevik.china.common_ui.dialog;

/**
 * 弹框点击的回调
 */
public interface DialogClick {

    void click(BaseTipsDialog dialog);
}
