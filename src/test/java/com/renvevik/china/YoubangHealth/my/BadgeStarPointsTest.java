/*
 * Robolectric tests drive the app's Me-tab screens for friend stars, points and badges against the
 * server that InfoSession.server() starts once for the class, and check each screen against what
 * that server holds or was sent. Most tests log a user in or sign a fresh one up, open a screen,
 * note a request count, act, wait until a request of that name arrives past the count, then wait
 * for the view's text before asserting it. Expected values are read back from the server's state()
 * JSON where they depend on data, not fixed in the test. Tests that follow a tap read the
 * application's next started activity intent, and several clear that queue first so an earlier
 * start cannot answer. The twoMonthsOfANewAccount helper builds a months answer that the two list
 * tests hand straight to the star screens.
 */
package com.renvevik.china.YoubangHealth.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.action.HealthTests;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.my.badge.act.BadgeDetailActivity;
import com.renvevik.china.YoubangHealth.my.badge.act.GetBadgeDialogActivity;
import com.renvevik.china.YoubangHealth.my.mypoints.act.ActivityMyPoints;
import com.renvevik.china.common_ui.share.RxShare;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.my.badge.act.BadgeActivity;
import com.renvevik.china.YoubangHealth.my.mypoints.act.ActivityMyPointsRecord;
import com.renvevik.china.YoubangHealth.my.mystar.act.MyFriendStarActivity;
import com.renvevik.china.YoubangHealth.my.mystar.act.StarBillActivity;
import com.renvevik.china.YoubangHealth.my.mystar.act.StarHistoryActivity;
import com.renvevik.china.YoubangHealth.active.bean.DayTaskRequestParam;
import com.renvevik.china.YoubangHealth.active.exclusivetask.net.DayTaskPersenter;
import com.renvevik.china.YoubangHealth.http.HttpHelper;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import java.util.Collections;
import com.renvevik.china.common.utils.SaveManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My stars, points records: each shows what the stand-in holds;
 * the stars a task gave show in this month's records and bill; the badge wall's
 * badge detail and a new badge's screen share the badge; my points from the Me tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BadgeStarPointsTest {

    /** The stand-in starts before the app's classes read its address (HttpUrl). */
    @BeforeClass
    public static void backend() {
        InfoSession.server();
    }

    @Test
    public void myStarsShowTheStandInsCount() {
        MeSession.login();
        // Taken before the tap, so awaitRequest waits for a getMyStar request made after this
        // point and not one left from an earlier test.
        int before = InfoSession.count("getMyStar");
        AppHost host = new AppHost(null);
        MyFriendStarActivity act = MeSession.next(host, MeSession.meTab(host).findViewById(R.id.star_layout));
        InfoSession.awaitRequest("getMyStar", before);
        // The expected count comes from the server's users map, keyed by the user id of
        // InfoSession.PHONE; a user with no stars field counts as "0", so with stars 3 the view
        // must read "3".
        com.google.gson.JsonElement held = InfoSession.server().state().getAsJsonObject("users")
                .getAsJsonObject(InfoSession.userId(InfoSession.PHONE)).get("stars");
        String count = held == null ? "0" : String.valueOf(held.getAsInt());
        TextView stars = act.findViewById(R.id.have_star_count_tv);
        // The answer arrives asynchronously, so the test polls the view until it matches;
        // contentEquals compares the CharSequence without converting it to a String.
        InfoSession.await(() -> count.contentEquals(stars.getText()));
        assertEquals(count, Person.text(stars));
    }

    @Test
    public void pointsRecordAsksForThisMonth() {
        MeSession.login();
        int before = InfoSession.count("GET_MONTH_POINT_INFO");
        ActivityMyPointsRecord act = MeSession.open(ActivityMyPointsRecord.class);
        InfoSession.awaitRequest("GET_MONTH_POINT_INFO", before);
        // The first request of the page must ask for page 1.
        assertEquals(1, InfoSession.lastBody("GET_MONTH_POINT_INFO").get("pageNum").getAsInt());
        // 页面显示替身答复的本月积分：该用户本月各条积分记录之和
        int month = 0;
        int all = 0;
        // Locale.ROOT keeps the digits ASCII whatever the default locale, so the prefix matches
        // the record dates; records of 5 points this month and 3 points earlier give month 5 and
        // all 8.
        String prefix = new java.text.SimpleDateFormat("yyyyMM", java.util.Locale.ROOT).format(new java.util.Date());
        com.google.gson.JsonElement records = InfoSession.server().state().getAsJsonObject("points").get(InfoSession.userId(InfoSession.PHONE));
        // A user with no points entry is read as an empty array, so both expected totals stay 0.
        for (com.google.gson.JsonElement r : records == null ? new com.google.gson.JsonArray() : records.getAsJsonArray()) {
            all += r.getAsJsonObject().get("points").getAsInt();
            if (r.getAsJsonObject().get("date").getAsString().startsWith(prefix)) {
                month += r.getAsJsonObject().get("points").getAsInt();
            }
        }
        // The label keeps its two spaces after the colon; the comparison is exact.
        String total = "本月当前所获积分：  " + month;
        TextView shown = act.findViewById(R.id.thisMonthAll);
        InfoSession.await(() -> total.contentEquals(shown.getText()));
        assertEquals(total, Person.text(shown));

        // 历史积分 tab: the sum of all the user's points
        int histories = InfoSession.count("GET_HISTORY_POINT_INFO");
        // The right tab reuses the same thisMonthAll view, so shown is read again after the switch
        // rather than looked up anew.
        Person.tap(act, R.id.right);
        InfoSession.awaitRequest("GET_HISTORY_POINT_INFO", histories);
        String history = "历史积分：  " + all;
        InfoSession.await(() -> history.contentEquals(shown.getText()));
        assertEquals(history, Person.text(shown));
    }

    /** Today's reading task claimed, My stars' 获取记录 and 友星账单 show its star. */
    @Test
    public void claimedTaskStarShowsInRecordsAndBill() {
        MeSession.login();
        AppHost from = new AppHost(null);
        // The star screen is opened before the task is claimed, and its entries are tapped
        // afterwards to reach the record and bill pages.
        MyFriendStarActivity stars = MeSession.next(from, MeSession.meTab(from).findViewById(R.id.star_layout));
        // 任务页的请求：读过一篇资讯，领取今日任务的友星
        ActivityMyPointsRecord host = MeSession.open(ActivityMyPointsRecord.class);
        int done = InfoSession.count("DAY_TASK_COMPLETE");
        // The completion is sent and awaited before the reward claim, so the server sees the
        // completed task before the claim for it.
        new HttpHelper(host, host).sendRequest(HttpUrl.DAY_TASK_COMPLETE,
                new DayTaskRequestParam(SaveManager.getInstance().getUserId(), "3"), "todayTaskbalance");
        InfoSession.awaitRequest("DAY_TASK_COMPLETE", done);
        int claims = InfoSession.count("getTodayTaskReward");
        new DayTaskPersenter().getTodayTaskReward(Collections.singletonMap("taskDetailId", "dd3"));
        InfoSession.awaitRequest("getTodayTaskReward", claims);
        // Lets the remaining callbacks run, so the reward is in the server's data before the star
        // pages ask for it.
        InfoSession.settle();

        MeSession.arouterHere();
        Person.tap(stars.findViewById(R.id.star_history_layout));
        // The tap only queues an intent; the test checks its target and then builds
        // StarHistoryActivity from that same intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StarHistoryActivity.class.getName(), next.getComponent().getClassName());
        StarHistoryActivity history = MeSession.open(StarHistoryActivity.class, next);
        TextView month = history.findViewById(R.id.current_month_star_tv);
        // The expected 1 assumes the claimed reward is this user's only star this month.
        InfoSession.await(() -> "本月友星：1".equals(month.getText().toString()));
        assertEquals("本月友星：1", Person.text(month));
        // The record row comes with a later answer, so the whole window is searched until the text
        // appears.
        InfoSession.await(() -> MeSession.withText(history.getWindow().getDecorView(), "阅读一篇资讯") != null);
        android.view.View record = MeSession.withText(history.getWindow().getDecorView(), "阅读一篇资讯");
        assertEquals("阅读一篇资讯", Person.text(record));
        // 获取记录 holds the months before this one: none yet, and this month's record is not shown there
        Person.tap(history.findViewById(R.id.starHistoryRightLayout));
        assertEquals("暂无友星记录", Person.text(history, R.id.no_star_recode_tv));
        assertFalse(record.isShown());
        Person.tap(history.findViewById(R.id.starHistoryLeftLayout));
        assertEquals("阅读一篇资讯", Person.text(record));

        Person.tap(stars.findViewById(R.id.star_bill_layout));
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        StarBillActivity bill = MeSession.open(StarBillActivity.class, next);
        TextView billMonth = bill.findViewById(R.id.current_month_star_tv);
        InfoSession.await(() -> "本月当前友星：1".equals(billMonth.getText().toString()));
        assertEquals("本月当前友星：1", Person.text(billMonth));
        // no bill of past months: 暂无友星账单 waits for the 历史账单 tab
        InfoSession.settle();
        assertFalse(bill.findViewById(R.id.no_star_recode_tv).isShown());
        Person.tap(bill.findViewById(R.id.starBillRightLayout));
        assertEquals("暂无友星账单", Person.text(bill, R.id.no_star_recode_tv));
        // On the past-months tab the this-month header is hidden as well.
        assertFalse(billMonth.isShown());
    }

    /**
     * A badge on the wall opens its detail; a person without a pet name gives one first
     * (UPDATE_PETNAME), then the badge is shared under it.
     */
    @Test
    public void aBadgeOfTheWallIsSharedUnderANewPetName() {
        // A fresh phone number gives an account with no pet name and no earned badge, so the share
        // must ask for a name first.
        InfoSession.keys();
        InfoSession.logout();
        AppHost host = new AppHost(null);
        Person.signUp(host, InfoSession.server(), Person.newPhone(), "abc12345");
        // as the Me tab's badge entry opens the wall
        BadgeActivity wall = host.start(new Intent(RuntimeEnvironment.getApplication(), BadgeActivity.class)
                .putExtra("levelName", SaveManager.getInstance().getMemberLevel()));
        host.settle();
        ListView list = wall.findViewById(R.id.listView);
        assertTrue(list.getChildCount() > 0);
        // Row 0 of the wall holds the badge used below; its first cell is the one tapped.
        RecyclerView cells = list.getChildAt(0).findViewById(R.id.badgeRecyclerView);
        // a badge not earned yet carries no date
        assertEquals("", Person.text(cells.getChildAt(0).findViewById(R.id.badgeDateTextView)));
        // Sign-up may have queued activity starts, so the queue is emptied and the next started
        // intent is the detail's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Person.tap(cells.getChildAt(0).findViewById(R.id.badgeLogoImageView));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BadgeDetailActivity.class.getName(), next.getComponent().getClassName());
        BadgeDetailActivity detail = MeSession.open(BadgeDetailActivity.class, next);
        assertEquals("初出茅庐", Person.text(detail, R.id.badgeNameTextView));

        Person.tap(detail.findViewById(R.id.layoutShare));
        // The share tap opens the pet-name dialog, the latest dialog shown.
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.et_dialog_update_nick_name)).setText("徽章迷");
        int shares = InfoSession.count("SHARE_BADGE");
        Person.tap(ask.findViewById(R.id.dialog_sure));
        // Only the share is awaited; the test relies on UPDATE_PETNAME having been sent before it,
        // and checks both bodies carry the name typed.
        InfoSession.awaitRequest("SHARE_BADGE", shares);
        assertEquals("徽章迷", InfoSession.lastBody("UPDATE_PETNAME").get("petName").getAsString());
        JsonObject share = InfoSession.lastBody("SHARE_BADGE");
        assertEquals("徽章迷", share.get("userName").getAsString());
        // The share names the badge by its code, not by the title shown on the detail page.
        assertEquals("STEP_5000", share.get("badgeCode").getAsString());
        InfoSession.await(RxShare::isShow);
    }

    /**
     * The growth plan's badge, whose schedule comes empty (the stand-in's 13900000024
     * earned it), comes up on its own screen when the wall opens, and opens from the wall.
     */
    @Test
    public void aBadgeWithAnEmptyScheduleShows() {
        // This number's data on the server already has the growth plan badge earned, with an empty
        // schedule.
        MeSession.login("13900000024");
        AppHost host = new AppHost(null);
        int asked = InfoSession.count("GET_BADGE_SUS_LIST");
        BadgeActivity wall = host.start(new Intent(RuntimeEnvironment.getApplication(), BadgeActivity.class)
                .putExtra("levelName", SaveManager.getInstance().getMemberLevel()));
        // The wall asks for newly earned badges, and the answer makes the wall start the
        // congratulation screen on its own.
        InfoSession.awaitRequest("GET_BADGE_SUS_LIST", asked);
        Activity earned = host.follow(1);
        assertTrue(earned.getClass().getSimpleName(), earned instanceof GetBadgeDialogActivity);
        assertEquals("恭喜您获得“闯关达人”徽章", Person.text(earned, R.id.congratulationTextView));
        // Closing the congratulation screen returns to the wall so its list can be tapped.
        Person.tap(earned, R.id.cancelImg);
        host.settle();

        ListView list = wall.findViewById(R.id.listView);
        // The growth plan badge sits in the wall's second row, first cell.
        RecyclerView cells = list.getChildAt(1).findViewById(R.id.badgeRecyclerView);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Person.tap(cells.getChildAt(0).findViewById(R.id.badgeLogoImageView));
        BadgeDetailActivity detail = MeSession.open(BadgeDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("闯关达人", Person.text(detail, R.id.badgeNameTextView));
    }

    /**
     * A badge newly earned comes up on its own screen once the data tab has sent the day's
     * steps and sleep; it is shared under the pet name, and closing the last one hands the data tab on.
     */
    @Test
    public void aNewBadgeIsShared() {
        // Saved so the finally block can restore the default zone whatever HealthTests.localHour
        // set, keeping later tests on the original zone.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // the app's process starts at ten in the morning (the data tab sends the night's sleep)
        HealthTests.localHour(10);
        try {
            HealthTests.appStarted();
            InfoSession.logout();
            // the first-run guides of the main screen were seen before
            SaveManager.getInstance().saveActionFlashShowed();
            SaveManager.getInstance().saveStepFlashShowed();
            SaveManager.getInstance().saveActiveFlashShowed();
            SaveManager.getInstance().saveHealthFlashShowed();
            SaveManager.getInstance().saveMineFlashShowed();
            SaveManager.getInstance().setSuspension("1,1,1,1,1,1,1,1,1");
            // A step counter is added to the shadow sensor manager so the app can register for it
            // and receive the event sent below.
            ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
            Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
            sensors.addSensor(counter);
            AppHost host = new AppHost(null);
            int asked = InfoSession.count("GET_BADGE_SUS_LIST");
            Activity screen = Person.signIn(host, InfoSession.server(), "13900000023", InfoSession.PASSWORD);
            // The badge screen may already be up after sign-in; only if not does the test send a
            // step reading of 100 and wait for the badge request it leads to.
            if (!(screen instanceof GetBadgeDialogActivity)) {
                // the phone's step counter reports, the day's steps go up, then the data tab asks
                sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{100}).build());
                InfoSession.awaitRequest("GET_BADGE_SUS_LIST", asked);
                screen = host.follow(1);
            }
            assertTrue(screen.getClass().getSimpleName(), screen instanceof GetBadgeDialogActivity);
            // A total of 1 means this is the only new badge, so closing it below is closing the
            // last one.
            assertEquals(1, screen.getIntent().getIntExtra("total", 0));
            assertEquals("恭喜您获得“初出茅庐”徽章", Person.text(screen, R.id.congratulationTextView));
            // the badge's picture shows (the stand-in serves it)
            Person.reach(screen.findViewById(R.id.badgeLogoImageView));
            int shares = InfoSession.count("SHARE_BADGE");
            Person.tap(screen.findViewById(R.id.shareImg));
            InfoSession.awaitRequest("SHARE_BADGE", shares);
            // The share goes out under this account's pet name as the server's data holds it, with
            // no name dialog.
            assertEquals("勋章控", InfoSession.lastBody("SHARE_BADGE").get("userName").getAsString());
            InfoSession.await(RxShare::isShow);
            // The share dialog is dismissed so the cancel tap reaches the badge screen.
            RxShare.disDialog();
            // the last of the new badges closed: the data tab is told to go on (result 1002)
            Person.tap(screen.findViewById(R.id.cancelImg));
            assertTrue(screen.isFinishing());
            // The result code 1002 is what the calling data tab receives when the last badge
            // screen closes.
            assertEquals(1002, shadowOf(screen).getResultCode());
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    /**
     * An old member's Me tab shows the points; its entry opens My points with the month,
     * the points and the date they turn into cash.
     */
    @Test
    public void myPointsOpenFromTheMeTab() {
        // This number's data on the server is an old member with 0 points.
        MeSession.login("13900000021");
        MainTabActivity main = new AppHost(null).start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        // Counted before the Me tab is tapped, so the awaited page info request is the one that
        // tab sends.
        int pages = InfoSession.count("getLookMyPageInfo");
        InfoSession.settle();
        // Guides are closed after the main screen settles and again after the Me tab loads, since
        // each may show its own.
        Person.closeGuides(main);
        Person.tap(main.findViewById(R.id.layout_main_tab_myself));
        InfoSession.awaitRequest("getLookMyPageInfo", pages);
        InfoSession.settle();
        Person.closeGuides(main);
        TextView count = main.findViewById(R.id.integral_count_tv);
        InfoSession.await(() -> "0".contentEquals(count.getText()));
        MeSession.frame(main);
        assertEquals("0", Person.text(count));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Person.tap(main.findViewById(R.id.integralLayout));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityMyPoints.class.getName(), next.getComponent().getClassName());
        ActivityMyPoints points = MeSession.open(ActivityMyPoints.class, next);
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Calendar.MONTH is zero-based, so January's 0 becomes "1月积分".
        assertEquals((now.get(java.util.Calendar.MONTH) + 1) + "月积分", Person.text(points, R.id.month));
        assertEquals("0", Person.text(points, R.id.score));
        // The date is checked against the extra the Me tab put in the intent, so the test needs no
        // date of its own; the next assertion checks that it is the first of a month.
        assertTrue(Person.text(points, R.id.score_clear)
                .startsWith("积分将于" + next.getStringExtra("nextMonthFirstDate") + "换算"));
        assertTrue(next.getStringExtra("nextMonthFirstDate").endsWith("-01"));
        // 积分记录 is reached from here
        Person.tap(points, R.id.linear_record);
        // The record entry's start is read from the points activity's own shadow.
        assertEquals(ActivityMyPointsRecord.class.getName(), shadowOf(points).getNextStartedActivity().getComponent().getClassName());
    }

    /** A trial member's points will be cleared unless the membership is upgraded; the upgrade opens My policies. */
    @Test
    public void aTrialMembersPointsOfferTheUpgrade() {
        // This number's data on the server is a trial member, so the points page warns of clearing
        // and shows the upgrade entry.
        MeSession.login("13900000022");
        MainTabActivity main = new AppHost(null).start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        int pages = InfoSession.count("getLookMyPageInfo");
        InfoSession.settle();
        Person.closeGuides(main);
        Person.tap(main.findViewById(R.id.layout_main_tab_myself));
        InfoSession.awaitRequest("getLookMyPageInfo", pages);
        InfoSession.settle();
        Person.closeGuides(main);
        InfoSession.await(() -> "0".contentEquals(((TextView) main.findViewById(R.id.integral_count_tv)).getText()));
        MeSession.frame(main);
        assertEquals("0", Person.text(main, R.id.integral_count_tv));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Person.tap(main.findViewById(R.id.integralLayout));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityMyPoints points = MeSession.open(ActivityMyPoints.class, next);
        // The whole clearing notice is compared, with the date again taken from the intent extra.
        assertEquals("积分将于" + next.getStringExtra("nextMonthFirstDate") + "清零，请及时使用",
                Person.text(points, R.id.score_clear));
        android.view.View upgrade = points.findViewById(R.id.upgradeTextView);
        assertEquals(android.view.View.VISIBLE, upgrade.getVisibility());
        MeSession.arouterHere();
        Person.tap(upgrade);
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The upgrade tap must start the policy screen.
        assertEquals(com.renvevik.china.YoubangHealth.my.policy.act.MyPolicyActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * My points' 积分计算器 asks the stand-in whether the user has reckoned before and, not
     * yet, loads the calculator's first page with the user's session; its close button leaves it.
     */
    @Test
    public void thePointsCalculatorOpensFromMyPoints() {
        MeSession.login("13900000021");
        AppHost host = new AppHost(new java.io.File("target/me/points"));
        MainTabActivity main = MeSession.meTab(host);
        InfoSession.await(() -> "0".contentEquals(((TextView) main.findViewById(R.id.integral_count_tv)).getText()));
        MeSession.frame(main);
        ActivityMyPoints points = MeSession.next(host, main.findViewById(R.id.integralLayout));
        int asked = InfoSession.count("GET_POINT_CALCULATE");
        // Tapping the calculator entry both asks GET_POINT_CALCULATE and opens the calculator
        // screen; the request is awaited before the web view is read.
        com.renvevik.china.YoubangHealth.my.mypoints.act.ActivityMyPointsCUL calculator = MeSession.next(host, points.findViewById(R.id.linear_point_cul));
        InfoSession.awaitRequest("GET_POINT_CALCULATE", asked);
        android.webkit.WebView web = calculator.findViewById(R.id.health_webview);
        InfoSession.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The page URL carries the platform, the saved user id and the saved token as query
        // parameters, in that order, so the page gets the session from the URL.
        assertEquals(com.renvevik.china.YoubangHealth.http.HttpUrl.GET_CALCULATOR_INDEX + "?platform=Android&userId="
                + SaveManager.getInstance().getUserId() + "&token=" + SaveManager.getInstance().getToken(), shadowOf(web).getLastLoadedUrl());
        assertEquals("积分试算", Person.text(calculator, R.id.head_title));
        host.show(calculator);
        Person.tap(calculator, R.id.close_web_img);
        // The close button finishes the calculator activity.
        assertTrue(calculator.isFinishing());
    }

    /**
     * A new account (its sign-up star is this month's record) and the months the star pages' history
     * answer lists, as its data gives them: the month before (no record), then this month.
     */
    private static String twoMonthsOfANewAccount() {
        // Resets keys and session so the sign-up gives a new account whose only star is the
        // sign-up star of this month.
        InfoSession.keys();
        InfoSession.logout();
        Person.signUp(new AppHost(null), InfoSession.server(), Person.newPhone(), "abc12345");
        java.util.Calendar month = java.util.Calendar.getInstance();
        String now = new java.text.SimpleDateFormat("yyyyMM", java.util.Locale.ROOT).format(month.getTime());
        // Adding -1 to MONTH also rolls the year back, so January gives the previous year's
        // December.
        month.add(java.util.Calendar.MONTH, -1);
        String before = new java.text.SimpleDateFormat("yyyyMM", java.util.Locale.ROOT).format(month.getTime());
        // The month before comes first with 0 stars and this month second with 1, so this month is
        // group 1 in the list built from this answer.
        return "{\"code\":\"A0000\",\"userStarDtoLists\":[{\"monthUnit\":\"" + before + "\",\"starSrc\":\"上月\",\"stars\":\"0\"},"
                + "{\"monthUnit\":\"" + now + "\",\"starSrc\":\"本月\",\"stars\":\"1\"}]}";
    }

    /** The month of the list's row that shows the view. */
    private static int monthOf(android.widget.ExpandableListView list, android.view.View shown) {
        // Maps the row's flat position to a packed position and takes its group index, so 1 means
        // the row sits under the second month.
        return android.widget.ExpandableListView.getPackedPositionGroup(list.getExpandableListPosition(list.getPositionForView(shown)));
    }

    /** 获取记录: this month tapped, then the month before while this month's records are on their way; the record shows under this month. */
    @Test
    public void aMonthsRecordsShowUnderTheMonthTapped() {
        String months = twoMonthsOfANewAccount();
        int lists = InfoSession.count("getHistoryMonthStarsLists");
        StarHistoryActivity history = MeSession.open(StarHistoryActivity.class);
        InfoSession.awaitRequest("getHistoryMonthStarsLists", lists);
        InfoSession.settle();
        // The real request is awaited and settled first; this answer is then handed to the
        // activity, so the list holds exactly the two months built above.
        history.getHistoryMonthStarsLists(new com.google.gson.Gson().fromJson(months, com.renvevik.china.YoubangHealth.my.mystar.bean.StarTotalRecodeBean.class));
        Person.tap(history.findViewById(R.id.starHistoryRightLayout));
        MeSession.frame(history);
        android.widget.ExpandableListView list = history.findViewById(R.id.all_star_history_lv);
        // Both rows are brought into view so they exist as children before they are clicked.
        Person.reach(list.getChildAt(0));
        Person.reach(list.getChildAt(1));
        // This month (flat position 1) is tapped first and the month before (0) next, while this
        // month's records are still on their way.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        InfoSession.await(() -> MeSession.withText(list, "注册奖励") != null);
        android.view.View record = MeSession.withText(list, "注册奖励");
        assertEquals("注册奖励", Person.text(record));
        // The record must land under group 1, the month tapped first, not under the month tapped
        // last.
        assertEquals(1, monthOf(list, record));
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
    }

    /** 友星账单: this month tapped, then the row under the months before its bill came; the bill shows under this month. */
    @Test
    public void aMonthsBillShowsAfterTheLastRowIsTapped() {
        String months = twoMonthsOfANewAccount();
        int lists = InfoSession.count("getHistoryMonthStarsBillLists");
        StarBillActivity bill = MeSession.open(StarBillActivity.class);
        InfoSession.awaitRequest("getHistoryMonthStarsBillLists", lists);
        InfoSession.settle();
        com.renvevik.china.YoubangHealth.my.mystar.bean.StarTotalBillBean answer = new com.google.gson.Gson().fromJson(months,
                com.renvevik.china.YoubangHealth.my.mystar.bean.StarTotalBillBean.class);
        // this month only, and the row the page puts under the months
        answer.getUserStarDtoLists().remove(0);
        bill.getHistoryMonthStarsBillLists(answer);
        Person.tap(bill.findViewById(R.id.starBillRightLayout));
        MeSession.frame(bill);
        android.widget.ExpandableListView list = bill.findViewById(R.id.all_star_history_lv);
        Person.reach(list.getChildAt(0));
        Person.reach(list.getChildAt(1));
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        // Group 1's flat position is computed rather than assumed, because expanding group 0
        // shifts it; with one child under group 0 it moves from 1 to 2.
        int last = list.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForGroup(1));
        // The click passes the computed flat position while the view stays the second child on
        // screen.
        list.performItemClick(list.getChildAt(1), last, list.getItemIdAtPosition(last));
        InfoSession.await(() -> MeSession.withText(list, "注册奖励") != null);
        android.view.View record = MeSession.withText(list, "注册奖励");
        assertEquals("注册奖励", Person.text(record));
        // The bill must land under this month, group 0, even though the last row was tapped after
        // it.
        assertEquals(0, monthOf(list, record));
    }

    /** The points calculator's page gets the user from the bridge; a page of another site, reached by a link of it, does not. */
    @Test
    public void pointsCalculatorAnswersNoOtherSite() throws Exception {
        MeSession.login("13900000021");
        // The calculator is built directly rather than through My points, so only its bridge is
        // tested.
        com.renvevik.china.YoubangHealth.my.mypoints.act.ActivityMyPointsCUL calculator = org.robolectric.Robolectric
                .buildActivity(com.renvevik.china.YoubangHealth.my.mypoints.act.ActivityMyPointsCUL.class).setup().get();
        com.renvevik.china.common_ui.webview.BridgeWebView web = calculator.findViewById(R.id.health_webview);
        InfoSession.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The page calls getUserInfo with callback cb_own, and the evaluated JavaScript must carry
        // that callback back.
        InfoSession.pageCalls(web, "getUserInfo", "", "cb_own");
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("cb_own"));
        // Pushing another site's URL makes it the page the web view reports, so the next call
        // comes from that site.
        shadowOf(web).pushEntryToHistory("https://www.example.com/news.html");
        InfoSession.pageCalls(web, "getUserInfo", "", "cb_other");
        // The call from the other site gets no answer with its callback name.
        assertFalse(shadowOf(web).getLastEvaluatedJavascript().contains("cb_other"));
    }
}
