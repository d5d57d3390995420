package com.renvevik.china.YoubangHealth.base;

/**
 * 类描述：页面值统一定义
 */
public interface PageData {

    /**
     * Page identifiers numbered consecutively from 0x1001 (4097); keep each value distinct.
     */
    int DATA_FRAGMENT = 0x1001; //数据页面,  数据页面标识
    int SLEEP_FRAGMENT = 0x1002; //睡眠页面，        睡眠页面标识
    int NUTRITION_ASK_FRAGMENT = 0x1003; //问答页面标识
    int ACTIVE_FRAGMENT = 0x1004; //运动页面，        运动页面标识
    int DATA_MAUB_FRAGMENT = 0x1005;
    int MY_FRAGMENT = 0x1006;//我的页面
    int AIA_FRAGMENT = 0x1007;// 保险页面


}
