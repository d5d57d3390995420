/*
 * Robolectric tests that drive the Me tab's policy, upgrade and message screens through MeSession
 * and Person taps, as a signed-in user would. They check both what the screens show and the
 * requests InfoSession records. Before each step that sends a request, the test reads
 * InfoSession.count for that request name and passes it to awaitRequest, so the wait is for a
 * request made after that step. Some tests sign in with other phone numbers because each number
 * has its own seeded state. The friend and team tests sign out and back in as a second user to see
 * the other side. upgradeForm, submit, shownRow and rows are helpers shared by several tests.
 */
package com.renvevik.china.YoubangHealth.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.TasksSession;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.healthSurvey.ActivityHealthSurvey;
import com.renvevik.china.YoubangHealth.my.mymessage.ActivityMyMessage;
import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.group.request.CheckRequestActivity;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.my.mygoodfriend.act.MyGoodFriendListActivity;
import com.renvevik.china.common.http.BaseHttpModel;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import com.renvevik.china.YoubangHealth.my.policy.act.MyPolicyActivity;
import com.renvevik.china.YoubangHealth.my.policy.act.UpgradeChangePhoneActivity;
import com.renvevik.china.YoubangHealth.my.policy.act.UpgradeIdentityFourElementsActivity;
import com.renvevik.china.common.utils.SaveManager;
import android.os.Looper;
import java.time.Duration;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My policies and the upgrade offer load from the stand-in; a policy holder's upgrade
 * goes through only with the identity of the policy; an account whose phone is not the
 * policy's changes it behind the SMS code; the message centre lists
 * the notices first, then the health-service posts, and a post opens its page; a friend request is
 * agreed to there and a friend's team invitation opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PolicyMessageTest {

    @Test
    public void policiesLoad() {
        MeSession.login();
        AppHost host = new AppHost(null);
        MainTabActivity main = MeSession.meTab(host);
        int before = InfoSession.count("getMyPolicyList");
        // MeSession.next taps the entry and returns the activity that the tap starts, so the count
        // read just before covers the list request that activity makes.
        MyPolicyActivity act = MeSession.next(host, main.findViewById(R.id.my_policy_layout));
        InfoSession.awaitRequest("getMyPolicyList", before);
        assertEquals(act.getString(R.string.my_policy), Person.text(act, R.id.head_title));
        // 演示用户名下的一张保单
        RecyclerView policies = act.findViewById(R.id.my_policy_recycle);
        // Waiting for an adapter keeps the item count from being read before the list is bound.
        InfoSession.await(() -> policies.getAdapter() != null);
        assertEquals(1, policies.getAdapter().getItemCount());
    }

    @Test
    public void aPolicyHolderUpgradesWithTheRightIdentity() {
        // 郑十 有保单但还没有登记证件
        MeSession.login("13900000010");
        AppHost host = new AppHost(null);
        MainTabActivity main = MeSession.meTab(host);
        int lists = InfoSession.count("getMyPolicyList");
        MyPolicyActivity policies = MeSession.next(host, main.findViewById(R.id.my_policy_layout));
        InfoSession.awaitRequest("getMyPolicyList", lists);
        View empty = policies.findViewById(R.id.policy_empty_layout);
        // This account has no policy yet, so the empty layout, with its 我有保单 link, must be showing
        // before the tap.
        InfoSession.await(() -> empty.getVisibility() == View.VISIBLE);
        Person.tap(policies.findViewById(R.id.i_have_policy_tv));
        // The upgrade intent is captured here and opened with MeSession.open, so the form gets the
        // extras the policy screen put on it.
        Intent upgrade = shadowOf(policies).getNextStartedActivity();
        assertEquals(UpgradeIdentityFourElementsActivity.class.getName(), upgrade.getComponent().getClassName());

        int infos = InfoSession.count("UP_GET_FOUR_ELEMENTS");
        UpgradeIdentityFourElementsActivity act = MeSession.open(UpgradeIdentityFourElementsActivity.class, upgrade);
        InfoSession.awaitRequest("UP_GET_FOUR_ELEMENTS", infos);
        InfoSession.settle();
        // The form is shown in its own host so its views are drawn and laid out before the taps.
        new AppHost(new java.io.File("target/me/upgrade")).show(act);
        Person.tap(act.findViewById(R.id.feedBackTextView));
        assertEquals(com.renvevik.china.YoubangHealth.febHelp.FeedbackAndHelpActivity.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // 证件类型：点开选择框，确定第一项
        Person.tap(act.findViewById(R.id.tv_idType));
        // v_idType is the picker view held in a private field; its R.id.ss button confirms the
        // first type, which the next assertion expects to be 身份证.
        Person.tap(((View) ReflectionHelpers.getField(act, "v_idType")).findViewById(R.id.ss));
        assertEquals("身份证", Person.text(act, R.id.tv_idType));
        ((EditText) act.findViewById(R.id.et_idNum)).setText("110101199203034568");
        // 姓名与保单不符：服务端拒绝，留在本页
        ((EditText) act.findViewById(R.id.et_name)).setText("郑九");
        // The name typed above does not match the policy, so the server refuses this commit; the
        // form stays open, and a 我知道了 dialog must be dismissed before the retry.
        int commits = InfoSession.count("COMMIT_USER_INFO_POLICY");
        Person.tap(act.findViewById(R.id.btn_sub));
        InfoSession.awaitRequest("COMMIT_USER_INFO_POLICY", commits);
        InfoSession.settle();
        assertTrue(!act.isFinishing());
        TasksSession.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了");

        ((EditText) act.findViewById(R.id.et_name)).setText("郑十");
        Person.tap(act.findViewById(R.id.btn_sub));
        // The second commit is awaited at commits + 1 because the refused one already raised the
        // count by one: with commits at 3, the refusal makes it 4, and this wait is for a fifth.
        InfoSession.awaitRequest("COMMIT_USER_INFO_POLICY", commits + 1);
        // A successful upgrade finishes the form.
        InfoSession.await(act::isFinishing);

        // 回到我的保单：重新加载，列出这张保单
        lists = InfoSession.count("getMyPolicyList");
        // The test hands the policy screen a cancelled result and expects a reload of the list to
        // follow, even though the upgrade succeeded.
        shadowOf(policies).receiveResult(upgrade, Activity.RESULT_CANCELED, null);
        InfoSession.awaitRequest("getMyPolicyList", lists);
        RecyclerView list = policies.findViewById(R.id.my_policy_recycle);
        InfoSession.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    /** The identity typed on the upgrade form and left unsubmitted leaves the saved birthday as it was. */
    @Test
    public void anUpgradeLeftUnsubmittedKeepsTheSavedBirthday() {
        MeSession.login("13900000010");
        // The saved birthday is read before the form can change anything.
        String saved = SaveManager.getInstance().getBirthday();
        AppHost host = new AppHost(null);
        UpgradeIdentityFourElementsActivity act = upgradeForm(host);
        Person.tap(act.findViewById(R.id.tv_idType));
        Person.tap(((View) ReflectionHelpers.getField(act, "v_idType")).findViewById(R.id.ss));
        Person.type(act, R.id.et_idNum, "110101199203034568");
        // Typing the ID number fills the birth field from its date digits: 19920303 inside the
        // number becomes 1992-03-03.
        assertEquals("1992-03-03", Person.text(act, R.id.et_birth));
        // The test goes back instead of submitting; after that, SaveManager's birthday must be the
        // one read at the start.
        act.onBackPressed();
        InfoSession.settle();
        assertEquals(saved, SaveManager.getInstance().getBirthday());
    }

    /**
     * The policy's phone is not the account's (A1202): 更换手机号登录; a short number shows the
     * error row until the right one is typed, a wrong code is refused, the right one moves the account.
     */
    @Test
    public void upgradeChangesTheAccountsPhoneBehindItsSmsCode() {
        // The account signs in with one number while the policy carries another, which makes the
        // commit answer with the phone-mismatch tip.
        String own = "13900000023";
        String policyPhone = "13900000000";
        MeSession.login(own);
        // The user id is kept to show that the account has the same id under either phone.
        String userId = SaveManager.getInstance().getUserId();
        AppHost host = new AppHost(new java.io.File("target/me/upgrade-phone"));
        UpgradeIdentityFourElementsActivity upgrade = upgradeForm(host);
        // 李四 的保单预留了另一个手机号
        ((TextView) upgrade.findViewById(R.id.tv_idType)).setText("身份证");
        ((EditText) upgrade.findViewById(R.id.et_idNum)).setText("110101198502023450");
        ((EditText) upgrade.findViewById(R.id.et_name)).setText("李四");
        int commits = InfoSession.count("COMMIT_USER_INFO_POLICY");
        Person.tap(upgrade.findViewById(R.id.btn_sub));
        InfoSession.awaitRequest("COMMIT_USER_INFO_POLICY", commits);
        // 手机号不一致的提示框
        InfoSession.await(() -> ReflectionHelpers.getField(upgrade, "baseTipsDialog") != null);
        android.app.Dialog tip = ReflectionHelpers.getField(upgrade, "baseTipsDialog");
        assertTrue(tip.isShowing());
        UpgradeChangePhoneActivity act = MeSession.next(host, MeSession.withText(tip.getWindow().getDecorView(), "更换手机号登录"));
        // 号码不足 11 位：获取验证码 在错误行里提示，清除后填对号码，错误行随之隐去
        Person.type(act, R.id.et_phone, policyPhone.substring(0, 7));
        Person.tap(act.findViewById(R.id.getCode));
        assertEquals("手机号格式不正确", Person.text(act, R.id.error));
        // phone_d clears the field, so the full number typed next replaces the short one instead
        // of being appended to it.
        Person.tap(act.findViewById(R.id.phone_d));
        Person.type(act, R.id.et_phone, policyPhone);
        // The error row hides as soon as a valid number is typed, with no further tap.
        assertTrue(!act.findViewById(R.id.error).isShown());
        int codes = InfoSession.count("GET_CODE");
        Person.tap(act.findViewById(R.id.getCode));
        // The main looper is advanced 600 ms of virtual time, so work the tap posted with a delay
        // can run before the code request is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        InfoSession.awaitRequest("GET_CODE", codes);
        InfoSession.settle();
        host.show(act);
        // 000000 is a wrong code: the account's phone and id must stay unchanged, and the 知道了 tip
        // must be dismissed before the next try.
        submit(act, "000000");
        InfoSession.settle();
        assertEquals(own, SaveManager.getInstance().getPhone());
        assertEquals(userId, InfoSession.userId(own));
        TasksSession.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了");
        // smsCode gives the code the test server issued for the policy's number, so this
        // submission succeeds and moves the account to that phone under the same user id.
        submit(act, InfoSession.server().smsCode(policyPhone));
        InfoSession.await(() -> policyPhone.equals(SaveManager.getInstance().getPhone()));
        assertEquals(userId, InfoSession.userId(policyPhone));
    }

    /**
     * Types the code, taps submit and waits for the resulting CHANGE_ACCOUNT_BY_POLICY request;
     * the callers check the outcome.
     */
    private static void submit(UpgradeChangePhoneActivity act, String code) {
        Person.type(act, R.id.et_code, code);
        int before = InfoSession.count("CHANGE_ACCOUNT_BY_POLICY");
        Person.tap(act.findViewById(R.id.btn_sub));
        InfoSession.awaitRequest("CHANGE_ACCOUNT_BY_POLICY", before);
    }

    @Test
    public void messageCentreListsAndOpens() {
        MeSession.login();
        AppHost host = new AppHost(null);
        MainTabActivity main = MeSession.meTab(host);
        int before = InfoSession.count("GET_MESSAGE_LIST");
        ActivityMyMessage act = MeSession.next(host, main.findViewById(R.id.messages_iv));
        InfoSession.awaitRequest("GET_MESSAGE_LIST", before);
        // The centre opens on the notices, asking for msgType 2 and page 1.
        assertEquals("2", InfoSession.lastBody("GET_MESSAGE_LIST").get("msgType").getAsString());
        assertEquals("1", InfoSession.lastBody("GET_MESSAGE_LIST").get("pageNum").getAsString());
        ListView list = act.findViewById(R.id.lv);
        // 通知：演示数据里的两条
        InfoSession.await(() -> rows(list) == 2);

        // 健康服务：一条健康问卷的推送，点开即问卷页
        before = InfoSession.count("GET_MESSAGE_LIST");
        // Switching to 健康服务 sends another list request, and the same ListView then holds one data
        // row.
        Person.tap(act.findViewById(R.id.health_service_tv));
        InfoSession.awaitRequest("GET_MESSAGE_LIST", before);
        InfoSession.await(() -> rows(list) == 1);
        // Position 1 counts the list's header as well as its rows (see rows, which unwraps a
        // HeaderViewListAdapter); subtracting the first visible position turns it into a child
        // index.
        Person.tap(list.getChildAt(1 - list.getFirstVisiblePosition()));
        Intent open = shadowOf(act).getNextStartedActivity();
        assertEquals(ActivityHealthSurvey.class.getName(), open.getComponent().getClassName());
    }

    /**
     * A friend request in the notices is agreed to; the two are friends then, in my friends,
     * and the asker's notice of it opens its friends.
     */
    @Test
    public void aFriendRequestIsAgreedFromTheMessages() {
        MeSession.login(TEAMMATE);
        AppHost host = new AppHost(null);
        MainTabActivity main = MeSession.meTab(host);
        int lists = InfoSession.count("GET_MESSAGE_LIST");
        ActivityMyMessage act = MeSession.next(host, main.findViewById(R.id.messages_iv));
        InfoSession.awaitRequest("GET_MESSAGE_LIST", lists);
        ListView list = act.findViewById(R.id.lv);
        // shownRow looks only at laid-out children, so this waits for the row to be drawn, not
        // just loaded.
        InfoSession.await(() -> shownRow(list, "好友申请") != null);
        TextView agree = shownRow(list, "好友申请").findViewById(R.id.agree_tv);
        assertEquals("同意", Person.text(agree));
        int accepts = InfoSession.count("ACCEPT_FRIEND");
        // The message count is read before agreeing because accepting the request reloads the
        // messages, and that reload is awaited below.
        lists = InfoSession.count("GET_MESSAGE_LIST");
        Person.tap(agree);
        InfoSession.awaitRequest("ACCEPT_FRIEND", accepts);
        // fromUserId must be the asker's id, which InfoSession.userId looks up from the asker's
        // phone.
        assertEquals(InfoSession.userId("13900000007"), InfoSession.lastBody("ACCEPT_FRIEND").get("fromUserId").getAsString());
        InfoSession.awaitRequest("GET_MESSAGE_LIST", lists);
        // The row is looked up again on each check, because the reload may bind it to a different
        // child view.
        InfoSession.await(() -> shownRow(list, "好友申请") != null
                && "已同意".contentEquals(((TextView) shownRow(list, "好友申请").findViewById(R.id.agree_tv)).getText()));
        assertEquals("已同意", Person.text(shownRow(list, "好友申请").findViewById(R.id.agree_tv)));

        // The Me tab is opened again in the same host to reach the friends list.
        MainTabActivity again = MeSession.meTab(host);
        int friends = InfoSession.count("getGoodFriendListData");
        MyGoodFriendListActivity mine = MeSession.next(host, again.findViewById(R.id.my_friend_layout));
        InfoSession.awaitRequest("getGoodFriendListData", friends);
        ListView friendList = mine.findViewById(R.id.my_good_friends_list);
        // AppHost.texts gathers the texts of the whole list, so the check passes whichever row
        // shows 勋章控.
        InfoSession.await(() -> AppHost.texts(friendList).contains("勋章控"));

        // 申请人的通知：点开即我的好友
        InfoSession.logout();
        MeSession.login("13900000007");
        AppHost other = new AppHost(null);
        ActivityMyMessage notices = MeSession.next(other, MeSession.meTab(other).findViewById(R.id.messages_iv));
        ListView rows = notices.findViewById(R.id.lv);
        // The asker's notices hold a 好友申请已通过 row, and tapping it opens the asker's friends list.
        InfoSession.await(() -> shownRow(rows, "好友申请已通过") != null);
        View agreed = shownRow(rows, "好友申请已通过");
        Person.tap(agreed);
        assertEquals(MyGoodFriendListActivity.class.getName(), shadowOf(notices).getNextStartedActivity().getComponent().getClassName());
    }

    /** From the message centre: a friend's team invitation in the notices opens the invitation page. */
    @Test
    public void aTeamInvitationOpensFromTheMessages() {
        MeSession.login();
        Map<String, String> receive = new HashMap<>();
        receive.put("groupTaskId", "g1");
        // The first user receives group task g1 and then invites TEAMMATE to its group. Both
        // requests are made directly through BaseHttpModel rather than through screens, with
        // ignored() as the callback.
        InfoSession.send("receiveGroupTask", () -> BaseHttpModel.getInstance().receiveGroupTask(receive, InfoSession.ignored()));
        Map<String, Object> invite = new HashMap<>();
        // groupId is the inviter's own user id.
        invite.put("groupId", SaveManager.getInstance().getUserId());
        invite.put("sourceType", "1");
        invite.put("userIds", Collections.singletonList(InfoSession.userId(TEAMMATE)));
        InfoSession.send("joinRequest", () -> BaseHttpModel.getInstance().joinRequest(invite, InfoSession.ignored()));
        InfoSession.logout();

        MeSession.login(TEAMMATE);
        AppHost host = new AppHost(null);
        MainTabActivity main = MeSession.meTab(host);
        ActivityMyMessage act = MeSession.next(host, main.findViewById(R.id.messages_iv));
        ListView list = act.findViewById(R.id.lv);
        InfoSession.await(() -> shownRow(list, "组队邀请") != null);
        View invitation = shownRow(list, "组队邀请");
        // Activities started earlier are cleared, so the intent read after the tap can only come
        // from it.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Person.tap(invitation);
        Intent page = host.settle();
        assertEquals(CheckRequestActivity.class.getName(), page.getComponent().getClassName());
        // g1 is the group task the inviter received before sending the invitation.
        assertEquals("g1", page.getStringExtra("groupTaskId"));
        int loads = InfoSession.count("applyDetail");
        CheckRequestActivity check = host.start(page);
        InfoSession.awaitRequest("applyDetail", loads);
        // The detail request must use the interactId that the invitation's intent carried.
        assertEquals(page.getStringExtra("interactId"), InfoSession.lastBody("applyDetail").get("interactId").getAsString());
        TextView taskName = check.findViewById(R.id.task_name);
        // A non-empty task name shows that the detail response has been bound into the page.
        InfoSession.await(() -> taskName.length() > 0);
    }

    /** 王五：演示用户的好友，也有一条好友申请（data.json） */
    private static final String TEAMMATE = "13900000002";


    /** The message centre's row showing the text as the list lays it out, or null. */
    private static View shownRow(ListView list, String text) {
        // Only the list's current children are scanned, so rows scrolled out of view or not yet
        // laid out are not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static int rows(ListView list) {
        // -1 marks a list with no adapter yet, which no awaited count matches. Otherwise the
        // wrapped adapter is unwrapped so that only data rows are counted. The cast relies on
        // ListView wrapping its adapter in a HeaderViewListAdapter, which it does once header or
        // footer views are added.
        return list.getAdapter() == null ? -1 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** From the Me tab: 我的保单, which has none yet, then 我有保单 opens the upgrade form with the account's identity loaded. */
    private static UpgradeIdentityFourElementsActivity upgradeForm(AppHost host) {
        MainTabActivity main = MeSession.meTab(host);
        int lists = InfoSession.count("getMyPolicyList");
        MyPolicyActivity policies = MeSession.next(host, main.findViewById(R.id.my_policy_layout));
        InfoSession.awaitRequest("getMyPolicyList", lists);
        View empty = policies.findViewById(R.id.policy_empty_layout);
        // The account has no policy, so the empty layout and its 我有保单 link must be showing before
        // the tap.
        InfoSession.await(() -> empty.getVisibility() == View.VISIBLE);
        int infos = InfoSession.count("UP_GET_FOUR_ELEMENTS");
        UpgradeIdentityFourElementsActivity act = MeSession.next(host, policies.findViewById(R.id.i_have_policy_tv));
        InfoSession.awaitRequest("UP_GET_FOUR_ELEMENTS", infos);
        // Settling lets the account's identity be bound into the form before the form is returned
        // to the caller.
        InfoSession.settle();
        return act;
    }
}
