/*
 * Robolectric tests that drive the app's health-information tab against one StubServer.Remote,
 * which backend() obtains once for the whole class. Each test builds its own AppHost, signs in or
 * signs up, opens the tab, taps views, and checks the Intents that host.settle() returns and the
 * requests the server recorded for each endpoint. The server's request log keeps growing across
 * tests, so tests take a count before an action and look only at entries after it.
 */
package com.renvevik.china.YoubangHealth.aia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.TasksSession;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.aia.activity.InformationDetailsActivity;
import com.renvevik.china.YoubangHealth.aia.activity.InformationListActivity;
import com.renvevik.china.YoubangHealth.aia.trainingcourse.act.TrainingCourseDetailActivity;
import com.renvevik.china.YoubangHealth.healthSurvey.ActivityHealthSurvey;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.RegisterIdentityFourElementsActivity;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.my.productsrecommended.act.ProductsRecommendedActivity;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The health-information tab of the main screen lists the stand-in's modules,
 * article and courses, and each entry opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthHomeTest {
    private static StubServer.Remote server;

    @BeforeClass
    public static void backend() {
        server = InfoSession.server();
    }

    /**
     * Pulls the "requests" array out of the server's JSON for one endpoint. Index positions only
     * mean something relative to a size taken earlier in the same test.
     */
    private static JsonArray requests(String endpoint) {
        return server.requests(endpoint).getAsJsonArray("requests");
    }

    /** Signs in and taps the fourth tab of the bottom bar. */
    private static Activity healthTab(AppHost host) {
        // Used by the tests that need the standard demo account already on the health tab.
        Activity main = Person.signIn(host, server, Person.DEMO_PHONE, Person.DEMO_PASSWORD);
        Person.closeGuides(main);
        Person.tap(main, R.id.layout_main_tab_aia);
        // settle() after the tab tap and a second closeGuides() mean anything shown on entering
        // the tab is cleared before callers read its views.
        host.settle();
        Person.closeGuides(main);
        return main;
    }

    @Test
    public void homeListsArticleAssessmentAndCoursesThatOpen() {
        AppHost host = new AppHost(null);
        Activity main = healthTab(host);
        List<String> shown = AppHost.texts(main.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("每天走多少步最健康"));
        // each module shows its icon, which the stand-in serves
        ViewGroup modules = main.findViewById(R.id.top_banner_recycle);
        // Visits only the module views the RecyclerView currently has as children.
        for (int i = 0; i < modules.getChildCount(); i++) {
            Person.reach(modules.getChildAt(i).findViewById(R.id.aia_bottom_module));
        }

        Person.tap(main, R.id.information_more);
        Intent more = host.settle();
        assertEquals(InformationListActivity.class.getName(), more.getComponent().getClassName());
        // The list screen is expected to receive 3 as its healthInformationNum extra.
        assertEquals(3, more.getIntExtra("healthInformationNum", 0));

        Person.tap(main, R.id.health_info);
        Intent article = host.settle();
        assertEquals(InformationDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1", article.getStringExtra("informationid"));

        Person.tap(main, R.id.go_estimate);
        Intent survey = host.settle();
        assertEquals(ActivityHealthSurvey.class.getName(), survey.getComponent().getClassName());
        assertEquals("1", survey.getStringExtra("come_type"));

        // an unlocked course is first checked with the server (BROADCASE_VIDEO), then opened
        int checks = requests("BROADCASE_VIDEO").size();
        // The course is read by child position, so index 0 must be the 晨间拉伸 course the server
        // lists first.
        ViewGroup courses = main.findViewById(R.id.cursor_liner);
        assertEquals("晨间拉伸", Person.text(courses.getChildAt(0).findViewById(R.id.description)));
        Person.tap(courses.getChildAt(0));
        Intent course = host.settle();
        // Compared with the count taken before the tap, so earlier BROADCASE_VIDEO calls cannot
        // satisfy it.
        assertTrue(requests("BROADCASE_VIDEO").size() > checks);
        assertEquals(TrainingCourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("c1", course.getStringExtra("courseId"));

        // the assessment screen loads the questionnaire the stand-in serves at the address it asks
        Activity assessment = host.start(survey);
        android.webkit.WebView web = assessment.findViewById(R.id.health_webview);
        // The WebView loads asynchronously after start, so the test polls until a URL has been
        // recorded.
        InfoSession.await(() -> org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl() != null);
        String url = org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(HttpUrl.h5Urls + "/questionnaire/model/index/index.html"));
        // Fetches the loaded address directly to prove the server really serves the questionnaire
        // there. An IOException becomes an AssertionError so it fails the test.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            // The "\\A" delimiter makes Scanner return the whole stream as a single token.
            String page = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(page, page.contains("<title>健康评估小测试</title>"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // 提交 (the page posts its answers with no growth-plan stage): the assessment is the person's,
        // and the home, opened again, no longer marks it to do
        assertEquals(View.VISIBLE, main.findViewById(R.id.health_right_tip).getVisibility());
        // Must run before the main screen is opened again, because the tip's visibility is read
        // when the tab loads.
        InfoSession.submitHealthTest(null);
        // A new MainTabActivity is started so the home is read fresh rather than from the screen
        // opened earlier.
        Activity again = host.start(new Intent(assessment, MainTabActivity.class));
        host.settle();
        Person.closeGuides(again);
        Person.tap(again, R.id.layout_main_tab_aia);
        host.settle();
        assertEquals(View.INVISIBLE, again.findViewById(R.id.health_right_tip).getVisibility());
    }

    /**
     * 就医服务 first shows its notice; turned off and continued, it opens the service page,
     * and the next time goes straight there. 医疗关怀 offers the product of the person's policy.
     */
    @Test
    public void moduleOpensItsServicePage() {
        AppHost host = new AppHost(null);
        Activity main = healthTab(host);
        // The first GET_USER_MODULE_POPUP entry after this count is the one the tap causes, which
        // is why get(before) reads it.
        int before = requests("GET_USER_MODULE_POPUP").size();
        ViewGroup modules = main.findViewById(R.id.top_banner_recycle);
        Person.tap(modules.getChildAt(0));
        // Null here means the first tap starts no screen; it shows the notice dialog instead.
        assertEquals(null, host.settle());
        assertEquals("m1", requests("GET_USER_MODULE_POPUP").get(before).getAsJsonObject()
                .getAsJsonObject("body").get("moduleId").getAsString());
        // getLatestDialog() is the notice just shown, since nothing else opened a dialog after the
        // tap.
        android.app.Dialog notice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Person.tap(notice.findViewById(R.id.mind_select));
        Person.tap(notice.findViewById(R.id.sss));
        Intent page = host.settle();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        // m1 is the module id sent in the popup request. The page address adds it as parStr
        // together with parType=1.
        assertEquals(HttpUrl.HEALTH_HOSPITAL + "?parStr=m1&parType=1", page.getStringExtra("myUrl"));
        // The second tap must come after the server has stored the turned-off choice, or it could
        // show the notice again.
        InfoSession.awaitRequest("GET_USER_MODULE_POPUP_STATE", 0);
        Person.tap(modules.getChildAt(0));
        page = host.settle();
        assertEquals(HttpUrl.HEALTH_HOSPITAL + "?parStr=m1&parType=1", page.getStringExtra("myUrl"));

        // The second module is 医疗关怀, whose dialog button leads to the policy's product page.
        Person.tap(modules.getChildAt(1));
        host.settle();
        Person.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.aia_health_what_go_know));
        page = host.settle();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("myUrl");
        // Only the prefix is checked: the product id pr1 from this person's policy. The rest of
        // the query string is not asserted.
        assertTrue(url, url.startsWith(server.baseUrl() + "page/medicalCare.html?id=pr1&"));
    }

    /**
     * A person with no ID on file is asked for it before 就医服务; the name and ID given are
     * kept, the module's notice leads on to its page, and the next tap no longer asks.
     */
    @Test
    public void moduleAsksIdentityOnceAndKeepsIt() {
        AppHost host = new AppHost(null);
        // A fresh phone number means each run signs up a person with no ID on file.
        String phone = Person.newPhone();
        Person.signUp(host, server, phone, Person.DEMO_PASSWORD);
        Intent ask = tapHospitalService(host);
        assertEquals(RegisterIdentityFourElementsActivity.class.getName(), ask.getComponent().getClassName());
        Activity identity = host.start(ask);
        host.settle();
        // The ID number and name typed here are the values later read back from the server's user
        // record.
        Person.type(identity, R.id.et_idNum, "110101199204150026");
        Person.type(identity, R.id.et_name, "孙七");
        Person.tap(identity, R.id.btn_sub);
        host.settle();
        // The notice appears after the identity form is submitted, so the test waits for the
        // dialog.
        Dialog notice = TasksSession.awaitDialog(BaseTipsDialog.class);
        assertEquals("前往了解", Person.text(notice.findViewById(R.id.sss)));
        Person.tap(notice.findViewById(R.id.sss));
        Intent page = host.settle();
        assertEquals(HttpUrl.HEALTH_HOSPITAL + "?parStr=m1&parType=1", page.getStringExtra("myUrl"));
        // Reads the server's stored user record by id, so the check covers what was kept, not only
        // what the screen showed.
        JsonObject kept = server.state().getAsJsonObject("users").getAsJsonObject(InfoSession.userId(phone));
        // Both fields are joined with "/" so one assertion compares them together.
        assertEquals("110101199204150026/孙七", kept.get("cardNumber").getAsString() + "/" + kept.get("username").getAsString());

        // Null shows the second tap starts no identity screen; the notice text checked next
        // confirms it went to the module's notice.
        assertEquals(null, tapHospitalService(host));
        assertEquals("就医服务由合作医疗机构提供，继续将前往合作机构的服务页面。",
                Person.text(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.hospital_show)));
    }

    /** Opens the main screen's information tab and taps its first module, 就医服务; what the app starts. */
    private static Intent tapHospitalService(AppHost host) {
        // Starts the main screen directly, relying on the session left by the earlier sign-up or
        // identity step rather than signing in.
        Activity main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        host.settle();
        Person.closeGuides(main);
        Person.tap(main, R.id.layout_main_tab_aia);
        host.settle();
        Person.closeGuides(main);
        // Child 0 of the module list is taken to be 就医服务.
        Person.tap(((ViewGroup) main.findViewById(R.id.top_banner_recycle)).getChildAt(0));
        return host.settle();
    }

    /** 医疗关怀 for a person with no policy leads to the recommended products. */
    @Test
    public void medicalCareWithoutPolicyLeadsToProducts() {
        AppHost host = new AppHost(null);
        // Uses an account other than DEMO_PHONE, which the test expects the server to hold with no
        // policy.
        Activity main = Person.signIn(host, server, "13900000001", Person.DEMO_PASSWORD);
        Person.closeGuides(main);
        Person.tap(main, R.id.layout_main_tab_aia);
        host.settle();
        Person.closeGuides(main);
        ViewGroup modules = main.findViewById(R.id.top_banner_recycle);
        Person.tap(modules.getChildAt(1));
        host.settle();
        Person.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.aia_health_what_go_know));
        // Without a policy, the same 医疗关怀 button is expected to open ProductsRecommendedActivity
        // instead of a web page.
        assertEquals(ProductsRecommendedActivity.class.getName(), host.settle().getComponent().getClassName());
    }

    /** The article's tags show once, also when the list binds its header again. */
    @Test
    public void articleTagsShowOnceWhenTheHeaderIsBoundAgain() {
        AppHost host = new AppHost(null);
        Activity main = healthTab(host);
        // The count is taken before rebinding; a header bind that appended its tags again would
        // raise it.
        int tags = ((ViewGroup) main.findViewById(R.id.tag_liner)).getChildCount();
        assertTrue(tags > 0);
        ((RecyclerView) main.findViewById(R.id.my_aia_information)).getAdapter().notifyDataSetChanged();
        host.settle();
        // Equality rather than just "greater than zero" is what catches tags being added twice.
        assertEquals(tags, ((ViewGroup) main.findViewById(R.id.tag_liner)).getChildCount());
    }
}
