package com.letv.search.report.reporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.letv.core.util.ContextHolder;
import com.letv.coresdk.request.LocalServer;
import com.letv.search.report.recommend.model.RecommendReportModel;
import com.letv.search.report.request.RequestParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchReporterTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        // Reports go to this local server, whose requests list holds each request URI.
        server = new LocalServer("{}");
        // as PluginBridge does with the report domain from its settings
        SearchReporter.getInstance().init(server.url(), "data_collect.so?");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Uri awaitRequest() throws InterruptedException {
        // Reports are sent off the test thread; wait up to 250 × 20 ms = 5 s, then expect exactly
        // one.
        for (int i = 0; i < 250 && server.requests.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(1, server.requests.size());
        return Uri.parse(server.requests.get(0));
    }

    @Test
    public void paramsAreSentAsQueryOfTheReportPath() throws Exception {
        RequestParams params = new RequestParams();
        params.put("acode", "0");
        params.put("query", "刘 德华");

        SearchReporter.getInstance().report(params);

        Uri uri = awaitRequest();
        // The trailing "?" of the report path starts the query, so the path ends at
        // data_collect.so.
        assertEquals("/data_collect.so", uri.getPath());
        assertEquals("0", uri.getQueryParameter("acode"));
        // The space and Chinese text come back intact, so values are percent-encoded on the way
        // out.
        assertEquals("刘 德华", uri.getQueryParameter("query"));
    }

    @Test
    public void modelStringFieldsAreSentAndUnsetOnesAsEmptyKeys() throws Exception {
        RecommendReportModel model = new RecommendReportModel();
        model.setSession_id("s1");
        model.setKey("ldh");

        SearchReporter.getInstance().report(model);

        Uri uri = awaitRequest();
        assertEquals("s1", uri.getQueryParameter("session_id"));
        assertEquals("ldh", uri.getQueryParameter("key"));
        assertEquals("", uri.getQueryParameter("vid"));
        assertTrue(uri.getQueryParameterNames().contains("sales_area"));
    }
}
