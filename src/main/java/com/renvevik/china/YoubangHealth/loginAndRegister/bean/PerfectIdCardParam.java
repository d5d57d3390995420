/*
 * Request body that pairs a user id with a nested AppPersonInfoDto holding name, sex, birthday, ID
 * type, ID number and phone.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 完善身份证信息请求参数
 */
public class PerfectIdCardParam extends BaseRequestParam {
    private String userId;
    private AppPersonInfoDto appPersonInfoDto;

    /**
     * Stores the dto reference itself, so setter calls made on that dto after construction still
     * reach this request.
     */
    public PerfectIdCardParam(String userId, AppPersonInfoDto appPersonInfoDto) {
        this.userId = userId;
        this.appPersonInfoDto = appPersonInfoDto;
    }

    /**
     * Its fields are filled one by one through setters; the class has no getters.
     */
    public static class AppPersonInfoDto {
        private String name;
        private String sex;
        private String birthday;
        private String cardType;
        private String cardNumber;
        private String phone;

        public void setName(String name) {
            this.name = name;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
