package com.renvevik.china.YoubangHealth.active.growthplan;

import android.widget.TextView;

import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.TasksSession;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * J10.1 the growth plan's current stage shown from the stand-in's plan and followed; J10.2 its
 * reward claimed once the stage is done.
 */
@RunWith(RobolectricTestRunner.class)
public class GrowthPlanTest {
    private final AppHost host = new AppHost(null);

    /** The stand-in starts before the app's classes read its address (HttpUrl). */
    @BeforeClass
    public static void backend() {
        InfoSession.server();
    }

    private MainTabActivity growthTab() {
        TasksSession.login();
        MainTabActivity main = TasksSession.taskTab(host);
        TasksSession.tapText(main.findViewById(R.id.tab_view), TasksSession.tabOfType("4"));
        host.settle();
        return main;
    }

    /** J10.1: the stage page names the plan, and its button asks the stand-in for the stage. */
    @Test
    public void currentStageIsShownAndFollowed() {
        MainTabActivity main = growthTab();
        TextView name = (TextView) TasksSession.lastShown(TasksSession.content(main), R.id.growth_plan_name);
        InfoSession.await(() -> name.length() > 0);
        int strategies = TasksSession.count("GET_STRATEGY");
        int stages = TasksSession.count("OPEN_GROWTHPLAN") + TasksSession.count("RECEIVE_NEXT_PASS")
                + TasksSession.count("RECEIVE_REWARD") + TasksSession.count("GO_NEXT_PASS");
        TasksSession.lastShown(TasksSession.content(main), R.id.next_pass_tv).performClick();
        InfoSession.await(() -> TasksSession.count("GET_STRATEGY") > strategies
                || TasksSession.count("OPEN_GROWTHPLAN") + TasksSession.count("RECEIVE_NEXT_PASS")
                + TasksSession.count("RECEIVE_REWARD") + TasksSession.count("GO_NEXT_PASS") > stages);
    }

    /** J10.2: a done stage's button claims the stage's reward. */
    @Test
    public void doneStageRewardIsClaimed() {
        MainTabActivity main = growthTab();
        TextView button = (TextView) TasksSession.lastShown(TasksSession.content(main), R.id.next_pass_tv);
        InfoSession.await(() -> "领取奖励".contentEquals(button.getText()));
        int claims = TasksSession.count("RECEIVE_REWARD");
        button.performClick();
        TasksSession.awaitRequest("RECEIVE_REWARD", claims);
        assertTrue(TasksSession.lastBody("RECEIVE_REWARD").has("growthPlanTaskId"));
    }
}
