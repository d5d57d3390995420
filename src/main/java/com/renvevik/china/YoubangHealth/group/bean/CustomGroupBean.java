/*
 * Holds one person in the invite-to-team list, with getter and setter pairs and no logic. Every
 * field except selected comes from the person's data; selected holds the tick state of the row in
 * the list.
 */
package com.renvevik.china.YoubangHealth.group.bean;

/**
 * 邀请组队时可选的客户/好友。state 1 可邀请，2 已邀请，其它不可邀请；selected 为列表中的勾选状态。
 */
public class CustomGroupBean {

    private String userId;
    private String userName;
    private String userPhotoPath;
    private String sourceName;
    /**
     * When unset this is 0, which falls under "cannot be invited".
     */
    private int state;
    private String userLevel;
    /**
     * This is boxed, so unlike state it can be null, and unboxing it into an int without a null
     * check throws NullPointerException.
     */
    private Integer userLevelVersion;
    private String actualLevelId;
    private String actualLevelName;
    /**
     * This is false by default, so each new item starts unticked.
     */
    private boolean selected;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhotoPath() {
        return userPhotoPath;
    }

    public void setUserPhotoPath(String userPhotoPath) {
        this.userPhotoPath = userPhotoPath;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public Integer getUserLevelVersion() {
        return userLevelVersion;
    }

    public void setUserLevelVersion(Integer userLevelVersion) {
        this.userLevelVersion = userLevelVersion;
    }

    public String getActualLevelId() {
        return actualLevelId;
    }

    public void setActualLevelId(String actualLevelId) {
        this.actualLevelId = actualLevelId;
    }

    public String getActualLevelName() {
        return actualLevelName;
    }

    public void setActualLevelName(String actualLevelName) {
        this.actualLevelName = actualLevelName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
