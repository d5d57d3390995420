/*
 * Groups three lists of customer entries, one list per nested type, and every nested type extends
 * Checkable so each entry also carries the two selection flags. Every class here only stores and
 * returns values: setters assign, getters return the same reference, and nothing is validated or
 * copied. The three entry types repeat many property names but not always with the same Java type
 * or spelling; for example, name is a String in two of them and an Object in NoRegistListBean.
 * Lists stay null until their setter is called.
 */
package com.renvevik.china.YoubangHealth.aia.bean;

import java.util.List;

public class CilentNoteBean {

    /**
     * Holds NoRegistListBean entries; none of the three lists has an initializer, so each is null
     * rather than empty until set, and callers iterating them must check for null first.
     */
    private List<NoRegistListBean> noRegistList;
    private List<CustomerListBean> customerList;
    private List<UnRegisterCustomerListBean> unRegisterCustomerList;

    /**
     * Returns the stored list itself, so adding or removing elements through the returned list
     * changes what this bean holds.
     */
    public List<NoRegistListBean> getNoRegistList() {
        return noRegistList;
    }

    /**
     * Keeps the caller's list reference instead of copying it; later changes the caller makes to
     * that list are seen here, and passing null puts the property back to unset.
     */
    public void setNoRegistList(List<NoRegistListBean> noRegistList) {
        this.noRegistList = noRegistList;
    }

    public List<CustomerListBean> getCustomerList() {
        return customerList;
    }

    /**
     * Same pass-through as the list above: the given list becomes the stored one, and null is
     * accepted.
     */
    public void setCustomerList(List<CustomerListBean> customerList) {
        this.customerList = customerList;
    }

    public List<UnRegisterCustomerListBean> getUnRegisterCustomerList() {
        return unRegisterCustomerList;
    }

    /**
     * Stores the reference without looking at its elements; a null element or two equal entries
     * are kept as they are.
     */
    public void setUnRegisterCustomerList(List<UnRegisterCustomerListBean> unRegisterCustomerList) {
        this.unRegisterCustomerList = unRegisterCustomerList;
    }

    /**
     * Entry type in which many properties are typed Object, so their setters accept any value and
     * readers must check the runtime type before casting, while counters such as policyNum are
     * ints that read 0 when never set.
     */
    public static class CustomerListBean extends Checkable{

        private String custType;
        private String actualLevelId;
        private String actualLevelName;
        /**
         * A String rather than a boolean; any text, null included, is accepted by setAssAgentFlag.
         */
        private String assAgentFlag;
        private String userId;
        private String levelId;
        private String roleId;
        /**
         * Object here and in NoRegistListBean but String in UnRegisterCustomerListBean, so moving
         * a value between these types needs a cast or conversion.
         */
        private Object alphaId;
        private Object agentId;
        private String photoPath;
        /**
         * Like the other Object fields in this class, kept exactly as the setter received it, with
         * no parsing or format check.
         */
        private Object expiredDt;
        private Object registTime;
        private Object birthDay;
        /**
         * Object here and in NoRegistListBean, String in UnRegisterCustomerListBean; comparing it
         * to a String with equals gives false unless the stored object is itself a String.
         */
        private Object sex;
        private Object bindingDt;
        /**
         * A String here, not a boolean; NoRegistListBean declares the same property as Object.
         */
        private String isTrialPremiums;
        private Object policyBirthDay;
        /**
         * A String in this class, while NoRegistListBean declares expired as Object.
         */
        private String expired;
        /**
         * Object here but String in NoRegistListBean, so getPolDt returns different types across
         * the two entry types.
         */
        private Object polDt;
        private Object polEffDate;
        private Object polEndDate;
        private Object invalidDate;
        private Object planName;
        private String account;
        private Object competitionName;
        /**
         * A String here and in UnRegisterCustomerListBean but an Object in NoRegistListBean, which
         * also keeps a separate customerName.
         */
        private String name;
        /**
         * These int counters default to 0, so an entry whose count was never set reads the same as
         * one with a real count of zero.
         */
        private int policyNum;
        private int pointNum;
        private int activityNum;
        /**
         * An int, not a boolean; nothing here limits it to particular values, so any int passed to
         * setIsWx is kept.
         */
        private int isWx;
        /**
         * Object in both this type and NoRegistListBean, so the setter accepts a number, text or
         * any other object, and readers must check which before use.
         */
        private Object customerBirthMonth;
        /**
         * Object here and in NoRegistListBean, but a String in UnRegisterCustomerListBean.
         */
        private Object cardNumber;
        private String vitality;
        /**
         * NoRegistListBean names its counterpart registSource, so the two types do not share this
         * property name.
         */
        private String registResource;
        private Object activityName;
        private String userName;
        /**
         * Boxed Short, null until set; unboxing a null result of getUserLevelVersion into a short
         * throws NullPointerException.
         */
        private Short userLevelVersion;

        public Short getUserLevelVersion() {
            return userLevelVersion;
        }

        public void setUserLevelVersion(Short userLevelVersion) {
            this.userLevelVersion = userLevelVersion;
        }

        public String getCustType() {
            return custType;
        }

        /**
         * Stores any String; no fixed set of customer types is checked here.
         */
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

        /**
         * Declared after its accessors, which Java allows; it starts null like the other reference
         * fields, and it is a String here but an Object in NoRegistListBean.
         */
        private String registType;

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

        public void setAlphaId(Object alphaId) {
            this.alphaId = alphaId;
        }

        public Object getAgentId() {
            return agentId;
        }

        public void setAgentId(Object agentId) {
            this.agentId = agentId;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }

        public Object getExpiredDt() {
            return expiredDt;
        }

        public void setExpiredDt(Object expiredDt) {
            this.expiredDt = expiredDt;
        }

        public Object getRegistTime() {
            return registTime;
        }

        public void setRegistTime(Object registTime) {
            this.registTime = registTime;
        }

        public Object getBindingDt() {
            return bindingDt;
        }

        public void setBindingDt(Object bindingDt) {
            this.bindingDt = bindingDt;
        }

        public String getExpired() {
            return expired;
        }

        public void setExpired(String expired) {
            this.expired = expired;
        }

        public Object getPolDt() {
            return polDt;
        }

        public void setPolDt(Object polDt) {
            this.polDt = polDt;
        }

        public Object getPolEffDate() {
            return polEffDate;
        }

        public void setPolEffDate(Object polEffDate) {
            this.polEffDate = polEffDate;
        }

        public Object getPolEndDate() {
            return polEndDate;
        }

        public void setPolEndDate(Object polEndDate) {
            this.polEndDate = polEndDate;
        }

        public Object getInvalidDate() {
            return invalidDate;
        }

        public void setInvalidDate(Object invalidDate) {
            this.invalidDate = invalidDate;
        }

        public Object getPlanName() {
            return planName;
        }

        public void setPlanName(Object planName) {
            this.planName = planName;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public Object getCompetitionName() {
            return competitionName;
        }

        public void setCompetitionName(Object competitionName) {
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

        public Object getCustomerBirthMonth() {
            return customerBirthMonth;
        }

        public void setCustomerBirthMonth(Object customerBirthMonth) {
            this.customerBirthMonth = customerBirthMonth;
        }

        public String getIsTrialPremiums() {
            return isTrialPremiums;
        }

        public void setIsTrialPremiums(String isTrialPremiums) {
            this.isTrialPremiums = isTrialPremiums;
        }

        public Object getPolicyBirthDay() {
            return policyBirthDay;
        }

        public void setPolicyBirthDay(Object policyBirthDay) {
            this.policyBirthDay = policyBirthDay;
        }

        public Object getProductTrialName() {
            return productTrialName;
        }

        public void setProductTrialName(Object productTrialName) {
            this.productTrialName = productTrialName;
        }

        /**
         * Declared below its accessors like registType; it stays null until setProductTrialName is
         * called.
         */
        private Object productTrialName;

        public Object getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(Object cardNumber) {
            this.cardNumber = cardNumber;
        }

        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public Object getBirthDay() {
            return birthDay;
        }

        public void setBirthDay(Object birthDay) {
            this.birthDay = birthDay;
        }

        public Object getActivityName() {
            return activityName;
        }

        public void setActivityName(Object activityName) {
            this.activityName = activityName;
        }

        public String getRegistResource() {
            return registResource;
        }

        public void setRegistResource(String registResource) {
            this.registResource = registResource;
        }

    }

    /**
     * Entry type in which alphaId, sex and cardNumber are Strings where the other two types use
     * Object, and which has properties the others lack, such as batchId, importanceDegree and
     * importTime; it has no isWx or policyNum.
     */
    public static class UnRegisterCustomerListBean extends Checkable{

        /**
         * Only this entry type has an id property; setId stores it without any uniqueness check,
         * so two entries can share one.
         */
        private String id;
        private String activityId;
        private String batchId;
        private String account;
        private String name;
        /**
         * Spelled birthday and typed String here, while the other two entry types use birthDay
         * typed Object, so the accessors differ as getBirthday versus getBirthDay.
         */
        private String birthday;
        private String sex;
        private String cardNumber;
        private String alphaId;
        private String agentCode;
        private String agentCo;
        /**
         * An int, so an unset degree reads 0; setImportanceDegree enforces no range.
         */
        private int importanceDegree;
        /**
         * content1 and content2 are two free-text Strings with no length or format check.
         */
        private String content1;
        private String content2;
        private String cardType;
        /**
         * A long that reads 0 when never set; setImportTime stores it without any range or unit
         * check.
         */
        private long importTime;
        private String userName;
        private String custType;

        /**
         * These accessors come before the userLevelVersion field declared further down; the Short
         * may be null, and unboxing null throws NullPointerException.
         */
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

        /**
         * Declared after accessors that use them, which has no effect in Java; all four start null
         * like every reference field here.
         */
        private String actualLevelId;
        private String actualLevelName;
        private String assAgentFlag;
        private Short userLevelVersion;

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


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getBatchId() {
            return batchId;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAlphaId() {
            return alphaId;
        }

        public void setAlphaId(String alphaId) {
            this.alphaId = alphaId;
        }

        public String getAgentCode() {
            return agentCode;
        }

        public void setAgentCode(String agentCode) {
            this.agentCode = agentCode;
        }

        public String getAgentCo() {
            return agentCo;
        }

        public void setAgentCo(String agentCo) {
            this.agentCo = agentCo;
        }

        public int getImportanceDegree() {
            return importanceDegree;
        }

        public void setImportanceDegree(int importanceDegree) {
            this.importanceDegree = importanceDegree;
        }

        public String getContent1() {
            return content1;
        }

        public void setContent1(String content1) {
            this.content1 = content1;
        }

        public String getContent2() {
            return content2;
        }

        public void setContent2(String content2) {
            this.content2 = content2;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public long getImportTime() {
            return importTime;
        }

        public void setImportTime(long importTime) {
            this.importTime = importTime;
        }

        public Object getActivityName() {
            return activityName;
        }

        public void setActivityName(Object activityName) {
            this.activityName = activityName;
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

        /**
         * Declared after their accessors; activityName is Object as in the other two types, while
         * photoPath and levelId are Strings in all three.
         */
        private Object activityName;
        private String photoPath;
        private String levelId;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Entry type that adds customerName and productName and types more properties as Object than
     * CustomerListBean does, including userId, roleId, name and expired; polDt, by contrast, is a
     * String here where CustomerListBean uses Object.
     */
    public static class NoRegistListBean extends Checkable{

        /**
         * Exists only in this type and is separate from the Object-typed name field below; setting
         * one leaves the other unchanged.
         */
        private String customerName;
        private int isWx;
        /**
         * A String here, unlike the Object-typed polDt of CustomerListBean.
         */
        private String polDt;
        /**
         * policyNum and the other int counters default to 0, so a missing value and a real zero
         * look the same.
         */
        private int policyNum;
        private String productName;
        /**
         * custType, userLevelVersion, actualLevelId, actualLevelName, assAgentFlag and userName
         * have the same names and types in all three entry types.
         */
        private String custType;
        private Short userLevelVersion;
        private String actualLevelId;
        private String actualLevelName;
        private String assAgentFlag;
        private String userName;
        /**
         * vitality, registType, userId and roleId are Object here but String in CustomerListBean,
         * so values read from this type need a type check before being treated as text.
         */
        private Object vitality;
        private Object registType;
        private Object userId;
        private String levelId;
        private Object roleId;
        private Object alphaId;
        private Object agentId;
        private String photoPath;
        private Object expiredDt;
        private Object registTime;
        private Object bindingDt;
        /**
         * Object here, String in CustomerListBean.
         */
        private Object expired;
        private Object polEffDate;
        private Object polEndDate;
        private Object invalidDate;
        private Object planName;
        private String account;
        private Object competitionName;
        /**
         * getName returns Object here, so assigning it to a String needs a cast that fails at
         * runtime if the stored value is not a String.
         */
        private Object name;
        private int pointNum;
        private int activityNum;
        private Object customerBirthMonth;
        /**
         * Object here but String in CustomerListBean.
         */
        private Object isTrialPremiums;
        private Object policyBirthDay;
        private Object productTrialName;
        /**
         * Object here, as in CustomerListBean, while UnRegisterCustomerListBean keeps cardNumber
         * as a String next to a cardType.
         */
        private Object cardNumber;
        private Object sex;
        private Object birthDay;
        private Object activityName;
        /**
         * Named registSource, whereas CustomerListBean uses registResource, so getRegistSource and
         * getRegistResource are the accessors of the two types.
         */
        private String registSource;

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        /**
         * Boxed Short that is null until set, as in the other two entry types.
         */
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

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public Object getVitality() {
            return vitality;
        }

        public void setVitality(Object vitality) {
            this.vitality = vitality;
        }

        public Object getRegistType() {
            return registType;
        }

        public void setRegistType(Object registType) {
            this.registType = registType;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public String getLevelId() {
            return levelId;
        }

        public void setLevelId(String levelId) {
            this.levelId = levelId;
        }

        public Object getRoleId() {
            return roleId;
        }

        public void setRoleId(Object roleId) {
            this.roleId = roleId;
        }

        public Object getAlphaId() {
            return alphaId;
        }

        public void setAlphaId(Object alphaId) {
            this.alphaId = alphaId;
        }

        public Object getAgentId() {
            return agentId;
        }

        public void setAgentId(Object agentId) {
            this.agentId = agentId;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }

        public Object getExpiredDt() {
            return expiredDt;
        }

        public void setExpiredDt(Object expiredDt) {
            this.expiredDt = expiredDt;
        }

        public Object getRegistTime() {
            return registTime;
        }

        public void setRegistTime(Object registTime) {
            this.registTime = registTime;
        }

        public Object getBindingDt() {
            return bindingDt;
        }

        public void setBindingDt(Object bindingDt) {
            this.bindingDt = bindingDt;
        }

        public Object getExpired() {
            return expired;
        }

        public void setExpired(Object expired) {
            this.expired = expired;
        }

        public String getPolDt() {
            return polDt;
        }

        public void setPolDt(String polDt) {
            this.polDt = polDt;
        }

        public Object getPolEffDate() {
            return polEffDate;
        }

        public void setPolEffDate(Object polEffDate) {
            this.polEffDate = polEffDate;
        }

        public Object getPolEndDate() {
            return polEndDate;
        }

        public void setPolEndDate(Object polEndDate) {
            this.polEndDate = polEndDate;
        }

        public Object getInvalidDate() {
            return invalidDate;
        }

        public void setInvalidDate(Object invalidDate) {
            this.invalidDate = invalidDate;
        }

        public Object getPlanName() {
            return planName;
        }

        public void setPlanName(Object planName) {
            this.planName = planName;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public Object getCompetitionName() {
            return competitionName;
        }

        public void setCompetitionName(Object competitionName) {
            this.competitionName = competitionName;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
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

        public Object getCustomerBirthMonth() {
            return customerBirthMonth;
        }

        public void setCustomerBirthMonth(Object customerBirthMonth) {
            this.customerBirthMonth = customerBirthMonth;
        }

        public Object getIsTrialPremiums() {
            return isTrialPremiums;
        }

        public void setIsTrialPremiums(Object isTrialPremiums) {
            this.isTrialPremiums = isTrialPremiums;
        }

        public Object getPolicyBirthDay() {
            return policyBirthDay;
        }

        public void setPolicyBirthDay(Object policyBirthDay) {
            this.policyBirthDay = policyBirthDay;
        }

        public Object getProductTrialName() {
            return productTrialName;
        }

        public void setProductTrialName(Object productTrialName) {
            this.productTrialName = productTrialName;
        }

        public Object getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(Object cardNumber) {
            this.cardNumber = cardNumber;
        }

        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public Object getBirthDay() {
            return birthDay;
        }

        public void setBirthDay(Object birthDay) {
            this.birthDay = birthDay;
        }

        public Object getActivityName() {
            return activityName;
        }

        public void setActivityName(Object activityName) {
            this.activityName = activityName;
        }

        public String getRegistSource() {
            return registSource;
        }

        public void setRegistSource(String registSource) {
            this.registSource = registSource;
        }
    }
}
