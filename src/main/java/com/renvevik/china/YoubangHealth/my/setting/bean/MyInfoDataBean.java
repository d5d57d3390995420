/*
 * Mutable holder for a user's profile as read back, with a private String field and a plain getter
 * and setter for each of its nine values; nothing is validated or converted, so any field reads
 * null until it is set.
 */
package com.renvevik.china.YoubangHealth.my.setting.bean;

/**
 * 我的资料
 */
public class MyInfoDataBean {
    private String username;
    private String petName;
    /**
     * Named sex here but gender in MyInfoRequestParam, and birthDay here but birthday there, so
     * copying between the two beans has to map these fields by hand.
     */
    private String sex;
    private String birthDay;
    /**
     * Height and weight are kept as text; no unit or number format is enforced here.
     */
    private String height;
    private String weight;
    private String province;
    private String city;
    private String email;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPetName() {
        return petName;
    }

    public void setPetName(String petName) {
        this.petName = petName;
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

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}
