/*
 * Builds page-view and custom-event hits and sends each one straight to the MAN analytics default
 * tracker. The page helpers fill in the referring page, a duration and one property keyed by the
 * page name. burialPointMyPage and burialPointInformation pack source, user id, stay time and
 * current time into a Gson JSON string and use it as both the referring page and the property
 * value.
 */
package com.renvevik.china.common.utils;

import com.alibaba.sdk.android.man.MANHitBuilders;
import com.alibaba.sdk.android.man.MANPageHitBuilder;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class MANPageHitHleper {

    /**
     * 埋点记录
     *
     * @param SCREEN_NAME
     * @param REFERPAGE
     * @param visiter_flag
     */
    public static void burialPointFragOn(String SCREEN_NAME, String REFERPAGE, String visiter_flag) {
        MANPageHitBuilder builder = new MANPageHitBuilder(SCREEN_NAME);
        builder.setReferPage(REFERPAGE);
        // No stay time is measured here, so the page duration is passed as 0.
        builder.setDurationOnPage(0L);
        // The page name is used as the property key, so each page's flag lands under its own key.
        builder.setProperty(SCREEN_NAME,visiter_flag);
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 流量互导 埋点
     * @param SCREEN_NAME
     * @param visiter_flag
     */
    public static void burialPointFragOnTracking(String SCREEN_NAME, String visiter_flag) {
        MANPageHitBuilder builder = new MANPageHitBuilder(SCREEN_NAME);
        // Here the visitor flag doubles as the referring page and as the property value.
        builder.setReferPage(visiter_flag);
        builder.setDurationOnPage(0L);
        builder.setProperty(SCREEN_NAME,visiter_flag);
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 自定义事件埋点
     *
     * @param eventName
     * @param pageName
     */
    public static void burialPointEvent(String eventName, String pageName) {
        // Custom events carry only a name, a page and a zero duration.
        MANHitBuilders.MANCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder(eventName);
        builder.setDurationOnEvent(0L); //设置事件持续时间
        builder.setEventPage(pageName);  //填入该事件发生的页面
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }


    /**
     * 页面埋点，停留时间以毫秒传入，记录时换算为秒
     *  from_source:来源</br>
     *  source:页面</br>
     *  user_id:用户ID</br>
     *  page_stay_time:页面停留时间</br>
     *  @param mHomeSource
     */
    public static void burialPointMyPage(String mHomeSource,  String fromSource, long mPageStayTime) {
        MANPageHitBuilder builder = new MANPageHitBuilder(mHomeSource);
        // The map is turned into one JSON string that is sent as both the referring page and the
        // property value.
        Map<String, String> maps = new HashMap<>();
        maps.put("from_source", fromSource);
        maps.put("source", mHomeSource);
        maps.put("user_id", SaveManager.getInstance().getUserId());
        // Converts milliseconds to whole seconds by integer division, e.g. 2500 becomes 2; zero
        // and negative values are passed through unchanged.
        if (mPageStayTime > 0) {
            mPageStayTime = mPageStayTime / 1000;
        }
        maps.put("page_stay_time", mPageStayTime + "");
        maps.put("time", DateUtils.getNowTimeStr());
        String json = new Gson().toJson(maps);
        // The duration takes the value in seconds when positive, matching the page_stay_time entry
        // in the JSON.
        builder.setDurationOnPage(mPageStayTime);
        builder.setReferPage(json);
        builder.setProperty(mHomeSource, json);
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }


    /**
     *  信息埋点
     *  source:页面
     *  user_id:用户ID
     *  page_stay_time:页面停留时间
     */
    public static void burialPointInformation(String ads_name, long mPageStayTime) {
        MANPageHitBuilder builder = new MANPageHitBuilder(ads_name);
        Map<String, String> maps = new HashMap<>();
        maps.put("source", ads_name);
        maps.put("user_id", SaveManager.getInstance().getUserId());
        // Unlike burialPointMyPage, the stay time is recorded exactly as passed, with no
        // conversion to seconds.
        maps.put("page_stay_time", mPageStayTime + "");
        maps.put("time", DateUtils.getNowTimeStr());
        String json = new Gson().toJson(maps);
        builder.setDurationOnPage(mPageStayTime);
        builder.setReferPage(json);
        builder.setProperty(ads_name, json);
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }


}
