/*
 * A serializable data holder for one present record (a coupon, points, a love card or a drawn
 * reward), plus an optional nested reward-detail object that belongs to the same instance. Almost
 * every accessor reads or writes its field unchanged. A few getters normalise the value instead.
 * getLinkSource substitutes "2" for a blank value without storing it. getMoney, getGetDate,
 * getExpired, getEndDate and getStartDate rewrite the field itself, so the value a later getter or
 * serializer sees can differ from what the setter stored.
 */
package com.renvevik.china.YoubangHealth.my.present.bean;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class MyPresentBean implements Serializable{

    /**
     * Public and also reachable through its getter and setter; it stays null until one of them
     * assigns it, so readers must check it before use.
     */
    public AiaRewardDetailEntity aiaRewardDetailEntity;

    /**
     * A non-static inner class, so an instance can only be made through an existing outer bean
     * (outer.new AiaRewardDetailEntity()), and serializing it also serializes that enclosing
     * MyPresentBean.
     */
    public class AiaRewardDetailEntity implements Serializable {
        /**
         * Every field here, including the numeric-looking points, winningRatio and bestReward, is
         * a String that this class never parses, so number checks are up to the caller.
         */
        private String id;
        private String rewardId;
        private String presentsId;
        private String points; //爱分
        private String winningRatio;//抽奖中奖率
        private String bestReward;//最大礼品数（用于中奖率、礼品区间判断分母）
        private String createUser;
        private String createTime;
        private String updateUser;
        private String updateTime;
        private String presentAndpointName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRewardId() {
            return rewardId;
        }

        public void setRewardId(String rewardId) {
            this.rewardId = rewardId;
        }

        public String getPresentsId() {
            return presentsId;
        }

        public void setPresentsId(String presentsId) {
            this.presentsId = presentsId;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getWinningRatio() {
            return winningRatio;
        }

        public void setWinningRatio(String winningRatio) {
            this.winningRatio = winningRatio;
        }

        public String getBestReward() {
            return bestReward;
        }

        public void setBestReward(String bestReward) {
            this.bestReward = bestReward;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getPresentAndpointName() {
            return presentAndpointName;
        }

        public void setPresentAndpointName(String presentAndpointName) {
            this.presentAndpointName = presentAndpointName;
        }


    }
    private String cardUseLink;//引导链接
    /**
     * The int flags below read 0 when never set, which by their own comments means no jump, no
     * authorization, not expired, drawing not allowed and no burst badge; rewardType and type also
     * read 0, which matches none of their listed codes.
     */
    private int isJump;//是否需要跳转 0；不用 1：更新资料 2：实名认证
    private int isAuthorize;//是否需要跳转授权 0；不用 1：需要
    private String linkSource;//引导来源 2：9块9引导 3：1～3入口
    private String cardUseRule;//使用规则
    private int isDued;//是否过期 0：未过期 1：过期
    private String resourceType;//卡券类型
    private String presentType;//卡券类型 1爱分 2爱元
    private String presentOutlineId;//大类id
    private int isDrawnReward;//是否领取奖励  0：不允许 1：允许
    private int isBurst;//是否显示爆 0：不显示 1：显示
    private String money; //此字段在爱心卡中代表：（可换满减红包额度）
    private String id;//优惠券id
    private String expiryDate; //爱分 – 有效期（如果是爱心卡，则为保险卡类型）
    private String getDate; //爱分 – 获得时间
    private String enabled; //损益点 – 是否启用 默认 false（代表：是否是损益 N：否 Y:是）
    private String name;//优惠券名称（或者爱心卡的爱心礼包名）
    private String logo; //此字段在爱心卡中代表：（异次元图片）
    private String idCard; // 此字段在爱心卡中代表：（保险服务券码）
    private String idCardImg;
    private String sourceName;//爱心卡-发放机构
    private String presentPwd; //账号
    private String expired; //爱心卡 - 是否失效 N：否 Y:是 -> 无效时不允许使用
    private String sourceId;  // 9块9兑换时使用的productId
    private String flag; // 用来区分10元抵用券上方的背景.和兑换商品详情的优惠券切割线的
    /**
     * These are plain ints; a missing or unparsed value shows up as 0, not as null.
     */
    private int rewardType;//奖品类型（1：优惠券 2：爱元 3：爱心卡 4：爱分）
    private int type;//礼物类型（1：爱元 2：爱分）
    private int rewardContent;//奖品内容（礼品id或爱元爱分数量）
    private String points;//爱分
    private String looked;
    private String used;
    private String pressentsId;
    private String endDate;
    private String startDate;
    private String createDate;


    public String getCardUseLink() {
        return cardUseLink;
    }

    public void setCardUseLink(String cardUseLink) {
        this.cardUseLink = cardUseLink;
    }

    public int getIsJump() {
        return isJump;
    }

    public void setIsJump(int isJump) {
        this.isJump = isJump;
    }

    public int getIsAuthorize() {
        return isAuthorize;
    }

    public void setIsAuthorize(int isAuthorize) {
        this.isAuthorize = isAuthorize;
    }

    public String getLinkSource() {
        // Blank here covers null, "" and whitespace-only text, and all of them yield "2". The
        // field itself is left untouched, so the setter's value survives serialization.
        return StringUtils.isBlank(linkSource) ? "2" : linkSource;
    }

    public void setLinkSource(String linkSource) {
        this.linkSource = linkSource;
    }

    public String getCardUseRule() {
        return cardUseRule;
    }

    public void setCardUseRule(String cardUseRule) {
        this.cardUseRule = cardUseRule;
    }

    public String getPresentType() {
        return presentType;
    }

    public void setPresentType(String presentType) {
        this.presentType = presentType;
    }

    public String getPresentOutlineId() {
        return presentOutlineId;
    }

    public void setPresentOutlineId(String presentOutlineId) {
        this.presentOutlineId = presentOutlineId;
    }

    public int getIsDued() {
        return isDued;
    }

    public void setIsDued(int isDued) {
        this.isDued = isDued;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public int getIsBurst() {
        return isBurst;
    }

    public void setIsBurst(int isBurst) {
        this.isBurst = isBurst;
    }

    public int getIsDrawnReward() {
        return isDrawnReward;
    }

    public void setIsDrawnReward(int isDrawnReward) {
        this.isDrawnReward = isDrawnReward;
    }

    public String getMoney() {
        // Blank money (null, "" or spaces) is returned as it was stored, so callers can still
        // receive null here.
        if (StringUtils.isNotBlank(money)){
            if (money.contains(".")){
                // Keeps only the text before the first '.', with no rounding. For example, "10.50"
                // becomes "10", "0.9" becomes "0" and ".5" becomes "". The result is written back
                // into the field, so repeat calls give the same answer and only setMoney can
                // restore the decimals.
                money = money.substring(0,money.indexOf("."));
            }
        }
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getGetDate() {
        // A null or whitespace-only date is replaced by "" and stored, so after the first call
        // this getter never returns null. Serializing before any call still carries the original
        // value.
        if(StringUtils.isBlank(getDate)){
            getDate ="";
        }
        return getDate;
    }

    public void setGetDate(String getDate) {
        this.getDate = getDate;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCardImg() {
        return idCardImg;
    }

    public void setIdCardImg(String idCardImg) {
        this.idCardImg = idCardImg;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getPresentPwd() {
        return presentPwd;
    }

    public void setPresentPwd(String presentPwd) {
        this.presentPwd = presentPwd;
    }

    public String getExpired() {
        // Same blank-to-"" rewrite as the date getters. Per the field's Y/N convention, callers
        // comparing against "Y" or "N" see "" as neither.
        if (StringUtils.isBlank(expired)){
            expired = "";
        }
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRewardContent() {
        return rewardContent;
    }

    public void setRewardContent(int rewardContent) {
        this.rewardContent = rewardContent;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getLooked() {
        return looked;
    }

    public void setLooked(String looked) {
        this.looked = looked;
    }

    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public String getPressentsId() {
        return pressentsId;
    }

    public void setPressentsId(String pressentsId) {
        this.pressentsId = pressentsId;
    }

    public String getEndDate() {
        // Normalises the stored value: null or whitespace becomes "" and is kept, so formatting
        // code can concatenate it without a null check.
        if(StringUtils.isBlank(endDate)){
            endDate ="";
        }
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDate() {
        // Same rule as getEndDate: the blank value is replaced in the field itself, not just in
        // the returned value.
        if(StringUtils.isBlank(startDate)){
            startDate ="";
        }
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Returns the shared nested object as it is; changes made through the returned reference alter
     * this bean.
     */
    public AiaRewardDetailEntity getAiaRewardDetailEntity() {
        return aiaRewardDetailEntity;
    }

    public void setAiaRewardDetailEntity(AiaRewardDetailEntity aiaRewardDetailEntity) {
        this.aiaRewardDetailEntity = aiaRewardDetailEntity;
    }

}
