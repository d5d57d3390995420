/*
 * Describes one welfare item shown with an exchange or claim button. It holds ids, a title and
 * subtitles, limit, condition and area labels, start and end times kept as strings, total, daily
 * and per-user limits, two logos and a countdown in seconds. It also holds the three values that
 * drive the button: buttonEnable, buttonLight and buttonText. The class only stores these values,
 * and no method here reads them to make a decision. Its only constructor is the protected Parcel
 * one, which other packages reach through CREATOR.
 */
package com.renvevik.china.YoubangHealth.my.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberCarefullyChosenBean implements Parcelable{

    /**
     * 关联ID(兑换时需要，非必填)
     */
    private String exId;
    /**
     * 礼包/优惠券ID
     */
    private String presentId;
    /**
     * 礼包名
     */
    private String presentName;
    /**
     * 副标题1
     */
    private String point1;
    /**
     * 副标题2
     */
    private String point2;
    /**
     * 数量副标题数量描述（已兑换100份）
     */
    private String countLimitMark;
    /**
     * 兑换条件（如：Vip专享，最少专享2年）
     */
    private String conditionMark;
    /**
     * 省份标签文案（如：福建省、广西壮族自治区）
     */
    private String areaLimitMark;
    /**
     * 活动开始时间
     */
    private String startTime;
    /**
     * 活动结束时间
     */
    private String endTime;
    /**
     * 总次数限制
     */
    private int totalLimit;
    /**
     * 天次数限制
     */
    private int dayLimit;
    /**
     * 用户总次数限制
     */
    private int userTotalLimit;
    /**
     * 用户天次数限制
     */
    private int userDayLimit;
    /**
     * 图片logo
     */
    private String logo;

    /**
     * A second image string kept apart from logo; neither getter falls back to the other when its
     * own value is null.
     */
    private String bannerLogo;

    public String getBannerLogo() {
        return bannerLogo;
    }

    public void setBannerLogo(String bannerLogo) {
        this.bannerLogo = bannerLogo;
    }

    /**
     * 设定的秒数
     */
    private int countdown ;

    /**
     * 用来做判断的依据，是否可以点击（兑换）
     * 可以点击：1
     * 灰色：2 按钮上的文字: 敬请期待
     * 已领完：3
     * 活动倒计时：4 按钮上的文字: 距活动开始xx秒 指到活动开始时间开始倒计时
     * 已兑换：5
     * 去抽奖：6
     * 抽奖次数已达上限：7
     * vip等级不足（需要再次接口请求获取最新的等级）：8
     * 已兑换完（已抢完）: 9
     * 其他（未登录、未投保）：10
     * 大于等于200标红 其他置灰
     * 颜色逻辑：不高置灰统一浅色：（基本都是未满足兑换条件这种 F3E9E9）
     按钮能点就是红色：（基本都是可以兑换或者兑换次数用完了，但是可以兑换别的）掌印灰色 FCEBEB 字体红色 26%c4231b;
     抽奖比较特殊 浅色背景 px微软雅黑 纯白色字 文字开头,尾数感叹号；

     字号逻辑：
     60,80标准（大卡片）
     43,32小字标准（小卡片）
     58,62特别（小卡片，且不高于5位数0-99999）
     15大字常见（文案）
     30抽奖常见（按钮）
     字色逻辑：
     9f483a标题...60-43号都是
     c4231b按钮...只要有了灰色背景就必有此色字
     fffffff按钮...设定是抽奖字号就是纯白色

     */
    private int buttonEnable;

    /**
     * 按钮点亮 当buttonEnable等于1且为5时 有机会点亮
     */
    private int buttonLight;

    /**
     * 颜色逻辑：不高置灰统一浅色：（基本都是未满足兑换条件这种 F3E9E9）
     按钮能点就是红色：（）掌印灰色 FCEBEB 字体红色 26%c4231b，按钮上的文字如下：1去抽奖，2去投保，3去开启，4兑换，5去领取，6逛好市集-兑换，7逛好市集-领取；
     抽奖次数用完了，背景浅色边框灰色字体灰色 按钮上的文字：次数用完了； 倒计时需要按时间转换： 按钮上的文字：xx秒后开抢
     */

    private String buttonText;




    /**
     * dayLimit's accessors sit away from the other limits but behave the same way: the int is
     * returned as stored, and is 0 if never set.
     */
    public int getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(int dayLimit) {
        this.dayLimit = dayLimit;
    }

    public String getExId() {
        return exId;
    }

    public void setExId(String exId) {
        this.exId = exId;
    }

    public String getPresentId() {
        return presentId;
    }

    public void setPresentId(String presentId) {
        this.presentId = presentId;
    }

    public String getPresentName() {
        return presentName;
    }

    public void setPresentName(String presentName) {
        this.presentName = presentName;
    }

    public String getPoint1() {
        return point1;
    }

    public void setPoint1(String point1) {
        this.point1 = point1;
    }

    public String getPoint2() {
        return point2;
    }

    public void setPoint2(String point2) {
        this.point2 = point2;
    }

    public String getCountLimitMark() {
        return countLimitMark;
    }

    public void setCountLimitMark(String countLimitMark) {
        this.countLimitMark = countLimitMark;
    }

    public String getConditionMark() {
        return conditionMark;
    }

    public void setConditionMark(String conditionMark) {
        this.conditionMark = conditionMark;
    }

    public String getAreaLimitMark() {
        return areaLimitMark;
    }

    public void setAreaLimitMark(String areaLimitMark) {
        this.areaLimitMark = areaLimitMark;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * totalLimit, dayLimit, userTotalLimit and userDayLimit are four independent ints; no method
     * here compares them or counts usage against them.
     */
    public int getTotalLimit() {
        return totalLimit;
    }

    public void setTotalLimit(int totalLimit) {
        this.totalLimit = totalLimit;
    }


    public int getUserTotalLimit() {
        return userTotalLimit;
    }

    public void setUserTotalLimit(int userTotalLimit) {
        this.userTotalLimit = userTotalLimit;
    }

    public int getUserDayLimit() {
        return userDayLimit;
    }

    public void setUserDayLimit(int userDayLimit) {
        this.userDayLimit = userDayLimit;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Returns the seconds value unchanged; the bean never decrements it, so a running countdown
     * has to be tracked outside, while this value stays what was last set.
     */
    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    /**
     * The state code is returned unchecked, so values outside the documented 1 to 10 list, and any
     * threshold such as 200, are left for callers to interpret.
     */
    public int getButtonEnable() {
        return buttonEnable;
    }

    public void setButtonEnable(int buttonEnable) {
        this.buttonEnable = buttonEnable;
    }

    /**
     * The field note ties lighting to certain buttonEnable values, but the two are set separately
     * and nothing here keeps them consistent.
     */
    public int getButtonLight() {
        return buttonLight;
    }

    public void setButtonLight(int buttonLight) {
        this.buttonLight = buttonLight;
    }

    /**
     * The text is stored as given; this class does not build it from buttonEnable or countdown.
     */
    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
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

    protected MemberCarefullyChosenBean(Parcel in) {
    }

    /**
     * Android finds this public static field by name; createFromParcel goes through the protected
     * constructor, and newArray returns an array of the requested size with every slot null.
     */
    public static final Creator<MemberCarefullyChosenBean> CREATOR = new Creator<MemberCarefullyChosenBean>() {
        @Override
        public MemberCarefullyChosenBean createFromParcel(Parcel in) {
            return new MemberCarefullyChosenBean(in);
        }

        @Override
        public MemberCarefullyChosenBean[] newArray(int size) {
            return new MemberCarefullyChosenBean[size];
        }
    };
}
