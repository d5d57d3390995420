/*
 * Schedules and cancels exact wall-clock alarms that fire a broadcast. The broadcast carries
 * extras for the id, message, formatted time, repeat interval and sound mode. setAlarm gets the
 * first trigger time from nextTriggerTime and turns the repeat flag into intervalMillis.
 * setAlarmTime schedules an existing intent at an absolute time. cancelAlarm rebuilds an intent
 * with the same action and id. Each PendingIntent uses the alarm id as its request code, so alarms
 * with different ids exist side by side and the same id replaces the earlier one.
 */
package com.renvevik.china.YoubangHealth.action.sleep.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;
import java.util.Locale;

/**
 * 起床闹钟：用 AlarmManager 定时发出 "com.loonggg.alarm.clock" 广播，由 LoongggAlarmReceiver 响铃。
 * openType / settings 缓存数据库中第一条闹钟设置："是否开启,时,分,周期[,星期...]"，
 * 周期 0 仅一次，1 每天，2 每周（星期 1 为周一 ... 7 为周日）。
 */
public class AlarmManagerUtil {

    public static final String ALARM_ACTION = "com.loonggg.alarm.clock";

    /** 闹钟是否开启（"true"/"false"），空串表示还没从数据库读过 */
    public static String openType = "";
    /** 闹钟设置串，空串表示还没从数据库读过 */
    public static String settings = "";

    private static final long DAY = 24L * 3600 * 1000;

    /**
     * 按绝对时间设置一个闹钟，用于响铃后按间隔重新设置下一次
     */
    public static void setAlarmTime(Context context, long timeInMillis, Intent intent) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The request code is read from the "id" extra, and is 0 when that extra is missing. With
        // the same request code as setAlarm used for that id, FLAG_CANCEL_CURRENT drops the old
        // PendingIntent before the new one is created.
        PendingIntent sender = PendingIntent.getBroadcast(context, intent.getIntExtra("id", 0), intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        setExact(am, timeInMillis, sender);
    }

    /**
     * 取消 action 和 id 对应的闹钟
     */
    public static void cancelAlarm(Context context, String action, int id) {
        Intent intent = new Intent(action);
        // The package, action and request code are set to the same values that setAlarm used for
        // this id.
        intent.setPackage(context.getPackageName());
        PendingIntent pi = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
    }

    /**
     * @param flag            0 一次性闹钟，1 每天，2 每周
     * @param hour            时（24 小时制）
     * @param minute          分
     * @param id              闹钟 id，同一个 id 的闹钟会互相替换
     * @param week            flag 为 2 时的星期，1 为周一 ... 7 为周日；其他情况为 0
     * @param tips            提示文字
     * @param soundOrVibrator 2 铃声加震动，1 只有铃声，0 只有震动
     */
    public static void setAlarm(Context context, int flag, int hour, int minute, int id, int week, String tips,
                                int soundOrVibrator) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The interval is only passed along as an extra. The alarm itself is always set once, with
        // no repeat from the system. Flag 0, or any other flag value, leaves the interval at 0.
        long intervalMillis = 0;
        if (flag == 1) {
            intervalMillis = DAY;
        } else if (flag == 2) {
            intervalMillis = DAY * 7;
        }
        Intent intent = new Intent(ALARM_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("intervalMillis", intervalMillis);
        intent.putExtra("msg", tips);
        intent.putExtra("id", id);
        // hour % 24 turns hour 24 into 0, so hour 24 with minute 5 reads "00:05". Minutes are not
        // wrapped. Locale.US keeps the digits ASCII.
        intent.putExtra("time", String.format(Locale.US, "%02d:%02d", hour % 24, minute));
        intent.putExtra("soundOrVibrator", soundOrVibrator);
        PendingIntent sender = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        setExact(am, nextTriggerTime(System.currentTimeMillis(), hour, minute, week), sender);
    }

    /**
     * 下一次响铃的时间：今天（或 week 指定的星期）的 hour:minute，已过去则顺延一天（或一周）
     */
    static long nextTriggerTime(long now, int hour, int minute, int week) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, hour % 24);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (week >= 1 && week <= 7) {
            // Calendar 里周日为 1、周一为 2，这里 1 为周一、7 为周日
            int target = week % 7 + 1;
            // Example: week 1 (Monday) gives target 1 % 7 + 1 = 2, which is Calendar's Monday. If
            // today is Wednesday (4), diff = (2 - 4 + 7) % 7 = 5, which lands on the following
            // Monday. Week 7 gives target 1, which is Sunday.
            int diff = (target - calendar.get(Calendar.DAY_OF_WEEK) + 7) % 7;
            calendar.add(Calendar.DAY_OF_MONTH, diff);
            // When the target day is today but the time has passed, diff was 0, so the alarm moves
            // a full week ahead. A time equal to now counts as passed.
            if (calendar.getTimeInMillis() <= now) {
                calendar.add(Calendar.DAY_OF_MONTH, 7);
            }
        } else if (calendar.getTimeInMillis() <= now) {
            // For alarms that don't target a weekday, a time that has already passed today moves
            // to the same time tomorrow.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTimeInMillis();
    }

    private static void setExact(AlarmManager am, long triggerAtMillis, PendingIntent sender) {
        // From Android M onward, setExactAndAllowWhileIdle lets the alarm fire during Doze; older
        // versions use setExact. RTC_WAKEUP uses wall-clock time and wakes the device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, sender);
        } else {
            am.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, sender);
        }
    }
}
