package com.renvevik.china.YoubangHealth.action.sleep.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

/**
 * 闹钟时间的规则：星期 1 为周一 ... 7 为周日（SleepAlarmSettingActivity 第 0 行是周一）；
 * 今天已过的时间顺延到下一次
 */
public class AlarmManagerUtilTest {

    @Test
    public void weeklyAlarmsFallOnTheChosenWeekdayAndPastTimesMoveOn() {
        Calendar now = Calendar.getInstance();
        now.set(2024, Calendar.JANUARY, 3, 12, 0, 0); // 周三中午
        long noon = now.getTimeInMillis();
        Calendar at = Calendar.getInstance();
        for (int week = 1; week <= 7; week++) {
            at.setTimeInMillis(AlarmManagerUtil.nextTriggerTime(noon, 7, 30, week));
            assertEquals("week " + week, week == 7 ? Calendar.SUNDAY : week + 1, at.get(Calendar.DAY_OF_WEEK));
            assertTrue(at.getTimeInMillis() > noon && at.getTimeInMillis() - noon <= 7L * 24 * 3600 * 1000);
        }
        at.setTimeInMillis(AlarmManagerUtil.nextTriggerTime(noon, 7, 30, 0));
        assertEquals(4, at.get(Calendar.DAY_OF_MONTH));
        at.setTimeInMillis(AlarmManagerUtil.nextTriggerTime(noon, 19, 5, 0));
        assertEquals(3, at.get(Calendar.DAY_OF_MONTH));
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
    }
}
