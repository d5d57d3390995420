/*
 * Serializable holder with a total, a code string and a list of per-day entries carrying duration,
 * points, start and end strings and two unit fields; the list starts empty.
 */
package com.renvevik.china.YoubangHealth.action.sleep.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Sleep_SevenBean implements Serializable{

    public int allPoints;
    public String code;
    public static class  SevenDaysCircleList implements Serializable{
        public int sleepHours;
        public int sleepMinutes;
        public int points;
        public String startDt;
        public String endDt;
        public int dayUnit;
        public int dateUnit;
    }

    public ArrayList<SevenDaysCircleList> sevenDaysCircleList = new ArrayList<>();
}
