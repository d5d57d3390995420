package com.renvevik.china.YoubangHealth.active.grouptask;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.TasksSession;
import com.renvevik.china.YoubangHealth.active.grouptask.activity.AwardRuleActivity;
import com.renvevik.china.YoubangHealth.active.grouptask.activity.GroupTaskAnswerDetailsActivity;
import com.renvevik.china.YoubangHealth.active.grouptask.activity.GroupTaskFailActivity;
import com.renvevik.china.YoubangHealth.active.grouptask.activity.GroupTaskStepDetailsActivity;
import com.renvevik.china.YoubangHealth.active.grouptask.view.TaskStrategyDialog;
import com.renvevik.china.YoubangHealth.active.grouptask.activity.GroupTaskSuccessActivity;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskDetailUserDtoBean;
import com.renvevik.china.YoubangHealth.active.grouptask.view.GroupBaseDialog;
import com.renvevik.china.YoubangHealth.active.grouptask.view.QuestionAnswerResultDialog;
import com.renvevik.china.YoubangHealth.active.grouptask.view.GroupTaskreceiveDialog;
import com.renvevik.china.YoubangHealth.active.grouptask.view.NotificationDialog;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.group.friends.InvitationFriendActivity;
import com.renvevik.china.YoubangHealth.group.request.CheckRequestActivity;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.my.policy.act.PerfectIdCardActivity;
import com.renvevik.china.YoubangHealth.popup.PopupWindowManager;
import com.renvevik.china.YoubangHealth.popup.dialog.FriendBreakthroughDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.TaskInvitationDialog;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.SaveManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A team task received from its tab, its step details, a friend invited (and the
 * rule that an empty choice sends nothing), an invitation accepted by the friend; the quiz
 * team task (data.json g2, its tab 答题组队): a question answered and the next unlocked by a
 * share, a team that reached its target claims its stars (a member without an ID number is
 * sent to the ID card page), one that missed it sees the fail page, its reward rules.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamTaskTest {
    /** The stand-in's team task and the demo account's first friends (data.json). */
    private static final String TEAM_TASK = "g1";
    private static final String FRIEND = "早睡早起";
    private static final String FRIEND_TO_ACCEPT = "13900000002";
    /** The quiz team task's tab, and data.json's past teams of it: one reached 10 right answers, one did not. */
    private static final String QUIZ_TAB = "答题组队";
    private static final String QUIZ_LEADER = "13900000031";
    private static final String QUIZ_MEMBER_NO_ID = "13900000032";
    private static final String QUIZ_MISSED = "13900000033";
    /** data.json's leader who reached the quiz team task's target alone. */
    private static final String QUIZ_ALONE = "13900000034";

    private final AppHost host = new AppHost(null);

    /** The stand-in starts before the app's classes read its address (HttpUrl). */
    @BeforeClass
    public static void backend() {
        InfoSession.server();
    }

    /**
     * The person closes the app after each test: a main screen left open would take a later test's
     * "showFriendBreakthroughDialog" event (RxEvent), which the stand-in answers once.
     */
    @After
    public void closeTheApp() {
        host.close();
    }

    /**
     * A client of an agent receives, confirms in the join dialog, and the received-task
     * dialog comes up, offering his agent (刘经理, data.json) as his health partner.
     */
    @Test
    public void teamTaskIsReceivedFromItsTab() {
        TasksSession.loginAs(host, "13900000052");
        MainTabActivity main = TasksSession.taskTab(host);
        TasksSession.showTab(host, main, "5");
        int auths = InfoSession.count("receiveGroupTaskAuth");
        Person.tap(TasksSession.lastShown(TasksSession.content(main), R.id.group_task_receive));
        InfoSession.awaitRequest("receiveGroupTaskAuth", auths);
        int receives = InfoSession.count("receiveGroupTask");
        Dialog join = TasksSession.awaitDialog(BaseTipsDialog.class);
        TasksSession.tapText(join.getWindow().getDecorView(), "确定");
        InfoSession.awaitRequest("receiveGroupTask", receives);
        GroupTaskreceiveDialog received = TasksSession.awaitDialog(GroupTaskreceiveDialog.class);
        assertEquals("邀请健康伙伴-刘经理", Person.text(received.findViewById(R.id.receive_partner_tv)));
    }

    /** The team tab's 规则 tells the task's steps and reward, as the stand-in computes them from the task. */
    @Test
    public void rulesDialogTellsTheTask() {
        TasksSession.newPerson(host);
        MainTabActivity main = TasksSession.taskTab(host);
        TasksSession.showTab(host, main, "5");
        int asked = InfoSession.count("getGroupTaskStrategy");
        Person.tap(TasksSession.lastShown(TasksSession.content(main), R.id.group_rules_tv));
        InfoSession.awaitRequest("getGroupTaskStrategy", asked);
        View rules = TasksSession.awaitDialog(TaskStrategyDialog.class).getWindow().getDecorView();
        TasksSession.awaitShown(host, rules, "邀请好友加入队伍，每队最多5人\n");
        assertTrue(TasksSession.shows(rules, "领取“七日组队走”成为队长\n最多5人组队，7天累计步行35万步\n"));
        assertEquals("队长获得每人20友星\n", Person.text(TasksSession.find(rules, "队长获得每人20友星\n")));
        assertEquals("我知道了", Person.text(rules.findViewById(R.id.tv_agree)));
        // its reward-rules line opens the task's reward rules
        Person.tap(rules.findViewById(R.id.tv_task_strategy));
        Intent page = host.settle();
        assertEquals(AwardRuleActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(1, page.getIntExtra("taskTarget", 0));
    }

    /**
     * The leader's step team page, opened from the team tab, shows the team the stand-in
     * keeps; the leader renames the team: the name stays the team's (the team tab and the page
     * opened again show it), the leader's own name stays his.
     */
    @Test
    public void stepTeamDetailsShowTheTeam() {
        TasksSession.login();
        leadTeam();
        String person = SaveManager.getInstance().getPetName();
        Activity details = teamPage();
        TextView name = details.findViewById(R.id.group_team_name_tv);
        InfoSession.await(() -> (person + "的队伍").contentEquals(name.getText()));
        int renames = InfoSession.count("modifyGroupTaskPetName");
        Person.tap(details, R.id.modify_team_name);
        BaseTipsDialog rename = TasksSession.awaitDialog(BaseTipsDialog.class);
        ((TextView) rename.findViewById(R.id.group_task_modify_ed)).setText("健步队");
        Person.tap(TasksSession.find(rename.getWindow().getDecorView(), "确定"));
        InfoSession.awaitRequest("modifyGroupTaskPetName", renames);
        InfoSession.await(() -> "健步队".contentEquals(name.getText()));
        TextView again = teamPage().findViewById(R.id.group_team_name_tv);
        InfoSession.await(() -> "健步队".contentEquals(again.getText()));
        assertEquals("健步队", Person.text(again));
        assertEquals(person, InfoSession.server().state().getAsJsonObject("users")
                .getAsJsonObject(SaveManager.getInstance().getUserId()).get("petName").getAsString());
    }

    /** The team tab's 查看任务 (a leader still alone has no team rows) opens the team's page. */
    private Activity teamPage() {
        MainTabActivity main = TasksSession.taskTab(host);
        TasksSession.showTab(host, main, "5");
        TasksSession.awaitShown(host, TasksSession.content(main), "查看任务");
        int asked = InfoSession.count("getGroupTaskDetail");
        Person.tap(TasksSession.lastShown(TasksSession.content(main), R.id.group_task_receive));
        Activity details = host.start(host.settle());
        InfoSession.awaitRequest("getGroupTaskDetail", asked);
        host.settle();
        return details;
    }

    /** With no friend chosen nothing is sent; a chosen friend is invited to the team. */
    @Test
    public void chosenFriendIsInvited() {
        TasksSession.login();
        leadTeam();
        int loads = InfoSession.count("getFriends");
        Activity invite = host.start(new Intent(RuntimeEnvironment.getApplication(), InvitationFriendActivity.class)
                .putExtra("groupId", SaveManager.getInstance().getUserId()));
        InfoSession.awaitRequest("getFriends", loads);
        TasksSession.awaitShown(host, TasksSession.content(invite), FRIEND);
        int requests = InfoSession.count("joinRequest");
        Person.tap(invite.findViewById(R.id.request_friend_button));
        InfoSession.settle();
        assertEquals(requests, InfoSession.count("joinRequest"));
        ShadowDialog.getLatestDialog().dismiss();
        TasksSession.tapText(TasksSession.content(invite), FRIEND);
        Person.tap(invite.findViewById(R.id.request_friend_button));
        InfoSession.awaitRequest("joinRequest", requests);
        assertEquals(Collections.singletonList(InfoSession.userId("13900000001")).toString(),
                InfoSession.lastBody("joinRequest").getAsJsonArray("userIds").toString().replace("\"", ""));
    }

    /**
     * The demo account's team invites its friend; the friend's main screen shows the
     * invitation, its page is accepted after the join dialog, and the team's page opens.
     */
    @Test
    public void invitationIsAccepted() {
        TasksSession.login();
        leadTeam();
        Map<String, Object> invite = new HashMap<>();
        invite.put("groupId", SaveManager.getInstance().getUserId());
        invite.put("sourceType", "1");
        invite.put("userIds", Collections.singletonList(InfoSession.userId(FRIEND_TO_ACCEPT)));
        InfoSession.send("joinRequest", () -> BaseHttpModel.getInstance().joinRequest(invite, InfoSession.ignored()));

        TasksSession.loginAs(host, FRIEND_TO_ACCEPT);
        // the friend has used the app before: past the first-time guide, the main screen opened anew checks invitations
        SaveManager.getInstance().saveStepFlashShowed();
        int invitations = InfoSession.count("GET_GROUP_TASK_INVITE");
        host.close();
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        InfoSession.awaitRequest("GET_GROUP_TASK_INVITE", invitations);
        Person.tap(TasksSession.awaitDialog(TaskInvitationDialog.class).findViewById(R.id.instant_look_btn));
        Intent page = host.settle();
        assertEquals(CheckRequestActivity.class.getName(), page.getComponent().getClassName());
        int loads = InfoSession.count("applyDetail");
        Activity check = host.start(page);
        InfoSession.awaitRequest("applyDetail", loads);
        TextView taskName = check.findViewById(R.id.task_name);
        InfoSession.await(() -> taskName.length() > 0);
        int auths = InfoSession.count("receiveGroupTaskAuth");
        Person.tap(check.findViewById(R.id.agree_join));
        InfoSession.awaitRequest("receiveGroupTaskAuth", auths);
        int accepts = InfoSession.count("acceptUserJoinGroupTask");
        TasksSession.tapText(TasksSession.awaitDialog(BaseTipsDialog.class).getWindow().getDecorView(), "确定");
        InfoSession.awaitRequest("acceptUserJoinGroupTask", accepts);
        Intent next = host.settle();
        assertEquals(GroupTaskStepDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Back from a team invitation's page, a friend who has passed more of the growth plan
     * (the stand-in's 13900000013, four stages) shows in the breakthrough popup, under the
     * person's health partner (his agent 周经理).
     */
    @Test
    public void invitationPageBackShowsAFriendsBreakthrough() throws Exception {
        TasksSession.loginAs(host, "13900000013");
        leadTeam();
        Map<String, Object> invite = new HashMap<>();
        invite.put("groupId", SaveManager.getInstance().getUserId());
        invite.put("sourceType", "1");
        invite.put("userIds", Collections.singletonList(InfoSession.userId("13900000061")));
        InfoSession.send("joinRequest", () -> BaseHttpModel.getInstance().joinRequest(invite, InfoSession.ignored()));

        TasksSession.loginAs(host, "13900000061");
        SaveManager.getInstance().saveStepFlashShowed();
        // the app's first start shows him the breakthrough; the next start (a new process) asks for his invitations
        host.close();
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        TasksSession.awaitDialog(FriendBreakthroughDialog.class);
        PopupWindowManager.SHOWED_POPS.clear();
        int invitations = InfoSession.count("GET_GROUP_TASK_INVITE");
        host.close();
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        InfoSession.awaitRequest("GET_GROUP_TASK_INVITE", invitations);
        Person.tap(TasksSession.awaitDialog(TaskInvitationDialog.class).findViewById(R.id.instant_look_btn));
        Activity check = host.start(host.settle());
        host.settle();
        int asked = InfoSession.count("getGrowthPlanSupernatant");
        Person.tap(check, com.renvevik.china.common_ui.R.id.back_front);
        InfoSession.awaitRequest("getGrowthPlanSupernatant", asked);
        View popup = TasksSession.awaitDialog(FriendBreakthroughDialog.class).getWindow().getDecorView();
        TasksSession.awaitShown(host, popup, "您的好友终极闯关已突破成长计划第4关");
        assertTrue(TasksSession.shows(popup, "周经理的健康伙伴"));
    }

    /**
     * A new person receives the quiz team task from its tab and opens its page from the
     * received-task dialog; the day's first question is answered (saved by the stand-in), its
     * truth shown, and sharing the locked card unlocks the next question.
     */
    @Test
    public void quizQuestionIsAnsweredAndTheNextUnlockedByASharing() {
        Activity quiz = receiveQuiz();
        int saved = InfoSession.count("saveGroupTaskAnswerResult");
        TasksSession.tapText(TasksSession.content(quiz), "A");
        InfoSession.awaitRequest("saveGroupTaskAnswerResult", saved);
        assertEquals("g2q1a", InfoSession.lastBody("saveGroupTaskAnswerResult").get("optionId").getAsString());
        TasksSession.awaitShown(host, TasksSession.content(quiz), "恭喜您答对啦，又累计1题！");
        TasksSession.tapText(TasksSession.content(quiz), "查看真相");
        QuestionAnswerResultDialog truth = TasksSession.awaitDialog(QuestionAnswerResultDialog.class);
        assertEquals("问题解析：成年人每天宜饮水1500-1700毫升。", Person.text(truth.findViewById(R.id.question_analysis_content_tv)));
        Person.tap(truth.findViewById(R.id.close_iv));

        int unlocks = InfoSession.count("userUnlockQuestion");
        TasksSession.tapText(TasksSession.content(quiz), "去分享");
        Person.tap(TasksSession.awaitDialog(BaseTipsDialog.class).findViewById(R.id.share_wx));
        InfoSession.awaitRequest("userUnlockQuestion", unlocks);
        TasksSession.awaitShown(host, TasksSession.content(quiz), "空腹跑步最有利于健康？");
        assertEquals("空腹跑步最有利于健康？", Person.text(TasksSession.find(TasksSession.content(quiz), "空腹跑步最有利于健康？")));
    }

    /** Sharing before the day's first question is answered shares that question and unlocks nothing. */
    @Test
    public void sharingBeforeAnsweringUnlocksNothing() {
        Activity quiz = receiveQuiz();
        int unlocks = InfoSession.count("userUnlockQuestion");
        TasksSession.tapText(TasksSession.content(quiz), "去分享");
        Person.tap(TasksSession.awaitDialog(BaseTipsDialog.class).findViewById(R.id.share_wx));
        host.settle();
        assertEquals(unlocks, InfoSession.count("userUnlockQuestion"));
        assertTrue(TasksSession.shows(TasksSession.content(quiz), "去分享"));
    }

    /** A teammate's praise on the team page is counted by the stand-in; a second tap takes it back. */
    @Test
    public void teammatePraiseIsCountedAndTakenBack() {
        TasksSession.loginAs(host, QUIZ_LEADER);
        Activity page = host.start(new Intent(RuntimeEnvironment.getApplication(), GroupTaskStepDetailsActivity.class).setAction("step")
                .putExtra("groupTaskId", TEAM_TASK).putExtra("teamLeaderId", InfoSession.userId(QUIZ_LEADER)));
        TasksSession.awaitShown(host, TasksSession.content(page), "爱答题");
        for (String count : new String[]{"1", "0"}) {
            int acts = InfoSession.count("groupTaskProcess");
            Person.tap(TasksSession.lastShown(TasksSession.content(page), R.id.group_task_perise_lay));
            InfoSession.awaitRequest("groupTaskProcess", acts);
            long end = System.currentTimeMillis() + 15000;
            while (!count.contentEquals(((TextView) TasksSession.lastShown(TasksSession.content(page), R.id.group_praise_nums_tv)).getText())) {
                assertTrue("praises never showed " + count, System.currentTimeMillis() < end);
                host.settle();
            }
            assertEquals(count, Person.text(TasksSession.lastShown(TasksSession.content(page), R.id.group_praise_nums_tv)));
        }
    }

    /** A teammate's friend request shows in the team page's notices; agreed there, the two are friends. */
    @Test
    public void teammateFriendRequestIsAgreedInTheNotices() {
        TasksSession.loginAs(host, QUIZ_LEADER);
        Map<String, String> act = new HashMap<>();
        act.put("groupId", InfoSession.userId(QUIZ_LEADER));
        act.put("fromUserId", InfoSession.userId(QUIZ_LEADER));
        act.put("targetUserId", InfoSession.userId(QUIZ_MEMBER_NO_ID));
        act.put("type", "2");
        InfoSession.send("groupTaskProcess", () -> BaseHttpModel.getInstance().groupTaskProcess(act, InfoSession.ignored()));

        TasksSession.loginAs(host, QUIZ_MEMBER_NO_ID);
        Activity page = host.start(new Intent(RuntimeEnvironment.getApplication(), GroupTaskStepDetailsActivity.class).setAction("step")
                .putExtra("groupTaskId", TEAM_TASK).putExtra("teamLeaderId", InfoSession.userId(QUIZ_LEADER)));
        TasksSession.awaitShown(host, TasksSession.content(page), "答题王");
        Person.tap(page.findViewById(R.id.ll_notification));
        View notices = TasksSession.awaitDialog(NotificationDialog.class).getWindow().getDecorView();
        TasksSession.awaitShown(host, notices, "答题王请求添加你为好友");
        int agreed = InfoSession.count("getApplyFriend");
        TasksSession.tapText(notices, "同意");
        InfoSession.awaitRequest("getApplyFriend", agreed);
        int friends = InfoSession.count("getFriends");
        Activity invite = host.start(new Intent(RuntimeEnvironment.getApplication(), InvitationFriendActivity.class)
                .putExtra("groupId", InfoSession.userId(QUIZ_LEADER)));
        InfoSession.awaitRequest("getFriends", friends);
        TasksSession.awaitShown(host, TasksSession.content(invite), "答题王");
        assertEquals("答题王", Person.text(TasksSession.find(TasksSession.content(invite), "答题王")));
    }

    /** A new person receives the quiz team task on its tab and opens its page from the received-task dialog. */
    private Activity receiveQuiz() {
        TasksSession.newPerson(host);
        MainTabActivity main = quizTab();
        int receives = InfoSession.count("receiveGroupTask");
        Person.tap(TasksSession.lastShown(TasksSession.content(main), R.id.group_task_receive));
        TasksSession.tapText(TasksSession.awaitDialog(BaseTipsDialog.class).getWindow().getDecorView(), "确定");
        InfoSession.awaitRequest("receiveGroupTask", receives);
        Person.tap(TasksSession.awaitDialog(GroupTaskreceiveDialog.class).findViewById(R.id.goto_task));
        Intent page = host.settle();
        assertEquals(GroupTaskAnswerDetailsActivity.class.getName(), page.getComponent().getClassName());
        Activity quiz = host.start(page);
        TasksSession.awaitShown(host, TasksSession.content(quiz), "成年人每天饮水1500毫升左右为宜？");
        return quiz;
    }

    /**
     * The leader of a team that reached its target by the task's end sees the result from
     * the tab and claims the reward: the stand-in adds its stars, once.
     */
    @Test
    public void teamThatReachedItsTargetClaimsItsReward() {
        TasksSession.loginAs(host, QUIZ_LEADER);
        MainTabActivity main = quizTab();
        Person.tap(TasksSession.lastShown(TasksSession.content(main), R.id.group_task_receive));
        Intent page = host.settle();
        assertEquals(GroupTaskSuccessActivity.class.getName(), page.getComponent().getClassName());
        Activity result = host.start(page);
        TasksSession.awaitShown(host, TasksSession.content(result), "3日累计答对11道");
        long stars = stars(QUIZ_LEADER);
        int claims = InfoSession.count("receiveReward");
        Person.tap(result.findViewById(R.id.group_receive_reward));
        InfoSession.awaitRequest("receiveReward", claims);
        TasksSession.tapText(TasksSession.awaitDialog(BaseTipsDialog.class).getWindow().getDecorView(), "关闭");
        TasksSession.awaitShown(host, TasksSession.content(result), "已领取");
        assertEquals(stars + 30, stars(QUIZ_LEADER));
    }

    /** A member of the same team without an ID number is sent to the ID card page; no stars move. */
    @Test
    public void rewardWithoutAnIdNumberOpensTheIdCardPage() {
        TasksSession.loginAs(host, QUIZ_MEMBER_NO_ID);
        long stars = stars(QUIZ_MEMBER_NO_ID);
        int claims = InfoSession.count("receiveReward");
        Activity result = host.start(new Intent(RuntimeEnvironment.getApplication(), GroupTaskSuccessActivity.class).setAction("Answer")
                .putExtra("groupTaskId", "g2").putExtra("TaskTarget", "3").putExtra("teamLeaderId", InfoSession.userId(QUIZ_LEADER)));
        TasksSession.awaitShown(host, TasksSession.content(result), "领取奖励");
        Person.tap(result.findViewById(R.id.group_receive_reward));
        InfoSession.awaitRequest("receiveReward", claims);
        Intent next = host.settle();
        assertEquals(PerfectIdCardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(stars, stars(QUIZ_MEMBER_NO_ID));
    }

    /** A team that missed its target by the task's end: the tab's result opens the fail page with its count. */
    @Test
    public void teamThatMissedItsTargetSeesTheFailPage() {
        TasksSession.loginAs(host, QUIZ_MISSED);
        MainTabActivity main = quizTab();
        Person.tap(TasksSession.lastShown(TasksSession.content(main), R.id.group_describe_status));
        Intent page = host.settle();
        assertEquals(GroupTaskFailActivity.class.getName(), page.getComponent().getClassName());
        Activity result = host.start(page);
        TasksSession.awaitShown(host, TasksSession.content(result), "3日累计答对3道");
        assertEquals("3日累计答对3道", Person.text(TasksSession.find(TasksSession.content(result), "3日累计答对3道")));
    }

    /** A leader who reached the target alone opens the result from the tab's 看结果. */
    @Test
    public void loneLeaderOpensTheResultFromTheTab() {
        TasksSession.loginAs(host, QUIZ_ALONE);
        MainTabActivity main = quizTab();
        TasksSession.awaitShown(host, TasksSession.content(main), "看结果");
        Person.tap(TasksSession.lastShown(TasksSession.content(main), R.id.group_task_status));
        Intent page = host.settle();
        assertEquals(GroupTaskSuccessActivity.class.getName(), page.getComponent().getClassName());
    }

    /** The task tab's rules button on the quiz team tab opens its reward rules from the stand-in. */
    @Test
    public void rewardRulesOpenFromTheTaskTab() {
        TasksSession.login();
        MainTabActivity main = quizTab();
        Person.tap(main.findViewById(R.id.task_rule_lay));
        Intent page = host.settle();
        assertEquals(AwardRuleActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(3, page.getIntExtra("taskTarget", 0));
        Activity rules = host.start(page);
        TasksSession.awaitShown(host, TasksSession.content(rules), "队伍答对10题");
        TasksSession.awaitShown(host, TasksSession.content(rules), "答题规则");
        assertEquals("答题规则", Person.text(TasksSession.find(TasksSession.content(rules), "答题规则")));
    }

    private MainTabActivity quizTab() {
        MainTabActivity main = TasksSession.taskTab(host);
        TasksSession.tapText(main.findViewById(R.id.tab_view), QUIZ_TAB);
        host.settle();
        return main;
    }

    private static long stars(String phone) {
        JsonObject u = InfoSession.server().state().getAsJsonObject("users").getAsJsonObject(InfoSession.userId(phone));
        return u.has("stars") ? u.get("stars").getAsLong() : 0;
    }

    /** The logged-in person leads a team of the task (received as the tab does, if not yet). */
    private void leadTeam() {
        Map<String, String> receive = new HashMap<>();
        receive.put("groupTaskId", TEAM_TASK);
        InfoSession.send("receiveGroupTask", () -> BaseHttpModel.getInstance().receiveGroupTask(receive, InfoSession.ignored()));
    }

    /** The team tasks' tips dialog shows its layout: its buttons are read and the left one closes it. */
    @Test
    public void groupTipsDialogShowsItsButtons() {
        TasksSession.login();
        MainTabActivity main = TasksSession.taskTab(host);
        GroupBaseDialog tips = new GroupBaseDialog(main, main, R.style.dialog);
        tips.show();
        tips.setBottom("取消", "确定");
        assertEquals("确定", Person.text(tips.findViewById(com.renvevik.china.common_ui.R.id.sss)));
        Person.tap(tips.findViewById(com.renvevik.china.common_ui.R.id.ccc));
        assertTrue(!tips.isShowing());
    }

    /** A team task's detail keeps its reward through a Parcel, as it does between screens. */
    @Test
    public void taskDetailKeepsItsRewardThroughAParcel() {
        GroupTaskDetailUserDtoBean detail = GsonUtil.getGson().fromJson("{\"groupTaskId\":\"g2\","
                + "\"groupTaskRewardDto\":{\"isUpgradeReward\":1,\"rewardDetailDtoList\":[{\"presentName\":\"30友星\"}]}}",
                GroupTaskDetailUserDtoBean.class);
        Parcel parcel = Parcel.obtain();
        detail.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        GroupTaskDetailUserDtoBean got = GroupTaskDetailUserDtoBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("g2", got.getGroupTaskId());
        assertEquals(1, got.getGroupTaskRewardDto().getIsUpgradeReward());
        assertEquals("30友星", got.getGroupTaskRewardDto().getRewardDetailDtoList().get(0).getPresentName());
    }
}
