package com.renvevik.china.YoubangHealth.my;

import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.my.mymessage.ActivityMyMessage;
import com.renvevik.china.YoubangHealth.my.policy.act.MyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * J21.1 my policies and the upgrade offer load from the stand-in; J22.1 the message centre lists
 * the notice messages first.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyMessageTest {

    @Test
    public void policiesLoad() {
        MeSession.login();
        int before = MeSession.count("getMyPolicyList");
        MyPolicyActivity act = MeSession.open(MyPolicyActivity.class);
        MeSession.awaitRequest("getMyPolicyList", before);
        InfoSession.settle();
        assertEquals(act.getString(R.string.my_policy), ((TextView) act.findViewById(R.id.page_title)).getText().toString());
    }

    @Test
    public void messageCentreListsNotices() {
        MeSession.login();
        int before = MeSession.count("GET_MESSAGE_LIST");
        MeSession.open(ActivityMyMessage.class);
        MeSession.awaitRequest("GET_MESSAGE_LIST", before);
        assertEquals("2", MeSession.lastBody("GET_MESSAGE_LIST").get("msgType").getAsString());
        assertEquals("1", MeSession.lastBody("GET_MESSAGE_LIST").get("pageNum").getAsString());
    }
}
