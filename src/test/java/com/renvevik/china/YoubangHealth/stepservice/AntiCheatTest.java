/*
 * Robolectric tests that drive the step service, the anti-cheat detection service and the upload
 * service in turn, all against one shared stub backend. setUp starts the app and logs in before
 * any service is built. detectionStartedByTheStepService starts ServiceMain and resolves its
 * anti-cheat intent through the manifest. The tests then run that service, wait for the backend to
 * record requests, feed accelerometer events until an upload intent appears, and run
 * UploadDataService on it. Each test reads a request count before it acts, because the backend's
 * request log keeps growing across tests.
 */
package com.renvevik.china.YoubangHealth.stepservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvevik.china.YoubangHealth.action.HealthTests;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.antistep.configuration.AntiStepConfig;
import com.renvevik.china.antistep.configuration.AntiStepSession;
import com.renvevik.china.antistep.services.AntiStepMachineServices;
import com.renvevik.china.antistep.services.UploadDataService;
import com.renvevik.china.common.utils.SaveManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import stubserver.StubServer;

/**
 * 反作弊（摇步器）检测：计步服务启动的检测服务用应用登录时存下的会话取后台的检测设置，
 * 采到的加速度数据上传到后台
 */
@RunWith(RobolectricTestRunner.class)
public class AntiCheatTest {

    /**
     * Fetched once for the whole class, so every test sees requests recorded by earlier ones.
     */
    private static StubServer.Remote backend;
    private Application app;

    @BeforeClass
    public static void startBackend() {
        backend = StubServer.shared();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Order matters: the app start and the login come before every service the tests build, so
        // the session is stored before detection reads it.
        HealthTests.appStarted();
        InfoSession.login();
    }

    /**
     * Returns the stub's recorded requests for one endpoint name; callers take its size before
     * acting and compare against it afterwards.
     */
    private JsonArray requests(String endpoint) {
        return backend.requests(endpoint).getAsJsonArray("requests");
    }

    /** 计步服务发出的启动意图，按清单解析到反作弊服务 */
    private Intent detectionStartedByTheStepService() {
        // Runs create and then onStartCommand with flags 0 and start id 1; the started-service
        // queue is read afterwards for whatever they issued.
        Robolectric.buildService(ServiceMain.class).create().startCommand(0, 1);
        // Drains the started-service queue until the anti-cheat action turns up; other intents are
        // consumed and dropped.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if ("com.renvevik.china.AntiStepMachine".equals(i.getAction())) {
                ResolveInfo info = app.getPackageManager().resolveService(i, 0);
                assertNotNull("the manifest answers com.renvevik.china.AntiStepMachine", info);
                // The intent names only an action, so a copy is pointed at the class the manifest
                // resolved, letting the test build that exact service.
                return new Intent(i).setClassName(app, info.serviceInfo.name);
            }
        }
        // Reached when the queue empties without the action ever appearing.
        throw new AssertionError("ServiceMain does not start the anti-cheat service");
    }

    @Test
    public void detectionTakesTheSessionOfTheLoginAndTheBackendsSettings() {
        // Snapshot of earlier config requests; the wait below needs a strictly greater count, so a
        // request left over from another test cannot satisfy it.
        int asked = requests("ANTISTEP_CONFIG").size();
        Intent start = detectionStartedByTheStepService();
        assertEquals(AntiStepMachineServices.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(AntiStepMachineServices.class, start).create().startCommand(0, 1);

        // Waits for both a new config request and a cached config in the service's preferences;
        // the empty default makes a missing key count as not yet saved.
        InfoSession.await(() -> requests("ANTISTEP_CONFIG").size() > asked
                && !app.getSharedPreferences(AntiStepMachineServices.SP_ANTI_STEP, Context.MODE_PRIVATE)
                .getString(AntiStepMachineServices.SP_KEY_ANTI_STEP_CONFIG, "").isEmpty());
        String userId = SaveManager.getInstance().getUserId();
        assertEquals(userId, AntiStepSession.getInstance().getUserId());
        // The latest config request is the one this test caused; the user id must appear both at
        // the top of that record and inside its body.
        JsonObject asking = requests("ANTISTEP_CONFIG").get(requests("ANTISTEP_CONFIG").size() - 1).getAsJsonObject();
        assertEquals(userId, asking.get("userId").getAsString());
        assertEquals(userId, asking.getAsJsonObject("body").get("userId").getAsString());
        // 后台的设置 flag 为 1：检测，每天最多 dataNumber 次
        assertTrue(AntiStepConfig.getInstance().isDetection());
        // The expected 100 comes from the backend's settings, not from a local default.
        assertEquals(100, AntiStepConfig.getInstance().getMaxDetectCount());
    }

    /** 检测服务采满一批加速度数据后发出的上传意图 */
    private Intent sampledUpload() {
        // The accelerometer is registered before the detection service is created, so the service
        // has one to listen to.
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        // Setting INTENT_EXTRA_TAG to true matches the intent the service sends itself when it
        // decides to sample, as AntiStepServicesTest checks.
        Intent start = detectionStartedByTheStepService().putExtra(AntiStepMachineServices.INTENT_EXTRA_TAG, true);
        Robolectric.buildService(AntiStepMachineServices.class, start).create().startCommand(0, 1);

        // Exactly one cache's worth of events is sent, enough to fill one batch and trigger one
        // upload.
        int samples = AntiStepConfig.getInstance().getSensorDataCacheSize();
        for (int i = 0; i < samples; i++) {
            // x cycles through 0.0, 0.1 … 0.9 while y stays 9.8 and z stays 0.2; the upload test
            // expects y to arrive as 980.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
                    new float[]{0.1f * (i % 10), 9.8f, 0.2f}).build());
        }
        // One-element array so the lambda can hand back the intent it finds.
        final Intent[] upload = new Intent[1];
        InfoSession.await(() -> {
            // Each poll drains the queue; if several upload intents appear, the last one seen
            // wins.
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                if (UploadDataService.class.getName().equals(i.getComponent().getClassName())) {
                    upload[0] = i;
                }
            }
            return upload[0] != null;
        });
        return upload[0];
    }

    @Test
    public void sampledMovementIsUploadedForTheUser() throws Exception {
        // Read before sampling: the upload must carry exactly this many x values.
        int samples = AntiStepConfig.getInstance().getSensorDataCacheSize();
        Intent upload = sampledUpload();
        int sent = requests("ANTISTEP_UPLOAD").size();
        Robolectric.buildService(UploadDataService.class, upload).create().startCommand(0, 1);
        InfoSession.await(() -> requests("ANTISTEP_UPLOAD").size() > sent);
        // Idling the main looper lets callbacks posted after the request run before the body is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();

        // Index sent is the first request recorded after the snapshot, which is this test's
        // upload.
        JsonObject body = requests("ANTISTEP_UPLOAD").get(sent).getAsJsonObject().getAsJsonObject("body");
        assertEquals(SaveManager.getInstance().getUserId(), body.get("userId").getAsString());
        assertEquals(samples, body.getAsJsonArray("x").size());
        // The first y sample was 9.8, so 980 within 0.1 shows the values are multiplied by 100
        // before upload.
        assertEquals(980.0, body.getAsJsonArray("y").get(0).getAsDouble(), 0.1);
        // Converted to org.json so that a missing collectDate makes optString return null and
        // fails the check.
        assertNotNull(new JSONObject(body.toString()).optString("collectDate", null));
    }

    @Test
    public void anUploadTheBackendFailsIsKeptAndSentWithTheNextOne() {
        Intent upload = sampledUpload();
        int sent = requests("ANTISTEP_UPLOAD").size();
        // The stub rejects only the next upload request.
        backend.failNext("ANTISTEP_UPLOAD");
        // get() returns the service instance so its stop-self id can be polled.
        UploadDataService failed = Robolectric.buildService(UploadDataService.class, upload).create().startCommand(0, 1).get();
        // A stop-self id of 1 marks that the failed upload has finished handling its start.
        InfoSession.await(() -> shadowOf(failed).getStopSelfId() == 1);
        // Exactly one request was made: the failure is not retried within the same start.
        assertEquals(sent + 1, requests("ANTISTEP_UPLOAD").size());

        // 下一次采集上传时，上次没传上的数据一起再传
        Robolectric.buildService(UploadDataService.class, upload).create().startCommand(0, 1);
        // sent + 3 counts the failed request plus two for the second start, one resending the kept
        // batch and one carrying the new one.
        InfoSession.await(() -> requests("ANTISTEP_UPLOAD").size() == sent + 3);
    }
}
