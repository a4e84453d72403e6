package com.letv.core.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    @Test
    public void startUpDropsExpiredResponsesAndKeepsFreshOnes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the plugin's Application trimmed its own files folder at start: this start-up has another
        final File files = new File(app.getFilesDir(), "startup");
        // getFilesDir is redirected so init sees only this test's folder.
        Context context = new ContextWrapper(app) {
            @Override
            public File getFilesDir() {
                return files;
            }
        };
        File dir = new File(files, "httpcache");
        dir.mkdirs();
        File old = new File(dir, "old");
        File fresh = new File(dir, "fresh");
        assertTrue(old.createNewFile() && fresh.createNewFile());
        // Two hours old; fresh keeps the current time.
        old.setLastModified(System.currentTimeMillis() - 2 * 60 * 60 * 1000L);

        CacheManager.init(context);

        // Cleanup runs after init returns: poll up to about 5 seconds (250 × 20 ms).
        for (int i = 0; i < 250 && old.exists(); i++) {
            Thread.sleep(20);
        }
        assertFalse(old.exists());
        assertTrue(fresh.exists());
    }
}
