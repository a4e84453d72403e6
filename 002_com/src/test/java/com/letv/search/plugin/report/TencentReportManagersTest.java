package com.letv.search.plugin.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.letv.core.util.ContextHolder;
import com.letv.coresdk.request.LocalServer;
import com.letv.search.report.reporter.SearchReporter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reports the host hands over with cmd 3 and navigateType 1. */
@RunWith(RobolectricTestRunner.class)
public class TencentReportManagersTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        server = new LocalServer("{}");
        // Reports go to the local server; the path passed here shows up as /data_collect.so.
        SearchReporter.getInstance().init(server.url(), "data_collect.so?");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void extrasButNavigateTypeAreSentWithTheCommonValues() throws Exception {
        Intent intent = new Intent().putExtra("navigateType", 1).putExtra("module", "pay")
                .putExtra("action_code", 3);

        TencentReportManagers.getInstance().report(intent);

        // The report is sent off the test thread; polls up to 250 rounds of 20 ms, about 5 s.
        for (int i = 0; i < 250 && server.requests.isEmpty(); i++) {
            Thread.sleep(20);
        }
        Uri uri = Uri.parse(server.requests.get(0));
        assertEquals("/data_collect.so", uri.getPath());
        assertEquals("pay", uri.getQueryParameter("module"));
        assertEquals("3", uri.getQueryParameter("action_code"));
        // navigateType is read and left out of the query, while a time value is added to every
        // report.
        assertNull(uri.getQueryParameter("navigateType"));
        assertTrue(uri.getQueryParameterNames().contains("time"));
    }

    @Test
    public void intentWithNoValuesSendsNothing() throws Exception {
        TencentReportManagers.getInstance().report(new Intent().putExtra("navigateType", 1));

        // With nothing to poll for, a fixed wait gives any send time to arrive before the count is
        // read.
        Thread.sleep(300);
        assertEquals(0, server.requests.size());
    }
}
