package com.renvevik.china.YoubangHealth.my;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.my.present.act.MyPresentInfoActivity;
import com.renvevik.china.YoubangHealth.my.present.act.MyPresentsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J17.1 my gifts: the unclaimed tab lists the stand-in's presents from the first page, and a claimed
 * one leaves it; J17.2 it is then among the claimed ones and opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentsTest {

    @Test
    public void anUnclaimedGiftIsClaimed() {
        MeSession.login();
        MyPresentsActivity act = MeSession.open(MyPresentsActivity.class);
        int lists = MeSession.count("GET_MY_GIFT_LIST");
        act.findViewById(R.id.not_get_present).performClick();
        MeSession.awaitRequest("GET_MY_GIFT_LIST", lists);
        assertEquals(1, MeSession.lastBody("GET_MY_GIFT_LIST").get("pageNum").getAsInt());
        RecyclerView unclaimed = act.findViewById(R.id.notUsedPresentsLV);
        InfoSession.await(() -> unclaimed.getAdapter() != null && unclaimed.getChildCount() > 0);
        int before = unclaimed.getAdapter().getItemCount();

        int claims = MeSession.count("RECEIVE_PRESENTS");
        lists = MeSession.count("GET_MY_GIFT_LIST");
        unclaimed.getChildAt(0).findViewById(R.id.receiver_present).performClick();
        MeSession.awaitRequest("RECEIVE_PRESENTS", claims);
        String claimed = MeSession.lastBody("RECEIVE_PRESENTS").get("id").getAsString();
        MeSession.awaitRequest("GET_MY_GIFT_LIST", lists);
        InfoSession.await(() -> unclaimed.getAdapter().getItemCount() == before - 1);

        // J17.2 已领取：领到的礼品在列表里，点开是它的详情
        lists = MeSession.count("GET_MY_GIFT_LIST");
        act.findViewById(R.id.got_present).performClick();
        MeSession.awaitRequest("GET_MY_GIFT_LIST", lists);
        InfoSession.settle();
        InfoSession.await(() -> unclaimed.getChildCount() > 0);
        shadowOf(act).clearNextStartedActivities();
        unclaimed.getChildAt(unclaimed.getChildCount() - 1).findViewById(R.id.present_bg).performClick();
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(MyPresentInfoActivity.class.getName(), detail.getComponent().getClassName());
        int infos = MeSession.count("GET_PRESENTS_INFO");
        MeSession.open(MyPresentInfoActivity.class, detail);
        MeSession.awaitRequest("GET_PRESENTS_INFO", infos);
        assertEquals(claimed, MeSession.lastBody("GET_PRESENTS_INFO").get("id").getAsString());
    }
}
