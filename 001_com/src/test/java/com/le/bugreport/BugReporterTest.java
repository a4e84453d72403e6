package com.le.bugreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.standin.api.ApiServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BugReporterTest {

    /**
     * listFiles gives null while the folder does not exist yet, and that counts as no saved
     * reports.
     */
    private static File[] saved(Application app) {
        File[] files = new File(app.getFilesDir(), "bugreport").listFiles();
        return files == null ? new File[0] : files;
    }

    /**
     * Sending runs off the main thread, so this waits up to 40 × 50 ms (2 s) for the count to
     * reach expectedLeft. It returns either way, and callers assert the count themselves.
     */
    private static void networkChanged(Application app, int expectedLeft) throws InterruptedException {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 40 && saved(app).length != expectedLeft; i++) {
            Thread.sleep(50);
        }
    }

    /**
     * A crash is saved with the app's tags and sent when the network changes; a failed send keeps
     * it. (One test: the reporter is one per process and keeps the first test's files folder.)
     */
    @Test
    public void crashIsSavedThenSentWhenTheNetworkChanges() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // A no-op handler for the duration of the test. The one in place before is restored in
        // finally.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        try {
            AppConfiguration configuration = new AppConfiguration("tv");
            configuration.setDevType(AppConfiguration.DevType.TV);
            BugReporter.getInstance(app).init(configuration);
            BugReporter.getInstance(app).addToTab("USER_NAME", "no_username");

            // the report server is unreachable: the crash stays saved
            ReflectionHelpers.setStaticField(SDKConfig.class, "domainUrl", ApiServerStandIn.start() + "cl/api/missing");
            // Calls the handler that init installed directly, as an uncaught crash would, without
            // ending the test thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            assertEquals(1, saved(app).length);
            JSONObject record = JSON.parseObject(new String(Files.readAllBytes(saved(app)[0].toPath()), "UTF-8"));
            assertTrue(record.getString("exception").contains("boom"));
            assertEquals("no_username", record.getJSONObject("user_defined").getString("USER_NAME"));
            // Waits for 0 only to give the failing send its full 2 s. The report must still be
            // there afterwards.
            networkChanged(app, 0);
            assertEquals(1, saved(app).length);

            ReflectionHelpers.setStaticField(SDKConfig.class, "domainUrl", ApiServerStandIn.start() + "cl/api/crashlog/report.json");
            networkChanged(app, 0);
            assertEquals(0, saved(app).length);

            try {
                // A blank app key is refused with IllegalArgumentException.
                BugReporter.getInstance(app).init(new AppConfiguration(" "));
                fail("a configuration without an app key is refused");
            } catch (IllegalArgumentException expected) {
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
