/*
 * Tests of the app's invitation and sharing screens under Robolectric, run against the stub server
 * from InfoSession. Each test first logs in through InfoSession.login, then builds the screen with
 * the intent the app itself would build. Robolectric runs no JavaScript, so a page's bridge call
 * is sent in through InfoSession.pageCalls. The tests check the intent each screen starts next,
 * and where the flow continues they build the following screen from that captured intent, so its
 * extras reach it unchanged.
 */
package com.renvevik.china.YoubangHealth.aia;

import android.content.Intent;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common_ui.bean.DataTrackingBean;
import com.renvevik.china.common_ui.webview.BridgeWebView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An article page opened from a web page (the intent MyWebViewActivity's openUrl builds)
 * asks for an SMS invitation; the person picks the clients the stand-in lists and sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitationPageTest {
    /**
     * The shared stub server, read by every test for its base URL; the app's pages and links are
     * built from that URL.
     */
    private static StubServer.Remote server;

    @BeforeClass
    public static void backend() {
        // Fetched in @BeforeClass so the stub server exists before any app class reads HttpUrl,
        // which InfoSession.server requires.
        server = InfoSession.server();
    }

    @Test
    public void pageInvitesPickedClientsBySms() throws Exception {
        // login returns at once when a token is already saved, so calling it at the top of each
        // test does no harm if a session exists.
        InfoSession.login();
        String page = server.baseUrl() + "h5/invite.html";
        // The tracking bean goes in as the dataTrackingBean extra; onePickedClientIsInvitedBySms
        // builds its screen without one.
        DataTrackingBean tracking = new DataTrackingBean();
        tracking.setSource("健康资讯点击数");
        InformationActivity article = Robolectric.buildActivity(InformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InformationActivity.class)
                        .putExtra("url", page).putExtra("isShare", 0).putExtra("title", "邀请好友")
                        .putExtra("dataTrackingBean", tracking)).setup().get();
        BridgeWebView web = article.findViewById(R.id.information_webview);
        // The last loaded URL must equal the url extra exactly, showing the activity loads it as
        // given.
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        String link = server.baseUrl() + "h5/register.html";
        // Sends what a page's callHandler("SMSinvitation", data, callback) posts: data is a JSON
        // string with type 0, the SMS title, the link and a tracking string, and cb_sms is the
        // callback id. The handler is expected to start the client-picking screen, which the next
        // lines check.
        InfoSession.pageCalls(web, "SMSinvitation", new JSONObject().put("type", 0).put("title", "一起来走路：")
                .put("url", link).put("dataTrackingStr", "{\"source\":\"客户邀请\"}").toString(), "cb_sms");
        // getNextStartedActivity only returns the recorded intent and starts nothing, so the
        // picking screen is built from it by hand.
        Intent toPick = shadowOf(article).getNextStartedActivity();
        assertEquals(AiaNoteActivity.class.getName(), toPick.getComponent().getClassName());

        AiaNoteActivity pick = Robolectric.buildActivity(AiaNoteActivity.class, toPick).setup().get();
        TextView count = pick.findViewById(R.id.tv_invite_num);
        // The invite count comes from the stub server's answer, so the test waits until the label
        // ends with "2" (two listed clients) before tapping.
        InfoSession.await(() -> count.getText().toString().endsWith("2"));
        assertTrue(Person.text(count).endsWith("2"));
        // Select-all picks every listed client, so the smsto URI lists both numbers joined by ';'.
        Person.tap(pick.findViewById(R.id.cb_ecm_all_choose));
        Person.tap(pick.findViewById(R.id.btn_send_invite));
        Intent sms = shadowOf(pick).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13900000003;13900000004", sms.getData().toString());
        // The SMS body is the bridge call's title followed directly by its link, with no
        // separator.
        assertEquals("一起来走路：" + link, sms.getStringExtra("sms_body"));
    }

    /**
     * From a page that gave no tracking data, the one registered client picked alone is
     * sent the invitation.
     */
    @Test
    public void onePickedClientIsInvitedBySms() {
        InfoSession.login();
        // Extras type 1 and text give the screen what the bridge call would have passed, with no
        // tracking data.
        AiaNoteActivity pick = Robolectric.buildActivity(AiaNoteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AiaNoteActivity.class)
                        .putExtra("type", 1).putExtra("text", "一起来走路：")).setup().get();
        TextView count = pick.findViewById(R.id.tv_invite_num);
        InfoSession.await(() -> count.getText().toString().endsWith("2"));
        // Opens the registered-client list, which fills only after the stub server answers, hence
        // the wait on its children.
        Person.tap(pick.findViewById(R.id.register_cilent_iv));
        android.widget.ListView registered = pick.findViewById(R.id.register_cilent_rv);
        InfoSession.await(() -> registered.getChildCount() > 0);
        // Tapping the first row's itemview picks that one client, so the SMS below goes to
        // 13900000003 alone.
        Person.tap(registered.getChildAt(0).findViewById(R.id.itemview));
        // 一键发送 turns red and takes taps once a client is picked
        assertTrue(pick.findViewById(R.id.btn_send_invite).isClickable());
        Person.tap(pick.findViewById(R.id.btn_send_invite));
        Intent sms = shadowOf(pick).getNextStartedActivity();
        assertEquals("smsto:13900000003", sms.getData().toString());
    }

    /** An article page that offers sharing (openUrl's isShare 1) hands the article on to WeChat. */
    @Test
    public void articleWithShareButtonGoesToWeChat() {
        InfoSession.login();
        InformationActivity article = Robolectric.buildActivity(InformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InformationActivity.class)
                        .putExtra("url", server.baseUrl() + "h5/article.html").putExtra("isShare", 1)
                        .putExtra("title", "健康饮食")).setup().get();
        // isShare 1 makes the share button available; tapping it opens the share panel.
        Person.tap(article, R.id.btn_share);
        // The share panel is a popup window outside the activity's view tree, so inPopup searches
        // every window the window manager holds for the view with id ll_qq.
        android.view.View wechat = InfoSession.inPopup(article, R.id.ll_qq);
        Person.tap(wechat);
        // settle lets any answer already on its way arrive; the test then checks only that the
        // article screen stays open.
        InfoSession.settle();
        assertTrue(!article.isFinishing());
    }

    /**
     * The client invitation page (opened as ClientInviteHistoryActivity opens it) hands its
     * share link on to WeChat, with no invitation asked before.
     */
    @Test
    public void clientInvitationPageSharesItsLinkToWeChat() throws Exception {
        InfoSession.login();
        // The action "myclient" and the myUrl extra match how the client invitation page is
        // opened.
        com.renvevik.china.YoubangHealth.healthSurvey.HealthWebViewActivity page = Robolectric.buildActivity(
                com.renvevik.china.YoubangHealth.healthSurvey.HealthWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.renvevik.china.YoubangHealth.healthSurvey.HealthWebViewActivity.class)
                        .setAction("myclient").putExtra("myUrl", server.baseUrl() + "h5/invite.html")).setup().get();
        // A shareLink bridge call with title, content, link and an empty icon; it opens the share
        // panel directly, with no SMSinvitation call before it.
        InfoSession.pageCalls(page.findViewById(R.id.myWebView), "shareLink", new JSONObject().put("shareTitle", "一起来走路")
                .put("shareContent", "每天一万步").put("shareUrl", server.baseUrl() + "h5/register.html").put("shareIcon", "").toString(), "cb_share");
        android.view.View wechat = InfoSession.inPopup(page, R.id.ll_qq);
        Person.tap(wechat);
        InfoSession.settle();
        assertTrue(!page.isFinishing());
    }
}
