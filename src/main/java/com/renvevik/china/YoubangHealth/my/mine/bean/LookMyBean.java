/*
 * Holds the data for a user's own profile page: identity and level strings, many integer counters
 * and flags, two benefit lists with different element types, a banner with its own flag, and a
 * welfare list. Apart from the Parcelable members, every method is a plain getter or setter that
 * stores or returns the field as is, with no checks. An int field that was never set reads 0, and
 * an unset string, list or banner reads null. A getter returns the very list object this bean
 * holds, so a caller's changes to it show up here.
 */
package com.renvevik.china.YoubangHealth.my.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LookMyBean implements Parcelable {
    /**
     * 用户id
     */
    private String userId;
    /**
     * 头像地址
     */
    private String headImg;
    /**
     * 当前用户等级id
     */
    private String levelId;
    /**
     * 当前用户等级名称
     */
    private String levelName;
    /**
     * 当前ID
     */
    private String roleId;

    /**
     * 星级
     */
    private int starNum;

    /**
     * 积分
     */
    private int pointsNum;
    /**
     * 徽章数
     */
    private int badgeNum;
    /**
     * 是否是专属客服
     1:是
     0:否
     */
    private int isAgent;
    /**
     * 是否是专享版会员（旧版会员）
     1:是
     0:否
     */
    private int isOld;

    /**
     * 保单数
     */
    private int policyNum;
    /**
     * 用户名
     */
    private String userName;
    /**
     * 礼包
     */
    private int presentsNum;

    /**
     * The accessors for mmUnit sit above its field declaration; Java lets an instance field be
     * used anywhere in its class, so this order has no effect.
     */
    public String getMmUnit() {
        return mmUnit;
    }

    public void setMmUnit(String mmUnit) {
        this.mmUnit = mmUnit;
    }

    /**
     * 专享版礼金
     */
    private String mmUnit;
    /**
     * 好友留言
     */
    private int friendMsgNum;
    /**
     * 客户留言
     */
    private int clientMsgNum;
    /**
     * 专属客服留言
     */
    private int agentMsgNum;

    /**
     * 产品数
     */
    private int productNum;

    /**
     * 介绍数
     */
    private int introduceNum;

    /**
     * Its elements are MemberBenefitsBean, while rightsList holds OldMemberBenefitsBean; the two
     * lists are set and read separately, and each is null until its setter runs.
     */
    private List<MemberBenefitsBean> freshRightsList;

    //专享版权益
    private List<OldMemberBenefitsBean> rightsList;

    /**
     * 新版轮播图KEY
     */
    private int isBanner;

    /**
     * 新版轮播图
     */

    private BannerBean banner;

    /**
     * Each entry is a MemberCarefullyChosenBean whose buttonEnable, buttonLight and buttonText
     * drive its button; the list is stored and returned as given.
     */
    private List<MemberCarefullyChosenBean> welfare;

    /**
     * Kept as a String with no parsing or formatting here, so its format is whatever the setter
     * received.
     */
    private String nextMonthFirstDate;

    /**
     * 下个月的1号
     */
    public String getNextMonthFirstDate() {
        return nextMonthFirstDate;
    }

    public void setNextMonthFirstDate(String nextMonthFirstDate) {
        this.nextMonthFirstDate = nextMonthFirstDate;
    }

    /**
     * Returns the int flag as stored; nothing in this class ties it to whether banner is null, so
     * a caller that checks one should not assume the other.
     */
    public int getIsBanner() {
        return isBanner;
    }

    public void setIsBanner(int isBanner) {
        this.isBanner = isBanner;
    }


    /**
     * freshLevelId and freshLevelName sit beside levelId and levelName as separate fields; setting
     * one pair leaves the other pair unchanged.
     */
    private String freshLevelId;

    private String freshLevelName;

    /**
     * Int flag returned exactly as set, and 0 when never set, because Java zero-initialises int
     * fields.
     */
    private int isFreshRights;
    /**
     * 站内信数量
     */
    private int messagesNum;

    public String getFreshLevelId() {
        return freshLevelId;
    }

    public void setFreshLevelId(String freshLevelId) {
        this.freshLevelId = freshLevelId;
    }

    public String getFreshLevelName() {
        return freshLevelName;
    }

    public void setFreshLevelName(String freshLevelName) {
        this.freshLevelName = freshLevelName;
    }

    public int getIsFreshRights() {
        return isFreshRights;
    }

    public void setIsFreshRights(int isFreshRights) {
        this.isFreshRights = isFreshRights;
    }

    public int getMessagesNum() {
        return messagesNum;
    }

    public void setMessagesNum(int messagesNum) {
        this.messagesNum = messagesNum;
    }

    public List<MemberBenefitsBean> getFreshRightsList() {
        return freshRightsList;
    }

    public void setFreshRightsList(List<MemberBenefitsBean> freshRightsList) {
        this.freshRightsList = freshRightsList;
    }

    public List<OldMemberBenefitsBean> getRightsList() {
        return rightsList;
    }

    public void setRightsList(List<OldMemberBenefitsBean> rightsList) {
        this.rightsList = rightsList;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public int getStarNum() {
        return starNum;
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }

    public int getPointsNum() {
        return pointsNum;
    }

    public void setPointsNum(int pointsNum) {
        this.pointsNum = pointsNum;
    }

    public int getBadgeNum() {
        return badgeNum;
    }

    public void setBadgeNum(int badgeNum) {
        this.badgeNum = badgeNum;
    }

    /**
     * totalCash is declared below these accessors, which is legal for instance fields; as an int
     * it holds whole numbers only, unlike the String mmUnit.
     */
    public int getTotalCash() {
        return totalCash;
    }

    public void setTotalCash(int totalCash) {
        this.totalCash = totalCash;
    }

    private int totalCash;

    /**
     * The field note gives 1 for yes and 0 for no, but the int is returned unchecked, so any other
     * value passes through as well.
     */
    public int getIsAgent() {
        return isAgent;
    }

    public void setIsAgent(int isAgent) {
        this.isAgent = isAgent;
    }

    public int getIsOld() {
        return isOld;
    }

    public void setIsOld(int isOld) {
        this.isOld = isOld;
    }

    public int getPolicyNum() {
        return policyNum;
    }

    public void setPolicyNum(int policyNum) {
        this.policyNum = policyNum;
    }

    public int getPresentsNum() {
        return presentsNum;
    }

    public void setPresentsNum(int presentsNum) {
        this.presentsNum = presentsNum;
    }

    public int getFriendMsgNum() {
        return friendMsgNum;
    }

    public void setFriendMsgNum(int friendMsgNum) {
        this.friendMsgNum = friendMsgNum;
    }

    public int getClientMsgNum() {
        return clientMsgNum;
    }

    public void setClientMsgNum(int clientMsgNum) {
        this.clientMsgNum = clientMsgNum;
    }

    public int getAgentMsgNum() {
        return agentMsgNum;
    }

    public void setAgentMsgNum(int agentMsgNum) {
        this.agentMsgNum = agentMsgNum;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public int getIntroduceNum() {
        return introduceNum;
    }

    public void setIntroduceNum(int introduceNum) {
        this.introduceNum = introduceNum;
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

    protected LookMyBean(Parcel in) {
    }

    /**
     * Android looks up this public static field by name to rebuild instances; createFromParcel
     * hands the Parcel to the protected constructor, and newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Creator<LookMyBean> CREATOR = new Creator<LookMyBean>() {
        @Override
        public LookMyBean createFromParcel(Parcel in) {
            return new LookMyBean(in);
        }

        @Override
        public LookMyBean[] newArray(int size) {
            return new LookMyBean[size];
        }
    };

    /**
     * Returns the stored BannerBean itself, or null when setBanner was never called.
     */
    public BannerBean getBanner() {
        return banner;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    public List<MemberCarefullyChosenBean> getWelfare() {
        return welfare;
    }

    public void setWelfare(List<MemberCarefullyChosenBean> welfare) {
        this.welfare = welfare;
    }
}
