/*
 * Request parameters for feedback sent before login. It repeats every field of the logged-in
 * feedback request and adds account and identity details. Each field is set through its own setter
 * and held as a string.
 */
package com.renvevik.china.YoubangHealth.febHelp.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 未登录时提交反馈：除反馈内容外还带注册时填写的账号和身份信息
 */
public class UpLoadFeedBackUnLoginRequestParams extends BaseRequestParam {

    /**
     * account, username, sex and birthday are stored exactly as given; none of them is checked or
     * reformatted here.
     */
    private String account;
    private String username;
    private String sex;
    private String birthday;
    /**
     * idCardType and idCardNo have separate setters, and nothing here ties the number to the
     * chosen type.
     */
    private String idCardType;
    private String idCardNo;
    /**
     * From here on the fields match the logged-in feedback request one for one, so the two classes
     * stay parallel only if they are edited together.
     */
    private String questionType;
    private String questionTypeNm;
    private String questionContent;
    /**
     * Nine independent image slots; a slot left unset stays null.
     */
    private String questionImg1;
    private String questionImg2;
    private String questionImg3;
    private String questionImg4;
    private String questionImg5;
    private String questionImg6;
    private String questionImg7;
    private String questionImg8;
    private String questionImg9;
    /**
     * Contact number, held apart from account and set on its own.
     */
    private String relaPhoneNo;
    private String phoneOs;
    private String phoneBrand;
    private String phoneModel;
    private String defaultPhoneModel;

    /**
     * Each setter only assigns its field, with no checks.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setQuestionTypeNm(String questionTypeNm) {
        this.questionTypeNm = questionTypeNm;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public void setQuestionImg1(String questionImg1) {
        this.questionImg1 = questionImg1;
    }

    public void setQuestionImg2(String questionImg2) {
        this.questionImg2 = questionImg2;
    }

    public void setQuestionImg3(String questionImg3) {
        this.questionImg3 = questionImg3;
    }

    public void setQuestionImg4(String questionImg4) {
        this.questionImg4 = questionImg4;
    }

    public void setQuestionImg5(String questionImg5) {
        this.questionImg5 = questionImg5;
    }

    public void setQuestionImg6(String questionImg6) {
        this.questionImg6 = questionImg6;
    }

    public void setQuestionImg7(String questionImg7) {
        this.questionImg7 = questionImg7;
    }

    public void setQuestionImg8(String questionImg8) {
        this.questionImg8 = questionImg8;
    }

    public void setQuestionImg9(String questionImg9) {
        this.questionImg9 = questionImg9;
    }

    public void setRelaPhoneNo(String relaPhoneNo) {
        this.relaPhoneNo = relaPhoneNo;
    }

    public void setPhoneOs(String phoneOs) {
        this.phoneOs = phoneOs;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setDefaultPhoneModel(String defaultPhoneModel) {
        this.defaultPhoneModel = defaultPhoneModel;
    }
}
