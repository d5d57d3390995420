/*
 * Serializable holder of public fields for a week's sleep trend, with a per-day list that starts
 * empty.
 */
package com.renvevik.china.YoubangHealth.action.sleep.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class SleepWeekTrendInfoList implements Serializable {
    public int weekStartDate;
    public int weekEndDate;
    public int totalPoints;
    public BigDecimal avgSleepHours;
    public String avgStartHour;
    public String avgStartMinute;
    public int sleepLateTimes;
    public String showDate;

    public static class PreDayOfWkList implements Serializable {
        public String showDate;
        public int dateUnit;
        public int sleepRatio;
        /**
         * Starts at -1 rather than the int default 0 when no value is assigned.
         */
        public int startDtRatio = -1;
    }

    public ArrayList<PreDayOfWkList> preDayOfWkList = new ArrayList<>();
}
