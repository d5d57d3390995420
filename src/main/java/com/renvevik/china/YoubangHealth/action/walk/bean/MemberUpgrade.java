/*
 * Holds a list of membership level records, and each record can work out an upgrade message from
 * its own fields.
 */
package com.renvevik.china.YoubangHealth.action.walk.bean;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class MemberUpgrade {

    /**
     * Starts as an empty list, so iterating it is safe even when no records were supplied.
     */
    public ArrayList<UserLevel> userLevelUserList = new ArrayList<>();

    public static class UserLevel {
        /**
         * id : 1
         * oldLevelId : 1--新会员
         * levelId : 2--普通会员
         * userId : 1--用户ID
         * levelType : 00--会员等级(00)
         * levelUpd : 1--会员等级状态(1:未获得,2:已获得,3:已过期)
         */

        public String id;
        public String oldLevelId;
        public String levelId;
        public String userId;
        public String levelType;
        public String levelUpd;

        /**
         * Returns a message only when levelUpd is "2" and oldLevelId is not blank; otherwise it
         * returns null. The isNotBlank test runs first because a switch on a null String throws
         * NullPointerException. oldLevelId "0" gives the first message, "1" the second, and "2" or
         * "3" the third. "4" sets position 4, but no branch handles it, so it returns null, as any
         * other value does. For example, levelUpd "2" with oldLevelId "3" returns the third
         * message, while levelUpd "1" with oldLevelId "3" returns null.
         */
        public String getShowContent() {
            String content = null;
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
}
