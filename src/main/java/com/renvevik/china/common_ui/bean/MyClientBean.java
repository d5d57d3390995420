/*
 * Holds a client list result: two integer totals, sum and num, plus a list of per-customer rows,
 * each a CustomerListBean made of string, int and Short fields. Data goes in and out only through
 * plain getters and setters, with no required call order. Only two places do more than store or
 * return a field: getCheckpointName maps null to an empty string, and the sortLetters accessors
 * share the sortName field with the sortName accessors. Both the outer bean and the nested row
 * class implement Serializable, so Java serialization can write a whole result, rows included.
 */
package com.renvevik.china.common_ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The whole object serializes only if the List stored in customerList is itself a serializable
 * implementation. Its CustomerListBean elements already meet this, because that class implements
 * Serializable.
 */
public class MyClientBean implements Serializable {

    /**
     * Explicitly starts at 0, and num gets the same 0 from Java's default for int. A freshly built
     * bean therefore reports 0 for both totals until the setters run.
     */
    private int sum = 0;
    private int num;

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Null until setCustomerList is called, so callers must check for null before iterating. The
     * getter and setter pass the reference straight through without copying, so changes a caller
     * makes to the returned list show up in this bean.
     */
    private List<CustomerListBean> customerList;

    public List<CustomerListBean> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List<CustomerListBean> customerList) {
        this.customerList = customerList;
    }

    /**
     * One customer row. Every field is a String, a primitive or a Short, all of which Java can
     * serialize, so rows need no custom serialization code. Flags such as isShowTtIcon and
     * isShowTask are held as strings, not booleans, so callers compare them as text.
     */
    public static class CustomerListBean implements Serializable {
        /**
         * 短信
         */
        private String clientSMS;
        private String showStatusVaue;
        /**
         * Starts as the string "0" so getIsShowTtIcon returns a non-null value even if its setter
         * is never called. Passing null to setIsShowTtIcon replaces that default with null.
         */
        private String isShowTtIcon ="0";

        /**
         * A boxed Short rather than a short, so it is null when never set. A caller that unboxes a
         * null value into a short gets a NullPointerException.
         */
        private Short userLevelVersion;
        private String actualLevelId;
        private String actualLevelName;
        private String assAgentFlag;
        /**
         * 拼音排序字段
         */
        private String sortName;
        private String levelId;
        private String roleId;
        private String checkpointName;
        private String checkpoint;
        private String userId;
        /**
         * Defaults to false. It is read through isShow and written through setShow, which follow
         * the JavaBeans naming style for booleans rather than getIsShow.
         */
        private boolean isShow = false;

        private String userName;
        private String vitality;
        private String registType;
        /**
         * 客户状态
         */
        private String isStatus;

        private String alphaId;
        private String agentId;
        private String photoPath;

        /**
         * Date and time values here and in the fields below are stored as raw strings. The class
         * does no parsing or format checking, so each holds whatever text its setter received, or
         * null if never set.
         */
        private String expiredDt;
        private String registTime;

        private String account;
        private String custType;
        private String competitionName;
        private String name;

        private String sex;
        private String cardNumber;
        private String birthDay;
        private String allSpellName;

        private String bindingDt;
        private String expired;

        private String polDt;
        private String polEffDate;
        private String polEndDate;
        private String invalidDate;
        private String planName;
        /**
         * These counters and isWx are primitive ints that default to 0. An unset count therefore
         * reads the same as a real zero.
         */
        private int policyNum;
        private int pointNum;
        private int activityNum;

        private int isWx;
        private String customerBirthMonth;
        private String isTrialPremiums;
        private String policyBirthDay;
        private String productTrialName;

        /**
         * 活动名称
         */
        private String activityName;
        /**
         * 是否显示活跃任务
         */
        private String isShowTask ="0";
        /**
         * 积分规则
         */
        private String pointRuleType;

        public String getClientSMS() {
            return clientSMS;
        }

        public void setClientSMS(String clientSMS) {
            this.clientSMS = clientSMS;
        }

        /**
         * The property is spelled showStatusVaue in the field, getter and setter alike, so
         * anything that maps properties by name must use that exact spelling.
         */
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

        /**
         * Like isShowTtIcon, the isShowTask field starts as "0", so this getter returns "0" rather
         * than null for a row whose task flag was never set.
         */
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

        public String getSortName() {
            return sortName;
        }

        public void setSortName(String sortName) {
            this.sortName = sortName;
        }

        /**
         * Returns an empty string in place of null, so callers can display or compare the
         * checkpoint name without a null check. The field itself still holds null until set, and
         * no other getter here does this mapping; getCheckpoint, for example, can return null.
         */
        public String getCheckpointName() {
            return null==checkpointName?"":checkpointName;
        }

        public void setCheckpointName(String checkpointName) {
            this.checkpointName = checkpointName;
        }

        public String getCheckpoint() {
            return checkpoint;
        }

        public void setCheckpoint(String checkpoint) {
            this.checkpoint = checkpoint;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        /**
         * userName and name are separate fields with separate accessors. Setting one leaves the
         * other unchanged.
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

        public Object getAlphaId() {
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

        public String getInvalidDate() {
            return invalidDate;
        }

        public void setInvalidDate(String invalidDate) {
            this.invalidDate = invalidDate;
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

        public String getPolicyBirthDay() {
            return policyBirthDay;
        }

        public void setPolicyBirthDay(String policyBirthDay) {
            this.policyBirthDay = policyBirthDay;
        }

        public String getProductTrialName() {
            return productTrialName;
        }

        public void setProductTrialName(String productTrialName) {
            this.productTrialName = productTrialName;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthDay() {
            return birthDay;
        }

        public void setBirthDay(String birthDay) {
            this.birthDay = birthDay;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        /**
         * Alias for the sortName accessors. getSortLetters and getSortName read the same field,
         * and setSortLetters overwrites whatever setSortName stored, so the two names can never
         * hold different values.
         */
        public String getSortLetters() {
            return sortName;
        }

        public void setSortLetters(String sortName) {
            this.sortName = sortName;
        }

        /**
         * The backing field fromEdit is declared below these accessors and is false until
         * setFromEdit is called.
         */
        public boolean isFromEdit() {
            return fromEdit;
        }

        public void setFromEdit(boolean fromEdit) {
            this.fromEdit = fromEdit;
        }

        public String getPointRuleType() {
            return pointRuleType;
        }

        public void setPointRuleType(String pointRuleType) {
            this.pointRuleType = pointRuleType;
        }

        /**
         * Declared after the methods that use it. Java still sets it to false when the object is
         * constructed, whatever its position in the class body.
         */
        private boolean fromEdit= false;

        public String getAllSpellName() {
            return allSpellName;
        }

        public void setAllSpellName(String allSpellName) {
            this.allSpellName = allSpellName;
        }

        /**
         * Backed by the registResource field declared after this accessor pair, which stays null
         * until setRegistResource is called.
         */
        public String getRegistResource() {
            return registResource;
        }

        public void setRegistResource(String registResource) {
            this.registResource = registResource;
        }

        /**
         * 注册渠道
         */
        private String registResource;


    }
}
