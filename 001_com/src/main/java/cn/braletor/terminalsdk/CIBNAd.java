/*
 * Static entry point for the ad SDK that forwards almost every call to
 * JarDirUtil.initJarDirectoryAD. Each call is passed as a method name, a parameter-type list and
 * an argument list. init stores the app key and debug flag and is the only method here that gives
 * SystemConfig its context, which the other forwarding calls read back. reInit repeats that init
 * call from the stored key, guarded by the isInited flag that setNoInit clears.
 */
package cn.braletor.terminalsdk;

import android.content.Context;
import android.widget.RelativeLayout;

import cn.braletor.sdk.advert.adpublic.ACache;
import cn.braletor.sdk.advert.adpublic.CIBNAdCallBack;
import cn.braletor.terminalsdk.base.config.SystemConfig;
import cn.braletor.terminalsdk.base.utils.JarDirUtil;

public class CIBNAd {
    /**
     * Kept so reInit can repeat init without the caller; null until init runs.
     */
    private static String appKey;
    private static boolean debug;
    /**
     * Only reInit sets this to true; init leaves it untouched, so the first reInit after init
     * still forwards another init.
     */
    private static boolean isInited = false;

    public static void init(Context context, String appKey, boolean debug) {
        CIBNAd.appKey = appKey;
        CIBNAd.debug = debug;
        SystemConfig.initContxt(context);
        // Boolean.TYPE names a primitive boolean parameter while the value travels boxed, because
        // the arguments go through an Object list.
        JarDirUtil.initJarDirectoryAD(context, "init", new Class[]{Context.class, String.class, Boolean.TYPE}, context, appKey, Boolean.valueOf(debug));
    }

    public static void requestSplashAd(RelativeLayout layout, String param, CIBNAdCallBack callBack) {
        JarDirUtil.initJarDirectoryAD(SystemConfig.getContext(), "requestSplashAd", new Class[]{RelativeLayout.class, String.class, CIBNAdCallBack.class}, layout, param, callBack);
    }

    public static void requestFrontAd(String first, String second, String third, RelativeLayout layout, String fourth, CIBNAdCallBack callBack) {
        JarDirUtil.initJarDirectoryAD(SystemConfig.getContext(), "requestFrontAd", new Class[]{String.class, String.class, String.class, RelativeLayout.class, String.class, CIBNAdCallBack.class}, first, second, third, layout, fourth, callBack);
    }

    public static void showPauseAd(RelativeLayout layout, String param) {
        JarDirUtil.initJarDirectoryAD(SystemConfig.getContext(), "showPauseAd", new Class[]{RelativeLayout.class, String.class}, layout, param);
    }

    public static void hidePauseAd() {
        JarDirUtil.initJarDirectoryAD(SystemConfig.getContext(), "hidePauseAd", new Class[0]);
    }

    public static void resume() {
        JarDirUtil.initJarDirectoryAD(SystemConfig.getContext(), "resume", new Class[0]);
    }

    public static void pause() {
        JarDirUtil.initJarDirectoryAD(SystemConfig.getContext(), "pause", new Class[0]);
    }

    public static void cancel() {
        JarDirUtil.initJarDirectoryAD(SystemConfig.getContext(), "cancel", new Class[0]);
    }

    public static ACache getCache() {
        Object initJarDirectoryAD = JarDirUtil.initJarDirectoryAD(SystemConfig.getContext(), "getCache", new Class[0]);
        // Any other result, including null, yields null, so callers must handle a missing cache.
        return initJarDirectoryAD instanceof ACache ? (ACache) initJarDirectoryAD : null;
    }

    public static void setStringName(Context context, String sName) {
        JarDirUtil.initJarDirectoryAD(context, "setStringName", new Class[]{Context.class, String.class}, context, sName);
    }

    public static void setNoInit() {
        isInited = false;
    }

    /**
     * synchronized so two threads cannot both pass the flag check and forward init twice; a null
     * or empty key sends nothing and leaves the flag false so a later call can try again.
     */
    public synchronized static void reInit() {
        if (!isInited) {
            if (appKey != null && !appKey.equals("")) {
                isInited = true;
                JarDirUtil.initJarDirectoryAD(SystemConfig.getContext(), "init", new Class[]{Context.class, String.class, Boolean.TYPE}, SystemConfig.getContext(), appKey, debug);
            }
        }
    }
}
