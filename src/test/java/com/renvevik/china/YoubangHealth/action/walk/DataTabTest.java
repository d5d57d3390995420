/*
 * Robolectric tests of the data tab's other entry points: the step-source binding screen, sharing
 * the step picture, the update, privacy and reminder requests sent after data is uploaded, the
 * calories-to-survey path, the sleep page's links, and the logged-out path. Every test signs up a
 * new phone number in newUserOpensTheApp, and most then call openApp. Results are read from views,
 * from the Intents host.settle returns, from broadcasts the application sent and from request
 * bodies the backend recorded. The update tests change HttpUrl.version and static dialog flags,
 * which sameAppAgain puts back after every test.
 */
package com.renvevik.china.YoubangHealth.action.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.HealthTests;
import com.renvevik.china.YoubangHealth.active.TasksSession;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.popup.PopupWindowHelper;
import com.renvevik.china.YoubangHealth.popup.PopupWindowManager;
import com.renvevik.china.YoubangHealth.popup.dialog.ForceUpdateDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.PrivateAgreementDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.TipsDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.UpdateDialog;
import com.renvevik.china.common.base.BaseConstant;
import com.renvevik.china.common.utils.SaveManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import stubserver.StubServer;

/**
 * 数据页的其他入口：步数来源（微信步数）、分享步数图、首页提醒、健康评估、
 * 睡眠知识和起床闹钟的入口，以及未登录时数据页走的路径
 */
@RunWith(RobolectricTestRunner.class)
public class DataTabTest {

    private static StubServer.Remote backend;
    /** the app's own version (HttpUrl is read once the stand-in has started) */
    private String appVersion;
    private AppHost host;
    private MainTabActivity main;
    /**
     * Id of the user signed up in setup, matched against the sleep knowledge page's URL.
     */
    private String userId;

    @Rule
    public final TestRule clock = HealthTests.at(10);

    @BeforeClass
    public static void startBackend() {
        backend = StubServer.shared();
    }

    @Before
    public void newUserOpensTheApp() {
        HealthTests.appStarted();
        host = new AppHost(null);
        Person.signUp(host, backend, Person.newPhone(), Person.DEMO_PASSWORD);
        userId = SaveManager.getInstance().getUserId();
        // Captured before any test changes HttpUrl.version, so sameAppAgain can restore it.
        appVersion = HttpUrl.version;
    }

    /**
     * Tests that add sensors or sign in as another person do so before calling this, since the
     * screen reads that state as it starts.
     */
    private void openApp() {
        main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        host.settle();
        Person.closeGuides(main);
    }

    /** 本用户发到某个接口的请求 */
    private JsonArray mine(String endpoint) {
        return HealthTests.requestsOf(backend, endpoint);
    }

    /**
     * Class name of the screen the last actions started, or null when settle returns no Intent;
     * lets a test assert that nothing opened.
     */
    private String opened() {
        Intent next = host.settle();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void theStepSourceAsksForTheUsersWeChatStepsAndWithoutThemStaysOnThePhone() {
        openApp();
        Person.tap(main, R.id.ib_tips);
        Intent source = host.settle();
        assertEquals("com.renvevik.china.YoubangHealth.my.setting.act.ActivityBindMi", source.getComponent().getClassName());
        Activity bind = host.start(source);
        host.settle();
        // Counted before the tap, so the query this action sends is the element at this index
        // whatever requests came earlier.
        int asked = mine("QUERY_STEP_CFG").size();
        // Broadcast count before binding; afterwards it must be exactly one higher.
        long told = stepServiceTold();
        Person.tap(bind, R.id.connectTextView);
        // The binding query is sent only after the dialog's ccc button confirms.
        Person.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ccc));   // 确定
        host.settle();

        JsonObject query = mine("QUERY_STEP_CFG").get(asked).getAsJsonObject().getAsJsonObject("body");
        assertEquals(22, query.get("sourceType").getAsInt());
        // 这个用户没有在微信小程序里授权过：仍是手机计步，还能再去关联
        assertEquals(View.VISIBLE, bind.findViewById(R.id.connectTextView).getVisibility());
        assertEquals(View.GONE, bind.findViewById(R.id.unbindTextView).getVisibility());
        assertEquals("the step service is told", told + 1, stepServiceTold());
    }

    /** The step source for a person bound in the WeChat mini program (the stand-in's 13900000071, three days ago): unbound, he stays unbound. */
    @Test
    public void aPersonBoundInTheMiniProgramIsShownBoundUntilHeUnbinds() {
        // Replaces the user from setup with an account the backend holds as bound, before the app
        // opens.
        Person.signIn(host, backend, "13900000071", Person.DEMO_PASSWORD);
        openApp();
        Person.tap(main, R.id.ib_tips);
        // settle returns the binding screen's Intent, which is started directly.
        Activity bind = host.start(host.settle());
        host.settle();
        assertEquals(View.VISIBLE, bind.findViewById(R.id.unbindTextView).getVisibility());
        Person.tap(bind, R.id.unbindTextView);
        host.settle();
        Person.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sss));   // 已经上传
        host.settle();
        // Choosing sss in the unbind dialog sends exactly one unbind request.
        assertEquals(1, mine("UNBIND_QUERY_STEP_CFG").size());
        Person.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));   // 解绑后的计步提示
        // Connecting again after unbinding must end like a never-bound user: connect shown, unbind
        // hidden.
        Person.tap(bind, R.id.connectTextView);
        Person.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ccc));   // 确定
        host.settle();
        assertEquals(View.VISIBLE, bind.findViewById(R.id.connectTextView).getVisibility());
        assertEquals(View.GONE, bind.findViewById(R.id.unbindTextView).getVisibility());
    }

    /**
     * Counts every broadcast the application sent with the bind/unbind action.
     */
    private static long stepServiceTold() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.step.mu.bingAndUnBing".equals(i.getAction())).count();
    }

    @Test
    public void stepPictureIsSharedAndTheShareTaskReported() {
        // With a nickname already set, sharing proceeds without the nickname prompt QuestionTest
        // meets.
        SaveManager.getInstance().setPetName("小步");
        openApp();
        Person.tap(main, R.id.btn_share);
        host.settle();
        JsonObject share = mine("SHARE_WALK_PIC").get(0).getAsJsonObject().getAsJsonObject("body");
        // No sensor reading was sent, so today's step count in the share is "0".
        assertEquals("0", share.get("todayStepNum").getAsString());
        JsonObject task = mine("DAY_TASK_COMPLETE").get(0).getAsJsonObject().getAsJsonObject("body");
        // Only checks that the quoted value "5" appears somewhere in the task body.
        assertTrue(task.toString(), task.toString().contains("\"5\""));
    }

    @Test
    public void onceStepsAndSleepAreUploadedTheDataTabAsksForItsReminders() {
        openAppAndCountAStep();
        // 新用户没同意过这版隐私声明（state 0）：弹窗提醒的回复之后，数据页弹出隐私声明；不更新，不开页面
        InfoSession.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof PrivateAgreementDialog && d.isShowing()));
        // The privacy address saved locally must end in the privacy page path.
        assertTrue(SaveManager.getInstance().getPriveteAgreement().endsWith("/page/privacy.html"));
        assertNull("no update, agreement or exam reminder opens a screen", opened());
    }

    /** The app opened and a step counted: once steps and sleep are uploaded (on background threads) it asks for updates, terms and reminders. */
    private void openAppAndCountAStep() {
        // The counter sensor is added before the app opens so the app's listener can register on
        // it; the reading of 100 sent afterwards starts the uploads.
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(counter);
        openApp();
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{100}).build());
        // 步数和睡眠都上传过（在后台线程里），才查更新、协议和弹窗提醒
        for (String asked : new String[]{"UPLOAD_STEP_DATA", "UPLOAD_SLEEP_DATA", "UPDATE_NEED_FORCE",
                "LOGIN_JUDGE_AGREEMENT_SHOW", "POPUP_MSG_REMIND"}) {
            // Waits for one request to each endpoint in turn; some are sent from background
            // threads, so the test cannot check them right after the sensor event.
            HealthTests.awaitRequests(backend, asked, 1);
        }
    }

    /** An app older than the newest release (data.json appReleases 4.2.0) is offered it; 立即更新 opens its download. */
    @Test
    public void anOlderAppIsOfferedTheNewestRelease() {
        // Set before the app opens so the update check reports this version.
        HttpUrl.version = "2021040110";   // 4.1.x: after the forced 4.1.0
        openAppAndCountAStep();
        UpdateDialog update = TasksSession.awaitDialog(UpdateDialog.class);
        assertEquals("新增健康伙伴推荐，睡眠记录更清楚。", Person.text(update.findViewById(R.id.tv_context)));
        Person.tap(update.findViewById(R.id.tv_cta));
        // Pops the Intent the 立即更新 tap started, which views the download address.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString(), download.getDataString().endsWith("/download/youbang-4.2.0.apk"));
        // The optional update dialog closes after the tap, unlike the forced one.
        assertFalse(update.isShowing());
    }

    /** The update offer's rule: an app older than a forced release must update; the dialog stays after 立即更新. */
    @Test
    public void anAppOlderThanAForcedReleaseMustUpdate() {
        HttpUrl.version = "2021010110";
        openAppAndCountAStep();
        ForceUpdateDialog update = TasksSession.awaitDialog(ForceUpdateDialog.class);
        Person.tap(update.findViewById(R.id.tv_cta));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString().endsWith("/download/youbang-4.2.0.apk"));
        // The forced dialog is still showing after the download started.
        assertTrue(update.isShowing());
    }

    /** The app's own version, no update or popup shown yet (they are static: the next test is the same process). */
    @After
    public void sameAppAgain() {
        // Every field goes back to the state of a freshly started app, so the next test's update
        // and popup checks start from the same state.
        HttpUrl.version = appVersion;
        ForceUpdateDialog.SHOWING = false;
        UpdateDialog.SHOW_COMPLETED = false;
        MyApplication.forcedUpdate = MyApplication.unForcedUpdate = false;
        PopupWindowManager.SHOWED_POPS.clear();
        PopupWindowHelper.HAVE_QUEUE_POPUP_SHOW = false;
        BaseConstant.OTHER.PRIVATE_AGREEMENT_SHOWING = false;
    }

    @Test
    public void caloriesWithoutAWeightAskForTheHealthSurvey() {
        openApp();
        // Two em dashes with a space between mark a missing value: a new user has no weight to
        // work calories from.
        assertEquals("\u2014 \u2014", Person.text(main, R.id.tv_calories));
        Person.tap(main, R.id.rl_cor);
        Intent survey = host.settle();
        assertEquals("com.renvevik.china.YoubangHealth.healthSurvey.ActivityHealthSurvey", survey.getComponent().getClassName());
        // come_type "1" is the extra the calories tile passes to the survey.
        assertEquals("1", survey.getStringExtra("come_type"));
    }

    /** The survey opened from the calories comes once; left, the data tab shows again */
    @Test
    public void theHealthSurveyFromTheCaloriesOpensOnce() {
        openApp();
        Person.tap(main, R.id.rl_cor);
        Activity survey = host.start(host.settle());
        // A second settle must start nothing, so the survey was launched once.
        assertNull("the survey opens once", opened());
        Person.tap(survey, R.id.head_back);
        // Leaving the survey asks for confirmation; ccc exits, and the data tab must be the
        // current screen again.
        Person.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ccc));   // 退出
        host.settle();
        assertEquals(main, host.current());
    }

    @Test
    public void theSleepPageOpensTheUsersSleepKnowledgeAndTheWakeUpAlarm() {
        openApp();
        // iv_right turns the data tab to the sleep page.
        Person.tap(main, R.id.iv_right);
        host.settle();
        Person.closeGuides(main);   // 睡眠页第一次翻出来时的引导图
        // 睡眠数据回来后，弹窗提醒已取到时会弹出“睡眠不足”的小贴士：弹出了，就点“知道了”关掉
        for (android.app.Dialog tip : ShadowDialog.getShownDialogs()) {
            if (tip instanceof TipsDialog && tip.isShowing()) {
                Person.tap(tip.findViewById(R.id.tv_simple_bt));
            }
        }
        Person.tap(main, R.id.iv_imusic);
        Intent page = host.settle();
        assertEquals("com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity", page.getComponent().getClassName());
        // The sleep knowledge page is a web page whose URL ends with this user's id.
        assertTrue(page.getStringExtra("myUrl").endsWith("?userId=" + userId));
        // 闹钟图标打开起床闹钟（SleepAlarmTest 从这里接着设闹钟）
        Person.tap(main, R.id.iv_iclock);
        assertEquals("com.renvevik.china.YoubangHealth.action.sleep.act.SleepAlarmActivity", opened());
    }

    @Test
    public void loggedOutTheDataTabAsksNoStepDataAndTheAppGoesToLogin() {
        // An empty token leaves the user logged out before the main screen starts.
        SaveManager.getInstance().setToken("");
        main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        // 其他请求得到“登录失效”，应用回到登录页（应用打开的第一个页面；哪个请求先回来都一样）
        assertEquals("com.renvevik.china.YoubangHealth.loginAndRegister.act.LoginOrRegisterActivity", opened());
        // Lets the remaining requests finish before counting step-data requests.
        host.settle();
        // 首页的接口在没有 token 时不发出
        assertEquals(0, mine("GET_STEP_DATA").size());
    }
}
