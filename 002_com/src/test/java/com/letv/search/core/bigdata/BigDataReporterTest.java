package com.letv.search.core.bigdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.letv.core.util.ContextHolder;
import com.letv.search.core.bigdata.model.ExternalExposeAreaModel;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EventRequestProto;
import com.letv.tracker2.agnes.Agnes;
import com.letv.tracker2.enums.CrOpr;
import com.letv.tracker2.enums.HwType;
import com.letv.tracker2.util.MessageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Search reports become tracker events of the plugin's app with the common properties; offline,
 * the tracker keeps them on disk.
 */
@RunWith(RobolectricTestRunner.class)
public class BigDataReporterTest {

    /**
     * Scans the tracker's unsent directory for finished Event_ files (names ending in "temp" are
     * skipped) and returns the first one with this widget id. It tries up to 100 rounds 100 ms
     * apart (about 10 s), and a file that fails to parse is read again next round.
     */
    private static EventRequestProto.EventRequest awaitEvent(String widgetId) throws Exception {
        for (int i = 0; i < 100; i++) {
            String dir = MessageUtil.getUnsentPath();
            // A null unsent path is treated as no files yet.
            File[] files = dir == null ? null : new File(dir).listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File d, String name) {
                    return name.startsWith("Event_") && !name.endsWith("temp");
                }
            });
            for (File f : files == null ? new File[0] : files) {
                FileInputStream in = new FileInputStream(f);
                try {
                    EventRequestProto.EventRequest request = EventRequestProto.EventRequest.parseFrom(in);
                    if (widgetId.equals(request.getWidgetId())) {
                        return request;
                    }
                } catch (Exception stillBeingWritten) {
                    // read again on the next round
                } finally {
                    in.close();
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no event of widget " + widgetId);
    }

    /**
     * Writes a private static field by reflection; null resets a singleton so the next getInstance
     * builds a new one.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * First property with this key, or null if there is none.
     */
    private static String prop(EventRequestProto.EventRequest request, String key) {
        for (CommonMsgProto.CommonMsg.Property p : request.getPropsList()) {
            if (key.equals(p.getKey())) {
                return p.getValue();
            }
        }
        return null;
    }

    @Test
    public void exposeIsSentWithItsListsAndTheCommonProperties() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // No active network, so the tracker keeps events on disk, where awaitEvent reads them.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ContextHolder.setContext(app);
        // a new process: no tracker or reporter left by an earlier test's application
        setStatic(Agnes.class, "sAgnes", null);
        // Both singletons are cleared before the new tracker is set, so getInstance below uses
        // that tracker.
        setStatic(BigDataReporter.class, "mInstance", null);
        // the host has made the tracker for its device and operator before the plugin reports
        setStatic(BigDataReporter.class, "mAgnes", Agnes.getInstance(HwType.TV_COMMON, CrOpr.GuoGuang));
        BigDataReporter reporter = BigDataReporter.getInstance();
        reporter.setFrom("tv_home");
        reporter.setHostPackageName("com.letv.tv");
        // Report only after the tracker's environment has finished init; the loop gives up after
        // 100 × 100 ms without failing, and awaitEvent then decides.
        for (int i = 0; i < 100 && !Agnes.getInstance().getEnv().isInit(); i++) {
            Thread.sleep(100);
        }

        ExternalExposeAreaModel model = new ExternalExposeAreaModel();
        model.query = "hero";
        model.eid = "e1";
        model.pano_session_id = "s1";
        model.pos.addAll(Arrays.asList("0", "1"));
        model.title.addAll(Arrays.asList("A", "B"));
        reporter.reportExternalActorExpose(model);

        EventRequestProto.EventRequest request = awaitEvent("08090100");
        assertEquals("PanoSearch_TV", request.getAppId());
        assertEquals("hero", prop(request, "query"));
        // List fields are sent as JSON array text.
        assertEquals("[\"0\",\"1\"]", prop(request, "pos"));
        assertEquals("[\"A\",\"B\"]", prop(request, "title"));
        assertEquals("s1", prop(request, "pano_session_id"));
        assertEquals("tv_home", prop(request, "from"));
        // For the versions, only presence is checked, not the value.
        assertNotNull(prop(request, "app_version"));
        assertNotNull(prop(request, "plug_version"));
    }
}
