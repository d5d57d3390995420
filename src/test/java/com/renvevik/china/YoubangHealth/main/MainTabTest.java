package com.renvevik.china.YoubangHealth.main;

import android.app.Activity;

import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.main.view.NoScrollViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J3.1, J3.7: the four tabs, and the bookkeeping the main screen does against the backend when
 * it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabTest {
    private static StubServer.Remote backend;

    @BeforeClass
    public static void startBackend() {
        backend = StubServer.shared();
    }

    /** J3.1: each tab in the bottom bar brings its page; the pager itself does not swipe. */
    @Test
    public void tabsSwitchPages() {
        AppHost host = new AppHost(null);
        Activity main = Person.signIn(host, backend, Person.DEMO_PHONE, Person.DEMO_PASSWORD);
        assertTrue(main instanceof MainTabActivity);
        NoScrollViewPager pager = main.findViewById(R.id.myViewPager);
        int[] tabs = {R.id.layout_main_tab_data, R.id.layout_main_tab_active, R.id.layout_main_tab_myself,
                R.id.layout_main_tab_aia};
        for (int page = tabs.length - 1; page >= 0; page--) {
            Person.tap(main, tabs[page]);
            host.settle();
            assertEquals(page, pager.getCurrentItem());
        }
    }

    /** J3.7: opening the main screen fetches the Me-page data and the city list for the session. */
    @Test
    public void openingFetchesSessionData() {
        int before = backend.requests("MY_PAGE_INFO_DATA").getAsJsonArray("requests").size();
        AppHost host = new AppHost(null);
        Person.signIn(host, backend, Person.DEMO_PHONE, Person.DEMO_PASSWORD);
        assertTrue(backend.requests("MY_PAGE_INFO_DATA").getAsJsonArray("requests").size() > before);
        assertTrue(backend.requests("GET_CITY_LIST").getAsJsonArray("requests").size() > 0);
    }
}
