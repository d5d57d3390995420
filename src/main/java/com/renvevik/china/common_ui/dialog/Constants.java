/*
 * Holds the int codes 0, 1 and 2 for point states, plus one mutable static boolean shared across
 * the process that starts as false.
 */
package com.renvevik.china.common_ui.dialog;

public class Constants {

    // 点正常状态
    public static final int POINT_STATE_NORMAL = 0;

    // 点选中状态
    public static final int POINT_STATE_SELECTED = 1;

    // 点错误状态
    public static final int POINT_STATE_WRONG = 2;

    // 无网络的弹窗是否正在显示
    public static boolean NO_NETWORK_DIALOG_IS_SHOW = false;
}
