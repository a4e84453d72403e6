package com.letv.core.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SaveCacheTest {

    @Test
    public void cachedDataIsReadBackUntilItExpires() {
        Context context = RuntimeEnvironment.getApplication();
        SaveCache cache = new SaveCache(context);
        ArrayList<String> channels = new ArrayList<String>();
        channels.add("movie");
        channels.add("tv");
        // Saved as letvcache/home_channels in the files dir. That file's modification time is what
        // the expiry below goes by.
        cache.saveCache(channels, "home_channels");
        assertEquals(CacheTimeFlag.USECACHE, cache.getCacheTimeFlag("home_channels"));
        assertEquals(channels, cache.readCache("home_channels"));

        // Older than the ten-minute cache time: reload in time, and the old data is not served.
        File file = new File(context.getFilesDir(), "letvcache/home_channels");
        // One hour old, well past the ten-minute cache time.
        file.setLastModified(System.currentTimeMillis() - 60 * 60 * 1000);
        assertEquals(CacheTimeFlag.TIMELOAD, cache.getCacheTimeFlag("home_channels"));
        assertNull(cache.readCache("home_channels"));
        // A key never saved must be loaded.
        assertEquals(CacheTimeFlag.MUSTLOAD, cache.getCacheTimeFlag("never_saved"));
    }
}
