/*
 * Checks two popup behaviours. A TipsDialog that the stub server requests on the feedback screen
 * is shown once and not again, and tapping the six password boxes brings back a hidden keyboard.
 * Each feedback visit builds a fresh activity and waits until the server has logged one more
 * POPUP_MSG_REMIND request. It then counts every TipsDialog shown so far, so a repeat popup would
 * push the count to 2.
 */
package com.renvevik.china.YoubangHealth.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.febHelp.ActivityFedBack;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.sixpassword.ActivitySetPasswordSix;
import com.renvevik.china.YoubangHealth.popup.dialog.TipsDialog;
import com.renvevik.china.YoubangHealth.view.PayPwdEditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Popups: a popup the stand-in asks for (scenario 18 on the feedback screen, at most once)
 * shows the first time and not again.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupOnceTest {
    /**
     * Handle to the stub server, set once per class and used to read its request log.
     */
    private static StubServer.Remote server;

    @BeforeClass
    public static void backend() {
        server = InfoSession.server();
    }

    /**
     * This counts every TipsDialog shown during the test, including ones already dismissed.
     */
    private static long tipsShown() {
        long n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof TipsDialog) {
                n++;
            }
        }
        return n;
    }

    private static void openFeedbackAndWaitForPopups() {
        // The size of the server's logged "requests" array works as a counter; the next visit
        // waits for it to grow past this value.
        int before = server.requests("POPUP_MSG_REMIND").getAsJsonArray("requests").size();
        Robolectric.buildActivity(ActivityFedBack.class).setup();
        InfoSession.await(() -> server.requests("POPUP_MSG_REMIND").getAsJsonArray("requests").size() > before);
        // Settling after the request lets the popup response be handled before anything is
        // counted.
        InfoSession.settle();
    }

    @Test
    public void serverPopupShowsOnce() {
        InfoSession.login();
        openFeedbackAndWaitForPopups();
        InfoSession.await(() -> tipsShown() == 1);
        // The popup is dismissed with 知道了 before the second visit.
        Person.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_simple_bt));   // 知道了

        openFeedbackAndWaitForPopups();
        // This is asserted without waiting, since the helper already waited for the second request
        // and settled.
        assertEquals(1, tipsShown());
    }

    /** The soft keyboard pops up again when the person, having closed it, taps the six password boxes. */
    @Test
    public void passwordBoxesBringTheKeyboardBack() {
        InfoSession.login();
        ActivitySetPasswordSix set = Robolectric.buildActivity(ActivitySetPasswordSix.class).setup().get();
        PayPwdEditText boxes = set.findViewById(R.id.password);
        InputMethodManager keyboard = (InputMethodManager) set.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden first, so its visibility afterwards can only come from the tap.
        keyboard.hideSoftInputFromWindow(boxes.getWindowToken(), 0);
        Person.tap(boxes.getChildAt(1));
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
    }
}
