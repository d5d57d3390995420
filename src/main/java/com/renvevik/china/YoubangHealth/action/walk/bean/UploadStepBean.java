/*
 * Upload request made of day records. Each StepDate has day totals and a list of time-slot
 * entries, and timeZone and uploadDate apply to the whole request.
 */
package com.renvevik.china.YoubangHealth.action.walk.bean;

import com.renvevik.china.common.base.BaseRequestParam;

import java.io.Serializable;
import java.util.ArrayList;

public class UploadStepBean extends BaseRequestParam implements Serializable {
    public ArrayList<StepDate> list = new ArrayList<>();
   public String timeZone;

    public String uploadDate;

    public static class StepDate {

        public String stepDate;
        public int allStepNum;
        public int allStepDistance;
        public int allStepMinutes;
        /**
         * Either 0 or 1, per the comment below.
         */
        public int isEffective;
        //  "isEffective":0 //有效性,0: 无效(不给积分),1:有效
        public ArrayList<steplist> stepList = new ArrayList<>();

        /**
         * The slot's stepNum and stepMinutes are Strings, while the day totals above are ints.
         */
        public static class steplist {
            /**
             * stepDate : 08:00
             * stepNum : 240
             * stepMinutes : 18
             */

            public String stepDate;
            public int stepDistance;
            public String stepNum;
            public String stepMinutes;
        }
    }
}
