package com.renvevik.china.YoubangHealth.active;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.active.bean.DayTaskRequestParam;
import com.renvevik.china.YoubangHealth.active.dialog.LuckDrawDialog;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.http.HttpHelper;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.my.policy.act.PerfectIdCardActivity;
import com.renvevik.china.common.utils.SaveManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J7.1 the task tabs come from the stand-in's task list; J7.6 a day task received, then its reward
 * once done; a reward refused for a person without identity (A1181) opens the ID card page; J7.7
 * today's done task gives its stars; J7.9 the explore task opened; J7.10 a product of the "to
 * unlock" tab opened.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskTabTest {
    private final AppHost host = new AppHost(null);

    /** The stand-in starts before the app's classes read its address (HttpUrl). */
    @BeforeClass
    public static void backend() {
        InfoSession.server();
    }

    /** J7.1: the tab strip names the stand-in's task groups ("日常任务" in its data). */
    @Test
    public void tabsComeFromTheTaskList() {
        TasksSession.login();
        MainTabActivity main = TasksSession.taskTab(host);
        View tabs = main.findViewById(R.id.tab_view);
        InfoSession.await(() -> TasksSession.shows(tabs, "日常任务"));
    }

    /** J7.6: a new person's top card receives its task, and the list is asked for again. */
    @Test
    public void receivingATaskReloadsTheList() {
        TasksSession.newPerson(host);
        MainTabActivity main = TasksSession.taskTab(host);
        TasksSession.showTab(host, main, "1");
        int lists = TasksSession.count("GET_NOW_TASK_LIST");
        int received = TasksSession.count("receiveTask");
        TasksSession.lastShown(TasksSession.content(main), R.id.ib_click).performClick();
        TasksSession.awaitRequest("receiveTask", received);
        assertTrue(TasksSession.lastBody("receiveTask").get("taskDetailId").getAsString().startsWith("t"));
        TasksSession.awaitRequest("GET_NOW_TASK_LIST", lists);
        host.settle();
    }

    /** J7.6: a task done today (the day's walk) hands out its reward in the draw dialog. */
    @Test
    public void doneTaskGivesItsReward() {
        TasksSession.login();
        MainTabActivity main = TasksSession.openTasks(host, completeDayTask("1"));
        TasksSession.showTab(host, main, "1");
        int asked = TasksSession.count("getNewPresents");
        tapDoneCard(main);
        TasksSession.awaitRequest("getNewPresents", asked);
        TasksSession.awaitDialog(LuckDrawDialog.class);
    }

    /** A1181: the stand-in refuses the reward of a person without ID; the ID card page opens. */
    @Test
    public void rewardWithoutIdentityOpensIdCardPage() {
        TasksSession.newPerson(host);
        MainTabActivity main = TasksSession.openTasks(host, completeDayTask("1"));
        TasksSession.showTab(host, main, "1");
        int asked = TasksSession.count("getNewPresents");
        tapDoneCard(main);
        TasksSession.awaitRequest("getNewPresents", asked);
        Intent next = host.settle();
        assertEquals(PerfectIdCardActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * J7.7: today's reading task, once an article was read, gives its stars on the today tab (an
     * account of the stand-in with an ID number that no other part's tests use).
     */
    @Test
    public void doneTodayTaskGivesItsStars() {
        TasksSession.loginAs(host, "13900000001");
        MainTabActivity main = TasksSession.openTasks(host, completeDayTask("3"));
        TasksSession.showTab(host, main, "6");
        int claims = TasksSession.count("getTodayTaskReward");
        TasksSession.tapText(TasksSession.content(main), "领取友星");
        TasksSession.awaitRequest("getTodayTaskReward", claims);
        InfoSession.await(() -> TasksSession.shows(TasksSession.content(main), "已完成"));
    }

    /** J7.9: a new person opens the explore task; it is under way with no stars gained yet. */
    @Test
    public void exploreTaskIsOpened() {
        TasksSession.newPerson(host);
        MainTabActivity main = TasksSession.taskTab(host);
        TasksSession.showTab(host, main, "7");
        int opened = TasksSession.count("receiveNewTask");
        TasksSession.tapText(TasksSession.content(main), "开启新人探索");
        TasksSession.awaitRequest("receiveNewTask", opened);
        TasksSession.awaitShown(host, TasksSession.content(main), "0/20友星");
    }

    /** J7.10: the "to unlock" tab lists the stand-in's products; a product opens its page. */
    @Test
    public void unlockTabOpensAProduct() {
        TasksSession.login();
        MainTabActivity main = TasksSession.taskTab(host);
        TasksSession.showTab(host, main, "10");
        TasksSession.awaitShown(host, TasksSession.content(main), "综合意外保障");
        // the product row's tap area (products_relayout, next to its title)
        ((View) TasksSession.find(TasksSession.content(main), "综合意外保障").getParent()).findViewById(R.id.products_relayout).performClick();
        Intent page = host.settle();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("myUrl").contains("page/product/1.html?userId=" + SaveManager.getInstance().getUserId()));
    }

    /**
     * Opens the main screen and reports a day task done through the app's HttpHelper, as the app
     * does after it (kind 1: steps uploaded, the walking task, first card of the stack; kind 3: an
     * article read).
     */
    private MainTabActivity completeDayTask(String kind) {
        MainTabActivity main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        host.settle();
        int before = TasksSession.count("DAY_TASK_COMPLETE");
        new HttpHelper(main, main).sendRequest(HttpUrl.DAY_TASK_COMPLETE,
                new DayTaskRequestParam(SaveManager.getInstance().getUserId(), kind), "todayTaskbalance");
        TasksSession.awaitRequest("DAY_TASK_COMPLETE", before);
        return main;
    }

    /** Taps the top card's button, which offers the reward of the done task. */
    private void tapDoneCard(Activity main) {
        TextView button = (TextView) TasksSession.lastShown(TasksSession.content(main), R.id.ib_click);
        assertEquals("领取奖励", button.getText().toString());
        button.performClick();
    }
}
