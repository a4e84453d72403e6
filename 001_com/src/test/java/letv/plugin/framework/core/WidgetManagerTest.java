package letv.plugin.framework.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.upgrade.UpgradeEntity;
import com.upgrade.UpgradeInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

import letv.plugin.framework.base.Widget;
import letv.plugin.framework.event.FrameworkEvent;
import letv.plugin.framework.listener.FrameworkEventListener;

/**
 * The host's plugin framework installs the search plugin's apk (the one this build makes for
 * 002_com) as widget 111 once the upgrader has downloaded it, and asks for its upgrades under the
 * host app's name.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetManagerTest {

    /** Upgrader that "downloads" every package it is asked for to the given apk. */
    private static class DownloadingUpgrader implements UpgradeInterface {
        /**
         * Every entity the manager asks to check is kept here in order.
         */
        final List<UpgradeEntity> queries = new ArrayList<>();
        /**
         * Captured so the test can signal a finished download itself.
         */
        UpgradeCompleteListener listener;
        final List<String> completed = new ArrayList<>();
        private final String apk;

        DownloadingUpgrader(String apk) {
            this.apk = apk;
        }

        @Override public void setUpgradeCompleteListener(UpgradeCompleteListener l) { listener = l; }
        @Override public void checkUpgradeAndDownload(List<UpgradeEntity> e, Object o) { queries.addAll(e); }
        @Override public List<String> getDownloadedFiles(List<String> ids) { return Collections.emptyList(); }
        @Override public List<String> getDownloadedFiles() { return Collections.emptyList(); }
        /**
         * Every id counts as downloaded and resolves to the same apk file.
         */
        @Override public boolean isWidgetApkDownloaded(String id) { return true; }
        @Override public String getWidgetUpgradePackagePath(String id) { return apk; }
        @Override public void onUpgradeCompleted(List<String> ids) { }
        @Override public void onUpgradeCompleted() { }
        @Override public void onUpgradeCompleted(String id) { completed.add(id); }
        @Override public void stopDownload(String id) { }
        @Override public void stopDownloadAll() { }
    }

    /**
     * Locates the plugin's apk through Robolectric's test_config.properties. Two directories above
     * the host's resource apk, res-002_com/resources.ap_ holds the resources built for 002_com, so
     * a changed build layout breaks this path.
     */
    private static String pluginApk() throws Exception {
        Properties p = new Properties();
        p.load(WidgetManagerTest.class.getClassLoader()
                .getResourceAsStream("com/android/tools/test_config.properties"));
        File hostApk = new File(p.getProperty("android_resource_apk"));
        return new File(hostApk.getParentFile().getParentFile(), "res-002_com/resources.ap_").getAbsolutePath();
    }

    /**
     * Polls up to 200 rounds of 25 ms, about 5 s, idling the main looper each round. The final
     * assert makes a timeout fail.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.call());
    }

    @Test
    public void downloadedPluginIsInstalledAsWidget111AndUpgradedUnderTheHostName() throws Exception {
        // a framework another test started is left behind
        WidgetManager.getInstance().exit();
        final WidgetManager manager = WidgetManager.getInstance();
        final List<FrameworkEvent> events = new ArrayList<>();
        manager.addFrameworkEventListener(new FrameworkEventListener() {
            @Override
            public void onFrameworkEvent(FrameworkEvent event) {
                events.add(event);
            }
        });
        DownloadingUpgrader upgrader = new DownloadingUpgrader(pluginApk());
        // Set before init so that widget 111's upgrade query is named after "media_cibn".
        manager.setWidgetUpgradePerHostAppMode(new int[]{111}, "media_cibn");
        manager.init(RuntimeEnvironment.getApplication(), upgrader);
        // init completes asynchronously, so the state is polled before any install is asked for.
        waitFor(() -> manager.getCurrentState() == WidgetManager.WidgetManagerState.INITIALIZED);
        assertTrue(manager.getInstalledWidgets().isEmpty());

        // not installed yet: asked for by name, version "0"
        manager.installWidgetsFromNetwork(Collections.singletonList("com.letv.search.plugin"));
        assertEquals(1, upgrader.queries.size());
        assertEquals("com.letv.search.plugin", upgrader.queries.get(0).getName());
        assertEquals("0", upgrader.queries.get(0).getVersionCode());
        String taskId = upgrader.queries.get(0).getUpgradeTaskId();

        // The completion must carry the task id the query was given; an unknown id installs
        // nothing.
        upgrader.listener.upgradeComplete(taskId);
        // Waits for both the widget and a last event of type 5, which carries the task id.
        waitFor(() -> manager.getWidget(111) != null && !events.isEmpty()
                && events.get(events.size() - 1).getEventType() == 5);
        assertEquals(taskId, events.get(events.size() - 1).getUpgradeOrWidgetId());
        assertEquals(Collections.singletonList(taskId), upgrader.completed);

        Widget widget = manager.getWidget(111);
        assertEquals(5, widget.getState());
        assertNotNull(manager.getWidget("com.letv.search.plugin"));
        // The apk is installed under a location containing "plugins".
        assertTrue(widget.getLocation().contains("plugins"));
        // what PluginManager reads to make the plugin's API object
        assertEquals("com.letv.search.plugin.bridge.PluginBridge",
                widget.getPackageInfo().applicationInfo.metaData.getString("plugin_api_v2"));

        // an installed widget 111 is no longer fetched; its upgrade is asked for under the host app
        upgrader.queries.clear();
        manager.installWidgetsFromNetwork(Collections.singletonList("com.letv.search.plugin"));
        // An installed widget 111 makes no new query.
        assertTrue(upgrader.queries.isEmpty());
        assertTrue(manager.upgradeWidget());
        // Upgrade queries are named host name, '_', package name, and use the widget id as task
        // id: "media_cibn" + "_" + "com.letv.search.plugin", task "111".
        assertEquals("media_cibn_com.letv.search.plugin", upgrader.queries.get(0).getName());
        assertEquals("111", upgrader.queries.get(0).getUpgradeTaskId());

        // an unknown task id installs nothing
        upgrader.listener.upgradeComplete("DL-unknown");
        assertNull(manager.getWidget(112));
    }
}
