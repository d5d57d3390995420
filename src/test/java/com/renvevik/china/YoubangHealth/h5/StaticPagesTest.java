package com.renvevik.china.YoubangHealth.h5;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.mypoints.act.ActivityMyPoints;
import com.renvevik.china.YoubangHealth.my.setting.act.ActivityAboutUs;
import com.renvevik.china.common_ui.webview.BridgeWebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The static H5 pages; the points rule loads the address the stand-in gives, the others a
 * fixed page of the H5 base.
 */
@RunWith(RobolectricTestRunner.class)
public class StaticPagesTest {
    private static StubServer.Remote server;

    @BeforeClass
    public static void backend() {
        server = InfoSession.server();
    }

    private static HtmlActivity open(Intent intent) {
        assertEquals(HtmlActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HtmlActivity.class, intent).setup().get();
    }

    @Test
    public void rulePagesLoadTheirAddress() {
        InfoSession.login();
        ActivityMyPoints points = Robolectric.buildActivity(ActivityMyPoints.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityMyPoints.class)
                        .putExtra("month", "").putExtra("score", "").putExtra("nextMonthFirstDate", "")).setup().get();
        Person.tap(points.findViewById(R.id.linear_rules));
        HtmlActivity rule = open(shadowOf(points).getNextStartedActivity());
        BridgeWebView web = rule.findViewById(R.id.point_rules);
        InfoSession.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(server.baseUrl() + "page/pointRule.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("积分规则", Person.text(rule, R.id.head_title));

        ActivityAboutUs about = Robolectric.buildActivity(ActivityAboutUs.class).setup().get();
        Person.tap(about.findViewById(R.id.aboutus_about));
        HtmlActivity aboutPage = open(shadowOf(about).getNextStartedActivity());
        assertEquals(HttpUrl.REPLACE_HTML + "about_aia.html",
                shadowOf((BridgeWebView) aboutPage.findViewById(R.id.point_rules)).getLastLoadedUrl());
        assertEquals("关于友邦", Person.text(aboutPage, R.id.head_title));
    }

    /** The popup page (no screen of the app starts it) shows the address it is given. */
    @Test
    public void popupPageLoadsItsAddress() {
        String page = server.baseUrl() + "h5/popup.html";
        PopupHtml popup = Robolectric.buildActivity(PopupHtml.class,
                new Intent(RuntimeEnvironment.getApplication(), PopupHtml.class).putExtra("popupUrl", page)).setup().get();
        assertEquals(page, shadowOf((WebView) popup.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** On an ad's page the back key steps back to the page before, and leaves it open. */
    @Test
    public void adPageStepsBackWithTheBackKey() {
        String first = server.baseUrl() + "page/ad/walkWeek.html";
        com.renvevik.china.YoubangHealth.welcome.act.AdvWebViewActivity ad = Robolectric.buildActivity(
                com.renvevik.china.YoubangHealth.welcome.act.AdvWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.renvevik.china.YoubangHealth.welcome.act.AdvWebViewActivity.class)
                        .putExtra("urlPath", first).putExtra("adsTitle", "健步周")).setup().get();
        WebView web = ad.findViewById(R.id.wb);
        // the person follows a link of the page (Robolectric runs no pages: the web view's history)
        shadowOf(web).pushEntryToHistory(first);
        shadowOf(web).pushEntryToHistory(server.baseUrl() + "page/ad/sleepMonth.html");
        ad.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        ad.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        InfoSession.settle();
        assertEquals(first, web.getUrl());
        assertEquals(false, ad.isFinishing());
    }

    /** A rule page gets the user from the bridge; a page of another site, reached by a link of it, does not. */
    @Test
    public void userInfoGoesOnlyToTheAppsOwnPages() throws Exception {
        InfoSession.login();
        HtmlActivity about = open(new Intent(RuntimeEnvironment.getApplication(), HtmlActivity.class).putExtra("html_type", "4"));
        BridgeWebView web = about.findViewById(R.id.point_rules);
        InfoSession.pageCalls(web, "getUserInfo", "", "cb_own");
        org.junit.Assert.assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("cb_own"));
        // the person follows a link of the page to another site, whose page asks the bridge too
        shadowOf(web).pushEntryToHistory("https://www.example.com/news.html");
        InfoSession.pageCalls(web, "getUserInfo", "", "cb_other");
        // no answer goes to it (the last script run is still the rule page's answer)
        org.junit.Assert.assertFalse(shadowOf(web).getLastEvaluatedJavascript().contains("cb_other"));
    }
}
