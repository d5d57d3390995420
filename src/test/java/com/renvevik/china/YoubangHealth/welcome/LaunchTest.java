package com.renvevik.china.YoubangHealth.welcome;

import android.app.Activity;
import android.content.Intent;

import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.GestureVerifyActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.LoginOrRegisterActivity;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.welcome.CheckAndDownAdService;
import com.renvevik.china.YoubangHealth.welcome.act.AdvActivity;
import com.renvevik.china.YoubangHealth.welcome.act.AdvWebViewActivity;
import com.renvevik.china.YoubangHealth.welcome.act.Guide;
import com.renvevik.china.YoubangHealth.welcome.act.WelcomeActivity;
import com.renvevik.china.YoubangHealth.welcome.adv.AdvDataManager;
import com.renvevik.china.common.utils.MD5;
import com.renvevik.china.common.utils.SaveManager;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The launcher routes the person, exchanges the keys, shows the guide on
 * the first run and the splash ad when one is cached.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private static StubServer.Remote backend;

    @BeforeClass
    public static void startBackend() {
        backend = StubServer.shared();
    }

    /** The next test is a new process: the ad store, a static singleton, starts afresh. */
    @org.junit.After
    public void newProcess() {
        org.robolectric.util.ReflectionHelpers.setStaticField(AdvDataManager.class, "mInstance", null);
    }

    private static Intent launch(AppHost host) {
        host.start(AppHost.launcher(WelcomeActivity.class));
        return host.settle();
    }

    /** The first run shows the guide; skipping it leads to the login screen. */
    @Test
    public void firstRunShowsGuideThenLogin() {
        AppHost host = new AppHost(null);
        Intent next = launch(host);
        assertEquals(Guide.class.getName(), next.getComponent().getClassName());
        assertEquals("1", SaveManager.getInstance().getIsFirstIn());
        Activity guide = host.start(next);
        host.settle();
        Person.tap(guide, R.id.jump);
        assertEquals(LoginOrRegisterActivity.class.getName(), host.settle().getComponent().getClassName());
    }

    /** Later runs go by the stored session: token → main tabs, gesture flag → gesture, else login. */
    @Test
    public void laterRunsRouteBySession() {
        AppHost host = new AppHost(null);
        SaveManager.getInstance().setIsFirstIn("1");
        assertEquals(LoginOrRegisterActivity.class.getName(), launch(host).getComponent().getClassName());

        SaveManager.getInstance().setHasHandGes("1");
        assertEquals(GestureVerifyActivity.class.getName(), launch(host).getComponent().getClassName());

        Person.signIn(host, backend, Person.DEMO_PHONE, Person.DEMO_PASSWORD);
        assertEquals(MainTabActivity.class.getName(), launch(host).getComponent().getClassName());

        // remembered more than 30 days ago: the stored token no longer counts, the gesture asks again
        SaveManager.getInstance().setRemember("2000-01-01");
        SaveManager.getInstance().setHasHandGes("1");
        assertEquals(GestureVerifyActivity.class.getName(), launch(host).getComponent().getClassName());
    }

    /** The key exchange stores the key and iv the stand-in handed to this device. */
    @Test
    public void launchExchangesKeys() {
        launch(new AppHost(null));
        JsonObject key = backend.deviceKey(MD5.toMD5(SaveManager.getInstance().getDeviceId())).getAsJsonObject("key");
        assertNotNull("GET_IK reached the stand-in", key);
        assertEquals(key.get("key").getAsString(), SaveManager.getInstance().getKey());
        assertEquals(key.get("iv").getAsString(), SaveManager.getInstance().getIv());
        assertTrue(SaveManager.getInstance().getDab().length() > 0);
    }

    /** The system runs the services the launch started: CheckAndDownAdService stores the catalogue's ad ad1. */
    private static void fetchTheAd() {
        Intent started;
        while ((started = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (CheckAndDownAdService.class.getName().equals(started.getComponent().getClassName())) {
                org.robolectric.Robolectric.buildService(CheckAndDownAdService.class, started).create().startCommand(0, 1);
            }
        }
        com.renvevik.china.YoubangHealth.aia.InfoSession.await(() -> "ad1".equals(AdvDataManager.getInstance().getAdId(false)));
    }

    /**
     * A launch has CheckAndDownAdService fetch the catalogue's splash ad and its picture; the
     * next launch shows it before the routing, and tapping it opens its landing page.
     */
    @Test
    public void downloadedAdIsShownAtTheNextLaunchAndOpensItsPage() {
        SaveManager.getInstance().setIsFirstIn("1");
        AppHost host = new AppHost(null);
        assertEquals(LoginOrRegisterActivity.class.getName(), launch(host).getComponent().getClassName());
        fetchTheAd();

        Intent next = launch(host);
        assertEquals(AdvActivity.class.getName(), next.getComponent().getClassName());
        Activity ad = host.start(next);
        Person.tap(ad, R.id.img_ad);
        Intent page = host.settle();
        assertEquals(AdvWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "page/ad/walkWeek.html", page.getStringExtra("urlPath"));
    }

    /** When the ad ends for a remembered person whose token is gone and who set no gesture, the login opens. */
    @Test
    public void adEndOpensLoginWhenTheTokenIsGone() {
        SaveManager.getInstance().setIsFirstIn("1");
        SaveManager.getInstance().setRemember(com.renvevik.china.common.utils.DateUtils.getTodayDateStr());
        AppHost host = new AppHost(null);
        assertEquals(LoginOrRegisterActivity.class.getName(), launch(host).getComponent().getClassName());
        fetchTheAd();

        assertEquals(AdvActivity.class.getName(), host.start(launch(host)).getClass().getName());
        // the ad's seconds run out
        org.robolectric.shadows.ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(LoginOrRegisterActivity.class.getName(), host.settle().getComponent().getClassName());
    }
}
