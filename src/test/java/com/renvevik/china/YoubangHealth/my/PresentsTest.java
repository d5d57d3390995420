/*
 * Drives the gift screens from the Me tab as a logged-in person. It visits the lapsed section,
 * reloads the unclaimed list and claims its first present. It then finds that present in the
 * claimed section, opens its detail and marks it used. Every network step has the same order: read
 * a request counter, act, then wait for the counter to move, so `lastBody` reads the request the
 * action caused. The id taken from the claim request ties the claim to the later detail request.
 */
package com.renvevik.china.YoubangHealth.my;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.TasksSession;
import com.renvevik.china.YoubangHealth.active.dialog.LuckDrawDialog;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.my.present.act.MyPresentInfoActivity;
import com.renvevik.china.YoubangHealth.my.present.act.MyPresentsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * My gifts, opened from the Me tab: the unclaimed tab lists the stand-in's presents from the first page, and a claimed
 * one leaves it; it is then among the claimed ones, opens its detail and is marked used.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PresentsTest {

    @Test
    public void anUnclaimedGiftIsClaimed() {
        MeSession.login();
        com.renvevik.china.YoubangHealth.AppHost host = new com.renvevik.china.YoubangHealth.AppHost(null);
        // The returned activity is the gift screen started by tapping the Me tab's gift row, and
        // every list in this test is read from it.
        MyPresentsActivity act = MeSession.next(host, MeSession.meTab(host).findViewById(R.id.my_gift_layout));
        // 已领取's 已失效 section opens in place of 未使用: no present has lapsed
        int lists = InfoSession.count("GET_MY_GIFT_LIST");
        Person.tap(act.findViewById(R.id.fail_presents_rl));
        // The wait comes before `settle`, so the lapsed section's empty-text is read only after
        // its own list request has gone out.
        InfoSession.awaitRequest("GET_MY_GIFT_LIST", lists);
        InfoSession.settle();
        assertEquals("暂无已失效的礼品", Person.text(act, R.id.fail_tv_nothing));
        lists = InfoSession.count("GET_MY_GIFT_LIST");
        Person.tap(act.findViewById(R.id.not_get_present));
        InfoSession.awaitRequest("GET_MY_GIFT_LIST", lists);
        // Switching back to unclaimed must reload from page 1 rather than continue from an earlier
        // page.
        assertEquals(1, InfoSession.lastBody("GET_MY_GIFT_LIST").get("pageNum").getAsInt());
        RecyclerView unclaimed = act.findViewById(R.id.notUsedPresentsLV);
        // The adapter and rows appear only after the list response arrives, so `before` is read
        // once at least one row exists.
        InfoSession.await(() -> unclaimed.getAdapter() != null && unclaimed.getChildCount() > 0);
        int before = unclaimed.getAdapter().getItemCount();

        int claims = InfoSession.count("RECEIVE_PRESENTS");
        lists = InfoSession.count("GET_MY_GIFT_LIST");
        // The name is read before the tap because the claimed row leaves the list, and the claim
        // dialog's text is checked against it.
        String name = Person.text(unclaimed.getChildAt(0).findViewById(R.id.tv_name));
        Person.tap(unclaimed.getChildAt(0).findViewById(R.id.receiver_present));
        InfoSession.awaitRequest("RECEIVE_PRESENTS", claims);
        // This id is kept so the detail request below can be matched to the present claimed here.
        String claimed = InfoSession.lastBody("RECEIVE_PRESENTS").get("id").getAsString();
        InfoSession.awaitRequest("GET_MY_GIFT_LIST", lists);
        // The check is relative: with 3 unclaimed rows before the claim, it waits for exactly 2,
        // whatever the list held at the start.
        InfoSession.await(() -> unclaimed.getAdapter().getItemCount() == before - 1);
        // the claim's dialog names the present; the person closes it
        LuckDrawDialog drawn = TasksSession.awaitDialog(LuckDrawDialog.class);
        assertEquals("获得" + name + "奖励", Person.text(drawn.findViewById(R.id.tv_gift_des)));
        Person.tap(drawn.findViewById(R.id.iv_close));
        InfoSession.settle();

        // 已领取：领到的礼品在列表里，点开是它的详情
        lists = InfoSession.count("GET_MY_GIFT_LIST");
        Person.tap(act.findViewById(R.id.got_present));
        InfoSession.awaitRequest("GET_MY_GIFT_LIST", lists);
        InfoSession.settle();
        InfoSession.await(() -> unclaimed.getChildCount() > 0);
        // Clearing earlier starts makes the next read return the activity started by this tap, not
        // one left over from the Me tab.
        shadowOf(act).clearNextStartedActivities();
        // The id check below requires the last visible row of the claimed section to be the
        // present just claimed.
        Person.tap(unclaimed.getChildAt(unclaimed.getChildCount() - 1).findViewById(R.id.present_bg));
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(MyPresentInfoActivity.class.getName(), detail.getComponent().getClassName());
        int infos = InfoSession.count("GET_PRESENTS_INFO");
        // The activity is built from the captured intent, so it runs with the extras the list row
        // put into it.
        MyPresentInfoActivity info = MeSession.open(MyPresentInfoActivity.class, detail);
        InfoSession.awaitRequest("GET_PRESENTS_INFO", infos);
        assertEquals(claimed, InfoSession.lastBody("GET_PRESENTS_INFO").get("id").getAsString());

        // 标记为“已使用”：确认后服务端记下，详情重新加载，不再有标记按钮
        View mark = info.findViewById(R.id.btn_watch_static);
        InfoSession.await(() -> mark.getVisibility() == View.VISIBLE);
        Person.tap(mark);
        // The counters are read after the first tap because that tap only opens a confirm dialog,
        // and the requests come from its 确定 button.
        int marks = InfoSession.count("UPDATE_PRESENTS_USED");
        infos = InfoSession.count("GET_PRESENTS_INFO");
        Person.tap(MeSession.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        InfoSession.awaitRequest("UPDATE_PRESENTS_USED", marks);
        InfoSession.awaitRequest("GET_PRESENTS_INFO", infos);
        // The button disappears only after the detail reloads following the mark request, which is
        // what this wait checks.
        InfoSession.await(() -> mark.getVisibility() == View.GONE);
    }
}
