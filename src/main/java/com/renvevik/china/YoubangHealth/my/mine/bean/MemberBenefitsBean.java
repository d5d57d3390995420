/*
 * Describes one membership benefit: its id, name and description, an int icon next to a String
 * icon, lit and lock flags, exchange and selection status, and an optional RightActionBean with
 * button names and landing pages. The public three-argument constructor fills only name, desc and
 * intIcon. Every other field keeps its Java default until a setter runs, and all the other methods
 * store or return fields unchanged.
 */
package com.renvevik.china.YoubangHealth.my.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberBenefitsBean implements Parcelable {

    //权益rightDetailId
    private String id;

    //权益名字
    private String name;
    //文字描述
    private String desc;
    //原icon
    private int intIcon;
    //图片url
    private String icon;
    /**
     * level and interestType carry no rules here; they are returned exactly as set and read 0 by
     * default.
     */
    private int level;
    private int interestType;
    //点亮状态 1：点亮 0：黯淡
    private int isLight ;
    //锁/爪印 1:锁 0:不显示
    private int isLock;

    //云投保领取柜
    private int selectStatus;

    //云投保领取柜
    public int getSelectStatus() {
        return selectStatus;
    }

    //云投保领取柜
    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }

    /**
     * Returns the raw int; values other than the documented 0 and 1 are not rejected.
     */
    public int getIsExchange() {
        return isExchange;
    }

    public void setIsExchange(int isExchange) {
        this.isExchange = isExchange;
    }

    /**
     * 是否可兑换 isExchange 0:不可兑换 1:可兑换
     */
    private int isExchange;



    /**
     * 权益详情ID detailId (非必填)
     */
    private String detailId;

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    /**
     * Null unless setRightActionDto was called, which includes every instance built by the
     * three-argument constructor.
     */
    public RightActionBean getRightActionDto() {
        return rightActionDto;
    }

    public void setRightActionDto(RightActionBean rightActionDto) {
        this.rightActionDto = rightActionDto;
    }

    private RightActionBean rightActionDto;
    //构造方法
    public MemberBenefitsBean(String name, String desc, int intIcon) {
        // Only these three fields are assigned, so id, icon, detailId and rightActionDto stay
        // null, and level, the flags and selectStatus stay 0, for instances built here.
        this.name = name;
        this.desc = desc;
        this.intIcon = intIcon;
    }

    public int getIntIcon() {
        return intIcon;
    }

    public void setIntIcon(int intIcon) {
        this.intIcon = intIcon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getInterestType() {
        return interestType;
    }

    public void setInterestType(int interestType) {
        this.interestType = interestType;
    }

    public int getIsLight() {
        return isLight;
    }

    public void setIsLight(int isLight) {
        this.isLight = isLight;
    }

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    /**
     * Returning 0 declares that the flattened form contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    protected MemberBenefitsBean(Parcel in) {
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor; newArray returns an array of
     * the requested size whose slots are all null.
     */
    public static final Creator<MemberBenefitsBean> CREATOR = new Creator<MemberBenefitsBean>() {
        @Override
        public MemberBenefitsBean createFromParcel(Parcel in) {
            return new MemberBenefitsBean(in);
        }

        @Override
        public MemberBenefitsBean[] newArray(int size) {
            return new MemberBenefitsBean[size];
        }
    };
}
