package com.letv.tv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;

import com.letv.core.utils.AppConfig;
import com.letv.core.utils.SpUtils;
import com.letv.sdk.upgrade.server.UpgradeServerStandIn;
import com.letv.testing.TvRemote;
import com.letv.tv.activity.WelcomeActivity;
import com.letv.tv.R;
import com.letv.tv.start.activity.UpdateActivity;
import com.letv.tv.start.utils.UpgradeEntity;
import com.letv.tv.utils.UpdateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Upgrades from the launcher: OK on the update page's "update now" hands the downloaded package to
 * the system's installer through the app's FileProvider (the manifest's
 * LEECO_UPGRADE_PROVIDER_AUTHORITIES), and the button shows its whole focus frame.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpgradeInstallTest {

    private static Path storage;
    private UpgradeServerStandIn server;
    private File apk;

    @Before
    public void setUp() throws Exception {
        // Set the product brand before the upgrade server and the SDK are brought up, so
        // everything in the test reads the same brand.
        ShadowSystemProperties.override("ro.product.brand", "Letv");
        server = StartChainTest.upgradeServer();
        SpUtils.putBoolean("show_agreement", false);
        // a TV with room on its storage, which holds the app's external files as on a device; one
        // storage for the run, as the FileProvider keeps the roots it first saw
        if (storage == null) {
            storage = Files.createTempDirectory("tv-storage");
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        // 100000 blocks in all, all free and all available, so the upgrade's space check finds
        // room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // as in a new process, the upgrade SDK starts again on this test's application and folders
        Field sdk = UpgradeEntity.class.getDeclaredField("iappUpgrade");
        sdk.setAccessible(true);
        sdk.set(UpgradeEntity.getInstance(), null);
        UpgradeEntity.getInstance();
        // A 300 KiB package (307200 zero bytes), which the server hands out as the download.
        apk = File.createTempFile("app", ".apk");
        Files.write(apk.toPath(), new byte[300 * 1024]);
    }

    @After
    public void tearDown() {
        // Version 0, not forced: the server offers nothing newer to the next test.
        server.publish(AppConfig.getTerminalApplication(), 0, "0", apk, false);
    }

    /** Moves to "update now" with the keys, presses OK and checks the app's install request. */
    private static void updateNow(TvRemote tv, int... keys) {
        for (int key : keys) {
            tv.press(key);
        }
        assertEquals(R.id.update_now_btn, tv.focused().getId());
        // its focus frame whole, its left edge too
        assertTrue(TvRemote.framedOnTheLeft(tv.focused()));
        tv.press(KeyEvent.KEYCODE_DPAD_CENTER);
        // The download runs before the install request goes out, so wait up to 200 × 50 ms = 10 s
        // for it.
        for (int i = 0; i < 200 && tv.sent().isEmpty(); i++) {
            tv.idle(50);
        }
        Intent install = tv.sent().get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package lies in the app's own external files folder, under the provider's "external"
        // root.
        assertEquals("content://com.letv.tv.provider.autoupgrade/external/Android/data/com.letv.tv/apk/upgrade_dummyId.apk",
                install.getData().toString());
    }

    /** The check asks with the app's own version (3050705): a forced package of that version is no upgrade. */
    @Test
    public void upgradeCheckSendsTheAppsVersion() {
        // Same version as the app, so even a forced package must leave the start past the welcome
        // page and away from the update page.
        server.publish(AppConfig.getTerminalApplication(), 3050705, "3.5.7.5.07", apk, true);
        TvRemote tv = new TvRemote();
        tv.launch();
        for (int i = 0; i < 200 && tv.top() instanceof WelcomeActivity; i++) {
            tv.idle(50);
        }
        assertFalse(tv.top() instanceof WelcomeActivity || tv.top() instanceof UpdateActivity);
        assertEquals(1, UpdateUtils.getInstance().getUpdateModel().getStatus());
    }

    @Test
    public void forcedUpgradeDownloadsAndInstalls() {
        // Integer.MAX_VALUE is newer than any real version, so the check always offers it.
        server.publish(AppConfig.getTerminalApplication(), Integer.MAX_VALUE, "9.9", apk, true);
        TvRemote tv = new TvRemote();
        tv.launch();
        UpdateActivity page = (UpdateActivity) tv.idleUntil(UpdateActivity.class, 10000);
        // A forced upgrade has no "next" button, so the user cannot put it off.
        assertEquals(View.GONE, page.findViewById(R.id.update_next_btn).getVisibility());
        // Robolectric's phone config drops the page's early focus request, so the notes above take it
        updateNow(tv, KeyEvent.KEYCODE_DPAD_DOWN);
        // Once the install is requested, the update page closes.
        assertTrue(page.isFinishing());
    }

    @Test
    public void recommendedUpgradeDownloadsSilentlyAndInstallsOnTheNextStart() {
        server.publish(AppConfig.getTerminalApplication(), Integer.MAX_VALUE, "9.9", apk, false);
        TvRemote first = new TvRemote();
        first.launch();
        // The downloaded package is looked up by its version as text, "2147483647".
        String version = String.valueOf(Integer.MAX_VALUE);
        // The silent download may take up to 300 × 50 ms = 15 s.
        for (int i = 0; i < 300 && UpdateUtils.getInstance().getDownloadedApkFilePath(version) == null; i++) {
            first.idle(50);
        }
        assertNotNull(UpdateUtils.getInstance().getDownloadedApkFilePath(version));
        assertFalse(first.top() instanceof UpdateActivity);
        // A second launch stands for the next start, which finds the package already downloaded
        // and shows the page.
        TvRemote tv = new TvRemote();
        tv.launch();
        UpdateActivity page = (UpdateActivity) tv.idleUntil(UpdateActivity.class, 10000);
        assertEquals(View.VISIBLE, page.findViewById(R.id.update_next_btn).getVisibility());
        // With "next" shown, "update now" sits to its left, so the extra LEFT key is needed.
        updateNow(tv, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
    }
}
