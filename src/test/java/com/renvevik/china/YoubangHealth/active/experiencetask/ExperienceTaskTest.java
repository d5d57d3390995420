package com.renvevik.china.YoubangHealth.active.experiencetask;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.walk.bean.UploadStepBean;
import com.renvevik.china.YoubangHealth.active.TasksSession;
import com.renvevik.china.YoubangHealth.active.dialog.LuckDrawDialog;
import com.renvevik.china.YoubangHealth.active.experiencetask.view.ExperienceTaskActy;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.http.HttpHelper;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.my.policy.act.PerfectIdCardActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * An experience member's task (task tab 9) received from its card, its detail page, and its
 * reward once the day's walk reached the target; a member without identity is sent to the ID card
 * page (A1181).
 */
@RunWith(RobolectricTestRunner.class)
public class ExperienceTaskTest {
    private final AppHost host = new AppHost(null);

    /** The stand-in starts before the app's classes read its address (HttpUrl). */
    @BeforeClass
    public static void backend() {
        InfoSession.server();
    }

    /** The member receives the top card's task, opens its detail, walks, and gets its stars. */
    @Test
    public void experienceTaskIsReceivedAndRewarded() {
        TasksSession.loginAs(host, "13900000011");
        MainTabActivity main = receiveTopTask();
        Person.tap(TasksSession.lastShown(panel(main), R.id.rl_top));
        Intent detail = host.settle();
        assertEquals(ExperienceTaskActy.class.getName(), detail.getComponent().getClassName());
        assertTrue(TasksSession.shows(TasksSession.content(Robolectric.buildActivity(ExperienceTaskActy.class, detail).setup().get()), "体验步行挑战"));
        main = walkAndReopen(main, 20000);
        int claims = InfoSession.count("appExperienceTask");
        tapTopCard(main, "领取奖励");
        InfoSession.awaitRequest("appExperienceTask", claims);
        TasksSession.awaitDialog(LuckDrawDialog.class);
    }

    /** A1181: the stand-in refuses the reward of a member without ID; the ID card page opens. */
    @Test
    public void rewardWithoutIdentityOpensIdCardPage() {
        TasksSession.loginAs(host, "13900000012");
        MainTabActivity main = walkAndReopen(receiveTopTask(), 20000);
        tapTopCard(main, "领取奖励");
        Intent next = host.settle();
        assertEquals(PerfectIdCardActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The task tab's experience tab; its top card's task received, the card then under way. */
    private MainTabActivity receiveTopTask() {
        MainTabActivity main = TasksSession.taskTab(host);
        TasksSession.showTab(host, main, "9");
        int lists = InfoSession.count("GET_NOW_TASK_LIST");
        int received = InfoSession.count("experienceTask");
        tapTopCard(main, "领取任务");
        InfoSession.awaitRequest("experienceTask", received);
        assertEquals("etd1", InfoSession.lastBody("experienceTask").get("taskDetailId").getAsString());
        InfoSession.awaitRequest("GET_NOW_TASK_LIST", lists);
        host.settle();
        TasksSession.awaitShown(host, panel(main), "任务进行中");
        return main;
    }

    /** The day's steps reported as the step service does, then the main screen's task tab opened again. */
    private MainTabActivity walkAndReopen(MainTabActivity main, int steps) {
        UploadStepBean bean = new UploadStepBean();
        Date now = new Date();
        bean.uploadDate = new SimpleDateFormat("yyyyMMddHHmmss").format(now);
        UploadStepBean.StepDate day = new UploadStepBean.StepDate();
        day.stepDate = new SimpleDateFormat("yyyyMMdd").format(now);
        day.allStepNum = steps;
        day.isEffective = 1;
        bean.list.add(day);
        int before = InfoSession.count("UPLOAD_STEP_DATA");
        new HttpHelper(main, main).sendRequest(HttpUrl.UPLOAD_STEP_DATA, bean, "experienceWalk");
        InfoSession.awaitRequest("UPLOAD_STEP_DATA", before);
        main = TasksSession.taskTab(host);
        TasksSession.showTab(host, main, "9");
        return main;
    }

    /** The experience tab's card stack (the one its ButterKnife binding takes). */
    private static View panel(MainTabActivity main) {
        return main.findViewById(R.id.image_slide_panel);
    }

    private void tapTopCard(MainTabActivity main, String text) {
        TextView button = (TextView) TasksSession.lastShown(panel(main), R.id.ib_click);
        assertEquals(text, Person.text(button));
        Person.tap(button);
    }
}
