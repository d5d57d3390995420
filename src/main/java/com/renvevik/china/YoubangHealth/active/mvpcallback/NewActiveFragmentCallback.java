/*
 * View contract for the card task page. The presenter calls a result method when a reply arrives
 * and fail when a request errors, passing the data as raw text for the view to parse.
 */
package com.renvevik.china.YoubangHealth.active.mvpcallback;

import com.renvevik.china.YoubangHealth.active.bean.ActiveBean;
import com.renvevik.china.common.base.BaseViewInter;

/**
 * 卡片任务页（日常/月度/健康任务）的视图接口。除 getTaskList 外，每个回调都拿到返回的 data
 * 原文、msg 与 code，由视图按 code 判断成败。
 */
public interface NewActiveFragmentCallback extends BaseViewInter {

    /**
     * Receives an already parsed bean, unlike the other callbacks, which get raw text.
     */
    void getTaskList(ActiveBean activeBean);

    /**
     * 网络异常时回调，key 为提示文字，type 为出错的接口
     */
    void fail(String key, String type);

    /**
     * Result of the task-claim request.
     */
    void receiveTask(String data, String msg, String code);

    /**
     * 领取任务奖励（getNewPresents）的结果
     */
    void receiveGift(String data, String msg, String code);

    /**
     * 分享任务图片与分享状态的结果
     */
    void shareTaskPic(String data, String msg, String code);

    void updatePetName(String data, String msg, String code);

    /**
     * 月度问卷（健康月检）规则的结果
     */
    void getMouthsTask(String data, String msg, String code);
}
