/*
 * Holds one client's profile as mutable state: name, registration type, levels, invitation
 * counters, identity details and a selection flag. Each field is reached through a plain getter
 * and setter with no validation. Several String fields start as empty strings and the int counters
 * start at 0. By contrast, registName, registType, the actual-level fields, custType,
 * assAgentFlag, sortLetters, isInvite and userLevelVersion start null. Being Serializable, an
 * instance can be written out and read back as one object carrying all these fields.
 */
package com.renvevik.china.YoubangHealth.my.client.bean;

import java.io.Serializable;

public class ClientBean implements Serializable{
    private String registName;//姓名
    private String registType;//注册类型 (用户类型：TM经理、主管、营销员、非代客户)
    /**
     * Starts as "0" rather than null, so getUserLevel only returns null if setUserLevel is given
     * null; the level is a String, so compare it as text.
     */
    private String userLevel = "0";//等级
    private String actualLevelId;
    private String actualLevelName;
    private String custType;
    private String assAgentFlag;

    /**
     * Counters and flags here are primitive ints starting at 0, so an unset value cannot be told
     * apart from a real zero.
     */
    private int inviteTimes = 0;//被邀请
    private int joinTimes = 0;
    /**
     * Empty-string defaults here and below keep these getters from returning null on a fresh
     * instance; the setters still accept null and will replace the default.
     */
    private String userid = "";//用户ID（被邀请的人ID）
    /**
     * Starts as "1", so a new instance reads as matched until a caller explicitly sets "0"; any
     * other string is stored as given.
     */
    private String fourElement = "1";//四元素匹配标志：1 已匹配、0 未匹配
    private String photoUrl = "";//头像
    private String gender = "";//性别
    private String birthday = "";//出生日期
    private String cardNumber = "";//身份证号
    private String userRoleId = "";//用户身份
    /**
     * sortLetters and isInvite have no initializer, so they start null, unlike the neighbouring
     * string fields.
     */
    private String sortLetters;//拼音首字母
    private String isInvite;//是否已邀请
    /**
     * Boxed Short left null until set; unboxing getUserLevelVersion() into a short without a null
     * check throws NullPointerException.
     */
    private Short userLevelVersion;
    private int isVisibase = 0;  //是否可以查看
    private int times = 0;           //首次登录
    private String userName = "";//用户名

    public Short getUserLevelVersion() {
        return userLevelVersion;
    }

    public void setUserLevelVersion(Short userLevelVersion) {
        this.userLevelVersion = userLevelVersion;
    }

    public String getCustType() {
        return custType;
    }

    public void setCustType(String custType) {
        this.custType = custType;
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

    public String getAssAgentFlag() {
        return assAgentFlag;
    }

    public void setAssAgentFlag(String assAgentFlag) {
        this.assAgentFlag = assAgentFlag;
    }

    public int getInviteTimes() {
        return inviteTimes;
    }

    public void setInviteTimes(int inviteTimes) {
        this.inviteTimes = inviteTimes;
    }

    public int getJoinTimes() {
        return joinTimes;
    }

    public void setJoinTimes(int joinTimes) {
        this.joinTimes = joinTimes;
    }


    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getFourElement() {
        return fourElement;
    }

    public void setFourElement(String fourElement) {
        this.fourElement = fourElement;
    }


    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getRegistName() {
        return registName;
    }

    public void setRegistName(String registName) {
        this.registName = registName;
    }

    public String getRegistType() {
        return registType;
    }

    public void setRegistType(String registType) {
        this.registType = registType;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getIsInvite() {
        return isInvite;
    }

    public void setIsInvite(String isInvite) {
        this.isInvite = isInvite;
    }


    public int getIsVisibase() {
        return isVisibase;
    }

    public void setIsVisibase(int isVisibase) {
        this.isVisibase = isVisibase;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getUserRoleId() {
        return userRoleId;
    }

    public void setUserRoleId(String userRoleId) {
        this.userRoleId = userRoleId;
    }

    /**
     * 性别.
     */
    public String getGender() {
        return gender;
    }

    /**
     * 性别.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * 出生日.
     */
    public String getBirthday() {
        return birthday;
    }

    /**
     * 出生日.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * 身份证号.
     */
    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * 身份证号.
     */
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * Reads the selected field declared at the bottom of the class; declaration order has no
     * effect on use, and the primitive boolean starts false.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private boolean selected;   //是否选中
}
