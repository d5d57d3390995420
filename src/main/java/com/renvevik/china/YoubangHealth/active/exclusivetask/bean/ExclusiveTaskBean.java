/*
 * Carries an exclusive-task tab's data: an id and tab id, a show flag, a new-tag flag, and the
 * task rows that the fragment hands to its list adapter; unlike the row bean, the star count here
 * is held as a String.
 */
package com.renvevik.china.YoubangHealth.active.exclusivetask.bean;

import java.util.List;

/**
 * 专属任务实体
 */
public class ExclusiveTaskBean {
    private String starsCount;
    private String id;
    private String tabId;
    private int isShowExclusiveTask;
    private boolean showExclusiveTaskNewTag;
    private List<ExclusiveTaskUserDtoListBean> exclusiveTaskUserDtoList;

    public String getStarsCount() {
        return starsCount;
    }

    public void setStarsCount(String starsCount) {
        this.starsCount = starsCount;
    }

    /**
     * Both this and getShowExclusiveTaskNewTag return the same field, so either accessor name
     * reads the one flag.
     */
    public boolean isShowExclusiveTaskNewTag() {
        return showExclusiveTaskNewTag;
    }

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

    public int getIsShowExclusiveTask() {
        return isShowExclusiveTask;
    }

    public void setIsShowExclusiveTask(int isShowExclusiveTask) {
        this.isShowExclusiveTask = isShowExclusiveTask;
    }

    public boolean getShowExclusiveTaskNewTag() {
        return showExclusiveTaskNewTag;
    }

    public void setShowExclusiveTaskNewTag(boolean showExclusiveTaskNewTag) {
        this.showExclusiveTaskNewTag = showExclusiveTaskNewTag;
    }

    /**
     * The fragment uses this list both for display and, by position, to pick the row that a tap
     * claims.
     */
    public List<ExclusiveTaskUserDtoListBean> getExclusiveTaskUserDtoList() {
        return exclusiveTaskUserDtoList;
    }

    public void setExclusiveTaskUserDtoList(List<ExclusiveTaskUserDtoListBean> exclusiveTaskUserDtoList) {
        this.exclusiveTaskUserDtoList = exclusiveTaskUserDtoList;
    }

}
