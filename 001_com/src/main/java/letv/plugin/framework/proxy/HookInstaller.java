package letv.plugin.framework.proxy;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Handler;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import letv.plugin.framework.log.Logger;
import letv.plugin.framework.proxy.handle.ActivityThreadHandlerCallback;
import letv.plugin.framework.proxy.handle.IActivityManagerHookHandle;
import letv.plugin.framework.proxy.handle.INotificationManagerHookHandle;
import letv.plugin.framework.proxy.handle.PackageManagerHookHandle;
import letv.plugin.framework.reflect_utils.FieldUtils;

/**
 * Puts proxies in front of the process's activity manager, package manager and notification
 * manager binders, and a callback on the activity thread's handler, so that calls made for a
 * plugin are answered as the host's. A hook that can't be installed on this platform is logged
 * and skipped.
 */
public final class HookInstaller {
    private static final Logger mLogger = new Logger("HookInstaller");
    private static final HookInstaller sInstance = new HookInstaller();

    private final List<BaseHookCollector> mCollectors = new ArrayList<>();
    private ActivityThreadHandlerCallback mHandlerCallback;

    public static HookInstaller getInstance() {
        return sInstance;
    }

    /**
     * @param classLoader loader the proxies are made in; null for the host context's
     */
    public synchronized void installHook(Context hostContext, ClassLoader classLoader) throws Throwable {
        // A second call does nothing once any service proxy has been made.
        if (!mCollectors.isEmpty()) {
            return;
        }
        ClassLoader loader = classLoader != null ? classLoader : hostContext.getClassLoader();
        ActivityThread thread = ActivityThread.currentActivityThread();

        // IActivityManager: the singleton behind ActivityManager.getService()
        try {
            // Each hook is tried on its own, so a field missing on this platform leaves the other
            // hooks in place.
            Object singleton = readStatic(Class.forName("android.app.ActivityManager"), "IActivityManagerSingleton");
            Object am = FieldUtils.readField(singleton, "mInstance");
            // The singleton's cached instance is replaced, so later ActivityManager.getService()
            // calls return the proxy.
            FieldUtils.writeField(singleton, "mInstance",
                    proxy(loader, am, new IActivityManagerHookHandle(hostContext)));
        } catch (Throwable t) {
            mLogger.w("IActivityManager not hooked: " + t);
        }
        // IPackageManager: the process-wide one and the host context's
        try {
            Field pmField = ActivityThread.class.getDeclaredField("sPackageManager");
            pmField.setAccessible(true);
            Object pm = pmField.get(null);
            // The static can still be empty before the first package manager call;
            // getPackageManager fetches the binder in that case.
            if (pm == null) {
                pm = ActivityThread.getPackageManager();
            }
            Object pmProxy = proxy(loader, pm, new PackageManagerHookHandle(hostContext));
            pmField.set(null, pmProxy);
            // The host context's package manager holds its own reference, so it is pointed at the
            // same proxy as the static.
            FieldUtils.writeField(hostContext.getPackageManager(), "mPM", pmProxy);
        } catch (Throwable t) {
            mLogger.w("IPackageManager not hooked: " + t);
        }
        // INotificationManager
        try {
            Field nmField = android.app.NotificationManager.class.getDeclaredField("sService");
            nmField.setAccessible(true);
            Object nm = nmField.get(null);
            // NotificationManager fetches its service lazily; when that has not happened yet,
            // nothing is hooked here.
            if (nm != null) {
                nmField.set(null, proxy(loader, nm, new INotificationManagerHookHandle(hostContext)));
            }
        } catch (Throwable t) {
            mLogger.w("INotificationManager not hooked: " + t);
        }
        // ActivityThread.mH callback for relaunches of host activities
        try {
            Handler handler = (Handler) FieldUtils.readField(thread, "mH");
            // The existing callback is kept and handed to the new one, so messages it used to
            // handle still reach it.
            Handler.Callback original = (Handler.Callback) FieldUtils.readField(handler, "mCallback");
            mHandlerCallback = new ActivityThreadHandlerCallback(hostContext, handler, original);
            FieldUtils.writeField(handler, "mCallback", mHandlerCallback);
        } catch (Throwable t) {
            mLogger.w("ActivityThread handler not hooked: " + t);
        }
    }

    /**
     * Only hooks already installed are affected; when off, the proxies stay in place and pass
     * calls through.
     */
    public synchronized void setHookEnable(boolean enable) {
        for (BaseHookCollector collector : mCollectors) {
            collector.setEnable(enable);
        }
        if (mHandlerCallback != null) {
            mHandlerCallback.setEnable(enable);
        }
    }

    private Object proxy(ClassLoader loader, Object original, BaseHookCollector collector) {
        // Order matters: the collector needs its original before the proxy can forward any call.
        collector.setOriginal(original);
        mCollectors.add(collector);
        // getInterfaces lists only the interfaces the original's own class declares, not those of
        // its superclasses.
        return Proxy.newProxyInstance(loader, original.getClass().getInterfaces(), collector);
    }

    private static Object readStatic(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
