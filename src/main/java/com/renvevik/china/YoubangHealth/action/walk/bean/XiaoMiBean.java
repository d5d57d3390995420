/*
 * Daily activity items, each with a sync time, a date string and int totals for calories, run
 * distance, steps and distance. items starts as an empty list rather than null.
 */
package com.renvevik.china.YoubangHealth.action.walk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XiaoMiBean implements Serializable {

    /**
     * items : [{"lastSyncTime":1532589800000,"date":"20180726","calories":2218,"runDistance":5,"steps":3055,"distance":6700},{"lastSyncTime":1532589800000,"date":"20180725","calories":2610,"runDistance":501289,"steps":3737,"distance":8108},{"lastSyncTime":1532589000000,"date":"20180724","calories":1101,"runDistance":6,"steps":1559,"distance":3709},{"lastSyncTime":1532588040000,"date":"20180723","calories":512,"runDistance":0,"steps":2762,"distance":5020}]
     */

    public List<ItemsBean> items=new ArrayList<>();

    /**
     * lastSyncTime is a long because the sample values are too large for an int. The date is an
     * eight-digit String and is not parsed here.
     */
    public static class ItemsBean implements Serializable {
        /**
         * lastSyncTime : 1532589800000
         * date : 20180726
         * calories : 2218
         * runDistance : 5
         * steps : 3055
         * distance : 6700
         */

        public long lastSyncTime;
        public String date;
        public int calories;
        public int runDistance;
        public int steps;
        public int distance;
    }
}
