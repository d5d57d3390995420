/*
 * Serializable survey response that nests its answer, flags, text, title and a smaller MeDesBean
 * under data.
 */
package com.renvevik.china.YoubangHealth.active.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HealthySurveyBean implements Serializable {
    public DataBean data;
    /**
     * Has the same top-level fields as HealthSurveyNewBean, one level deeper; description, name,
     * textContext and title default to empty strings.
     */
    public static class DataBean implements Serializable {

        public String answerResult;
        public boolean isPush=false;
        public boolean challengeAgain=false;
        public String textContext="";
        public String title="";
        public MeDesBean meDes;

        public static class MeDesBean implements Serializable {

            public String bgColor;
            public String bgImg;
            public String bgImgBander;
            public String bgImgDetails;
            public String createTime;
            public String description="";
            public String endDate;
            public String id;
            public String name="";
            public String presentId;
            public String pushDate;
            public String startDate;
            /**
             * As in HealthSurveyNewBean, the wildcard type lets callers read elements only as
             * Object.
             */
            public ArrayList<?> desList=new ArrayList<>();
        }
    }

}
