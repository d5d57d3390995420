/*
 * Drives the gesture screens through AppHost against the shared StubServer. gestureScreen() opens
 * GestureVerifyActivity for a phone and settles it. The tests then draw point sequences with
 * Person.drawGesture and check which screen the host reaches and whether SaveManager holds a
 * token. The setup test signs up a new account and draws one pattern twice on
 * NewMyGestureActivity. It then clears the stored token and logs in with that pattern.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister;

import android.app.Activity;
import android.content.Intent;

import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.GestureVerifyActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.frommy.gesturepsd.NewMyGestureActivity;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.common.utils.SaveManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Logging in with the gesture, and setting one up after logging in.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {
    private static StubServer.Remote backend;

    @BeforeClass
    public static void startBackend() {
        backend = StubServer.shared();
    }

    private static Activity gestureScreen(AppHost host, String phone) {
        Activity a = host.start(new Intent(RuntimeEnvironment.getApplication(), GestureVerifyActivity.class)
                .putExtra("thisPhone", phone));
        // Runs pending work so the screen is ready before a gesture is drawn on it.
        host.settle();
        return a;
    }

    /** The account's gesture logs in and opens the main tabs. */
    @Test
    public void gestureLogsIn() {
        AppHost host = new AppHost(null);
        Activity a = gestureScreen(host, Person.DEMO_PHONE);
        Person.drawGesture(a, R.id.gesture_container, Person.DEMO_GESTURE);
        assertTrue(host.follow(3) instanceof MainTabActivity);
        // A non-empty token shows the gesture login stored a session, not just opened the main
        // tabs.
        assertTrue(SaveManager.getInstance().getToken().length() > 0);
    }

    /** Fewer than four points are refused on the screen; a wrong gesture logs nobody in. */
    @Test
    public void shortOrWrongGestureIsRefused() {
        AppHost host = new AppHost(null);
        Activity a = gestureScreen(host, Person.DEMO_PHONE);
        // Three points, one fewer than the four the tip asks for.
        Person.drawGesture(a, R.id.gesture_container, "012");
        // A null from settle() means no new screen was started, so the refused gesture leaves the
        // verify screen in place.
        assertNull(host.settle());
        assertEquals("您的手势密码过于简单，请至少要连接4个点", Person.text(a, R.id.text_tip));
        // Six points pass the screen's length check but are not the account's gesture, so the
        // login is refused and the token stays empty.
        Person.drawGesture(a, R.id.gesture_container, "876543");
        assertNull(host.settle());
        assertEquals("", SaveManager.getInstance().getToken());
    }

    /** A new account sets its gesture (drawn twice) and can then log in with it. */
    @Test
    public void newGestureIsSetAndLogsIn() {
        AppHost host = new AppHost(null);
        String phone = Person.newPhone();
        Person.signUp(host, backend, phone, "pass1234");
        Activity set = host.start(new Intent(RuntimeEnvironment.getApplication(), NewMyGestureActivity.class));
        host.settle();
        Person.drawGesture(set, R.id.gesture_container, "03678");
        host.settle();
        // After the first drawing the screen only asks for a second one; the gesture is not saved
        // yet.
        assertEquals("再次绘制手势密码", Person.text(set, R.id.text_reset));
        Person.drawGesture(set, R.id.gesture_container, "03678");
        host.settle();
        // The stored flag reads "1" only after the second, matching drawing.
        assertEquals("1", SaveManager.getInstance().getHasHandGes());

        // Clearing the token makes the following login come from the gesture, not from the session
        // the sign-up left behind.
        SaveManager.getInstance().setToken("");
        Activity a = gestureScreen(host, phone);
        Person.drawGesture(a, R.id.gesture_container, "03678");
        assertTrue(host.follow(3) instanceof MainTabActivity);
    }
}
