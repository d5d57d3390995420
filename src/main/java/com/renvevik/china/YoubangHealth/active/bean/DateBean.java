/*
 * Plain holder for a broken-down date and time, kept as separate numeric and text fields, with a
 * toString for logging.
 */
package com.renvevik.china.YoubangHealth.active.bean;

public class DateBean {
    public int year;
    public String month;
    public int monthValue;
    public int dayOfMonth;
    public int hour;
    public int minute;
    public int second;
    public int nano;
    public String dayOfWeek;
    public int dayOfYear;
    public Chronology chronology;

    /**
     * This inner class is non-static and has no toString of its own, so the toString below prints
     * it as default Object text or as null.
     */
    class Chronology {
        public String id;
        public String calendarType;
    }

    @Override
    public String toString() {
        // The String fields month and dayOfWeek are wrapped in single quotes, while the numbers
        // are printed bare.
        return "DateBean{" +
                "year=" + year +
                ", month='" + month + '\'' +
                ", monthValue=" + monthValue +
                ", dayOfMonth=" + dayOfMonth +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                ", nano=" + nano +
                ", dayOfWeek='" + dayOfWeek + '\'' +
                ", dayOfYear=" + dayOfYear +
                ", chronology=" + chronology +
                '}';
    }
}
