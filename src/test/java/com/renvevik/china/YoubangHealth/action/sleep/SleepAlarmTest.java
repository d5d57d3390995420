/*
 * Robolectric tests of the wake-up alarm. The setWednesdayAlarm helper drives SleepAlarmActivity
 * and its weekday and ringtone pickers the way a person would, passing the picker's result back by
 * hand. The tests then inspect the alarms ShadowAlarmManager holds (only those carrying
 * AlarmManagerUtil.ALARM_ACTION), the saved database rows, the broadcast sent, the ringing dialog
 * and its MediaPlayer, and switching the alarm off. Each test starts at a local 10:30 with the
 * static alarm state in AlarmManagerUtil cleared and a new database.
 */
package com.renvevik.china.YoubangHealth.action.sleep;

import com.renvevik.china.YoubangHealth.Person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.HealthTests;
import com.renvevik.china.YoubangHealth.action.sleep.act.ClockAlarmDialogActivity;
import com.renvevik.china.YoubangHealth.action.sleep.act.SleepAlarmActivity;
import com.renvevik.china.YoubangHealth.action.sleep.act.SleepAlarmSettingActivity;
import com.renvevik.china.YoubangHealth.action.sleep.act.SleepSoundSettingActivity;
import com.renvevik.china.YoubangHealth.action.sleep.bean.AlarmBean;
import com.renvevik.china.YoubangHealth.action.sleep.util.AlarmManagerUtil;
import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * 起床闹钟的设置和闹钟响铃：SleepAlarmActivity 设好的闹钟经 LoongggAlarmReceiver 打开
 * ClockAlarmDialogActivity 响起选好的铃声；关闭闹钟用的是设置时的广播 action。
 */
@RunWith(RobolectricTestRunner.class)
public class SleepAlarmTest {

    private Application app;
    /**
     * Shadow of the system AlarmManager, which records every alarm set or cancelled through it.
     */
    private ShadowAlarmManager alarms;

    @Rule
    public final TestRule clock = HealthTests.at(10);

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // These statics survive between tests in the same sandbox, and a later test asserts on
        // settings, so a previous test's values must not carry over.
        AlarmManagerUtil.openType = "";
        AlarmManagerUtil.settings = "";
        HealthTests.freshDatabase();
        // Every data source reports a 3000 ms duration and no preparation delay. ShadowMediaPlayer
        // fails on sources it has no media info for, so the ringtone could not play without this.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /**
     * Skips any other alarms the app schedules and keeps only those whose PendingIntent's saved
     * intent has the wake-up action.
     */
    private List<ShadowAlarmManager.ScheduledAlarm> wakeUpAlarms() {
        List<ShadowAlarmManager.ScheduledAlarm> list = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if (AlarmManagerUtil.ALARM_ACTION.equals(i.getAction())) {
                list.add(a);
            }
        }
        return list;
    }

    /**
     * 打开闹钟开关，选“每周三”和铃声“电子闹钟铃声”，返回：闹钟按周设在周三 07:30，设置存进数据库并通知计步服务
     */
    private SleepAlarmActivity setWednesdayAlarm() {
        SleepAlarmActivity screen = Robolectric.buildActivity(SleepAlarmActivity.class).setup().get();
        Person.tap(screen.findViewById(R.id.sb_sleep_alarm_switch));
        Person.tap(screen.findViewById(R.id.tv_sleep_alerm_add));
        // The add button starts the weekday picker for a result. Its request is captured to build
        // the picker and later to route the picker's result back.
        ShadowActivity.IntentForResult weekdays = shadowOf(screen).getNextStartedActivityForResult();
        SleepAlarmSettingActivity setting = Robolectric.buildActivity(SleepAlarmSettingActivity.class, weekdays.intent).setup().get();
        ListView list = setting.findViewById(R.id.nslv_sleep_alermsetting);
        // Runs pending main-looper work so the list's rows exist before getChildAt.
        shadowOf(Looper.getMainLooper()).idle();
        // Index 2 is the third row, and the next assertion checks that it really is Wednesday.
        View wednesday = list.getChildAt(2);
        assertEquals("每周三", Person.text(wednesday.findViewById(R.id.tv_item_sleep_as)));
        Person.tap(wednesday.findViewById(R.id.sb_item_sleep_as));
        Person.tap(setting.findViewById(R.id.head_back));
        // Activities built separately are not linked by Robolectric, so the picker's result code
        // and intent are delivered to the alarm screen by hand.
        shadowOf(screen).receiveResult(weekdays.intent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());

        Person.tap(screen.findViewById(R.id.tv_sleep_alerm_music));
        SleepSoundSettingActivity sounds = Robolectric.buildActivity(SleepSoundSettingActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ListView ringtones = sounds.findViewById(R.id.lv_sleep_alermsound);
        // Second ringtone row. The ringing test expects R.raw.alarm2 from this choice.
        Person.tap(ringtones.getChildAt(1));
        Person.tap(sounds.findViewById(R.id.head_back));
        assertTrue(sounds.isFinishing());
        Person.tap(screen.findViewById(R.id.head_back));
        return screen;
    }

    @Test
    public void alarmSetOnTheAlarmScreenIsScheduledAndSaved() {
        SleepAlarmActivity screen = setWednesdayAlarm();

        assertTrue(screen.isFinishing());
        List<ShadowAlarmManager.ScheduledAlarm> set = wakeUpAlarms();
        // Exactly one wake-up alarm, even though the switch, the weekday and the ringtone were
        // each changed.
        assertEquals(1, set.size());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(set.get(0).triggerAtTime);
        assertEquals(Calendar.WEDNESDAY, at.get(Calendar.DAY_OF_WEEK));
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The weekly repeat travels as an extra on the saved intent: 7 × 24 × 3600 × 1000 =
        // 604,800,000 ms.
        assertEquals(7L * 24 * 3600 * 1000, shadowOf(set.get(0).operation).getSavedIntent().getLongExtra("intervalMillis", 0));

        List<AlarmBean> saved = DatabaseUtil.getInstance(app).query_all_Alarm();
        assertEquals("true", saved.get(0).getOpenType());
        // Only the prefix is compared, and the rest of the stored setting string is not checked.
        assertTrue(saved.get(0).getSetting().startsWith("true,07,30,2,3"));
        assertTrue(HealthTests.broadcastSent(app, "refresh_alarm_data"));
    }

    @Test
    public void alarmRingsIntoTheDialogAndIsClosedThere() {
        setWednesdayAlarm();
        final List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer created from here on, so the dialog's player can be found
        // without reaching into the activity.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        ShadowAlarmManager.ScheduledAlarm alarm = wakeUpAlarms().get(0);
        // fireAlarm sends the alarm's PendingIntent. Idling the main looper then lets the receiver
        // run and start the dialog.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog is started from the application context, so the application's shadow holds
        // the intent.
        Intent ring = shadowOf(app).getNextStartedActivity();
        assertNotNull("LoongggAlarmReceiver opens the alarm dialog", ring);
        assertEquals(ClockAlarmDialogActivity.class.getName(), ring.getComponent().getClassName());
        // The −1 default makes a missing "flag" extra fail instead of matching.
        assertEquals(1, ring.getIntExtra("flag", -1));
        // 按周的闹钟响过后又设好了下一次
        assertEquals(1, wakeUpAlarms().size());

        ClockAlarmDialogActivity dialog = Robolectric.buildActivity(ClockAlarmDialogActivity.class, ring).setup().get();
        // The most recently created player is taken, because building the dialog comes last.
        MediaPlayer ringing = players.get(players.size() - 1);
        assertTrue(ringing.isPlaying());
        assertEquals("the chosen ringtone", R.raw.alarm2, shadowOf(ringing).getSourceResId());

        Person.tap(dialog.findViewById(R.id.cancel));
        assertTrue(dialog.isFinishing());
        // Cancelling both finishes the dialog and stops playback.
        assertFalse(ringing.isPlaying());
        // 按周的闹钟关掉这一次铃声后仍开着
        assertTrue(AlarmManagerUtil.settings.startsWith("true,07,30,2,3"));
    }

    @Test
    public void switchingTheAlarmOffCancelsWhatTheStepServiceSet() {
        setWednesdayAlarm();
        assertEquals(1, wakeUpAlarms().size());

        // A new screen instance loads the alarm that is already on, so tapping the switch this
        // time turns it off.
        SleepAlarmActivity screen = Robolectric.buildActivity(SleepAlarmActivity.class).setup().get();
        Person.tap(screen.findViewById(R.id.sb_sleep_alarm_switch));

        assertEquals("0", Person.text(screen.findViewById(R.id.tv_sleep_alerm_hour)));
        // The alarm scheduled earlier is gone from ShadowAlarmManager, so switching off cancelled
        // it with a matching PendingIntent.
        assertEquals(0, wakeUpAlarms().size());
    }

    /**
     * 只打开闹钟开关、不选星期就返回：闹钟设成仅此一次的 07:30
     */
    @Test
    public void alarmWithNoWeekdayIsSetOnce() {
        SleepAlarmActivity screen = Robolectric.buildActivity(SleepAlarmActivity.class).setup().get();
        Person.tap(screen.findViewById(R.id.sb_sleep_alarm_switch));
        Person.tap(screen.findViewById(R.id.head_back));

        List<ShadowAlarmManager.ScheduledAlarm> set = wakeUpAlarms();
        assertEquals(1, set.size());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(set.get(0).triggerAtTime);
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // A one-off alarm carries an interval of 0. The −1 default keeps an absent extra from
        // passing.
        assertEquals(0L, shadowOf(set.get(0).operation).getSavedIntent().getLongExtra("intervalMillis", -1));
    }

    /**
     * 关掉每周三的闹钟，之后进来看一眼就返回，再来打开开关：闹钟仍设在周三
     */
    @Test
    public void weekdaysOfAnAlarmSwitchedOffAreKept() {
        setWednesdayAlarm();
        SleepAlarmActivity off = Robolectric.buildActivity(SleepAlarmActivity.class).setup().get();
        Person.tap(off.findViewById(R.id.sb_sleep_alarm_switch));
        Person.tap(off.findViewById(R.id.head_back));
        SleepAlarmActivity look = Robolectric.buildActivity(SleepAlarmActivity.class).setup().get();
        // Opening the screen and leaving without a change must not overwrite the stored weekdays.
        Person.tap(look.findViewById(R.id.head_back));

        SleepAlarmActivity on = Robolectric.buildActivity(SleepAlarmActivity.class).setup().get();
        Person.tap(on.findViewById(R.id.sb_sleep_alarm_switch));
        List<ShadowAlarmManager.ScheduledAlarm> set = wakeUpAlarms();
        // Switching back on still schedules only one alarm, at the kept weekday.
        assertEquals(1, set.size());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(set.get(0).triggerAtTime);
        assertEquals(Calendar.WEDNESDAY, at.get(Calendar.DAY_OF_WEEK));
    }
}
