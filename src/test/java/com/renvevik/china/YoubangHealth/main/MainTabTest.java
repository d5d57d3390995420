package com.renvevik.china.YoubangHealth.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.LoginOrRegisterActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.registerresult.LoginAndRegisterSuccessActivity;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.main.view.NoScrollViewPager;
import com.renvevik.china.YoubangHealth.my.badge.act.GetBadgeDialogActivity;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.MyBriefIntroductionActivity;
import com.renvevik.china.YoubangHealth.my.myhealthpartners.act.MyHealthPartnersActivity;
import com.renvevik.china.YoubangHealth.popup.PopupWindowManager;
import com.renvevik.china.YoubangHealth.popup.dialog.BirthdayDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.FriendBreakthroughDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.RectangularDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.TaskInvitationDialog;
import com.renvevik.china.YoubangHealth.suspension.SuspensionDialog;
import com.renvevik.china.YoubangHealth.suspension.SuspensionUtil;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.AESOperator;
import com.renvevik.china.common.utils.ClipBordUtil;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.dialog.OrderDialogManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;
import java.util.Collections;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The four tabs, the popups the server queues, a new badge, a team invitation from a
 * task code on the clipboard, a friend's breakthrough, the health partner recommended after an
 * invited register, the bookkeeping the main screen does when it opens, an agent's card opened
 * from a link. The demo accounts of the server popups are in the stand-in's data.json.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabTest {
    private static StubServer.Remote backend;
    private AppHost host;

    @BeforeClass
    public static void startBackend() {
        backend = StubServer.shared();
    }

    /**
     * Each test is a process of the app of its own: no popup shown yet in it (none left after it),
     * no first-time guide on the screen.
     */
    @Before
    @After
    public void newProcess() {
        PopupWindowManager.SHOWED_POPS.clear();
        ReflectionHelpers.setStaticField(OrderDialogManager.class, "instance", null);
        ReflectionHelpers.setStaticField(OrderDialogManager.class, "mrBaseDialog", null);
        SuspensionUtil.isStep = SuspensionUtil.isSleep = SuspensionUtil.isQuestion = SuspensionUtil.isTask = true;
        SuspensionUtil.isMine = SuspensionUtil.isCustom = SuspensionUtil.isPartners = true;
    }

    /**
     * The person closes the app after each test: a main screen left open would still take the
     * next test's "showFriendBreakthroughDialog" event (RxEvent) and ask the stand-in with the next
     * person's token, and the stand-in tells a friend's breakthrough once.
     */
    @After
    public void closeTheApp() {
        if (host != null) {
            host.close();
        }
    }

    /** A person who has used the app before (its first-time guides all seen) signs in. */
    private static Activity returningPerson(AppHost host, String phone) {
        guidesSeen();
        return Person.signIn(host, backend, phone, Person.DEMO_PASSWORD);
    }

    private static void guidesSeen() {
        SaveManager.getInstance().saveActionFlashShowed();
        SaveManager.getInstance().saveStepFlashShowed();
        SaveManager.getInstance().saveActiveFlashShowed();
        SaveManager.getInstance().saveHealthFlashShowed();
        SaveManager.getInstance().saveMineFlashShowed();
        SaveManager.getInstance().setSuspension("1,1,1,1,1,1,1,1,1");
    }

    /** The dialog of this kind on the screen (others, such as progress dialogs, may have come after it). */
    private static Dialog showing(Class<? extends Dialog> kind) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (kind.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        throw new AssertionError("no " + kind.getSimpleName() + " on the screen");
    }

    /** Each tab in the bottom bar brings its page; the pager itself does not swipe. */
    @Test
    public void tabsSwitchPages() {
        host = new AppHost(null);
        Activity main = Person.signIn(host, backend, Person.DEMO_PHONE, Person.DEMO_PASSWORD);
        assertTrue(main instanceof MainTabActivity);
        NoScrollViewPager pager = main.findViewById(R.id.myViewPager);
        int[] tabs = {R.id.layout_main_tab_data, R.id.layout_main_tab_active, R.id.layout_main_tab_myself,
                R.id.layout_main_tab_aia};
        for (int page = tabs.length - 1; page >= 0; page--) {
            // a tab seen for the first time shows its guide, which the person taps away
            Person.closeGuides(main);
            Person.tap(main, tabs[page]);
            host.settle();
            assertEquals(page, pager.getCurrentItem());
        }
    }

    /** Opening the main screen keeps the person's nickname and the city list for the session. */
    @Test
    public void openingFetchesSessionData() {
        int before = backend.requests("MY_PAGE_INFO_DATA").getAsJsonArray("requests").size();
        host = new AppHost(null);
        Person.signIn(host, backend, Person.DEMO_PHONE, Person.DEMO_PASSWORD);
        assertTrue(backend.requests("MY_PAGE_INFO_DATA").getAsJsonArray("requests").size() > before);
        JsonObject me = backend.state().getAsJsonObject("users").getAsJsonObject(SaveManager.getInstance().getUserId());
        assertEquals(me.get("petName").getAsString(), SaveManager.getInstance().getNickName());
        assertTrue(SaveManager.getInstance().getProvinceJson().contains("北京市"));
    }

    /**
     * The login brings the level info with a birthday greeting; the main screen queues it
     * and shows the queue when the person comes to the data tab (in a new process the first
     * opening shows it only after the day's uploads, so he goes to 任务 and back); taken, it does
     * not come again.
     */
    @Test
    public void birthdayGreetingIsQueuedAndShown() {
        host = new AppHost(null);
        Activity main = returningPerson(host, "13900000006");
        Person.tap(main, R.id.layout_main_tab_active);
        host.settle();
        Person.tap(main, R.id.layout_main_tab_data);
        host.settle();
        Dialog greeting = showing(BirthdayDialog.class);
        assertTrue(AppHost.texts(greeting.getWindow().getDecorView()).toString().contains("5积分"));
        // the person takes it (the queue also holds the cached copy the data tab queued again)
        for (int i = 0; i < 3 && (OrderDialogManager.getInstance().getCount() > 0 || greeting.isShowing()); i++) {
            Person.tap(greeting.findViewById(R.id.login_dialog_submit));
            host.settle();
            greeting = ShadowDialog.getLatestDialog();
        }
        assertTrue(!greeting.isShowing());
        assertEquals("", SaveManager.getInstance().getUpGradeVipDialog());
        // back on the data tab, it does not come again
        Person.tap(main, R.id.layout_main_tab_active);
        host.settle();
        Person.tap(main, R.id.layout_main_tab_data);
        host.settle();
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof BirthdayDialog) || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** On the tasks tab the main screen asks; a badge the server counts as newly earned comes up on its own screen. */
    @Test
    public void newBadgeIsShown() {
        host = new AppHost(null);
        Activity main = returningPerson(host, "13900000007");
        Person.tap(main, R.id.layout_main_tab_active);
        Activity screen = host.follow(1);
        assertTrue(screen.getClass().getSimpleName(), screen instanceof GetBadgeDialogActivity);
        assertTrue(AppHost.texts(screen.getWindow().getDecorView()).toString().contains("初出茅庐"));
    }

    /** A friend's growth-plan breakthrough (the stand-in's 13900000013, four stages passed) pops up; its button opens the tasks tab's growth plan. */
    @Test
    public void friendBreakthroughLeadsToGrowthPlan() {
        host = new AppHost(null);
        returningPerson(host, "13900000008");
        Dialog popup = showing(FriendBreakthroughDialog.class);
        assertTrue(AppHost.texts(popup.getWindow().getDecorView()).contains("一起闯关吧"));
        // 没有健康伙伴的人也读到好友突破了哪一关
        assertEquals("您的好友终极闯关已突破成长计划第4关", Person.text(popup.findViewById(R.id.desc_tv)));
        Person.tap(popup.findViewById(R.id.tv_simple_bt));
        Intent next = host.settle();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        Activity main = host.start(next);
        host.settle();
        assertEquals(1, ((NoScrollViewPager) main.findViewById(R.id.myViewPager)).getCurrentItem());
    }

    /**
     * The popups for a person new on this phone: the popups wait for the data tab's step guide; its
     * last picture tapped, the friend's breakthrough comes up (13900000061, another friend of
     * 13900000013: the stand-in tells the main screen of a friend's stage once).
     */
    @Test
    public void afterTheStepGuideTheFriendBreakthroughComesUp() {
        host = new AppHost(null);
        Person.signIn(host, backend, "13900000061", Person.DEMO_PASSWORD);
        for (int picture = 0; picture < 3; picture++) {
            Person.tap(showing(SuspensionDialog.class).findViewById(R.id.iv_suspension));
            host.settle();
        }
        assertEquals("1", SaveManager.getInstance().getSuspension().split(",")[0]);
        Dialog popup = showing(FriendBreakthroughDialog.class);
        assertTrue(AppHost.texts(popup.getWindow().getDecorView()).contains("一起闯关吧"));
    }

    /**
     * A link to an agent's card opens the main screen (brought forward when the app is open,
     * created when it is closed), which hands it on to that agent's card, closed by its 关闭.
     */
    @Test
    public void agentCardLinkOpensTheCard() throws Exception {
        host = new AppHost(null);
        Person.signIn(host, backend, Person.DEMO_PHONE, Person.DEMO_PASSWORD);
        String agent = InfoSession.userId("13900000009");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("youbanghealth://card?id="
                + URLEncoder.encode(AESOperator.getInstance().encrypt(agent), "UTF-8") + "&from=kyh"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(MainTabActivity.class.getName(), target.activityInfo.name);
        link.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        // the app open on its main screen: the link brings it forward and opens the card
        Activity main = host.current();
        assertTrue(main instanceof MainTabActivity);
        assertEquals(main, host.start(link));
        Intent next = host.settle();
        assertEquals(MyBriefIntroductionActivity.class.getName(), next.getComponent().getClassName());
        // the app, closed, is opened by the link
        host.close();
        host.start(link);
        next = host.settle();
        assertEquals(MyBriefIntroductionActivity.class.getName(), next.getComponent().getClassName());
        Activity card = host.start(next);
        host.settle();
        assertEquals("王经理", Person.text(card, R.id.user_name_txt));
        // 别人的名片没有返回，只有关闭
        Person.tap(card, R.id.close_Img);
        assertTrue(card.isFinishing());
    }

    /**
     * Registered with a friend's invite code, the new person is recommended the friend's
     * agent as health partner once through the data tab's first-time guide.
     */
    @Test
    public void healthPartnerIsRecommendedAfterInvitedRegister() {
        host = new AppHost(null);
        SaveManager.getInstance().savePriveteAgreementState(true);
        Activity login = host.start(new Intent(RuntimeEnvironment.getApplication(), LoginOrRegisterActivity.class));
        host.settle();
        Person.tap(login, R.id.register_now_btn);
        Person.tap(login, R.id.invite_code_register_layout);
        Activity invite = host.start(host.settle());
        host.settle();
        // the demo user's code (data.json); the demo user was invited by an agent
        Person.type(invite, R.id.et_code, "ZS2024AB");
        Person.tap(invite, R.id.cb_inviteCode);
        Person.tap(invite, R.id.btn_submit);
        // a member's code leads to the identity check first: a policy holder without an account (data.json)
        Activity identity = host.start(host.settle());
        host.settle();
        Person.type(identity, R.id.et_idNum, "110101198502023450");
        Person.type(identity, R.id.et_name, "李四");
        Person.tap(identity, R.id.btn_sub);
        Activity success = Person.signUp(host, backend, host.settle(), "13900000000", "pass1234");
        assertTrue(success instanceof LoginAndRegisterSuccessActivity);
        Person.tap(success, R.id.open_start);
        Activity main = host.follow(2);
        assertTrue(main instanceof MainTabActivity);
        for (int picture = 0; picture < 3; picture++) {
            Person.tap(showing(SuspensionDialog.class).findViewById(R.id.iv_suspension));
            host.settle();
        }
        Dialog partner = showing(RectangularDialog.class);
        String texts = AppHost.texts(partner.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("健康伙伴推荐") && texts.contains("王经理"));
        // 确定 opens the person's health partners, where the recommended agent now is
        Person.tap(partner.findViewById(R.id.right_sub_txt));
        Activity partners = host.start(host.settle());
        assertTrue(partners instanceof MyHealthPartnersActivity);
        ListView list = partners.findViewById(R.id.my_health_partners_list);
        InfoSession.await(() -> list.getChildCount() == 1);
        assertEquals("王经理", Person.text(list.getChildAt(0).findViewById(R.id.user_name_txt)));
    }

    /**
     * The demo user leads a team task; a friend who copied its task code (the demo user's
     * code) opens the app: the code goes to the server, the invitation comes up, the clipboard is
     * emptied.
     */
    @Test
    public void taskCodeOnClipboardBringsTheInvitation() {
        host = new AppHost(null);
        Person.signIn(host, backend, Person.DEMO_PHONE, Person.DEMO_PASSWORD);
        int asked = backend.requests("receiveGroupTask").getAsJsonArray("requests").size();
        BaseHttpModel.getInstance().receiveGroupTask(Collections.singletonMap("groupTaskId", "g1"),
                new BaseObserver<BaseHttpResponse<JsonObject>>() {
                    @Override
                    protected void _onNext(BaseHttpResponse<JsonObject> response) {
                    }

                    @Override
                    protected void _onError(Throwable e) {
                    }
                });
        for (int i = 0; i < 50 && backend.requests("receiveGroupTask").getAsJsonArray("requests").size() == asked; i++) {
            host.settle();
        }

        Person.signUp(host, backend, Person.newPhone(), "pass1234");
        guidesSeen();
        ClipBordUtil.copy(RuntimeEnvironment.getApplication(), "ZS2024AB");
        // the app, closed, is opened again
        host.close();
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        host.settle();
        String texts = AppHost.texts(showing(TaskInvitationDialog.class).getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("邀请您组队") && texts.contains("任务口令"));
        String sent = "";
        for (JsonElement r : backend.requests("GET_GROUP_TASK_INVITE").getAsJsonArray("requests")) {
            if (SaveManager.getInstance().getUserId().equals(r.getAsJsonObject().get("userId").toString().replace("\"", ""))) {
                sent = r.getAsJsonObject().getAsJsonObject("body").get("inviteToken").getAsString();
            }
        }
        assertEquals("ZS2024AB", sent);
        assertEquals("", ClipBordUtil.paste(RuntimeEnvironment.getApplication()));
    }

    /** A second agent's card link that reaches the open card (as a new intent) shows that agent. */
    @Test
    public void aSecondCardLinkShowsTheSecondAgent() throws Exception {
        host = new AppHost(null);
        Person.signIn(host, backend, Person.DEMO_PHONE, Person.DEMO_PASSWORD);
        Activity card = host.start(cardLink("13900000009"));
        host.settle();
        assertEquals("王经理", Person.text(card, R.id.user_name_txt));
        assertEquals(card, host.start(cardLink("13900000051").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)));
        host.settle();
        assertEquals("刘经理", Person.text(card, R.id.user_name_txt));
    }

    /** The intent MainTabActivity hands an agent's card link on with. */
    private static Intent cardLink(String phone) throws Exception {
        return new Intent(RuntimeEnvironment.getApplication(), MyBriefIntroductionActivity.class).setData(Uri.parse("youbanghealth://card?id="
                + URLEncoder.encode(AESOperator.getInstance().encrypt(InfoSession.userId(phone)), "UTF-8") + "&from=kyh"));
    }

    /**
     * A queued greeting already on the screen when its turn comes: taken, the queue goes on to its
     * end, and the step after its last dialog runs.
     */
    @Test
    public void queuedDialogAlreadyShowingLeadsOnWhenTaken() {
        host = new AppHost(null);
        Activity main = returningPerson(host, Person.DEMO_PHONE);
        BirthdayDialog.BirthDayBean birthday = new BirthdayDialog.BirthDayBean();
        birthday.setBirthdayFlag(true);
        BirthdayDialog greeting = new BirthdayDialog(main, birthday);
        greeting.show();
        boolean[] last = {false};
        OrderDialogManager.getInstance().addDialog(greeting);
        OrderDialogManager.getInstance().showDialog(() -> last[0] = true);
        Person.tap(greeting.findViewById(R.id.login_dialog_submit));
        host.settle();
        assertTrue(last[0]);
    }
}
