/*
 * Gson-shaped holder for a calendar reply: a list of month entries, each pairing a month label
 * with the list of day strings recorded for that month.
 */
package com.renvevik.china.YoubangHealth.active.moveprotect.bean;

import java.util.List;

public class CalenderBean {
    private List<CalenderBeanList> List;

    public List<CalenderBeanList> getList() {
        return List;
    }

    public void setList(List<CalenderBeanList> list) {
        List = list;
    }

    /**
     * CalendarActivity reads only the first entry, and uses each of its day strings as a key in
     * its sign map.
     */
    public class CalenderBeanList {

        String monthUnit;
        List<String> days;

        public String getMonthUnit() {
            return monthUnit;
        }

        public void setMonthUnit(String monthUnit) {
            this.monthUnit = monthUnit;
        }

        public List<String> getDays() {
            return days;
        }

        public void setDays(List<String> days) {
            this.days = days;
        }
    }

}
