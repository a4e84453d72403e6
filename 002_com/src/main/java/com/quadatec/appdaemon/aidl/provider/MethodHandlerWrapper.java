/*
 * Lazily creates one process-wide MethodHandler from the calling app's package name, version and
 * signature key, plus the installed daemon package's version. All of these are read once, when the
 * singleton is built.
 */
package com.quadatec.appdaemon.aidl.provider;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.quadatec.appdaemon.signature.AppSignature;

class MethodHandlerWrapper {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile MethodHandlerWrapper instance;

    private MethodHandlerWrapper(Context context) {
        packageName = context.getPackageName();
        versionName = null;
        versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            Log.i("MethodHandlerWrapper", "cannot get package info :" + packageName);
            e.printStackTrace();
        }

        String key = AppSignature.getSignature(context);

        try {
            // If the daemon package is not installed, daemonVersionCode keeps its 0, and
            // MethodHandler.invoke turns that into DaemonNotFoundException on every call. Because
            // this is read only once, a daemon installed later is not seen until a new process
            // starts.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.quadatec.appdaemon", 0);
            daemonVersionName = packageInfo.versionName;
            daemonVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.i("MethodHandlerWrapper", "cannot get package info :" + packageName);
            e.printStackTrace();
        }
        methodHandler = new MethodHandler(context, packageName, versionName, versionCode,
                daemonVersionName, daemonVersionCode, key);
    }

    MethodHandler methodHandler;
    String packageName = null;
    String versionName = null;
    int versionCode = 0;
    String daemonVersionName = null;
    int daemonVersionCode = 0;

    /**
     * The context from the first call wins; later calls return the same instance whatever context
     * they pass.
     */
    static MethodHandlerWrapper getInstance(Context applicationContext) {
        if (instance == null) {
            synchronized (MethodHandlerWrapper.class) {
                if (instance == null)
                    instance = new MethodHandlerWrapper(applicationContext);
            }
        }
        return instance;
    }
}
