/*
 * Drives the agent's group-message screens end to end under Robolectric. Each test logs an account
 * in and lets the login's delayed launcher screen pass. It then opens screens either directly or
 * through next(), which waits for the app to start an activity, checks its class and builds it
 * from the app's own intent. A request is checked by reading InfoSession.count for its action
 * before the tap, then passing that count to awaitRequest; lastBody reads the request's JSON body.
 * groupOfTheFirstClient gives two of the tests a fresh group of one client with its message page
 * open.
 */
package com.renvevik.china.YoubangHealth.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.my.client.act.MyClientActivity;
import com.renvevik.china.YoubangHealth.my.mymessage.CreateGroupMessageActivity;
import com.renvevik.china.YoubangHealth.my.mymessage.CreateGroupMessageDelActivity;
import com.renvevik.china.YoubangHealth.my.mymessage.GroupMemberEditActivity;
import com.renvevik.china.YoubangHealth.my.mymessage.GroupMessageTemplateActivity;
import com.renvevik.china.YoubangHealth.my.mymessage.MvcGroupMessageActivity;
import com.renvevik.china.YoubangHealth.my.mymessage.MvcInteractiveMessageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Group messages: from my clients' messages an agent opens the group messages, makes a
 * group of a client, sends it a template (which reaches the client's chat with the agent), finds
 * the group listed with its message and deletes it; a group whose last member is taken out ends.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupMessageTest {
    /**
     * Action of the group-list request, counted before a group-list screen is built because that
     * screen asks for its list while starting.
     */
    private static final String LIST = "INTERACTIVE_MESSAGE.AGENT_GROUP_MESSAGE_LIST";

    /** The screen the app has just started (its class checked), opened with the intent the app built. */
    private static <T extends Activity> T next(Class<T> type) {
        // Peeking leaves the recorded start queued, so the next line can take it off once it is
        // there.
        InfoSession.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started component must be the expected class, so a wrong screen fails here rather
        // than at a later findViewById.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built with the recorded intent, so extras the app put on it, such as groupId, reach the
        // activity.
        return MeSession.open(type, intent);
    }

    @Test
    public void aGroupIsMadeSentToListedAndDeleted() {
        // The demo agent; the demo user (InfoSession.PHONE) is among its clients and is the one
        // picked below.
        MeSession.loginAgent();
        // the launcher screen of the login's key exchange opens its next screen after a delay: let it pass first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Starts recorded by the login and the launcher are dropped, so next() only sees starts
        // made by this test's taps.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The demo user's id, which must be the whole members value sent when the group is made.
        String client = InfoSession.userId(InfoSession.PHONE);
        MyClientActivity clients = MeSession.open(MyClientActivity.class);
        // Cleared again after MyClientActivity is set up, so the start next() picks up is the one
        // the my-messages tap makes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Person.tap(clients.findViewById(R.id.my_messages_linear));
        MvcInteractiveMessageListActivity hub = next(MvcInteractiveMessageListActivity.class);
        Person.tap(hub.findViewById(R.id.right_opt));
        // Counted before next() builds the group screen, since that screen requests the list as it
        // starts.
        int lists = InfoSession.count(LIST);
        MvcGroupMessageActivity groups = next(MvcGroupMessageActivity.class);
        InfoSession.awaitRequest(LIST, lists);

        // 新建群发：选一位客户，确定即建组，进入这个组的消息页
        Person.tap(groups.findViewById(R.id.right_opt));
        CreateGroupMessageActivity create = next(CreateGroupMessageActivity.class);
        RecyclerView rows = create.findViewById(R.id.left_custom);
        // Client rows load asynchronously, so row 0 is read only once there is one.
        InfoSession.await(() -> rows.getChildCount() > 0);
        assertEquals("客户来源:邀请注册", Person.text(rows.getChildAt(0).findViewById(R.id.from)));
        // Tapping a row's list view only selects the client; the group is created by the
        // right-hand button.
        Person.tap(rows.getChildAt(0).findViewById(R.id.list));
        int made = InfoSession.count("INTERACTIVE_MESSAGE.GROUP_MESSAGE_CREATE");
        Person.tap(create.findViewById(R.id.right_opt));
        InfoSession.awaitRequest("INTERACTIVE_MESSAGE.GROUP_MESSAGE_CREATE", made);
        // members is a single string; with one client selected it is exactly that client's id.
        assertEquals(client, InfoSession.lastBody("INTERACTIVE_MESSAGE.GROUP_MESSAGE_CREATE").get("members").getAsString());
        GroupMessageTemplateActivity group = next(GroupMessageTemplateActivity.class);
        // The group id the message page was opened with; the send and delete bodies below must
        // carry this same id.
        String groupId = group.getIntent().getStringExtra("groupId");
        TextView title = group.findViewById(R.id.page_title);
        // The title fills in after start with the group's only member's name.
        InfoSession.await(() -> "张三".contentEquals(title.getText()));
        assertEquals("张三", Person.text(title));

        // 点一条模板即发给组里每位客户，组的消息记录多出这条
        RecyclerView templates = group.findViewById(R.id.template_recycle);
        // Templates load asynchronously, so the first one is tapped only once a row exists.
        InfoSession.await(() -> templates.getChildCount() > 0);
        int sends = InfoSession.count("INTERACTIVE_MESSAGE.GROUP_MESSAGE_SEND");
        Person.tap(templates.getChildAt(0).findViewById(R.id.single_text));
        InfoSession.awaitRequest("INTERACTIVE_MESSAGE.GROUP_MESSAGE_SEND", sends);
        // The send names the group rather than its clients.
        assertEquals(groupId, InfoSession.lastBody("INTERACTIVE_MESSAGE.GROUP_MESSAGE_SEND").get("groupId").getAsString());
        RecyclerView messages = group.findViewById(R.id.message_recycle);
        // The group's message history gains exactly this one entry.
        InfoSession.await(() -> messages.getAdapter().getItemCount() == 1);
        // 客户那边：与代理人的会话里有了这条消息（代理人的互动消息列表里也就有了这位客户）
        MvcInteractiveMessageListActivity partners = MeSession.open(MvcInteractiveMessageListActivity.class);
        RecyclerView partnerRows = partners.findViewById(R.id.message_recycle);
        // One row: the client whose chat with the agent the send reached.
        InfoSession.await(() -> partnerRows.getAdapter().getItemCount() == 1);

        // 群发列表：这个组带着它的消息；左滑删除并确认后，组没了
        lists = InfoSession.count(LIST);
        // A fresh group list, waited on through its LIST request, so its rows include the send.
        MvcGroupMessageActivity again = MeSession.open(MvcGroupMessageActivity.class);
        InfoSession.awaitRequest(LIST, lists);
        RecyclerView groupRows = again.findViewById(R.id.message_recycle);
        InfoSession.await(() -> groupRows.getChildCount() == 1);
        TextView last = groupRows.getChildAt(0).findViewById(R.id.message_content_txt);
        // The row shows the group's last message, which starts with the template text.
        assertEquals(true, Person.text(last).startsWith("各位您好"));
        // 左滑这一行，露出“删除”
        ((com.daimajia.swipe.SwipeLayout) groupRows.getChildAt(0)).open(false);
        // delete_txt lies under the swipe layout's hidden layer; the layout is opened without
        // animation first, as a left swipe would.
        Person.tap(groupRows.getChildAt(0).findViewById(R.id.delete_txt));
        // Tapping delete shows a confirmation; the latest dialog is that one.
        Dialog confirm = ShadowDialog.getLatestDialog();
        int deletes = InfoSession.count("INTERACTIVE_MESSAGE.GROUP_MESSAGE_DEL");
        // The confirm button is found by its text anywhere in the dialog's view tree.
        View sure = MeSession.withText(confirm.getWindow().getDecorView(), "确定");
        Person.tap(sure);
        InfoSession.awaitRequest("INTERACTIVE_MESSAGE.GROUP_MESSAGE_DEL", deletes);
        assertEquals(groupId, InfoSession.lastBody("INTERACTIVE_MESSAGE.GROUP_MESSAGE_DEL").get("groupId").getAsString());
        // The group's row goes away only after the delete request has been answered.
        InfoSession.await(() -> groupRows.getAdapter().getItemCount() == 0);
    }

    /** The group's members page takes its only member out; the group then ends and the group list is empty. */
    @Test
    public void takingTheLastMemberOutEndsTheGroup() {
        // A new group of the demo agent's first client, on its message page.
        GroupMessageTemplateActivity group = groupOfTheFirstClient();
        TextView title = group.findViewById(R.id.page_title);
        InfoSession.await(() -> "张三".contentEquals(title.getText()));

        // 群组信息：加、减两格之后是组员；点“减”，选中这位客户，确认
        Person.tap(group.findViewById(R.id.right_opt));
        // Three cells below: add, remove, then the single member.
        GroupMemberEditActivity members = next(GroupMemberEditActivity.class);
        RecyclerView grid = members.findViewById(R.id.group_user_recycle);
        InfoSession.await(() -> grid.getChildCount() == 3);
        // The member count reads 1 for a one-client group.
        assertEquals("群发组客户 1", Person.text(members, R.id.group_count));
        // Cell 1 is the remove cell.
        Person.tap(grid.getChildAt(1));
        CreateGroupMessageDelActivity out = next(CreateGroupMessageDelActivity.class);
        RecyclerView inGroup = out.findViewById(R.id.left_custom);
        // The remove screen lists the group's members, one here.
        InfoSession.await(() -> inGroup.getChildCount() == 1);
        Person.tap(inGroup.getChildAt(0).findViewById(R.id.list));
        Person.tap(out.findViewById(R.id.right_opt));
        // Tapping confirm on the remove screen asks again in a dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        int changes = InfoSession.count("INTERACTIVE_MESSAGE.GROUP_MESSAGE_CHANGE");
        Person.tap(MeSession.withText(confirm.getWindow().getDecorView(), "确定"));
        InfoSession.awaitRequest("INTERACTIVE_MESSAGE.GROUP_MESSAGE_CHANGE", changes);
        // With the only member taken out, members is sent as an empty string.
        assertEquals("", InfoSession.lastBody("INTERACTIVE_MESSAGE.GROUP_MESSAGE_CHANGE").get("members").getAsString());
        int lists = InfoSession.count(LIST);
        // After the change the app itself starts the group list; it requests its list on start.
        MvcGroupMessageActivity list = next(MvcGroupMessageActivity.class);
        InfoSession.awaitRequest(LIST, lists);
        RecyclerView groupRows = list.findViewById(R.id.message_recycle);
        // The adapter may still be unset when the screen starts, hence the null check; zero rows
        // means the group is gone.
        InfoSession.await(() -> groupRows.getAdapter() != null && groupRows.getAdapter().getItemCount() == 0);
    }

    /** A template sent to a group deleted meanwhile (from the group list) is not sent, and the page says so. */
    @Test
    public void aSendToADeletedGroupSaysItFailed() {
        GroupMessageTemplateActivity group = groupOfTheFirstClient();
        RecyclerView templates = group.findViewById(R.id.template_recycle);
        InfoSession.await(() -> templates.getChildCount() > 0);

        // 群发列表里删掉这个组
        int lists = InfoSession.count(LIST);
        // The group list is opened directly while the group page stays built, so the group is
        // deleted under that page.
        MvcGroupMessageActivity list = MeSession.open(MvcGroupMessageActivity.class);
        InfoSession.awaitRequest(LIST, lists);
        RecyclerView groupRows = list.findViewById(R.id.message_recycle);
        InfoSession.await(() -> groupRows.getChildCount() == 1);
        ((com.daimajia.swipe.SwipeLayout) groupRows.getChildAt(0)).open(false);
        Person.tap(groupRows.getChildAt(0).findViewById(R.id.delete_txt));
        Person.tap(MeSession.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        InfoSession.await(() -> groupRows.getAdapter().getItemCount() == 0);
        // The list is finished before the test goes back to the still-open group page.
        list.finish();

        // 回到组的消息页点一条模板：发送失败，提示出来
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int sends = InfoSession.count("INTERACTIVE_MESSAGE.GROUP_MESSAGE_SEND");
        Person.tap(templates.getChildAt(0).findViewById(R.id.single_text));
        // The send request still goes out; the refusal comes back from it.
        InfoSession.awaitRequest("INTERACTIVE_MESSAGE.GROUP_MESSAGE_SEND", sends);
        // The failure shows only as a toast, so its view is searched for the message text, with a
        // null check before any toast exists.
        InfoSession.await(() -> ShadowToast.getLatestToast() != null
                && MeSession.withText(ShadowToast.getLatestToast().getView(), "数据异常,请联系客服") != null);
    }

    /** The agent makes a group of the first client on 新建群发 (opened with no extras, as the group list's button does) and lands on its message page. */
    private GroupMessageTemplateActivity groupOfTheFirstClient() {
        // Same login, launcher wait and clearing of starts as the first test.
        MeSession.loginAgent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Built from a bare intent without extras, as the group list's button opens it.
        CreateGroupMessageActivity create = MeSession.open(CreateGroupMessageActivity.class);
        RecyclerView rows = create.findViewById(R.id.left_custom);
        InfoSession.await(() -> rows.getChildCount() > 0);
        Person.tap(rows.getChildAt(0).findViewById(R.id.list));
        Person.tap(create.findViewById(R.id.right_opt));
        // Confirming creates the group and starts its message page.
        return next(GroupMessageTemplateActivity.class);
    }

    /** 添加客户 confirmed, then confirmed again on coming back to it: the group's members are sent once each. */
    @Test
    public void aClientAddedAndConfirmedTwiceIsSentOnce() {
        // an agent of four clients makes a group of the first
        MeSession.login("13900000051");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        CreateGroupMessageActivity create = MeSession.open(CreateGroupMessageActivity.class);
        RecyclerView first = create.findViewById(R.id.left_custom);
        // At least two rows, since the add screen later picks its second row.
        InfoSession.await(() -> first.getChildCount() > 1);
        Person.tap(first.getChildAt(0).findViewById(R.id.list));
        Person.tap(create.findViewById(R.id.right_opt));
        GroupMessageTemplateActivity group = next(GroupMessageTemplateActivity.class);
        // Waits for the title to load before the members page is opened.
        InfoSession.await(() -> ((TextView) group.findViewById(R.id.page_title)).getText().length() > 0);
        Person.tap(group.findViewById(R.id.right_opt));
        GroupMemberEditActivity members = next(GroupMemberEditActivity.class);
        RecyclerView grid = members.findViewById(R.id.group_user_recycle);
        // Three cells: add, remove and the single member.
        InfoSession.await(() -> grid.getChildCount() == 3);
        // 点“加”，选另一位客户，确定
        Person.tap(grid.getChildAt(0));
        // Cell 0, tapped above, is the add cell.
        com.renvevik.china.YoubangHealth.my.mymessage.CreateGroupAddActivity add = next(com.renvevik.china.YoubangHealth.my.mymessage.CreateGroupAddActivity.class);
        RecyclerView rows = add.findViewById(R.id.left_custom);
        InfoSession.await(() -> rows.getChildCount() > 1);
        // The second row is picked on the add screen.
        Person.tap(rows.getChildAt(1).findViewById(R.id.list));
        int changes = InfoSession.count("INTERACTIVE_MESSAGE.GROUP_MESSAGE_CHANGE");
        Person.tap(add.findViewById(R.id.right_opt));
        InfoSession.awaitRequest("INTERACTIVE_MESSAGE.GROUP_MESSAGE_CHANGE", changes);
        String sent = InfoSession.lastBody("INTERACTIVE_MESSAGE.GROUP_MESSAGE_CHANGE").get("members").getAsString();
        // members is comma-joined, so the first client and the added one give two ids.
        assertEquals(2, sent.split(",").length);
        // Takes the group page the confirm started, leaving the start queue empty; the add screen
        // stays built and can be tapped again.
        next(GroupMessageTemplateActivity.class);
        // 返回添加客户页，再点确定：组员不重复
        Person.tap(add.findViewById(R.id.right_opt));
        // changes + 1 because the first confirm has already made one request.
        InfoSession.awaitRequest("INTERACTIVE_MESSAGE.GROUP_MESSAGE_CHANGE", changes + 1);
        // The same members string as before: confirming again adds no duplicate of the added
        // client.
        assertEquals(sent, InfoSession.lastBody("INTERACTIVE_MESSAGE.GROUP_MESSAGE_CHANGE").get("members").getAsString());
    }
}
