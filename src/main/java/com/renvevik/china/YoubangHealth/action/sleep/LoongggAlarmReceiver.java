/*
 * Handles a sleep-alarm broadcast: it checks whether this alarm time has already fired today,
 * re-arms repeating alarms through AlarmManagerUtil, wakes the screen and opens
 * ClockAlarmDialogActivity with the message and sound or vibrate mode. The last fired day of month
 * and time string are kept in MmkvMultiProcess under "alarm" and "alarmTime". onReceive both reads
 * and writes them, so they are what stops a repeat broadcast.
 */
package com.renvevik.china.YoubangHealth.action.sleep;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.renvevik.china.YoubangHealth.action.sleep.act.ClockAlarmDialogActivity;
import com.renvevik.china.YoubangHealth.action.sleep.util.AlarmManagerUtil;
import com.renvevik.china.common.mmkv.MmkvMultiProcess;
import com.renvevik.china.common.utils.Logger;

import java.util.Calendar;

public class LoongggAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Calendar calendar = Calendar.getInstance();//获取当前时间
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int dayValue = MmkvMultiProcess.getInstance().getInt("alarm");
        String alarmTime = MmkvMultiProcess.getInstance().getString("alarmTime");
        String time = intent.getStringExtra("time");
        //判断是否是同一天，去增加提醒
        Logger.d("Alarm", "LoongggAlarmReceiver，day=" + day + "\t" + "dayValue=" + dayValue);
        Logger.d("Alarm", "LoongggAlarmReceiver，time=" + time + "\t" + "timeValue=" + alarmTime);
        int soundOrVibrator = intent.getIntExtra("soundOrVibrator", 0);
        // The three cases reduce to this: a mode is set (soundOrVibrator is non-zero) and the
        // day-of-month and time pair differs from the stored pair. For example, with stored day 12
        // and "07:30", a second "07:30" broadcast on the 12th is skipped but "08:00" goes through.
        if ((day != dayValue && !time.equals(alarmTime) && soundOrVibrator != 0) ||
                (day == dayValue && !time.equals(alarmTime) && soundOrVibrator != 0) ||
                (day != dayValue && time.equals(alarmTime) && soundOrVibrator != 0)) {
            String msg = intent.getStringExtra("msg");
            long intervalMillis = intent.getLongExtra("intervalMillis", 0);
            // A non-zero interval schedules the same intent again that far from now, so a
            // repeating alarm keeps firing; zero means a one-shot alarm.
            if (intervalMillis != 0) {
                long triggerTime = System.currentTimeMillis() + intervalMillis;
                AlarmManagerUtil.setAlarmTime(context, triggerTime, intent);
            }
            wakeUpAndUnlock(context);
            Intent mIntent = new Intent(context, ClockAlarmDialogActivity.class);
            mIntent.putExtra("msg", msg);
            mIntent.putExtra("flag", soundOrVibrator);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
            // The pair is stored only after the dialog is started, so the same day and time are
            // ignored on the next broadcast.
            MmkvMultiProcess.getInstance().putInt("alarm", day);
            MmkvMultiProcess.getInstance().putString("alarmTime", time);
        }
    }

    //唤醒手机并且解锁
    public static void wakeUpAndUnlock(Context context) {
        //解锁
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // Turns off the keyguard through the legacy KeyguardLock before the dialog activity
        // starts.
        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");
        kl.disableKeyguard();
        //获取电源管理器对象
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire. Releasing it at once only ends the
        // hold and leaves the screen to its normal timeout.
        PowerManager.WakeLock mWakelock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP |
                PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
        //点亮屏幕
        mWakelock.acquire();
        //释放
        mWakelock.release();
    }
}
