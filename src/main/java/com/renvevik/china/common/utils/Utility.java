/*
 * Stateless static helpers used across the app: number formatting, day arithmetic on yyyyMMdd
 * strings and yyyyMMdd-encoded ints, RenderScript blurring of bitmaps, a screenshot, unit
 * conversion and a network check. Most methods stand alone. The exceptions are the private blur
 * helper, which getBitmaps and the Bitmap overload of getBitmap share, and MILLIS_IN_DAY with
 * toDay, which isSameDayOfMillis relies on. Every SimpleDateFormat and DecimalFormat is created
 * inside the call, so no formatter instance is shared between threads.
 */
package com.renvevik.china.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.WindowManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class Utility {


    public static String formatFloat(double f){
        // Pattern 0.0 keeps exactly one decimal and a leading zero, rounding half-even, so 0.25
        // gives "0.2".
        DecimalFormat decimalFormat=new DecimalFormat("0.0");
        return decimalFormat.format(f);
    }
    /**
     * 获得数值的数量级（10的幂次）
     */
    public static int getScale(float f) {
        // Recurses by powers of ten until f lands in [1,10): 345 goes 34.5, 3.45 and returns 2,
        // while 0.5 becomes 5 and returns -1.
        if (f >= 1 && f < 10)
            return 0;
        if (f >= 10)
            return getScale(f / 10) + 1;
        // f==0
        if (f == 0)
            return 0;
        // f<1
        return getScale(f * 10) - 1;
    }
    /**
     * 金额加千位分隔符
     */
    public static String qianweifenge(double str){

        // #,##0 groups thousands and drops decimals with half-even rounding, so 1234567.5 gives
        // 1,234,568 in a comma-grouping locale.
        DecimalFormat df=new DecimalFormat("#,##0");

        return df.format(str);
    }
    public static String qianweifengeBig(BigDecimal str){

        // ##.### keeps at most three decimals, drops trailing zeros and has no grouping, so
        // 12345.6789 gives 12345.679.
        DecimalFormat df=new DecimalFormat("##.###");

        return df.format(str);
    }

    public static String moveProtect(String str){
        // ,### sets a grouping size of three with no decimals, so "1234567.89" gives 1,234,568.
        // Text that Double.parseDouble cannot read throws from here.
        DecimalFormat decimalFormat = new DecimalFormat(",###");
        return decimalFormat.format(Double.parseDouble(str));
    }

    public static String disday(int i){
        Calendar calendar = Calendar.getInstance();//日历对象
        // A negative i moves forward instead. Only the two-digit day of month is returned, so
        // stepping back one day from the 1st gives the last day of the previous month.
        calendar.add(Calendar.DATE, -i);//向前推i天
        Date date = calendar.getTime();//获取对应日期
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
        return dateFormat.format(date);
    }
    public static int disCday(String time,int i){
        // Starting at "0" means an unparsable time makes the method return 0 instead of throwing.
        String beforday="0";
        try {

            Calendar calendar = Calendar.getInstance();//日历对象
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd");
            Date d = inputFormat.parse(time);

            calendar.setTime(d);//设置当前日期
            // Month ends roll over: the last day of a month with i = 1 returns 1.
            calendar.add(Calendar.DATE, i);//推移i天
            Date date = calendar.getTime();//获取对应日期
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
            beforday=dateFormat.format(date);
        }catch (Exception e){

        }

        return Integer.parseInt(beforday);
    }
    public static int disTodayDay(int i){
        // Returns today shifted by i days as a yyyyMMdd integer, which still fits in an int and
        // can be split by getnumLastTwo, getnumMonth and getnumLastFour.
        String todayDay="";
        try {
            Calendar calendar = Calendar.getInstance();//日历对象
            calendar.add(Calendar.DATE, i);//推移i天
            Date date = calendar.getTime();//获取对应日期
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            todayDay=dateFormat.format(date);
        }catch (Exception e){

        }

        return  Integer.parseInt(todayDay);
    }
    public static int getnumLastTwo(int num){

        // On a yyyyMMdd value this is the day of month.
        return num % 100;
    }



    public static int getnumMonth(int num){
        // % 10000 drops the year and / 100 drops the day, leaving the month.
        return num % 10000/100;
    }

    public static String getnumLastFour(int num){

        // Month and day are joined with a dot and without padding, so a value ending in 0305 gives
        // "3.5".
        String append=num % 10000 / 100+"."+num % 10000 % 100;
        return append;
    }


    public static Drawable getBitmap(Context context,int background,int radius){
        return new BitmapDrawable(getBitmaps(context, background, radius));
    }

    public static Bitmap getBitmaps(Context context,int background,int radius){

        //获取原图
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), background);

        //绘制模糊化
        Bitmap overlay = bmp.copy(bmp.getConfig(), true);
        blur(context, bmp, overlay, radius);

        return overlay;
    }

    public static Drawable getBitmap(Context context,Bitmap background,int radius){
        //绘制模糊化
        // The output is copied back into the caller's bitmap, so it is overwritten and must be
        // mutable.
        blur(context, background, background, radius);

        return new BitmapDrawable(background);
    }

    /**
     * Blurs {@code in} into {@code out} (they may be the same bitmap) and releases the RenderScript
     * objects it made.
     */
    private static void blur(Context context, Bitmap in, Bitmap out, int radius) {
        // Input and output are separate allocations of the same type, so the intrinsic never reads
        // the buffer it writes; that is why in and out may be the same bitmap. Element.U8_4
        // expects 4-byte RGBA pixels. ScriptIntrinsicBlur accepts radius values only in (0, 25].
        RenderScript rs = RenderScript.create(context);
        Allocation overlayAlloc = Allocation.createFromBitmap(rs, in, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        Allocation outAlloc = Allocation.createTyped(rs, overlayAlloc.getType());

        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        blur.setInput(overlayAlloc);
        blur.setRadius(radius);
        blur.forEach(outAlloc);
        outAlloc.copyTo(out);
        // Every RenderScript object is destroyed after the copy-out, so native resources are
        // released on each call.
        overlayAlloc.destroy();
        outAlloc.destroy();
        blur.destroy();
        rs.destroy();
    }


    public static String getWeekday(String date){
        // Empty input gives an empty string. Otherwise the result is the date in year-month-day
        // Chinese form, a space, then the locale's full weekday name.
        if("".equals(date))return"";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat formatter = new SimpleDateFormat("EEEE");
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy年MM月dd日");
        Date date1=null;
        try {
          date1  = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String s=formatter1.format(date1)+" "+formatter.format(date1);
        return s;
    }
    public static String getChineseDate(String date){
        if("".equals(date))return"";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat formatter = new SimpleDateFormat("EEEE");
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy年MM月dd日");
        Date date1=null;
        try {
            date1  = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Same as getWeekday but without the weekday name; the trailing space is kept.
        String s=formatter1.format(date1)+" ";
        return s;
    }
    /**
     * 屏幕截取
     */
    public static Bitmap takeScreenShot(Activity activity) {
        // View是你需要截图的View
        View view = activity.getWindow().getDecorView();
        // The drawing cache holds the window's current rendering. destroyDrawingCache below frees
        // it once the cropped copy exists.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap b1 = view.getDrawingCache();

        // 获取状态栏高度
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is the number of rows cut off the top of the
        // capture.
        int statusBarHeight = frame.top;

        // 获取屏幕长和高
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        // The crop starts at statusBarHeight and is width by (height - statusBarHeight), so the
        // display size must not exceed the cached bitmap.
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        // 去掉状态栏
        Bitmap b = Bitmap.createBitmap(b1, 0, statusBarHeight, width, height
                - statusBarHeight);
        view.destroyDrawingCache();


        return b;
    }
    public static Map<String, String> getFirstDayAndLastDayOfWeek(String dateStr) throws ParseException {
        // 结果封装：key存放时间类型，value存放时间
        Map<String, String> result = new HashMap<>();
        // 时间格式化
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar cal = Calendar.getInstance();
        // A malformed dateStr makes sdf.parse throw ParseException, which propagates to the
        // caller.
        cal.setTime(sdf.parse(dateStr));

        // 判断传进来的日期是否是周日
        if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            // 如果是就减1天，不然下周算每周的开始时间出错
            cal.add(Calendar.DATE, -1);
        }

        // 指定周一为每周的第一天
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // DAY_OF_WEEK numbers Sunday 1 through Saturday 7 regardless of setFirstDayOfWeek. For a
        // Wednesday (4) the offset is 2 - 4 - 7 = -9, landing on the Monday of the previous week.
        // A Sunday, already moved to Saturday (7), gives 2 - 7 - 7 = -12, the Monday before its
        // own Monday-to-Sunday week.
        int day = cal.get(Calendar.DAY_OF_WEEK);
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日");
        // 回到上一周的周一
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day - 7);

        String firstDayString = sdf1.format(cal.getTime());
        result.put("WEEK_FIRST_DAY", firstDayString);
        // 加6天得到周日也就是一周的结束时间
        cal.add(Calendar.DATE, 6);
        // Six days after that Monday is the Sunday that ends the previous week. Both values are
        // MM月dd日 strings with no year.
        String lastDayString = sdf1.format(cal.getTime());

        result.put("WEEK_LAST_DAY", lastDayString);
        return result;
    }


    public static int getUnixToHour(String nowTs) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        SimpleDateFormat sf = new SimpleDateFormat("HH");
        long date=0;
        try {
            // nowTs is read as Unix seconds. Non-numeric text leaves date at 0, the epoch.
            date = Long.parseLong(nowTs) * 1000;
        }catch (Exception e){

        }
        int hour=-1;
        try {
            String startDate = sdf.format(date);
            Date date1 = new Date(startDate);
            // The time is formatted to text and re-read through the Date(String) constructor, so
            // the hour is taken in the default time zone. Any failure keeps -1.
            hour =Integer.parseInt(sf.format(date1));
        }catch (Exception e){

        }
        return hour;
    }

    public static long getUnixMiStartTime(String nowTs) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat sf1 = new SimpleDateFormat("HH");
        long date=0;
        try {
            date = Long.parseLong(nowTs) * 1000;
        }catch (Exception e){

        }
        long Time = 0;
        try {
            String startDate = sdf.format(date);
            Date date1 = new Date(startDate);
            int mihour = Integer.parseInt(sf1.format(date1));
            // Before 21:00 the start moves to 21:00 on the same day, so 18:30 becomes 21:00. From
            // 21:00 on, the given time itself is used at whole-second precision. Any failure
            // returns 0.
            if (mihour < 21) {
                Date date2 = sdf.parse(sf.format(date1) + " 21:00:00");
                Time = date2.getTime();
            } else {
                Time = new Date(startDate).getTime();
            }
        }catch (Exception e){

        }
        return Time;
    }

    public static long getUnixMiEndTime(long time, int number,String nextDate) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // nextDate must be yyyy-MM-dd; otherwise ParseException propagates.
        Date date = sdf.parse(nextDate + " 08:00:00");
        try{
        // number is in minutes. When number / 60 exceeds 11 (720 minutes or more), a flat
        // 39,600,000 ms, which is 11 hours, is added. Otherwise number minutes are added, so 90
        // adds 5,400,000 ms.
        time += number/60 > 11 ? 39600000 : number*60*1000;
        // The result is capped at 08:00 on nextDate.
        if (time > date.getTime()) {
            time = date.getTime();
        }
        }catch (Exception e){

        }
        return time;
    }

    public static boolean isSameDayOfMillis(final long ms1, final long ms2) {
        final long interval = ms1 - ms2;
        // Pairs a full day or more apart are rejected before local day numbers are compared, so
        // the toDay comparison only decides near neighbours.
        return interval < MILLIS_IN_DAY
                && interval > -1L * MILLIS_IN_DAY
                && toDay(ms1) == toDay(ms2);
    }
    public static final int SECONDS_IN_DAY = 60 * 60 * 24;
    public  static final long MILLIS_IN_DAY = 1000L * SECONDS_IN_DAY;
    public static long toDay(long millis) {
        // Adding the zone offset at millis makes the division count local calendar days. In UTC+8,
        // 16:00 UTC already falls on the next day number.
        return (millis + TimeZone.getDefault().getOffset(millis)) / MILLIS_IN_DAY;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    public static String getValue(float value, int divisor,int scale){
        // The float goes through BigDecimal.valueOf and its string form, so the double keeps the
        // float's decimal text rather than its binary expansion. A divisor of 0 yields infinity,
        // which BigDecimal.valueOf rejects with NumberFormatException.
        Double quotient = Double.parseDouble(String.valueOf(BigDecimal.valueOf(value)))/divisor;
        if(scale==0) {
            // ROUND_UP rounds away from zero. With value=7, divisor=2 and scale 0, 3.5 gives "4" with
            // no ".0" suffix.
            return String.valueOf( (int) BigDecimal.valueOf(quotient).setScale(scale,BigDecimal.ROUND_UP).doubleValue());
        }else{
            // With scale 1, 7 / 3 = 2.333... rounds up to 2.4.
            return String.valueOf(BigDecimal.valueOf(quotient).setScale(scale,BigDecimal.ROUND_UP).doubleValue());
        }
    }

    public static String cutNumber(double number) {
        // #0.0 is the same one-decimal, half-even format as formatFloat.
        DecimalFormat df = new DecimalFormat("#0.0");
        return df.format(number);
    }

    public static int sp2px(float spValue, Context context) {
        final float fontScale = context == null ? Resources.getSystem().getDisplayMetrics().scaledDensity : context.getResources().getDisplayMetrics().scaledDensity;
        // A null context falls back to system metrics. Adding 0.5 before the cast rounds positive
        // values to nearest: 14sp at scale 2.75 is 38.5 + 0.5, giving 39.
        return (int) (spValue * fontScale + 0.5f);
    }
    private static int dpTopx(int dp, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static boolean startsWithLetter(String text) {
        // Only ASCII A–Z and a–z count as letters. Empty text throws
        // StringIndexOutOfBoundsException from charAt(0).
        String firestLetter = text.charAt(0)+"";
        boolean isLetter = (firestLetter.charAt(0) >= 'A' && firestLetter.charAt(0) <= 'Z') || (firestLetter.charAt(0) >= 'a' && firestLetter.charAt(0) <= 'z');
        return isLetter;
    }

    /**
     * 检查网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // The result is true only when an active network exists and reports CONNECTED.
            // getActiveNetworkInfo returns null when no network is active.
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String isZero(final String holdPrice){
        // Only the exact text "0.0" is rewritten; "0.00" or "0" pass through unchanged.
        if("0.0".equals(holdPrice)){
            return "0";
        }
        return holdPrice;
    }
}
