/*
 * Plain data holders for a step report. A top-level Data object carries a column chart and a line
 * chart plus a few user values. The column chart holds weekly totals and daily entries side by
 * side. The line chart holds weekly and monthly summaries, and each summary has its own list of
 * day entries. Every class here exposes public fields and has no methods, so readers and writers
 * use the fields directly. Each list starts as an empty ArrayList, so it is only null if something
 * assigns null to it.
 */
package com.renvevik.china.YoubangHealth.action.walk.bean;

import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class DownStenBean implements Serializable {

    public DownStenBean.Data data;



    /**
     * Single payload object. weight defaults to "0" while height and every other reference field
     * start as null, so code that reads height needs a null check that weight does not.
     */
    public static class Data {

        public CColumnChart columnChart;
        public String message;
        public int allPoints;
        public String code;
        public String height;
        public LineChart lineChart;
        public ArrayList<PopupWindowBean> sceneList;
        public String weight="0";
    }

    /**
     * Weekly totals and daily entries as two separate lists. Nothing here links a day entry to the
     * week that contains it.
     */
    public static class CColumnChart {
        public ArrayList<CWeekInfoList> weekInfoList = new ArrayList<>();
            public ArrayList<CDayInfoList> dayInfoList = new ArrayList<>();

    }
    public static class CWeekInfoList {
        public int weekStartDate;
        public int weekStepCalorie;
        public BigDecimal weekStepDistance;
        public int weekStepMinutes;
        public int weekStepNum;
        public int weekEndDate;

    }
    /**
     * Has the same five fields as WDayInfoList and DayInfoList, but all three are distinct types,
     * so moving an entry from one list to another means copying its fields.
     */
    public static class CDayInfoList {
        public int stepDate;
        public int stepCalorie;
        public BigDecimal stepDistance;
        public int stepMinutes;
        public int stepNum;

    }


    /**
     * Weekly and monthly summaries, each holding its own per-day list of entries.
     */
    public static class LineChart {
           public ArrayList<WeekInfoList> weekInfoList = new ArrayList<>();

        public ArrayList<MonthInfoList> monthInfoList = new ArrayList<>();

    }
    /**
     * Distances are BigDecimal and every other figure is int, including the dates, which are
     * stored as whole numbers and not as strings.
     */
    public static class WeekInfoList {
        public int dayMaxSteps;
        public int dayMaxMinutes;
        public BigDecimal dayMaxDistance;
        public int weekStepCalorie;
        public int pointDays;
        public int dayMaxCalorie;
        public int dayAvgSteps;
        public BigDecimal weekStepDistance;
        public BigDecimal dayAvgDistance;
        public int weekStartDate;
        public int weekEndDate;
        public int weekStepNum;
        public int dayAvgMinutes;
        public int weekStepMinutes;
        public int dayAvgCalorie;
        public ArrayList<WDayInfoList> dayInfoList = new ArrayList<>();

    }
    public static class WDayInfoList {

        public int stepDate;
        public int stepCalorie;
        public BigDecimal stepDistance;
        public int stepMinutes;
        public int stepNum;
    }



    public static class MonthInfoList  {

        public int dayMaxSteps;
        public int dayMaxMinutes;
        public BigDecimal dayMaxDistance;
        public int pointDays;
        public int dayMaxCalorie;
        public int dayAvgSteps;
        public BigDecimal dayAvgDistance;
        public int monthStepCalorie;
        public BigDecimal monthStepDistance;
        public int monthStepMinutes;
        public int monthStepNum;
        public int dayAvgMinutes;
        public int dayAvgCalorie;
        public int monthUnit;
        public int monthDays;
        public ArrayList<DayInfoList> dayInfoList = new ArrayList<>();

    }

    public static class DayInfoList {
        public int stepDate;
        public int stepCalorie;
        public BigDecimal stepDistance;
        public int stepMinutes;
        public int stepNum;
    }
}
