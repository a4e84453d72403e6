/*
 * Answers package manager lookups for widget packages from the widget's own PackageInfo rather
 * than from the system. init registers six handlers by method name in the inherited handler map.
 * The package-name and ComponentName handlers go through getPackageInfo, which asks WidgetManager
 * for the widget, while the two resolve handlers ask WidgetPackageManager. When a handler finds an
 * answer it sets it as the faked result and returns true. Otherwise, including for packages that
 * are not widgets, it falls back to the base class's beforeInvoke.
 */
package letv.plugin.framework.proxy.handle;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Parcel;
import android.support.annotation.NonNull;

import java.lang.reflect.Method;

import letv.plugin.framework.base.Widget;
import letv.plugin.framework.core.WidgetManager;
import letv.plugin.framework.parser.WidgetPackageManager;
import letv.plugin.framework.proxy.BaseHookCollector;
import letv.plugin.framework.proxy.HookedMethodHandler;

/**
 * Answers package manager queries about widget packages from the widgets' own package info.
 */
public class PackageManagerHookHandle extends BaseHookCollector {

    private static final String TAG = PackageManagerHookHandle.class.getSimpleName();

    public PackageManagerHookHandle(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        sHookedMethodHandlers.put("getPackageInfo", new GetPackageInfo(mHostContext));
        sHookedMethodHandlers.put("getApplicationInfo", new GetApplicationInfo(mHostContext));
        sHookedMethodHandlers.put("getActivityInfo", new GetActivityInfo(mHostContext));
        sHookedMethodHandlers.put("getServiceInfo", new GetServiceInfo(mHostContext));
        sHookedMethodHandlers.put("resolveIntent", new resolveIntent(mHostContext));
        sHookedMethodHandlers.put("resolveService", new resolveService(mHostContext));
    }

    /**
     * Returns the cached PackageInfo of the widget registered under packageName, or null for a
     * null name or when WidgetManager holds no such widget; null makes each caller fall back to
     * the base handler.
     */
    private PackageInfo getPackageInfo(String packageName) {
        if (packageName != null) {
            Widget widget = WidgetManager.getInstance().getWidget(packageName);
            if (widget != null) {
                return widget.getPackageInfo();
            }
        }
        return null;
    }

    /**
     * Resolves an activity intent against the widgets through WidgetPackageManager.
     */
    private class resolveIntent extends HookedMethodHandler {

        public resolveIntent(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws Throwable {
            if (args != null) {
                Intent intent = null;
                String resolvedType = null;
                Integer flags = 0;
                // Arguments are read behind type checks rather than plain casts, so an argument of
                // another type leaves the local at null or 0 instead of throwing.
                if (args[0] instanceof Intent){
                    intent = (Intent) args[0];
                }
                if (args[1] instanceof String){
                    resolvedType = (String) args[1];
                }
                if (args[2] instanceof Integer){
                    flags = (Integer) args[2];
                }

                if (null != intent) {
                    ResolveInfo resolveActivity = WidgetPackageManager.resolveActivity(intent,
                            PackageManagerHookHandle.this.mHostContext);
                    // A null result from WidgetPackageManager leaves the call to the base handler;
                    // a non-null one becomes the faked result.
                    if (null != resolveActivity) {
                        setFakedResult(resolveActivity);
                        return true;
                    }
                }
            }
            // Reached with a null args array or when no resolution is found for the intent.
            return super.beforeInvoke(receiver, method, args);
        }
    }

    /**
     * Same flow as resolveIntent, but the intent is resolved as a service through
     * WidgetPackageManager.resolveService.
     */
    private class resolveService extends HookedMethodHandler {

        public resolveService(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws Throwable {
            if (args != null) {
                Intent intent = null;
                String resolvedType = null;
                Integer flags = 0;
                if (args[0] instanceof Intent){
                    intent = (Intent) args[0];
                }
                if (args[1] instanceof String){
                    resolvedType = (String) args[1];
                }
                if (args[2] instanceof Integer){
                    flags = (Integer) args[2];
                }

                if (null != intent) {
                    ResolveInfo resolveActivity = WidgetPackageManager.resolveService(intent,
                            PackageManagerHookHandle.this.mHostContext);
                    if (null != resolveActivity) {
                        setFakedResult(resolveActivity);
                        return true;
                    }
                }
            }
            return super.beforeInvoke(receiver, method, args);
        }
    }

    /**
     * Looks up a ServiceInfo by ComponentName in the widget's declared services.
     */
    private class GetServiceInfo extends HookedMethodHandler {

        public GetServiceInfo(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws Throwable {
            if (args != null) {
                ComponentName componentName = (ComponentName) args[0];
                PackageInfo packageInfo = getPackageInfo(componentName.getPackageName());
                if (packageInfo != null && packageInfo.services != null) {
                    // Scans the services array in order and answers with the first entry whose
                    // name equals the component's class name, skipping null entries; no match
                    // falls through to the base handler.
                    for (ServiceInfo info : packageInfo.services) {
                        if (info != null) {
                            if (info.name.equals(componentName.getClassName())) {
                                setFakedResult(info);
                                return true;
                            }
                        }
                    }
                }
            }
            return super.beforeInvoke(receiver, method, args);
        }
    }

    /**
     * Looks up an ActivityInfo by ComponentName the same way GetServiceInfo does, but in the
     * widget's activities array.
     */
    private class GetActivityInfo extends HookedMethodHandler {

        public GetActivityInfo(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws Throwable {
            if (args != null) {
                ComponentName componentName = (ComponentName) args[0];
                PackageInfo packageInfo = getPackageInfo(componentName.getPackageName());
                if (packageInfo != null && packageInfo.activities != null) {
                    for (ActivityInfo info : packageInfo.activities) {
                        if (info != null) {
                            if (info.name.equals(componentName.getClassName())) {
                                setFakedResult(info);
                                return true;
                            }
                        }
                    }
                }

            }
            return super.beforeInvoke(receiver, method, args);
        }
    }

    /**
     * Answers with the widget's ApplicationInfo for the package name in the first argument; a
     * widget whose PackageInfo has no applicationInfo falls through to the base handler.
     */
    private class GetApplicationInfo extends HookedMethodHandler {

        public GetApplicationInfo(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws Throwable {
            if (args != null) {
                // The first argument is cast to String; a null name makes getPackageInfo return
                // null, so the call falls through.
                String packageName = (String) args[0];
                PackageInfo packageInfo = getPackageInfo(packageName);
                if (packageInfo != null) {
                    if (packageInfo.applicationInfo != null) {
                        setFakedResult(packageInfo.applicationInfo);
                        return true;
                    }
                }
            }
            return super.beforeInvoke(receiver, method, args);
        }
    }

    /**
     * Answers with a copy of the widget's PackageInfo trimmed to what the flags ask for.
     */
    private class GetPackageInfo extends HookedMethodHandler {

        public GetPackageInfo(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws Throwable {
            if (args != null) {
                String packageName = (String) args[0];
                // The flags argument is unboxed from the second argument and decides both
                // signature loading and which fields the copy keeps.
                int flags = (Integer) args[1];
                if (packageName != null) {
                    PackageInfo packageInfo = getPackageInfo(packageName);
                    Widget widget = WidgetManager.getInstance().getWidget(packageName);
                    if (packageInfo != null) {
                        // Signatures are loaded only when requested and still absent, and are
                        // stored on the cached PackageInfo, so later requests reuse them without
                        // loading again.
                        if (null == packageInfo.signatures && (flags & PackageManager.GET_SIGNATURES) != 0) {
                            packageInfo.signatures = widget.loadSignatures();
                        }

                        // Works on a copy because the trimming below nulls fields; doing it on the
                        // cached instance would strip data from later lookups that ask for more
                        // flags.
                        PackageInfo clonePackageInfo = clonePackageInfo(packageInfo);

                        handlePackageInfoByFlags(clonePackageInfo, flags);

                        setFakedResult(clonePackageInfo);
                        return true;
                    }
                }
            }
            return super.beforeInvoke(receiver, method, args);
        }

        /**
         * Copies the package info through a parcel so the cached instance stays untouched.
         */
        private PackageInfo clonePackageInfo(@NonNull PackageInfo packageInfo) {
            Parcel parcel = Parcel.obtain();
            packageInfo.writeToParcel(parcel, 0);
            // Rewinds the parcel after writing, since createFromParcel reads from the current
            // position, which sits at the end of the written data.
            parcel.setDataPosition(0);
            PackageInfo clonePackageInfo = PackageInfo.CREATOR.createFromParcel(parcel);
            // Returns the parcel to the pool once the copy has been read out of it.
            parcel.recycle();
            return clonePackageInfo;
        }

        /**
         * Clears the parts of the package info that were not requested by the flags.
         */
        private void handlePackageInfoByFlags(@NonNull PackageInfo clonePackageInfo, int flags) {
            // For example, flags equal to GET_ACTIVITIES alone keep activities and null
            // signatures, services, providers, configPreferences, gids and permissions; fields not
            // listed here, such as applicationInfo, are kept whatever the flags.
            if ((flags & PackageManager.GET_SIGNATURES) == 0) {  //数字证书
                clonePackageInfo.signatures = null;
            }

            if ((flags & PackageManager.GET_ACTIVITIES) == 0) {  //activities
                clonePackageInfo.activities = null;
            }

            if ((flags & PackageManager.GET_SERVICES) == 0) {  //services
                clonePackageInfo.services = null;
            }

            if ((flags & PackageManager.GET_PROVIDERS) == 0) {  //providers
                clonePackageInfo.providers = null;
            }

            if ((flags & PackageManager.GET_CONFIGURATIONS) == 0) {  //configurations
                clonePackageInfo.configPreferences = null;
            }

            if ((flags & PackageManager.GET_GIDS) == 0) {  //gids
                clonePackageInfo.gids = null;
            }
            if ((flags & PackageManager.GET_PERMISSIONS) == 0) {  //permissions
                clonePackageInfo.permissions = null;
            }
        }
    }

}
