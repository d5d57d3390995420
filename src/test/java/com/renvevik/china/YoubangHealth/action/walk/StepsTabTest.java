package com.renvevik.china.YoubangHealth.action.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.HealthTests;
import com.renvevik.china.YoubangHealth.action.walk.act.FoldingActivity;
import com.renvevik.china.YoubangHealth.action.walk.act.RankingActivity;
import com.renvevik.china.YoubangHealth.action.walk.util.StepDataNowManager;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.stepservice.ServiceMain;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * J4.1 今日步数和七天柱状图、J4.2 步数上传、J4.3 周/月步数历史、J4.4 步数排行：
 * 新用户登录后，计步服务从步数传感器数到的步数显示在数据页，并上传到后台
 */
@RunWith(RobolectricTestRunner.class)
public class StepsTabTest {

    private static StubServer.Remote backend;

    private AppHost host;
    private MainTabActivity main;
    private ShadowSensorManager sensors;
    private Sensor counter;

    @BeforeClass
    public static void startBackend() {
        backend = StubServer.shared();
    }

    /** 新用户注册登录进入首页；计步服务启动（如首页 onStart 所做），走了 steps 步 */
    private void walkAfterSignUp(int steps) {
        HealthTests.appStarted();
        StepDataNowManager.getInstance().clearStepCache();
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(counter);
        host = new AppHost(null);
        Person.signUp(host, backend, Person.newPhone(), Person.DEMO_PASSWORD);
        // 注册成功页进入首页
        main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        host.settle();
        Robolectric.buildService(ServiceMain.class, new Intent().putExtra("from", "main")).create().startCommand(0, 1);
        sensor(20000);
        sensor(20000 + steps);
        host.settle();
    }

    private void sensor(int total) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{total}).build());
    }

    private JsonObject lastUpload() {
        JsonArray all = backend.requests("UPLOAD_STEP_DATA").getAsJsonArray("requests");
        return all.get(all.size() - 1).getAsJsonObject().getAsJsonObject("body");
    }

    @Test
    public void stepsOfTheSensorShowOnTheDataTabAndAreUploaded() {
        walkAfterSignUp(1300);

        Object ring = main.findViewById(R.id.sv);
        assertEquals("1300", ReflectionHelpers.getField(ring, "stepNumber"));
        assertEquals("0.9", ((TextView) main.findViewById(R.id.tv_distances)).getText().toString());
        assertEquals("11", ((TextView) main.findViewById(R.id.tv_time)).getText().toString());

        JsonObject today = lastUpload().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(1300, today.get("allStepNum").getAsInt());
    }

    @Test
    public void weekAndMonthHistoryShowWhatWasUploaded() {
        walkAfterSignUp(2400);
        Person.tap(main, R.id.sv);
        Intent history = host.settle();
        assertNotNull("the step ring opens the history", history);
        assertEquals(FoldingActivity.class.getName(), history.getComponent().getClassName());
        FoldingActivity folding = host.start(history);
        host.settle();
        assertEquals("2,400", Person.text(folding, R.id.tv_countstep));
        Person.tap(folding, R.id.tv_month);
        host.settle();
        assertEquals("月步数趋势", Person.text(folding, R.id.tv_shuoming));
        assertEquals("2,400", Person.text(folding, R.id.tv_countstep));
    }

    @Test
    public void rankingShowsTheUploadedSteps() {
        walkAfterSignUp(3100);
        Person.tap(main, R.id.rankingImg);
        Intent ranking = host.settle();
        assertEquals(RankingActivity.class.getName(), ranking.getComponent().getClassName());
        RankingActivity screen = host.start(ranking);
        host.settle();
        assertEquals("3100", Person.text(screen, R.id.stepCountTextView));
        assertTrue(Integer.parseInt(Person.text(screen, R.id.rankingTextView)) >= 1);
    }
}
