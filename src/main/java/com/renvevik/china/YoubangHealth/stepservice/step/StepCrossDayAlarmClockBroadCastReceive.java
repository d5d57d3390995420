package com.renvevik.china.YoubangHealth.stepservice.step;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.renvevik.china.YoubangHealth.stepservice.ServiceMain;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.Logger;

/**
 * Handles the midnight alarm: it re-arms itself for the next midnight, then starts ServiceMain so
 * that step data is refreshed for the new day.
 */
public class StepCrossDayAlarmClockBroadCastReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        //设置下一天零点的闹钟
        AlarmManager aManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent1 = new Intent();
        intent1.setAction("Step.cross.day.alarm.clock");
        // The same action and request code rebuild the alarm's PendingIntent, so cancel removes
        // any earlier alarm before the new one is set.
        PendingIntent pi = PendingIntent.getBroadcast(context, 4369, intent1, PendingIntent.FLAG_CANCEL_CURRENT);
        aManager.cancel(pi);
        if (Build.VERSION.SDK_INT >= 23) {
            // On API 23 and up, the alarm may also fire while the device is idle.
            aManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, DateUtils.getNextDayTimeInZero(), pi);
        } else {
            //6.0以下版本使用setExact
            aManager.setExact(AlarmManager.RTC_WAKEUP, DateUtils.getNextDayTimeInZero(), pi);
        }


        //更新步数数据
        Intent i = new Intent(context,ServiceMain.class);
        // The extras tell ServiceMain that the alarm started it and that it should send the UI
        // refresh broadcast.
        i.putExtra("sendRefreshUIBroadcast",true);
        i.putExtra("from","clock");
        context.startService(i);
        Logger.i("StepService","闹钟启动");
    }
}
