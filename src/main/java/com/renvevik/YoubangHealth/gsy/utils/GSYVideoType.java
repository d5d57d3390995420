/*
 * Holds one process-wide display mode that any code can read or change through the static
 * accessors.
 */
package com.renvevik.YoubangHealth.gsy.utils;

/**
 * 画面显示方式（所有播放器共用）：0 按比例适应，1 16:9，2 4:3，4 全屏拉伸，-4 全屏裁剪
 */
public class GSYVideoType {

    private static int showType = 0;

    public static int getShowType() {
        return showType;
    }

    public static void setShowType(int type) {
        showType = type;
    }
}
