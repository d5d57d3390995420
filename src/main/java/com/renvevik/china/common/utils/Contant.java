package com.renvevik.china.common.utils;

/**
 * 跨页面的标记
 */
public class Contant {
    /**
     * 可能有新获得的勋章，回到首页或勋章页时查询一次
     */
    public static boolean isCanGetBadgeFlag = false;
}
