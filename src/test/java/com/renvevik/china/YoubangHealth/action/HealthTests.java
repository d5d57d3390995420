/*
 * Helpers shared by Robolectric health tests. They reset the DatabaseUtil singleton, create the
 * base content provider the way app launch would, move the JVM default time zone to fake a local
 * hour, filter the stub backend's logged requests down to the signed-in user, and look for sent
 * broadcasts. Both localHour and laterBy build their zone through zoneOf as a fixed "GMT±HH:MM"
 * ID. The at rule saves the default zone before each test and puts it back afterwards.
 * awaitRequests polls requestsOf until enough requests have arrived.
 */
package com.renvevik.china.YoubangHealth.action;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;
import com.renvevik.china.common.base.BaseContentProvider;
import com.renvevik.china.common.utils.SaveManager;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.TimeZone;

import stubserver.StubServer;

/**
 * 步数、睡眠、答题测试共用的小工具：Robolectric 在同一沙箱里保留单例，每个测试换一个新数据库
 */
public final class HealthTests {

    private HealthTests() {
    }

    /** DatabaseUtil 单例换成这次测试的应用目录下的新库 */
    public static void freshDatabase() {
        try {
            // setAccessible allows the write even if the field is not public, and the null target
            // only works because the field is static.
            Field f = DatabaseUtil.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing field or refused access is rethrown unchecked, so callers need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 应用启动时系统做的：建立清单里的 ContentProvider（BaseContentProvider 取全局 Context），
     * 再换一个新数据库
     */
    public static void appStarted() {
        // Robolectric.setupContentProvider creates the provider and calls its onCreate, as the
        // system does for manifest providers at launch.
        Robolectric.setupContentProvider(BaseContentProvider.class, "com.renvevik.china.YoubangHealth.baseContentProvider");
        freshDatabase();
    }

    /**
     * 把默认时区换成此刻本地时间为 hour 点 30 分的时区（步数按小时记、睡眠按夜间记，测试用时区来“过”时间；
     * 取半点，测试在任何时刻跑都离整点和零点有半小时）；调用者在 @After 中恢复原时区，或用 {@link #at}
     */
    public static void localHour(int hour) {
        java.util.Calendar utc = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Minutes since UTC midnight, from 0 to 1439.
        int now = utc.get(java.util.Calendar.HOUR_OF_DAY) * 60 + utc.get(java.util.Calendar.MINUTE);
        // Java's % keeps the sign of a negative operand, so 1440 is added and the modulo taken
        // again. Example: hour 10 at 14:05 UTC gives now = 845, 630 − 845 = −215, −215 % 1440 =
        // −215, +1440 = 1225.
        int offset = ((hour * 60 + 30 - now) % 1440 + 1440) % 1440;
        // Continuing the example, 1225 ≥ 720 becomes −215, which is GMT-03:35, and 14:05 − 3:35 is
        // a local 10:30.
        zoneOf(offset >= 720 ? offset - 1440 : offset);   // 东十二区以内：laterBy 再往东挪 12 小时也不超出 GMT+23:59
    }

    /** 把默认时区往东挪 hours 小时：此刻的本地时间晚 hours 小时 */
    public static void laterBy(int hours) {
        // getRawOffset is in milliseconds, so /60000 gives minutes. Example: GMT-03:35 (−215)
        // moved 10 hours later becomes 385, which is GMT+06:25.
        zoneOf(TimeZone.getDefault().getRawOffset() / 60000 + hours * 60);
    }

    private static void zoneOf(int minutes) {
        // The sign goes into the prefix and both fields are printed from the absolute value, so
        // −215 becomes "GMT-03:35". A custom ID that Java cannot parse gives plain GMT, so the
        // offset must stay within ±23:59.
        int m = Math.abs(minutes);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", minutes < 0 ? "-" : "+", m / 60, m % 60)));
    }

    /** 测试在本地时间 hour 点半开始，结束后恢复原时区（CI 在哪个钟点跑都一样） */
    public static TestRule at(final int hour) {
        return new ExternalResource() {
            // Held per rule instance, so each test restores the zone it started with.
            private TimeZone zone;

            @Override
            protected void before() {
                // Saved before localHour changes it.
                zone = TimeZone.getDefault();
                localHour(hour);
            }

            @Override
            protected void after() {
                // ExternalResource runs after() even when the test fails, so a shifted zone does
                // not leak into later tests.
                TimeZone.setDefault(zone);
            }
        };
    }

    /** 当前登录用户发到后台某个接口的请求 */
    public static JsonArray requestsOf(StubServer.Remote backend, String endpoint) {
        String userId = SaveManager.getInstance().getUserId();
        // The backend answers with an object whose "requests" array holds every client's requests
        // to that endpoint.
        JsonArray all = backend.requests(endpoint).getAsJsonArray("requests");
        JsonArray mine = new JsonArray();
        for (int i = 0; i < all.size(); i++) {
            JsonObject r = all.get(i).getAsJsonObject();
            // Requests with a JSON-null userId are skipped first, because getAsString on JsonNull
            // throws.
            if (!r.get("userId").isJsonNull() && userId.equals(r.get("userId").getAsString())) {
                mine.add(r);
            }
        }
        // A new array is returned, and the backend's list is left as it is.
        return mine;
    }

    /**
     * 等到当前用户向 endpoint 发过 count 个请求（上传步数、睡眠在后台线程里发出，不能只等界面安静）
     */
    public static void awaitRequests(StubServer.Remote backend, String endpoint, int count) {
        // Each poll fetches the full request list again. Using ≥ means any extra requests still
        // end the wait.
        InfoSession.await(() -> requestsOf(backend, endpoint).size() >= count);
    }

    /**
     * Scans every broadcast the shadow application has recorded. Any one intent with a matching
     * action is enough, whatever its order or how many were sent.
     */
    public static boolean broadcastSent(Application app, String action) {
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(i.getAction())) {
                return true;
            }
        }
        return false;
    }
}
