/*
 * Holds one client's detail record: account and contact data, the level and type fields that
 * ClientBean also has, policy dates, game and checkpoint names, invitation links and several
 * display flags. Each field has a plain getter and setter with no checks or conversion. No field
 * has an initializer, so all String, Short and List fields start null. The two int fields, isWx
 * and eyesightIdentifyCustomers, start at 0.
 */
package com.renvevik.china.YoubangHealth.my.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 明文说明：获取我的客户详细信息
 */
public class MyClientDetailBean implements Serializable {

    private String account;
    /**
     * Primitive int defaulting to 0, so an unset value reads the same as an explicit 0.
     */
    private int isWx;
    private String actualLevelId;
    private String actualLevelName;
    private String assAgentFlag;
    /**
     * 是否任务显示：Y显示N不显示
     */
    private String isShowTask;
    /**
     * isShowTtIcon and isStatus are text flags with no default; they start null like the other
     * strings.
     */
    private String isShowTtIcon;
    private String isStatus;
    /**
     * The getter and setter copy this field's spelling, so renaming it means changing all three
     * together.
     */
    private String showStatusVaue;
    /**
     * Same name as the filter in GetClientListRequestParams, held here as this client's own value;
     * neither class converts between the two.
     */
    private String isTrialPremiums;//是否定义保费
    private String customerBirthMonth;
    /**
     * Boxed Short, null until set; unboxing it without a check throws NullPointerException.
     */
    private Short userLevelVersion;
    private String custType;
    private String email;
    private String polName;//产品名称
    /**
     * polEffDate, invalidDate and birthDay are raw strings; nothing here parses or validates them,
     * so date ordering is left to callers.
     */
    private String polEffDate;//生效日期
    private String invalidDate;//满期日期
    private String registResource;//用户注册来源
    private String vitality;//活力等级
    private String birthDay;//生日
    private String photoPath;//头像
    /**
     * Per its note it may hold a non-numeric value as well as a level from 0 to 8, so parsing it
     * with Integer.parseInt without a check can throw NumberFormatException.
     */
    private String levelId;//等级编号 Q或者级别（0-8）
    private String userName;//客户名称
    private String productTrialName;//产品尝试
    private String checkpoint;//关卡
    private String competitionName;//游戏名称
    private String pointRuleType;//计分规则
    /**
     * Null until set; the getter hands back the same list object the setter received, so a caller
     * editing it changes this bean's contents.
     */
    private List<String> userInvitationLink;
    /**
     * Int flag, 0 for no and 1 for yes per its note; since it defaults to 0, an unset record reads
     * as not identified.
     */
    private int eyesightIdentifyCustomers;//是否为眼力探索识别客户 0 否  1 是
    private String checkpointName;//关卡信息
    private String eyesNameCustomerType;//眼力探索游戏名称
    /**
     * Stored as given with no URL validation; an empty or null value reaches callers unchanged.
     */
    private String eyesLinkURL;//眼力探索客户连接页面

    public String getShowStatusVaue() {
        return showStatusVaue;
    }

    public void setShowStatusVaue(String showStatusVaue) {
        this.showStatusVaue = showStatusVaue;
    }

    public String getIsShowTtIcon() {
        return isShowTtIcon;
    }

    public void setIsShowTtIcon(String isShowTtIcon) {
        this.isShowTtIcon = isShowTtIcon;
    }

    public String getIsStatus() {
        return isStatus;
    }

    public void setIsStatus(String isStatus) {
        this.isStatus = isStatus;
    }

    public String getIsShowTask() {
        return isShowTask;
    }

    public void setIsShowTask(String isShowTask) {
        this.isShowTask = isShowTask;
    }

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

    public String getVitality() {
        return vitality;
    }

    public void setVitality(String vitality) {
        this.vitality = vitality;
    }

    public String getRegistResource() {
        return registResource;
    }

    public void setRegistResource(String registResource) {
        this.registResource = registResource;
    }

    public String getPolName() {
        return polName;
    }

    public void setPolName(String polName) {
        this.polName = polName;
    }

    public String getPolEffDate() {
        return polEffDate;
    }

    public void setPolEffDate(String polEffDate) {
        this.polEffDate = polEffDate;
    }

    public String getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(String invalidDate) {
        this.invalidDate = invalidDate;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getIsWx() {
        return isWx;
    }

    public void setIsWx(int isWx) {
        this.isWx = isWx;
    }

    public String getCustomerBirthMonth() {
        return customerBirthMonth;
    }

    public void setCustomerBirthMonth(String customerBirthMonth) {
        this.customerBirthMonth = customerBirthMonth;
    }

    public String getIsTrialPremiums() {
        return isTrialPremiums;
    }

    public void setIsTrialPremiums(String isTrialPremiums) {
        this.isTrialPremiums = isTrialPremiums;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCheckpoint() {
        return checkpoint;
    }

    public void setCheckpoint(String checkpoint) {
        this.checkpoint = checkpoint;
    }

    public String getCompetitionName() {
        return competitionName;
    }

    public void setCompetitionName(String competitionName) {
        this.competitionName = competitionName;
    }

    public List<String> getUserInvitationLink() {
        return userInvitationLink;
    }

    public void setUserInvitationLink(List<String> userInvitationLink) {
        this.userInvitationLink = userInvitationLink;
    }

    public int getEyesightIdentifyCustomers() {
        return eyesightIdentifyCustomers;
    }

    public void setEyesightIdentifyCustomers(int eyesightIdentifyCustomers) {
        this.eyesightIdentifyCustomers = eyesightIdentifyCustomers;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProductTrialName() {
        return productTrialName;
    }

    public void setProductTrialName(String productTrialName) {
        this.productTrialName = productTrialName;
    }

    public String getCheckpointName() {
        return checkpointName;
    }

    public void setCheckpointName(String checkpointName) {
        this.checkpointName = checkpointName;
    }

    public String getEyesNameCustomerType() {
        return eyesNameCustomerType;
    }

    public void setEyesNameCustomerType(String eyesNameCustomerType) {
        this.eyesNameCustomerType = eyesNameCustomerType;
    }

    public String getEyesLinkURL() {
        return eyesLinkURL;
    }

    public void setEyesLinkURL(String eyesLinkURL) {
        this.eyesLinkURL = eyesLinkURL;
    }

    public String getPointRuleType() {
        return pointRuleType;
    }

    public void setPointRuleType(String pointRuleType) {
        this.pointRuleType = pointRuleType;
    }

}
