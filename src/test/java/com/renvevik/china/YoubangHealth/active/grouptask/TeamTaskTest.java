package com.renvevik.china.YoubangHealth.active.grouptask;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.TasksSession;
import com.renvevik.china.YoubangHealth.active.grouptask.activity.GroupTaskStepDetailsActivity;
import com.renvevik.china.YoubangHealth.active.grouptask.view.GroupTaskreceiveDialog;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.group.friends.InvitationFriendActivity;
import com.renvevik.china.YoubangHealth.group.request.CheckRequestActivity;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.popup.dialog.TaskInvitationDialog;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.SaveManager;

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
 * J9.1 a team task received from its tab, J9.2 its step details, J9.6 a friend invited (and the
 * rule that an empty choice sends nothing), J9.7 an invitation accepted by the friend.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamTaskTest {
    /** The stand-in's team task and the demo account's first friends (data.json). */
    private static final String TEAM_TASK = "g1";
    private static final String FRIEND = "早睡早起";
    private static final String FRIEND_TO_ACCEPT = "13900000002";

    private final AppHost host = new AppHost(null);

    /** The stand-in starts before the app's classes read its address (HttpUrl). */
    @BeforeClass
    public static void backend() {
        InfoSession.server();
    }

    /** J9.1: a new person receives, confirms in the join dialog, and the received-task dialog comes up. */
    @Test
    public void teamTaskIsReceivedFromItsTab() {
        TasksSession.newPerson(host);
        MainTabActivity main = TasksSession.taskTab(host);
        TasksSession.showTab(host, main, "5");
        int auths = TasksSession.count("receiveGroupTaskAuth");
        TasksSession.lastShown(TasksSession.content(main), R.id.group_task_receive).performClick();
        TasksSession.awaitRequest("receiveGroupTaskAuth", auths);
        int receives = TasksSession.count("receiveGroupTask");
        Dialog join = TasksSession.awaitDialog(BaseTipsDialog.class);
        TasksSession.tapText(join.getWindow().getDecorView(), "确定");
        TasksSession.awaitRequest("receiveGroupTask", receives);
        TasksSession.awaitDialog(GroupTaskreceiveDialog.class);
    }

    /** J9.2: the leader's step team page shows the team the stand-in keeps. */
    @Test
    public void stepTeamDetailsShowTheTeam() {
        TasksSession.login();
        leadTeam();
        int asked = TasksSession.count("getGroupTaskDetail");
        Activity details = host.start(new Intent(RuntimeEnvironment.getApplication(), GroupTaskStepDetailsActivity.class)
                .setAction("step").putExtra("groupTaskId", TEAM_TASK).putExtra("teamLeaderId", SaveManager.getInstance().getUserId()));
        TasksSession.awaitRequest("getGroupTaskDetail", asked);
        TextView name = details.findViewById(R.id.group_team_name_tv);
        String team = SaveManager.getInstance().getPetName() + "的队伍";
        InfoSession.await(() -> team.contentEquals(name.getText()));
    }

    /** J9.6: with no friend chosen nothing is sent; a chosen friend is invited to the team. */
    @Test
    public void chosenFriendIsInvited() {
        TasksSession.login();
        leadTeam();
        int loads = TasksSession.count("getFriends");
        Activity invite = host.start(new Intent(RuntimeEnvironment.getApplication(), InvitationFriendActivity.class)
                .putExtra("groupId", SaveManager.getInstance().getUserId()));
        TasksSession.awaitRequest("getFriends", loads);
        TasksSession.awaitShown(host, TasksSession.content(invite), FRIEND);
        int requests = TasksSession.count("joinRequest");
        invite.findViewById(R.id.request_friend_button).performClick();
        InfoSession.settle();
        assertEquals(requests, TasksSession.count("joinRequest"));
        ShadowDialog.getLatestDialog().dismiss();
        TasksSession.tapText(TasksSession.content(invite), FRIEND);
        invite.findViewById(R.id.request_friend_button).performClick();
        TasksSession.awaitRequest("joinRequest", requests);
        assertEquals(Collections.singletonList(TasksSession.userId("13900000001")).toString(),
                TasksSession.lastBody("joinRequest").getAsJsonArray("userIds").toString().replace("\"", ""));
    }

    /**
     * J9.7: the demo account's team invites its friend; the friend's main screen shows the
     * invitation, its page is accepted after the join dialog, and the team's page opens.
     */
    @Test
    public void invitationIsAccepted() {
        TasksSession.login();
        leadTeam();
        Map<String, Object> invite = new HashMap<>();
        invite.put("groupId", SaveManager.getInstance().getUserId());
        invite.put("sourceType", "1");
        invite.put("userIds", Collections.singletonList(TasksSession.userId(FRIEND_TO_ACCEPT)));
        send("joinRequest", () -> BaseHttpModel.getInstance().joinRequest(invite, ignored()));

        TasksSession.loginAs(host, FRIEND_TO_ACCEPT);
        // the friend has used the app before: past the first-time guide, the main screen checks invitations
        SaveManager.getInstance().saveStepFlashShowed();
        int invitations = TasksSession.count("GET_GROUP_TASK_INVITE");
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        TasksSession.awaitRequest("GET_GROUP_TASK_INVITE", invitations);
        TasksSession.awaitDialog(TaskInvitationDialog.class).findViewById(R.id.instant_look_btn).performClick();
        Intent page = host.settle();
        assertEquals(CheckRequestActivity.class.getName(), page.getComponent().getClassName());
        int loads = TasksSession.count("applyDetail");
        Activity check = host.start(page);
        TasksSession.awaitRequest("applyDetail", loads);
        TextView taskName = check.findViewById(R.id.task_name);
        InfoSession.await(() -> taskName.length() > 0);
        int auths = TasksSession.count("receiveGroupTaskAuth");
        check.findViewById(R.id.agree_join).performClick();
        TasksSession.awaitRequest("receiveGroupTaskAuth", auths);
        int accepts = TasksSession.count("acceptUserJoinGroupTask");
        TasksSession.tapText(TasksSession.awaitDialog(BaseTipsDialog.class).getWindow().getDecorView(), "确定");
        TasksSession.awaitRequest("acceptUserJoinGroupTask", accepts);
        Intent next = host.settle();
        assertEquals(GroupTaskStepDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The logged-in person leads a team of the task (received as the tab does, if not yet). */
    private void leadTeam() {
        Map<String, String> receive = new HashMap<>();
        receive.put("groupTaskId", TEAM_TASK);
        send("receiveGroupTask", () -> BaseHttpModel.getInstance().receiveGroupTask(receive, ignored()));
    }

    private static void send(String endpoint, Runnable call) {
        int before = TasksSession.count(endpoint);
        call.run();
        TasksSession.awaitRequest(endpoint, before);
        InfoSession.settle();
    }

    private static BaseObserver<BaseHttpResponse<JsonObject>> ignored() {
        return new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> response) {
            }

            @Override
            protected void _onError(Throwable e) {
            }
        };
    }
}
