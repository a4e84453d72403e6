package eui.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;

import com.letv.baseservice.aidl.IThirdReportManager;
import com.letv.baseservice.aidl.ThirdReportManagerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {

    /** The system report service. */
    static class ReportService extends ThirdReportManagerStub {
        /**
         * Counts down once reportEventDetail arrives; the other report calls are ignored.
         */
        final CountDownLatch received = new CountDownLatch(1);
        volatile String event;
        volatile Map params;

        /**
         * The stub is its own binder, so the service lookup yields this in-process object.
         */
        @Override public IBinder asBinder() { return this; }
        @Override public void reportEventDetail(String category, String action, String label, Map params) {
            event = category + "/" + action + "/" + label;
            this.params = params;
            received.countDown();
        }
        @Override public void reportBatch(String name, List keys, List values, List extras) { }
        @Override public void reportError(String key, String value) { }
        @Override public void reportErrorWithParams(String category, String action, Map params) { }
        @Override public void reportEvent(String category, String action) { }
        @Override public void reportEventWithParams(String category, String action, Map params) { }
        @Override public void reportPage(String key, String value) { }
        @Override public void reportPageWithParams(String name, String label, Map params) { }
    }

    @Test
    public void otherDevicesQueueTheEventForTheSystemReportService() throws Exception {
        // Static flag choosing the report path; each test sets it because it outlives a test.
        PlatformCheck.isLetvDevice = false;
        ReportService service = new ReportService();
        ShadowServiceManager.addBinderService("smarttv.system.reportmanager.service", IThirdReportManager.class, service);
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", "tv");

        // True here only means the event was queued; delivery to the service comes later.
        assertTrue(new EventReporter(RuntimeEnvironment.getApplication()).report("search", "click", "album", params));

        // Delivery runs on another thread, so wait up to five seconds.
        assertTrue(service.received.await(5, TimeUnit.SECONDS));
        assertEquals("search/click/album", service.event);
        assertEquals(params, service.params);
    }

    @Test
    public void letvDevicesReportThroughTheFirmware() {
        PlatformCheck.isLetvDevice = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", "tv");

        assertTrue(new EventReporter(RuntimeEnvironment.getApplication()).report("search", "click", "album", params));

        // On these devices the event goes to the firmware, seen here as the first LetvManager log
        // line.
        assertEquals("event search click album {keyword=tv}", ShadowLog.getLogsForTag("LetvManager").get(0).msg);
    }
}
