/*
 * Level record with private fields and accessors. It has the same six fields and the same
 * getShowContent logic as MemberUpgrade.UserLevel, so a change to the messages or the level
 * mapping has to be made in both classes.
 */
package com.renvevik.china.YoubangHealth.action.walk.bean;

import org.apache.commons.lang.StringUtils;

public class UserLevelUserList {
    /**
     * id : 1
     * oldLevelId : 1--新会员
     * levelId : 2--普通会员
     * userId : 1--用户ID
     * levelType : 00--会员等级(00)
     * levelUpd : 1--会员等级状态(1:未获得,2:已获得,3:已过期)
     */

    private String id;
    private String oldLevelId;
    private String levelId;
    private String userId;
    private String levelType;
    private String levelUpd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOldLevelId() {
        return oldLevelId;
    }

    public void setOldLevelId(String oldLevelId) {
        this.oldLevelId = oldLevelId;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getLevelUpd() {
        return levelUpd;
    }

    public void setLevelUpd(String levelUpd) {
        this.levelUpd = levelUpd;
    }

    public String getLevelType() {
        return levelType;
    }

    public void setLevelType(String levelType) {
        this.levelType = levelType;
    }

    /**
     * Returns null unless levelUpd is "2" and oldLevelId is not blank. oldLevelId "0" gives the
     * first message, "1" the second, and "2" or "3" the third. "4" and any other value fall
     * through to null. For example, levelUpd "2" with oldLevelId "1" returns the second message,
     * and levelUpd "3" returns null whatever oldLevelId is.
     */
    public String getShowContent() {
        String content = null;
        // The blank check must come before the switch, because a switch on a null String throws
        // NullPointerException.
        if ("2".equals(levelUpd) && StringUtils.isNotBlank(oldLevelId)) {
            int position = -1;
            switch (oldLevelId) {
                case "0":
                    position = 0;
                    break;
                case "1":
                    position = 1;
                    break;
                case "2":
                    position = 2;
                    break;
                case "3":
                    position = 3;
                    break;
                case "4":
                    position = 4;
                    break;
            }
            if (position == 0) {
                content = "您已成功解锁新的会员权益，快去查看您的专属会员权益吧！";
            } else if (position == 1) {
                content = "您已成功解锁【现金奖励】权益，快去查看您的专属会员权益吧！";
            } else if (position == 2 || position == 3) {
                content = "从现在起，您的积分可以兑换更多现金奖励喔，赶快去看一看！";
            }
        }
        return content;
    }
}
