/*
 * Robolectric tests of step counting on the data tab: a shadow step-counter sensor feeds totals to
 * the app's step service, the tab shows today's steps, distance and time, and uploads carry only
 * finished hours. walk signs up a new user, opens the app, starts ServiceMain and sends two sensor
 * totals whose difference is the day's steps; openAgain and anHourLaterOpenAgain reopen the app
 * with a later total and wait for the next upload. The week and month history, the ranking and the
 * seven-day circles are then checked against those uploads, some by reading view fields through
 * reflection. One test feeds UIRefreshListener directly without the app.
 */
package com.renvevik.china.YoubangHealth.action.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.HealthTests;
import com.renvevik.china.YoubangHealth.action.walk.act.FoldingActivity;
import com.renvevik.china.YoubangHealth.action.walk.act.Folding_TimeActivity;
import com.renvevik.china.YoubangHealth.action.walk.act.RankingActivity;
import com.renvevik.china.YoubangHealth.action.walk.util.StepDataNowManager;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.popup.dialog.PrivateAgreementDialog;
import com.renvevik.china.YoubangHealth.stepservice.ServiceMain;
import com.renvevik.china.YoubangHealth.stepservice.step.UIRefreshListener;
import com.renvevik.china.common.base.BaseConstant;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * 今日步数、步数上传、周/月步数历史、步数排行：新用户登录后，计步服务从步数
 * 传感器数到的步数显示在数据页；一小时后再回到应用，这一小时的步数上传到后台（只传已过去的小时），
 * 历史和排行显示上传的步数
 */
@RunWith(RobolectricTestRunner.class)
public class StepsTabTest {

    private static StubServer.Remote backend;

    @Rule
    public final TestRule clock = HealthTests.at(10);

    private AppHost host;
    private MainTabActivity main;
    /**
     * Set in walk; sensor() uses both fields, so walk must run first in each test.
     */
    private ShadowSensorManager sensors;
    private Sensor counter;

    @BeforeClass
    public static void startBackend() {
        backend = StubServer.shared();
    }

    /**
     * Sends a cumulative total, as a step counter reports, then settles the host so the app has
     * handled it.
     */
    private void sensor(int total) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{total}).build());
        host.settle();
    }

    /**
     * Closes the screens host holds before starting a new MainTabActivity, so the tab starts up
     * again and rereads the sensor.
     */
    private MainTabActivity openApp() {
        host.close();
        main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        host.settle();
        return main;
    }

    /** 新用户注册后进入首页，计步服务启动（首页 onStart 所做），走了 steps 步；首页上传了这一天 */
    private void walk(int steps) {
        HealthTests.appStarted();
        // Clears step data cached by an earlier test in the same process.
        StepDataNowManager.getInstance().clearStepCache();
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(counter);
        host = new AppHost(null);
        Person.signUp(host, backend, Person.newPhone(), Person.DEMO_PASSWORD);
        openApp();
        // Starts the step service as the main screen does, with from=main.
        Robolectric.buildService(ServiceMain.class, new Intent().putExtra("from", "main")).create().startCommand(0, 1);
        sensor(20000);
        // The first total is a baseline of 20000; walk(1300) then sends 21300, so the day counts
        // 1300.
        sensor(20000 + steps);
        HealthTests.awaitRequests(backend, "UPLOAD_STEP_DATA", 1);
        host.settle();
        // 新用户没同意过隐私声明：数据上传后数据页弹出它（一个进程一次），弹出了就同意两部分
        InfoSession.await(() -> BaseConstant.OTHER.PRIVATE_AGREEMENT_SHOWING || backend.state()
                .getAsJsonObject("users").getAsJsonObject(SaveManager.getInstance().getUserId()).has("agreedTerms"));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof PrivateAgreementDialog && d.isShowing()) {
                Person.agreeToBothParts(d);
            }
        }
    }

    /** 一小时后再打开应用 */
    private void anHourLaterOpenAgain(int total) {
        // Moves the clock one hour on, so the hour the steps were walked in is now over.
        HealthTests.laterBy(1);
        openAgain(total);
    }

    /** 再打开应用：数据页重新读传感器，上传已过去的小时的步数，再取回 30 天的步数 */
    private void openAgain(int total) {
        // Uploads before reopening, so the wait is for a new one.
        int uploads = HealthTests.requestsOf(backend, "UPLOAD_STEP_DATA").size();
        openApp();
        // The total must keep the walk's baseline: 21300 after walk(1300) keeps today at 1300.
        sensor(total);
        HealthTests.awaitRequests(backend, "UPLOAD_STEP_DATA", uploads + 1);
        host.settle();
    }

    /**
     * Reads list[0] of the newest UPLOAD_STEP_DATA body, which these tests take as today.
     */
    private JsonObject lastUploadedDay() {
        JsonArray mine = HealthTests.requestsOf(backend, "UPLOAD_STEP_DATA");
        JsonObject body = mine.get(mine.size() - 1).getAsJsonObject().getAsJsonObject("body");
        return body.getAsJsonArray("list").get(0).getAsJsonObject();
    }

    @Test
    public void stepsOfTheSensorShowOnTheDataTabAndAreUploadedOnceTheHourIsOver() {
        walk(1300);
        // stepNumber is read from the step ring by reflection and compared as a String.
        assertEquals("1300", ReflectionHelpers.getField(main.findViewById(R.id.sv), "stepNumber"));
        assertEquals("0.9", Person.text(main, R.id.tv_distances));
        assertEquals("11", Person.text(main, R.id.tv_time));
        // 这一小时还没过完：只上传了空的一天
        assertEquals(0, lastUploadedDay().get("allStepNum").getAsInt());

        // 21300 is baseline 20000 plus 1300, so nothing was walked in the new hour; the upload now
        // carries the finished hour's 1300 as one hourly entry.
        anHourLaterOpenAgain(21300);
        assertEquals("1300", ReflectionHelpers.getField(main.findViewById(R.id.sv), "stepNumber"));
        JsonObject today = lastUploadedDay();
        assertEquals(1300, today.get("allStepNum").getAsInt());
        assertEquals(1, today.getAsJsonArray("stepList").size());
    }

    @Test
    public void yesterdaysStepsShowInTheSevenDayCirclesTheNextMorning() {
        // Starting at local hour 22, twelve hours later is the next morning, so the walk belongs
        // to yesterday's circle.
        HealthTests.localHour(22);
        walk(1800);
        HealthTests.laterBy(12);     // 次日 10:30
        openAgain(21800);

        // sas_6 must hold yesterday's date as an int, the same as Utility.disday(1).
        assertEquals(Integer.parseInt(Utility.disday(1)), (int) ReflectionHelpers.getField(main.findViewById(R.id.sas_6), "datatime"));
        Person.tap(main, R.id.sas_6);
        assertEquals("1800", ReflectionHelpers.getField(main.findViewById(R.id.sv), "stepNumber"));
        assertEquals("1.2", Person.text(main, R.id.tv_distances));
        Person.tap(main, R.id.sas_7);
        // Today's circle: 21800 repeats the last total, so nothing is counted for the new day.
        assertEquals("0", ReflectionHelpers.getField(main.findViewById(R.id.sv), "stepNumber"));
    }

    @Test
    public void weekAndMonthHistoryShowWhatWasUploaded() {
        walk(2400);
        anHourLaterOpenAgain(22400);
        Person.tap(main, R.id.sv);
        Intent history = host.settle();
        assertNotNull("the step ring opens the history", history);
        assertEquals(FoldingActivity.class.getName(), history.getComponent().getClassName());
        FoldingActivity folding = host.start(history);
        host.settle();
        assertEquals("一周步数趋势", Person.text(folding, R.id.tv_shuoming));
        // 2400 steps show with a thousands separator in both the week and the month view.
        assertEquals("2,400", Person.text(folding, R.id.tv_countstep));
        Person.tap(folding, R.id.tv_month);
        host.settle();
        assertEquals("月步数趋势", Person.text(folding, R.id.tv_shuoming));
        assertEquals("2,400", Person.text(folding, R.id.tv_countstep));
    }

    /** The month picked, the person completes his details from the calories tab and comes back: the steps still chart the month */
    @Test
    public void theMonthHistoryStillShowsTheMonthAfterTheHealthSurvey() {
        walk(2400);
        anHourLaterOpenAgain(22400);
        Person.tap(main, R.id.sv);
        FoldingActivity folding = host.start(host.settle());
        host.settle();
        Person.tap(folding, R.id.tv_month);
        // Going to the calories page and the survey and back must not reset the month chosen
        // before.
        Person.tap(folding, R.id.tv_calories);
        host.settle();
        Person.tap(folding, R.id.tv_wanshan);
        Activity survey = host.start(host.settle());
        assertNull("the survey opens once", host.settle());
        Person.tap(survey, R.id.head_back);
        Person.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ccc));   // 退出
        host.settle();
        Person.tap(folding, R.id.tv_step);
        host.settle();
        assertEquals("月步数趋势", Person.text(folding, R.id.tv_shuoming));
        ViewPager charts = folding.findViewById(R.id.my_paper);   // 步数页的两张图
        View shown = null;
        // The page whose left edge equals the pager's scroll offset is the one on screen.
        for (int i = 0; i < charts.getChildCount(); i++) {
            shown = charts.getChildAt(i).getLeft() == charts.getScrollX() ? charts.getChildAt(i) : shown;
        }
        // 月图取本月的五天，周图是七天
        assertEquals(5, ((List<?>) ReflectionHelpers.getField(shown.findViewById(R.id.shiview), "mItems")).size());
    }

    @Test
    public void rankingShowsTheUploadedSteps() {
        walk(3100);
        anHourLaterOpenAgain(23100);
        Person.tap(main, R.id.rankingImg);
        Intent ranking = host.settle();
        assertEquals(RankingActivity.class.getName(), ranking.getComponent().getClassName());
        RankingActivity screen = host.start(ranking);
        host.settle();
        assertEquals("3100", Person.text(screen, R.id.stepCountTextView));
        // The exact rank depends on other users' uploads, so only a valid position is required.
        assertTrue(Integer.parseInt(Person.text(screen, R.id.rankingTextView)) >= 1);
    }

    /** 活跃时间页的打开入口打开历史页（活跃时间页在其中），不是把这一页当作 Activity 启动 */
    @Test
    public void theTimePagesLaunchHelperOpensTheHistoryScreen() {
        walk(500);
        Folding_TimeActivity.launchActivity(main);
        Intent history = host.settle();
        assertEquals(FoldingActivity.class.getName(), history.getComponent().getClassName());
    }

    /** 数据页的刷新回调：传感器第一次的步数之后，每个变了的步数也报给它 */
    @Test
    public void laterSensorCountsReachTheRefreshListener() {
        final List<Integer> counts = new ArrayList<>();
        // Records each count passed to stepCountChange; no activity or sensor manager is involved.
        UIRefreshListener listener = new UIRefreshListener() {
            @Override
            protected void stepCountChange(int stepCount, boolean isRefresh) {
                counts.add(stepCount);
            }
        };
        Sensor steps = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        listener.onSensorChanged(SensorEventBuilder.newBuilder(steps, new float[]{20000}).build());
        listener.onSensorChanged(SensorEventBuilder.newBuilder(steps, new float[]{20100}).build());
        // Both readings arrive in order as raw totals, 20000 then 20100.
        assertEquals(Arrays.asList(20000, 20100), counts);
    }
}
