package com.letv.coresdk.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.letv.core.http.parameter.HttpUrlBuilder;
import com.letv.core.http.request.LetvHttpBaseRequest;
import com.letv.core.util.ContextHolder;
import com.letv.coresdk.domain.DomainManager;
import com.letv.coresdk.domain.DomainSelector;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {

    private LocalServer server;
    /**
     * Slot 0 holds the callback's type and slot 1 its bean; isSync() returns true, so both are set
     * before execute returns.
     */
    private final Object[] result = new Object[2];

    private final ResponseCallback callback = (type, msg, errorCode, bean) -> {
        result[0] = type;
        result[1] = bean;
    };

    /** A plugin request as the search requests are built: synchronous here, parsed with fastjson. */
    private class TestRequest extends LetvHttpBaseRequest {
        final String domain;
        final String[] backups;

        TestRequest(String domain, String... backups) {
            super(RuntimeEnvironment.getApplication(), callback);
            this.domain = domain;
            this.backups = backups;
        }

        @Override
        public HttpRequest getRequestUrl(RequestParams2 params) {
            return new HttpUrlBuilder(domain, "api/search.json", params);
        }

        @Override
        public LetvBaseBean parseData(String sourceData) {
            return JSON.parseObject(sourceData, LetvBaseBean.class);
        }

        @Override
        protected boolean isSync() {
            return true;
        }

        @Override
        protected DomainSelector getHttpDomainManager(HttpRequest request) {
            // The backups follow the request's own domain in the selector and are tried when it
            // fails.
            return DomainManager.getInstance().getOrCreateDomain(request.getSourceDomain(), backups);
        }

        @Override
        protected boolean isNeedIpPolling() {
            // Fallback to other domains is asked for only when backups were given.
            return backups.length > 0;
        }
    }

    private static RequestParams2 params(String q) {
        RequestParams2 params = new RequestParams2() {
        };
        params.put("q", q);
        return params;
    }

    @Before
    public void setUp() throws Exception {
        // as SearchPluginApplication.onCreate does
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        server = new LocalServer("{\"resultStatus\":1,\"errorCode\":\"\",\"message\":\"ok\"}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void getIsSentParsedAndReportedAsSuccess() {
        new TestRequest(server.url()).execute(params("a b"));

        assertEquals(0, result[0]);
        assertEquals(Integer.valueOf(1), ((LetvBaseBean) result[1]).getResultStatus());
        // The space in "a b" reaches the server form-encoded as '+'.
        assertEquals("/api/search.json?q=a+b", server.requests.get(0));
    }

    @Test
    public void failedDomainFallsBackToTheNextOneAndPutsItFirst() throws Exception {
        // Binding port 0 and closing the socket at once leaves a port nothing listens on, so the
        // connection is refused and the request has to go to the backup.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String deadDomain = "http://localhost:" + closedPort + "/";
        TestRequest request = new TestRequest(deadDomain, server.url());

        request.execute(params("x"));

        assertEquals(0, result[0]);
        // One request only: after the fallback succeeds nothing is sent a second time.
        assertEquals(1, server.requests.size());
        // The cached selector for the dead domain now lists the working one first, so later
        // requests skip the refused port.
        assertEquals(server.url(), DomainManager.getInstance().getCachedDomain(deadDomain).getFirstDomain());
    }

    @Test
    public void cachedAnswerIsServedWithoutTheNetwork() throws Exception {
        // Caching is asked for, with a lifetime of 60_000; the second call below falls inside it.
        new TestRequest(server.url()).execute(params("c"), true, 60_000);
        assertEquals(0, result[0]);
        Context context = RuntimeEnvironment.getApplication();
        java.io.File dir = new java.io.File(context.getFilesDir(), "httpcache");
        // The cache entry is written asynchronously under files/httpcache; wait up to 100 × 20 ms
        // for it before asking again.
        for (int i = 0; i < 100 && (dir.list() == null || dir.list().length == 0); i++) {
            Thread.sleep(20);
        }
        // Cleared so the next assert proves that the second call reported on its own.
        result[0] = null;

        new TestRequest(server.url()).execute(params("c"), true, 60_000);

        assertEquals(0, result[0]);
        assertTrue(((LetvBaseBean) result[1]).isFromCache());
        // Still one request on the server, so the second answer came from the cache.
        assertEquals(1, server.requests.size());
    }
}
