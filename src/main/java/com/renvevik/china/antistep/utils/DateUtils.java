/*
 * Compares or formats millisecond epoch timestamps passed as decimal strings, in the device's
 * default time zone. The two checks format both now and the timestamp with one pattern and compare
 * the text, so they match at the day or day-and-hour level.
 */
package com.renvevik.china.antistep.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * True when the timestamp falls on today's calendar date; a null or non-numeric string throws
     * from parseLong.
     */
    public static boolean timeStampIsToday(String timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        String reqTime = simpleDateFormat.format(new Date());
        boolean isFlag = false;
        if (reqTime.equals(simpleDateFormat.format(new Date(Long.parseLong(timeStamp))))) {
            isFlag = true;
        }
        return isFlag;
    }


    /**
     * Requires the same date and the same 24-hour hour, so 10:59 and 11:00 on one day differ.
     */
    public static boolean timeStampIsHours(String timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd HH", Locale.CHINA);
        String reqTime = simpleDateFormat.format(new Date());
        boolean isFlag = false;
        if (reqTime.equals(simpleDateFormat.format(new Date(Long.parseLong(timeStamp))))) {
            isFlag = true;
        }
        return isFlag;
    }

    /**
     * Renders year-month-day and 24-hour time to the second; parse errors reach the caller.
     */
    public static String converTimeStamp2DateTime(String timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String timeStr = simpleDateFormat.format(new Date(Long.parseLong(timeStamp)));
        return timeStr;
    }
}
