package com.letv.search.plugin.detail.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.letv.core.util.ApplicationHolder;
import com.letv.core.util.ContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * The live programme list, opened with the live result as JSON (live_data extra). Opening it fixes the
 * device of DeviceManager for the process, so it shares the detail screens' sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.letv.search.plugin.detail")
public class LiveDetailActivityTest {

    @Test
    public void liveDataThatCannotBeReadClosesTheScreen() {
        ShadowSystemProperties.override("ro.letv.release_version", "V4.0.12");
        ApplicationHolder.setApplication(RuntimeEnvironment.getApplication());
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDetailActivity.class)
                .putExtra("live_type", 1).putExtra("live_data", "no live data");
        LiveDetailActivity activity = Robolectric.buildActivity(LiveDetailActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
    }
}
