package com.renvevik.china.YoubangHealth.loginAndRegister;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.febHelp.FeedbackAndHelpActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.LoginOrRegisterActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.VerificationCodeActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.CheckPasswordRequestParam;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.welcome.act.WelcomeActivity;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.dialog.StoredProcedureDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.Collections;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Password check, SMS-code login, the wrong-password and empty-phone
 * paths, the wait while an account's data is moved, and an expired token sending the person back
 * to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static StubServer.Remote backend;
    private AppHost host;

    @BeforeClass
    public static void startBackend() {
        backend = StubServer.shared();
    }

    @Before
    public void setUp() {
        host = new AppHost(null);
        // the person agreed to the privacy policy on an earlier visit
        SaveManager.getInstance().savePriveteAgreementState(true);
    }

    private Activity loginScreen() {
        Activity login = host.start(new Intent(RuntimeEnvironment.getApplication(), LoginOrRegisterActivity.class));
        host.settle();
        return login;
    }

    /** A right phone and password pass the check and open the SMS-code screen with them. */
    @Test
    public void passwordCheckOpensCodeScreen() {
        Activity login = loginScreen();
        Person.type(login, R.id.et_login_phone, Person.DEMO_PHONE);
        Person.type(login, R.id.et_login_password, Person.DEMO_PASSWORD);
        Person.tap(login, R.id.btn_login_submit);
        Intent next = host.settle();
        assertEquals(VerificationCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Person.DEMO_PHONE, ((CheckPasswordRequestParam) next.getSerializableExtra("param")).getAccount());
    }

    /** On a Wi-Fi-only tablet (no mobile network type at all) the password check goes out the same. */
    @Test
    public void passwordCheckOnWifiOnlyTablet() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        passwordCheckOpensCodeScreen();
    }

    /** A wrong password gets the server's message in a dialog and goes nowhere. */
    @Test
    public void wrongPasswordShowsServerMessage() {
        Activity login = loginScreen();
        Person.type(login, R.id.et_login_phone, Person.DEMO_PHONE);
        Person.type(login, R.id.et_login_password, "wrong1234");
        Person.tap(login, R.id.btn_login_submit);
        assertNull(host.settle());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).toString().contains("账号或密码错误"));
    }

    /** An empty phone field is refused on the screen; nothing is sent. */
    @Test
    public void emptyPhoneIsRefusedOnScreen() {
        int sent = backend.requests("LOGIN_CHECK").getAsJsonArray("requests").size();
        Activity login = loginScreen();
        Person.type(login, R.id.et_login_password, Person.DEMO_PASSWORD);
        Person.tap(login, R.id.btn_login_submit);
        assertNull(host.settle());
        assertEquals("请填写手机号码", Person.text(login, R.id.error_txt1));
        assertEquals(sent, backend.requests("LOGIN_CHECK").getAsJsonArray("requests").size());
    }

    /**
     * The SMS code from the stand-in logs in, stores the session and opens the main tabs, the
     * one screen left (the login and code screens finish; a later sign-in comes back to the same one).
     */
    @Test
    public void smsCodeLogsIn() {
        Activity screen = Person.signIn(host, backend, Person.DEMO_PHONE, Person.DEMO_PASSWORD);
        assertTrue(screen instanceof MainTabActivity);
        assertEquals(Collections.singletonList(screen), host.screens());
        assertSame(screen, Person.signIn(host, backend, Person.DEMO_PHONE, Person.DEMO_PASSWORD));
        assertEquals(Collections.singletonList(screen), host.screens());
        assertTrue(backend.state().getAsJsonObject("tokens").toString().contains(SaveManager.getInstance().getToken()));
        assertEquals(Person.DEMO_PHONE, SaveManager.getInstance().getPhone());
    }

    /** A wrong SMS code is shown on the code screen; no session is stored. */
    @Test
    public void wrongSmsCodeIsShown() {
        Activity code = host.start(new Intent(RuntimeEnvironment.getApplication(), VerificationCodeActivity.class)
                .putExtra("param", new CheckPasswordRequestParam(Person.DEMO_PHONE, Person.DEMO_PASSWORD, "4", "", "", "", "Android", "", "")));
        host.settle();
        Person.type(code, R.id.input_code, "000000".equals(backend.smsCode(Person.DEMO_PHONE)) ? "111111" : "000000");
        Person.tap(code, R.id.submit);
        assertNull(host.settle());
        assertEquals("验证码有误", Person.text(code, R.id.error_tip));
        assertEquals("", SaveManager.getInstance().getToken());
    }

    /** A stored token the server no longer knows sends the person to the login screen. */
    @Test
    public void expiredTokenGoesBackToLogin() {
        MyApplication.oneMoreTimeNoToken = 0;
        SaveManager.getInstance().setIsFirstIn("1");
        // an account without a gesture, or the gesture screen would be the way back in
        SaveManager.getInstance().setPhone(Person.newPhone());
        SaveManager.getInstance().setHasHandGes("0");
        SaveManager.getInstance().setToken("token-from-an-old-session");
        SaveManager.getInstance().setRemember(DateUtils.getTodayDateStr());
        Activity last = host.run(AppHost.launcher(WelcomeActivity.class), 4);
        assertTrue(last.getClass().getSimpleName(), last instanceof LoginOrRegisterActivity);
        assertEquals("", SaveManager.getInstance().getToken());
    }

    /**
     * The same account logs in on another phone; this phone's next request is answered
     * A1170 (logged in elsewhere) and the app logs out to the login screen (log-out type 2, the
     * kick-out's).
     */
    @Test
    public void loginOnAnotherPhoneLogsThisOneOut() {
        // the tasks tab asks for its list again (through HttpHelper)
        Person.tap(signedInHereAndElsewhere(), R.id.layout_main_tab_active);
        assertKickedOut();
    }

    /** The kick-out on the app's Retrofit calls (the Me tab's page): LogInterceptor's A1170 event logs out. */
    @Test
    public void kickOutOnTheMeTabLogsOut() {
        Person.tap(signedInHereAndElsewhere(), R.id.layout_main_tab_myself);
        assertKickedOut();
    }

    /** Signed in on this phone, then the same account on another phone; this phone's main screen. */
    private Activity signedInHereAndElsewhere() {
        // each phone keeps its own device id (WelcomeActivity stores it) and its own session
        SaveManager.getInstance().setDeviceId("this-phone");
        Activity main = Person.signIn(host, backend, Person.DEMO_PHONE, Person.DEMO_PASSWORD);
        assertTrue(main.getClass().getSimpleName(), main instanceof MainTabActivity);
        String thisPhonesToken = SaveManager.getInstance().getToken();

        SaveManager.getInstance().setDeviceId("another-phone");
        SaveManager.getInstance().setToken("");
        Person.signIn(new AppHost(null), backend, Person.DEMO_PHONE, Person.DEMO_PASSWORD);
        assertTrue(!thisPhonesToken.equals(SaveManager.getInstance().getToken()));

        SaveManager.getInstance().setDeviceId("this-phone");
        SaveManager.getInstance().setToken(thisPhonesToken);
        return main;
    }

    private void assertKickedOut() {
        com.renvevik.china.YoubangHealth.aia.InfoSession.await(
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = host.settle();
        assertEquals(LoginOrRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, SaveManager.getInstance().getUserLoginoutType());
    }

    /** The login screen, with the password of the account whose data is being moved submitted. */
    private Activity movingAccountSubmitted() {
        Activity login = loginScreen();
        Person.type(login, R.id.et_login_phone, "13900000005");
        Person.type(login, R.id.et_login_password, "abc12345");
        Person.tap(login, R.id.btn_login_submit);
        assertNull(host.settle());
        return login;
    }

    /**
     * The password check of an account whose data is being moved brings the wait dialog;
     * its status query (about 15 s on) finds the move done and the login goes on to the SMS code.
     */
    @Test
    public void loginWaitsWhileAccountDataIsMoved() {
        movingAccountSubmitted();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait instanceof StoredProcedureDialog && wait.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        Intent next = host.settle();
        assertEquals(VerificationCodeActivity.class.getName(), next.getComponent().getClassName());
        String userId = backend.requests("STORED_PROCEDURE").getAsJsonArray("requests").get(0).getAsJsonObject()
                .getAsJsonObject("body").get("userId").getAsString();
        assertEquals("13900000005", backend.state().getAsJsonObject("users").getAsJsonObject(userId).get("account").getAsString());
    }

    /**
     * The account's data move fails past every retry; 联系客服 asks who the person is and opens
     * the help screen, and the login screen is not left under a spinner. (It runs before
     * loginWaitsWhileAccountDataIsMoved, JUnit's order, which ends the one account's move.)
     */
    @Test
    public void contactingSupportAfterAFailedMoveClearsTheSpinner() {
        Activity login = movingAccountSubmitted();
        StoredProcedureDialog wait = (StoredProcedureDialog) ShadowDialog.getLatestDialog();
        // four status queries fail, then three retries
        for (int i = 0; i < 4; i++) {
            backend.failNext("STORED_PROCEDURE");
            int asked = backend.requests("STORED_PROCEDURE").getAsJsonArray("requests").size();
            for (int s = 0; s < 20 && backend.requests("STORED_PROCEDURE").getAsJsonArray("requests").size() == asked; s++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            assertNull(host.settle());
        }
        for (int i = 0; i < 3; i++) {
            backend.failNext("RESTORED_PROCEDURE");
            Person.tap(wait.stored_procedure_right);
            assertNull(host.settle());
        }
        assertEquals("联系客服", Person.text(wait.stored_procedure_right));
        Person.tap(wait.stored_procedure_right);
        Intent next = host.settle();
        assertEquals(FeedbackAndHelpActivity.class.getName(), next.getComponent().getClassName());
        Person.reach(login.findViewById(R.id.btn_login_submit));
    }
}
