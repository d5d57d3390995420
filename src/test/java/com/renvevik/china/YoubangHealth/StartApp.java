package com.renvevik.china.YoubangHealth;

import android.app.Activity;
import android.app.Dialog;

import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.popup.dialog.LoginPrivateAgreementDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.PermissionAgreementDialog;
import com.renvevik.china.YoubangHealth.welcome.act.Guide;
import com.renvevik.china.YoubangHealth.welcome.act.WelcomeActivity;
import com.renvevik.china.common_ui.webview.BridgeWebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): launches the app the way its host does, under Robolectric, with the
 * Application the manifest names (MyApplication) and the stand-in backend on loopback, from the
 * launcher activity (WelcomeActivity). It follows each activity the app starts and prints each
 * screen (activity class, the texts it shows) and writes a PNG of it under target/start. The first
 * launch shows the guide, which waits for the person; the harness taps its skip.
 *
 * <p>{@code -Dstart.login=<phone>:<password>}: after the first launch, the person agrees to the
 * privacy policy and signs in on the login screen (phone and password, then the SMS code from the
 * stand-in), which leaves a stored token and opens the main tabs, each shown once its first-time
 * guides are tapped away; then the app is closed and launched again from its icon and shows them
 * the same way.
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
        Activity loginScreen = host.current();
        agreeToPrivacy();
        showTabs(host, Person.signIn(host, backend, loginScreen, phone, password));

        System.out.println("-- closed, then launched again from the icon, with the stored token");
        host.close();
        showTabs(host, host.run(AppHost.launcher(WelcomeActivity.class), 5));
    }

    /**
     * A first launch's login screen asks the person to agree to the privacy policy (its two parts,
     * the page turning to the second), then shows the permissions the app asks for; the person
     * agrees and reads them (their pages are taken as loaded).
     */
    private static void agreeToPrivacy() {
        LoginPrivateAgreementDialog agreement = shown(LoginPrivateAgreementDialog.class);
        if (agreement == null) {
            return;
        }
        Person.agreeToBothParts(agreement);
        PermissionAgreementDialog permissions = shown(PermissionAgreementDialog.class);
        BridgeWebView page = permissions.findViewById(R.id.my_private_agreement);
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        Person.tap(permissions.findViewById(R.id.know));
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        ShadowLooper.idleMainLooper();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        return null;
    }

    private static void showTabs(AppHost host, Activity screen) {
        if (!(screen instanceof MainTabActivity)) {
            throw new AssertionError("no main tabs: the app is on " + (screen == null ? "no screen" : screen.getClass().getName()));
        }
        // each tab shows its first-time guides over it once; the person taps them away
        Person.closeGuides(screen);
        for (int tab : new int[]{R.id.layout_main_tab_active, R.id.layout_main_tab_aia, R.id.layout_main_tab_myself,
                R.id.layout_main_tab_data}) {
            Person.tap(screen.findViewById(tab));
            host.settle();
            Person.closeGuides(screen);
            host.show(screen);
        }
    }
}
