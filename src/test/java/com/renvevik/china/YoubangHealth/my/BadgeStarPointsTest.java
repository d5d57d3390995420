package com.renvevik.china.YoubangHealth.my;

import android.widget.ListView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.my.badge.act.BadgeActivity;
import com.renvevik.china.YoubangHealth.my.mypoints.act.ActivityMyPointsRecord;
import com.renvevik.china.YoubangHealth.my.mystar.act.MyFriendStarActivity;
import com.renvevik.china.YoubangHealth.my.mystar.act.StarBillActivity;
import com.renvevik.china.YoubangHealth.my.mystar.act.StarHistoryActivity;
import com.renvevik.china.YoubangHealth.active.bean.DayTaskRequestParam;
import com.renvevik.china.YoubangHealth.active.exclusivetask.net.DayTaskPersenter;
import com.renvevik.china.YoubangHealth.http.HttpHelper;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import java.util.Collections;
import com.renvevik.china.common.utils.SaveManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J13.1 badge wall, J14.1 my stars, J15.2 points records: each lists what the stand-in holds;
 * J14.2, J14.3 the stars a task gave show in this month's records and bill.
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

    /** J14.2, J14.3: today's reading task claimed, My stars' 获取记录 and 友星账单 show its star. */
    @Test
    public void claimedTaskStarShowsInRecordsAndBill() {
        MeSession.login();
        MyFriendStarActivity stars = MeSession.open(MyFriendStarActivity.class);
        // 任务页的请求：读过一篇资讯，领取今日任务的友星
        ActivityMyPointsRecord host = MeSession.open(ActivityMyPointsRecord.class);
        int done = MeSession.count("DAY_TASK_COMPLETE");
        new HttpHelper(host, host).sendRequest(HttpUrl.DAY_TASK_COMPLETE,
                new DayTaskRequestParam(SaveManager.getInstance().getUserId(), "3"), "todayTaskbalance");
        MeSession.awaitRequest("DAY_TASK_COMPLETE", done);
        int claims = MeSession.count("getTodayTaskReward");
        new DayTaskPersenter().getTodayTaskReward(Collections.singletonMap("taskDetailId", "dd3"));
        MeSession.awaitRequest("getTodayTaskReward", claims);
        InfoSession.settle();

        MeSession.arouterHere();
        stars.findViewById(R.id.star_history_layout).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StarHistoryActivity.class.getName(), next.getComponent().getClassName());
        StarHistoryActivity history = MeSession.open(StarHistoryActivity.class, next);
        TextView month = history.findViewById(R.id.current_month_star_tv);
        InfoSession.await(() -> "本月友星：1".equals(month.getText().toString()));
        InfoSession.await(() -> MeSession.withText(history.getWindow().getDecorView(), "阅读一篇资讯") != null);

        stars.findViewById(R.id.star_bill_layout).performClick();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        StarBillActivity bill = MeSession.open(StarBillActivity.class, next);
        TextView billMonth = bill.findViewById(R.id.current_month_star_tv);
        InfoSession.await(() -> "本月当前友星：1".equals(billMonth.getText().toString()));
    }
}
