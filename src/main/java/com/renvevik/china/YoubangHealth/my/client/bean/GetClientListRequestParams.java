/*
 * Filter criteria for a client-list request: level, registration type, expiry state, a code, and
 * birthday and trial-premium filters, all held as strings. The constructor takes all seven values
 * in one fixed order, and the setters let a caller change any of them afterward. No value is
 * checked, so null or empty strings pass through unchanged.
 */
package com.renvevik.china.YoubangHealth.my.client.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 我的客户列表入参
 */

public class GetClientListRequestParams extends BaseRequestParam {

    private String levelId;
    private String registType; //0会员 1营销员 2主管 3TM 4.非代客户
    /**
     * A text filter, not a boolean, so beyond "0" and "1" it can ask for both expired and
     * unexpired clients, as its note says.
     */
    private String expired; //0-否，1-是 或者二者兼而有之
    private String code;

    private String policyBirthDay;
    private String customerBirthMonth;
    private String isTrialPremiums;


    /**
     * All seven parameters are Strings in this order; swapping two still compiles, so call sites
     * must match levelId, registType, expired, code, policyBirthDay, customerBirthMonth,
     * isTrialPremiums exactly.
     */
    public GetClientListRequestParams(String levelId, String registType, String expired, String code,
                                      String policyBirthDay, String customerBirthMonth, String isTrialPremiums) {
        this.levelId = levelId;
        this.registType = registType;
        this.expired = expired;
        this.code = code;
        this.policyBirthDay = policyBirthDay;
        this.customerBirthMonth = customerBirthMonth;
        this.isTrialPremiums = isTrialPremiums;
    }

    public String getPolicyBirthDay() {
        return policyBirthDay;
    }

    public void setPolicyBirthDay(String policyBirthDay) {
        this.policyBirthDay = policyBirthDay;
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

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getRegistType() {
        return registType;
    }

    public void setRegistType(String registType) {
        this.registType = registType;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
