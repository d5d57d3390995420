/*
 * Tests the step-counting service against a shadow step-counter sensor and a fresh database, under
 * the HealthTests.at(10) rule. setUp registers the sensor before each test, so the service created
 * in startService can listen to it. walk sends a cumulative reading and idles the main looper,
 * letting the service finish before todaySteps reads the database. lastStepUp scans every
 * broadcast sent so far and keeps the stepUP extra of the latest refresh. crossDay and
 * nextMidnight find the service's cross-day alarm and compute when it should ring.
 */
package com.renvevik.china.YoubangHealth.stepservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.renvevik.china.YoubangHealth.action.HealthTests;
import com.renvevik.china.YoubangHealth.action.sleep.util.AlarmManagerUtil;
import com.renvevik.china.YoubangHealth.action.walk.util.StepDataNowManager;
import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;
import com.renvevik.china.YoubangHealth.utils.KeepLiveDataManager;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * 计步服务：传感器累计步数记入今天，响应应用和系统的广播，
 * 零点跨天闹钟
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceMainTest {

    private Application app;
    private ShadowSensorManager sensors;
    private Sensor counter;

    @Rule
    public final TestRule clock = HealthTests.at(10);

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each test starts from an empty database and an empty step cache, so the first reading
        // always acts as the base.
        HealthTests.freshDatabase();
        StepDataNowManager.getInstance().clearStepCache();
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        // Added before startService so the service finds a step counter when it registers.
        sensors.addSensor(counter);
    }

    private ServiceMain startService() {
        // The from extra is main here; the midnight restart is checked to carry clock instead.
        return Robolectric.buildService(ServiceMain.class, new Intent().putExtra("from", "main")).create().startCommand(0, 1).get();
    }

    private void walk(int total) {
        // A step counter reports a running total, so each call passes the total and not an
        // increment.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{total}).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int todaySteps() {
        return DatabaseUtil.getInstance(app).queryToday_STEP().fallStepNum;
    }

    private int lastStepUp() {
        // Stays -1 when no refresh broadcast was sent or the last one lacked stepUP.
        int stepUp = -1;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("com.stepDbRefresh.refreshUI".equals(i.getAction())) {
                stepUp = i.getIntExtra("stepUP", -1);
            }
        }
        return stepUp;
    }

    @Test
    public void stepsOfTheSensorAreCountedIntoTodayAndAnnounced() {
        startService();
        // The first registered listener must be listening on the step counter.
        assertTrue(sensors.hasListener(sensors.getListeners().get(0), counter));

        walk(5000);   // 第一次读数只作为基准
        assertEquals(0, todaySteps());
        assertTrue(HealthTests.broadcastSent(app, "com.stepDbRefresh.firstCompleted"));

        // 5120 - 5000 = 120 steps above the base, recorded and broadcast.
        walk(5120);
        assertEquals(120, todaySteps());
        assertEquals(120, lastStepUp());
        // 服务一起启动反作弊检测服务
        Intent anti = null;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if ("com.renvevik.china.AntiStepMachine".equals(i.getAction())) {
                anti = i;
            }
        }
        assertNotNull(anti);
        // The anti-cheat intent is limited to this app's own package.
        assertEquals(app.getPackageName(), anti.getPackage());
    }

    @Test
    public void aSensorResetBecomesANewBaseWhileSmallDropsAreIgnored() {
        startService();
        walk(1000);
        walk(1010);
        // 1010 - 1000 = 10 steps.
        assertEquals(10, todaySteps());
        walk(40);             // 传感器清零（重启手机）：只换基准，不减步数
        assertEquals(10, todaySteps());
        // The stored count holds the raw reading, now 40.
        assertEquals("40", StepDataNowManager.getInstance().getCount());
        walk(20);             // 小幅回落：不理会
        // Unlike the drop from 1010 to 40, this drop leaves the base at 40 and today's total at
        // 10.
        assertEquals("40", StepDataNowManager.getInstance().getCount());
        assertEquals(10, todaySteps());
    }

    @Test
    public void appBroadcastsReachTheService() {
        startService();
        // The bind broadcast with openService false turns keep-alive off; muBindTime is sent
        // empty.
        app.sendBroadcast(new Intent("com.step.mu.bingAndUnBing").putExtra("openService", false).putExtra("muBindTime", ""));
        app.sendBroadcast(new Intent("refresh_alarm_data"));
        // Idling runs both receivers before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(KeepLiveDataManager.getInstance().getKeepService());
        // 还没有闹钟设置时写入默认的关闭设置
        assertEquals("false", AlarmManagerUtil.openType);
        assertEquals("false,07,30,0", AlarmManagerUtil.settings);
        // Exactly one alarm row: the default settings were written once.
        assertEquals(1, DatabaseUtil.getInstance(app).query_all_Alarm().size());
    }

    @Test
    public void theMidnightAlarmIsArmedAndRestartsCountingEveryNight() {
        startService();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // crossDay returns null unless exactly one cross-day alarm is scheduled, so a duplicate
        // alarm also fails this check.
        ShadowAlarmManager.ScheduledAlarm midnight = crossDay(alarms);
        assertNotNull("ServiceMain arms the cross-day alarm", midnight);
        // Allows 1000 ms of difference from the computed midnight.
        assertEquals("the alarm rings at the next day's midnight", nextMidnight(), midnight.triggerAtTime, 1000);

        // Drains the services started at startup so the next one read comes from the alarm.
        while (shadowOf(app).getNextStartedService() != null) {
            // 清掉启动时的记录
        }
        alarms.fireAlarm(midnight);
        shadowOf(Looper.getMainLooper()).idle();

        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(ServiceMain.class.getName(), restart.getComponent().getClassName());
        assertEquals("clock", restart.getStringExtra("from"));
        // After it fires, exactly one cross-day alarm must again be set for the next midnight.
        assertEquals("the receiver arms the next midnight", nextMidnight(), crossDay(alarms).triggerAtTime, 1000);
    }

    /** 明天本地零点：闹钟在它之后每晚零点响一次 */
    private static long nextMidnight() {
        // Adds a day, then zeroes hour, minute and second with the six-argument set and the
        // milliseconds separately, since that set leaves them unchanged; 10:00 on one day gives
        // 00:00:00.000 of the next.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, 1);
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    private static ShadowAlarmManager.ScheduledAlarm crossDay(ShadowAlarmManager alarms) {
        List<ShadowAlarmManager.ScheduledAlarm> found = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            // Matches on the action of the intent saved inside the alarm's PendingIntent.
            if ("Step.cross.day.alarm.clock".equals(shadowOf(a.operation).getSavedIntent().getAction())) {
                found.add(a);
            }
        }
        return found.size() == 1 ? found.get(0) : null;
    }
}
