/*
 * Request parameter for updating profile details, nested under the public piDto field.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class UpdateMyInfoRequestParam extends BaseRequestParam {

    public PiDto piDto;

    /**
     * Static nested holder, so it can be built without an outer instance. All eight values are
     * strings, including birthday, height and weight, and each is public and set only through the
     * constructor or by direct assignment.
     */
    public static class PiDto {

        public String phone;
        public String gender;
        public String province;
        public String city;
        public String email;
        public String birthday;
        public String height;
        public String weight;


        public PiDto(String phone, String gender, String province, String city, String email, String birthday, String height, String weight) {
            this.phone = phone;
            this.gender = gender;
            this.province = province;
            this.city = city;
            this.email = email;
            this.birthday = birthday;
            this.height = height;
            this.weight = weight;
        }
    }


}
