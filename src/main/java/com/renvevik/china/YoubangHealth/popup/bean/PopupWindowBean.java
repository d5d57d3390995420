/*
 * Holds the settings of one popup window (its text and picture, type and category, display limits,
 * time window, landing-page values, ordering and source details) as a Serializable bean read and
 * written through getters and setters. getOrder exposes the textual popType as an Integer. copy()
 * builds a new instance by assigning fields one at a time, so the two objects can then be changed
 * separately.
 */
package com.renvevik.china.YoubangHealth.popup.bean;

import java.io.Serializable;

/**
 * Because the class implements Serializable, everything it holds must also be serializable when an
 * instance goes through Java serialization; the Object-typed data field is the one place where
 * that depends on what a caller stores.
 */
public class PopupWindowBean implements Serializable {
    // 按钮文案
    private String buttonText;
    // 业务场景状态 1:首页弹窗
    private String bsnisScenario;
    // 业务场景类型 1:个人中心(myAIA) 2:我的银行卡（myBank） 3:健康服务页（jkfwy）4:任务首页（rwsy）
    // 5:体检报告(tjbg) 6:处方(cf) 7:检验报告(jybg) 8:健康证(jkz) 9:商业险理赔结果(sylplc) 10:社保理赔结果(sbplc)
    private String bsnisScenarioName;
    // 弹窗标题
    private String title;
    // 弹窗内容
    private String content;
    // 图片链接
    private String picUrl;
    // 弹窗类型 1:常用弹窗 2:奖励引导弹窗 3:任务完成弹窗
    private String popType;
    // 每日弹出次数
    private int popTimesDaily;
    // 弹出总次数
    private int popTimesTotal;
    // 业务场景类型Id
    private String bsnisScenarioId;
    /**
     * Kept apart from bsnisScenarioId; both are plain strings, and nothing in this class checks or
     * parses either one.
     */
    private String id;
    // 弹窗开始时间
    private long popStartTime;
    // 弹窗结束时间
    private long popEndTime;
    // 更新时间
    private long updateTime;
    // 弹窗跳转页
    private String landingPage;

    /**
     * The five landingPage* strings below are stored and returned as given, with no checks, and
     * copy() assigns each of them to the new instance.
     */
    private String landingPageTcbt;

    private String landingPageTcnr;

    private String landingPageAnwa;

    private String landingPageLdy;

    private String landingPageLx;

    // 弹窗排序
    private String sort;

    // 弹窗源头
    private String sourceId;
    // 弹窗备注
    private String memo;
    // 弹窗一级分类
    private String popCategory;
    // 弹窗渲染类型
    private String pageUrl;
    //弹窗携带额外数据
    private Object data;

    /**
     * Returns whatever object was last stored with setData, or null if none; the caller has to
     * know its real type and cast it.
     */
    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Parses popType as a decimal int, so "3" gives 3, while " 3" or "3a" fail; a null, empty or
     * non-numeric popType makes Integer.parseInt throw NumberFormatException, and the parse is
     * repeated on every call.
     */
    public Integer getOrder(){
        return Integer.parseInt(this.popType);
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getBsnisScenario() {
        return bsnisScenario;
    }

    public void setBsnisScenario(String bsnisScenario) {
        this.bsnisScenario = bsnisScenario;
    }

    public String getBsnisScenarioName() {
        return bsnisScenarioName;
    }

    public void setBsnisScenarioName(String bsnisScenarioName) {
        this.bsnisScenarioName = bsnisScenarioName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPopType() {
        return popType;
    }

    public void setPopType(String popType) {
        this.popType = popType;
    }

    /**
     * popTimesDaily and popTimesTotal are primitive ints, so a bean whose counts were never set
     * reports 0 rather than null.
     */
    public int getPopTimesDaily() {
        return popTimesDaily;
    }

    public void setPopTimesDaily(int popTimesDaily) {
        this.popTimesDaily = popTimesDaily;
    }

    public int getPopTimesTotal() {
        return popTimesTotal;
    }

    public void setPopTimesTotal(int popTimesTotal) {
        this.popTimesTotal = popTimesTotal;
    }

    public String getBsnisScenarioId() {
        return bsnisScenarioId;
    }

    public void setBsnisScenarioId(String bsnisScenarioId) {
        this.bsnisScenarioId = bsnisScenarioId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The three times are primitive longs and read 0 until set; this class neither converts nor
     * compares them, so their unit is whatever the setter was given.
     */
    public long getPopStartTime() {
        return popStartTime;
    }

    public void setPopStartTime(long popStartTime) {
        this.popStartTime = popStartTime;
    }

    public long getPopEndTime() {
        return popEndTime;
    }

    public void setPopEndTime(long popEndTime) {
        this.popEndTime = popEndTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getLandingPage() {
        return landingPage;
    }

    public void setLandingPage(String landingPage) {
        this.landingPage = landingPage;
    }

    public String getLandingPageTcbt() {
        return landingPageTcbt;
    }

    public void setLandingPageTcbt(String landingPageTcbt) {
        this.landingPageTcbt = landingPageTcbt;
    }

    public String getLandingPageTcnr() {
        return landingPageTcnr;
    }

    public void setLandingPageTcnr(String landingPageTcnr) {
        this.landingPageTcnr = landingPageTcnr;
    }

    public String getLandingPageAnwa() {
        return landingPageAnwa;
    }

    public void setLandingPageAnwa(String landingPageAnwa) {
        this.landingPageAnwa = landingPageAnwa;
    }

    public String getLandingPageLdy() {
        return landingPageLdy;
    }

    public void setLandingPageLdy(String landingPageLdy) {
        this.landingPageLdy = landingPageLdy;
    }

    public String getLandingPageLx() {
        return landingPageLx;
    }

    public void setLandingPageLx(String landingPageLx) {
        this.landingPageLx = landingPageLx;
    }

    /**
     * sort stays a String and is never parsed here, unlike popType in getOrder, so any numeric
     * meaning is up to the caller.
     */
    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getPopCategory() {
        return popCategory;
    }

    public void setPopCategory(String popCategory) {
        this.popCategory = popCategory;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    /**
     * Builds a new bean and assigns the fields listed below from this one; the copy shares the
     * same String objects, which cannot change because String is immutable, and primitives are
     * copied by value. A field added to the class stays at its default in the copy until it is
     * also assigned here.
     */
    public PopupWindowBean copy(){
        PopupWindowBean window = new PopupWindowBean();
        window.buttonText =  this.buttonText ;
                // 业务场景状态 1:首页弹窗
        window.bsnisScenario =  this.bsnisScenario ;
                // 业务场景类型 1:个人中心(myAIA) 2:我的银行卡（myBank） 3:健康服务页（jkfwy）4:任务首页（rwsy）
                // 5:体检报告(tjbg) 6:处方(cf) 7:检验报告(jybg) 8:健康证(jkz) 9:商业险理赔结果(sylplc) 10:社保理赔结果(sbplc)
        window.bsnisScenarioName =  this.bsnisScenarioName ;
                // 弹窗标题
        window.title =  this.title ;
                // 弹窗内容
        window.content =  this.content ;
        // 图片链接
        window.picUrl =  this.picUrl ;
                // 弹窗类型 1:常用弹窗 2:奖励引导弹窗 3:任务完成弹窗
        window.popType =  this.popType ;
                // 每日弹出次数
        window.popTimesDaily =  this.popTimesDaily ;
                // 弹出总次数
        window.popTimesTotal =  this.popTimesTotal ;
                // 业务场景类型Id
        window.bsnisScenarioId =  this.bsnisScenarioId ;
        window.id =  this.id ;
                // 弹窗开始时间
        window.popStartTime =  this.popStartTime ;
                // 弹窗结束时间
        window.popEndTime =  this.popEndTime ;
                // 更新时间
        window.updateTime =  this.updateTime ;
                // 弹窗跳转页
        window.landingPage =  this.landingPage ;
        // The landingPage* values go across unchanged, so the copy holds the same five values as
        // the original.
        window.landingPageTcbt =  this.landingPageTcbt ;
        window.landingPageTcnr =  this.landingPageTcnr ;
        window.landingPageAnwa =  this.landingPageAnwa ;
        window.landingPageLdy =  this.landingPageLdy ;
        window.landingPageLx =  this.landingPageLx ;
        // 弹窗排序
        window.sort =  this.sort ;
        // 弹窗源头
        window.sourceId =  this.sourceId ;
        // 弹窗备注
        window.memo =  this.memo ;
        // 弹窗一级分类
        window.popCategory =  this.popCategory ;
        // 弹窗渲染类型
        window.pageUrl =  this.pageUrl ;
        // The returned object is separate from this one, so later setter calls on either side do
        // not affect the other.
        return window;
    }
}
