package com.renvevik.china.common.utils;

/**
 * 跨页面的标记
 */
public class Contant {
    /**
     * 没有新勋章查询在途时为 true：首页查询前置为 false，首页或勋章页的查询回复（或失败）后复位为 true
     */
    public static boolean isCanGetBadgeFlag = true;
}
