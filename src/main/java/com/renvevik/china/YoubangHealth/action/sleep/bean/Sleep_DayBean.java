/*
 * Serializable holder pairing a total, a code string and two lists, both created empty rather than
 * null.
 */
package com.renvevik.china.YoubangHealth.action.sleep.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Sleep_DayBean implements Serializable{

    public int allPoints;
    public String code;
    public ArrayList<SingleDayAnalysisList> singleDayAnalysisList = new ArrayList<>();
    public ArrayList<SleepWeekTrendInfoList> sleepWeekTrendInfoList = new ArrayList<>();
}
