/*
 * Holds the display data for one policy: its name, number and effective date, the holder, insured
 * and agent names, the agent code, a list of PolicyRightsBean entries and four boolean flags. It
 * implements Parcelable so it can be handed between Android components, with CREATOR building
 * instances through the Parcel constructor.
 */
package com.renvevik.china.YoubangHealth.my.policy.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyPolicyBean implements Parcelable {

    private String policyName;//保单名称
    private String policyNum;//保单号
    private String policyEffDt;//保单生效日期
    private String pUserName;//投保人姓名
    private String iUserName;//被保险人姓名
    private String agentName;//代理人姓名
    private String agentCode;//代理人code
    /**
     * Stays null until setPolicyRightsList is called; the setter stores the list reference it is
     * given.
     */
    private List<PolicyRightsBean>policyRightsList;//保单拥有的权益
    /**
     * These four flags default to false and change only through their setters.
     */
    private boolean hemind;
    private boolean cicmind;
    private boolean beauty;
    private boolean baby;

    public List<PolicyRightsBean> getPolicyRightsList() {
        return policyRightsList;
    }

    public void setPolicyRightsList(List<PolicyRightsBean> policyRightsList) {
        this.policyRightsList = policyRightsList;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getPolicyNum() {
        return policyNum;
    }

    public void setPolicyNum(String policyNum) {
        this.policyNum = policyNum;
    }

    public String getPolicyEffDt() {
        return policyEffDt;
    }

    public void setPolicyEffDt(String policyEffDt) {
        this.policyEffDt = policyEffDt;
    }

    public String getpUserName() {
        return pUserName;
    }

    public void setpUserName(String pUserName) {
        this.pUserName = pUserName;
    }

    public String getiUserName() {
        return iUserName;
    }

    public void setiUserName(String iUserName) {
        this.iUserName = iUserName;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public boolean isHemind() {
        return hemind;
    }

    public void setHemind(boolean hemind) {
        this.hemind = hemind;
    }

    public boolean isCicmind() {
        return cicmind;
    }

    public void setCicmind(boolean cicmind) {
        this.cicmind = cicmind;
    }

    public boolean isBeauty() {
        return beauty;
    }

    public void setBeauty(boolean beauty) {
        this.beauty = beauty;
    }

    public boolean isBaby() {
        return baby;
    }

    public void setBaby(boolean baby) {
        this.baby = baby;
    }

    /**
     * Returns the same static CREATOR instance that Android reads through the public static
     * CREATOR field.
     */
    public static Creator<MyPolicyBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Called by CREATOR.createFromParcel when a MyPolicyBean is rebuilt from a Parcel.
     */
    protected MyPolicyBean(Parcel in) {
    }

    /**
     * Required by the Parcelable contract; newArray returns an array of the requested size whose
     * slots are all null.
     */
    public static final Creator<MyPolicyBean> CREATOR = new Creator<MyPolicyBean>() {
        @Override
        public MyPolicyBean createFromParcel(Parcel in) {
            return new MyPolicyBean(in);
        }

        @Override
        public MyPolicyBean[] newArray(int size) {
            return new MyPolicyBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
