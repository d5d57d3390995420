package com.renvevik.china.YoubangHealth.aia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.activity.AIaCollectionActivity;
import com.renvevik.china.YoubangHealth.aia.activity.InformationDetailsActivity;
import com.renvevik.china.YoubangHealth.aia.activity.InformationListActivity;
import com.renvevik.china.YoubangHealth.aia.trainingcourse.act.TrainingCourseDetailActivity;
import com.renvevik.china.YoubangHealth.aia.trainingcourse.act.TrainingCourseListActivity;
import com.renvevik.china.YoubangHealth.view.xlistview.XListView;
import com.renvevik.china.common_ui.share.RxShare;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Articles and courses list from the stand-in with their pictures, open, and are collected.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthInfoTest {
    private static StubServer.Remote server;

    @BeforeClass
    public static void backend() {
        server = InfoSession.server();
    }

    private static JsonArray requests(String endpoint) {
        return server.requests(endpoint).getAsJsonArray("requests");
    }

    /** Data rows of an XListView (its header and footer excluded). */
    private static int rows(XListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter == null ? 0 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void articleListsOpensAndIsCollected() {
        InfoSession.login();
        InformationListActivity listAct = Robolectric.buildActivity(InformationListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InformationListActivity.class)
                        .putExtra("healthInformationNum", 0)).setup().get();
        XListView list = listAct.findViewById(R.id.my_aia_information_list);
        // the rows and the tabs come in their own answers; then the row's picture from the stand-in
        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) listAct.findViewById(R.id.tl_4)).getChildAt(0);
        InfoSession.await(() -> rows(list) > 0 && tabs.getChildCount() > 0);
        InfoSession.settle();
        InfoSession.await(() -> list.getChildAt(1) != null && served(list.getChildAt(1).findViewById(R.id.information_pic)));
        Person.reach(list.getChildAt(1).findViewById(R.id.information_pic));

        // The first article is row 1 (row 0 is the refresh header).
        Person.tap(list.getChildAt(1));
        Intent open = shadowOf(listAct).getNextStartedActivity();
        assertEquals(InformationDetailsActivity.class.getName(), open.getComponent().getClassName());
        String informationId = open.getStringExtra("informationid");
        assertNotNull(open.getStringExtra("InformationUrl"));

        InformationDetailsActivity details = Robolectric.buildActivity(InformationDetailsActivity.class, open).setup().get();
        InfoSession.await(() -> requests("AIA_INMORETION_DETAILS").size() > 0);
        int before = requests("COLLECT_INFO").size();
        Person.tap(details.findViewById(R.id.info_collect_lay));
        InfoSession.await(() -> requests("COLLECT_INFO").size() > before);
        JsonObject body = requests("COLLECT_INFO").get(requests("COLLECT_INFO").size() - 1).getAsJsonObject().getAsJsonObject("body");
        assertEquals(informationId, body.get("informationId").getAsString());

        // 转发 on WeChat reports the day's share-an-article task (type 4), which the stand-in knows
        int shares = requests("DAY_TASK_COMPLETE").size();
        Person.tap(details, R.id.info_details_share);
        android.view.View platforms = InfoSession.inPopup(details, R.id.share_recycle);
        // platforms: sina, wechatSession, wechatTimeLine
        InfoSession.settle();
        Person.tap(((android.view.ViewGroup) platforms).getChildAt(1));
        InfoSession.await(() -> requests("DAY_TASK_COMPLETE").size() > shares);
        assertEquals("4", requests("DAY_TASK_COMPLETE").get(shares).getAsJsonObject().getAsJsonObject("body").get("taskType").getAsString());
        InfoSession.settle();
        android.app.Dialog sorry = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sorry == null || !sorry.isShowing() || !com.renvevik.china.YoubangHealth.AppHost.texts(sorry.getWindow().getDecorView()).contains("抱歉"));

        // The collected article is in "my collection" (targetType 1 = articles), with its picture.
        int loads = requests("COLLECTION_LIST").size();
        AIaCollectionActivity collection = Robolectric.buildActivity(AIaCollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AIaCollectionActivity.class)
                        .putExtra("targetType", 1)).setup().get();
        GridView grid = collection.findViewById(R.id.my_aia_collection_list);
        // a list with rows asks again, three answers in all, each with a new adapter: read the last
        InfoSession.await(() -> requests("COLLECTION_LIST").size() >= loads + 3);
        InfoSession.settle();
        InfoSession.await(() -> grid.getChildCount() > 0);
        Person.reach(grid.getChildAt(0).findViewById(R.id.information_pic));
    }

    @Test
    public void courseListsOpensAndIsCollected() {
        InfoSession.login();
        TrainingCourseListActivity listAct = Robolectric.buildActivity(TrainingCourseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrainingCourseListActivity.class)
                        .putExtra("trainingCoursesNum", 0)).setup().get();
        XListView list = listAct.findViewById(R.id.content_recyclerview);
        InfoSession.await(() -> rows(list) > 0);
        // the categories: 全部 (the app's own) once, then the stand-in's
        assertEquals("[全部, 拉伸]", AppHost.texts(listAct.findViewById(R.id.tab_view)).toString());

        // Row 0 of the courses is child 1 (child 0 is the refresh header). The row itself
        // (course_item_layout) listens, so a person's tap goes to it.
        Person.tap(list.getChildAt(1).findViewById(R.id.course_item_layout));
        InfoSession.await(() -> shadowOf(listAct).peekNextStartedActivity() != null);
        Intent open = shadowOf(listAct).getNextStartedActivity();
        assertEquals(TrainingCourseDetailActivity.class.getName(), open.getComponent().getClassName());
        assertNotNull(open.getStringExtra("courseId"));

        TrainingCourseDetailActivity detail = Robolectric.buildActivity(TrainingCourseDetailActivity.class, open).setup().get();
        InfoSession.await(() -> requests("GET_TRAINING_COURSE_DETAIL").size() > 0);
        int before = requests("COLLECT_OR_CANCEL_VIDEO").size();
        Person.tap(detail.findViewById(R.id.collect_iv));
        InfoSession.await(() -> requests("COLLECT_OR_CANCEL_VIDEO").size() > before);
        JsonObject body = requests("COLLECT_OR_CANCEL_VIDEO").get(before).getAsJsonObject().getAsJsonObject("body");
        assertEquals(open.getStringExtra("courseId"), body.get("targetId").getAsString());
        assertEquals(2, body.get("targetType").getAsInt());

        // the course list's 收藏 shows the collected course as free to train, with its difficulty's name
        shadowOf(listAct).clearNextStartedActivities();
        int loads = requests("COLLECTION_LIST").size();
        Person.tap(listAct, R.id.btn_share);
        AIaCollectionActivity collection = Robolectric.buildActivity(AIaCollectionActivity.class,
                shadowOf(listAct).getNextStartedActivity()).setup().get();
        GridView grid = collection.findViewById(R.id.my_aia_collection_list);
        // a list with rows asks again, three answers in all, each with a new adapter: read the last
        InfoSession.await(() -> requests("COLLECTION_LIST").size() >= loads + 3);
        InfoSession.settle();
        InfoSession.await(() -> grid.getChildCount() > 0);
        // the person waits for the list to finish loading (its spinner gone)
        InfoSession.settle();
        assertEquals("立即训练", Person.text(grid.getChildAt(0).findViewById(R.id.isplay_tv)));
        assertTrue(Person.text(grid.getChildAt(0).findViewById(R.id.collect_tags)).endsWith("零基础"));
    }

    /** A tag's tab lists its articles only; 浏览热度由高到低 puts the most read first. */
    @Test
    public void tabsFilterAndSortPicksHeatOrder() {
        InfoSession.login();
        InformationListActivity listAct = Robolectric.buildActivity(InformationListActivity.class).setup().get();
        XListView list = listAct.findViewById(R.id.my_aia_information_list);
        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) listAct.findViewById(R.id.tl_4)).getChildAt(0);
        // the list's rows and its tabs come in their own answers
        InfoSession.await(() -> rows(list) == 3 && tabs.getChildCount() > 2);
        assertEquals("睡眠", Person.text(tabs.getChildAt(2)));
        Person.tap(tabs.getChildAt(2));
        InfoSession.await(() -> rows(list) == 1);
        assertEquals("规律作息、适度运动，帮助你拥有高质量睡眠。", title(list, 1));

        Person.tap(tabs.getChildAt(0));
        InfoSession.await(() -> rows(list) == 3);
        int before = requests("AIA_INMORETION_LIST").size();
        Person.tap(listAct, R.id.sortBtn);
        android.view.ViewGroup labels = InfoSession.inPopup(listAct, R.id.sort_layout);
        assertNotNull(labels);
        // Rows are label, divider, label, divider: the second label is "浏览热度由高到低".
        Person.tap(labels.getChildAt(2));
        InfoSession.await(() -> requests("AIA_INMORETION_LIST").size() > before);
        JsonObject body = requests("AIA_INMORETION_LIST").get(before).getAsJsonObject().getAsJsonObject("body");
        assertEquals(1, body.get("sort").getAsInt());
        assertEquals(1, body.get("pageNo").getAsInt());
        InfoSession.await(() -> "均衡饮食是健康的基础。".equals(title(list, 1)));
    }

    /** An article no longer on the server says so; 转发 then offers nothing and the screen stays. */
    @Test
    public void removedArticleIsNotShared() {
        InfoSession.login();
        InformationDetailsActivity details = Robolectric.buildActivity(InformationDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InformationDetailsActivity.class)
                        .putExtra("informationid", "99").putExtra("InformationUrl", server.baseUrl() + "h5/article.html")).setup().get();
        InfoSession.await(() -> requests("AIA_INMORETION_DETAILS").size() > 0);
        InfoSession.settle();
        android.app.Dialog sorry = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(sorry.getWindow().getDecorView()).contains("资讯不存在"));
        Person.tap(sorry.findViewById(R.id.close));
        Person.tap(details, R.id.info_details_share);
        InfoSession.settle();
        assertTrue(!details.isFinishing());
    }

    /** The back key closes the share sheet (转发) and leaves the article open. */
    @Test
    public void backKeyClosesTheShareSheet() {
        InfoSession.login();
        int asked = requests("AIA_INMORETION_DETAILS").size();
        InformationDetailsActivity details = Robolectric.buildActivity(InformationDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InformationDetailsActivity.class)
                        .putExtra("informationid", "1").putExtra("InformationUrl", server.baseUrl() + "page/article/1.html")).setup().get();
        InfoSession.await(() -> requests("AIA_INMORETION_DETAILS").size() > asked);
        InfoSession.settle();
        Person.tap(details, R.id.info_details_share);
        InfoSession.await(RxShare::isShow);
        backKey(details);
        assertFalse(RxShare.isShow());
        assertFalse(details.isFinishing());
    }

    /** A person's back key: the system hands it to the screen's top window that takes focus. */
    private static void backKey(android.app.Activity screen) {
        org.robolectric.shadows.ShadowWindowManagerImpl windows = org.robolectric.shadow.api.Shadow.extract(screen.getWindowManager());
        android.view.View focused = screen.getWindow().getDecorView();
        for (android.view.View w : windows.getViews()) {
            if (w.isAttachedToWindow() && (((android.view.WindowManager.LayoutParams) w.getLayoutParams()).flags
                    & android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                focused = w;
            }
        }
        focused.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        focused.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        InfoSession.settle();
    }

    /** The picture the stand-in serves has come in, not the grey stand-by (rectangle_seize_pic) shown until then. */
    private static boolean served(ImageView v) {
        if (!(v.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap shown = ((BitmapDrawable) v.getDrawable()).getBitmap();
        Bitmap waiting = BitmapFactory.decodeResource(v.getResources(), R.drawable.rectangle_seize_pic);
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) != waiting.getPixel(waiting.getWidth() / 2, waiting.getHeight() / 2);
    }

    /** The words a list row shows (row 0 is the refresh header). */
    private static String title(XListView list, int row) {
        android.view.View v = list.getChildAt(row);
        return v == null ? null : Person.text(v.findViewById(R.id.description));
    }
}
