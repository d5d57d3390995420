/*
 * Holds a partner-list response as plain data: a content string plus a list of DataBean entries,
 * each carrying one agent's profile, tag, level and display-flag fields. Both classes are
 * Serializable and only store what their setters are given. The one value changed on read is a
 * null phone number, which getPhoneNumber turns into an empty string. Nothing here validates or
 * links the fields, so any rule between them is kept by callers.
 */
package com.renvevik.china.YoubangHealth.my.myhealthpartners.bean;

import java.io.Serializable;
import java.util.List;

public class MyHealthPartnersBean implements Serializable {

    private String content;
    /**
     * Stays null until setAgentInfoList runs. The getter hands back the same list object it was
     * given, so changes a caller makes to that list show up here too.
     */
    private List<DataBean> agentInfoList;

    public List<DataBean> getAgentInfoList() {
        return agentInfoList;
    }

    public void setAgentInfoList(List<DataBean> agentInfoList) {
        this.agentInfoList = agentInfoList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Declared as a non-static inner class, so creating one with new needs an enclosing
     * MyHealthPartnersBean instance. Java serialization of a DataBean also writes that enclosing
     * instance, which is why the outer class must stay Serializable.
     */
    public class DataBean implements Serializable {

        private String userName;
        private String userPhoto;
        /**
         * Flags such as this one are ints rather than booleans, so they default to 0 when never
         * set and hold whatever number the source supplies.
         */
        private int birthdayEnabled;
        private String birthdayTag;
        private String agentId;
        private String agentSource;
        private int joinYears;
        private int msgNum;
        private String phoneNumber;
        private String joinDate;
        private String city;
        /**
         * Kept apart from tags: this is a single string while tags is a list, and no code here
         * derives one from the other.
         */
        private String healthTags;
        private String sortName;
        private int healthTagEnabled;
        private List<String> tags;
        private int joinDateEnabled;
        private String levelId;
        private String birthday;
        private String userLevelVersion;


        private String freshLevelId;
        private String freshLevelName;

        public String getUserLevelVersion() {
            return userLevelVersion;
        }

        public void setUserLevelVersion(String userLevelVersion) {
            this.userLevelVersion = userLevelVersion;
        }

        /**
         * Reads the assAgentFlag field declared just below. Java allows instance fields to be
         * declared after the methods that use them, and the flag defaults to false until it is
         * set.
         */
        public boolean isAssAgentFlag() {
            return assAgentFlag;
        }

        public void setAssAgentFlag(boolean assAgentFlag) {
            this.assAgentFlag = assAgentFlag;
        }

        /**
         * 是否绑定助理标识
         */
        private boolean assAgentFlag;

        public String getLevelId() {
            return levelId;
        }

        public void setLevelId(String levelId) {
            this.levelId = levelId;
        }

        public String getFreshLevelId() {
            return freshLevelId;
        }

        public void setFreshLevelId(String freshLevelId) {
            this.freshLevelId = freshLevelId;
        }

        public String getFreshLevelName() {
            return freshLevelName;
        }

        public void setFreshLevelName(String freshLevelName) {
            this.freshLevelName = freshLevelName;
        }

        public int getJoinDateEnabled() {
            return joinDateEnabled;
        }

        public void setJoinDateEnabled(int joinDateEnabled) {
            this.joinDateEnabled = joinDateEnabled;
        }

        public String getAgentId() {
            return agentId;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public void setUserPhoto(String userPhoto) {
            this.userPhoto = userPhoto;
        }

        /**
         * The only getter here that replaces null. An unset phone number comes back as "" rather
         * than null, so a caller can, for example, call length() and get 0 instead of a
         * NullPointerException. Every other String getter can still return null.
         */
        public String getPhoneNumber() {
            if (phoneNumber == null){
                return "";
            }
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getJoinDate() {
            return joinDate;
        }

        public void setJoinDate(String joinDate) {
            this.joinDate = joinDate;
        }

        public int getJoinYears() {
            return joinYears;
        }

        public void setJoinYears(int joinYears) {
            this.joinYears = joinYears;
        }

        public String getAgentSource() {
            return agentSource;
        }

        public void setAgentSource(String agentSource) {
            this.agentSource = agentSource;
        }

        public String getBirthdayTag() {
            return birthdayTag;
        }

        public void setBirthdayTag(String birthdayTag) {
            this.birthdayTag = birthdayTag;
        }

        public String getHealthTags() {
            return healthTags;
        }

        public void setHealthTags(String healthTags) {
            this.healthTags = healthTags;
        }

        /**
         * Returns the stored list itself or null. Unlike getPhoneNumber there is no empty
         * fallback, so callers that iterate it must check for null first.
         */
        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public int getHealthTagEnabled() {
            return healthTagEnabled;
        }

        public void setHealthTagEnabled(int healthTagEnabled) {
            this.healthTagEnabled = healthTagEnabled;
        }

        /**
         * A plain int, so an absent count reads as 0 rather than null.
         */
        public int getMsgNum() {
            return msgNum;
        }

        public void setMsgNum(int msgNum) {
            this.msgNum = msgNum;
        }

        public String getSortName() {
            return sortName;
        }

        public void setSortName(String sortName) {
            this.sortName = sortName;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getBirthdayEnabled() {
            return birthdayEnabled;
        }

        public void setBirthdayEnabled(int birthdayEnabled) {
            this.birthdayEnabled = birthdayEnabled;
        }
    }

}
