package com.renvevik.china.YoubangHealth.my;

import android.content.Intent;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.my.client.act.ClientInviteSuccessActivity;
import com.renvevik.china.YoubangHealth.my.client.act.MyClientActivity;
import com.renvevik.china.YoubangHealth.my.client.act.NewChooseCustomActivity;
import com.renvevik.china.YoubangHealth.my.mymessage.MvcInteractiveMessageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J20.1 an agent's clients list (registered, then unregistered), the filter screen answers, the
 * invitation records and the interactive messages open from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientsTest {

    @Test
    public void clientsListFilterAndInvite() {
        MeSession.login();
        int lists = MeSession.count("getCustomerList");
        MyClientActivity act = MeSession.open(MyClientActivity.class);
        MeSession.awaitRequest("getCustomerList", lists);

        int unregistered = MeSession.count("getMyUnRegisterCustomerlist");
        act.findViewById(R.id.unRegisterClient).performClick();
        MeSession.awaitRequest("getMyUnRegisterCustomerlist", unregistered);

        act.findViewById(R.id.invite_client_lay).performClick();
        Intent invite = shadowOf(act).getNextStartedActivity();
        assertEquals(ClientInviteSuccessActivity.class.getName(), invite.getComponent().getClassName());
        int records = MeSession.count("GET_INVITATION_RECORD");
        MeSession.open(ClientInviteSuccessActivity.class, invite);
        MeSession.awaitRequest("GET_INVITATION_RECORD", records);
        assertEquals("1", MeSession.lastBody("GET_INVITATION_RECORD").get("pageNo").getAsString());

        act.findViewById(R.id.my_messages_linear).performClick();
        Intent messages = shadowOf(act).getNextStartedActivity();
        assertEquals(MvcInteractiveMessageListActivity.class.getName(), messages.getComponent().getClassName());
    }

    @Test
    public void filterScreenLoadsTheConditionsAndCloses() {
        MeSession.login();
        int screens = MeSession.count("getCustomerScreen");
        NewChooseCustomActivity filter = MeSession.open(NewChooseCustomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewChooseCustomActivity.class)
                        .putExtra("type", 0).putExtra("filterJson", ""));
        MeSession.awaitRequest("getCustomerScreen", screens);
        InfoSession.settle();
        filter.findViewById(R.id.filter_confirm).performClick();
        assertTrue(filter.isFinishing());
    }
}
