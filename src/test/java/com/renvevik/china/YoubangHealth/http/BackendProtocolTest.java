package com.renvevik.china.YoubangHealth.http;

import android.content.ContextWrapper;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvevik.china.YoubangHealth.action.walk.bean.DownStenBean;
import com.renvevik.china.YoubangHealth.action.walk.bean.RankBean;
import com.renvevik.china.YoubangHealth.action.walk.bean.UploadStepBean;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.LoginOrRegisterActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.CheckCodeRequestParam;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.GetCodeRequestParam;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.RegisterSubmitRequestParam;
import com.renvevik.china.YoubangHealth.my.setting.act.ActivityAccountSecurity;
import com.renvevik.china.YoubangHealth.welcome.act.WelcomeActivity;
import com.renvevik.china.common.base.BaseRequestParam;
import com.renvevik.china.common.utils.AESOperator;
import com.renvevik.china.common.utils.MD5;
import com.renvevik.china.common.utils.SaveManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own HTTP classes (HttpHelper, AESOperator, WelcomeActivity's key exchange, the
 * token-expired path of BaseActivity) against the stand-in backend (stubs/server).
 */
@RunWith(RobolectricTestRunner.class)
public class BackendProtocolTest {

    private static StubServer.Remote server;

    @BeforeClass
    public static void startServer() {
        // before HttpUrl loads: it reads the server address once
        server = StubServer.shared();
    }

    @After
    public void releaseLoginLatch() {
        // the token-expired path latches once per process until a login resets it
        MyApplication.oneMoreTimeNoToken = 0;
    }

    /** An HttpHandler the way HttpHelper wants it: a context that is its own handler. */
    static class Probe extends ContextWrapper implements HttpHandler {
        final Map<String, JSONObject> backs = new HashMap<>();
        final Set<String> errors = new HashSet<>();
        boolean tokenOverdue;
        boolean noToken;

        Probe() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override public void httpBack(JSONObject result, String tag) { backs.put(tag, result); }
        @Override public void httpError(String tag) { errors.add(tag); }
        @Override public void noTokenStartAct() { noToken = true; }
        @Override public void tokenOverdue() { tokenOverdue = true; }
        @Override public void rolledApp() { }
        @Override public void showNetWorkErrorTipDialog() { }
    }

    private final Probe probe = new Probe();

    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            assertTrue("no answer from the stand-in backend", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private JSONObject send(String url, BaseRequestParam param, final String tag) throws Exception {
        new HttpHelper(probe, probe).sendRequest(url, param, tag);
        waitFor(() -> probe.backs.containsKey(tag) || probe.errors.contains(tag) || probe.tokenOverdue || probe.noToken);
        assertTrue("httpBack for " + tag, probe.backs.containsKey(tag));
        return probe.backs.remove(tag);
    }

    private static String freshPhone() {
        return "137" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** Registers a new account the way AccountSettingActivity does and keeps its token. */
    private String register(String phone) throws Exception {
        send(HttpUrl.SEND_VERIFICATION_CODE, new GetCodeRequestParam(phone, "0", ""), "code");
        JSONObject back = send(HttpUrl.REGISTER, new RegisterSubmitRequestParam("测试", server.smsCode(phone), "pass1234",
                "push", "android", "", phone, "", ""), "register");
        assertEquals("A0000", back.optString("code"));
        String token = back.getJSONObject("data").getJSONObject("user").getString("token");
        SaveManager.getInstance().setToken(token);
        return token;
    }

    private static JsonObject lastRequest(String endpoint) {
        JsonArray all = server.requests(endpoint).getAsJsonArray("requests");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    @Test
    public void requestContentIsAesBetweenTheAppAndTheServer() throws Exception {
        String phone = freshPhone();
        send(HttpUrl.SEND_VERIFICATION_CODE, new GetCodeRequestParam(phone, "1", ""), "code");
        // the body went out as {"content": AES} and the server read the fields in it
        JsonObject sent = lastRequest("SEND_VERIFICATION_CODE");
        assertTrue(sent.get("encrypted").getAsBoolean());
        assertEquals(phone, sent.getAsJsonObject("body").get("phoneNo").getAsString());

        // the server's AES answer field decrypts with the app's key: "code,time" echoing the time
        String time = "1700000000123";
        JSONObject back = send(HttpUrl.CHECK_SMS_CODE,
                new CheckCodeRequestParam(phone, server.smsCode(phone), "1", time), "check");
        assertEquals("A0000," + time, AESOperator.getInstance().decryptString(back.optString("data")));
        back = send(HttpUrl.CHECK_SMS_CODE, new CheckCodeRequestParam(phone, "000000x", "1", time), "check");
        assertEquals("A1803," + time, AESOperator.getInstance().decryptString(back.optString("data")));
    }

    @Test
    public void welcomeScreenTakesTheKeyTheServerHandsOutAndLaterRequestsUseIt() throws Exception {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        waitFor(() -> !"".equals(SaveManager.getInstance().getKey()));
        String device = MD5.toMD5(SaveManager.getInstance().getDeviceId());
        JsonObject handedOut = server.deviceKey(device).getAsJsonObject("key");
        assertEquals(handedOut.get("key").getAsString(), SaveManager.getInstance().getKey());
        assertEquals(handedOut.get("iv").getAsString(), SaveManager.getInstance().getIv());
        welcome.pause().stop().destroy();

        String phone = freshPhone();
        send(HttpUrl.SEND_VERIFICATION_CODE, new GetCodeRequestParam(phone, "1", ""), "code");
        assertEquals(phone, lastRequest("SEND_VERIFICATION_CODE").getAsJsonObject("body").get("phoneNo").getAsString());
    }

    @Test
    public void unknownTokenIsRefusedAndTheScreenGoesBackToLogin() throws Exception {
        SaveManager.getInstance().setToken("no-such-token");
        MyApplication.oneMoreTimeNoToken = 0;
        final ActivityController<ActivityAccountSecurity> screen = Robolectric.buildActivity(ActivityAccountSecurity.class).setup();
        waitFor(() -> shadowOf(screen.get()).peekNextStartedActivity() != null
                && LoginOrRegisterActivity.class.getName().equals(
                shadowOf(screen.get()).peekNextStartedActivity().getComponent().getClassName()));
        assertEquals("", SaveManager.getInstance().getToken());
        assertTrue(lastRequest("GET_ACCOUNT_SAFE_DATA").get("userId").isJsonNull());

        // the helper's own dispatch: the token-expired code goes to tokenOverdue, not httpBack
        SaveManager.getInstance().setToken("another-unknown-token");
        new HttpHelper(probe, probe).sendRequest(HttpUrl.GET_USER_NEW_INFO, new NotValueRequestParam(), "user");
        waitFor(() -> probe.tokenOverdue || probe.noToken || probe.backs.containsKey("user") || probe.errors.contains("user"));
        assertTrue("token-expired path", probe.tokenOverdue);
        assertTrue(probe.backs.isEmpty());
    }

    private static UploadStepBean today(int steps) {
        UploadStepBean bean = new UploadStepBean();
        Date now = new Date();
        bean.uploadDate = new SimpleDateFormat("yyyyMMddHHmmss").format(now);
        bean.timeZone = "GMT+08:00";
        UploadStepBean.StepDate day = new UploadStepBean.StepDate();
        day.stepDate = new SimpleDateFormat("yyyyMMdd").format(now);
        day.allStepNum = steps;
        day.allStepDistance = steps * 6 / 10;
        day.allStepMinutes = steps / 100;
        day.isEffective = 1;
        bean.list.add(day);
        return bean;
    }

    @Test
    public void uploadedStepsAreReadBackAndRanked() throws Exception {
        String walker = register(freshPhone());
        assertEquals("A0000", send(HttpUrl.UPLOAD_STEP_DATA, today(8000), "uploadDataStep").optString("code"));
        String runner = register(freshPhone());
        assertEquals("A0000", send(HttpUrl.UPLOAD_STEP_DATA, today(12000), "uploadDataStep").optString("code"));

        SaveManager.getInstance().setToken(walker);
        JSONObject back = send(HttpUrl.GET_STEP_DATA, new NotValueRequestParam(), "getallstepinfo");
        DownStenBean steps = new Gson().fromJson(back.toString(), DownStenBean.class);
        assertEquals(8000, steps.data.lineChart.weekInfoList.get(0).dayInfoList.get(0).stepNum);
        assertEquals(8000, steps.data.lineChart.weekInfoList.get(0).weekStepNum);
        assertEquals(8000, steps.data.lineChart.monthInfoList.get(0).monthStepNum);
        assertEquals(2, steps.data.lineChart.monthInfoList.size());

        RankBean walkerRank = new Gson().fromJson(send(HttpUrl.GET_RANKING_INFO, new NotValueRequestParam(), "rank").toString(), RankBean.class);
        SaveManager.getInstance().setToken(runner);
        RankBean runnerRank = new Gson().fromJson(send(HttpUrl.GET_RANKING_INFO, new NotValueRequestParam(), "rank").toString(), RankBean.class);

        assertEquals("8000", walkerRank.data.getAiaRankingInfo().getStepCount());
        assertEquals("0", walkerRank.data.getAiaRankingInfo().getIsSync());
        int walkerPlace = Integer.parseInt(walkerRank.data.getAiaRankingInfo().getRanking());
        int runnerPlace = Integer.parseInt(runnerRank.data.getAiaRankingInfo().getRanking());
        assertTrue(runnerPlace < walkerPlace);
        assertTrue(Integer.parseInt(runnerRank.data.getAiaRankingInfo().getBeatCount())
                > Integer.parseInt(walkerRank.data.getAiaRankingInfo().getBeatCount()));
        assertTrue(Integer.parseInt(walkerRank.data.getAiaRankingInfo().getBestStep()) >= 12000);
    }
}
