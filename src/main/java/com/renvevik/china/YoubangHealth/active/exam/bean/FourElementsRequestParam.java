package com.renvevik.china.YoubangHealth.active.exam.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class FourElementsRequestParam extends BaseRequestParam {
    /**
     * userEntity
     */
    public Entity userEntity;

    //查询答卷结果的Bean
    public FourElementsRequestParam(Entity userEntity) {
        this.userEntity = userEntity;
    }


    public static class Entity {
        /**
         * userEntity
         */

        private String name;          //String ： 姓名
        private String gender;//		String ： 性别 ：01男 02 女 03未知 04变性
        private String birthday;//	String ： 生日 硬性要求格式yyyyMMdd
        private String cardType;//		String ： 证件类型 身份证:01 护照:02 台湾通行证:03 港澳通行证:06 其他08
        private String cardNumber;//		String ： 证件编号


        /**
         * Values are stored unchanged, so birthday must already be yyyyMMdd and gender and
         * cardType must already be the codes listed above.
         */
        public Entity(String name, String gender, String birthday, String cardType, String cardNumber) {
            this.name = name;
            this.gender = gender;
            this.birthday = birthday;
            this.cardType = cardType;
            this.cardNumber = cardNumber;
        }
    }
}
