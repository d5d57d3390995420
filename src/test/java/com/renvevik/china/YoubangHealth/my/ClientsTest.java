/*
 * Drives the agent's clients screens under Robolectric: each test logs in through MeSession, opens
 * a screen from the Me tab or directly, waits through InfoSession for that screen's request, and
 * then waits for the views its answer fills before checking text, visibility and the intents that
 * taps start. The request wait always has the same shape: the count for a request name is read
 * before the action that sends it and handed to awaitRequest afterwards, then InfoSession.await
 * polls the view, because the views change when the answer is bound, not when the screen opens.
 * Intents are read from the launching activity's shadow and then opened with MeSession.open on
 * that same intent, so the next screen gets the extras the app put in. The last two tests build
 * UnregisterClientAdapter directly over a parsed pair of activities to check its name query and
 * its row reuse without any screen.
 */
package com.renvevik.china.YoubangHealth.my;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.my.client.act.ClientInviteSuccessActivity;
import com.renvevik.china.YoubangHealth.my.client.act.ClientSearchLocalActivity;
import com.renvevik.china.YoubangHealth.my.client.act.CustomerInfoActivity;
import com.renvevik.china.YoubangHealth.my.client.act.ECMInviteListActivity;
import com.renvevik.china.YoubangHealth.my.client.act.EcmInviteWebViewActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.client.act.MyClientActivity;
import com.renvevik.china.YoubangHealth.my.client.act.NewChooseCustomActivity;
import com.renvevik.china.YoubangHealth.my.client.act.OtherUnregisteredClientActivity;
import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.aia.InformationActivity;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.YoubangHealth.my.mymessage.MvcInteractiveMessageListActivity;

import org.junit.Test;
import android.widget.PopupWindow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An agent's clients list (registered, then unregistered), the filter screen answers, the
 * invitation records and the interactive messages open from the list; the other
 * unregistered clients by stock-customer activity; a client who is no agent has no clients.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClientsTest {

    /**
     * Walks one MyClientActivity through the registered list, the unregistered tab, the invitation
     * records screen and the messages link; each expected count of 1 is what the answers for the
     * agent login hold.
     */
    @Test
    public void clientsListFilterAndInvite() {
        MeSession.loginAgent();
        // Read before fromMeTab, since opening the screen sends getCustomerList; the baseline must
        // not already include that request.
        int lists = InfoSession.count("getCustomerList");
        MyClientActivity act = fromMeTab();
        InfoSession.awaitRequest("getCustomerList", lists);
        // 已注册：演示用户（持有本代理人的保单，也是受邀注册的）
        TextView registered = act.findViewById(R.id.unregisterCountTextView);
        // Polled before the assertion because the count is written only once the list answer is
        // bound.
        InfoSession.await(() -> "1".equals(registered.getText().toString()));
        assertEquals("1", Person.text(registered));
        ListView list = act.findViewById(R.id.listView);
        // The registered list holds exactly the one client the count reported.
        assertEquals(1, list.getAdapter().getCount());

        // 未注册：只有保单、还没有账号的投保人
        int unregistered = InfoSession.count("getMyUnRegisterCustomerlist");
        // The unregistered tab sends its own request, so its baseline is taken before the tap, not
        // before the screen opened.
        Person.tap(act.findViewById(R.id.unRegisterClient));
        InfoSession.awaitRequest("getMyUnRegisterCustomerlist", unregistered);
        TextView unregisteredNum = act.findViewById(R.id.unregister_tv_num);
        InfoSession.await(() -> "1".equals(unregisteredNum.getText().toString()));
        assertEquals("1", Person.text(unregisteredNum));

        // The invite row starts ClientInviteSuccessActivity; the test then opens that intent
        // itself, so the records screen runs with the extras MyClientActivity gave it.
        Person.tap(act.findViewById(R.id.invite_client_lay));
        Intent invite = shadowOf(act).getNextStartedActivity();
        assertEquals(ClientInviteSuccessActivity.class.getName(), invite.getComponent().getClassName());
        int records = InfoSession.count("GET_INVITATION_RECORD");
        ClientInviteSuccessActivity success = MeSession.open(ClientInviteSuccessActivity.class, invite);
        // The records request is sent on opening, so its baseline was read on the line before
        // MeSession.open.
        InfoSession.awaitRequest("GET_INVITATION_RECORD", records);
        // 第一页（这一页的编号从 0 起）
        assertEquals("0", InfoSession.lastBody("GET_INVITATION_RECORD").get("pageNo").getAsString());
        TextView invited = success.findViewById(R.id.invite_success_count);
        InfoSession.await(() -> "1".equals(invited.getText().toString()));
        assertEquals("1", Person.text(invited));
        // 这位是受邀注册的客户
        ListView invitedList = success.findViewById(R.id.listView);
        // getChildCount counts laid-out rows, so this also waits for the row view whose source
        // label is read next.
        InfoSession.await(() -> invitedList.getChildCount() == 1);
        assertEquals("客户来源:邀请注册", Person.text(invitedList.getChildAt(0).findViewById(R.id.vitalityTextView)));

        // The messages link is tapped on the clients screen, not on the records screen; only the
        // started intent is checked, and the messages screen is not opened.
        Person.tap(act.findViewById(R.id.my_messages_linear));
        Intent messages = shadowOf(act).getNextStartedActivity();
        assertEquals(MvcInteractiveMessageListActivity.class.getName(), messages.getComponent().getClassName());
    }

    /** A client of the list opens its detail, the client's data as the stand-in holds it. */
    @Test
    public void aClientOpensItsDetail() {
        MeSession.loginAgent();
        int lists = InfoSession.count("getCustomerList");
        MyClientActivity act = fromMeTab();
        InfoSession.awaitRequest("getCustomerList", lists);
        ListView list = act.findViewById(R.id.listView);
        // All three conditions matter: the adapter is set when the answer arrives, and the child
        // row exists only after layout, which getChildAt on the next line relies on.
        InfoSession.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        Person.tap(row.findViewById(R.id.client_rl));
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(CustomerInfoActivity.class.getName(), detail.getComponent().getClassName());
        // The extra must be the account id of the client logged in under InfoSession.PHONE, the
        // single registered client in the list.
        assertEquals(InfoSession.userId(InfoSession.PHONE), detail.getStringExtra("userId"));
        // Baseline for the detail request, read before CustomerInfoActivity is opened because
        // opening sends it.
        int infos = InfoSession.count("CUSTOM.MY_CUSTOM_INFO");
        CustomerInfoActivity info = MeSession.open(CustomerInfoActivity.class, detail);
        InfoSession.awaitRequest("CUSTOM.MY_CUSTOM_INFO", infos);
        TextView name = info.findViewById(R.id.user_name_txt);
        // contentEquals is used because getText returns a CharSequence that need not be a String.
        InfoSession.await(() -> "张三".contentEquals(name.getText()));
        assertEquals("张三", Person.text(name));
    }

    /** A client who has not checked in today (每日打卡) is reminded by the agent through the stand-in. */
    @Test
    public void anAgentRemindsAClientToCheckIn() {
        MeSession.loginAgent();
        int lists = InfoSession.count("getCustomerList");
        MyClientActivity act = fromMeTab();
        InfoSession.awaitRequest("getCustomerList", lists);
        ListView list = act.findViewById(R.id.listView);
        InfoSession.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        View remind = row.findViewById(R.id.setting_clock);
        // The reminder button must be shown on this client's row before it can be tapped.
        assertEquals(View.VISIBLE, remind.getVisibility());
        Person.tap(remind);
        // The popup is read from the activity's clientMesPopupWindow field by reflection; its
        // content view holds the push row tapped below.
        PopupWindow popup = ReflectionHelpers.getField(act, "clientMesPopupWindow");
        // Taken after the popup opens and before the push row is tapped, so only the push that tap
        // sends counts.
        int pushes = InfoSession.count("sendTpushMessageByAgent");
        Person.tap(popup.getContentView().findViewById(R.id.client_tpush_lay));
        InfoSession.awaitRequest("sendTpushMessageByAgent", pushes);
        // The push goes to the listed client: the body's userId must be that client's account id.
        assertEquals(InfoSession.userId(InfoSession.PHONE), InfoSession.lastBody("sendTpushMessageByAgent").get("userId").getAsString());
        // The toast's whole view is searched for the text, so it matches whether the message sits
        // in a plain toast or a custom layout.
        InfoSession.await(() -> ShadowToast.getLatestToast() != null
                && MeSession.withText(ShadowToast.getLatestToast().getView(), "提醒成功") != null);
    }

    /** The list's search finds a loaded client by name, and shows no data for another name. */
    @Test
    public void searchFindsAClientByName() {
        MeSession.loginAgent();
        int lists = InfoSession.count("getCustomerList");
        MyClientActivity act = fromMeTab();
        InfoSession.awaitRequest("getCustomerList", lists);
        ListView clients = act.findViewById(R.id.listView);
        // No request wait follows on the search screen; the list is awaited to hold its client
        // first so there is something to find.
        InfoSession.await(() -> clients.getAdapter() != null && clients.getAdapter().getCount() == 1);
        Person.tap(act.findViewById(R.id.layoutSearch));
        Intent search = shadowOf(act).getNextStartedActivity();
        ClientSearchLocalActivity find = MeSession.open(ClientSearchLocalActivity.class, search);
        TextView field = find.findViewById(R.id.editTextView);
        ListView found = find.findViewById(R.id.listView);
        // Setting the text alone runs the search; nothing is submitted or tapped.
        field.setText("张三");
        InfoSession.await(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        // A name that matches nobody must switch on the no-data layout, not just empty the list.
        field.setText("无此人");
        View none = find.findViewById(R.id.layoutNoData);
        InfoSession.await(() -> none.getVisibility() == View.VISIBLE);
    }

    /**
     * The agent's Me page banner opens its stock-customer activity page, whose invitation
     * (type 0) lists the holders of the agent's policies without an account.
     */
    @Test
    public void stockCustomerInvitationListsHoldersWithoutAccount() throws Exception {
        MeSession.loginAgent();
        AppHost host = new AppHost(null);
        MainTabActivity main = MeSession.meTab(host);
        View banner = main.findViewById(R.id.banner_iv);
        InfoSession.await(() -> banner.getVisibility() == View.VISIBLE);
        // MeSession.next taps the banner and returns the screen it starts, here the web page of
        // the stock-customer activity.
        EcmInviteWebViewActivity web = MeSession.next(host, banner);
        // Example: the expected url is HttpUrl.h5Urls followed by /ecm/activity.html with the
        // token and userId SaveManager holds after loginAgent, and id=1 for the activity.
        assertEquals(HttpUrl.h5Urls + "/ecm/activity.html?token=" + SaveManager.getInstance().getToken() + "&userId="
                + SaveManager.getInstance().getUserId() + "&id=1", web.getIntent().getStringExtra("myUrl"));
        // Has the page call its toInviteEcmLists bridge method with this JSON and the callback
        // name cb1; activityId must be 1, the id the page was opened with, and type 0 picks the
        // holders list.
        InfoSession.pageCalls(web.findViewById(R.id.health_webview), "toInviteEcmLists",
                "{\"type\":0,\"activityId\":\"1\",\"title\":\"邀请您\",\"url\":\"\"}", "cb1");
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(ECMInviteListActivity.class.getName(), next.getComponent().getClassName());
        int asked = InfoSession.count("GET_ECM_INVITETION_INFO");
        ECMInviteListActivity list = MeSession.open(ECMInviteListActivity.class, next);
        InfoSession.awaitRequest("GET_ECM_INVITETION_INFO", asked);
        TextView count = list.findViewById(R.id.tv_invite_num);
        // The count label carries text before the number, so only its end is compared.
        InfoSession.await(() -> count.getText().toString().endsWith(" 1"));
        assertTrue(Person.text(count).endsWith(" 1"));
        InfoSession.await(() -> MeSession.withText(list.getWindow().getDecorView(), "李四") != null);
        assertEquals("李四", Person.text(MeSession.withText(list.getWindow().getDecorView(), "李四")));
        // 搜索 turns the count into a search field: a name not on the list finds nobody
        Person.tap(list.findViewById(R.id.rl_ecm_query));
        TextView field = list.findViewById(R.id.editTextView);
        Person.reach(field);
        field.setText("无此人");
        // A name not on the list shows the no-data layout with its not-found message.
        assertEquals("没有找到相关客户", Person.text(MeSession.withText(list.findViewById(R.id.layoutNoData), "没有找到相关客户")));
    }

    /**
     * The clients list's 邀请 shows the agent's stock-customer activity with its imported
     * customers who have no account (张三 has one and is left out); a row invites by the activity's page.
     */
    @Test
    public void otherUnregisteredClientsByActivity() {
        MeSession.loginAgent();
        AppHost host = new AppHost(null);
        MainTabActivity main = MeSession.meTab(host);
        MyClientActivity clients = MeSession.next(host, main.findViewById(R.id.my_customer_layout));
        int asked = InfoSession.count("OTHER_UNREGISTERED_CLIENT");
        // The request baseline is read before the invite link is tapped, since the new screen
        // sends its request when it opens.
        OtherUnregisteredClientActivity act = MeSession.next(host, clients.findViewById(R.id.inviteTextView));
        InfoSession.awaitRequest("OTHER_UNREGISTERED_CLIENT", asked);
        TextView count = act.findViewById(R.id.other_register_client_tv);
        // The count is 2 while the list shows one row: the count covers customers, the list has
        // one row per activity, and that row nests both customers.
        InfoSession.await(() -> "2".contentEquals(count.getText()));
        assertEquals("2", Person.text(count));
        ListView list = act.findViewById(R.id.other_register_client_lv);
        InfoSession.await(() -> list.getChildCount() == 1);
        View activity = list.getChildAt(0);
        java.util.List<String> texts = AppHost.texts(activity);
        assertTrue(texts.toString(), texts.contains("老客户健康回馈活动") && texts.contains("钱十一"));
        ListView customers = activity.findViewById(R.id.unregister_client_lv);
        // The nested list inside the activity row carries both customers counted above.
        assertEquals(2, customers.getAdapter().getCount());
        assertEquals("冯十二", Person.text(MeSession.withText(customers, "冯十二")));
        // 点活动名收起、再点展开它的客户
        View fold = activity.findViewById(R.id.client_active_unfold_lay);
        // A height above zero shows the header was laid out before it is tapped.
        assertTrue(fold.getHeight() > 0);
        Person.tap(fold);
        // The first tap folds the activity's customers away; the second brings them back.
        assertEquals(View.GONE, customers.getVisibility());
        Person.tap(fold);
        assertEquals(View.VISIBLE, customers.getVisibility());

        // Invites the first customer of the nested list through its own invite button.
        Person.tap(customers.getChildAt(0).findViewById(R.id.clientInviteTextView));
        Intent invite = shadowOf(act).getNextStartedActivity();
        assertEquals(InformationActivity.class.getName(), invite.getComponent().getClassName());
        // The name is compared in its Uri.encode form because the invite url carries it
        // percent-encoded; id=1 is the activity's id.
        assertTrue(invite.getStringExtra("url").contains("/ecm/activity_invite.html?token=" + SaveManager.getInstance().getToken() + "&id=1&username=" + android.net.Uri.encode("钱十一") + "&sex=0"));

        // 搜索：只留下姓名匹配的客户，无匹配时显示无数据
        Person.tap(act.findViewById(R.id.layout_search));
        TextView field = act.findViewById(R.id.editTextView);
        // A single-character query keeps one activity and, inside it, one of its two customers.
        field.setText("冯");
        assertEquals(1, list.getAdapter().getCount());
        // A fresh row is built from the adapter to read its nested list, since the on-screen row
        // is not redrawn until the next frame.
        ListView found = list.getAdapter().getView(0, null, list).findViewById(R.id.unregister_client_lv);
        assertEquals(1, found.getAdapter().getCount());
        // Lets the screen run a frame so the rows on screen reflect the filter before they are
        // searched.
        MeSession.frame(act);
        assertEquals(null, MeSession.withText(list, "钱十一"));
        assertEquals("冯十二", Person.text(MeSession.withText(list, "冯十二")));
        field.setText("无此人");
        // A query with no match switches to the no-data layout.
        assertEquals(View.VISIBLE, act.findViewById(R.id.layoutNoData).getVisibility());
    }

    /** A client who is no agent (the page as a push of type 56 opens it): the stand-in lists none, the page says so. */
    @Test
    public void aClientHasNoClients() {
        // A plain client login, with no agent rights.
        MeSession.login();
        int lists = InfoSession.count("getCustomerList");
        // Opened directly rather than from the Me tab, as the push in the javadoc opens it.
        MyClientActivity act = MeSession.open(MyClientActivity.class);
        InfoSession.awaitRequest("getCustomerList", lists);
        String none = act.getString(R.string.client_no_register_user);
        // The message must be both present and shown, since the view can exist while hidden.
        InfoSession.await(() -> withText(act.getWindow().getDecorView(), none) != null
                && withText(act.getWindow().getDecorView(), none).isShown());
        // the answer's sum 0 hides the count row (a failed request shows the same text but leaves it)
        assertEquals(View.GONE, act.findViewById(R.id.client_regter_sum_lay).getVisibility());
    }

    /**
     * Narrows the agent's list from the filter screen to female clients and checks the refreshed
     * request and the empty result.
     */
    @Test
    public void filterNarrowsTheList() {
        MeSession.loginAgent();
        int lists = InfoSession.count("getCustomerList");
        MyClientActivity clients = fromMeTab();
        InfoSession.awaitRequest("getCustomerList", lists);
        TextView count = clients.findViewById(R.id.unregisterCountTextView);
        InfoSession.await(() -> "1".equals(count.getText().toString()));

        // 筛选页（客户列表的“筛选”经 ARouter 打开，type 0）：只看女性客户
        int screens = InfoSession.count("getCustomerScreen");
        // Opened directly with the extras the list's filter button would pass: type 0 and an empty
        // filterJson.
        NewChooseCustomActivity filter = MeSession.open(NewChooseCustomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewChooseCustomActivity.class)
                        .putExtra("type", 0).putExtra("filterJson", ""));
        InfoSession.awaitRequest("getCustomerScreen", screens);
        // The options are built from the getCustomerScreen answer, so the option is awaited before
        // it is tapped.
        InfoSession.await(() -> withText(filter.getWindow().getDecorView(), "女") != null);
        Person.tap(withText(filter.getWindow().getDecorView(), "女"));
        // A new baseline before confirming, since confirm makes the still-open clients screen send
        // getCustomerList again.
        lists = InfoSession.count("getCustomerList");
        Person.tap(filter.findViewById(R.id.filter_confirm));
        // Confirming closes the filter screen.
        assertTrue(filter.isFinishing());

        InfoSession.awaitRequest("getCustomerList", lists);
        // The third entry of the refreshed request's data array must carry customerType 1, the
        // value the picked option sends.
        assertEquals("1", InfoSession.lastBody("getCustomerList").getAsJsonArray("data").get(2).getAsJsonObject().get("customerType").getAsString());
        // No client matches this filter, so the count falls from 1 to 0.
        InfoSession.await(() -> "0".equals(count.getText().toString()));
        assertEquals("0", Person.text(count));
        // a filtered list without clients says so, without the letter bar
        String none = clients.getString(R.string.client_no_data);
        assertEquals(none, Person.text(withText(clients.getWindow().getDecorView(), none)));
        // The letter bar used for jumping through the list is hidden while the list is empty.
        assertEquals(View.GONE, clients.findViewById(R.id.right_letter).getVisibility());
    }

    /** The agent's clients as the Me tab's 我的客户 opens them. */
    private static MyClientActivity fromMeTab() {
        // A new AppHost for each call; MeSession.next taps the Me tab's clients entry and returns
        // the screen it starts.
        AppHost host = new AppHost(null);
        return MeSession.next(host, MeSession.meTab(host).findViewById(R.id.my_customer_layout));
    }

    /**
     * Shortcut for MeSession.withText, used for lookups on whole windows.
     */
    private static View withText(View view, String text) {
        return MeSession.withText(view, text);
    }

    /** The 邀请 page's activities as its answer's data gives them: one without a customer list, then one with 冯十二. */
    private static java.util.List<com.renvevik.china.YoubangHealth.my.client.bean.OtherUnregisterBean.EcmActivityListBean> twoActivities() {
        // The first activity has no ecmImportCustomerList key at all, the case both adapter tests
        // use.
        return new com.google.gson.Gson().fromJson("{\"ecmActivityList\":[{\"name\":\"新客户活动\"},"
                        + "{\"name\":\"老客户健康回馈活动\",\"ecmImportCustomerList\":[{\"name\":\"冯十二\",\"activityId\":\"1\"}]}]}",
                com.renvevik.china.YoubangHealth.my.client.bean.OtherUnregisterBean.class).getEcmActivityList();
    }

    /** A search on the 邀请 page passes an activity without a customer list and finds the other's customer. */
    @Test
    public void aSearchPassesAnActivityWithoutCustomers() {
        // A bare Activity is enough as the adapter's context; no app screen is started.
        android.app.Activity page = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.renvevik.china.YoubangHealth.my.client.adatper.UnregisterClientAdapter rows =
                new com.renvevik.china.YoubangHealth.my.client.adatper.UnregisterClientAdapter(page, twoActivities());
        // Query mode is switched on before query is called.
        rows.setQueryType(true);
        // Only the second activity has a matching customer; the activity without a list is passed
        // over, not failed on.
        assertEquals(1, rows.query("冯").size());
        assertEquals("老客户健康回馈活动", rows.query("冯").get(0).getName());
    }

    /** A row that showed an activity's customers, handed on to the activity without customers, shows none of them. */
    @Test
    public void aRowHandedOnToAnActivityWithoutCustomersShowsNone() {
        android.app.Activity page = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.renvevik.china.YoubangHealth.my.client.adatper.UnregisterClientAdapter rows =
                new com.renvevik.china.YoubangHealth.my.client.adatper.UnregisterClientAdapter(page, twoActivities());
        ListView list = new ListView(page);
        // Position 1 is the activity holding the customer, so the fresh row shows that customer.
        View row = rows.getView(1, null, list);
        assertNotNull(withText(laidOut(row), "冯十二"));
        // the list scrolls and hands the same row on to the other activity
        rows.getView(0, row, list);
        assertEquals(null, withText(laidOut(row), "冯十二"));
    }

    /** The row laid out as the list does it, a screen wide. */
    private static View laidOut(View row) {
        // Exact width with unspecified height lets the nested rows take their full height, so they
        // are measured and placed before withText looks through them.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        return row;
    }
}
