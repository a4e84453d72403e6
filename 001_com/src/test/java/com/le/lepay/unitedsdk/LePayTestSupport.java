package com.le.lepay.unitedsdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.Callable;

/** Points the pay SDK at this machine through its server-override setting, and waits on replies. */
public final class LePayTestSupport {

    /** Writes lds.cfg of the override package, as LocalServerOverride reads it. */
    public static void pointSdkAt(Context context, String url) throws IOException {
        // A fake data folder under the cache dir. lds.cfg goes into its files folder, where the
        // override is read from.
        File dataDir = new File(context.getCacheDir(), "override");
        new File(dataDir, "files").mkdirs();
        try (FileWriter writer = new FileWriter(new File(dataDir, "files/lds.cfg"))) {
            writer.write(url);
        }
        PackageInfo info = new PackageInfo();
        // The override is found through this package's dataDir, so the package is installed with
        // dataDir set.
        info.packageName = "com.letv.lepay.ChangeServerAddress";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.dataDir = dataDir.getAbsolutePath();
        // Calling again rewrites lds.cfg, so the latest URL wins.
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive on other threads). */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // Gives up after 10 s without failing. Callers assert the outcome themselves.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private LePayTestSupport() {}
}
