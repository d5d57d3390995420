/*
 * Carries one day-task tab's data as the fragment reads it: a reward cap and the amount already
 * earned drive the progress bar and the "(earned/cap)" label, a flag marks when the cap is
 * reached, and a list of task rows fills the task list.
 */
package com.renvevik.china.YoubangHealth.active.exclusivetask.bean;

import java.util.List;

/**
 * 每日任务bean
 */
public class DayTaskBean {
    private String id;
    private String tabId;
    /**
     * Daily star cap; the fragment uses it as the progress bar's maximum and prints it in the tip
     * text.
     */
    private int upperReward;
    private int rewarded;
    /**
     * The fragment shows its limit banner only when this is 1.
     */
    private int isUpperLimit;
    private int isShowTodayTask;
    private List<ExclusiveTaskUserDtoListBean> todayTaskUserDtoList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public int getUpperReward() {
        return upperReward;
    }

    public void setUpperReward(int upperReward) {
        this.upperReward = upperReward;
    }

    public int getRewarded() {
        return rewarded;
    }

    public void setRewarded(int rewarded) {
        this.rewarded = rewarded;
    }

    public int getIsUpperLimit() {
        return isUpperLimit;
    }

    public void setIsUpperLimit(int isUpperLimit) {
        this.isUpperLimit = isUpperLimit;
    }

    public int getIsShowTodayTask() {
        return isShowTodayTask;
    }

    public void setIsShowTodayTask(int isShowTodayTask) {
        this.isShowTodayTask = isShowTodayTask;
    }

    public List<ExclusiveTaskUserDtoListBean> getTodayTaskUserDtoList() {
        return todayTaskUserDtoList;
    }

    public void setTodayTaskUserDtoList(List<ExclusiveTaskUserDtoListBean> todayTaskUserDtoList) {
        this.todayTaskUserDtoList = todayTaskUserDtoList;
    }
}
