package com.renvevik.china.YoubangHealth.active.exam.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 保荐客户 Sponsored customer
 */

public class ChooseClientBean implements Serializable {

    public DataBean data;

    public static class DataBean implements Serializable {

        public ArrayList<UserListBean> userList = new ArrayList<>();

        /**
         * Starts at 10 rather than 0.
         */
        public int invitationCount = 10; //用户非自动邀请次数超限时 Number of times a user is not automatically invited

        public static class UserListBean implements Serializable {
            /**
             * The numbers in these comments are sample values; all three counters start at 0.
             */
            public int inviteTimes = 0; //邀请次数：3
            public int joinTimes = 0;   //参与人数：4
            public int times = 0;       //累计活动次数：12

            public String fourElement;
            public String assAgentFlag;                 //是否辅销 No assistance sales("0"),Assistance sales ("1")
            public String photoUrl;
            public String custType;
            public String registType;                   //注册来源 AIA user("00"), YouBang user("10"), ZRB user("20"), XY user("30")
            /**
             * 账号等级 Account Level
             * None("0") 普通私域客户 Normal private domain customer
             * Gold("1") 新核心客户 New core customers
             * Crystal("2") 忠实核心客户 Faithful core customers
             * Champion("3") 卓越核心客户 Outstanding core customers
             * Platinum("4") 资深核心客户 Senior core customers
             * Diamond("5") 至尊核心客户
             */
            public String userLevel;                    //账号等级 Account level
            public String userId;
            public String actualLevelId;                //用户经验等级ID User experience level ID
            public String actualLevelName;              //用户真实等级名称 User real level name
            public String registName;
            public String userName;                     //客户姓名 Customer name
            /**
             * Boxed Short, so it can be null when no version is set, unlike the int counters
             * above.
             */
            public Short userLevelVersion;              //客户等级版本 Customer level version
        }
    }
}
