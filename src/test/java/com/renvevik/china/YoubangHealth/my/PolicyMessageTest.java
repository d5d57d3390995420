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
import com.renvevik.china.YoubangHealth.my.policy.act.UpgradeIdentityFourElementsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J21.1 my policies and the upgrade offer load from the stand-in; J21.2 a policy holder's upgrade
 * goes through only with the identity of the policy; J22.1 the message centre lists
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
