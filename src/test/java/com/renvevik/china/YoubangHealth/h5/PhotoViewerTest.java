/*
 * Follows a long press on a picture in MyWebViewActivity's web view through to the full-screen
 * PhotoActivity and back out. An image hit result is planted on the shadow web view before the
 * long-click listener runs. The MineSelectDialog that appears must start PhotoActivity with the
 * picture's address as imgUrl. That same intent then builds the photo screen, whose picture must
 * load before a tap closes it.
 */
package com.renvevik.china.YoubangHealth.h5;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.aia.PhotoActivity;
import com.renvevik.china.YoubangHealth.febHelp.dialog.MineSelectDialog;
import com.renvevik.china.common_ui.webview.BridgeWebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A long press on a web page's picture offers "查看原图", which shows the picture full
 * screen; a tap closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {
    /**
     * Set once in backend() and used for both the page and the picture addresses, so they share
     * the server's base URL.
     */
    private static StubServer.Remote server;

    @BeforeClass
    public static void backend() {
        server = InfoSession.server();
    }

    @Test
    public void longPressedPictureShowsFullScreen() {
        InfoSession.login();
        MyWebViewActivity web = Robolectric.buildActivity(MyWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class).setAction("banner")
                        .putExtra("myUrl", server.baseUrl() + "h5/activity.html").putExtra("title", "活动")).setup().get();
        BridgeWebView page = web.findViewById(R.id.myWebView);
        String picture = server.baseUrl() + "files/activity/poster.png";
        // Gives the long-click listener an image hit with the picture's address to read when it is
        // invoked.
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, picture));
        // what the system's long-press detection hands to the page's long-click listener
        assertTrue(shadowOf(page).getOnLongClickListener().onLongClick(page));

        // getLatestDialog returns the most recently shown dialog, so the choice dialog must be the
        // last one the press showed.
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice instanceof MineSelectDialog);
        Person.tap(choice.findViewById(R.id.tv_first_choose));
        Intent open = shadowOf(web).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(picture, open.getStringExtra("imgUrl"));

        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, open).setup().get();
        ImageView view = photo.findViewById(R.id.photoView);
        // The drawable is set only once the picture has been fetched from the server, so the test
        // waits for it before tapping.
        InfoSession.await(() -> view.getDrawable() != null);
        assertNotNull(view.getDrawable());
        Person.tap(view);
        // isFinishing becomes true once finish() is called, so the single tap must close the
        // screen.
        assertTrue(photo.isFinishing());
    }
}
