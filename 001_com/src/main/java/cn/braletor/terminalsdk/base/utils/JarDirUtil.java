package cn.braletor.terminalsdk.base.utils;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Method;

import cn.braletor.terminalsdk.base.CibnBase;
import cn.braletor.terminalsdk.bean.HotJarBean;
import cn.braletor.terminalsdk.base.lib.secret.HotJarMsgInterface;
import dalvik.system.DexClassLoader;

/**
 * Runs a static method of the ad SDK, which comes as a downloaded jar (the hot jar that
 * CibnBase.setHotJarInit names). Without a usable jar nothing runs and null is returned.
 */
public class JarDirUtil {
    private static final String TAG = "JarDirUtil";
    private static Class<?> entry;
    private static String entryJar;

    /**
     * Synchronized so that the jar is loaded once and the cached class stays the same across
     * threads.
     */
    public static synchronized Object initJarDirectoryAD(Context context, String method, Class[] types, Object... args) {
        try {
            Class<?> clazz = loadEntry(context);
            if (clazz == null) {
                Lg.d(TAG, "no ad jar, " + method + " skipped");
                return null;
            }
            // Only public methods are found, and invoke gets a null target, so the method must be
            // static.
            Method m = clazz.getMethod(method, types);
            return m.invoke(null, args);
        } catch (Throwable e) {
            // Any failure, including one thrown inside the called method, becomes null, just like
            // a skipped call.
            Lg.d(TAG, method + " failed: " + e);
            return null;
        }
    }

    private static Class<?> loadEntry(Context context) throws ClassNotFoundException {
        HotJarBean bean = CibnBase.getInstance().getHotJarBean();
        if (context == null || bean == null || bean.getJarPath() == null || bean.getClassName() == null
                || !new File(bean.getJarPath()).isFile()) {
            return null;
        }
        // The jar is loaded again only when its path changes; the same path reuses the cached
        // class even if the file was replaced.
        if (entry == null || !bean.getJarPath().equals(entryJar)) {
            // This private folder receives the optimized dex output.
            File out = context.getDir("cibn_jar", Context.MODE_PRIVATE);
            DexClassLoader loader = new DexClassLoader(bean.getJarPath(), out.getAbsolutePath(), null,
                    context.getClassLoader());
            entry = loader.loadClass(bean.getClassName());
            entryJar = bean.getJarPath();
            HotJarMsgInterface callback = CibnBase.getInstance().getHotJarMsgInterface();
            if (callback != null) {
                callback.onHotJarLoaded(entry);
            }
        }
        return entry;
    }
}
