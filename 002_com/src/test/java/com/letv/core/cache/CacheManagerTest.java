package com.letv.core.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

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
        File dir = new File(app.getFilesDir(), "httpcache");
        dir.mkdirs();
        File old = new File(dir, "old");
        File fresh = new File(dir, "fresh");
        assertTrue(old.createNewFile() && fresh.createNewFile());
        old.setLastModified(System.currentTimeMillis() - 2 * 60 * 60 * 1000L);

        CacheManager.init(app);

        for (int i = 0; i < 250 && old.exists(); i++) {
            Thread.sleep(20);
        }
        assertFalse(old.exists());
        assertTrue(fresh.exists());
    }
}
