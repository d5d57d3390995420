package com.renvevik.china.YoubangHealth.popup;

import android.app.Dialog;

import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.febHelp.ActivityFedBack;
import com.renvevik.china.YoubangHealth.popup.dialog.TipsDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * J3.x popups: a popup the stand-in asks for (scenario 18 on the feedback screen, at most once)
 * shows the first time and not again.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupOnceTest {
    private static StubServer.Remote server;

    @BeforeClass
    public static void backend() {
        server = InfoSession.server();
    }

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
        int before = server.requests("POPUP_MSG_REMIND").getAsJsonArray("requests").size();
        Robolectric.buildActivity(ActivityFedBack.class).setup();
        InfoSession.await(() -> server.requests("POPUP_MSG_REMIND").getAsJsonArray("requests").size() > before);
        InfoSession.settle();
    }

    @Test
    public void serverPopupShowsOnce() {
        InfoSession.login();
        openFeedbackAndWaitForPopups();
        InfoSession.await(() -> tipsShown() == 1);
        Person.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_simple_bt));   // 知道了

        openFeedbackAndWaitForPopups();
        assertEquals(1, tipsShown());
    }
}
