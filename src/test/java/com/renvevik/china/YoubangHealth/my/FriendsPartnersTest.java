/*
 * Covers the friends and health partner screens reached from the Me tab, each test logging in as a
 * client, tapping through with MeSession.next and waiting for the screen's request with a count
 * taken before it was sent. The invitation test goes on into MyWebViewActivity, makes its page
 * call the Sendinvitations bridge, and reads the system clipboard after the share panel's copy
 * entry is tapped. The partner test follows a list row to the detail screen and from there to the
 * chat screen, checking the agent's id and the client type passed along.
 */
package com.renvevik.china.YoubangHealth.my;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.my.mygoodfriend.act.InvitationGoodFriendActivity;
import com.renvevik.china.YoubangHealth.my.mygoodfriend.act.MyGoodFriendListActivity;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.YoubangHealth.my.myhealthpartners.act.MyHealthPartnersActivity;
import com.renvevik.china.YoubangHealth.my.myhealthpartners.act.MyHealthPartnersDetailActivity;
import com.renvevik.china.YoubangHealth.my.mymessage.SendMsgCustomerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My friends list the stand-in's friendships, whose invitation lists the MGM activities (an activity page's
 * invitation copied by the share panel); a client's health partners are the
 * agents it is a client of, whose detail page leads to the chat with the agent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendsPartnersTest {

    /**
     * Lists the friends from the friends request and checks that one of them shows the expected
     * nickname.
     */
    @Test
    public void friendsAreListed() {
        MeSession.login();
        AppHost host = new AppHost(null);
        MainTabActivity main = MeSession.meTab(host);
        int lists = InfoSession.count("getGoodFriendListData");
        MyGoodFriendListActivity act = MeSession.next(host, main.findViewById(R.id.my_friend_layout));
        InfoSession.awaitRequest("getGoodFriendListData", lists);
        ListView list = act.findViewById(R.id.my_good_friends_list);
        // The check is a lower bound, so an answer with more friendships still passes.
        InfoSession.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        assertTrue(AppHost.texts(list).contains("早睡早起"));
    }

    /** My friends' 邀请好友 lists the stand-in's MGM activities; one opens its page with the user's token. */
    @Test
    public void inviteFriendsOpensAnMgmActivity() throws Exception {
        MeSession.login();
        AppHost host = new AppHost(null);
        MainTabActivity main = MeSession.meTab(host);
        MyGoodFriendListActivity friends = MeSession.next(host, main.findViewById(R.id.my_friend_layout));
        int asked = InfoSession.count("GET_MGM_ACTIVITY");
        InvitationGoodFriendActivity invite = MeSession.next(host, friends.findViewById(R.id.invite_friend_lay));
        InfoSession.awaitRequest("GET_MGM_ACTIVITY", asked);
        ListView list = invite.findViewById(R.id.invitation_listview);
        // Waits for the single activity row to be laid out with its join label before its row is
        // tapped.
        InfoSession.await(() -> list.getChildCount() == 1 && AppHost.texts(list).contains("立即参与"));
        Person.tap(list.getChildAt(0).findViewById(R.id.invitation_layout));
        Intent page = shadowOf(invite).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The web page is started with the banner action and the activity's title.
        assertEquals("banner", page.getAction());
        assertEquals("邀请好友赢好礼", page.getStringExtra("title"));
        String url = page.getStringExtra("myUrl");
        // Example: the url ends with the mgm page, the token, platform=Android, the userId and
        // activityId=m1 of the listed activity.
        assertTrue(url, url.endsWith("/h5/mgm/index.html?token=" + SaveManager.getInstance().getToken()
                + "&platform=Android&userId=" + SaveManager.getInstance().getUserId() + "&activityId=m1"));
        // the page invites (type 1: 复制链接, 短信, 微信); 复制链接 puts the page's title and link on the clipboard
        MyWebViewActivity web = MeSession.open(MyWebViewActivity.class, page);
        // Has the page call Sendinvitations with type 1 and callback cb_invite, which opens the
        // share panel read next.
        InfoSession.pageCalls(web.findViewById(R.id.myWebView), "Sendinvitations",
                new JSONObject().put("type", 1).put("title", "邀请好友赢好礼").put("url", url).toString(), "cb_invite");
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The label's parent, the item that holds the label, is what gets tapped.
        Person.tap(((View) MeSession.withText(panel, "复制链接").getParent()));
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        // Title and link are joined with no separator between them.
        assertEquals("邀请好友赢好礼" + url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Opens the client's health partners, checks the agent row, then follows it through the detail
     * screen to the chat screen.
     */
    @Test
    public void theAgentIsAHealthPartnerAndCanBeWritten() {
        MeSession.login();
        AppHost host = new AppHost(null);
        MainTabActivity main = MeSession.meTab(host);
        int lists = InfoSession.count("getMyHealthFriendInfo");
        MyHealthPartnersActivity act = MeSession.next(host, main.findViewById(R.id.health_partners_layout));
        InfoSession.awaitRequest("getMyHealthFriendInfo", lists);
        ListView list = act.findViewById(R.id.my_health_partners_list);
        // One partner row is expected, the agent the logged-in client belongs to.
        InfoSession.await(() -> list.getChildCount() == 1);
        assertTrue(AppHost.texts(list).contains("王经理"));

        Person.tap(list.getChildAt(0).findViewById(R.id.look_detail_linear));
        Intent detail = shadowOf(act).getNextStartedActivity();
        // The detail intent carries the account id of the agent logged in under
        // MeSession.AGENT_PHONE.
        assertEquals(InfoSession.userId(MeSession.AGENT_PHONE), detail.getStringExtra("agentId"));
        MyHealthPartnersDetailActivity page = MeSession.open(MyHealthPartnersDetailActivity.class, detail);
        Person.tap(page.findViewById(R.id.send_msg_btn));
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(SendMsgCustomerActivity.class.getName(), chat.getComponent().getClassName());
        // The default -1 tells a missing extra apart from the expected client type 0.
        assertEquals(0, chat.getIntExtra("clientType", -1));
    }
}
