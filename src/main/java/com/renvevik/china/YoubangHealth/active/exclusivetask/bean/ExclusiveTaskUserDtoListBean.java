/*
 * Models one task row inside a daily or exclusive task list. The fragment reads its ids, tab name
 * and star count to build a claim request, checks its status to decide whether those values go
 * into the request, and sets a gift flag on the tapped row so the adapter can mark it when the
 * list is redrawn.
 */
package com.renvevik.china.YoubangHealth.active.exclusivetask.bean;

/**
 * 子母bean
 */

public class ExclusiveTaskUserDtoListBean {
    private String id;
    /**
     * Sent as taskId in the claim request, next to this row's id, taskDetailId, tabName and the
     * current user's id.
     */
    private String taskId;
    private String productId;
    private String courseId;
    private String informationId;
    private String informationUrl;
    private String taskDetailId;//任务明细ID
    private String taskDetailName;
    /**
     * A value of 2 is the one state for which the fragment fills the claim request with this row's
     * values; other values leave the request empty.
     */
    private int taskDetailStatus;//任务明细状态
    private int taskDetailType;//任务明细类型
    /**
     * Read at tap time into the fragment's counter for the reward toast, and sent as a decimal
     * string such as "5" in the claim request.
     */
    private int starsCount;//友星数量
    /**
     * Sent unchanged as the tabName parameter of the claim request.
     */
    private String tabName;
    private String otherTaskLink;//其他任务链接地址
    private String taskDetailDescribe;//任务明细描述
    private String productLink;//产品链接地址
    /**
     * Starts false; the fragment sets it to true on the tapped row, and again at the same position
     * after a refreshed list arrives.
     */
    private boolean isshowgift=false;

    public boolean isIsshowgift() {
        return isshowgift;
    }

    public void setIsshowgift(boolean isshowgift) {
        this.isshowgift = isshowgift;
    }

    public String getTaskDetailDescribe() {
        return taskDetailDescribe;
    }

    public void setTaskDetailDescribe(String taskDetailDescribe) {
        this.taskDetailDescribe = taskDetailDescribe;
    }

    public String getOtherTaskLink() {
        return otherTaskLink;
    }

    public void setOtherTaskLink(String otherTaskLink) {
        this.otherTaskLink = otherTaskLink;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskDetailId() {
        return taskDetailId;
    }

    public void setTaskDetailId(String taskDetailId) {
        this.taskDetailId = taskDetailId;
    }

    public String getTaskDetailName() {
        return taskDetailName;
    }

    public void setTaskDetailName(String taskDetailName) {
        this.taskDetailName = taskDetailName;
    }

    public int getTaskDetailType() {
        return taskDetailType;
    }

    public void setTaskDetailType(int taskDetailType) {
        this.taskDetailType = taskDetailType;
    }

    public int getStarsCount() {
        return starsCount;
    }

    public void setStarsCount(int starsCount) {
        this.starsCount = starsCount;
    }

    public int getTaskDetailStatus() {
        return taskDetailStatus;
    }

    public void setTaskDetailStatus(int taskDetailStatus) {
        this.taskDetailStatus = taskDetailStatus;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getProductLink() {
        return productLink;
    }

    public void setProductLink(String productLink) {
        this.productLink = productLink;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getInformationId() {
        return informationId;
    }

    public void setInformationId(String informationId) {
        this.informationId = informationId;
    }

    public String getInformationUrl() {
        return informationUrl;
    }

    public void setInformationUrl(String informationUrl) {
        this.informationUrl = informationUrl;
    }
}
