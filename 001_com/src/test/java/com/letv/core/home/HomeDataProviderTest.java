package com.letv.core.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.letv.core.config.model.HttpConfigBean;
import com.letv.core.http.request.HomeTabRequest;
import com.letv.core.http.task.HomeTaskCallBack;
import com.letv.core.http.task.HomeTaskPlusCallBack;
import com.letv.core.model.HomeTabCodeIdResult;
import com.letv.core.model.HomeTabResult;
import com.letv.core.model.TemplateContentResult;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SpUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Home tabs and channel content fetched from the portal API (a local server), kept in the home cache. */
@RunWith(RobolectricTestRunner.class)
public class HomeDataProviderTest {
    private static final String CACHE_TAB_JSON = "cache_data_tab_json";
    private HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private volatile int answered;
    private String tabAnswer = "{\"resultStatus\":1,\"data\":[{\"channelId\":\"c1\",\"dataPageId\":\"p1\",\"blockName\":\"Mine\"},"
            + "{\"channelId\":\"c2\",\"dataPageId\":\"p2\"},{\"dataPageId\":\"p9\"},"
            + "{\"channelId\":\"c1\",\"dataPageId\":\"p3\"},{\"channelId\":\"c4\",\"dataPageId\":\"p4\"}]}";

    @Before
    public void setUp() throws Exception {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // the app's own start request (VIP promotions) may come here too
            if (!path.contains("/vip/v2/promotion")) {
                requests.add(path + "?" + exchange.getRequestURI().getRawQuery());
            }
            String body = path.endsWith("/tab/get")
                    ? tabAnswer
                    : "{\"resultStatus\":1,\"data\":[{\"templateId\":3,\"contentTitle\":\"Hot\"}],\"plus\":{\"channelId\":\"cat7\"}}";
            byte[] answer = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
            answered++;
        });
        server.start();
        HttpConfigBean config = AppConfigUtils.getHttpConfig();
        config.setCommonDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private List<HomeTabResult> loadTabs() throws Exception {
        HomeTabRequest.cacheRequest();
        // The checked list is kept, and saved for the next start.
        await(() -> !SpUtils.getString(CACHE_TAB_JSON, "").isEmpty());
        assertTrue(requests.get(0), requests.get(0).startsWith("/iptv/api/new/media/cibn/tab/get?"));

        final List<List<HomeTabResult>> got = new ArrayList<>();
        HomeDataProvider.get().fetchHomeTabData(new HomeTaskCallBack<List<HomeTabResult>>() {
            @Override
            public void onSuccess(List<HomeTabResult> response) {
                got.add(response);
            }

            @Override
            public void onError(String msg, String errorCode) {
            }
        });
        return got.get(0);
    }

    @Test
    public void tabsAreLoadedCheckedAndServedFromTheCache() throws Exception {
        // A tab without channel id, and a later tab on a channel already listed, are dropped.
        List<HomeTabResult> tabs = loadTabs();
        assertEquals(3, tabs.size());
        assertEquals("c1", tabs.get(0).channelId);
        assertEquals("Mine", tabs.get(0).blockName);
        assertEquals("c2", tabs.get(1).channelId);
        assertEquals("c4", tabs.get(2).channelId);
    }

    @Test
    public void aTabWithoutPageIdIsKeptAndTheLaterTabsChecked() throws Exception {
        // the Mine tab carries no page id: the tabs after it are still checked and kept
        tabAnswer = "{\"resultStatus\":1,\"data\":[{\"channelId\":\"c1\",\"blockName\":\"Mine\"},"
                + "{\"channelId\":\"c2\",\"dataPageId\":\"p2\"},{\"channelId\":\"c4\",\"dataPageId\":\"p4\"}]}";
        List<HomeTabResult> tabs = loadTabs();
        assertEquals(3, tabs.size());
        assertEquals("c4", tabs.get(2).channelId);
    }

    @Test
    public void channelContentIsFetchedOnceThenCached() throws Exception {
        final List<List<TemplateContentResult>> got = new ArrayList<>();
        HomeTaskPlusCallBack<TemplateContentResult, HomeTabCodeIdResult> callback =
                new HomeTaskPlusCallBack<TemplateContentResult, HomeTabCodeIdResult>() {
                    @Override
                    public void onSuccess(List<TemplateContentResult> response, HomeTabCodeIdResult plus) {
                        got.add(response);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {
                    }
                };
        HomeDataProvider.get().fetchHomeChannelData("cat7", "ch7", callback, false);
        await(() -> got.size() == 1);
        assertEquals(1, got.size());
        assertNotNull(got.get(0));
        assertEquals("Hot", got.get(0).get(0).contentTitle);
        assertTrue(requests.get(0), requests.get(0).startsWith("/iptv/api/new/media/cibn/channel/get?"));

        HomeDataProvider.get().fetchHomeChannelData("cat7", "ch7", callback, false);
        assertEquals(2, got.size());
        assertEquals("Hot", got.get(1).get(0).contentTitle);
        assertEquals("the second fetch is served from the cache", 1, requests.size());
    }
}
