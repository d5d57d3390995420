package com.renvevik.china.common_ui.dialog;

/**
 * BaseTipsDialog wires onLeftButtonClick, onRightButtonClick and close to its leftButton, rightButton and close views.
 */
public interface DialogCallBack {


    /**
     * 底部左侧按钮
     */
    void onLeftButtonClick();


    /**
     * 弹框关闭
     */
    void close();


    /**
     * 底部右侧按钮
     */
    void onRightButtonClick();

}
