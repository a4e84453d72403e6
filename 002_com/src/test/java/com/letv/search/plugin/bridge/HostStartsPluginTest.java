package com.letv.search.plugin.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.letv.leso.plugin.bridge.PluginCallable;
import com.letv.search.core.config.HostConfig;
import com.letv.search.plugin.search.activity.SearchBoardActivity;

import com.letv.standin.api.ApiServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The host's part of starting the plugin, as the host's com.letv.core.leso does it once the plugin
 * framework has loaded the plugin: the plugin's Application (the one its manifest names) is up, the
 * class named by the manifest meta-data plugin_api_v2 is made as a PluginCallable, and the host
 * sends call(1, HostConfig), call(2, its callback) and call(3, Intent{resource=2, type=1}).
 * With -Dscreens.dir=DIR the search board that opens is shown and saved as DIR/search_board.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// its own sandbox (the extra instrumented package only sets it apart): cmd 1 sets the plugin's config
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "com.letv.search.plugin.bridge")
public class HostStartsPluginTest {

    @Test
    public void theHostsThreeCallsOpenTheSearchBoard() throws Exception {
        // a Letv TV,
        ShadowSystemProperties.override("ro.letv.release_version", "V4.0.12");
        ShadowSystemProperties.override("ro.letv.platform", "1");
        ShadowSystemProperties.override("ro.letv.ui_type", "full");
        Application plugin = RuntimeEnvironment.getApplication();
        // without the system voice service
        shadowOf(plugin).declareActionUnbindable("com.quadatec.voice.ISceneService");
        ApplicationInfo info = plugin.getPackageManager()
                .getApplicationInfo(plugin.getPackageName(), PackageManager.GET_META_DATA);
        // Checks that the sandbox's Application is the class the manifest names, so the calls
        // below run in the plugin's own Application.
        assertEquals(info.className, plugin.getClass().getName());
        // the API servers' stand-in: the plugin's own domain settings point it at this machine
        ApiServerStandIn.pointPluginAt(ApiServerStandIn.start());

        // The meta-data value is a class name, made through its no-argument constructor as the
        // host makes it. A missing class or one that is not a PluginCallable fails here.
        PluginCallable api = (PluginCallable) Class.forName(info.metaData.getString("plugin_api_v2"))
                .getDeclaredConstructor().newInstance();
        HostConfig host = new HostConfig();
        host.setAppId("100");
        host.setAppName("letv");
        host.setAppVerison("100");
        host.setAppCode("100");
        host.setPackageName("com.letv.tv");
        host.setBsChannel("01001001000");
        host.setTerminalApp("letv_tv");
        // A callback that answers false to everything. The test only needs call 2 to accept it.
        PluginCallable hostCallback = (code, model, unused) -> false;
        Intent open = new Intent();
        open.putExtra("resource", 2);
        open.putExtra("type", 1);
        open.putExtra("packageName", "com.letv.tv");

        // The three calls go in the host's order: config, then callback, then open. Each must
        // return true.
        assertTrue(api.call(1, host, null));
        assertTrue(api.call(2, hostCallback, null));
        assertTrue(api.call(3, open, null));

        // Call 3 starts an activity rather than returning one. The shadow records the started
        // Intent, and nothing was started before it.
        Intent board = shadowOf(plugin).getNextStartedActivity();
        assertEquals(SearchBoardActivity.class.getName(), board.getComponent().getClassName());
        System.out.println("the plugin opened " + board.getComponent().getClassName());
        // Without screens.dir only the started Intent is checked.
        String dir = System.getProperty("screens.dir");
        if (dir != null) {
            // as on a TV: no touch mode, the window gets the focus
            InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
            // The recorded Intent is reused, so the board gets the extras the plugin gave it.
            Activity shown = Robolectric.buildActivity(SearchBoardActivity.class, board).setup().windowFocusChanged(true).get();
            View root = shown.getWindow().getDecorView();
            // Sized from the decor view after setup. At mdpi 1 dp is 1 px, so it is at most 1280
            // by 720.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            File png = new File(dir, "search_board.png");
            // The directory may not exist yet. If it still cannot be made, FileOutputStream
            // throws.
            png.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality of 100 has no effect.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + png.getAbsolutePath());
        }
    }
}
