/*
 * Drives the password screens end to end under Robolectric against one shared StubServer backend.
 * Each test signs up a fresh phone number through Person, opens a screen with open, types into
 * fields and taps buttons. After each step, host.settle() runs pending work and returns the intent
 * the screen asked to start, or null when it stayed put. Results are checked by the class the next
 * intent targets, by text on the screen, or by a later sign-in and the backend's state. Clearing
 * the SaveManager token makes the app act as logged out.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister;

import android.app.Activity;
import android.content.Intent;

import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.ActivityCheckLogin;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.fromlogin.RegisterForgetPsdGetCodeActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.fromlogin.gesturepsd.NewRegisterGestureActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.fromlogin.loginpsd.NewRegisterLoginPasswordActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.frommy.MyForgetPsdGetCodeActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.frommy.loginpsd.NewMyLoginPasswordActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.frommy.loginpsd.OldMyLoginPasswordActivity;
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
 * Forgotten password reset by SMS (logged out and logged in), checking
 * the login password before a security change, changing the login password. Each on a new account
 * of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /**
     * Set once for the whole class and shared by every test; the tests keep apart only because
     * each signs up its own Person.newPhone() number.
     */
    private static StubServer.Remote backend;

    @BeforeClass
    public static void startBackend() {
        backend = StubServer.shared();
    }

    /**
     * Extras are read as key/value string pairs, so the screen sees them as string extras; a
     * trailing key without a value is dropped by the i + 1 bound. For example, ("phoneNum", p,
     * "type", "1") gives two extras and ("a") gives none. The settle after start lets the screen's
     * startup work finish before the test types.
     */
    private static Activity open(AppHost host, Class<? extends Activity> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        Activity a = host.start(intent);
        host.settle();
        return a;
    }

    /** Old and new password change it on the server; the new one logs in. */
    @Test
    public void loginPasswordIsChanged() {
        AppHost host = new AppHost(null);
        String phone = Person.newPhone();
        Person.signUp(host, backend, phone, "old12345");
        Activity a = open(host, OldMyLoginPasswordActivity.class);
        // On this screen the field with id et_new_password takes the current password, and
        // et_new_confirm_password takes the new one.
        Person.type(a, R.id.et_new_password, "old12345");
        Person.type(a, R.id.et_new_confirm_password, "new12345");
        Person.tap(a, R.id.btn_reset_submit);
        host.settle();
        // With the token emptied, signIn runs as a logged-out person; reaching MainTabActivity
        // with the new password shows the backend really changed it.
        SaveManager.getInstance().setToken("");
        assertTrue(Person.signIn(host, backend, phone, "new12345") instanceof MainTabActivity);
    }

    /** A wrong old password is refused with the server's message. */
    @Test
    public void wrongOldPasswordIsRefused() {
        AppHost host = new AppHost(null);
        Person.signUp(host, backend, Person.newPhone(), "old12345");
        Activity a = open(host, OldMyLoginPasswordActivity.class);
        Person.type(a, R.id.et_new_password, "notmine12");
        Person.type(a, R.id.et_new_confirm_password, "new12345");
        Person.tap(a, R.id.btn_reset_submit);
        // A null intent means the refused submit opened no screen; the next line checks only that
        // some error text appears, not its wording.
        assertNull(host.settle());
        assertTrue(Person.text(a, R.id.error).length() > 0);
    }

    /** Forgot password: the SMS code checks out, a new password is set, it logs in. */
    @Test
    public void forgottenPasswordIsResetBySms() {
        AppHost host = new AppHost(null);
        String phone = Person.newPhone();
        Person.signUp(host, backend, phone, "old12345");
        // Logging out first puts this on the logged-out forgot-password path.
        SaveManager.getInstance().setToken("");
        Activity code = open(host, RegisterForgetPsdGetCodeActivity.class, "phoneNum", phone, "type", "1");
        Person.tap(code, R.id.getCode);
        host.settle();
        // The settle after tapping getCode must run first, so the code request has reached the
        // backend before smsCode reads the code it issued.
        Person.type(code, R.id.et_code, backend.smsCode(phone));
        Person.tap(code, R.id.btn_sub);
        Intent next = host.settle();
        assertEquals(NewRegisterLoginPasswordActivity.class.getName(), next.getComponent().getClassName());
        // settle only hands back the intent, so the test starts the reset screen itself.
        Activity reset = host.start(next);
        host.settle();
        Person.type(reset, R.id.et_new_password, "reset123");
        Person.type(reset, R.id.et_new_confirm_password, "reset123");
        Person.tap(reset, R.id.btn_reset_submit);
        host.settle();
        assertTrue(Person.signIn(host, backend, phone, "reset123") instanceof MainTabActivity);
    }

    /** The right login password lets the person on to set a new one; a wrong one does not. */
    @Test
    public void loginPasswordIsCheckedFirst() {
        AppHost host = new AppHost(null);
        Person.signUp(host, backend, Person.newPhone(), "mine1234");
        // The pwdType extra is passed as a string; the gesture test below opens the same screen
        // with "5".
        Activity a = open(host, ActivityCheckLogin.class, "pwdType", "4");
        Person.type(a, R.id.login_pwd, "other123");
        Person.tap(a, R.id.btn_sub);
        // A wrong password keeps the person on this screen and shows the exact message asserted
        // next.
        assertNull(host.settle());
        assertEquals("您输入的登录密码不正确，请重新输入", Person.text(a, R.id.error));
        // The same activity is reused after the failure, which shows a second attempt is accepted
        // without reopening the screen.
        Person.type(a, R.id.login_pwd, "mine1234");
        Person.tap(a, R.id.btn_sub);
        assertEquals(NewMyLoginPasswordActivity.class.getName(), host.settle().getComponent().getClassName());
    }

    /**
     * Logged in, setting a gesture asks for the login password; "forgot" verifies the phone
     * by SMS instead and the gesture drawn twice is set on the server.
     */
    @Test
    public void forgottenLoginPasswordGivesWayToSmsThenGesture() {
        AppHost host = new AppHost(null);
        String phone = Person.newPhone();
        Person.signUp(host, backend, phone, "mine1234");
        // the gesture row of account security, no gesture set yet
        Activity check = open(host, ActivityCheckLogin.class, "pwdType", "5");
        // Tapping forget_password skips typing a password and goes to the SMS check instead.
        Person.tap(check, R.id.forget_password);
        Intent next = host.settle();
        assertEquals(MyForgetPsdGetCodeActivity.class.getName(), next.getComponent().getClassName());
        Activity code = host.start(next);
        host.settle();
        Person.tap(code, R.id.getCode);
        host.settle();
        Person.type(code, R.id.et_code, backend.smsCode(phone));
        Person.tap(code, R.id.btn_sub);
        next = host.settle();
        assertEquals(NewRegisterGestureActivity.class.getName(), next.getComponent().getClassName());
        Activity gesture = host.start(next);
        host.settle();
        // The same pattern string is drawn twice with a settle after each, so the first drawing is
        // registered before the second one confirms it.
        Person.drawGesture(gesture, R.id.gesture_container, "14763");
        host.settle();
        Person.drawGesture(gesture, R.id.gesture_container, "14763");
        host.settle();
        // The local flag is checked here and the backend's user record next; users are keyed by
        // the user id SaveManager holds.
        assertEquals("1", SaveManager.getInstance().getHasHandGes());
        String id = SaveManager.getInstance().getUserId();
        assertTrue(backend.state().getAsJsonObject("users").getAsJsonObject(id).get("hasGesture").getAsBoolean());
    }
}
