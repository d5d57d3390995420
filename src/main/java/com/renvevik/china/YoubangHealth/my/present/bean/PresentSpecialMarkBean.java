/*
 * Mutable record of one mark in a present description, pairing a tag with either link text or a
 * phone number plus a start and end index. Values pass through plain accessors unchanged.
 */
package com.renvevik.china.YoubangHealth.my.present.bean;

/**
 * 礼品说明中的特殊标记：tag 对应文中的占位，name 为链接文字（type 1），phoneNo 为电话（type 2）
 */
public class PresentSpecialMarkBean {
    private String tag;
    private String name;
    private String link;
    private String phoneNo;
    /**
     * An unset int is 0, which is neither type 1 nor type 2 as described in the class comment.
     */
    private int type;
    /**
     * Both indexes are stored as given, with no check that startIndex is not past endIndex or that
     * either index fits the text.
     */
    private int startIndex;
    private int endIndex;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

}
