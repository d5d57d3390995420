package com.renvevik.china.YoubangHealth.my;

import android.content.Intent;
import android.widget.ListView;

import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.my.mygoodfriend.act.MyGoodFriendListActivity;
import com.renvevik.china.YoubangHealth.my.myhealthpartners.act.MyHealthPartnersActivity;
import com.renvevik.china.YoubangHealth.my.myhealthpartners.act.MyHealthPartnersDetailActivity;
import com.renvevik.china.YoubangHealth.my.mymessage.SendMsgCustomerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J19.1 my friends list the stand-in's friendships; J19.3 a client's health partners are the
 * agents it is a client of, J19.4 whose detail page leads to the chat with the agent.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsPartnersTest {

    @Test
    public void friendsAreListed() {
        MeSession.login();
        int lists = MeSession.count("getGoodFriendListData");
        MyGoodFriendListActivity act = MeSession.open(MyGoodFriendListActivity.class);
        MeSession.awaitRequest("getGoodFriendListData", lists);
        ListView list = act.findViewById(R.id.my_good_friends_list);
        InfoSession.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        assertTrue(AppHost.texts(list).contains("早睡早起"));
    }

    @Test
    public void theAgentIsAHealthPartnerAndCanBeWritten() {
        MeSession.login();
        int lists = MeSession.count("getMyHealthFriendInfo");
        MyHealthPartnersActivity act = MeSession.open(MyHealthPartnersActivity.class);
        MeSession.awaitRequest("getMyHealthFriendInfo", lists);
        ListView list = act.findViewById(R.id.my_health_partners_list);
        InfoSession.await(() -> list.getChildCount() == 1);
        assertTrue(AppHost.texts(list).contains("王经理"));

        list.getChildAt(0).findViewById(R.id.look_detail_linear).performClick();
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(MeSession.userId(MeSession.AGENT_PHONE), detail.getStringExtra("agentId"));
        MyHealthPartnersDetailActivity page = MeSession.open(MyHealthPartnersDetailActivity.class, detail);
        page.findViewById(R.id.send_msg_btn).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(SendMsgCustomerActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(0, chat.getIntExtra("clientType", -1));
    }
}
