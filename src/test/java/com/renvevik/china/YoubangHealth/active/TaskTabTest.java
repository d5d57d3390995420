package com.renvevik.china.YoubangHealth.active;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.HealthTests;
import com.renvevik.china.YoubangHealth.action.walk.DataFragment;
import com.renvevik.china.YoubangHealth.action.walk.util.StepDataNowManager;
import com.renvevik.china.YoubangHealth.active.act.NewMyTaskActivity;
import com.renvevik.china.YoubangHealth.active.grouptask.activity.AwardRuleActivity;
import com.renvevik.china.YoubangHealth.my.client.act.EcmInviteWebViewActivity;
import com.renvevik.china.YoubangHealth.my.setting.view.SlipButton;
import com.renvevik.china.YoubangHealth.stepservice.ServiceMain;
import com.renvevik.china.common_ui.dialog.BaseNewTipsDialog;
import com.renvevik.china.common_ui.dialog.BaseNewTipsDialogRemind;
import com.google.android.material.tabs.TabLayout;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.active.bean.DayTaskRequestParam;
import com.renvevik.china.YoubangHealth.active.dialog.LuckDrawDialog;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.http.HttpHelper;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.my.policy.act.PerfectIdCardActivity;
import com.renvevik.china.YoubangHealth.popup.dialog.PrivateAgreementDialog;
import com.renvevik.china.common.base.BaseConstant;
import com.renvevik.china.common.utils.SaveManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The task tabs come from the stand-in's task list; a day task received, then its reward
 * once done; a reward refused for a person without identity (A1181) opens the ID card page;
 * today's done task and an exclusive task give their stars; the explore task opened; a product of the "to
 * unlock" tab opened; banners, rules, history, the reminder switch, move
 * protect.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskTabTest {
    private final AppHost host = new AppHost(null);

    /** The stand-in starts before the app's classes read its address (HttpUrl). */
    @BeforeClass
    public static void backend() {
        InfoSession.server();
    }

    /** The tab strip names the stand-in's task groups ("日常任务" in its data). */
    @Test
    public void tabsComeFromTheTaskList() {
        TasksSession.login();
        MainTabActivity main = TasksSession.taskTab(host);
        View tabs = main.findViewById(R.id.tab_view);
        InfoSession.await(() -> TasksSession.shows(tabs, "日常任务"));
    }

    /** A new person's top card receives its task, and the list is asked for again. */
    @Test
    public void receivingATaskReloadsTheList() {
        TasksSession.newPerson(host);
        MainTabActivity main = TasksSession.taskTab(host);
        TasksSession.showTab(host, main, "1");
        int lists = InfoSession.count("GET_NOW_TASK_LIST");
        int received = InfoSession.count("receiveTask");
        Person.tap(TasksSession.lastShown(TasksSession.content(main), R.id.ib_click));
        InfoSession.awaitRequest("receiveTask", received);
        assertTrue(InfoSession.lastBody("receiveTask").get("taskDetailId").getAsString().startsWith("t"));
        InfoSession.awaitRequest("GET_NOW_TASK_LIST", lists);
        host.settle();
    }

    /**
     * The received 步行8000步, done by the day's uploaded steps, hands out its reward in the
     * draw dialog; an article read the same day (another card task's action, not received) leaves
     * it the top card, and its button claims it.
     */
    @Test
    public void doneTaskGivesItsReward() {
        TasksSession.login();
        walkTheReceivedTask(21000);
        MainTabActivity main = TasksSession.openTasks(host, completeDayTask("3"));
        TasksSession.showTab(host, main, "1");
        assertTrue(TasksSession.shows(topCard(main), "步行8000步"));
        int asked = InfoSession.count("getNewPresents");
        tapDoneCard(main);
        InfoSession.awaitRequest("getNewPresents", asked);
        assertEquals("t1", InfoSession.lastBody("getNewPresents").get("taskDetailId").getAsString());
        TasksSession.awaitDialog(LuckDrawDialog.class);
    }

    /** 上传今日步数's 去完成 uploads the day's steps from the data tab; back on the today tab the task gives its star. */
    @Test
    public void uploadedStepsDoTheUploadTask() {
        TasksSession.loginAs(host, "13900000001");
        MainTabActivity main = walk(21000);
        uploadFromTodayTab(main);
        TasksSession.openTasks(host, main);
        TasksSession.showTab(host, main, "6");
        View row = todayRow(main, "上传今日步数");
        TasksSession.awaitShown(host, row, "领取友星");
        int claims = InfoSession.count("getTodayTaskReward");
        Person.tap(row.findViewById(R.id.day_task_status));
        InfoSession.awaitRequest("getTodayTaskReward", claims);
        assertEquals("dd1", InfoSession.lastBody("getTodayTaskReward").get("taskDetailId").getAsString());
        // the tab's 友星 header counts the star
        InfoSession.await(() -> "1".equals(Person.text(main, R.id.active_home_youbi_num)));
    }

    /** A1181: the stand-in refuses the reward of a person without ID; the ID card page opens. */
    @Test
    public void rewardWithoutIdentityOpensIdCardPage() {
        TasksSession.newPerson(host);
        MainTabActivity main = walkTheReceivedTask(9000);
        int asked = InfoSession.count("getNewPresents");
        tapDoneCard(main);
        InfoSession.awaitRequest("getNewPresents", asked);
        Intent next = host.settle();
        assertEquals(PerfectIdCardActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Today's reading task, once an article was read, gives its stars on the today tab (an
     * account of the stand-in with an ID number that no other part's tests use); they stand in the
     * task history's today tab.
     */
    @Test
    public void doneTodayTaskGivesItsStars() {
        TasksSession.loginAs(host, "13900000001");
        MainTabActivity main = TasksSession.openTasks(host, completeDayTask("3"));
        TasksSession.showTab(host, main, "6");
        int claims = InfoSession.count("getTodayTaskReward");
        TasksSession.tapText(TasksSession.content(main), "领取友星");
        InfoSession.awaitRequest("getTodayTaskReward", claims);
        InfoSession.await(() -> TasksSession.shows(TasksSession.content(main), "已完成"));
        // the stars in the task history's today tab
        Activity history = openHistory(main);
        TasksSession.awaitShown(host, history.findViewById(R.id.task_tab), "今日任务");
        // the tab's own view (TabLayout's TabView selects its tab on a tap)
        Person.tap(((View) TasksSession.find(history.findViewById(R.id.task_tab), "今日任务").getParent()));
        TasksSession.awaitShown(host, TasksSession.content(history), "阅读一篇资讯");
        assertTrue(TasksSession.shows(TasksSession.content(history), "+1"));
    }

    /**
     * The exclusive tab's 完善身份信息, done by a person whose ID number is on file, gives its
     * stars once; the row then reads 已完成.
     */
    @Test
    public void doneExclusiveTaskGivesItsStars() {
        TasksSession.login();
        MainTabActivity main = TasksSession.taskTab(host);
        TasksSession.showTab(host, main, "8");
        TasksSession.awaitShown(host, TasksSession.content(main), "完善身份信息");
        View status = todayRow(main, "完善身份信息").findViewById(R.id.day_task_status);
        assertEquals("领取友星", Person.text(status));
        int claims = InfoSession.count("ExclusiveTaskReward");
        Person.tap(status);
        InfoSession.awaitRequest("ExclusiveTaskReward", claims);
        assertEquals("ed9", InfoSession.lastBody("ExclusiveTaskReward").get("taskDetailId").getAsString());
        InfoSession.await(() -> TasksSession.shows(TasksSession.content(main), "已完成"));
    }

    /**
     * With no team task running, the team tabs come without one (they get no page); the
     * exclusive tab after them still carries its "new" tag and shows its own tasks.
     */
    @Test
    public void exclusiveTabAfterTabsWithoutTaskShowsItsOwn() {
        TasksSession.loginAs(host, "13900000081");
        MainTabActivity main = TasksSession.taskTab(host);
        View tab = TasksSession.find(main.findViewById(R.id.tab_view), "专属任务");
        Person.reach(((ViewGroup) tab.getParent()).getChildAt(1));
        TasksSession.showTab(host, main, "8");
        TasksSession.awaitShown(host, TasksSession.content(main), "完善身份信息");
        // on the page shown (the today tab's page beside it must not hold them)
        assertEquals("完善身份信息", Person.text(TasksSession.find(TasksSession.content(main), "完善身份信息")));
    }

    /** A person swipes the top card of the daily stack straight sideways, from its picture; the next card comes on top. */
    @Test
    public void swipingTheTopCardSidewaysShowsTheNext() {
        TasksSession.newPerson(host);
        MainTabActivity main = TasksSession.taskTab(host);
        TasksSession.showTab(host, main, "1");
        View top = topCard(main);
        assertTrue(TasksSession.shows(top, "步行8000步"));
        swipeSideways(main, top.findViewById(R.id.rl_top));
        // the card flies out as the stack is drawn again, and the one under it comes on top
        InfoSession.await(() -> {
            host.settle();
            Person.reach((View) top.getParent());
            return !TasksSession.shows(topCard(main), "步行8000步");
        });
    }

    /** A new person opens the explore task; it is under way with no stars gained yet. */
    @Test
    public void exploreTaskIsOpened() {
        TasksSession.newPerson(host);
        MainTabActivity main = TasksSession.taskTab(host);
        TasksSession.showTab(host, main, "7");
        int opened = InfoSession.count("receiveNewTask");
        TasksSession.tapText(TasksSession.content(main), "开启新人探索");
        InfoSession.awaitRequest("receiveNewTask", opened);
        TasksSession.awaitShown(host, TasksSession.content(main), "0/20友星");
        assertEquals("0/20友星", Person.text(TasksSession.find(TasksSession.content(main), "0/20友星")));
    }

    /** The "to unlock" tab lists the stand-in's products; a product opens its page. */
    @Test
    public void unlockTabOpensAProduct() {
        TasksSession.login();
        MainTabActivity main = TasksSession.taskTab(host);
        TasksSession.showTab(host, main, "10");
        View tab = main.findViewById(R.id.group_viewpager);
        TasksSession.awaitShown(host, tab, "综合意外保障");
        // the product row's tap area (products_relayout, next to its title; the policy of that name
        // also stands on the move-protect card above the tabs)
        Person.tap(((View) TasksSession.find(tab, "综合意外保障").getParent()).findViewById(R.id.products_relayout));
        Intent page = host.settle();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("myUrl").contains("page/product/1.html?userId=" + SaveManager.getInstance().getUserId()));
    }

    /**
     * The task tab's banner opens its page: a person's activity banner its web page with the
     * person's token; an agent's old-customer invitation banner (activityType 1) the invitation page.
     */
    @Test
    public void bannersOpenTheirPages() {
        TasksSession.login();
        Intent page = tapBanner(TasksSession.taskTab(host));
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("banner", page.getAction());
        assertEquals("健康活动", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("myUrl").endsWith("page/healthActivity.html?token=" + SaveManager.getInstance().getToken()
                + "&platform=Android&userId=" + SaveManager.getInstance().getUserId() + "&activityId=b1"));
        TasksSession.loginAs(host, "13900000009");
        Intent invite = tapBanner(TasksSession.taskTab(host));
        assertEquals(EcmInviteWebViewActivity.class.getName(), invite.getComponent().getClassName());
        assertTrue(invite.getStringExtra("myUrl").contains("/ecm/activity.html?token=" + SaveManager.getInstance().getToken()));
    }

    /**
     * The rules button opens the task rules; on the team task's tab its award rules, on the
     * growth plan's tab the plan's rules.
     */
    @Test
    public void rulesFollowTheShownTab() {
        TasksSession.login();
        MainTabActivity main = TasksSession.taskTab(host);
        TasksSession.showTab(host, main, "1");
        Person.tap(main.findViewById(R.id.task_rule_lay));
        Intent rules = host.settle();
        assertEquals("taskRule", rules.getAction());
        assertEquals(HttpUrl.TASK_RULE_URL, rules.getStringExtra("myUrl"));
        TasksSession.showTab(host, main, "5");
        Person.tap(main.findViewById(R.id.task_rule_lay));
        Intent award = host.settle();
        assertEquals(AwardRuleActivity.class.getName(), award.getComponent().getClassName());
        assertEquals(ActiveFragment.groupTaskAwardRuleId, award.getStringExtra("groupTaskId"));
        TasksSession.showTab(host, main, "4");
        Person.tap(main.findViewById(R.id.task_rule_lay));
        Intent plan = host.settle();
        assertEquals("growthplan", plan.getAction());
        assertTrue(plan.getStringExtra("myUrl").contains("growthPlanRule.html?growthPlanId=gp1&token=" + SaveManager.getInstance().getToken()));
    }

    /** A new person's task history is empty; once the day's walk is done it lists it. */
    @Test
    public void historyListsTheTasksDone() {
        TasksSession.newPerson(host);
        MainTabActivity main = TasksSession.taskTab(host);
        Activity empty = openHistory(main);
        TasksSession.awaitShown(host, TasksSession.content(empty), empty.getString(R.string.noHistoryMission));
        main = walkTheReceivedTask(9000);
        Activity history = openHistory(main);
        TasksSession.awaitShown(host, TasksSession.content(history), "步行8000步");
        assertTrue(TasksSession.shows(((TabLayout) history.findViewById(R.id.task_tab)), "日常任务"));
        assertTrue(TasksSession.shows(TasksSession.content(history), "挑战成功"));
    }

    /** The growth plan's passed stages (a stand-in account four stages in) with their rewards. */
    @Test
    public void historyListsPassedGrowthPlanStages() {
        TasksSession.loginAs(host, "13900000013");
        Activity history = openHistory(TasksSession.taskTab(host));
        TasksSession.awaitShown(host, TasksSession.content(history), "答题挑战");
        assertTrue(TasksSession.shows(history.findViewById(R.id.task_tab), "友行大闯关"));
        assertTrue(TasksSession.shows(TasksSession.content(history), "10友星"));
    }

    /** A team task whose days are over stands in the history's team tab, with its leader and whether the team reached its target. */
    @Test
    public void historyListsEndedTeamTasks() {
        // the stand-in's quiz team of 13900000031 (leader, 答题王) and 13900000032 answered 11 right in its three days
        TasksSession.loginAs(host, "13900000031");
        Activity history = openHistory(TasksSession.taskTab(host));
        TasksSession.awaitShown(host, history.findViewById(R.id.task_tab), "组队任务");
        Person.tap(((View) TasksSession.find(history.findViewById(R.id.task_tab), "组队任务").getParent()));
        TasksSession.awaitShown(host, TasksSession.content(history), "三日答题组队");
        assertTrue(TasksSession.shows(TasksSession.content(history), "队长：答题王\n最多5人组队，3天累计答对10道题"));
        assertTrue(TasksSession.shows(TasksSession.content(history), "挑战成功"));
    }

    /**
     * The move-protect reminder switched on (the stand-in's answer in a dialog), the agent
     * told too; the switch is on when the tab opens again; with the phone's notifications off the
     * dialog leads to the system's settings.
     */
    @Test
    public void reminderSwitchIsKept() {
        TasksSession.login();
        MainTabActivity main = TasksSession.taskTab(host);
        SlipButton remind = main.findViewById(R.id.remindButton);
        InfoSession.await(remind::isShown);
        int asked = InfoSession.count("UPDATE_PUSH_STATUS");
        Person.slide(remind, true);
        InfoSession.awaitRequest("UPDATE_PUSH_STATUS", asked);
        assertEquals("1", InfoSession.lastBody("UPDATE_PUSH_STATUS").get("state").getAsString());
        BaseNewTipsDialog tip = TasksSession.awaitDialog(BaseNewTipsDialog.class);
        assertTrue(TasksSession.shows(tip.getWindow().getDecorView(), "已开启运动保障提醒，每天20:00未达标时提醒您"));
        int told = InfoSession.count("UPDATE_NGCI_STATUS");
        Person.tap(tip.findViewById(R.id.cl_check_area));
        InfoSession.awaitRequest("UPDATE_NGCI_STATUS", told);
        assertEquals("1", InfoSession.lastBody("UPDATE_NGCI_STATUS").get("state").getAsString());
        Person.tap(tip.findViewById(R.id.know));

        MainTabActivity again = TasksSession.taskTab(host);
        SlipButton shown = again.findViewById(R.id.remindButton);
        InfoSession.await(() -> shown.isShown() && (boolean) ReflectionHelpers.getField(shown, "NowChoose"));

        // off (no dialog), then on again with the phone's notifications off: the dialog's second
        // button opens the system's settings of the app
        int off = InfoSession.count("UPDATE_PUSH_STATUS");
        Person.slide(shown, false);
        InfoSession.awaitRequest("UPDATE_PUSH_STATUS", off);
        assertEquals("0", InfoSession.lastBody("UPDATE_PUSH_STATUS").get("state").getAsString());
        shadowOf((NotificationManager) again.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Person.slide(shown, true);
        BaseNewTipsDialogRemind toSettings = TasksSession.awaitDialog(BaseNewTipsDialogRemind.class);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before
        }
        Person.tap(toSettings.findViewById(R.id.second_key));
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + again.getPackageName(), settings.getDataString());
    }

    /**
     * A policy holder's move-protect card: with the day's steps reached, 立即打卡 records the
     * day (the card turns to 已打卡) and the day shows in the card's record calendar, which pages to
     * the next month; its details page.
     */
    @Test
    public void moveProtectDayShowsInTheCalendar() {
        TasksSession.login();
        MainTabActivity main = walk(6000);
        TasksSession.openTasks(host, main);
        View card = main.findViewById(R.id.move_protect_rc);
        TasksSession.awaitShown(host, card, "立即打卡");
        int punched = InfoSession.count("submitStepNumInfo");
        TasksSession.tapText(card, "立即打卡");
        InfoSession.awaitRequest("submitStepNumInfo", punched);
        assertEquals("6000", InfoSession.lastBody("submitStepNumInfo").get("stepNum").getAsString());
        TasksSession.awaitShown(host, card, "已打卡");
        TasksSession.tapText(card, "达标记录");
        Intent record = host.settle();
        Activity calendar = host.start(record);
        TasksSession.awaitShown(host, TasksSession.content(calendar), "1");
        assertEquals("0", Person.text(calendar.findViewById(R.id.move_protect_time1)));
        assertEquals("1", Person.text(calendar.findViewById(R.id.move_protect_time2)));
        // the next month's arrow asks for that month's days; 关闭 leaves the calendar
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        int months = InfoSession.count("querySuccessDetailed");
        Person.tap(calendar.findViewById(R.id.calendar_next));
        InfoSession.awaitRequest("querySuccessDetailed", months);
        assertEquals(new SimpleDateFormat("yyyyMM", Locale.ROOT).format(next.getTime()), InfoSession.lastBody("querySuccessDetailed").get("startMonth").getAsString());
        Person.tap(calendar.findViewById(R.id.calender_close));
        assertTrue(calendar.isFinishing());
        // the card's details: its policy and premium; 关闭 leaves them
        Person.tap(card.findViewById(R.id.move_protect_des_lay));
        Activity details = host.start(host.settle());
        assertEquals("综合意外保障", Person.text(details.findViewById(R.id.move_protect_details_icon_name)));
        assertEquals("100,000", Person.text(details.findViewById(R.id.move_protect_details_num)));
        Person.tap(details.findViewById(R.id.move_protect_close));
        assertTrue(details.isFinishing());
    }

    /** Taps the banner's picture. */
    private Intent tapBanner(MainTabActivity main) {
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // the task list's answer, which holds the banners, comes in on its own time
        InfoSession.await(() -> {
            host.settle();
            return pages.getChildCount() > 0;
        });
        assertEquals(1, pages.getChildCount());
        Person.tap(pages.getChildAt(0));
        return host.settle();
    }

    /** The history button of the task tab and the screen it opens. */
    private Activity openHistory(MainTabActivity main) {
        Person.tap(main.findViewById(R.id.task_history_lay));
        Intent next = host.settle();
        assertEquals(NewMyTaskActivity.class.getName(), next.getComponent().getClassName());
        Activity history = host.start(next);
        host.settle();
        return history;
    }

    /**
     * The main screen with the phone's step counter having counted the given steps today (the step
     * service started as the main screen starts it, the counter sensor's readings).
     */
    private MainTabActivity walk(int steps) {
        HealthTests.appStarted();
        StepDataNowManager.getInstance().clearStepCache();
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(counter);
        host.close();
        MainTabActivity main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        host.settle();
        Robolectric.buildService(ServiceMain.class, new Intent().putExtra("from", "main")).create().startCommand(0, 1);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{20000}).build());
        host.settle();
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{20000 + steps}).build());
        host.settle();
        InfoSession.await(() -> DataFragment.fstepnum == steps);
        // one who has not agreed to the privacy statement gets it on the data tab (once a process)
        InfoSession.await(() -> BaseConstant.OTHER.PRIVATE_AGREEMENT_SHOWING || InfoSession.server().state()
                .getAsJsonObject("users").getAsJsonObject(SaveManager.getInstance().getUserId()).has("agreedTerms"));
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d instanceof PrivateAgreementDialog && d.isShowing()) {
                agreeToThePrivacyStatement((PrivateAgreementDialog) d);
            }
        }
        return main;
    }

    /**
     * A person new to the app answers the privacy statement the data tab brings once the day's
     * data went up: agrees to its first tab, the page turns to the second, agrees to that.
     */
    private void agreeToThePrivacyStatement(PrivateAgreementDialog agreement) {
        Person.agreeToBothParts(agreement);
        assertTrue(!agreement.isShowing());
    }

    /**
     * Opens the main screen and reports a day task done through the app's HttpHelper, as the app
     * does after it (kind 1: steps uploaded, the walking task, first card of the stack; kind 3: an
     * article read).
     */
    private MainTabActivity completeDayTask(String kind) {
        host.close();
        MainTabActivity main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        host.settle();
        int before = InfoSession.count("DAY_TASK_COMPLETE");
        new HttpHelper(main, main).sendRequest(HttpUrl.DAY_TASK_COMPLETE,
                new DayTaskRequestParam(SaveManager.getInstance().getUserId(), kind), "todayTaskbalance");
        InfoSession.awaitRequest("DAY_TASK_COMPLETE", before);
        return main;
    }

    /**
     * Receives the daily tab's top card (步行8000步), walks the steps and uploads them as
     * 上传今日步数's 去完成 does; returns the main screen on the daily tab again.
     */
    private MainTabActivity walkTheReceivedTask(int steps) {
        MainTabActivity main = TasksSession.taskTab(host);
        TasksSession.showTab(host, main, "1");
        assertTrue(TasksSession.shows(topCard(main), "步行8000步"));
        int received = InfoSession.count("receiveTask");
        Person.tap(TasksSession.lastShown(TasksSession.content(main), R.id.ib_click));
        InfoSession.awaitRequest("receiveTask", received);
        main = walk(steps);
        uploadFromTodayTab(main);
        TasksSession.openTasks(host, main);
        TasksSession.showTab(host, main, "1");
        return main;
    }

    /** The today tab's 上传今日步数 去完成: the data tab uploads the day's steps. */
    private void uploadFromTodayTab(MainTabActivity main) {
        TasksSession.openTasks(host, main);
        TasksSession.showTab(host, main, "6");
        int uploads = InfoSession.count("UPLOAD_STEP_DATA");
        Person.tap(todayRow(main, "上传今日步数").findViewById(R.id.day_task_status));
        InfoSession.awaitRequest("UPLOAD_STEP_DATA", uploads);
        host.settle();
    }

    /** The today tab's row of this task. */
    private View todayRow(Activity main, String name) {
        View v = TasksSession.find(TasksSession.content(main), name);
        while (v.findViewById(R.id.day_task_status) == null) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The top card of the daily stack. */
    private View topCard(Activity main) {
        View v = TasksSession.lastShown(TasksSession.content(main), R.id.ib_click);
        while (!(v.getParent() instanceof com.renvevik.china.YoubangHealth.active.card.NowCardSlidePanel)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** A finger on the view swipes straight to the right, well past the screen's edge, and lifts. */
    private void swipeSideways(Activity screen, View v) {
        Person.reach(v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        View window = screen.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 25; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + i * 20, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 26 * 16, MotionEvent.ACTION_UP, x + 500, y, 0));
    }

    /** Taps the top card's button, which offers the reward of the done task. */
    private void tapDoneCard(Activity main) {
        TextView button = (TextView) TasksSession.lastShown(TasksSession.content(main), R.id.ib_click);
        assertEquals("领取奖励", Person.text(button));
        Person.tap(button);
    }
}
