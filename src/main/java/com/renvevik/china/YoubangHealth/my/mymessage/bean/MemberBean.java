/*
 * Mutable holder for one group member, filled through setters and read through getters. No
 * accessor checks, trims or converts a value, so nulls pass straight through.
 */
package com.renvevik.china.YoubangHealth.my.mymessage.bean;

/**
 * 群组成员
 */
public class MemberBean {
    private String memberId;
    private String memberName;
    private String memberImg;
    /**
     * The level is a free-form String kept apart from the newLevelId and newLevelName pair, and
     * nothing in this class keeps the two in step.
     */
    private String memberLevel;
    private String memberSourceName;
    private String newLevelId;
    private String newLevelName;
    /**
     * This is a boxed Short, so it is null until set, and unboxing it into a primitive short
     * without a null check throws NullPointerException.
     */
    private Short userLevelVersion;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public void setMemberImg(String memberImg) {
        this.memberImg = memberImg;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getMemberSourceName() {
        return memberSourceName;
    }

    public void setMemberSourceName(String memberSourceName) {
        this.memberSourceName = memberSourceName;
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

    public Short getUserLevelVersion() {
        return userLevelVersion;
    }

    public void setUserLevelVersion(Short userLevelVersion) {
        this.userLevelVersion = userLevelVersion;
    }

}
