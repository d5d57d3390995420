package com.renvevik.china.YoubangHealth.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.my.client.act.MyClientActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J12.1 the Me tab shows the stand-in's figures and, for an agent, the agent's entries (my
 * clients instead of friends and health partners), which open their screens.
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
}
