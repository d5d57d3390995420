/*
 * Carries a badge count, the badges grouped by category, and the old and new level values, with
 * plain accessors and no logic; nothing here keeps badgeNum in step with the sizes of the group
 * lists.
 */
package com.renvevik.china.YoubangHealth.my.badge.bean;

import java.util.List;

/**
 * 徽章墙数据：徽章总数、按类别分组的徽章，以及新旧会员等级
 */
public class BadgeBean {
    private int badgeNum;
    private List<BadgeMapBean> badgeMap;
    /**
     * Level ids are strings, so any comparison of old with new is a text comparison.
     */
    private String oldLevelId;
    private String newLevelId;
    private String newLevelName;

    public int getBadgeNum() {
        return badgeNum;
    }

    public void setBadgeNum(int badgeNum) {
        this.badgeNum = badgeNum;
    }

    public List<BadgeMapBean> getBadgeMap() {
        return badgeMap;
    }

    public void setBadgeMap(List<BadgeMapBean> badgeMap) {
        this.badgeMap = badgeMap;
    }

    public String getOldLevelId() {
        return oldLevelId;
    }

    public void setOldLevelId(String oldLevelId) {
        this.oldLevelId = oldLevelId;
    }

    public String getNewLevelId() {
        return newLevelId;
    }

    public void setNewLevelId(String newLevelId) {
        this.newLevelId = newLevelId;
    }

    public String getNewLevelName() {
        return newLevelName;
    }

    public void setNewLevelName(String newLevelName) {
        this.newLevelName = newLevelName;
    }

}
