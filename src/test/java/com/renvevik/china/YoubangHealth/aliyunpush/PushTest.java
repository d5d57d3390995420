/*
 * Tests push handling by broadcasting the intents the push SDK would send and checking what the
 * app starts or posts. opened builds a notification-opened broadcast whose extraMap JSON names a
 * landing page and URL, and deliver sends it, idles the main looper so the receiver runs, and
 * returns the activity it started. Landing page codes are checked for the screen and main-tab
 * index they select; a received message is checked for a posted notification.
 */
package com.renvevik.china.YoubangHealth.aliyunpush;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push delivered by the push SDK stand-in posts a notification, and opening one
 * goes to the landing page it names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @BeforeClass
    public static void backend() {
        // Called only so the stub server exists before app classes read HttpUrl; the return value
        // is not needed.
        InfoSession.server();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** What the push SDK broadcasts when the user taps a notification. */
    private static Intent opened(String landingPage, String pageUrl) {
        // extraMap is assembled by string concatenation, so landingPage and pageUrl go in
        // unescaped and must not contain quotes.
        return new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED).setPackage(app().getPackageName())
                .putExtra("title", "活动通知").putExtra("summary", "点击查看")
                .putExtra("extraMap", "{\"landingPage\":\"" + landingPage + "\",\"pageUrl\":\"" + pageUrl + "\"}");
    }

    private static Intent deliver(Intent broadcast) {
        app().sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the next activity the application started, or null when the receiver started
        // none.
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void openedPushShowsItsWebLandingPage() {
        String page = InfoSession.server().baseUrl() + "h5/activity.html";
        // Landing page "13" with a URL opens MyWebViewActivity with action "banner", the URL as
        // myUrl and the push title as title.
        Intent started = deliver(opened("13", page));
        assertEquals(MyWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("banner", started.getAction());
        assertEquals(page, started.getStringExtra("myUrl"));
        assertEquals("活动通知", started.getStringExtra("title"));
    }

    @Test
    public void landingPagesPickTheMainTab() {
        // The flag is cleared once before all cases, not before each one.
        MyMessageReceiver.isShowMainTab = false;
        // Each pair is a landingPage code and the MyApplication.fragmentIndex it must leave set,
        // e.g. "7" gives 1 and "52" gives 3; the code is the assertion message, so a failing case
        // names itself.
        String[][] cases = {{"1", "0"}, {"2", "1"}, {"7", "1"}, {"3", "2"}, {"9", "3"}, {"52", "3"}};
        for (String[] c : cases) {
            Intent started = deliver(opened(c[0], ""));
            assertEquals(c[0], MainTabActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(c[0], Integer.parseInt(c[1]), MyApplication.fragmentIndex);
        }
    }

    @Test
    public void receivedMessagePostsANotification() {
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        String body = "{\"msg_id\":1,\"type\":1,\"title\":\"步数提醒\",\"content\":\"今天还差2000步\","
                + "\"ext\":{\"landingPage\":\"1\",\"msgType\":\"3\",\"title\":\"步数提醒\",\"content\":\"今天还差2000步\"}}";
        // A message-received broadcast with an id and a JSON body whose ext object holds the
        // landing page, type, title and content.
        app().sendBroadcast(new Intent(MessageReceiver.ACTION_RECEIVE).setPackage(app().getPackageName())
                .putExtra("id", "m-1").putExtra("body", body));
        shadowOf(Looper.getMainLooper()).idle();
        // Only that some notification was posted is checked, not its text.
        assertFalse(shadowOf(nm).getAllNotifications().isEmpty());
    }
}
