/*
 * Tests the recommended-products flow end to end through AppHost: sign in, open the Me tab, tap
 * the recommended-products entry, then tap a product in the list. Each step's started intent comes
 * back from host.settle and is checked before host.start launches it. The list's content, the
 * first item's type line, and the product page's URL and query are all checked against the stub
 * server's data.
 */
package com.renvevik.china.YoubangHealth.aia;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.my.productsrecommended.act.ProductsRecommendedActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Recommended products, from the Me tab's entry (ARouter), listed from the stand-in; a
 * product opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductsRecommendedTest {
    private static StubServer.Remote server;

    @BeforeClass
    public static void backend() {
        server = InfoSession.server();
    }

    @Test
    public void productsListAndOpenTheirPage() {
        // AppHost tracks the screens it starts; settle runs the app and returns the intent started
        // meanwhile.
        AppHost host = new AppHost(null);
        Activity main = Person.signIn(host, server, Person.DEMO_PHONE, Person.DEMO_PASSWORD);
        // Guide overlays are closed after sign-in and again after switching to the Me tab, before
        // the entry is tapped.
        Person.closeGuides(main);
        Person.tap(main, R.id.layout_main_tab_myself);
        host.settle();
        Person.closeGuides(main);
        Person.tap(main, R.id.products_recommended_layout);
        Intent open = host.settle();
        assertEquals(ProductsRecommendedActivity.class.getName(), open.getComponent().getClassName());

        // Launches the list screen from the captured intent, then settles so the product list from
        // the stub server is shown.
        Activity products = host.start(open);
        host.settle();
        RecyclerView list = products.findViewById(R.id.products_recycler);
        assertTrue(AppHost.texts(list).toString(), AppHost.texts(list).contains("综合意外保障"));
        // each product's type line names its kind
        assertEquals("意外险", Person.text(list.getChildAt(0).findViewById(R.id.products_type_txt)));
        Person.tap(list.getChildAt(0).findViewById(R.id.products_relayout));
        Intent page = host.settle();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        // the page gets the product and the person (id, user, token) in its query
        String url = page.getStringExtra("myUrl");
        // The page URL must start with the stub server's page path for product 1 followed by a
        // query, and must carry id=pr1; the message shows the actual URL on failure.
        assertTrue(url, url.startsWith(server.baseUrl() + "page/product/1.html?") && url.contains("id=pr1"));
    }
}
