package com.renvevik.china.YoubangHealth.active.growthplan;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.TasksSession;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.active.dialog.LuckDrawDialog;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.GrowthPlanRequestParam;
import com.renvevik.china.YoubangHealth.active.growthplan.passfragment.HealthFragment;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.ReceivePassRequstParam;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.healthSurvey.ActivityHealthSurvey;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.my.badge.act.GetBadgeDialogActivity;
import com.renvevik.china.common.utils.SaveManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The growth plan opened from its tab and its first stage followed to the health test page,
 * a failed stage passed with the agent's help;
 * a done stage's reward claimed; the strategy's rules page; the final stage
 * reached, its badge shown and its prize drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class GrowthPlanTest {
    /** The stand-in's plan and its first stage, the health test (data.json). */
    private static final String PLAN = "gp1";
    private static final String FIRST_STAGE = "gpt1";

    private final AppHost host = new AppHost(null);

    /** The stand-in starts before the app's classes read its address (HttpUrl). */
    @BeforeClass
    public static void backend() {
        InfoSession.server();
    }

    /** The plan's page of the current stage (its pager holds every stage's page, the first the health stage). */
    private View currentStage(MainTabActivity main) {
        TasksSession.showTab(host, main, "4");
        ViewPager stages = stagePager(TasksSession.content(main));
        return ((FragmentPagerAdapter) stages.getAdapter()).getItem(stages.getCurrentItem()).getView();
    }

    private static ViewPager stagePager(View view) {
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() instanceof FragmentPagerAdapter
                && ((FragmentPagerAdapter) ((ViewPager) view).getAdapter()).getItem(0) instanceof HealthFragment) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = stagePager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private TextView stageButton(MainTabActivity main) {
        return currentStage(main).findViewById(R.id.next_pass_tv);
    }

    /** Taps the plan's button, which brings its strategy dialog (GET_STRATEGY). */
    private void openStrategy(TextView button) {
        int strategies = InfoSession.count("GET_STRATEGY");
        Person.tap(button);
        InfoSession.awaitRequest("GET_STRATEGY", strategies);
        host.settle();
    }

    /**
     * Opens the plan from its strategy dialog (开启闯关), which reloads the task list; returns the
     * count of task-list requests before that reload.
     */
    private int openPlan(TextView button) {
        openStrategy(button);
        int lists = InfoSession.count("GET_NOW_TASK_LIST");
        Person.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_suspension));
        InfoSession.awaitRequest("GET_NOW_TASK_LIST", lists);
        host.settle();
        return lists;
    }

    /** A new person opens the plan, confirms its strategy, and the first stage opens the health test. */
    @Test
    public void planIsOpenedAndItsFirstStageFollowed() {
        TasksSession.newPerson(host);
        MainTabActivity main = TasksSession.taskTab(host);
        View stage1 = currentStage(main);
        TextView button = stage1.findViewById(R.id.next_pass_tv);
        assertEquals("友行大闯关", Person.text(stage1.findViewById(R.id.growth_plan_name)));
        openPlan(button);
        TextView stage = stageButton(main);
        assertEquals("健康评估小测试", Person.text(stage));
        Person.tap(stage);
        Intent test = host.settle();
        assertEquals(ActivityHealthSurvey.class.getName(), test.getComponent().getClassName());
        assertEquals(FIRST_STAGE, test.getStringExtra("come_type"));
    }

    /**
     * The plan opened and its first stage's health test taken: once the test page is
     * submitted and goes back, the plan's tab shows the stage done and its button claims the
     * stage's reward.
     */
    @Test
    public void doneStageRewardIsClaimed() throws Exception {
        TasksSession.login();
        MainTabActivity main = TasksSession.taskTab(host);
        int lists = openPlan(stageButton(main));
        TextView test = stageButton(main);
        assertEquals("健康评估小测试", Person.text(test));
        Person.tap(test);
        Intent survey = host.settle();
        ActivityHealthSurvey page = host.start(survey);
        // the page's 提交 posts its answers, then calls the bridge's backBigCheckpoint: the page goes back
        InfoSession.submitHealthTest(FIRST_STAGE);
        InfoSession.pageCalls(page.findViewById(R.id.health_webview), "backBigCheckpoint", "", "cb_back");
        assertTrue(page.isFinishing());
        int again = InfoSession.count("GET_NOW_TASK_LIST");
        // back on the plan's tab
        host.settle();
        InfoSession.awaitRequest("GET_NOW_TASK_LIST", again);
        host.settle();
        TextView button = stageButton(main);
        assertEquals("领取奖励", Person.text(button));
        int claims = InfoSession.count("RECEIVE_REWARD");
        Person.tap(button);
        InfoSession.awaitRequest("RECEIVE_REWARD", claims);
        assertEquals(FIRST_STAGE, InfoSession.lastBody("RECEIVE_REWARD").get("growthPlanTaskId").getAsString());
        host.settle();
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing() && TasksSession.shows(done.getWindow().getDecorView(), "奖励已领取"));
    }

    /**
     * A client whose step stage ran out of days unmet asks 我要通关; his agent's one help
     * (助力通关) passes the stage, whose button then claims its reward.
     */
    @Test
    public void agentHelpPassesAFailedStage() {
        TasksSession.loginAs(host, "13900000063");
        MainTabActivity main = TasksSession.taskTab(host);
        TextView button = stageButton(main);
        assertEquals("我要通关", Person.text(button));
        int asks = InfoSession.count("PASS_TASK_NOW");
        Person.tap(button);
        InfoSession.awaitRequest("PASS_TASK_NOW", asks);
        host.settle();
        int helps = InfoSession.count("HELP_PASS_TASK");
        int lists = InfoSession.count("GET_NOW_TASK_LIST");
        TasksSession.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "助力通关");
        InfoSession.awaitRequest("HELP_PASS_TASK", helps);
        assertEquals("gpt2", InfoSession.lastBody("HELP_PASS_TASK").get("growthPlanTaskId").getAsString());
        InfoSession.awaitRequest("GET_NOW_TASK_LIST", lists);
        host.settle();
        assertEquals("领取奖励", Person.text(stageButton(main)));
    }

    /**
     * A person with no agent whose step stage failed gives up its reward (前往下一个任务)
     * and goes on to the sleep stage, which he may now receive.
     */
    @Test
    public void failedStageIsGivenUpForTheNext() {
        TasksSession.loginAs(host, "13900000064");
        MainTabActivity main = TasksSession.taskTab(host);
        TextView button = stageButton(main);
        assertEquals("前往下一个任务", Person.text(button));
        int gifts = InfoSession.count("GIVE_PASS_GIFT");
        int unlocks = InfoSession.count("GO_NEXT_PASS");
        Person.tap(button);
        InfoSession.awaitRequest("GIVE_PASS_GIFT", gifts);
        assertEquals("gpt2", InfoSession.lastBody("GIVE_PASS_GIFT").get("growthPlanTaskId").getAsString());
        InfoSession.awaitRequest("GO_NEXT_PASS", unlocks);
        host.settle();
        View next = currentStage(main);
        assertTrue(Person.text(next.findViewById(R.id.growth_plan_describe)).startsWith("连续3天睡够7小时"));
        assertEquals("领取任务", Person.text(next.findViewById(R.id.next_pass_tv)));
    }

    /**
     * A person whose step stage's reward was taken goes on to the sleep stage and receives
     * it; on that day its sleep list is still empty, and the stage shows it under way.
     */
    @Test
    public void sleepStageIsReceivedWithNoNightYet() {
        TasksSession.loginAs(host, "13900000065");
        MainTabActivity main = TasksSession.taskTab(host);
        assertEquals("前往下一个任务", Person.text(stageButton(main)));
        int unlocks = InfoSession.count("GO_NEXT_PASS");
        Person.tap(stageButton(main));
        InfoSession.awaitRequest("GO_NEXT_PASS", unlocks);
        host.settle();
        int receives = InfoSession.count("RECEIVE_NEXT_PASS");
        Person.tap(stageButton(main));
        InfoSession.awaitRequest("RECEIVE_NEXT_PASS", receives);
        assertEquals("gpt3", InfoSession.lastBody("RECEIVE_NEXT_PASS").get("growthPlanTaskId").getAsString());
        host.settle();
        assertEquals("— —", Person.text(currentStage(main).findViewById(R.id.step_all_num_tv)));
    }

    /** The strategy dialog's rules line opens the plan's rules page of the membership site. */
    @Test
    public void strategyOpensTheRulesPage() {
        TasksSession.newPerson(host);
        MainTabActivity main = TasksSession.taskTab(host);
        openStrategy(stageButton(main));
        TextView rules = ShadowDialog.getLatestDialog().findViewById(R.id.gowth_content_tv);
        assertEquals("查看活动规则", Person.text(rules));
        Person.tap(rules);
        Intent page = host.settle();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("growthplan", page.getAction());
        assertEquals(HttpUrl.MEMBERSHIP_URL + "resourcefolder/static_resource/growthPlan/growthPlanRule.html?growthPlanId=" + PLAN
                + "&token=" + SaveManager.getInstance().getToken(), page.getStringExtra("myUrl"));
        assertTrue(page.getStringExtra("myUrl").startsWith(InfoSession.server().baseUrl()));
        View rulePage = TasksSession.content(host.start(page));
        TasksSession.awaitShown(host, rulePage, "闯关规则");
        assertEquals("闯关规则", Person.text(TasksSession.find(rulePage, "闯关规则")));
    }

    /**
     * An account past the plan's fourth stage goes on to the final stage, which shows the
     * badge the plan earned (once) and draws the final prize.
     */
    @Test
    public void finalStageShowsItsBadgeAndDrawsThePrize() {
        TasksSession.loginAs(host, "13900000013");
        MainTabActivity main = TasksSession.taskTab(host);
        TextView button = stageButton(main);
        assertEquals("前往终极大奖", Person.text(button));
        Person.tap(button);
        Intent badge = host.settle();
        assertEquals(GetBadgeDialogActivity.class.getName(), badge.getComponent().getClassName());
        assertTrue(SaveManager.getInstance().getshowGrowth());
        TextView last = stageButton(main);
        assertEquals("抽取终极大奖", Person.text(last));
        int draws = InfoSession.count("EXTRACT_REWARD");
        Person.tap(last);
        InfoSession.awaitRequest("EXTRACT_REWARD", draws);
        assertEquals("gpt5", InfoSession.lastBody("EXTRACT_REWARD").get("growthPlanTaskId").getAsString());
        TasksSession.awaitDialog(LuckDrawDialog.class);
    }
}
