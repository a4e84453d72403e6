package com.letv.httpcoresdk.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.letv.httpcoresdk.http.bean.LetvHttpBaseBean;
import com.letv.httpcoresdk.http.impl.LetvBaseParameter;
import com.letv.httpcoresdk.http.impl.LetvHttpBaseUrlBuilder;
import com.letv.httpcoresdk.utils.DomainManagerController;
import com.letv.httpcoresdk.utils.HttpDomainManager;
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

/**
 * The upgrade SDK's HTTP engine: a synchronous POST whose domain is down is sent again to the
 * domain's looping IP; the answer is parsed and called back, and the IP is kept first.
 */
@RunWith(RobolectricTestRunner.class)
public class LetvTeleHttpAsyncRequestTest {

    private HttpServer server;
    /**
     * Synchronized because the server's handler thread adds to it while the test thread reads it.
     */
    private final List<String> hosts = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            hosts.add(exchange.getRequestHeaders().getFirst("Host"));
            boolean viaIp = exchange.getRequestHeaders().getFirst("Host").startsWith("127.0.0.1");
            byte[] answer = "{\"message\":\"ok\",\"errorCode\":\"\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(viaIp ? 200 : 503, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void failedDomainIsPolledToItsIpAndTheAnswerCalledBack() {
        int port = server.getAddress().getPort();
        // Both URLs reach the same server: one by host name, one by IP literal.
        final String domain = "http://localhost:" + port + "/";
        final String ip = "http://127.0.0.1:" + port + "/";
        final Object[] result = new Object[2];
        LetvTeleHttpAsyncRequest request = new LetvTeleHttpAsyncRequest(RuntimeEnvironment.getApplication(),
                new TaskCallBack() {
                    @Override
                    public void callback(int code, String msg, String errorCode, Object object) {
                        result[0] = code;
                        result[1] = msg;
                    }
                }) {
            @Override
            public LetvHttpBaseUrlBuilder getRequestUrl(final LetvBaseParameter params) {
                return new LetvHttpBaseUrlBuilder(domain, "mobile/app/upgrade.json", 8193) {
                    @Override
                    public String buildUrl() {
                        return Uri.parse(this.domain).buildUpon().path(baseUrl).build().toString();
                    }

                    @Override
                    public StringBuilder buildParameter() {
                        return new StringBuilder("versionCode=" + params.get("versionCode"));
                    }
                };
            }

            @Override
            public LetvHttpBaseBean parseData(String data) {
                return JSON.parseObject(data, LetvHttpBaseBean.class);
            }

            @Override
            protected boolean isNeedIpPolling() {
                return true;
            }

            @Override
            protected HttpDomainManager getHttpDomainManager(LetvHttpBaseUrlBuilder urlBuilder) {
                // Keyed by the source domain, with the IP as its only fallback. The controller is
                // a singleton, so the manager outlives this test.
                return DomainManagerController.getInstance().getOrCreatManager(urlBuilder.getSourceDomain(), new String[]{ip});
            }
        };
        // Checked right after this call with no waiting, so the callback has run by the time it
        // returns.
        request.execute(Collections.singletonMap("versionCode", "12"), true);

        assertEquals("an answer without resultStatus", 1000, result[0]);
        assertEquals("ok", result[1]);
        // Exactly two requests: the domain first, then the IP.
        assertEquals(2, hosts.size());
        assertTrue(hosts.get(0), hosts.get(0).startsWith("localhost"));
        // After the IP answered, it comes first for this domain.
        assertEquals(ip, DomainManagerController.getInstance().getManager(domain).getFirstAvailableDomain());
    }
}
