/*
 * Request parameters for setting a withdrawal password: a phone number, the password, its
 * confirmation copy and a type string, all fixed at construction.
 */
package com.renvevik.china.YoubangHealth.my.money.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class SetWithdrawPwdRequestParam extends BaseRequestParam{

private String phone;
private  String pwd;
private  String surepwd;
private  String type;


    public SetWithdrawPwdRequestParam(String phone, String pwd, String surepwd, String type) {
        this.phone = phone;
        this.pwd = pwd;
        this.surepwd = surepwd;
        this.type = type;
    }

}
