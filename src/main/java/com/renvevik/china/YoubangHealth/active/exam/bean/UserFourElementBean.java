/*
 * Serializable holder for a user's account and identity fields, all kept as strings. Being
 * Serializable lets it travel inside an Intent or Bundle between screens. It has no logic beyond
 * getters and setters.
 */
package com.renvevik.china.YoubangHealth.active.exam.bean;

import java.io.Serializable;

/**
 * 用户的身份"四要素"（姓名、性别、生日、证件），从问卷页带到完善信息页。
 */
public class UserFourElementBean implements Serializable {

    /**
     * No field is transient, so the account is serialized along with the identity fields.
     */
    private String account;
    private String username;
    private String sex;
    private String birthDay;
    /**
     * Card type and card number are stored separately. Nothing here checks that they agree.
     */
    private String cardType;
    private String cardNumber;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

}
