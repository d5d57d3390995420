/*
 * One end-to-end test against the shared stub backend, starting at a local 23:30. A new user signs
 * up, the step service is started and receives an unlock and a screen-off broadcast, and the clock
 * moves 10 hours later. The main tabs then open on the sleep page. The test waits for the sleep
 * upload, then checks the uploaded span, the hours and minutes shown, a pixel of the clock arc,
 * switching between nights, and the detail screen's day and week pages. Native graphics mode is
 * needed so the arc really draws into a bitmap whose pixels can be read.
 */
package com.renvevik.china.YoubangHealth.action.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.HealthTests;
import com.renvevik.china.YoubangHealth.action.sleep.act.SleepActivity;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.stepservice.ServiceMain;
import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * 昨夜的睡眠及上传、睡眠的日/周详情：夜里计步服务按亮灭屏记下用手机的时段，第二天早上打开
 * 睡眠页，由这些时段得出的睡眠上传到后台，睡眠页（连同钟面的弧）和日、周详情显示后台算出的这一夜
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SleepTest {

    private static StubServer.Remote backend;

    @Rule
    public final TestRule clock = HealthTests.at(23);

    @BeforeClass
    public static void startBackend() {
        backend = StubServer.shared();
    }

    /**
     * Last logged request body across all users. It throws if the endpoint has no requests yet.
     */
    private JsonObject lastBody(String endpoint) {
        JsonArray all = backend.requests(endpoint).getAsJsonArray("requests");
        return all.get(all.size() - 1).getAsJsonObject().getAsJsonObject("body");
    }

    @Test
    public void nightScreenEventsBecomeLastNightsSleepShownByDayAndWeek() {
        HealthTests.appStarted();
        AppHost host = new AppHost(null);
        // A new phone number each run means the user has no earlier nights on the backend.
        Person.signUp(host, backend, Person.newPhone(), Person.DEMO_PASSWORD);

        // 夜里：计步服务启动，用户解锁手机又灭屏
        Robolectric.buildService(ServiceMain.class).create().startCommand(0, 1);
        // The unlock is sent before the screen-off, so the service sees a period of phone use that
        // then ends.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The records are written off the main thread, hence the polling. A split giving more than
        // two parts means "fsleepStartDt=" occurs at least twice, e.g.
        // "xfsleepStartDt=afsleepStartDt=b" splits into 3.
        InfoSession.await(() -> DatabaseUtil.getInstance(RuntimeEnvironment.getApplication()).query_all_sleep()
                .split("fsleepStartDt=").length > 2);

        // 第二天早上打开应用，翻到睡眠页
        HealthTests.laterBy(10);
        // Counted before the app opens, so the wait below ends only on a new upload.
        int uploads = backend.requests("UPLOAD_SLEEP_DATA").getAsJsonArray("requests").size();
        MainTabActivity main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        host.settle();
        Person.closeGuides(main);
        Person.tap(main, R.id.iv_right);
        InfoSession.await(() -> backend.requests("UPLOAD_SLEEP_DATA").getAsJsonArray("requests").size() > uploads);
        host.settle();
        Person.closeGuides(main);

        JsonArray spans = lastBody("UPLOAD_SLEEP_DATA").getAsJsonArray("list");
        assertEquals(1, spans.size());
        long start = Long.parseLong(spans.get(0).getAsJsonObject().get("sleepStartDt").getAsString());
        long end = Long.parseLong(spans.get(0).getAsJsonObject().get("sleepEndDt").getAsString());
        // Integer division drops leftover seconds.
        long minutes = (end - start) / 60000;
        assertTrue("slept " + minutes, minutes >= 3 * 60);
        assertEquals("歇一歇", Person.text(main, R.id.tv_share_header_reback_function));
        // Shown as whole hours plus leftover minutes, e.g. 605 minutes is "10" and "5".
        assertEquals(String.valueOf(minutes / 60), Person.text(main, R.id.tv_1));
        assertEquals(String.valueOf(minutes % 60), Person.text(main, R.id.tv_3));

        // 睡眠页翻出来时自己也刷新一次（后台线程等 1 秒再取七日数据），等它回来再点前一夜
        HealthTests.awaitRequests(backend, "GET_SLEEP_DATA", 2);
        host.settle();
        // 钟面上画出这一夜的弧（入睡、醒来按 "HHmm" 读）：它经过凌晨 1 点的位置
        View arc = Person.reach(main.findViewById(R.id.sleep_arc));
        Bitmap clock = Bitmap.createBitmap(arc.getWidth(), arc.getHeight(), Bitmap.Config.ARGB_8888);
        arc.draw(new Canvas(clock));
        // Arc radius is half the view width minus 25 dp in pixels. At density 2 that is 50 px
        // inward from the edge.
        double r = arc.getWidth() / 2.0 - arc.getResources().getDisplayMetrics().density * (18 + 7);
        // Angles start at 3 o'clock and grow clockwise because y points down, and each hour on a
        // 12-hour face is 30°, so −60° is the 1 o'clock position.
        int oneAm = clock.getPixel((int) (arc.getWidth() / 2.0 + r * Math.cos(Math.toRadians(-60))),
                (int) (arc.getHeight() / 2.0 + r * Math.sin(Math.toRadians(-60))));
        // Expects a bluish arc pixel. The failure message shows the colour in hex.
        assertTrue(Integer.toHexString(oneAm), Color.blue(oneAm) > 0xb0 && Color.red(oneAm) < 0x90);
        // The sixth day column is the night before and has no record; the seventh is last night.
        Person.tap(main, R.id.sleepas_6);
        assertEquals("0", Person.text(main, R.id.tv_1));   // 这位新用户前一夜没有记录
        assertEquals("0", Person.text(main, R.id.tv_3));
        Person.tap(main, R.id.sleepas_7);
        assertEquals(String.valueOf(minutes / 60), Person.text(main, R.id.tv_1));

        Person.tap(main, R.id.sleep_arc);
        // settle returns the intent the tap started, which the test then builds itself.
        Intent detail = host.settle();
        assertEquals(SleepActivity.class.getName(), detail.getComponent().getClassName());
        SleepActivity day = host.start(detail);
        host.settle();
        assertEquals(String.valueOf(minutes / 60), Person.text(day, R.id.tv_day));
        assertEquals(String.valueOf(minutes % 60), Person.text(day, R.id.tv_second));

        // Switches the detail pager to page 1, the week view, whose average must be positive.
        Person.tap(day, R.id.tv_distances);
        host.settle();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) day.findViewById(R.id.myViewPager)).getCurrentItem());
        String weekAverage = Person.text(((androidx.viewpager.widget.ViewPager) day.findViewById(R.id.myViewPager))
                .getChildAt(1).findViewById(R.id.tv_day));
        assertTrue(weekAverage, Double.parseDouble(weekAverage) > 0);
    }
}
