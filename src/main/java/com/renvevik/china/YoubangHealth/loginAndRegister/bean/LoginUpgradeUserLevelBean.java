/*
 * Holds a user's level data after login. This covers the fresh level id and name, int flags for
 * popup, level-up, policy refresh and VIP rights, a uStar count, a popType, a birthday flag, a
 * RightsPackageTotalBean named character and a list of rights items. Each FreshRightsInfoBean item
 * can nest a RightActionDtoBean that describes up to two buttons. Values go in through setters and
 * come out through getters. getFreshRightsInfo is the only getter with logic: it builds a
 * three-item placeholder list when none was set, so it never returns null.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

import com.renvevik.china.YoubangHealth.my.mine.bean.RightsPackageTotalBean;

import java.util.ArrayList;
import java.util.List;

public class LoginUpgradeUserLevelBean {

    /**
     * userId : 查询的用户id
     isFreshPolicy : 1-是；2-否
     freshPolicyStarNum : 更新保单获得星级
     isVipRights : 1-是；2-否
     freshRightsInfo : 当前等级更新权益内容
     */

    private String userId;
    /**
     * The level id and name arrive as separate strings; neither is derived from the other here.
     */
    private String freshLevelId;
    private String freshLevelName;
    /**
     * Int flags start at 0 when never set, which is neither value of the 1/2 yes-no encoding
     * described above. A check against 1 therefore reads an unset flag as not yes, while a check
     * against 2 does not read it as no.
     */
    private int isFreshLevelPopup;
    private int isUpLevel;
    private int isFreshPolicy;
    /**
     * freshPolicyStarNum and uStar are separate ints; nothing here adds one into the other.
     */
    private int freshPolicyStarNum;
    private int isVipRights;
    private int uStar;
    private int popType;


    /**
     * Null until setCharacter is called; unlike getFreshRightsInfo, getCharacter creates no
     * default.
     */
    private RightsPackageTotalBean character;

    /**
     * 生日标识
     */
    private boolean birthdayFlag;

    public RightsPackageTotalBean getCharacter() {
        return character;
    }

    public void setCharacter(RightsPackageTotalBean character) {
        this.character = character;
    }

    public int getPopType() {
        return popType;
    }

    /**
     * Returns false when the flag was never set.
     */
    public boolean isBirthdayFlag() {
        return birthdayFlag;
    }

    public void setBirthdayFlag(boolean birthdayFlag) {
        this.birthdayFlag = birthdayFlag;
    }

    /**
     * getuStar and setuStar keep the lowercase u from the field name uStar.
     */
    public int getuStar() {
        return uStar;
    }

    public void setuStar(int uStar) {
        this.uStar = uStar;
    }

    public void setPopType(int popType) {
        this.popType = popType;
    }

    /**
     * Null by default. getFreshRightsInfo replaces a null with placeholders on first read, while
     * setFreshRightsInfo can store null again.
     */
    private List<FreshRightsInfoBean> freshRightsInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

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

    public int getIsFreshLevelPopup() {
        return isFreshLevelPopup;
    }

    public void setIsFreshLevelPopup(int isFreshLevelPopup) {
        this.isFreshLevelPopup = isFreshLevelPopup;
    }

    public int getIsUpLevel() {
        return isUpLevel;
    }

    public void setIsUpLevel(int isUpLevel) {
        this.isUpLevel = isUpLevel;
    }

    public int getIsFreshPolicy() {
        return isFreshPolicy;
    }

    public void setIsFreshPolicy(int isFreshPolicy) {
        this.isFreshPolicy = isFreshPolicy;
    }

    public int getFreshPolicyStarNum() {
        return freshPolicyStarNum;
    }

    public void setFreshPolicyStarNum(int freshPolicyStarNum) {
        this.freshPolicyStarNum = freshPolicyStarNum;
    }

    public int getIsVipRights() {
        return isVipRights;
    }

    public void setIsVipRights(int isVipRights) {
        this.isVipRights = isVipRights;
    }

    /**
     * Fills a null list with three blank items and keeps the new list in the field, so later calls
     * return that same list. For example, a bean with no rights set returns three items whose
     * strings are null and whose ints are 0. An empty list that was set explicitly comes back with
     * size 0, because only null triggers the fill.
     */
    public List<FreshRightsInfoBean> getFreshRightsInfo() {
        if(freshRightsInfo == null){
            freshRightsInfo = new ArrayList<>();
            // The placeholder count of 3 is fixed here. Each placeholder is a separate instance,
            // so editing one leaves the others unchanged.
            for(int i=0;i<3;i++){
                FreshRightsInfoBean rightsInfoBean = new FreshRightsInfoBean();
                freshRightsInfo.add(rightsInfoBean);
            }
        }
        // Returns the field itself, so a caller that adds or removes items changes the bean.
        return freshRightsInfo;
    }

    public void setFreshRightsInfo(List<FreshRightsInfoBean> freshRightsInfo) {
        this.freshRightsInfo = freshRightsInfo;
    }

    /**
     * One rights item: string ids, a name, a description and an icon path; int values for level,
     * type, lit, lock, status, sort and selection; and an optional button object. When unset, the
     * ints are 0, which the comment below reads as not lit, not locked and not in effect.
     */
    public static class FreshRightsInfoBean {
        /**
         * id : 权益项标识
         * allocationId : 关联超级权益标识（若该标识存在，则allocationId表示关联主权益ID，若该标识不存在，则取详细权益ID）
         * detailId : 详细权益项关联标识ID
         * name : 权益名称
         * desc : 描述
         * icon : 图片路径
         * level : 权益标识等级
         * interestType : 权益类型 1:主权益
         * isLight : 是否激活（1是 0 否）
         * isLock : 是否上锁（1是0否）
         * status : 权益是否生效（1生效中，0未生效 0：未激活，1：激活 2：过期）
         * rightActionDto : 详细权益项按钮对象（若该标识存在，按钮信息来源于该标识，若该不标识存在来源于主权益）
         * sort : 排序
         * selectStatus : 选中状态
         */

        private String id;
        /**
         * The comment above gives a rule for whether allocationId holds a main rights id or a
         * detail id; this class only stores the string and does not apply that rule.
         */
        private String allocationId;
        private String detailId;
        private String name;
        private String desc;
        private String icon;
        private int level;
        private int interestType;
        private int isLight;
        private int isLock;
        /**
         * The comment above gives two encodings for status: 0/1 for in effect, and 0/1/2 for
         * activation. The field is a plain int and accepts any value.
         */
        private int status;
        /**
         * Null when not set, so callers check it before reading button details.
         */
        private RightActionDtoBean rightActionDto;
        private int sort;
        private int selectStatus;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAllocationId() {
            return allocationId;
        }

        public void setAllocationId(String allocationId) {
            this.allocationId = allocationId;
        }

        public String getDetailId() {
            return detailId;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public RightActionDtoBean getRightActionDto() {
            return rightActionDto;
        }

        public void setRightActionDto(RightActionDtoBean rightActionDto) {
            this.rightActionDto = rightActionDto;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getSelectStatus() {
            return selectStatus;
        }

        public void setSelectStatus(int selectStatus) {
            this.selectStatus = selectStatus;
        }

        /**
         * Button settings for one rights item: a presentation type, two button names, and a
         * landing-page int and internal url for each button. presentationSrc, presentationText and
         * twoInternalUrl are typed Object, so whatever is stored comes back uncast and callers
         * must check its type before use.
         */
        public static class RightActionDtoBean {
            /**
             * presentationType : 展示类型
             * buttonOneName : 正常按钮名称
             * oneInternalUrl : 直通跳转链接
             * buttonOneLandingPage:按钮跳转页面 1 app内部跳转 2 web跳转 3 支付宝
             * buttonTwoLandingPage:按钮跳转页面 1 app内部跳转 2 web跳转 3 支付宝
             */

            private int presentationType;
            private Object presentationSrc;
            private Object presentationText;
            /**
             * Button one's url is a String, but button two's url is an Object, so code that reads
             * both must treat them differently.
             */
            private String buttonOneName;
            private String oneInternalUrl;
            /**
             * Landing-page ints are 0 when unset, which is none of the 1, 2 and 3 targets listed
             * above.
             */
            private int buttonOneLandingPage;
            private String buttonTwoName;
            private Object twoInternalUrl;
            private int buttonTwoLandingPage;
            public int getPresentationType() {
                return presentationType;
            }

            public void setPresentationType(int presentationType) {
                this.presentationType = presentationType;
            }

            public Object getPresentationSrc() {
                return presentationSrc;
            }

            public void setPresentationSrc(Object presentationSrc) {
                this.presentationSrc = presentationSrc;
            }

            public Object getPresentationText() {
                return presentationText;
            }

            public void setPresentationText(Object presentationText) {
                this.presentationText = presentationText;
            }

            public String getButtonOneName() {
                return buttonOneName;
            }

            public void setButtonOneName(String buttonOneName) {
                this.buttonOneName = buttonOneName;
            }

            public String getOneInternalUrl() {
                return oneInternalUrl;
            }

            public void setOneInternalUrl(String oneInternalUrl) {
                this.oneInternalUrl = oneInternalUrl;
            }

            public int getButtonOneLandingPage() {
                return buttonOneLandingPage;
            }

            public void setButtonOneLandingPage(int buttonOneLandingPage) {
                this.buttonOneLandingPage = buttonOneLandingPage;
            }

            public String getButtonTwoName() {
                return buttonTwoName;
            }

            public void setButtonTwoName(String buttonTwoName) {
                this.buttonTwoName = buttonTwoName;
            }

            /**
             * Cast the result only after checking its runtime type; a wrong cast throws
             * ClassCastException.
             */
            public Object getTwoInternalUrl() {
                return twoInternalUrl;
            }

            public void setTwoInternalUrl(Object twoInternalUrl) {
                this.twoInternalUrl = twoInternalUrl;
            }

            public int getButtonTwoLandingPage() {
                return buttonTwoLandingPage;
            }

            public void setButtonTwoLandingPage(int buttonTwoLandingPage) {
                this.buttonTwoLandingPage = buttonTwoLandingPage;
            }
        }
    }
}
