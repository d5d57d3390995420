/*
 * Holds one badge record as private fields with getter and setter pairs and no logic of its own.
 * It is Serializable so the whole record can travel in an Intent extra, as BadgeAdapter does when
 * a badge is tapped. With no explicit serialVersionUID, Java derives one from the class's shape,
 * so adding or removing fields changes it. The String fields are null until set, while the two int
 * fields start at 0.
 */
package com.renvevik.china.YoubangHealth.my.badge.bean;

import java.io.Serializable;

public class AiaBadgeUserDtoListBean implements Serializable {
    private String badgeCode;
    private String badgeCodeName;
    private String badgeId;
    private String continued;
    /**
     * Creation time as text; BadgeRecyclerViewAdapter parses it with the pattern yyyy-MM-dd
     * HH:mm:ss and shows only the date part.
     */
    private String createDt;
    private String cycle;
    private String details;
    private String explainInfo;
    private String id;
    /**
     * A path appended to HttpUrl.imgageUrls to form the logo image address.
     */
    private String logo;
    private String looked;
    /**
     * Shown as the cell's name text under the logo in the badge grid.
     */
    private String name;
    private String schedule;
    private String statues;
    private String superposition;
    /**
     * Stack count shown in the grid as x plus the number; it is 0 if never set, which displays as
     * x0, and any value above 999 displays as x999.
     */
    private int superpositionNum;
    /**
     * An int like superpositionNum, so it reads as 0 when never set.
     */
    private int targetNum;
    private String type;
    private String userId;

    public String getBadgeCode() {
        return badgeCode;
    }

    public void setBadgeCode(String badgeCode) {
        this.badgeCode = badgeCode;
    }

    public String getBadgeCodeName() {
        return badgeCodeName;
    }

    public void setBadgeCodeName(String badgeCodeName) {
        this.badgeCodeName = badgeCodeName;
    }

    public String getBadgeId() {
        return badgeId;
    }

    public void setBadgeId(String badgeId) {
        this.badgeId = badgeId;
    }

    public String getContinued() {
        return continued;
    }

    public void setContinued(String continued) {
        this.continued = continued;
    }

    public String getCreateDt() {
        return createDt;
    }

    public void setCreateDt(String createDt) {
        this.createDt = createDt;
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

    public String getExplainInfo() {
        return explainInfo;
    }

    public void setExplainInfo(String explainInfo) {
        this.explainInfo = explainInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLooked() {
        return looked;
    }

    public void setLooked(String looked) {
        this.looked = looked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getStatues() {
        return statues;
    }

    public void setStatues(String statues) {
        this.statues = statues;
    }

    public String getSuperposition() {
        return superposition;
    }

    public void setSuperposition(String superposition) {
        this.superposition = superposition;
    }

    /**
     * Returns the primitive directly, so callers never get null here, unlike the String getters.
     */
    public int getSuperpositionNum() {
        return superpositionNum;
    }

    public void setSuperpositionNum(int superpositionNum) {
        this.superpositionNum = superpositionNum;
    }

    public int getTargetNum() {
        return targetNum;
    }

    public void setTargetNum(int targetNum) {
        this.targetNum = targetNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
