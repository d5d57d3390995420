/*
 * Plain serializable data for one banner, so it can travel in a Bundle or Intent extra; all
 * accessors are trivial.
 */
package com.renvevik.china.YoubangHealth.my.mine.bean;

import java.io.Serializable;

/**
 * 我的页面广告位：linkType 决定打开方式，urlPath 为落地页
 */
public class BannerBean implements Serializable {
    private String id;
    private String name;
    private String logo;
    private String linkType;
    private String urlPath;
    /**
     * An int that reads 0 when unset, a value matching neither case in the sourceId comment.
     */
    private int activityType;
    /**
     * 训练课程页的广告位：activityType 2 时为课程id，3 时为H5地址
     */
    private String sourceId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    /**
     * The class never assigns sourceId and offers no setter, so this returns whatever was written
     * to the field from outside the accessors, or null.
     */
    public String getSourceId() {
        return sourceId;
    }

}
