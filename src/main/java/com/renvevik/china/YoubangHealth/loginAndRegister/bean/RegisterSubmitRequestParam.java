/*
 * Carries the fields of a registration submission: user name, SMS code, password, device
 * identifiers, member ID, phone number, invite code, ID number, agreement data and an optional
 * enterprise block. The two constructors differ only in whether the enterprise object is set.
 * toLogStr builds a second instance with a masked phone number, a masked ID number and a fixed
 * word in place of the password, then returns that copy's toString, so log output comes from the
 * copy and not from this object. The device fields appVersion, mobileModel, mobileType,
 * mobileVersion and model are public and are set directly by callers.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * Description :注册接口申请参数
 */
public class RegisterSubmitRequestParam extends BaseRequestParam {
    /**
     * 用户名	string
     */
    private String userName;
    /**
     * 短信验证码	string
     */
    private String smsCd;
    /**
     * 密码	string
     */
    private String password;
    /**
     * 手机唯一识别码	string
     */
    private String phoneUniqueNo;

    /**
     * 手机系统	string
     */
    private String phoneSys;
    /**
     * 会员ID	string
     */
    private String userId;
    /**
     * 手机号	string
     */
    private String phoneNo;
    /**
     * 邀请码	string
     */
    private String inviteCd;
    /**
     * 证件号码
     */
    private String idNumber;
    /**
     * 协议编号
     */
    private String protocolId;
    /**
     * 协议是否签署
     */
    private int protocolState=1;
    /**
     * Sets every constructor field plus enterpriseParam. protocolId stays null and protocolState
     * keeps its default of 1, because neither constructor touches them.
     */
    public RegisterSubmitRequestParam(String userName, String smsCd, String password,
                                      String phoneUniqueNo, String phoneSys, String userId, String phoneNo, String inviteCd,String idNumber, EnterpriseParam enterpriseParam) {
        this.userName = userName;
        this.smsCd = smsCd;
        this.password = password;
        this.phoneUniqueNo = phoneUniqueNo;
        this.phoneSys = phoneSys;
        this.userId = userId;
        this.phoneNo = phoneNo;
        this.inviteCd = inviteCd;
        this.idNumber=idNumber;
        this.enterpriseParam=enterpriseParam;
    }

    /**
     * Same as the constructor above but without the enterprise object, so enterpriseParam stays
     * null. toLogStr uses this form, which is why its copy carries no enterprise data, device
     * fields or protocolId.
     */
    public RegisterSubmitRequestParam(String userName, String smsCd, String password,
                                      String phoneUniqueNo, String phoneSys, String userId, String phoneNo, String inviteCd,String idNumber) {
        this.userName = userName;
        this.smsCd = smsCd;
        this.password = password;
        this.phoneUniqueNo = phoneUniqueNo;
        this.phoneSys = phoneSys;
        this.userId = userId;
        this.phoneNo = phoneNo;
        this.inviteCd = inviteCd;
        this.idNumber=idNumber;
    }


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSmsCd() {
        return smsCd;
    }

    public void setSmsCd(String smsCd) {
        this.smsCd = smsCd;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhoneUniqueNo() {
        return phoneUniqueNo;
    }

    public void setPhoneUniqueNo(String phoneUniqueNo) {
        this.phoneUniqueNo = phoneUniqueNo;
    }

    public String getPhoneSys() {
        return phoneSys;
    }

    public void setPhoneSys(String phoneSys) {
        this.phoneSys = phoneSys;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getInviteCd() {
        return inviteCd;
    }

    public void setInviteCd(String inviteCd) {
        this.inviteCd = inviteCd;
    }
    /**
     * Public device fields that no constructor fills; toLogStr does not carry them into its copy.
     */
    public String appVersion;
    public String mobileModel;
    public String mobileType;
    public String mobileVersion;
    public String model;
    public EnterpriseParam enterpriseParam;
    /**
     * Non-static inner class, so each instance needs an enclosing RegisterSubmitRequestParam. It
     * is a separate type from the EnterpriseParam declared on the field above.
     */
    class enterpriseParam{
        public enterpriseParam(String userRegional, String userBranch, String userDepartment, String userEnterpriseEmail, String enterpriseId){
            this.userRegional=userRegional;
            this.userBranch=userBranch;
            this.userDepartment=userDepartment;
            this.userEnterpriseEmail=userEnterpriseEmail;
            this.enterpriseId=enterpriseId;
        }
        private String userRegional;
        private String userBranch;
        private String userDepartment;
        private String enterpriseId;
        private String userEnterpriseEmail;

        public String getUserRegional() {
            return userRegional;
        }

        public void setUserRegional(String userRegional) {
            this.userRegional = userRegional;
        }

        public String getUserBranch() {
            return userBranch;
        }

        public void setUserBranch(String userBranch) {
            this.userBranch = userBranch;
        }

        public String getUserDepartment() {
            return userDepartment;
        }

        public void setUserDepartment(String userDepartment) {
            this.userDepartment = userDepartment;
        }

        public String getUserEnterpriseEmail() {
            return userEnterpriseEmail;
        }

        public void setUserEnterpriseEmail(String userEnterpriseEmail) {
            this.userEnterpriseEmail = userEnterpriseEmail;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }
    }

    @Override
    public String toLogStr() {
        // A field that fails its length check is logged as an empty string, never unmasked.
        // idNumber and phoneNo must both be non-null here, since their lengths are read directly.
        String newIdNumber="";
        String newPhone="";
        if(idNumber.length()>5){
            // Keeps only the last four characters, so an 18-character ID number becomes "****"
            // followed by its final four. An ID of five characters or fewer leaves an empty
            // string.
            newIdNumber="****"+idNumber.substring(idNumber.length()-4);
        }
        if(phoneNo.length()==11){
            // Keeps indices 0–3 and 7–10 and drops 4–6, so 13812345678 becomes 1381***5678. Any
            // length other than 11 leaves an empty string.
            newPhone=phoneNo.substring(0,4)+"***"+phoneNo.substring(7, 11);
        }
        // Passes the literal word 密码 in place of the password. User name, SMS code, device
        // identifiers, member ID and invite code are copied unchanged.
        return new  RegisterSubmitRequestParam(userName, smsCd, "密码", phoneUniqueNo,
                phoneSys, userId, newPhone, inviteCd,newIdNumber).toString();
    }

    public String getProtocolId() {
        return protocolId;
    }

    public void setProtocolId(String protocolId) {
        this.protocolId = protocolId;
    }
}
