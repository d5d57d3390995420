package com.renvevik.china.YoubangHealth.active.grouptask;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.TasksSession;
import com.renvevik.china.YoubangHealth.active.grouptask.activity.GroupTaskStepDetailsActivity;
import com.renvevik.china.YoubangHealth.active.grouptask.view.GroupTaskreceiveDialog;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.group.friends.InvitationFriendActivity;
import com.renvevik.china.YoubangHealth.group.request.CheckRequestActivity;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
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
 * J9.1 a team task received from its tab, J9.2 its step details, J9.6 a teammate invited (and the
 * rule that an empty choice sends nothing), J9.7 an invitation accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamTaskTest {
    private final AppHost host = new AppHost(null);

    /** The stand-in starts before the app's classes read its address (HttpUrl). */
    @BeforeClass
    public static void backend() {
        InfoSession.server();
    }

    /** J9.1: receive, confirm in the join dialog, and the received-task dialog comes up. */
    @Test
    public void teamTaskIsReceivedFromItsTab() {
        TasksSession.login();
        MainTabActivity main = TasksSession.taskTab(host);
        TasksSession.tapText(main.findViewById(R.id.tab_view), TasksSession.tabOfType("5"));
        host.settle();
        int auths = TasksSession.count("receiveGroupTaskAuth");
        TasksSession.lastShown(TasksSession.content(main), R.id.group_task_receive).performClick();
        TasksSession.awaitRequest("receiveGroupTaskAuth", auths);
        host.settle();
        int receives = TasksSession.count("receiveGroupTask");
        Dialog join = ShadowDialog.getLatestDialog();
        TasksSession.tapText(join.getWindow().getDecorView(), "确定");
        TasksSession.awaitRequest("receiveGroupTask", receives);
        host.settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GroupTaskreceiveDialog);
    }

    /** J9.2: the step team's details come from the stand-in and show the team's name. */
    @Test
    public void stepTeamDetailsShowTheTeam() {
        TasksSession.login();
        int asked = TasksSession.count("getGroupTaskDetail");
        Activity details = host.start(new Intent(RuntimeEnvironment.getApplication(), GroupTaskStepDetailsActivity.class)
                .setAction("step").putExtra("groupTaskId", "g1").putExtra("teamLeaderId", SaveManager.getInstance().getUserId()));
        TasksSession.awaitRequest("getGroupTaskDetail", asked);
        assertEquals("g1", TasksSession.lastBody("getGroupTaskDetail").get("groupTaskId").getAsString());
        TextView name = details.findViewById(R.id.group_team_name_tv);
        InfoSession.await(() -> name.length() > 0);
    }

    /** J9.6: with no friend chosen nothing is sent; a chosen friend is invited to the team. */
    @Test
    public void chosenFriendIsInvited() {
        TasksSession.login();
        int loads = TasksSession.count("getFriends");
        Activity invite = host.start(new Intent(RuntimeEnvironment.getApplication(), InvitationFriendActivity.class)
                .putExtra("groupId", SaveManager.getInstance().getUserId()));
        TasksSession.awaitRequest("getFriends", loads);
        host.settle();
        int requests = TasksSession.count("joinRequest");
        invite.findViewById(R.id.request_friend_button).performClick();
        InfoSession.settle();
        assertEquals(requests, TasksSession.count("joinRequest"));
        ShadowDialog.getLatestDialog().dismiss();
        TasksSession.lastShown(TasksSession.content(invite), R.id.list).performClick();
        invite.findViewById(R.id.request_friend_button).performClick();
        TasksSession.awaitRequest("joinRequest", requests);
        assertTrue(TasksSession.lastBody("joinRequest").getAsJsonArray("userIds").size() == 1);
    }

    /** J9.7: the invitation is shown, accepted after the join dialog, and the team's page opens. */
    @Test
    public void invitationIsAccepted() {
        TasksSession.login();
        int loads = TasksSession.count("getInvitePageInfo");
        Activity check = host.start(new Intent(RuntimeEnvironment.getApplication(), CheckRequestActivity.class)
                .putExtra("interactId", "i1"));
        TasksSession.awaitRequest("getInvitePageInfo", loads);
        assertEquals("i1", TasksSession.lastBody("getInvitePageInfo").get("interactId").getAsString());
        TextView taskName = check.findViewById(R.id.task_name);
        InfoSession.await(() -> taskName.length() > 0);
        int auths = TasksSession.count("receiveGroupTaskAuth");
        check.findViewById(R.id.agree_join).performClick();
        TasksSession.awaitRequest("receiveGroupTaskAuth", auths);
        host.settle();
        int accepts = TasksSession.count("acceptUserJoinGroupTask");
        TasksSession.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TasksSession.awaitRequest("acceptUserJoinGroupTask", accepts);
        Intent next = host.settle();
        assertTrue(next.getComponent().getClassName().startsWith(GroupTaskStepDetailsActivity.class.getPackage().getName()));
    }
}
