/*
 * Keeps the application Context and screen measurements in static fields for other SDK code.
 * initContxt takes effect once, for the first non-null context, and also initializes Utils and
 * measures the screen. getContext returns the stored context or, if none is stored, obtains the
 * current Application by reflection and stores it. secretVoid and getTID are the last setup steps
 * that CibnBase.init calls.
 */
package cn.braletor.terminalsdk.base.config;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import cn.braletor.terminalsdk.base.CibnBase;
import cn.braletor.terminalsdk.base.jni.HttpRequest;
import cn.braletor.terminalsdk.base.utils.Lg;
import cn.braletor.terminalsdk.base.utils.Utils;
import cn.braletor.terminalsdk.dl.DlManager;

import java.lang.reflect.Method;

public class SystemConfig {
    private final static String TAG = "SystemConfig";

    private static Context applicationContext = null;

    /**
     * These defaults hold only until initScreenInfo overwrites them with measured values.
     */
    public static float ScreenScale = 1.5f;
    public static float DesityScale = 1.5f;
    public static int ScreenWidth = 1920;
    public static int ScreenHeight = 1080;
    public static int ScreenDpi = 240;
    public static float ScreenDesity = 1.5f;

    public static void initContxt(Context context) {
        // Later calls are ignored once a context is stored, so the screen values are measured only
        // once.
        if (context != null && (applicationContext == null)) {
            if (context instanceof Application) {
                applicationContext = context;
            } else {
                applicationContext = context.getApplicationContext();
            }

            Utils.initInitialization(context);
            initScreenInfo(context);
        }
    }

    public static boolean getContextIsnull() {
        return applicationContext == null ? true : false;
    }

    /**
     * Returns null if reflection fails or no Application exists yet, since the thrown exception is
     * caught and printed.
     */
    public static Context getContext() {
        Context context = null;
        if (applicationContext != null) {
            return applicationContext;
        }

        // fall back to the current Application obtained through ActivityThread
        try {
            Class<?> clzz = Class.forName("android.app.ActivityThread");
            Method method = clzz.getMethod("currentActivityThread");
            Object app = method.invoke(null);
            Method methodApp = clzz.getMethod("getApplication");
            Object application = methodApp.invoke(app);
            if (application == null) {
                throw new NullPointerException("App should init first!");
            }

            Application appInstance = (Application) application;

            // Storing it here means the next call returns early without using reflection.
            initContxt(appInstance);

            context = appInstance;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return context;
    }

    private static void initScreenInfo(Context context) {
        DisplayMetrics dm = new DisplayMetrics();

        // Lookup errors are swallowed, and the fields below are then read from the DisplayMetrics
        // as it was constructed.
        try {
            if (context != null) {
                WindowManager wm = (WindowManager) context.getSystemService(
                        Context.WINDOW_SERVICE);
                if (wm != null) {
                    Display ds = wm.getDefaultDisplay();
                    if (ds != null) {
                        ds.getMetrics(dm);
                    }
                }
            }
        } catch (Throwable e) {
        }

        ScreenWidth = dm.widthPixels;
        ScreenHeight = dm.heightPixels;
        ScreenDpi = dm.densityDpi;
        ScreenDesity = dm.density;
        // Scale is relative to a 1280-pixel width: a width of 1920 gives 1.5.
        ScreenScale = ScreenWidth / 1280f;
        DesityScale = ScreenDesity / 1f;
        // Heights are snapped to standard sizes: 1000 becomes 1080 and 800 becomes 720, while 1260
        // or 540 stay unchanged.
        if (ScreenHeight > 900 && ScreenHeight < 1260) {
            ScreenHeight = 1080;
        } else if (ScreenHeight <= 900 && ScreenHeight > 540) {
            ScreenHeight = 720;
        }
        Lg.d(TAG, "dm.toString : " + dm.toString() + " , " +
                "screenDpi : " + ScreenDpi);
    }

    public static void secretVoid() {
        // This uses getContext, so it still works if no context was stored before.
        DlManager.getInstance().init(getContext());
        Utils.coppySecret();
    }

    public static void getTID() {
        // Both calls use the same method name and differ only in the integer argument, 1 or 2,
        // each paired with its own callback.
        HttpRequest.getInstance().excute("requestEpgByGet", 1, "", new EpgRequestCallbackPrimary());
        HttpRequest.getInstance().excute("requestEpgByGet", 2, "", new EpgRequestCallbackSecondary());
    }

    public static boolean isHotJar() {
        // Returns true only when a bean has been set and its getIsHot value equals 54007.
        return CibnBase.getInstance().getHotJarBean() != null && CibnBase.getInstance().getHotJarBean().getIsHot() == 54007;
    }
}
