/*
 * Builds a Context for a plugin APK by cloning the host's package context and pointing its
 * internals at a plugin LoadedApk. makeWidgetContext drives the work: it makes the dex class
 * loader, then a LoadedApk through whichever hidden constructor the device has, then Resources
 * from that LoadedApk. Last, it swaps the clone's mResources and mPackageInfo. Every step is
 * reflective, and any failure along the way makes makeWidgetContext return null rather than throw.
 * The clone's original mPackageInfo is read before the swap, because it is the source for the
 * fields copied into the plugin LoadedApk.
 */
package letv.plugin.framework.core;

import android.app.ActivityThread;
import android.app.LoadedApk;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.CompatibilityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.Nullable;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import letv.plugin.framework.base.Widget;
import letv.plugin.framework.base.WidgetContext;
import letv.plugin.framework.log.Logger;
import letv.plugin.framework.reflect_utils.MethodUtils;

/**
 * Plugin's context creator.
 * <p>
 * <ol>
 * <li>
 * Get apk file's path from widget information.
 * </li>
 * <li>
 * Create WidgetClassLoader which is a class loader to load plugin
 * apk's classes.
 * </li>
 * <li>
 * Replace context's LoadedApk to plugin's
 * </li>
 * <li>
 * Make WidgetContextWrapper instance from LoadedApk replaced plugin's context, and return.
 * </li>
 * </ol>
 * </p>
 *
 */
final class WidgetContextMaker {

    private static final Logger mLogger = new Logger("WidgetContextMaker");
    private static final WidgetManager mWidgetManager = WidgetManager.getInstance();

    /**
     * These are the LoadedApk fields copied by reference from the host's LoadedApk into the
     * plugin's. A name that is missing on the running platform is logged and skipped.
     */
    private static final String[] FIELDS_TO_REPLACE = new String[]
            {
                    "mSharedLibraries",
                    "mLibDir",
                    "mBaseClassLoader",
                    "mSecurityViolation",
                    "mCompatibilityInfo",
                    "mReceivers",
                    "mUnregisteredReceivers",
                    "mServices",
                    "mUnboundServices",
                    "mSplitAppDirs",
                    "mSplitResDirs",
                    "mOverlayDirs",
                    "mDisplayAdjustments",
            };


    /**
     * The steps run in order, and each depends on the one before: clone the context, check the
     * APK, make the class loader, make the LoadedApk, make Resources, patch the clone. The result
     * is null if any step fails, including when reflection errors are only printed.
     */
    @Nullable
    static WidgetContext makeWidgetContext(Widget widget, Context context) {
        mLogger.i("make WidgetContext");

        Context clonedAppContext;
        try {
            // A separate package context is made so that the later field swaps change this clone
            // and not the caller's context.
            clonedAppContext = context.createPackageContext(context.getApplicationInfo().packageName,
                    Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        String widgetLocation = widget.getLocation();
        mLogger.i("In makeWidgetContext(), Widget apk's path: " + widgetLocation);

        File apkFile = new File(widgetLocation);
        // When the file can't be read, one attempt is made to mark it readable. If that fails, the
        // method stops before any class loader is made.
        if (!apkFile.canRead()) {
            boolean setReadableResult = apkFile.setReadable(true);
            if (!setReadableResult) {
                mLogger.e("create WidgetClassLoader failed because apkFile is unReadable! " + apkFile.getAbsolutePath());
                return null;
            }
        }

        // The caller's class loader is passed as the framework loader, along with the widget's
        // dependent package prefixes.
        DexClassLoader dexClassLoader = ClassLoaderMaker.make(widgetLocation,
                widget.getDexDir(),
                widget.getLibDir(),
                context.getClassLoader(),
                widget.getDependentPackages());

        if (dexClassLoader == null) {
            return null;
        }

        LoadedApk loadedApk = createPluginLoadedApk(widget,
                clonedAppContext,
                context.getResources(),
                dexClassLoader);

        if (loadedApk == null) {
            mLogger.w("create plugin LoadedApk fail when makeWidgetContext");
            return null;
        }

        // mResources is cleared on the new LoadedApk so that getResources builds a new Resources
        // from the plugin's mResDir set earlier, rather than returning one the object already
        // holds.
        setFieldOfLoadedApk("mResources", null, loadedApk);
        Resources pluginResources = null;
        try {
            // From Android O, getResources takes no arguments. Before O, it needs the current
            // ActivityThread.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                pluginResources = (Resources) MethodUtils.invokeMethod(loadedApk, "getResources");
            } else {
                pluginResources = (Resources) MethodUtils.invokeMethod(loadedApk,
                        "getResources",
                        WidgetManager.getInstance().currentActivityThread());
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        // Each reflection failure above only prints a stack trace and leaves pluginResources null,
        // so this check is where they end the build.
        if (pluginResources == null) {
            mLogger.w("Plugin's Resources created by LoadedApk.getResources() is null!");
            return null;
        }

        if (!modifyApplicationContext(clonedAppContext, pluginResources, loadedApk)) {
            mLogger.w("Modify clonedAppContext fail when makeWidgetContext");
            return null;
        }

        // The wrapper holds the clone, which now carries the plugin's Resources and LoadedApk.
        return new WidgetContextWrapper(widget.getWidgetId(), clonedAppContext);
    }

    /**
     * 根据插件中的信息创建插件的LoadedApk
     */
    @Nullable
    private static LoadedApk createPluginLoadedApk(Widget widget,
                                                  Context clonedAppContext,
                                                  Resources contextResources,
                                                  DexClassLoader dexClassLoader) {

        Class<?> loadedApkClazz = null;

        try {
            loadedApkClazz = Class.forName("android.app.LoadedApk");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        //建立pluginLoadedApk
        LoadedApk pluginLoadedApk = null;
        LoadedApk tempLoadedApk = null;

        //Android 5以前
        tempLoadedApk = createLoadedApkBeforeAndroid5(widget,
                clonedAppContext,
                contextResources,
                loadedApkClazz);
        if (tempLoadedApk == null) {
            //Android 5
            tempLoadedApk = createLoadedApkAndroid5(widget,
                    clonedAppContext,
                    contextResources,
                    dexClassLoader,
                    loadedApkClazz);
            if (tempLoadedApk == null) {
                //hisense
                tempLoadedApk = createLoadedApkHisense(widget,
                        clonedAppContext,
                        contextResources,
                        dexClassLoader,
                        loadedApkClazz);
            }

            // All three shapes failed, and null is returned before any fields are set.
            if (tempLoadedApk == null) {
                return pluginLoadedApk;
            }
        }

        pluginLoadedApk = tempLoadedApk;

        // Whichever constructor was used, these fields are overwritten so that class loading, the
        // APK and resource paths and the data directory all point at the plugin.
        setFieldOfLoadedApk("mClassLoader", dexClassLoader, pluginLoadedApk);
        setFieldOfLoadedApk("mAppDir", widget.getLocation(), pluginLoadedApk);
        setFieldOfLoadedApk("mResDir", widget.getLocation(), pluginLoadedApk);
        setFieldOfLoadedApk("mDataDir", widget.getDataDir(), pluginLoadedApk);
        File widgetDataDirFile = new File(widget.getDataDir());
        setFieldOfLoadedApk("mDataDirFile", widgetDataDirFile, pluginLoadedApk);
        // From Android N, the device-protected and credential-protected data dirs both point at
        // the same widget data directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setFieldOfLoadedApk("mDeviceProtectedDataDirFile", widgetDataDirFile, pluginLoadedApk);
            setFieldOfLoadedApk("mCredentialProtectedDataDirFile", widgetDataDirFile, pluginLoadedApk);
        }

        try {
            Class contextImplClass = Class.forName("android.app.ContextImpl");
            Field mPackageInfoField = contextImplClass.getDeclaredField("mPackageInfo");
            mPackageInfoField.setAccessible(true);
            // This read comes before modifyApplicationContext swaps mPackageInfo, so it still
            // yields the host's LoadedApk, which is the copy source for FIELDS_TO_REPLACE.
            Object packageInfo = mPackageInfoField.get(clonedAppContext);

            // Reflection errors here are only logged, and the LoadedApk is still returned with its
            // plugin paths set.
            replaceOtherContentInLoadedApk(loadedApkClazz, packageInfo, pluginLoadedApk);
        } catch (ClassNotFoundException e) {
            mLogger.e("Error when replace other fields of LoadedApk, exception: " + e);
        } catch (NoSuchFieldException e) {
            mLogger.e("Error when replace other fields of LoadedApk, exception: " + e);
        } catch (IllegalAccessException e) {
            mLogger.e("Error when replace other fields of LoadedApk, exception: " + e);
        }
        return pluginLoadedApk;
    }

    /**
     * 在海信设备上建立 LoadedApk
     */
    @Nullable
    private static LoadedApk createLoadedApkHisense(Widget widget,
                                                   Context clonedAppContext,
                                                   Resources contextResources,
                                                   DexClassLoader dexClassLoader,
                                                   Class<?> loadedApkClazz) {


        LoadedApk pluginLoadedApk = null;

        try {
            Constructor<?> constructor = loadedApkClazz.getDeclaredConstructor(
                    ActivityThread.class,
                    ApplicationInfo.class, CompatibilityInfo.class, ClassLoader.class,
                    boolean.class, boolean.class);
            constructor.setAccessible(true);

            // The plugin's ApplicationInfo goes through adjustNativeLibraryPaths when the platform
            // offers it. Otherwise it is used unchanged.
            ApplicationInfo appInfo = adjustApplicationInfoNativeLibraryPaths(loadedApkClazz, widget.getPackageInfo().applicationInfo);
            pluginLoadedApk = (LoadedApk) constructor.newInstance(mWidgetManager.currentActivityThread(),
                    appInfo,
                    contextResources.getCompatibilityInfo(),
                    dexClassLoader,
                    true,
                    true);

            // mPackageName is set to the host package name, not the plugin's.
            setFieldOfLoadedApk("mPackageName", clonedAppContext.getPackageName(), pluginLoadedApk);
        } catch (NoSuchMethodException e) {
            mLogger.e("Invoke LoadedApk's constructor with NoSuchMethodException, " +
                    "try next constructor; exception: " + e);
        } catch (InvocationTargetException e) {
            mLogger.e("Invoke LoadedApk's constructor with InvocationTargetException, " +
                    "try next constructor; exception: " + e);
        } catch (InstantiationException e) {
            mLogger.e("Invoke LoadedApk's constructor with InstantiationException, " +
                    "try next constructor; exception: " + e);
        } catch (IllegalAccessException e) {
            mLogger.e("Invoke LoadedApk's constructor with IllegalAccessException, " +
                    "try next constructor; exception: " + e);
        }

        return pluginLoadedApk;

    }

    /**
     * 在 Android 5 建立 LoadedApk
     */
    @Nullable
    private static LoadedApk createLoadedApkAndroid5(Widget widget,
                                                     Context clonedAppContext,
                                                     Resources contextResources,
                                                     DexClassLoader dexClassLoader,
                                                     Class<?> loadedApkClazz) {

        LoadedApk pluginLoadedApk = null;

        try {
            Constructor<?> constructor = loadedApkClazz.getDeclaredConstructor(
                    ActivityThread.class,
                    ApplicationInfo.class, CompatibilityInfo.class, ClassLoader.class,
                    boolean.class, boolean.class, boolean.class);
            constructor.setAccessible(true);

            // This is the same native library path adjustment as in the six-argument attempt, made
            // before the seven-argument constructor is called.
            ApplicationInfo appInfo = adjustApplicationInfoNativeLibraryPaths(loadedApkClazz, widget.getPackageInfo().applicationInfo);
            pluginLoadedApk = (LoadedApk) constructor.newInstance(mWidgetManager.currentActivityThread(),
                    appInfo,
                    contextResources.getCompatibilityInfo(),
                    dexClassLoader,
                    false,
                    true,
                    false);

            // As in the six-argument attempt, the host package name is set on the new LoadedApk.
            setFieldOfLoadedApk("mPackageName", clonedAppContext.getPackageName(), pluginLoadedApk);
        } catch (NoSuchMethodException e) {
            mLogger.e("Invoke LoadedApk's constructor with NoSuchMethodException, " +
                    "try next constructor; exception: " + e);
        } catch (InvocationTargetException e) {
            mLogger.e("Invoke LoadedApk's constructor with InvocationTargetException, " +
                    "try next constructor; exception: " + e);
        } catch (InstantiationException e) {
            mLogger.e("Invoke LoadedApk's constructor with InstantiationException, " +
                    "try next constructor; exception: " + e);
        } catch (IllegalAccessException e) {
            mLogger.e("Invoke LoadedApk's constructor with IllegalAccessException, " +
                    "try next constructor; exception: " + e);
        }

        return pluginLoadedApk;
    }

    /**
     * 在 Android 5 以前建立 LoadedApk
     */
    @Nullable
    private static LoadedApk createLoadedApkBeforeAndroid5(Widget widget,
                                                          Context clonedAppContext,
                                                          Resources contextResources,
                                                          Class<?> loadedApkClazz) {
        LoadedApk pluginLoadedApk = null;

        try {
            Constructor<?> constructor = loadedApkClazz.getDeclaredConstructor(
                    ActivityThread.class,
                    String.class, Context.class,
                    ApplicationInfo.class, CompatibilityInfo.class);
            constructor.setAccessible(true);

            // This signature takes the package name and a Context directly. No class loader is
            // passed, so createPluginLoadedApk sets mClassLoader afterwards.
            pluginLoadedApk = (LoadedApk) constructor.newInstance(mWidgetManager.currentActivityThread(),
                    clonedAppContext.getPackageName(), clonedAppContext,
                    widget.getPackageInfo().applicationInfo,
                    contextResources.getCompatibilityInfo());
        } catch (NoSuchMethodException e) {
            mLogger.e("Invoke LoadedApk's constructor with NoSuchMethodException, " +
                    "try next constructor; exception: " + e);
        } catch (InvocationTargetException e) {
            mLogger.e("Invoke LoadedApk's constructor with InvocationTargetException, " +
                    "try next constructor; exception: " + e);
        } catch (InstantiationException e) {
            mLogger.e("Invoke LoadedApk's constructor with InstantiationException, " +
                    "try next constructor; exception: " + e);
        } catch (IllegalAccessException e) {
            mLogger.e("Invoke LoadedApk's constructor with IllegalAccessException, " +
                    "try next constructor; exception: " + e);
        }

        return pluginLoadedApk;
    }


    /**
     * Returns the adjusted ApplicationInfo, or the input when adjustment is not possible.
     * getMethod finds only public methods, and the Class object is passed as the receiver, which
     * only a static method accepts. Any reflection failure, or a null result, therefore falls back
     * to appInfo.
     */
    private static ApplicationInfo adjustApplicationInfoNativeLibraryPaths(
            Class<?> loadedApkClazz, ApplicationInfo appInfo) {
        ApplicationInfo newAppInfo = null;
        Method adjustNativeLibraryPaths;
        try {
            adjustNativeLibraryPaths = loadedApkClazz.getMethod("adjustNativeLibraryPaths", ApplicationInfo.class);
            adjustNativeLibraryPaths.setAccessible(true);

            Object info = adjustNativeLibraryPaths.invoke(loadedApkClazz, appInfo);
            if (info != null) {
                newAppInfo = (ApplicationInfo) info;
            } else {
                newAppInfo = appInfo;
            }
        } catch (IllegalAccessException | IllegalArgumentException | NoSuchMethodException | InvocationTargetException e) {
            newAppInfo = appInfo;
            mLogger.e("函数访问失败：" + "adjustNativeLibraryPaths(ApplicationInfo.class)");
        }
        return newAppInfo;
    }

    /**
     * Set field to LoadedApk.
     */
    private static void setFieldOfLoadedApk(String fieldName, Object fieldObj, LoadedApk loadedApk) {

        // getDeclaredField looks only at the runtime class, so a field declared in a superclass
        // gives NoSuchFieldException, which is logged and ignored.
        Class<?> clazz = loadedApk.getClass();

        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(loadedApk, fieldObj);
        } catch (IllegalAccessException e) {
            mLogger.e("replace LoadedApk field failed with IllegalAccessException, field name is " + fieldName);
        } catch (IllegalArgumentException e) {
            mLogger.e("replace LoadedApk field failed with IllegalArgumentException, field name is " + fieldName);
        } catch (NoSuchFieldException e) {
            mLogger.e("replace LoadedApk field failed with NoSuchFieldException, field name is " + fieldName);
        }
    }

    /**
     * Returns true only when both fields are set. If mResources is set but the mPackageInfo step
     * throws, the context stays half patched and false is returned.
     */
    private static boolean modifyApplicationContext(Context context,
                                                    Resources resources,
                                                    LoadedApk loadedApk) {
        try {
            Class contextImplClazz = Class.forName("android.app.ContextImpl");

            Field mResourcesField = contextImplClazz.getDeclaredField("mResources");
            mResourcesField.setAccessible(true);
            mResourcesField.set(context, resources);

            Field mPackageInfoField = contextImplClazz.getDeclaredField("mPackageInfo");
            mPackageInfoField.setAccessible(true);
            mPackageInfoField.set(context, loadedApk);
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Each field is copied as a reference, so the plugin LoadedApk shares the host's objects, such
     * as its receiver and service maps. A failure on one field does not stop the rest.
     */
    private static void replaceOtherContentInLoadedApk(Class<?> loadedApkClazz, Object source, Object target) {

        for (String fieldName : FIELDS_TO_REPLACE) {
            try {
                Field field = loadedApkClazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(target, field.get(source));
            } catch (IllegalAccessException e) {
                mLogger.w("replace LoadedApk field failed, field name is [" + fieldName + "], exception: " + e);
            } catch (IllegalArgumentException e) {
                mLogger.w("replace LoadedApk field failed, field name is [" + fieldName + "], exception: " + e);
            } catch (NoSuchFieldException e) {
                mLogger.w("replace LoadedApk field failed, field name is [" + fieldName + "], exception: " + e);
            }
        }
    }

    /**
     * Makes a new AssetManager and adds the given APK path through the hidden addAssetPath. Any
     * reflection failure returns null.
     */
    @Nullable
    private static AssetManager makeApkAssetManager(String pluginApkPath) {
        try {
            AssetManager assetManager = AssetManager.class.newInstance();
            Method addAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assetManager, pluginApkPath);
            return assetManager;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }
}
