/*
 * Serializable holder of public fields for a day's sleep analysis; sleepStatusList starts empty
 * rather than null, so callers can iterate it before it is filled.
 */
package com.renvevik.china.YoubangHealth.action.sleep.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SingleDayAnalysisList implements Serializable{

    public int dateUnit;
    public int points;
    public int sleepHours;
    public int sleepMinutes;
    public String showDate;

    public static class SleepStatusList implements Serializable {
        public String status;
        public int ratio;
    }

    public ArrayList<SleepStatusList> sleepStatusList = new ArrayList<>();
}
