/*
 * Tests how AntiStepMachineServices decides when to sample, running under a plain Application.
 * setUp stores a session and resets the detection config and the step-window session, since these
 * singletons persist between tests. stepBroadcast imitates the step service's refresh broadcast
 * with a running total. sixMinutesLater moves the window start back so the next broadcast sees six
 * minutes elapsed. Each test writes the preferences first, then creates the service, then sends
 * steps, and finally reads the started-service queue.
 */
package com.renvevik.china.antistep.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.renvevik.china.antistep.configuration.AntiStepConfig;
import com.renvevik.china.antistep.configuration.AntiStepSession;
import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.SaveManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubserver.StubServer;

/**
 * 防作弊（摇步器）检测：按后台配置和步数增长决定何时采集传感器数据。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AntiStepServicesTest {

    private static StubServer.Remote server;
    private Application app;

    @BeforeClass
    public static void startServer() {
        server = StubServer.shared();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both caches are initialised before any setter below writes to them.
        MmkvCache.getInstance().init(app);
        SaveManager.getInstance().init(app);
        // 密钥交换后由应用存下的会话（AntiStepMachineServices 从 "UserData" 读取并解密）
        SaveManager.getInstance().setKey("YoubangHealthKey");
        SaveManager.getInstance().setIv("YoubangHealth_iv");
        SaveManager.getInstance().setUserId("u-28001");
        SaveManager.getInstance().setToken("token-28001");
        // Resetting the singletons keeps a window or a config from one test out of the next.
        AntiStepConfig.getInstance().setDetection(false);
        AntiStepConfig.getInstance().setMaxDetectCount(120);
        AntiStepSession.getInstance().setStartTime(0);
        AntiStepSession.getInstance().setEndTime(0);
        AntiStepSession.getInstance().setIncreaseStepCount(0);
        AntiStepSession.getInstance().setIncreateNum(0);
    }

    private SharedPreferences antiStepSp() {
        return app.getSharedPreferences(AntiStepMachineServices.SP_ANTI_STEP, Context.MODE_PRIVATE);
    }

    private void stepBroadcast(int totalSteps) {
        app.sendBroadcast(new Intent("com.stepDbRefresh.refreshUI").putExtra("stepUP", totalSteps));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * 计步窗口按 System.currentTimeMillis 计时：把开窗时刻提前 6 分钟
     */
    private void sixMinutesLater() {
        AntiStepSession session = AntiStepSession.getInstance();
        // Meaningful only after a broadcast has opened the window; before that the start time is
        // the 0 set in setUp.
        session.setStartTime(session.getStartTime() - Duration.ofMinutes(6).toMillis());
    }

    @Test
    public void startsSamplingWhenStepsGrowFastInTheWindow() throws Exception {
        // 一小时内同步过的配置直接从缓存读取：开启检测，每日最多 3 次
        antiStepSp().edit()
                .putString(AntiStepMachineServices.SP_KEY_CONFIG_SYNC_TIME, String.valueOf(System.currentTimeMillis()))
                .putString(AntiStepMachineServices.SP_KEY_ANTI_STEP_CONFIG, "{\"flag\":1,\"tagId\":\"tag-7\",\"dataNumber\":3}")
                .commit();
        // Only create runs: the service reads the cached config there, because the sync time
        // written just before is recent.
        Robolectric.buildService(AntiStepMachineServices.class).create();
        assertTrue(AntiStepConfig.getInstance().isDetection());
        assertEquals(3, AntiStepConfig.getInstance().getMaxDetectCount());
        assertEquals("tag-7", AntiStepSession.getInstance().getTagId());

        stepBroadcast(1000);                       // 开窗，1000 步为基数
        sixMinutesLater();
        stepBroadcast(1400);                       // 6 分钟内增长 400 步，超过 350

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(AntiStepMachineServices.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra(AntiStepMachineServices.INTENT_EXTRA_TAG, false));
        // The daily detection counter goes from 0 to 1 with this sampling start.
        assertEquals(1, antiStepSp().getInt("KEY_DETECT_COUNT", 0));
    }

    @Test
    public void slowStepGainStartsNoSampling() {
        AntiStepConfig.getInstance().setDetection(true);
        // A fresh sync time with no cached config string; detection is switched on directly in the
        // singleton instead.
        antiStepSp().edit().putString(AntiStepMachineServices.SP_KEY_CONFIG_SYNC_TIME, String.valueOf(System.currentTimeMillis())).commit();
        Robolectric.buildService(AntiStepMachineServices.class).create();

        stepBroadcast(1000);
        sixMinutesLater();
        stepBroadcast(1300);                       // 增长 300 步，未超过 350

        // Nothing was started, so the queue is empty.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
