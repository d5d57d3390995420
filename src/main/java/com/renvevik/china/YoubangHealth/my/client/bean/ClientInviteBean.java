/*
 * Wraps a list of invitation rows, each a ResultListBean holding one client's identifiers, level
 * and type fields, policy dates, activity names and three int counts. Both classes only store and
 * return values through getters and setters. No method validates, converts or copies anything. The
 * outer resultList starts null, so code iterating getResultList must handle null as well as an
 * empty list.
 */
package com.renvevik.china.YoubangHealth.my.client.bean;

import java.util.List;

public class ClientInviteBean {

    /**
     * Null until setResultList runs; the setter keeps the caller's list itself, so later changes
     * to that list show through getResultList.
     */
    private List<ResultListBean> resultList;

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * Static nested class, so a row can be created on its own without an enclosing
     * ClientInviteBean instance.
     */
    public static class ResultListBean {
        /**
         * expired : 是否过期
         * userName : 用于显示。 默认不为空
         * registType :注册类型 1 : 营销员 2 : 主管  3 : TM经理  其不存在的类型为“非特权身份”。
         */
        private Short userLevelVersion;//产品类型 等级类型
        private String custType;//根据此字段来判断是ECM用户还是NCIRS用户
        private String actualLevelId;
        private String actualLevelName;
        private String assAgentFlag;

        /**
         * Identifier fields such as levelId, roleId, alphaId, agentId and userId are plain strings
         * stored exactly as set, with no format checks.
         */
        private String levelId;
        private String roleId;
        private String alphaId;
        private String agentId;
        private String userId;
        private String photoPath;
        /**
         * expiredDt, registTime, bindingDt, polDt, polEffDate and polEndDate are kept as raw
         * strings; nothing here parses or orders them, so any date comparison needs parsing by the
         * caller.
         */
        private String expiredDt;
        private String registTime;
        private String bindingDt;
        /**
         * Kept as a String rather than a boolean, so callers must compare its text and treat null
         * as a separate, unset state.
         */
        private String expired;
        private String polDt;
        private String polEffDate;
        private String polEndDate;
        private String planName;
        private String account;
        private String competitionName;
        private String name;
        /**
         * These three counts are primitive ints starting at 0, so a row with no count set reports
         * 0.
         */
        private int policyNum;
        private int pointNum;
        private int activityNum;
        private String userName;
        /**
         * Per the note above, "1", "2" and "3" name the privileged types and anything else is
         * non-privileged; as a String it must be compared as text, e.g. "2".equals(registType).
         */
        private String registType;
        /**
         * Held as a String like the level fields, so any ranking by vitality requires the caller
         * to interpret the text.
         */
        private String vitality;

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
        /**
         * Returns the field as stored with no fallback, so a null userName reaches callers
         * unchanged.
         */
        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getVitality() {
            return vitality;
        }

        public void setVitality(String vitality) {
            this.vitality = vitality;
        }

        public String getRegistType() {
            return registType;
        }

        public void setRegistType(String registType) {
            this.registType = registType;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getLevelId() {
            return levelId;
        }

        public void setLevelId(String levelId) {
            this.levelId = levelId;
        }

        public String getRoleId() {
            return roleId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public String getAlphaId() {
            return alphaId;
        }

        public void setAlphaId(String alphaId) {
            this.alphaId = alphaId;
        }

        public String getAgentId() {
            return agentId;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }

        public String getExpiredDt() {
            return expiredDt;
        }

        public void setExpiredDt(String expiredDt) {
            this.expiredDt = expiredDt;
        }

        public String getRegistTime() {
            return registTime;
        }

        public void setRegistTime(String registTime) {
            this.registTime = registTime;
        }

        public String getBindingDt() {
            return bindingDt;
        }

        public void setBindingDt(String bindingDt) {
            this.bindingDt = bindingDt;
        }

        public String getExpired() {
            return expired;
        }

        public void setExpired(String expired) {
            this.expired = expired;
        }

        public String getPolDt() {
            return polDt;
        }

        public void setPolDt(String polDt) {
            this.polDt = polDt;
        }

        public String getPolEffDate() {
            return polEffDate;
        }

        public void setPolEffDate(String polEffDate) {
            this.polEffDate = polEffDate;
        }

        public String getPolEndDate() {
            return polEndDate;
        }

        public void setPolEndDate(String polEndDate) {
            this.polEndDate = polEndDate;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getCompetitionName() {
            return competitionName;
        }

        public void setCompetitionName(String competitionName) {
            this.competitionName = competitionName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPolicyNum() {
            return policyNum;
        }

        public void setPolicyNum(int policyNum) {
            this.policyNum = policyNum;
        }

        public int getPointNum() {
            return pointNum;
        }

        public void setPointNum(int pointNum) {
            this.pointNum = pointNum;
        }

        public int getActivityNum() {
            return activityNum;
        }

        public void setActivityNum(int activityNum) {
            this.activityNum = activityNum;
        }

    }
}
