package com.renvevik.china.YoubangHealth.my;

import android.widget.ListView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.my.badge.act.BadgeActivity;
import com.renvevik.china.YoubangHealth.my.mypoints.act.ActivityMyPointsRecord;
import com.renvevik.china.YoubangHealth.my.mystar.act.MyFriendStarActivity;
import com.renvevik.china.common.utils.SaveManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J13.1 badge wall, J14.1 my stars, J15.2 points records: each lists what the stand-in holds.
 */
@RunWith(RobolectricTestRunner.class)
public class BadgeStarPointsTest {

    @Test
    public void badgeWallListsTheUsersBadges() {
        MeSession.login();
        int before = MeSession.count("GET_BADGE_LIST");
        BadgeActivity act = MeSession.open(BadgeActivity.class);
        MeSession.awaitRequest("GET_BADGE_LIST", before);
        assertEquals(SaveManager.getInstance().getUserId(), MeSession.lastBody("GET_BADGE_LIST").get("userId").getAsString());
        TextView count = act.findViewById(R.id.badgeCountTextView);
        InfoSession.await(() -> count.getText().length() > 0);
        ListView list = act.findViewById(R.id.listView);
        assertTrue(list.getAdapter() != null);
    }

    @Test
    public void myStarsShowTheStandInsCount() {
        MeSession.login();
        int before = MeSession.count("getMyStar");
        MyFriendStarActivity act = MeSession.open(MyFriendStarActivity.class);
        MeSession.awaitRequest("getMyStar", before);
        TextView stars = act.findViewById(R.id.have_star_count_tv);
        InfoSession.await(() -> stars.getText().length() > 0);
    }

    @Test
    public void pointsRecordAsksForThisMonth() {
        MeSession.login();
        int before = MeSession.count("GET_MONTH_POINT_INFO");
        MeSession.open(ActivityMyPointsRecord.class);
        MeSession.awaitRequest("GET_MONTH_POINT_INFO", before);
        assertEquals(1, MeSession.lastBody("GET_MONTH_POINT_INFO").get("pageNum").getAsInt());
    }
}
