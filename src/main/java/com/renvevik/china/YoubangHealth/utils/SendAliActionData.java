/*
 * Reports a page-hit tracking event through MANPageHitHleper for the given page name, with a fixed
 * zone and control id.
 */
package com.renvevik.china.YoubangHealth.utils;

import com.renvevik.china.common.utils.MANPageHitHleper;

/**
 * @description 发送阿里行为轨迹数据
 */
public class SendAliActionData {
    /**
     * 未领取的礼品——页面埋点 统计
     * 页面Page:PageName  区域ZoneName  控件Id:ControlName
     */
    public static void sendActionData(String pageName){
        MANPageHitHleper.burialPointFragOn(pageName, "我的礼品", "MyPage:DidNotReceive");
    }
}
