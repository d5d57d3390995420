/*
 * Plain mutable record of one message-center entry. Every value, including receiveTime, is stored
 * as a String exactly as set, with no parsing or checks in the accessors.
 */
package com.renvevik.china.YoubangHealth.my.mymessage.bean;

/**
 * 消息中心的一条消息；msgType 决定点击后的去向
 */
public class MyMessageBean {
    private String msgType;
    private String msgTitle;
    private String msgContent;
    /**
     * The time is kept as text, so sorting or comparing times needs parsing outside this class.
     */
    private String receiveTime;
    /**
     * imgUrl and urlHtml are both plain strings, and no format check is made on either.
     */
    private String imgUrl;
    private String urlHtml;
    private String activityContent;
    /**
     * This is a String rather than a boolean, so any value the data source supplies is kept as it
     * is.
     */
    private String buttonState;
    /**
     * inviteId and groupId stay null unless set, and nothing here ties their presence to msgType.
     */
    private String inviteId;
    private String groupId;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrlHtml() {
        return urlHtml;
    }

    public void setUrlHtml(String urlHtml) {
        this.urlHtml = urlHtml;
    }

    public String getActivityContent() {
        return activityContent;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    public String getButtonState() {
        return buttonState;
    }

    public void setButtonState(String buttonState) {
        this.buttonState = buttonState;
    }

    public String getInviteId() {
        return inviteId;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

}
