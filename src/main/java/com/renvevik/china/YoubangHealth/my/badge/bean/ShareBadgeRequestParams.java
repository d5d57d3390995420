/*
 * Bundles the user and badge fields of a share request, each a plain string with a getter and
 * setter and no checks; any field left unset stays null.
 */
package com.renvevik.china.YoubangHealth.my.badge.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 分享徽章：由服务端生成分享图片
 */
public class ShareBadgeRequestParams extends BaseRequestParam {
    private String userName;
    private String userImagePath;
    private String badgeCode;
    private String badgeName;
    /**
     * The badge date is kept as text; no format is applied or checked here, so the caller must
     * supply it in whatever form the request expects.
     */
    private String badgeDate;
    /**
     * cycle, details, logo, schedule and type are likewise free text; numbers or codes the caller
     * holds must be turned into strings before they are set.
     */
    private String cycle;
    private String details;
    private String logo;
    private String schedule;
    private String type;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImagePath() {
        return userImagePath;
    }

    public void setUserImagePath(String userImagePath) {
        this.userImagePath = userImagePath;
    }

    public String getBadgeCode() {
        return badgeCode;
    }

    public void setBadgeCode(String badgeCode) {
        this.badgeCode = badgeCode;
    }

    public String getBadgeName() {
        return badgeName;
    }

    public void setBadgeName(String badgeName) {
        this.badgeName = badgeName;
    }

    public String getBadgeDate() {
        return badgeDate;
    }

    public void setBadgeDate(String badgeDate) {
        this.badgeDate = badgeDate;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
