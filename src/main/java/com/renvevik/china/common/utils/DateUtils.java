package com.renvevik.china.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;

public class DateUtils {

    /**
     * SimpleDateFormat keeps mutable parse state, so the shared "yyyy-MM-dd" formatter is kept per
     * thread and filled lazily by getDateFormat.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<SimpleDateFormat>();

    /**
     *得到系统时间
     * @return
     */
    public static String getNowTimeStr(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    public static String getTodayDateStr() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    public static String getDateStr(long time){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(time));
    }


    public static String getYear(){
        String year = null;
        Locale locale = Locale.CHINA;
        String pattern = "yyyy";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
        year = formatter.format(new Date(System.currentTimeMillis()));
        return year;
    }

    public static String getMonth() {
        String month = null;
        Locale locale = Locale.CHINA;
        String pattern = "MM";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
        month = formatter.format(new Date(System.currentTimeMillis()));
        return month;
    }

    public static String getDay() {
        String day = null;
        Locale locale = Locale.CHINA;
        String pattern = "dd";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
        day = formatter.format(new Date(System.currentTimeMillis()));
        return day;
    }

    public static String getHour() {
        String hour = null;
        Locale locale = Locale.CHINA;
        String pattern = "HH";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
        hour = formatter.format(new Date(System.currentTimeMillis()));
        return hour;
    }

    public static String getMinute() {
        String minute = null;
        Locale locale = Locale.CHINA;
        String pattern = "mm";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
        minute = formatter.format(new Date(System.currentTimeMillis()));
        return minute;
    }

    public static String getSecond() {
        String second = null;
        Locale locale = Locale.CHINA;
        String pattern = "ss";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
        second = formatter.format(new Date(System.currentTimeMillis()));
        return second;
    }

    public static int getAmOrPm() {
        GregorianCalendar gc = new GregorianCalendar();
        // Returns Calendar.AM (0) or Calendar.PM (1) for the device's current time.
        return gc.get(Calendar.AM_PM);
    }

    /***
     * get now time by HH:mm
     * @return String[0]:小时
     * String[1]:分钟
     */
    public static String[] getNowTimeHmArray() {
        String str[];
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        // Splitting "HH:mm" always gives two elements, the hour first and then the minute.
        str = formatter.format(new Date(System.currentTimeMillis())).split(":");
        return str;
    }

    /**
     * Long型转日期yyyy年MM月dd日
     *
     * @param growth
     * @return
     */
    public static String longToStrYMD(long growth) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String str = sdf.format(new Date(growth));
        return str;
    }

    /**
     * 获取时间戳
     *
     * @param timeString
     * @return
     */
    public static String getLongTime(String timeString) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        String timetemp = null;
        try {
            date = format.parse(timeString);
            // Returns null when the text does not match "yyyy-MM-dd HH:mm".
            timetemp = String.valueOf(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timetemp;
    }

    public static long getBindTime(String timeString) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return format.parse(timeString).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including a parse failure, gives 0.
        return 0;
    }

    // yyyy年MM月dd日 HH:mm:ss
    public static long getLongTime(String timeString, String dFormat) {
        SimpleDateFormat format = new SimpleDateFormat(dFormat);
        Date date = null;
        try {
            date = format.parse(timeString);

            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 将字符串转成Date
     *
     * @param str
     * @param format (如:yyyy/MM/dd)
     * @return
     */
    public static Date strToDate(String str, String format) {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * @Overview:将date类型转换成日期字符串
     */
    public static String dateToStr(Date date, String format) {
        SimpleDateFormat df = new SimpleDateFormat(format);
        try {
            // Any formatting failure gives null.
            return df.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 判断传入时间是否在当前时间之后两分钟之内
     *
     * @param timeOfM
     * @return
     */
    public static boolean isTwoMinite(String timeOfM) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = format.format(new Date());
        // timeOfM is expected as "HH:mm" and is combined with today's date and ":00".
        String timeString = dateString + " " + timeOfM + ":00";

        SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = formate.parse(timeString);
            Date newDate = new Date();
            long l = (date.getTime() - newDate.getTime()) / 1000;
            // True only when the target is 0 to 119 seconds after now; past times give false.
            if ((l >= 0) && (l < 120)) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * 判断传入的时间是否在当前时间三十天之内
     *
     * @param timeOfM
     * @return
     */
    public static boolean isLessThanThirty(String timeOfM) {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = formatter.parse(timeOfM);
            long a = date.getTime() - date1.getTime();
            long b = a / 1000;
            // Whole days elapsed, cut toward zero; dates today or in the future give 0 or less, so
            // they count as within thirty days, and so does unparseable text.
            long day = b / 60 / 60 / 24;
            if (day > 30) {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();

            return true;
        }

        return true;
    }
    public static boolean isToday(String dateString) throws ParseException {
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);

        Calendar cal = Calendar.getInstance();
        Date date = getDateFormat().parse(dateString);
        cal.setTime(date);

        // Same year and same day of year means today; the ParseException reaches the caller.
        if (cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR)) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR)
                    - pre.get(Calendar.DAY_OF_YEAR);

            if (diffDay == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断日期是否是今天
     *
     * @param nowTime
     * @return
     */
    public static boolean itemDateIsToday(String nowTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        // Blank input counts as today; other input must be yyyyMMdd.
        if (StringUtils.isBlank(nowTime)) {
            return true;
        }
        if (!nowTime.equals(df.format(new Date()))) {
            return false;
        }
        return true;
    }

    public static boolean timeMinusOneM(String ts, String ks) {
        try {
            // Both strings use "yyyy年MM月dd日 HH:mm:ss". getLongTime returns 0 on a parse failure,
            // so an unparseable ks with a parseable ts makes the gap the full epoch value of ts
            // and gives true.
            if (DateUtils.getLongTime(ts, "yyyy年MM月dd日 HH:mm:ss") - DateUtils.getLongTime(ks, "yyyy年MM月dd日 HH:mm:ss") > 1000 * 60) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Creates this thread's formatter on first use and reuses it afterwards; callers must not
     * change its pattern or time zone, because later calls on the same thread would see the
     * change.
     */
    public static SimpleDateFormat getDateFormat() {
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return DateLocal.get();
    }

    //时间戳转为日期
    public static String transForDate(String date) {
        String time = "";
        // The input is whole seconds and must fit an int; parseInt runs outside the try, so bad
        // text throws NumberFormatException to the caller. The 1000L makes the product long, e.g.
        // "1600000000" becomes 1600000000000 ms.
        long millis = Integer.parseInt(date) * 1000L;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd ");
        try {
            time = formatter.format(millis);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    //获取北京时间
    public static long getBeiJingTime(String dateText) {
        // Expects English day and month names with a zone, e.g. "Tue, 15 Nov 1994 08:12:31 GMT";
        // unparseable text gives 0.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        try {
            return simpleDateFormat.parse(dateText).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static Long getBeiJingMs() {
        //日期格式

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        // Formats now in GMT+08 with the zone written into the text and parses it back, so the
        // result is the current instant cut to whole seconds, e.g. ...123456 ms becomes ...123000.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String nowText = simpleDateFormat.format(new Date());


        long longTime = 0;//定义longTime时间
        try {
            longTime = simpleDateFormat.parse(nowText).getTime();//转换为longTime
            Logger.e("Time", "longTime:" + longTime);
            return longTime;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    public static String dateFormat(String time, String format) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // A 17-character value keeps only its first 14 characters so it matches yyyyMMddHHmmss,
        // e.g. "20200101123045123" becomes "20200101123045".
        if (time.length() == 17) {
            time = time.substring(0, 14);
        }
        SimpleDateFormat fmt1 = new SimpleDateFormat("yyyyMMddHHmmss");
        java.util.Date d;
        try {
            d = fmt1.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat fmt2 = new SimpleDateFormat(format);
        return fmt2.format(d);
    }

    /***
     * 获取当前时间，格式为2000.08.08
     * @return
     */
    public static String currentDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        String t = format.format(new Date());
        return t;
    }

    /**
     * 获取当前时间，格式为MM.dd.ss
     *
     * @return
     */
    public static String currentDateTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM.dd.ss");
        String t = format.format(new Date());
        return t;
    }

    /**
     * 比较时间
     *
     * @param kTime (2000.08.08)
     * @return
     */
    public static boolean compareOneAndYesterday(String kTime) {
        if (TextUtils.isEmpty(kTime)) {
            return false;
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.add carries across month and year ends, so on January 1 this gives December
            // 31 of the previous year.
            calendar.add(Calendar.DAY_OF_MONTH, -1);

            date = calendar.getTime();
            String s = format.format(date);
            if (kTime.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 比较时间
     *
     * @param kTime (2000.08.08)
     * @return
     */
    public static boolean compareOneAndToday(String kTime) {
        if (TextUtils.isEmpty(kTime)) {
            return false;
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_MONTH, 0);

            date = calendar.getTime();
            String s = format.format(date);
            if (kTime.equals(s)) {
                return true;
            }
        }
        return false;
    }


    public static String getStrTime(long millis) {
        String dayText = null;
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        dayText = df.format(new Date(millis));
        return dayText;
    }

    public static long getThisNowTime(String nowTime) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            long time = df.parse(nowTime).getTime();
            return time;
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getNextDayTimeInZero() {

        Calendar cal = Calendar.getInstance();
        // Moves to the next day, and the next line sets that day's local midnight.
        cal.add(Calendar.DAY_OF_MONTH, 1);
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        return cal.getTimeInMillis();
    }

    public static long getThisDate24Time(String nowTime) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            // Adds one day, 86400000 ms, to local midnight of the parsed day; parse failures give
            // 0.
            long time = df.parse(nowTime).getTime() + 24 * 60 * 60 * 1000;
            return time;
        } catch (Exception e) {
            return 0;
        }
    }

    //输入格式 yyyyMMdd
    public static String addOneDayTime(String date, int count) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            Date dt = df.parse(date);
            dt.getTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dt);
            // count may be negative; the result is yyyyMMdd, or null when date does not parse.
            calendar.add(Calendar.DATE, count);
            return df.format(calendar.getTime());
        } catch (Exception e) {
            return null;
        }

    }

    public static String secondToTime(int second) {
        // Example: 90061 s gives 1 day, then 3661 s gives 1 hour, then 61 s gives 1 minute, so the
        // result is "1天1时01分"; leftover seconds are dropped.
        long days = second / 86400;
        second = second % 86400;
        long hours = second / 3600;
        second = second % 3600;
        long minutes = second / 60;
        second %= 60;
        String minutesText = "";
        // Only minutes are padded to two digits; hours are not.
        if (minutes > 9) {
            minutesText = minutes + "";
        } else {
            minutesText = "0" + minutes;
        }
        if (days > 0) {
            return days + "天" + hours + "时" + minutesText + "分";
        } else {
            return hours + "时" + minutesText + "分";
        }
    }

    public static long getThisDate24Time(long time) {

        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            long times = getThisDate24Time(df.format(new Date(time)));
            return times;
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getThisDateTime(long time) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            // Returns the yyyyMMdd digits as a number, e.g. 20240115, not a timestamp.
            long times = Long.parseLong(df.format(new Date(time)));
            return times;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getThisDate(long time) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMM");
            String times = df.format(new Date(time));
            return times;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns false for blank text, for text without both 月 and 日, and on any parse failure.
     */
    public static boolean checkOutDate(String theDateRegisterTime, long time) {
        if (StringUtils.isBlank(theDateRegisterTime)) {
            return false;
        }
        if (!theDateRegisterTime.contains("月") || !theDateRegisterTime.contains("日")) {
            return false;
        }
        try {
            String monthText = theDateRegisterTime.substring(0, theDateRegisterTime.indexOf("月") - 1);
            String dayText = theDateRegisterTime.substring(theDateRegisterTime.indexOf("月"), theDateRegisterTime.indexOf("日") - 1);
            if (StringUtils.isNotBlank(dayText) && StringUtils.isNotBlank(monthText)) {
                if (dayText.length() == 1) {
                    dayText = 0 + dayText;
                }
                int theRegisterTime = Integer.parseInt(monthText + dayText);
                SimpleDateFormat df = new SimpleDateFormat("MMdd");
                // Compares month and day as MMdd integers, e.g. March 15 becomes 315, so the year
                // never counts.
                int t = Integer.parseInt(df.format(new Date(time)));
                if (t > theRegisterTime) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static boolean checkBeforeNowDate(int update_time) {
        if (update_time == 0) {
            return false;
        }
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            // today is yyyyMMdd as an int, e.g. 20240115; update_time must use the same form, and
            // 0 means no value.
            int nowStamp = Integer.parseInt(df.format(new Date()));
            if (nowStamp > update_time) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /*
     * 判断两个日期相差的天数 是否大于 传入的天数
     * */
    public static boolean isMoreDay(long lastdate, String mdays) {
        Date tianshu = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String ds = formatter.format(tianshu);
        // Returns false when both values are absent, or when lastdate is not yyyyMMdd digits such
        // as 20240115 (0 included); mdays must be integer text.
        if (lastdate == 0 && StringUtils.isBlank(mdays)) {
            return false;
        }

        Date date = null;
        Date mDate = null;
        try {
            date = formatter.parse(ds);
            mDate = formatter.parse(lastdate + "");

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        GregorianCalendar ca = new GregorianCalendar();
        GregorianCalendar cam = new GregorianCalendar();
        ca.setTime(date);
        cam.setTime(mDate);

        // The long division happens before the double conversion, so only whole days count: 36
        // hours gives 1.
        double i = (ca.getTimeInMillis() - cam.getTimeInMillis()) / (86400000);
        Double dayDiff = new Double(i);
        int dayCount = dayDiff.intValue();
        if (dayCount > Integer.parseInt(mdays)) {
            return true;
        } else {
            return false;
        }

    }

    public static boolean isMoreDayTask(long endTimes, String task) {
        // Shifts now forward by task - 1 days; the 1000L keeps the product long. task must be
        // integer text, or parseInt throws.
        long nowTime = System.currentTimeMillis() + (Integer.parseInt(task) - 1) * 24 * 60 * 60 * 1000L;

        Logger.e("任务周期=》", task);
        Logger.e("当前时间=》" + nowTime, "结束=》" + endTimes);
        // True while the shifted time is before the end of the day that starts at endTimes
        // (86400000 ms later).
        if (nowTime < endTimes + 24 * 60 * 60 * 1000) {
            return true;
        } else {
            return false;
        }
    }

    public static long getTodayEightTime(long time) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            String times = df.format(new Date(time));
            // Local midnight of the given instant's day plus 8 hours.
            return df.parse(times).getTime() + 8 * 60 * 60 * 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Seconds are always dropped: under 60 gives "0时0分", 125 gives "2分" and 3900 gives "1时5分",
     * with no padding.
     */
    public static String getHourTime(int second) {
        if (second < 10) {
            return "0时0分";
        }
        if (second < 60) {
            return "0时0分";
        }
        if (second < 60 * 60) {
            //分
            int minute = second / 60;
            int ss = second - minute * 60;
            if (minute < 10) {
                if (ss < 10) {
                    return minute + "分";
                } else {
                    return minute + "分";
                }
            } else {
                if (ss < 10) {
                    return minute + "分";
                } else {
                    return minute + "分";
                }
            }

        } else {
            //时分秒
            int hours = second / (60 * 60);
            int minutes = (second - hours * 60 * 60) / 60;
            int seconds = second - hours * 60 * 60 - minutes * 60;
            if (hours < 10) {
                if (minutes < 10) {
                    if (seconds < 10) {
                        return hours + "时" + minutes + "分";
                    } else {
                        return hours + "时" + minutes + "分";
                    }
                } else {
                    if (seconds < 10) {
                        return hours + "时" + minutes + "分";
                    } else {
                        return hours + "时" + minutes + "分";
                    }
                }
            } else {
                if (minutes < 10) {
                    if (seconds < 10) {
                        return hours + "时" + minutes + "分";
                    } else {
                        return hours + "时" + minutes + "分";
                    }
                } else {
                    if (seconds < 10) {
                        return hours + "时" + minutes + "分";
                    } else {
                        return hours + "时" + minutes + "分";
                    }
                }
            }
        }
    }

    /**
     * 根据生日字符串parse成Date格式
     *
     * @param birthDay 生日yyyy-mm-dd
     * @return 日期 Date
     */
    private static Date parse(String birthDay) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.parse(birthDay);
    }


    /**
     * 根据生日得到Age
     *
     * @param birthDay 生日 yyyy-MM-dd
     * @return 年龄
     */
    public static int getAge(String birthDay) {
        // Any parse failure or exception gives 0.
        try {
            Date birthDate = parse(birthDay);
            Calendar now = Calendar.getInstance();
            if (now.getTime().before(birthDate)) {
                throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
            }
            int yearNow = now.get(Calendar.YEAR);
            int monthNow = now.get(Calendar.MONTH);
            int dayOfMonthNow = now.get(Calendar.DAY_OF_MONTH);
            now.setTime(birthDate);

            int yearBirth = now.get(Calendar.YEAR);
            int monthBirth = now.get(Calendar.MONTH);
            int dayOfMonthBirth = now.get(Calendar.DAY_OF_MONTH);
            int age = yearNow - yearBirth;
            // One year is taken off when this year's birthday is still ahead, e.g. born 2000-06-10
            // gives 23 on 2024-06-09 and 24 on 2024-06-10.
            if (monthNow <= monthBirth) {
                if (monthNow == monthBirth) {
                    if (dayOfMonthNow < dayOfMonthBirth) age--;
                } else {
                    age--;
                }
            }
            return age;
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getAgeByBirth(Date birthday) {
        try {
            Calendar now = Calendar.getInstance();
            Calendar cal = Calendar.getInstance();
            cal.setTime(birthday);
            if (now.getTime().before(birthday)) {
                return 0;
            }
            int yearNow = now.get(Calendar.YEAR);
            int monthNow = now.get(Calendar.MONTH);
            int dayOfMonthNow = now.get(Calendar.DAY_OF_MONTH);

            int yearBirth = cal.get(Calendar.YEAR);
            int monthBirth = cal.get(Calendar.MONTH);
            int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
            int age = yearNow - yearBirth;
            // Same birthday rule as getAge: one year less until this year's month and day are
            // reached.
            if (monthNow <= monthBirth) {
                if (monthNow == monthBirth) {
                    if (dayOfMonthNow < dayOfMonthBirth) age--;
                } else {
                    age--;
                }
            }
            return age;
        } catch (Exception e) {
            return 0;
        }
    }


    public static String getNowOpenTiem(String time) throws ParseException {

        long nowMillis = System.currentTimeMillis();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");


        long dateMillis = format.parse(time).getTime();

        // Whole days from now until the given date, cut toward zero.
        long days = (dateMillis - nowMillis) / (1000 * 60 * 60 * 24);

        int dayCount = (int) days;
        // Only 0 to 9 get a leading zero, e.g. 3 gives "03"; negative counts stay unpadded.
        if (dayCount >= 0 && dayCount < 10) {
            return "0" + dayCount;
        } else {
            return dayCount + "";
        }

    }

    public static boolean ageMix18(String idNum) {

        // Characters 6 to 9 of idNum give the birth year and characters 10 to 13 give MMdd. Short
        // or non-numeric input throws an exception that reaches the caller.
        int year = Integer.parseInt(idNum.substring(6, 10));

        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");

        boolean flag = false;
        try {

            // year + 18 is added as ints before the string join, e.g. 2000 and "0315" give
            // "20180315", the eighteenth birthday.
            Date date = formatter.parse(year + 18 + idNum.substring(10, 14));
            //如果没超过十八岁则为true
            flag = date.after(new Date());
        } catch (ParseException e) {
            e.printStackTrace();
            return flag;
        }

        // True once the eighteenth birthday is not after now.
        return !flag;
    }
}
