package com.renvevik.china.YoubangHealth.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.healthSurvey.ActivityHealthSurvey;
import com.renvevik.china.YoubangHealth.my.mymessage.ActivityMyMessage;
import com.renvevik.china.YoubangHealth.my.policy.act.MyPolicyActivity;
import com.renvevik.china.YoubangHealth.my.policy.act.UpgradeChangePhoneActivity;
import com.renvevik.china.YoubangHealth.my.policy.act.UpgradeIdentityFourElementsActivity;
import com.renvevik.china.common.utils.SaveManager;
import android.os.Looper;
import java.time.Duration;
import org.robolectric.util.ReflectionHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J21.1 my policies and the upgrade offer load from the stand-in; J21.2 a policy holder's upgrade
 * goes through only with the identity of the policy; J21.3 an account whose phone is not the
 * policy's changes it behind the SMS code; J22.1 the message centre lists
 * the notices first, then the health-service posts, and a post opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyMessageTest {

    @Test
    public void policiesLoad() {
        MeSession.login();
        int before = MeSession.count("getMyPolicyList");
        MyPolicyActivity act = MeSession.open(MyPolicyActivity.class);
        MeSession.awaitRequest("getMyPolicyList", before);
        assertEquals(act.getString(R.string.my_policy), ((TextView) act.findViewById(R.id.head_title)).getText().toString());
        // 演示用户名下的一张保单
        RecyclerView policies = act.findViewById(R.id.my_policy_recycle);
        InfoSession.await(() -> policies.getAdapter() != null);
        assertEquals(1, policies.getAdapter().getItemCount());
    }

    @Test
    public void aPolicyHolderUpgradesWithTheRightIdentity() {
        // 郑十 有保单但还没有登记证件
        MeSession.login("13900000010");
        int lists = MeSession.count("getMyPolicyList");
        MyPolicyActivity policies = MeSession.open(MyPolicyActivity.class);
        MeSession.awaitRequest("getMyPolicyList", lists);
        View empty = policies.findViewById(R.id.policy_empty_layout);
        InfoSession.await(() -> empty.getVisibility() == View.VISIBLE);
        policies.findViewById(R.id.i_have_policy_tv).performClick();
        Intent upgrade = shadowOf(policies).getNextStartedActivity();
        assertEquals(UpgradeIdentityFourElementsActivity.class.getName(), upgrade.getComponent().getClassName());

        int infos = MeSession.count("UP_GET_FOUR_ELEMENTS");
        UpgradeIdentityFourElementsActivity act = MeSession.open(UpgradeIdentityFourElementsActivity.class, upgrade);
        MeSession.awaitRequest("UP_GET_FOUR_ELEMENTS", infos);
        InfoSession.settle();
        ((TextView) act.findViewById(R.id.tv_idType)).setText("身份证");
        ((EditText) act.findViewById(R.id.et_idNum)).setText("110101199203034568");
        // 姓名与保单不符：服务端拒绝，留在本页
        ((EditText) act.findViewById(R.id.et_name)).setText("郑九");
        int commits = MeSession.count("COMMIT_USER_INFO_POLICY");
        act.findViewById(R.id.btn_sub).performClick();
        MeSession.awaitRequest("COMMIT_USER_INFO_POLICY", commits);
        InfoSession.settle();
        assertTrue(!act.isFinishing());

        ((EditText) act.findViewById(R.id.et_name)).setText("郑十");
        act.findViewById(R.id.btn_sub).performClick();
        MeSession.awaitRequest("COMMIT_USER_INFO_POLICY", commits + 1);
        InfoSession.await(act::isFinishing);

        // 回到我的保单：重新加载，列出这张保单
        lists = MeSession.count("getMyPolicyList");
        shadowOf(policies).receiveResult(upgrade, Activity.RESULT_CANCELED, null);
        MeSession.awaitRequest("getMyPolicyList", lists);
        RecyclerView list = policies.findViewById(R.id.my_policy_recycle);
        InfoSession.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    /** J21.3: the policy's phone is not the account's (A1202): 更换手机号登录, a wrong code refused, the right one moves the account. */
    @Test
    public void upgradeChangesTheAccountsPhoneBehindItsSmsCode() {
        String own = "13900000008";
        String policyPhone = "13900000000";
        MeSession.login(own);
        String userId = SaveManager.getInstance().getUserId();
        int infos = MeSession.count("UP_GET_FOUR_ELEMENTS");
        UpgradeIdentityFourElementsActivity upgrade = MeSession.open(UpgradeIdentityFourElementsActivity.class);
        MeSession.awaitRequest("UP_GET_FOUR_ELEMENTS", infos);
        InfoSession.settle();
        // 李四 的保单预留了另一个手机号
        ((TextView) upgrade.findViewById(R.id.tv_idType)).setText("身份证");
        ((EditText) upgrade.findViewById(R.id.et_idNum)).setText("110101198502023450");
        ((EditText) upgrade.findViewById(R.id.et_name)).setText("李四");
        int commits = MeSession.count("COMMIT_USER_INFO_POLICY");
        upgrade.findViewById(R.id.btn_sub).performClick();
        MeSession.awaitRequest("COMMIT_USER_INFO_POLICY", commits);
        // 手机号不一致的提示框
        InfoSession.await(() -> ReflectionHelpers.getField(upgrade, "baseTipsDialog") != null);
        android.app.Dialog tip = ReflectionHelpers.getField(upgrade, "baseTipsDialog");
        assertTrue(tip.isShowing());
        MeSession.withText(tip.getWindow().getDecorView(), "更换手机号登录").performClick();
        Intent next = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(UpgradeChangePhoneActivity.class.getName(), next.getComponent().getClassName());

        UpgradeChangePhoneActivity act = MeSession.open(UpgradeChangePhoneActivity.class, next);
        askCode(act, policyPhone);
        submit(act, "000000");
        InfoSession.settle();
        assertEquals(own, SaveManager.getInstance().getPhone());
        assertEquals(userId, MeSession.userId(own));
        submit(act, InfoSession.server().smsCode(policyPhone));
        InfoSession.await(() -> policyPhone.equals(SaveManager.getInstance().getPhone()));
        assertEquals(userId, MeSession.userId(policyPhone));

        // 重新登录后换回原号码（其他测试用它登录）
        InfoSession.logout();
        MeSession.login(policyPhone);
        act = MeSession.open(UpgradeChangePhoneActivity.class);
        askCode(act, own);
        submit(act, InfoSession.server().smsCode(own));
        assertEquals(userId, MeSession.userId(own));
    }

    private static void askCode(UpgradeChangePhoneActivity act, String phone) {
        ((EditText) act.findViewById(R.id.et_phone)).setText(phone);
        int codes = MeSession.count("GET_CODE");
        act.findViewById(R.id.getCode).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        MeSession.awaitRequest("GET_CODE", codes);
        InfoSession.settle();
    }

    private static void submit(UpgradeChangePhoneActivity act, String code) {
        ((EditText) act.findViewById(R.id.et_code)).setText(code);
        int before = MeSession.count("CHANGE_ACCOUNT_BY_POLICY");
        act.findViewById(R.id.btn_sub).performClick();
        MeSession.awaitRequest("CHANGE_ACCOUNT_BY_POLICY", before);
    }

    @Test
    public void messageCentreListsAndOpens() {
        MeSession.login();
        int before = MeSession.count("GET_MESSAGE_LIST");
        ActivityMyMessage act = MeSession.open(ActivityMyMessage.class);
        MeSession.awaitRequest("GET_MESSAGE_LIST", before);
        assertEquals("2", MeSession.lastBody("GET_MESSAGE_LIST").get("msgType").getAsString());
        assertEquals("1", MeSession.lastBody("GET_MESSAGE_LIST").get("pageNum").getAsString());
        ListView list = act.findViewById(R.id.lv);
        // 通知：演示数据里的两条
        InfoSession.await(() -> rows(list) == 2);

        // 健康服务：一条健康问卷的推送，点开即问卷页
        before = MeSession.count("GET_MESSAGE_LIST");
        act.findViewById(R.id.health_service_tv).performClick();
        MeSession.awaitRequest("GET_MESSAGE_LIST", before);
        InfoSession.await(() -> rows(list) == 1);
        list.performItemClick(null, 1, 0);
        Intent open = shadowOf(act).getNextStartedActivity();
        assertEquals(ActivityHealthSurvey.class.getName(), open.getComponent().getClassName());
    }

    private static int rows(ListView list) {
        return list.getAdapter() == null ? -1 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }
}
