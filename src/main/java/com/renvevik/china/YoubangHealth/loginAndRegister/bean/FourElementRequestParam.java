/*
 * Carries registration identity data (name, sex, ID type and number, birthday) plus an invite code
 * and company email. All values are fixed in the constructor, and there are no getters.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 注册四要素（姓名、性别、证件、生日）提交参数
 */
public class FourElementRequestParam extends BaseRequestParam {
    /**
     * 邀请码
     */
    private String inviteCd;
    /**
     * 性别：1 男，0 女
     */
    private String sex;
    /**
     * 证件类型
     */
    private String cardType;
    /**
     * 证件号码
     */
    private String cardNumber;
    /**
     * 姓名
     */
    private String userName;
    /**
     * 生日
     */
    private String birthday;
    /**
     * 企业邮箱
     */
    private String email;

    /**
     * Takes seven string arguments in a fixed order. Sex goes second, as "1" or "0" per the field
     * comment, and a swapped argument still compiles.
     */
    public FourElementRequestParam(String inviteCd, String sex, String cardType, String cardNumber, String userName,
                                   String birthday, String email) {
        this.inviteCd = inviteCd;
        this.sex = sex;
        this.cardType = cardType;
        this.cardNumber = cardNumber;
        this.userName = userName;
        this.birthday = birthday;
        this.email = email;
    }
}
