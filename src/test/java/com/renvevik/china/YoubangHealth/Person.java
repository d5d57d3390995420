package com.renvevik.china.YoubangHealth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.AccountSettingActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.VerificationCodeActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.gesture.widget.GestureContentView;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.gesture.widget.GestureDrawline;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.CheckPasswordRequestParam;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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
        tap(a.findViewById(id));
    }

    /**
     * A person's tap on a view: it must be reachable (see {@link #reach}); a row of a list view that
     * does not take taps itself is tapped as its list hands it on, anything else answers the tap.
     */
    public static void tap(View v) {
        reach(v);
        if (v.getParent() instanceof AdapterView && !v.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else if (!v.performClick() && !(v instanceof CompoundButton)) {
            throw new AssertionError("nothing answers a tap on " + name(v));
        }
    }

    public static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /** The text a person reads in a view: it must be reachable (see {@link #reach}). */
    public static String text(View v) {
        if (((TextView) v).getText().length() > 0) {
            reach(v);
        } else if (!v.isShown()) {
            throw new AssertionError(name(v) + " is not shown");
        }
        return ((TextView) v).getText().toString();
    }

    /**
     * Fails unless a person could see and reach the view: scrolls its scrolling parents to it, then
     * it must be shown, have a size, lie inside the window, not be covered by what is drawn over
     * it, and have something to see in it (a word, a picture, or children that show).
     */
    public static View reach(View v) {
        if (v == null) {
            throw new AssertionError("no such view on the screen");
        }
        ShadowLooper.idleMainLooper();
        frame(v.getRootView());
        if (!v.isShown()) {
            throw new AssertionError(name(v) + " is not shown");
        }
        if (v.getWidth() <= 0 || v.getHeight() <= 0) {
            throw new AssertionError(name(v) + " has no size (" + v.getWidth() + "x" + v.getHeight() + ")");
        }
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        ShadowLooper.idleMainLooper();
        View root = v.getRootView();
        Rect seen = new Rect();
        int height = Math.min(root.getHeight(), v.getResources().getDisplayMetrics().heightPixels);
        int width = Math.min(root.getWidth(), v.getResources().getDisplayMetrics().widthPixels);
        if (!v.getGlobalVisibleRect(seen) || !seen.intersect(0, 0, width, height) || seen.isEmpty()) {
            throw new AssertionError(name(v) + " lies outside the window, with nothing to scroll it in");
        }
        if (!showsSomething(v)) {
            throw new AssertionError(name(v) + " shows nothing (no word, no picture, no child that shows)");
        }
        // a person taps where the view is not covered: its centre, or another point of a 5 x 5 grid on it
        View over = null;
        for (int i = 0; i < 25; i++) {
            int k = (i + 12) % 25;
            View at = coveredBy(root, v, seen.left + seen.width() * (1 + 2 * (k % 5)) / 10,
                    seen.top + seen.height() * (1 + 2 * (k / 5)) / 10, new boolean[1]);
            if (at == null) {
                over = null;
                break;
            }
            over = over == null ? at : over;
        }
        if (over != null) {
            throw new AssertionError(name(v) + " is covered by " + name(over));
        }
        return v;
    }

    /** What a drawn frame does to scrolling views: each takes the scroll its scroller has reached. */
    private static void frame(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                frame(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** A view of the app's own or a library's that paints itself (overrides onDraw). */
    private static boolean drawsItself(View v) {
        for (Class<?> c = v.getClass(); c != View.class && c != ViewGroup.class && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod("onDraw", android.graphics.Canvas.class);
                return true;
            } catch (NoSuchMethodException e) {
                // not this class
            }
        }
        return false;
    }

    private static boolean showsSomething(View v) {
        if (v.getVisibility() != View.VISIBLE || v.getWidth() <= 0 || v.getHeight() <= 0) {
            return false;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().toString().trim().length() > 0 || (t.getHint() != null && t.getHint().length() > 0)) {
                return true;
            }
            for (Drawable d : t.getCompoundDrawables()) {
                if (d != null) {
                    return true;
                }
            }
        }
        if ((v instanceof ImageView && ((ImageView) v).getDrawable() != null) || (!(v instanceof ViewGroup) && drawsItself(v))) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (showsSomething(g.getChildAt(i))) {
                    return true;
                }
            }
            return false;
        }
        return painted(v);
    }

    /** A background that paints something (not none, not a transparent colour). */
    private static boolean painted(View v) {
        Drawable b = v.getBackground();
        return b != null && !(b instanceof ColorDrawable && Color.alpha(((ColorDrawable) b).getColor()) == 0);
    }

    /**
     * The first view drawn after the target (not inside it, not one of its parents) that lies on the
     * point and paints something or takes the tap; null when none does.
     */
    private static View coveredBy(View at, View target, int x, int y, boolean[] after) {
        if (at == target) {
            after[0] = true;
            return null;
        }
        if (at.getVisibility() != View.VISIBLE) {
            return null;
        }
        Rect r = new Rect();
        boolean onPoint = at.getGlobalVisibleRect(r) && r.contains(x, y);
        boolean parent = isParent(at, target);
        if (after[0] && onPoint && !parent && (at.isClickable() || painted(at)
                || (!(at instanceof ViewGroup) && showsSomething(at)))) {
            return at;
        }
        if (at instanceof ViewGroup && (onPoint || parent)) {
            ViewGroup g = (ViewGroup) at;
            for (int i = 0; i < g.getChildCount(); i++) {
                View over = coveredBy(g.getChildAt(i), target, x, y, after);
                if (over != null) {
                    return over;
                }
            }
        }
        return null;
    }

    private static boolean isParent(View parent, View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == parent) {
                return true;
            }
        }
        return false;
    }

    private static String name(View v) {
        String id = "";
        try {
            id = v.getId() == View.NO_ID ? "" : "#" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            // an id made at run time
        }
        return v.getClass().getSimpleName() + id;
    }

    /** Slides a slide switch (SlipButton) to one end as a finger does (the switch drawn first, as shown). */
    public static void slide(View button, boolean on) {
        reach(button);
        button.draw(new Canvas(Bitmap.createBitmap(Math.max(1, button.getWidth()), Math.max(1, button.getHeight()), Bitmap.Config.ARGB_8888)));
        float x = on ? button.getWidth() - 1 : 1;
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 1, 0));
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
