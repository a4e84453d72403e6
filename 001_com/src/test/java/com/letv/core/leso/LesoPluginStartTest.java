package com.letv.core.leso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.letv.core.utils.AppConfigUtils;
import com.letv.sdk.upgrade.server.UpgradeServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Properties;
import java.util.concurrent.Callable;

import letv.plugin.framework.core.WidgetManager;

@RunWith(RobolectricTestRunner.class)
public class LesoPluginStartTest {

    /**
     * Finds the plugin apk next to the host's resources. For example, if android_resource_apk is
     * /b/x/y/res.ap_, the result is /b/x/res-002_com/resources.ap_.
     */
    private static String pluginApk() throws Exception {
        Properties p = new Properties();
        p.load(LesoPluginStartTest.class.getClassLoader()
                .getResourceAsStream("com/android/tools/test_config.properties"));
        File hostApk = new File(p.getProperty("android_resource_apk"));
        return new File(hostApk.getParentFile().getParentFile(), "res-002_com/resources.ap_").getAbsolutePath();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls for up to 400 × 25 ms ≈ 10 s, idling the main looper each time, then asserts the
        // condition once more.
        for (int i = 0; i < 400 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.call());
    }

    @Test
    public void searchWaitsOnTheLoadingScreenWhileThePluginIsFetched() throws Exception {
        com.letv.core.utils.ContextProvider.init(org.robolectric.RuntimeEnvironment.getApplication());
        // a mounted storage with room for the download
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The free and available block counts make the download fit.
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        UpgradeServerStandIn server = new UpgradeServerStandIn();
        server.publish("com.letv.search.plugin", 25, "1.0.25", new File(pluginApk()), false);
        // the host's domain-IP setting points at the stand-in (other tests may have read it before)
        java.lang.reflect.Field cached = com.letv.core.config.model.HttpConfigBean.class.getDeclaredField("mDynamicDomainIps");
        // The IP list has to be cleared before setCommonIps, or the IPs that were read earlier
        // stay in use.
        cached.setAccessible(true);
        cached.set(AppConfigUtils.getHttpConfig(), null);
        AppConfigUtils.getHttpConfig().setCommonIps("http://" + server.getAddress() + "/");
        // a framework another test started is left behind
        WidgetManager.getInstance().exit();

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LesoPluginStartUtils.startLesoPlugin(home, null);
        // The loading screen is started at once, before the plugin has been fetched.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LesoPluginStartLoadingActivity.class.getName(), next.getComponent().getClassName());

        // The widget appears only after the download and install have finished on other threads.
        waitFor(() -> WidgetManager.getInstance().getWidget(111) != null);
        assertNotNull(WidgetManager.getInstance().getWidget(111).getPackageInfo());
        server.stop();
    }
}
