/*
 * Holds the name and avatar string for one cell of the member grid; both are plain strings that
 * are null until set.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

/**
 * 队伍成员格子里的一位成员（或"待添加"的空位）：昵称与头像。
 */
public class GroupTaskMembers {

    private String userName;
    private String userHeadImg;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

}
