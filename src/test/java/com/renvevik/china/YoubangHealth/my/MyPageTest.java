package com.renvevik.china.YoubangHealth.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.my.client.act.MyClientActivity;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.MyBriefIntroductionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J12.1 the Me tab shows the stand-in's figures and, for an agent, the agent's entries (my
 * clients instead of friends and health partners), which open their screens; J12.3 the agent's
 * own introduction card comes from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    @Test
    public void anAgentsMePageOffersTheClients() {
        MeSession.loginAgent();
        // the main screen as the login leads to it, in a host that set up the app's providers
        MainTabActivity main = new AppHost(null).start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        int pages = MeSession.count("getLookMyPageInfo");
        main.findViewById(R.id.layout_main_tab_myself).performClick();
        MeSession.awaitRequest("getLookMyPageInfo", pages);
        View clients = main.findViewById(R.id.my_customer_layout);
        InfoSession.await(() -> clients.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.my_friend_layout).getVisibility());
        assertEquals("王经理", ((TextView) main.findViewById(R.id.new_user_nick_name_tv)).getText().toString());

        clients.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyClientActivity.class.getName(), next.getComponent().getClassName());
    }

    /** J12.3: the agent's introduction card (opened from the Me tab without extras) is its own, from the stand-in. */
    @Test
    public void anAgentsIntroductionCardIsItsOwn() {
        MeSession.loginAgent();
        int asked = MeSession.count("GET_MY_INTRODUCE_INFO");
        MyBriefIntroductionActivity act = MeSession.open(MyBriefIntroductionActivity.class);
        MeSession.awaitRequest("GET_MY_INTRODUCE_INFO", asked);
        assertEquals(MeSession.userId(MeSession.AGENT_PHONE), MeSession.lastBody("GET_MY_INTRODUCE_INFO").get("agentId").getAsString());
        TextView name = act.findViewById(R.id.user_name_txt);
        InfoSession.await(() -> "王经理".contentEquals(name.getText()));
    }
}
