package com.le.lepay.unitedsdk;

import static com.le.lepay.unitedsdk.LePayTestSupport.pointSdkAt;
import static com.le.lepay.unitedsdk.LePayTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.le.lepay.standin.BillingStandIn;
import com.le.lepay.unitedsdk.api.ApiClient;
import com.le.lepay.unitedsdk.api.CashierLoader;
import com.le.lepay.unitedsdk.api.OrderPoller;
import com.le.lepay.unitedsdk.config.EnvEnum;
import com.le.lepay.unitedsdk.config.LePayConfig;
import com.le.lepay.unitedsdk.config.LePayInitUtils;
import com.le.lepay.unitedsdk.model.BurrowInfo;
import com.le.lepay.unitedsdk.model.CashierInfo;
import com.le.lepay.unitedsdk.model.OrderStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;

/** The cashier and its order polling, against the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LePayCashierFlowTest {
    private BillingStandIn billing;
    private Activity activity;

    /**
     * One-element arrays let the anonymous callback hand its result back to the test method.
     */
    private final CashierInfo[] loaded = new CashierInfo[1];
    private final int[] error = new int[1];
    private final String[] errorKind = new String[1];
    /**
     * Each failure callback records its kind and code, so a test can tell exactly which path the
     * SDK took.
     */
    private final CashierLoader.CashierCallback callback = new CashierLoader.CashierCallback() {
        public void onSuccess(CashierInfo info) { loaded[0] = info; }
        public void onNetworkError(int code) { fail("network", code); }
        public void onParseError(int code) { fail("parse", code); }
        public void onServerError(int code) { fail("server", code); }
        public void onNoTemplate(int code) { fail("template", code); }
        public void onInvalidResponse(int code) { fail("invalid", code); }
    };

    private void fail(String kind, int code) {
        errorKind[0] = kind;
        error[0] = code;
    }

    @Before
    public void setUp() throws Exception {
        LePayInitUtils.initLePaySdk(RuntimeEnvironment.getApplication(),
                new LePayConfig().setChannelId("01001001007").setEnvEnum(EnvEnum.ONLINE));
        billing = new BillingStandIn();
        // The tests expect this SKU back: skuId 11, skuNo sku-11, showName month.
        billing.offer("spu1", 11, "sku-11", "month", "19.9", "YOUR_APP_ID_B");
        // The order test relies on these settings: six ticks while unpaid must be enough for the
        // poll to time out.
        billing.setPolling(300, 100);
        pointSdkAt(RuntimeEnvironment.getApplication(), billing.url());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The poller and client are singletons, so they are stopped before the server goes away.
        // Otherwise nothing pending would be cleared before the next test.
        OrderPoller.getInstance().stop();
        ApiClient.getInstance(activity, "spu1").cancelAll();
        billing.stop();
    }

    private BurrowInfo burrow(String spuNo) {
        BurrowInfo info = new BurrowInfo();
        info.setCode_no(spuNo);
        info.setMaskUid("MTI=");
        info.setProps(new HashMap<String, String>());
        return info;
    }

    private CashierInfo load(String spuNo) throws Exception {
        CashierLoader.getInstance().loadCashier(activity, burrow(spuNo), callback);
        // Ends when either callback fires, or after the 10 s wait. On error, loaded stays null.
        waitFor(() -> loaded[0] != null || errorKind[0] != null);
        return loaded[0];
    }

    /** One poll interval, then the reply. */
    private static void tick() throws InterruptedException {
        // Advances the main looper clock by 100 ms so the next poll fires. It then sleeps while
        // the HTTP reply arrives on another thread, and runs what that reply posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cashierShowsTheOfferedSkus() throws Exception {
        CashierInfo info = load("spu1");
        assertEquals("sku-11", info.getSpuDetails().getSkuInfos().get(0).getSkuNo());
        assertEquals("11", info.getSpuDetails().obtainSkuIds());
    }

    @Test
    public void unknownProductIsAServerError() throws Exception {
        // An unknown SPU comes back through onServerError with code 7004, not as a network or
        // parse error.
        assertNull(load("no-such-spu"));
        assertEquals("server", errorKind[0]);
        assertEquals(7004, error[0]);
    }

    /** A server that is not the stand-in answers each request with the next of the given bodies. */
    private static HttpServer answering(final String... bodies) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final int[] next = new int[1];
        server.createContext("/", exchange -> {
            // Bodies are served in order, one per request, so a test makes exactly as many
            // requests as it passes bodies.
            byte[] body = bodies[next[0]++].getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body at all. A length of 0 would mean a
            // chunked body of unknown length.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void badAnswersAreReportedByKind() throws Exception {
        HttpServer server = answering("", "{not json", "{\"code\":0,\"data\":{\"spuDetails\":{}}}");
        pointSdkAt(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + server.getAddress().getPort() + "/x");
        // In the order of the bodies: an empty reply is invalid, malformed JSON is a parse error,
        // and code 0 with empty spuDetails means no template.
        String[] expected = {"invalid", "parse", "template"};
        for (String kind : expected) {
            // Cleared on each round so the kind read belongs to that load only.
            errorKind[0] = null;
            load("spu1");
            assertEquals(kind, errorKind[0]);
        }
        server.stop(0);
    }

    @Test
    public void orderStaysUnpaidUntilPaidThenReportsOnce() throws Exception {
        CashierInfo info = load("spu1");
        final OrderStatus[] paid = new OrderStatus[1];
        final int[] paidCalls = new int[1];
        final boolean[] timedOut = new boolean[1];
        OrderPoller.OrderPollListener listener = new OrderPoller.OrderPollListener() {
            public void onPaid(OrderStatus status) { paid[0] = status; paidCalls[0]++; }
            public void onError(int code) { }
            public void onTimeout() { timedOut[0] = true; }
        };
        OrderPoller poller = OrderPoller.getInstance();
        poller.configure(activity, info.getSpuDetails(), burrow("spu1"));
        poller.start(listener);
        // At most six poll intervals while unpaid. The loop stops as soon as onTimeout fires.
        for (int i = 0; i < 6 && !timedOut[0]; i++) {
            tick();
        }
        assertTrue(timedOut[0]);
        assertTrue(poller.isPollingExhausted());
        assertNull(paid[0]);

        // Paid only after the poller is exhausted. Polling picks it up again only after stop and
        // then start.
        billing.pay("spu1", 11);
        poller.stop();
        poller.start(listener);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> paid[0] != null);
        // Two further intervals after the paid reply. onPaid must not fire again, so paidCalls
        // stays 1.
        tick();
        tick();
        assertEquals(11, paid[0].getSkuId());
        assertEquals(1, paid[0].getStatus());
        assertEquals(1, paidCalls[0]);
    }
}
