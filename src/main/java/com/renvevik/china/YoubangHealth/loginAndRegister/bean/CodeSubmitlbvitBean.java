/*
 * Serializable holder for a submission result: the isEcmFlag employee flag, a userId, an int
 * msgView that picks which success message to show, and the phone numbers linked to the current
 * user.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CodeSubmitlbvitBean implements Serializable {
    /**
     * 员工为“true”,代表员工积分园填写积分，非员工，为“false”
     */
    private boolean isEcmFlag;

    /**
     * The getter and setter names repeat the Is prefix already in the field name isEcmFlag.
     */
    public boolean isIsEcmFlag() {
        return isEcmFlag;
    }

    public void setIsEcmFlag(boolean isEcmFlag) {
        this.isEcmFlag = isEcmFlag;
    }

    /**
     * 用户ID
     */
    private String userId;
    /**
     * 代表员工积分园填写积分提交成功提示
     * 0：普通提示,1:员工加分
     */
    private int msgView;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getMsgView() {
        return msgView;
    }

    public void setMsgView(int msgView) {
        this.msgView = msgView;
    }


    /**
     *当期使用者关联的手机列表
     */
    private ArrayList<String> phoneNumberList;

    /**
     * Returns the stored list itself, so changes made by a caller alter this bean; it is null
     * until set.
     */
    public ArrayList<String> getPhoneNumberList() {
        return phoneNumberList;
    }

    public void setPhoneNumberList(ArrayList<String> phoneNumberList) {
        this.phoneNumberList = phoneNumberList;
    }

}
