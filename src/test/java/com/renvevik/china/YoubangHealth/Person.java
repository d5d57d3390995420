package com.renvevik.china.YoubangHealth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.AccountSettingActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.LoginOrRegisterActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.gesture.widget.GestureContentView;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.gesture.widget.GestureDrawline;
import com.renvevik.china.YoubangHealth.suspension.SuspensionDialog;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.webview.BridgeWebView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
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
     * it, not lie under another window of its screen (a dialog, or a popup over the tap point),
     * and have something to see in it (a word, a picture, or children that show); words must not
     * take the colour under them (the view's area, as drawn in its window, holds more than one colour).
     */
    public static View reach(View v) {
        if (v == null) {
            throw new AssertionError("no such view on the screen");
        }
        ShadowLooper.idleMainLooper();
        // a person waits a moment for a window over the view's that goes by itself (a loading spinner)
        waitAMoment(() -> modal(windowsOver(v.getRootView())) == null);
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
        // a person waits a moment for a picture that comes from the server
        waitAMoment(() -> showsSomething(v));
        if (!showsSomething(v)) {
            throw new AssertionError(name(v) + " shows nothing (no word, no picture, no child that shows)");
        }
        if (v instanceof TextView && words(v) && oneColour(root, seen)) {
            throw new AssertionError(name(v) + " shows words that can't be seen: its area, as drawn, is one colour");
        }
        // the windows over the view's own (a dialog takes every touch, a popup those on it)
        List<View> windows = windowsOver(root);
        if (modal(windows) != null) {
            throw new AssertionError(name(v) + " lies under the window of " + windowName(modal(windows)));
        }
        int[] onScreen = new int[2];
        root.getLocationOnScreen(onScreen);
        // a person taps where the view is not covered: its centre, or another point of a 5 x 5 grid on it
        View over = null;
        View overWindow = null;
        for (int i = 0; i < 25; i++) {
            int k = (i + 12) % 25;
            int x = seen.left + seen.width() * (1 + 2 * (k % 5)) / 10;
            int y = seen.top + seen.height() * (1 + 2 * (k / 5)) / 10;
            View at = coveredBy(root, v, x, y, new boolean[1]);
            View window = at != null ? null : windowOn(windows, onScreen[0] + x, onScreen[1] + y);
            if (at == null && window == null) {
                over = overWindow = null;
                break;
            }
            if (over == null && overWindow == null) {
                over = at;
                overWindow = window;
            }
        }
        if (over != null) {
            throw new AssertionError(name(v) + " is covered by " + name(over));
        }
        if (overWindow != null) {
            throw new AssertionError(name(v) + " lies under the window of " + windowName(overWindow));
        }
        return v;
    }

    /**
     * The windows added after the view's window (its root) that belong to the same activity, are
     * shown and take touches, in the order they were added. Another activity's windows (a later
     * screen's own, or a dialog of a screen below it) do not count.
     */
    @SuppressWarnings("unchecked")
    private static List<View> windowsOver(View root) {
        Object global = ReflectionHelpers.callStaticMethod(WindowManagerGlobal.class, "getInstance");
        List<View> views = new ArrayList<>((List<View>) ReflectionHelpers.getField(global, "mViews"));
        List<View> over = new ArrayList<>();
        int own = views.indexOf(root);
        if (own < 0) {
            return over;
        }
        Activity activity = activityOf(root);
        for (View w : views.subList(own + 1, views.size())) {
            if (!(w.getLayoutParams() instanceof WindowManager.LayoutParams)) {
                continue;
            }
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) w.getLayoutParams();
            Activity of = activityOf(w);
            if (p.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION || (of != null && of != activity)) {
                continue;
            }
            if (w.isAttachedToWindow() && w.getVisibility() == View.VISIBLE && w.getWidth() > 0 && w.getHeight() > 0
                    && (p.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0) {
                over.add(w);
            }
        }
        return over;
    }

    /** The first of the windows that takes every touch (a dialog), or null. */
    private static View modal(List<View> windows) {
        for (View w : windows) {
            if ((((WindowManager.LayoutParams) w.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0) {
                return w;
            }
        }
        return null;
    }

    /** The last of the windows that lies on the point (on the screen). */
    private static View windowOn(List<View> windows, int x, int y) {
        View on = null;
        int[] at = new int[2];
        for (View w : windows) {
            w.getLocationOnScreen(at);
            if (x >= at[0] && x < at[0] + w.getWidth() && y >= at[1] && y < at[1] + w.getHeight()) {
                on = w;
            }
        }
        return on;
    }

    /** Runs the screen for up to fifteen seconds (as long as InfoSession.await) until the condition holds (it may not). */
    private static void waitAMoment(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** The window of a dialog's or activity's root (its DecorView), or null (a popup's root). */
    private static Window windowOf(View root) {
        Object window = root.getClass().getName().equals("com.android.internal.policy.DecorView")
                ? ReflectionHelpers.getField(root, "mWindow") : null;
        return window instanceof Window ? (Window) window : null;
    }

    /** The activity a window belongs to: that of its window's (or, for a popup, its own) context. */
    private static Activity activityOf(View root) {
        Context c = windowOf(root) != null ? windowOf(root).getContext() : root.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** What a person sees of a window: the dialog or popup it shows, with its words. */
    private static String windowName(View w) {
        String kind = w.getClass().getSimpleName();
        Window window = windowOf(w);
        if (window != null && window.getCallback() != null) {
            Class<?> c = window.getCallback().getClass();
            kind = c.isAnonymousClass() ? c.getName() : c.getSimpleName();
        } else if (w.getClass().getName().startsWith(PopupWindow.class.getName())) {
            kind = "PopupWindow";
            if (w instanceof ViewGroup && ((ViewGroup) w).getChildCount() > 0) {
                kind += " " + name(((ViewGroup) w).getChildAt(0));
            }
        }
        List<String> words = AppHost.texts(w);
        return kind + (words.isEmpty() ? " (no words)" : " (" + String.join(" | ", words) + ")");
    }

    /**
     * A privacy statement (the login screen's or the data tab's dialog): the person agrees to its
     * first part, the page turns to the second, and agrees to that (its page taken as loaded).
     */
    public static void agreeToBothParts(Dialog agreement) {
        BridgeWebView page = agreement.findViewById(R.id.my_private_agreement);
        Shadows.shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        tap(agreement.findViewById(R.id.agree));
        try {
            InfoSession.pageCalls(page, "changeTab", "1", "cb_tab");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        tap(agreement.findViewById(R.id.agree));
    }

    /**
     * Taps away the first-time guides on the screen (SuspensionDialog), picture after picture, as a
     * person does: the last one shown lies on top.
     */
    public static void closeGuides(Activity screen) {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            SuspensionDialog guide = null;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof SuspensionDialog && d.isShowing() && activityOf(d.getWindow().getDecorView()) == screen) {
                    guide = (SuspensionDialog) d;
                }
            }
            if (guide == null) {
                return;
            }
            // the picture comes in through the image loader
            ImageView picture = guide.iv_suspension;
            waitAMoment(() -> picture.getDrawable() != null);
            tap(picture);
        }
        throw new AssertionError("the first-time guide does not go away");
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
            if (words(t)) {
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

    /** A text view that shows words (its text or its hint). */
    private static boolean words(View v) {
        TextView t = (TextView) v;
        return t.getText().toString().trim().length() > 0 || (t.getHint() != null && t.getHint().length() > 0);
    }

    /** The area (in the window) holds a single colour as the window is drawn. */
    private static boolean oneColour(View root, Rect area) {
        Bitmap drawn = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(drawn));
        Rect r = new Rect(area);
        if (!r.intersect(0, 0, drawn.getWidth(), drawn.getHeight())) {
            return false;
        }
        int[] pixels = new int[r.width() * r.height()];
        drawn.getPixels(pixels, 0, r.width(), r.left, r.top, r.width(), r.height());
        for (int p : pixels) {
            if (p != pixels[0]) {
                return false;
            }
        }
        return true;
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
     * Signs in with phone and password on the login screen (the person agreed to the privacy
     * policy on an earlier visit). Returns the screen the app goes to.
     */
    public static Activity signIn(AppHost host, StubServer.Remote backend, String phone, String password) {
        SaveManager.getInstance().savePriveteAgreementState(true);
        if (!phone.equals(SaveManager.getInstance().getPhone())) {
            // the login screen keeps the phone of the last sign-in: here the person's own phone's app
            SaveManager.getInstance().setPhone("");
        }
        Activity login = host.start(new Intent(RuntimeEnvironment.getApplication(), LoginOrRegisterActivity.class));
        host.settle();
        return signIn(host, backend, login, phone, password);
    }

    /**
     * Signs in on the login screen as a person does: types phone (unless the screen shows the last
     * sign-in's) and password, taps 登录, on the
     * SMS-code screen it opens types the code from the stand-in and taps 确定. Returns the screen the
     * app goes to.
     */
    public static Activity signIn(AppHost host, StubServer.Remote backend, Activity login, String phone, String password) {
        if (login.findViewById(R.id.et_login_phone).isEnabled()) {
            // else it shows the phone of the last sign-in, masked
            type(login, R.id.et_login_phone, phone);
        }
        type(login, R.id.et_login_password, password);
        tap(login, R.id.btn_login_submit);
        Intent next = host.settle();
        if (next == null) {
            throw new AssertionError("the login screen opens no SMS-code screen: " + host.show(host.current()));
        }
        Activity code = host.start(next);
        host.settle();
        host.show(code);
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
