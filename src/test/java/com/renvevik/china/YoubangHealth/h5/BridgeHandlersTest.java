package com.renvevik.china.YoubangHealth.h5;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.aia.InformationActivity;
import com.renvevik.china.YoubangHealth.febHelp.FeedbackAndHelpActivity;
import com.renvevik.china.YoubangHealth.healthSurvey.ActivityHealthSurvey;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.webview.BridgeWebView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The H5 bridge's handlers answer a page's calls (the page posts its message through
 * the bridge's JavaScript interface, as the injected bridge script does).
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeHandlersTest {

    @BeforeClass
    public static void backend() {
        InfoSession.server();
    }

    /** The health test's page, opened as the app opens it (come_type 1). */
    private static ActivityHealthSurvey healthSurvey() {
        return Robolectric.buildActivity(ActivityHealthSurvey.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityHealthSurvey.class)
                        .putExtra("come_type", "1")).setup().get();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void webPageOpensFeedbackAndArticles() throws Exception {
        InfoSession.login();
        String page = InfoSession.server().baseUrl() + "h5/welfare.html";
        MyWebViewActivity act = Robolectric.buildActivity(MyWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class)
                        .setAction("banner").putExtra("myUrl", page).putExtra("title", "福利")).setup().get();
        BridgeWebView web = act.findViewById(R.id.myWebView);

        InfoSession.pageCalls(web, "openFeedback", "", "cb_1");
        assertEquals(FeedbackAndHelpActivity.class.getName(), next(act).getComponent().getClassName());

        String article = InfoSession.server().baseUrl() + "h5/article.html";
        InfoSession.pageCalls(web, "openUrl", new JSONObject().put("url", article).put("title", "健康饮食").put("isShare", 1).toString(), "cb_2");
        Intent opened = next(act);
        assertEquals(InformationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(article, opened.getStringExtra("url"));
        assertEquals(1, opened.getIntExtra("isShare", 0));
    }

    @Test
    public void healthSurveyPageGetsTheUserFromTheBridge() throws Exception {
        InfoSession.login();
        ActivityHealthSurvey act = healthSurvey();
        BridgeWebView web = act.findViewById(R.id.health_webview);

        InfoSession.pageCalls(web, "getUserInfo", "", "cb_user");
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("cb_user"));
        assertTrue(answer, answer.contains(SaveManager.getInstance().getUserId()));
        assertTrue(answer, answer.contains(SaveManager.getInstance().getToken()));
    }

    /** The health report the person shares to WeChat names him by his user id, not by his session token. */
    @Test
    public void sharedHealthReportCarriesNoToken() throws Exception {
        InfoSession.login();
        SaveManager.getInstance().setPetName("小明");
        ActivityHealthSurvey act = healthSurvey();
        InfoSession.pageCalls(act.findViewById(R.id.health_webview), "shareHealth", new JSONObject().put("obj", "我的健康报告").toString(), "cb_share");
        com.renvevik.china.YoubangHealth.Person.tap(InfoSession.inPopup(act, R.id.ll_qq));
        InfoSession.settle();
        Object shared = org.robolectric.util.ReflectionHelpers.getField(org.robolectric.util.ReflectionHelpers.getField(act, "shareAction"), "media");
        String url = org.robolectric.util.ReflectionHelpers.getField(shared, "url");
        assertTrue(url, url.contains("isShare=true&userId=" + SaveManager.getInstance().getUserId()));
        assertTrue(url, !url.contains(SaveManager.getInstance().getToken()));
    }

    /** A page of another site, reached by a link of the health test's page, gets no user from the bridge. */
    @Test
    public void healthSurveyAnswersNoOtherSite() throws Exception {
        InfoSession.login();
        ActivityHealthSurvey act = healthSurvey();
        BridgeWebView web = act.findViewById(R.id.health_webview);
        shadowOf(web).pushEntryToHistory("https://www.example.com/news.html");
        InfoSession.pageCalls(web, "getUserInfo", "", "cb_other");
        String last = String.valueOf(shadowOf(web).getLastEvaluatedJavascript());
        assertTrue(last, !last.contains("cb_other"));
    }
}
