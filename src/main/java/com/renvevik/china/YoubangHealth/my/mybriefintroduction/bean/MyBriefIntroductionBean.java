/*
 * Serializable data holder, built on BaseRequestParam, for a user's brief profile. It holds
 * contact and identity strings, tag strings, each paired with an int enabled flag, level ids, and
 * a nested LablesBean with structured health and profession tag lists. The contact mobile, WeChat
 * number, self assessment, sex and city getters turn null into an empty string. The other getters
 * return the field as it is.
 */
package com.renvevik.china.YoubangHealth.my.mybriefintroduction.bean;

import com.renvevik.china.common.base.BaseRequestParam;

import java.io.Serializable;
import java.util.List;

public class MyBriefIntroductionBean extends BaseRequestParam implements Serializable {

    private String userId;
    private String contactMobile;
    private String wxNumber;
    private String userLevelVersion;
    //健康标签
    private String healthTags;
    /**
     * The enabled flags are plain ints, and this class gives no meaning to any particular value.
     */
    private int healthTagEnabled;
    private int joinAiaDate;
    //加入优邦时间
    private int joinAiaDateEnabled;
    //生日标签
    private String birthdayTag;
    //获得荣誉
    private String receivedHonors;
    private int receivedHonorsEnabled;
    //专业认证
    private String professionalCertification;
    private int professionalCertificationEnabled;
    private String selfAssessment;
    private String levelId;
    private String freshLevelId;
    private String freshLevelName;

    private String userName;
    private String userBirthday;
    private String userSex;
    private String userPhoto;
    private String userProvince;
    private String userCity;
    //生日
    private  int birthdayEnabled;

    /**
     * Nothing in this class keeps these structured lists in step with the healthTags and
     * professionalCertification strings.
     */
    private LablesBean tagsInfo;

    public String getUserLevelVersion() {
        return userLevelVersion;
    }

    public void setUserLevelVersion(String userLevelVersion) {
        this.userLevelVersion = userLevelVersion;
    }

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContactMobile() {
        // Null becomes an empty string, so callers can show or compare the value without a null
        // check, even after setContactMobile(null).
        return contactMobile==null?"":contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getWxNumber() {
        return wxNumber==null?"":wxNumber;
    }

    public void setWxNumber(String wxNumber) {
        this.wxNumber = wxNumber;
    }

    public String getHealthTags() {
        return healthTags;
    }

    public void setHealthTags(String healthTags) {
        this.healthTags = healthTags;
    }

    public int getHealthTagEnabled() {
        return healthTagEnabled;
    }

    public void setHealthTagEnabled(int healthTagEnabled) {
        this.healthTagEnabled = healthTagEnabled;
    }

    public int getJoinAiaDate() {
        return joinAiaDate;
    }

    public void setJoinAiaDate(int joinAiaDate) {
        this.joinAiaDate = joinAiaDate;
    }

    public int getJoinAiaDateEnabled() {
        return joinAiaDateEnabled;
    }

    public void setJoinAiaDateEnabled(int joinAiaDateEnabled) {
        this.joinAiaDateEnabled = joinAiaDateEnabled;
    }

    public String getBirthdayTag() {
        return birthdayTag;
    }

    public void setBirthdayTag(String birthdayTag) {
        this.birthdayTag = birthdayTag;
    }

    public String getReceivedHonors() {
        return receivedHonors;
    }

    public void setReceivedHonors(String receivedHonors) {
        this.receivedHonors = receivedHonors;
    }

    public int getReceivedHonorsEnabled() {
        return receivedHonorsEnabled;
    }

    public void setReceivedHonorsEnabled(int receivedHonorsEnabled) {
        this.receivedHonorsEnabled = receivedHonorsEnabled;
    }

    public String getProfessionalCertification() {
        return professionalCertification;
    }

    public void setProfessionalCertification(String professionalCertification) {
        this.professionalCertification = professionalCertification;
    }

    /**
     * getProfessionalCertificatioEnabled and setProfessionalCertificatioEnabled read and write the
     * professionalCertificationEnabled field.
     */
    public int getProfessionalCertificatioEnabled() {
        return professionalCertificationEnabled;
    }

    public void setProfessionalCertificatioEnabled(int professionalCertificatioEnabled) {
        professionalCertificationEnabled = professionalCertificatioEnabled;
    }

    public String getSelfAssessment() {
        // As with the contact getters, an unset self assessment is read as an empty string.
        return selfAssessment == null ? "" : selfAssessment;
    }

    public void setSelfAssessment(String selfAssessment) {
        this.selfAssessment = selfAssessment;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    public String getUserSex() {
        return userSex==null?"":userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getUserProvince() {
        // Unlike getUserCity, this returns null when the province is unset.
        return userProvince;
    }

    public void setUserProvince(String userProvince) {
        this.userProvince = userProvince;
    }

    public String getUserCity() {
        return userCity==null?"":userCity;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public int getBirthdayEnabled() {
        return birthdayEnabled;
    }

    public void setBirthdayEnabled(int birthdayEnabled) {
        this.birthdayEnabled = birthdayEnabled;
    }

    public LablesBean getTagsInfo() {
        return tagsInfo;
    }

    public void setTagsInfo(LablesBean tagsInfo) {
        this.tagsInfo = tagsInfo;
    }

    /**
     * LablesBean is a non-static inner class, so each instance holds a reference to its enclosing
     * MyBriefIntroductionBean, and that object is serialized along with it.
     */
    public class LablesBean implements Serializable{
        /**
         * Health tag entries use the same HealthLabelBean type that HealthLabelEditAdapter
         * displays.
         */
        private List<HealthLabelBean> healthTagInfo;
        /**
         * Profession tag entries use the same bean type that ProfessionalAccreditationEditAdapter
         * displays as checkboxes.
         */
        private List<ProfessionalAccreditationLabelBean> professionTagInfo;

        public List<HealthLabelBean> getHealthTagInfo() {
            return healthTagInfo;
        }

        public void setHealthTagInfo(List<HealthLabelBean> healthTagInfo) {
            this.healthTagInfo = healthTagInfo;
        }

        public List<ProfessionalAccreditationLabelBean> getProfessionTagInfo() {
            return professionTagInfo;
        }

        public void setProfessionTagInfo(List<ProfessionalAccreditationLabelBean> professionTagInfo) {
            this.professionTagInfo = professionTagInfo;
        }
    }
}
