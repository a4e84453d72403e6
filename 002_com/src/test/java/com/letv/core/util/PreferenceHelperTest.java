package com.letv.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {

    /**
     * The helper's writes may land after the call returns, so this polls up to 150 times 20 ms
     * (about 3 s) and then fails if the key never appeared.
     */
    private static void await(SharedPreferences sp, String key) throws InterruptedException {
        for (int i = 0; i < 150 && !sp.contains(key); i++) {
            Thread.sleep(20);
        }
        assertTrue(sp.contains(key));
    }

    @Test
    public void valuesSurviveARestartAndALostPreferencesFile() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences sp = app.getSharedPreferences("plugin", Context.MODE_PRIVATE);
        PreferenceHelper.init(app, "plugin");
        PreferenceHelper.putBoolean("is_last_input_t9", true);
        PreferenceHelper.putLong("last_sync", 5L);
        PreferenceHelper.putString("img", "a.png");
        File backup = new File(app.getFilesDir(), "plugin.backup");
        // Wait until the backup file in the files dir holds the string value, because the restore
        // after the clear below can only read what has reached that file.
        for (int i = 0; i < 150 && !(backup.exists() && new String(Files.readAllBytes(backup.toPath())).contains("a.png")); i++) {
            Thread.sleep(20);
        }
        await(sp, "img");

        PreferenceHelper.init(app, "plugin");
        assertTrue(PreferenceHelper.getBoolean("is_last_input_t9", false));
        assertEquals(5L, PreferenceHelper.getLong("last_sync", 0L));

        // Clearing the preferences file stands for a lost file: the next init must bring the
        // values back from plugin.backup.
        sp.edit().clear().commit();
        PreferenceHelper.init(app, "plugin");
        assertEquals("a.png", PreferenceHelper.getString("img", null));
        assertEquals(5L, PreferenceHelper.getLong("last_sync", 0L));
        // The restored values are written back into the preferences file asynchronously, so wait
        // for them again.
        await(sp, "img");
        assertEquals("default", PreferenceHelper.getString("other", "default"));
    }
}
