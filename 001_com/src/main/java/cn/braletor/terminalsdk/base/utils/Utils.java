package cn.braletor.terminalsdk.base.utils;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import cn.braletor.terminalsdk.base.config.Constant;
import cn.braletor.terminalsdk.base.config.SystemConfig;

public class Utils {
    /** the secret file that the native part reads from its cache folder */
    static final String SECRET_ASSET = "cibn_secret";
    private static ActivityProxy activityProxy;

    /**
     * Sets the SDK's folders and starts following the activities.
     */
    public static void initInitialization(Context context) {
        // The application context outlives activities; the given context is used only when it has
        // none.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Constant.JNICACHEPATH = new File(app.getCacheDir(), "cibn").getAbsolutePath();
        Constant.DATABASEPATH = app.getDatabasePath("cibn_terminal.db").getAbsolutePath();
        // Callbacks can be registered only on an Application. Other contexts do not follow
        // activities, and a second call registers nothing more.
        if (activityProxy == null && app instanceof Application) {
            activityProxy = new ActivityProxy();
            ((Application) app).registerActivityLifecycleCallbacks(activityProxy);
        }
    }

    /**
     * Copies the secret file from the assets to the native cache folder, once.
     */
    public static void coppySecret() {
        Context context = SystemConfig.getContext();
        if (context == null || Constant.JNICACHEPATH == null) {
            return;
        }
        File out = new File(Constant.JNICACHEPATH, SECRET_ASSET);
        // An existing file is never replaced, so a newer asset reaches the device only after the
        // old copy is deleted.
        if (out.exists()) {
            return;
        }
        InputStream in = null;
        OutputStream os = null;
        try {
            in = context.getAssets().open(SECRET_ASSET);
            out.getParentFile().mkdirs();
            os = new FileOutputStream(out);
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
        } catch (Exception e) {
            Lg.d("Utils", "no secret to copy: " + e.getMessage());
        } finally {
            try {
                if (in != null) in.close();
                if (os != null) os.close();
            } catch (Exception ignored) {
            }
        }
    }
}
