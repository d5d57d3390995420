/*
 * Bundles the values sent when saving a profile: an encoded photo plus eight editable profile
 * fields. The constructor fills every field at once and the setters let single values change
 * afterwards; unlike MyInfoDataBean it carries no username.
 */
package com.renvevik.china.YoubangHealth.my.setting.bean;

/**
 * 保存我的资料的参数
 */
public class MyInfoRequestParam {
    /**
     * Expected to already hold Base64 text; this class does no encoding or size check, so the
     * caller supplies the finished string or null.
     */
    private String photoBase64;
    private String petName;
    private String gender;
    /**
     * Birthday, height and weight are passed through as text with no format check.
     */
    private String birthday;
    private String height;
    private String weight;
    private String province;
    private String city;
    private String email;

    /**
     * All nine parameters are Strings, so swapping two arguments, such as height and weight, still
     * compiles; callers must follow the parameter order exactly.
     */
    public MyInfoRequestParam(String photoBase64, String petName, String gender, String birthday, String height, String weight, String province, String city, String email) {
        this.photoBase64 = photoBase64;
        this.petName = petName;
        this.gender = gender;
        this.birthday = birthday;
        this.height = height;
        this.weight = weight;
        this.province = province;
        this.city = city;
        this.email = email;
    }

    public String getPhotoBase64() {
        return photoBase64;
    }

    public void setPhotoBase64(String photoBase64) {
        this.photoBase64 = photoBase64;
    }

    public String getPetName() {
        return petName;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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
