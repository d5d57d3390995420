package com.renvevik.china.YoubangHealth;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.VerificationCodeActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.CheckPasswordRequestParam;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.welcome.act.Guide;
import com.renvevik.china.YoubangHealth.welcome.act.WelcomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubserver.StubServer;

/**
 * The start command (README): launches the app the way its host does, under Robolectric, with the
 * Application the manifest names (MyApplication) and the stand-in backend on loopback, from the
 * launcher activity (WelcomeActivity). It follows each activity the app starts and prints each
 * screen (activity class, the texts it shows) and writes a PNG of it under target/start. The first
 * launch shows the guide, which waits for the person; the harness taps its skip.
 *
 * <p>{@code -Dstart.login=<phone>:<password>}: after the first launch, the person signs in (the
 * SMS-code screen the login screen hands over to, the code from the stand-in), which leaves a
 * stored token, then the app is launched again from its icon: it goes to the main tabs, each shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static StubServer.Remote backend;

    @BeforeClass
    public static void startBackend() {
        backend = StubServer.shared();
        System.out.println("stand-in backend: " + backend.baseUrl());
    }

    @Test
    public void start() {
        AppHost host = new AppHost(new File(System.getProperty("start.out", "target/start")));
        Activity screen = host.run(AppHost.launcher(WelcomeActivity.class), 10);
        if (screen instanceof Guide) {
            // the guide waits for the person: "跳过" (skip) leads on to the login screen
            Person.tap(screen.findViewById(R.id.jump));
            host.follow(5);
        }

        String login = System.getProperty("start.login");
        if (login == null || !login.contains(":")) {
            return;
        }
        String phone = login.substring(0, login.indexOf(':'));
        String password = login.substring(login.indexOf(':') + 1);
        // the intent LoginOrRegisterActivity builds once the password check passed
        CheckPasswordRequestParam param = new CheckPasswordRequestParam(phone, password, "4", Build.BRAND, "",
                Build.VERSION.RELEASE, "Android", Build.MODEL, HttpUrl.version);
        Activity code = host.start(new Intent(RuntimeEnvironment.getApplication(), VerificationCodeActivity.class)
                .putExtra("param", param));
        host.settle();
        host.show(code);
        Person.type(code, R.id.input_code, backend.smsCode(phone));
        Person.tap(code.findViewById(R.id.submit));
        showTabs(host, host.follow(5));

        System.out.println("-- launched again from the icon, with the stored token");
        showTabs(host, host.run(AppHost.launcher(WelcomeActivity.class), 5));
    }

    private static void showTabs(AppHost host, Activity screen) {
        if (!(screen instanceof MainTabActivity)) {
            return;
        }
        for (int tab : new int[]{R.id.layout_main_tab_active, R.id.layout_main_tab_aia, R.id.layout_main_tab_myself,
                R.id.layout_main_tab_data}) {
            Person.tap(screen.findViewById(tab));
            host.settle();
            host.show(screen);
        }
    }
}
