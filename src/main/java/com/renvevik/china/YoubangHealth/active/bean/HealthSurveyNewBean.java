/*
 * Serializable survey result with the answer, push and retry flags, text and title at top level,
 * and a MeDesBean describing the related event.
 */
package com.renvevik.china.YoubangHealth.active.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HealthSurveyNewBean implements Serializable {
    public String answerResult;

    public MeDesBean meDes;

    public boolean isPush=false;

    public boolean challengeAgain=false;
    /**
     * textContext and title start as empty strings rather than null, and stay that way until
     * something overwrites them.
     */
    public String textContext="";
    public String title="";

    /**
     * Almost every field is a String, counts such as distributeCount and invitationCount included,
     * so any numeric use needs parsing.
     */
    public static class MeDesBean implements Serializable {
        public String bgColor;
        public String bgImg;
        public String bgImgBander;
        public String bgImgDetails;
        public String createTime;
        public String description="";
        public String id;
        public String name="";
        public String presentId;

        public String startDate;
        public String endDate;
        public String pushDate;
        public String creator;
        public String createUser;
        public String distributeCount;
        public String distributeType;
        public String invitationCount;
        public String agentCount;
        public String bgImgBase64;
        public String bgImgBanderBase64;
        public String bgImgDetailsBase64;
        public String tagId;
        public String hasFullCount;
        public String aiaMETaskDesList;
        public String updateUser;
        public String updateTime;
        public String sharedName;
        public String sharedDescription;
        /**
         * With a wildcard element type, elements read back as Object and nothing but null can be
         * added.
         */
        public ArrayList<?> desList=new ArrayList<>();
    }
}
