/*
 * One helper record for a step team: who helped, their avatar and how many steps they added.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

/**
 * 队友为步数组队助力的一条记录：助力人、头像与助力步数。
 */
public class GroupTaskHelpStepBean {

    private String userId;
    private String name;
    private String img;
    /**
     * Plain int; reads 0 when the record has no value.
     */
    private int value;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
