package com.letv.core.http.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.letv.core.config.model.HttpConfigBean;
import com.letv.core.http.core.LetvTeleHttpAsyncRequest;
import com.letv.core.http.parameter.ChartsPageParameter;
import com.letv.core.http.parameter.DetailParameter;
import com.letv.core.http.parameter.GetCollectStatusParameter;
import com.letv.core.http.parameter.GetPlayHistoryParameter;
import com.letv.core.http.parameter.PlayExitRecommendParameter;
import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.model.ChartsModel;
import com.letv.core.model.CollectInfo;
import com.letv.core.model.DetailModel;
import com.letv.core.model.PageCommonResponse;
import com.letv.core.model.PlayHistoryModel;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.standin.api.ApiServerStandIn;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's API requests against a local server that the API domains point at: the parameters
 * each sends, and the answer it parses for the detail, history, favourite, chart and play-exit
 * screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {

    /**
     * Created by the first test's setUp and shared by the later ones until stopServer; port 0 lets
     * the system pick a free loopback port.
     */
    private static HttpServer server;
    /**
     * The server's handler thread adds entries while the test thread reads them, so the list is
     * synchronized.
     */
    private static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Written by the test thread in run() and read on the server's handler thread, hence volatile.
     */
    private static volatile String body;

    /**
     * Set only by callBack; run() clears it before each request and polls it afterwards.
     */
    private Object[] result;

    @Before
    public void setUp() throws Exception {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        requests.clear();
        // Only the first test creates the server; every test still re-points the domains below at
        // it.
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                // The raw query is not decoded, so the checks in the tests compare encoded text.
                requests.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getRawQuery());
                // body has to be set before a request reaches this server; the detail test leaves
                // it null because its requests go to ApiServerStandIn.
                byte[] answer = body.getBytes(StandardCharsets.UTF_8);
                // The length is counted in bytes, not chars, so multi-byte UTF-8 answers are sized
                // correctly.
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            });
            server.start();
        }
        // All four domain and IP settings lead here, so the first try and any retry on the IPs
        // reach this server.
        String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        HttpConfigBean config = AppConfigUtils.getHttpConfig();
        config.setCommonDomain(host);
        config.setCommonStaticDomain(host);
        config.setCommonIps(host);
        config.setCommonStaticIps(host);
        // the bean keeps the IPs of its first read, which an earlier test in this sandbox may have made
        ReflectionHelpers.setField(config, "mDynamicDomainIps", null);
        // The static domain keeps its own IP list, which is cleared for the same reason.
        ReflectionHelpers.setField(config, "mStaticDomainIps", null);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        // Cleared so that a later setUp creates a new server instead of using a stopped one.
        server = null;
    }

    /**
     * Sends one request with the given answer and waits up to 500 × 10 ms ≈ 5 s for the callback;
     * fails if none arrives.
     */
    private Object[] run(LetvTeleHttpAsyncRequest request, LetvBaseParameter params, String answer) throws Exception {
        body = answer;
        result = null;
        request.execute(params);
        for (int i = 0; i < 500 && result == null; i++) {
            // The callback is posted to the main looper, which Robolectric only runs when it is
            // idled.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no callback", result);
        return result;
    }

    /** The request the job sent (the app's own start requests may come here too). */
    private static String sent(String path) {
        // Iterating a synchronized list needs its lock. The first request that matches wins.
        synchronized (requests) {
            for (String request : requests) {
                if (request.startsWith(path)) {
                    return request;
                }
            }
        }
        throw new AssertionError(path + " not in " + requests);
    }

    /**
     * An answer that fails the request's check is not handed on as data. (It is retried on the
     * domain's looping IPs first, which the app config keeps from its first read, so the code is
     * bad data or, when those IPs are gone, a failed connection.)
     */
    private static void assertRefused(Object[] r) {
        // r holds code, msg, pageJson and object, in the order callBack stores them.
        assertNotEquals(TaskCallBack.CODE_OK, r[0]);
        assertNull(r[3]);
    }

    /**
     * Packs the four callback arguments into result; run() and the asserts index into this order.
     */
    private final TaskCallBack callBack = (code, msg, pageJson, object) -> result = new Object[]{code, msg, pageJson, object};

    @Test
    public void detailGivesTheAskedAlbumWithItsSeriesOrTheServersRefusal() throws Exception {
        // ApiServerStandIn answers this test, so the album data asserted below comes from that
        // server, not from body.
        ApiServerStandIn.pointHostAt(ApiServerStandIn.start());
        Object[] r = run(new DetailRequest(RuntimeEnvironment.getApplication(), callBack),
                new DetailParameter("2001", "").combineParams(), null);

        assertEquals(TaskCallBack.CODE_OK, r[0]);
        DetailModel detail = ((CommonResponse<DetailModel>) r[3]).getData();
        assertEquals("Harbour Lights", detail.getName());
        assertEquals(3, detail.getPositiveSeries().size());
        assertEquals("200102", detail.getPositiveSeries().get(1).getVideoId());
        assertEquals("Mira Stone", detail.getActorInfo().get(0).getName());

        // The server's refusal reaches the caller with its code and message.
        r = run(new DetailRequest(RuntimeEnvironment.getApplication(), callBack),
                new DetailParameter("404", "").combineParams(), null);
        assertEquals(1, r[0]);
        assertEquals("no such album", r[1]);
        // On a refusal the third slot carries the server's error code.
        assertEquals("E404", r[2]);
    }

    @Test
    public void historyPageIsParsedAndAnAnswerWithoutPageIsBadData() throws Exception {
        // The same parameters are reused for the refused request below.
        LetvBaseParameter params = new GetPlayHistoryParameter("2", "20", "ann", "t0", "0", "1").combineParams();
        Object[] r = run(new GetPlayHistoryRequest(RuntimeEnvironment.getApplication(), callBack), params,
                "{\"resultStatus\":1,\"currentPage\":2,\"pageCount\":3,"
                        + "\"items\":[{\"iptvAlbumId\":\"a1\",\"videoName\":\"Ep 4\",\"playTime\":95}]}");

        assertEquals(TaskCallBack.CODE_OK, r[0]);
        PageCommonResponse<PlayHistoryModel> page = (PageCommonResponse<PlayHistoryModel>) r[3];
        assertEquals(2, page.getCurrentPage().intValue());
        assertEquals(3, page.getPageCount());
        assertEquals("Ep 4", page.getItems().get(0).getVideoName());
        assertEquals(95, page.getItems().get(0).getPlayTime());
        String sent = sent("/iptv/api/new/user/playlog/getPlaylog.json?");
        assertTrue(sent, sent.contains("page=2") && sent.contains("pageSize=20") && sent.contains("roleid=0"));

        // This answer lacks currentPage and pageCount.
        assertRefused(run(new GetPlayHistoryRequest(RuntimeEnvironment.getApplication(), callBack), params,
                "{\"resultStatus\":1,\"items\":[]}"));
    }

    @Test
    public void collectStatusGivesTheRecord() throws Exception {
        Object[] r = run(new GetCollectStatusRequest(RuntimeEnvironment.getApplication(), callBack),
                new GetCollectStatusParameter("a9", "ann", "t0").combineParams(),
                "{\"resultStatus\":1,\"data\":{\"id\":501,\"fromtype\":2}}");

        assertEquals(TaskCallBack.CODE_OK, r[0]);
        CollectInfo info = ((CommonResponse<CollectInfo>) r[3]).getData();
        assertEquals(Long.valueOf(501), info.getId());
        assertEquals(2, info.getFromtype());
        String sent = sent("/iptv/api/new/user/fav/checkPlaylist.json?");
        assertTrue(sent, sent.contains("albumid=a9") && sent.contains("username=ann"));
    }

    @Test
    public void chartsComeFromTheStaticDomain() throws Exception {
        Object[] r = run(new ChartsRequest(RuntimeEnvironment.getApplication(), callBack),
                new ChartsPageParameter().combineParams(),
                "{\"resultStatus\":1,\"data\":[{\"chartsId\":\"c1\",\"title\":\"Top\"}]}");

        assertEquals(TaskCallBack.CODE_OK, r[0]);
        ChartsModel chart = ((CommonListResponse<ChartsModel>) r[3]).getData().get(0);
        assertEquals("Top", chart.getTitle());
        // sent() throws when the path is missing. Both domains lead to this one server, so only
        // the path is checked.
        sent("/iptv/api/new/channel/data/list.json?");
    }

    @Test
    public void playExitRecommendationsMustNotBeEmpty() throws Exception {
        assertRefused(run(new PlayExitRecommendRequest(RuntimeEnvironment.getApplication(), callBack),
                new PlayExitRecommendParameter("a1", "6", "1", "v1", "1").combineParams(),
                "{\"resultStatus\":1,\"data\":[]}"));
    }
}
