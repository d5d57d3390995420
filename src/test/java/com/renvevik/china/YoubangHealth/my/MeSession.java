package com.renvevik.china.YoubangHealth.my;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.renvevik.china.YoubangHealth.aia.InfoSession;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper of the Me tab: a logged-in session through the app's own login screens (shared with
 * the info part's helper), the requests that reached the stand-in, and screens started with the
 * intents their callers build.
 */
final class MeSession {
    private MeSession() {
    }

    /** The stand-in's demo agent (data.json): the demo user holds one of its policies and came on its invitation. */
    static final String AGENT_PHONE = "13900000009";

    static void login() {
        login(InfoSession.PHONE);
    }

    /** Logs the demo agent in instead of the demo user. */
    static void loginAgent() {
        login(AGENT_PHONE);
    }

    /** Logs another account of the stand-in's data in (password abc12345). */
    static void login(String phone) {
        InfoSession.server();
        InfoSession.login(phone, InfoSession.PASSWORD);
        // the screens the login itself opened are not the test's
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** ARouter keeps the first test's Application (initialised once per JVM): it starts screens from this test's. */
    static void arouterHere() {
        try {
            org.robolectric.util.ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"),
                    "mContext", RuntimeEnvironment.getApplication());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The main screen as the login leads to it, on the Me tab once the tab has asked for its page (the first-time guides tapped away). */
    static com.renvevik.china.YoubangHealth.main.MainTabActivity meTab(com.renvevik.china.YoubangHealth.AppHost host) {
        // the app opened anew (one open before is closed)
        host.close();
        com.renvevik.china.YoubangHealth.main.MainTabActivity main = host.start(
                new Intent(RuntimeEnvironment.getApplication(), com.renvevik.china.YoubangHealth.main.MainTabActivity.class));
        int pages = InfoSession.count("getLookMyPageInfo");
        InfoSession.settle();
        com.renvevik.china.YoubangHealth.Person.closeGuides(main);
        com.renvevik.china.YoubangHealth.Person.tap(main, com.renvevik.china.YoubangHealth.R.id.layout_main_tab_myself);
        InfoSession.awaitRequest("getLookMyPageInfo", pages);
        InfoSession.settle();
        com.renvevik.china.YoubangHealth.Person.closeGuides(main);
        frame(main);
        return main;
    }

    /**
     * Draws the screen as a device does frame after frame (Robolectric draws none): a pager's page
     * change (the old member's header turning to page 1) scrolls while it is drawn.
     */
    static void frame(Activity screen) {
        frame(screen.getWindow().getDecorView());
    }

    /**
     * The next frames of a window: a device lays it out again once a pager added its pages in its
     * own measure (a dialog's pager measured 0 high before them), then draws it.
     */
    static void frame(android.view.View decor) {
        relayout(decor);
        decor.requestLayout();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        for (int i = 0; i < 2; i++) {
            decor.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
                    android.graphics.Bitmap.Config.ARGB_8888)));
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
    }

    /** Taps the view and opens the screen the app starts from it. */
    static <T extends Activity> T next(com.renvevik.china.YoubangHealth.AppHost host, android.view.View tap) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        com.renvevik.china.YoubangHealth.Person.tap(tap);
        Intent next = host.settle();
        if (next == null) {
            throw new AssertionError("nothing started");
        }
        return host.start(next);
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void relayout(android.view.View v) {
        v.forceLayout();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                relayout(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** The first view under view showing exactly text (null when none). */
    static android.view.View withText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
