package com.renvevik.china.YoubangHealth.active.exam.bean;

import java.util.ArrayList;

/**
 * 代理人发布历史列表
 * Agent Publish history list
 */

public class AgentPublishHistoryBean {

    /**
     * Response wrapper; data stays null until assigned, so readers check it before use.
     */
    public DataBean data;

    public static class DataBean {


        /**
         * Starts as an empty list, so a freshly built DataBean can be iterated without a null
         * check.
         */
        public ArrayList<PublishHisotryBean> publishHisotry = new ArrayList<>();

        public static class PublishHisotryBean {
            public String id;
            /**
             * Month and year are strings, so a leading zero such as "04" is kept.
             */
            public String month;                                 //月（如：04) Month (such as: 04)
            public String pushDate;                           //发布日期 Release Date
            /**
             * joinCount is an int but actualInvitationCount is a String, so parse the latter
             * before comparing the two.
             */
            public int joinCount;                                  //参与人数 Participating number
            public String actualInvitationCount;              //实际邀请参加人数 Number of people who actually invited
            public String year;                         //年（如：2018) Year (such as: 2018)

            /**
             * Both customer lists start empty rather than null.
             */
            public ArrayList<JoinListBean> joinList = new ArrayList<>();        //参与客户列表 List of participating customers

            public ArrayList<UnJoinListBean> unJoinList = new ArrayList<>();    //未参与客户列表 List of non participating customers

            public static class JoinListBean {
                /**
                 * 答对完成Correct answer completed :01待答题 To be answered :02答错（未完成一次机会）Wrong answers (did not complete the first chance) :03答对完成Correct answer :09错误完成（两次机会）Error completed (twice) :04待补答题 Answer to be supplemented
                 **/
                public String finishStatus;
                /**
                 * 账号等级 Account Level
                 * None("0") 普通私域客户 Normal private domain customer
                 * Gold("1") 新核心客户 New core customers
                 * Crystal("2") 忠实核心客户 Faithful core customers
                 * Champion("3") 卓越核心客户 Outstanding core customers
                 * Platinum("4") 资深核心客户 Senior core customers
                 * Diamond("5") 至尊核心客户
                 **/
                public String userLevel;
                /**
                 * Defaults to "" so the name can be shown without a null check.
                 */
                public String userName = "";                //名字Name
                public String userPhoto;

            }

            /**
             * Same fields and codes as JoinListBean; change both classes together.
             */
            public static class UnJoinListBean {
                /**
                 * 答对完成Correct answer completed :01待答题 To be answered :02答错（未完成一次机会）Wrong answers (did not complete the first chance) :03答对完成Correct answer :09错误完成（两次机会）Error completed (twice) :04待补答题 Answer to be supplemented
                 **/
                public String finishStatus;
                /**
                 * 账号等级 Account Level
                 * None("0") 普通私域客户 Normal private domain customer
                 * Gold("1") 新核心客户 New core customers
                 * Crystal("2") 忠实核心客户 Faithful core customers
                 * Champion("3") 卓越核心客户 Outstanding core customers
                 * Platinum("4") 资深核心客户 Senior core customers
                 * Diamond("5") 至尊核心客户
                 **/
                public String userLevel;
                public String userName = "";                //名字 Name
                public String userPhoto;

            }
        }
    }
}
