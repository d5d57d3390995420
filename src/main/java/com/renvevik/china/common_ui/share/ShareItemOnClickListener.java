/*
 * Callbacks ShareDialog fires after starting a Sina, chat or timeline share.
 */
package com.renvevik.china.common_ui.share;

public interface ShareItemOnClickListener {
    void onClickSina();//新浪微博
    void onClickWX();//微信
    void onClickWCircle();//微信朋友圈
}
