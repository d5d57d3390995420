/*
 * The fields are public, so callers assign them directly. Six of them also have getters, but none
 * has a setter, and userLevel, counts, lastText and lastTime can only be read as fields.
 */
package com.renvevik.china.YoubangHealth.my.mymessage.bean;

import java.io.Serializable;

/**
 * 互动消息的一个会话对象：对方（客户、代理人或群组）的 id、名称、头像与等级，
 * 以及未读条数和最后一条消息。作为 Intent 的 extra（"interactivityMessage"）传给聊天页，
 * 所以要能序列化。
 */
public class MsgSenderDTO implements Serializable {

    public String senderId;
    public String senderName;
    public String userImg;
    /** 老版本等级，"0" 到 "3"，为空时不显示 */
    public String userLevel;
    /** 等级版本，0 表示老版本等级体系 */
    public Short userLevelVersion;
    public String newLevelId;
    public String newLevelName;
    /** 未读条数 */
    public int counts;
    public String lastText;
    public String lastTime;

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getUserImg() {
        return userImg;
    }

    public Short getUserLevelVersion() {
        return userLevelVersion;
    }

    public String getNewLevelId() {
        return newLevelId;
    }

    public String getNewLevelName() {
        return newLevelName;
    }
}
