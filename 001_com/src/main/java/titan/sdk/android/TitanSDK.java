/*
 * Loads the native titan library and wraps its native entry points, which start and stop the
 * native downloader and receive the device's network type. loadLibrary has to run before start,
 * because start calls nativeStart straight away. start launches the native side and then registers
 * a connectivity receiver that passes each change on through setNetwork. stop removes the receiver
 * and then calls nativeStop. One static field holds the receiver, so at most one is registered at
 * a time.
 */
package titan.sdk.android;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.util.Log;

import java.io.File;

public class TitanSDK {
    private static final String TAG = "TitanSDK";
    /**
     * Null means no receiver is registered. unMonitorNetwork resets it to null even when
     * unregistering throws.
     */
    private static TitanReceiver mTitanReceiver = null;

    //本地调用 SDK 外部需要执行代理下载 可调用该函数开启
    public static native int nativeStart(String rootpath, String jsconf);

    //返回Downloader开启的端口
    public static native int nativeGetPort();

    public static native void nativeStop();

    public static native int setNetwork(int type);

    @SuppressLint("UnsafeDynamicallyLoadedCode")
    public static boolean loadNativeLibrary(String library) {
        try {
            if ("titan".equals(library))
                System.loadLibrary(library);
            else {
                System.load(library);
            }
            Log.d(TAG, "loadNativeLibrary: load success at " + library);
            return true;
        } catch (Throwable e) {
            Log.e(TAG, "loadNativeLibrary: load failed at " + library, e);
        }
        return false;
    }

    //load libtitan.so
    public static void loadLibrary(Context ctx, String dynLib) throws PackageManager.NameNotFoundException {
        boolean loaded = false;
        //load from lib
        if (dynLib != null) {
            if ("".equals(dynLib)) {
                // 明确提供空字符串的时候，不尝试从下载地址里加载。
            } else if ("titan".equals(dynLib)) {
                // 直接加载titan
                try {
                    Log.d(TAG, "loadNativeLibrary: system lib path " + System.getProperty("java.library.path"));
                } catch (Throwable e) {
                    Log.e(TAG, "loadNativeLibrary: system lib path get failed", e);
                }
                loaded = loadNativeLibrary(dynLib);
                Log.d(TAG, String.format("loadlibrary: tryed native so at %s -> %b", dynLib, loaded));
            } else {
                File dynLibFile = new File(dynLib + "/libtitan.so");
                if (dynLibFile.exists() && dynLibFile.isFile() && dynLibFile.canRead()) {
                    Log.d(TAG, "load so: try native so at " + dynLib );
                    loaded = loadNativeLibrary(dynLib + "/libtitan.so");
                }
                Log.d(TAG, String.format("loadlibrary: tryed native so at %s -> %b", dynLib, loaded));
            }
        }

        //load from nativeLibraryDir in ApplicationInfo
        if (!loaded) {
            ApplicationInfo applicationInfo;
            PackageManager packageManager = ctx.getPackageManager();
            // Throws NameNotFoundException to the caller if the package is unknown.
            applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), 0);
            String nativeSoPath = applicationInfo.nativeLibraryDir + "/libtitan.so";

            File file = new File(nativeSoPath);
            if (file.exists()) {
                Log.d(TAG, "loadlibrary: try native so at " + applicationInfo.nativeLibraryDir);
                loaded = loadNativeLibrary(nativeSoPath);
            }
            Log.d(TAG, String.format("loadlibrary: tryed native so at %s -> %b", applicationInfo.nativeLibraryDir, loaded));
        }
    }

    public static void start(Context ctx, String root, String config)
    {
        nativeStart(root, config);
        // The receiver is registered whatever nativeStart returned.
        monitorNetwork(ctx);
    }

    public static void stop(Context ctx) {
        unMonitorNetwork(ctx);
        nativeStop();
    }

    static class TitanReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                int online = NetworkUtil.getOnlineType(context);
                setNetwork(online);
                Log.d(TAG, String.format("[BroadcastReceiver] intent=%s", intent == null ? "(null)" : intent.getAction()));
            } catch (Throwable ignored) {
                Log.e(TAG, String.format("[BroadcastReceiver] intent=%s", intent == null ? "(null)" : intent.getAction()), ignored);
            }
        }
    }

    //开启网络监听
    public static void monitorNetwork(Context ctx) {
        // Further calls do nothing while a receiver exists, even when they pass another Context.
        if (mTitanReceiver == null) {
            mTitanReceiver = new TitanReceiver();
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            ctx.registerReceiver(mTitanReceiver, intentFilter);
        }
    }

    //关闭网络监听
    public static void unMonitorNetwork(Context ctx) {
        if (mTitanReceiver != null) {
            try {
                ctx.unregisterReceiver(mTitanReceiver);
            } catch (Throwable throwable) {
                Log.e(TAG, "unregisterNetworkStatusListener: failed", throwable);
            } finally {
                mTitanReceiver = null;
            }
        }
    }
}
