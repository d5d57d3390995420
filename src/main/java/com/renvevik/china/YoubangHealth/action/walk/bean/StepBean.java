/*
 * One day's step record: day totals plus a list of per-time-slot counts in sp. The defaults make
 * an unfilled record read as zero steps rather than null.
 */
package com.renvevik.china.YoubangHealth.action.walk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StepBean implements Serializable {

    public String frq;
    public String fstep;
    public String ftime;
    /**
     * Defaults to "0" instead of a date, so code testing for a missing date has to compare with
     * "0" as well as null.
     */
    public String fstepDate ="0";  //"fstepDate":"2017-11-09"
    public int fallStepNum = 0;
    public int fallStepMinutes = 0;//"fallStepMinutes":"357"
    public Double fallStepDistance=0.0;
    public Double fallStepCor=0.0;

    public List<Stepnum> sp = new ArrayList<>();

    public static class Stepnum {
        /**
         * date : 08:00
         * stepnum : 240
         */

        public String date;
        public int stepnum;
    }
}
