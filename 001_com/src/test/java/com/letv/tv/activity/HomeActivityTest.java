package com.letv.tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.letv.core.fresco.FrescoUtils;
import com.letv.core.router.RouterJump;
import com.letv.core.thread.ThreadUtils;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SpUtils;
import com.letv.tv.R;
import com.letv.tv.fragment.FragmentFactory;
import com.letv.tv.fragment.MineFragment;
import com.letv.tv.fragment.SelectionFragment;
import com.letv.tv.fragment.TemplateFragment;
import com.sun.net.httpserver.HttpServer;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The home screen as the route /app/home_page opens it: it fetches the portal's tab list (a local
 * server) into HomeDataProvider, and the next start shows those tabs over their pages.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HttpServer server;
    /**
     * These are volatile because the server's handler threads write them and the test thread reads
     * them.
     */
    private volatile int tabRequests;
    private volatile long lastRequest;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        FrescoUtils.init(app);
        // ARouter keeps the context of its first init in the process; this test has its own Application.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        RouterJump.initRouter(app);
        // Cached fragments from an earlier test would otherwise be reused for these tabs.
        FragmentFactory.fragmentMap.clear();
        // HomeDataProvider keeps the tabs and channels it has read in the process (an earlier test's)
        com.letv.core.home.HomeDataCache cache = org.robolectric.util.ReflectionHelpers.getField(com.letv.core.home.HomeDataProvider.get(), "mHomeDataCache");
        // The cached tab list is cleared so the tabs must come from this server.
        org.robolectric.util.ReflectionHelpers.setField(cache, "mTabList", null);
        cache.doRelease();
        ((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(com.letv.core.home.HomeDataProvider.get().getHomeEventDispatch(), "listObservers")).clear();
        // Port 0 picks a free loopback port, so concurrent runs do not collide.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Every request is stamped, and tearDown uses this to wait until requests stop.
            lastRequest = System.currentTimeMillis();
            // Only paths ending in /tab/get get the tab list. Everything else gets a 404 with no
            // body, since a length of -1 means no response body.
            boolean tabs = exchange.getRequestURI().getPath().endsWith("/tab/get");
            // The three channels 10003, 7 and 10001 must open SelectionFragment, TemplateFragment
            // and MineFragment.
            byte[] answer = ("{\"resultStatus\":1,\"data\":[{\"channelId\":\"10003\",\"dataPageId\":\"p3\",\"blockName\":\"Picks\"},"
                    + "{\"channelId\":\"7\",\"dataPageId\":\"p7\",\"blockName\":\"Sports\"},"
                    + "{\"channelId\":\"10001\",\"dataPageId\":\"p1\",\"blockName\":\"Mine\"}]}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(tabs ? 200 : 404, tabs ? answer.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (tabs) {
                    out.write(answer);
                    // The counter goes up only after the answer is written, so tabRequests > 0
                    // means a full tab list was sent.
                    tabRequests++;
                }
            }
        });
        server.start();
        // Both the domain and the IPs point at the server, so whichever one the app uses reaches
        // it.
        AppConfigUtils.getHttpConfig().setCommonDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        AppConfigUtils.getHttpConfig().setCommonIps("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() throws Exception {
        // The pages' own requests (channel content, the Mine rows) and the app's queued work are
        // let finish first.
        CountDownLatch queued = new CountDownLatch(1);
        // Once this marker runs on the single thread, the work queued before it has run. The wait
        // is at most 10 s.
        ThreadUtils.startRunInSingleThread(queued::countDown);
        queued.await(10, TimeUnit.SECONDS);
        // Keeps idling until 500 ms pass with no request, for at most 100 × 50 ms = 5 s, so
        // stop(0) does not cut off a request that is still being answered.
        for (int i = 0; i < 100 && System.currentTimeMillis() - lastRequest < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        server.stop(0);
    }

    private ActivityController<HomeActivity> startThroughTheRoute(Application app) {
        RouterJump.navigation("/app/home_page");
        shadowOf(Looper.getMainLooper()).idle();
        // The activity is built from the intent the route started, so whatever the route put in it
        // reaches HomeActivity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, started).setup();
    }

    @Test
    public void showsThePortalTabsOverTheirPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<HomeActivity> first = startThroughTheRoute(app);
        // Waits up to 500 × 10 ms = 5 s for both the request and the cached tab JSON. The second
        // start shows the tabs only from that cache.
        for (int i = 0; i < 500 && (tabRequests == 0 || SpUtils.getString("cache_data_tab_json", "").isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("the tab list was fetched", tabRequests > 0);
        first.pause().stop().destroy();

        // A TV has no touch mode: the tabs take the focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        HomeActivity home = startThroughTheRoute(app).get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tabs = (RecyclerView) home.getTabLayout();
        assertEquals(3, tabs.getAdapter().getItemCount());
        // The tabs are laid out at 1920 × 64, so getChildAt has child views to return.
        tabs.measure(0, 0);
        tabs.layout(0, 0, 1920, 64);
        assertEquals("Picks", ((TextView) tabs.getChildAt(0).findViewById(R.id.tab_name)).getText().toString());
        assertEquals("Mine", ((TextView) tabs.getChildAt(2).findViewById(R.id.tab_name)).getText().toString());

        // Each tab's page is the one FragmentFactory picks for its channel; focus on a tab shows it.
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof SelectionFragment);
        tabs.getChildAt(1).requestFocus();
        // Focus on tab 1 alone moves the pager to page 1.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof TemplateFragment);
        tabs.getChildAt(2).requestFocus();
        assertTrue(pager.getAdapter().instantiateItem(pager, 2) instanceof MineFragment);
    }
}
