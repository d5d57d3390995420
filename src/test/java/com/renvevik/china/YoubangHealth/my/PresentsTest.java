package com.renvevik.china.YoubangHealth.my;

import com.renvevik.china.YoubangHealth.my.present.act.MyPresentsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * J17.1 my gifts ask the stand-in for the first page of the unclaimed list.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentsTest {

    @Test
    public void giftsListFromTheFirstPage() {
        MeSession.login();
        int before = MeSession.count("GET_MY_GIFT_LIST");
        MeSession.open(MyPresentsActivity.class);
        MeSession.awaitRequest("GET_MY_GIFT_LIST", before);
        assertEquals(1, MeSession.lastBody("GET_MY_GIFT_LIST").get("pageNum").getAsInt());
    }
}
