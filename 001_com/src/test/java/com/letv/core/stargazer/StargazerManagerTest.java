package com.letv.core.stargazer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.letv.core.account.QRCodeLoginActivity;
import com.letv.core.login.LoginUtils;
import com.letv.core.stargazer.model.VipPromotionInfo;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** VIP promotions fetched for a position from the promotion API (a local server), cached, and opened. */
@RunWith(RobolectricTestRunner.class)
public class StargazerManagerTest {
    private static final String JUMP = "{\\\"extend\\\":{\\\"action\\\":\\\"com.lepay.unitedcashierinfo\\\"},"
            + "\\\"value\\\":{\\\"type\\\":1,\\\"value\\\":{\\\"CPS_no\\\":\\\"cps8\\\"}}}";
    private HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        // a fresh process: no promotion kept by an earlier test's Mine page
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(StargazerManager.getInstance(), "mPromotionCacheMap")).clear();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // the app's own start request (the player's promotions) may come here too
            if (!String.valueOf(exchange.getRequestURI().getRawQuery()).contains("common_player_pause_hy")) {
                requests.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getRawQuery());
            }
            // a position with nothing to promote gets an answer without data
            byte[] answer = (String.valueOf(exchange.getRequestURI().getRawQuery()).contains("posIds=" + StargazerManager.PosIdDetailVip2)
                    ? "{\"resultStatus\":1}"
                    : "{\"resultStatus\":1,\"data\":{\"promotions\":["
                    + "{\"position\":\"common_top3_2_pos\",\"title\":\"Join\",\"jump\":\"" + JUMP + "\"},"
                    + "{\"position\":\"common_player_ad_hy\",\"title\":\"Ad\"}]}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        AppConfigUtils.getHttpConfig().setCommonDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void fetch(final String posId) throws InterruptedException {
        int before = results.size();
        StargazerManager.getInstance().getPromotionInfo(new StargazerCallbackImpl() {
            @Override
            public String getPosId() {
                return posId;
            }

            @Override
            public String getAlbumId() {
                return "a3";
            }

            @Override
            public void onSuccess(VipPromotionInfo info) {
                results.add(info);
            }

            @Override
            public void onError(String msg, String errorCode) {
                results.add(msg + "/" + errorCode);
            }
        });
        for (int i = 0; i < 500 && results.size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void promotionOfAPositionIsFetchedCachedAndOpensLoginFirst() throws Exception {
        fetch(StargazerManager.PosIdTopNav);
        VipPromotionInfo info = (VipPromotionInfo) results.get(0);
        assertEquals("Join", info.getTitle());
        assertEquals("cps8", StargazerManager.getInstance().getCpsNoFromVipPromotionInfo(info));
        String sent = requests.get(0);
        assertTrue(sent, sent.contains("promotion") && sent.contains("posIds=common_top3_2_pos") && sent.contains("pid=a3"));

        fetch(StargazerManager.PosIdTopNav);
        assertEquals(info, results.get(1));
        assertEquals("the cached promotion is used", 1, requests.size());

        // A position the answer doesn't hold is an error, and so is an answer without data.
        fetch(StargazerManager.PosIdHomeMine);
        assertEquals("code/msg", results.get(2));
        fetch(StargazerManager.PosIdDetailVip2);
        assertEquals("code/msg", results.get(3));

        // The promotion's jump opens the cashier with its values; a signed-out user gets the login page.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
        }
        assertTrue(LePayJumpUtils.promotionJump(info, "a3", "home"));
        Intent next = app.getNextStartedActivity();
        if (LoginUtils.getInstance().isLogin()) {
            assertEquals("com.lepay.unitedcashierinfo", next.getAction());
            String value = next.getStringExtra("value");
            assertTrue(value, value.contains("\"CPS_no\":\"cps8\"") && value.contains(LePayJumpUtils.ACTION_PAY_RESULT_CALLBACK));
        } else {
            assertEquals(QRCodeLoginActivity.class.getName(), next.getComponent().getClassName());
        }
        VipPromotionInfo noJump = new VipPromotionInfo();
        assertFalse(LePayJumpUtils.promotionJump(noJump, "a3", "home"));
        // the app's own promotion (assets/cashier.json), used when none was fetched, opens the cashier too
        assertTrue(LePayJumpUtils.promotionJump(StargazerManager.getInstance().getDefPromotionInfo(), "a3", "home"));
    }
}
