/*
 * Describes the rules, participant answer statuses and reward description of one task as a
 * Serializable object graph with no logic. Most fields start non-null as empty strings, false or
 * an empty list, while meDes, distributeType and the nested ids start null.
 */
package com.renvevik.china.YoubangHealth.active.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RuleBean implements Serializable {
    public boolean isPush = false;
    public String titleDes = "";
    public ArrayList<UserAnswerStatusBean> userAnswerStatus = new ArrayList<>();
    public String meTaskId = "";
    public boolean isDistribute;
    public String distributeType;
    public String queDivision = "";

    public MeDesBean meDes;

    /**
     * Reward description block; presentMoney starts at "10" rather than empty, so an object that
     * is never assigned a value carries that amount.
     */
    public static class MeDesBean implements Serializable {
        public String description = "";
        public String name = "";
        public String presentMoney = "10";
        public String id;
        public String presentId;
        public String presentName;
        public String pushDate;
        public String createTime;
        public String startDate;
        public String endDate;
        public String bgColor;
        public String bgImgBander;
        public String bgImg;
        public String bgImgDetails;
        public ArrayList<DesListBean> desList = new ArrayList<>();
        /**
         * Titled group of description lines; des starts as an empty list, not null.
         */
        public static class DesListBean implements Serializable {
            public String title;
            public ArrayList<String> des = new ArrayList<>();
        }
    }

    public static class UserAnswerStatusBean implements Serializable {
        public String userName;
        public String userPhoto;
        public String userLevel;
        public String answerWrong;
        public String finishStatus;


    }
}
