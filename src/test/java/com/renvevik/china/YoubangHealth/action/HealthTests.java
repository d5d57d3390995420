package com.renvevik.china.YoubangHealth.action;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;
import com.renvevik.china.common.base.BaseContentProvider;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.TimeZone;

/**
 * 步数、睡眠、答题测试共用的小工具：Robolectric 在同一沙箱里保留单例，每个测试换一个新数据库
 */
public final class HealthTests {

    private HealthTests() {
    }

    /** DatabaseUtil 单例换成这次测试的应用目录下的新库 */
    public static void freshDatabase() {
        try {
            Field f = DatabaseUtil.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 应用启动时系统做的：建立清单里的 ContentProvider（BaseContentProvider 取全局 Context），
     * 再换一个新数据库
     */
    public static void appStarted() {
        Robolectric.setupContentProvider(BaseContentProvider.class, "com.renvevik.china.YoubangHealth.baseContentProvider");
        freshDatabase();
    }

    /**
     * 把默认时区换成此刻本地时间为 hour 点的时区（步数按小时记、睡眠按夜间记，测试用时区来“过”时间）；
     * 调用者在 @After 中恢复原时区
     */
    public static void localHour(int hour) {
        int utc = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(java.util.Calendar.HOUR_OF_DAY);
        int offset = hour - utc;
        if (offset > 12) {
            offset -= 24;
        } else if (offset < -11) {
            offset += 24;
        }
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    /** 把默认时区往东挪 hours 小时：此刻的本地时间晚 hours 小时 */
    public static void laterBy(int hours) {
        int offset = TimeZone.getDefault().getRawOffset() / 3600000 + hours;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    public static boolean broadcastSent(Application app, String action) {
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(i.getAction())) {
                return true;
            }
        }
        return false;
    }
}
