package com.renvevik.china.YoubangHealth;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.AccountSettingActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.VerificationCodeActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.gesture.widget.GestureContentView;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.gesture.widget.GestureDrawline;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.CheckPasswordRequestParam;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

/**
 * What a person does on the app's screens in the tests: types, taps, draws a gesture, and the
 * sign-in and sign-up a person goes through (against the stand-in backend).
 */
public final class Person {
    /** The stand-in's demo account (stubs/server data.json). */
    public static final String DEMO_PHONE = "13800000000";
    public static final String DEMO_PASSWORD = "abc12345";
    public static final String DEMO_GESTURE = "01258";

    private static final AtomicInteger phones = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    private Person() {
    }

    /** A phone number no account uses yet. */
    public static String newPhone() {
        return String.format("137%08d", phones.incrementAndGet() % 100000000);
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        if (!v.performClick() && !(v instanceof CompoundButton)) {
            throw new AssertionError("nothing answers a tap on " + a.getResources().getResourceEntryName(id));
        }
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Draws a gesture (points 0-8, row by row) on the screen's gesture pad. */
    public static void drawGesture(Activity a, int containerId, String code) {
        ViewGroup container = a.findViewById(containerId);
        GestureDrawline pad = null;
        for (int i = 0; i < container.getChildCount() && pad == null; i++) {
            if (container.getChildAt(i) instanceof GestureContentView) {
                pad = ((GestureContentView) container.getChildAt(i)).getGestureDrawline();
            }
        }
        if (pad == null) {
            throw new AssertionError("no gesture pad on " + a.getClass().getSimpleName());
        }
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < code.length(); i++) {
            int p = code.charAt(i) - '0';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, action, pad.getPointCenterX(p), pad.getPointCenterY(p), 0));
        }
        int last = code.charAt(code.length() - 1) - '0';
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down + code.length() * 50, MotionEvent.ACTION_UP,
                pad.getPointCenterX(last), pad.getPointCenterY(last), 0));
    }

    /**
     * Signs in with phone and password: the SMS-code screen that the login screen opens once the
     * password check passed (its intent as LoginOrRegisterActivity builds it), the code from the
     * stand-in. Returns the screen the app goes to.
     */
    public static Activity signIn(AppHost host, StubServer.Remote backend, String phone, String password) {
        CheckPasswordRequestParam param = new CheckPasswordRequestParam(phone, password, "4", Build.BRAND, "",
                Build.VERSION.RELEASE, "Android", Build.MODEL, HttpUrl.version);
        Activity code = host.start(new Intent(RuntimeEnvironment.getApplication(), VerificationCodeActivity.class)
                .putExtra("param", param));
        host.settle();
        type(code, R.id.input_code, backend.smsCode(phone));
        tap(code, R.id.submit);
        return host.follow(3);
    }

    /**
     * Sets up a new account on the account-setting screen, as the identity check hands over to it
     * (phone, SMS code, password, agreement ticked). Returns the screen the app goes to.
     */
    public static Activity signUp(AppHost host, StubServer.Remote backend, String phone, String password) {
        return signUp(host, backend, new Intent(RuntimeEnvironment.getApplication(), AccountSettingActivity.class)
                .putExtra("userName", "王五").putExtra("idNumber", "").putExtra("isFromFou", "true"), phone, password);
    }

    /** The same on the account-setting screen as another screen (invite code, say) opened it. */
    public static Activity signUp(AppHost host, StubServer.Remote backend, Intent accountSetting, String phone, String password) {
        Activity a = host.start(accountSetting);
        host.settle();
        if (a.findViewById(R.id.et_name).isShown()) {
            // asked for when the screen came from an invite code
            type(a, R.id.et_name, "王五");
        }
        type(a, R.id.et_phone, phone);
        tap(a, R.id.getCode);
        host.settle();
        type(a, R.id.et_code, backend.smsCode(phone));
        type(a, R.id.et_password, password);
        tap(a, R.id.cb_agree);
        tap(a, R.id.btn_login_submit);
        return host.follow(3);
    }
}
