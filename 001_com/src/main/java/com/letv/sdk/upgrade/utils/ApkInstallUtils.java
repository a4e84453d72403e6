/*
 * Static helpers that hand a package file to the system installer in several ways. The options are
 * a standard ACTION_VIEW install activity, the same activity with extras asking the installer to
 * start the app afterwards, a reflective silent-install call, and a quiet install. The quiet
 * install is sent as a broadcast, or on Android 8.0 and up as a foreground service start. File
 * URIs come from Uri.fromFile or, on Android 7.0 and up, from getUriForFile's FileProvider path,
 * which reads the provider authority from the app's manifest meta-data. addLeInstallParameter
 * attaches the caller's package name and a date-based key from getSecretKey.
 * checkQuietInstallPermission lets callers test beforehand whether a quiet-install receiver or
 * service exists.
 */
package com.letv.sdk.upgrade.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.format.DateFormat;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import eui.tv.TvManager;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.List;

/**
 * description : 封装apk安装、广播跳转等方法的工具类
 */
public final class ApkInstallUtils {

    private static final String TAG = "ApkInstallUtils";
    private static final String ACTION_INSTALL_FAST = "android.intent.action.INSTALL_PACKAGE_FAST";
    private static final String ACTION_INSTALL_QUIET = "android.intent.action.INSTALL_PACKAGE_QUIET";
    private static final String INSTALL_QUIET_SERVICE = "com.android.packageinstaller.PackageInstallerService";
    private static final String INSTALL_QUIET_RECEIVER = "com.android.packageinstaller.InstallQuietReceiver";
    private static final String INSTALLER_PACKAGE_NAME = "com.android.packageinstaller";
    private static final String LEOS_INSTALLER_PACKAGE_NAME = "com.quadatec.bootadmanager";
    private static final String LEOS_INSTALL_QUIET_SERVICE = "com.letv.baseservice.patchupdate.packgeInstall.PackageInstallService";

    private static final String FAST_INSTALL_APP_PACKAGE_NAME = "com.letv.tv";

    private static final Logger mLogger = new Logger("ApkInstallUtils");

    /**
     * Action and extra key of the installer's success broadcast, exposed so receivers can match it
     * and read the package name.
     */
    public static final String ACTION_INSTALL_SUCCESS = "com.android.packageinstaller.action.APP_INSTALL_SUCCESS";
    public static final String KEY_PACKAGE_NAME = "com.android.packageinstaller.action.package";

    public static final String ACTION_INSTALL_FAILED = "com.android.packageinstaller.action.APP_INSTALL_FAILED";
    public static final String KEY_ERROR_REASON = "storage_error_reason";
    /**
     * 声明在 Manifest Application 的 meta-data 数据中的标识符号
     * 如果需要适配 Android7.0，请进行声明 LeUpgrade SDK 使用的 ContentProvider 所使用的 authorities
     * example：
     * <pre>
     * {@code
     * <meta-data
     *     android:name="LEECO_UPGRADE_PROVIDER_AUTHORITIES"
     *     android:value="yourapppackagename.provider.autoupgrade" />
     * }
     * </pre>
     * You must config the `authorities` metaData. make sure the authorities match following rules:
     * - The recommended rule is "YourPackageName + .provider.autoUpgrade";
     * - Do not use "xxx.leeco.autoupgrade"; for conflict exists if multiple LeUpgrade apps installed in one device.
     */
    private static final String LEECO_UPGRADE_PROVIDER_AUTHORITIES = "LEECO_UPGRADE_PROVIDER_AUTHORITIES";


    /**
     * 标准安装
     * @param context 上下文
     * @param apkFilePath apk文件路径
     * @param startApp 安装完成后是否启动
     */
    public static void installAppStandard(@NonNull Context context, @NonNull String apkFilePath, boolean startApp) {
        // The helper sets the URI and, on 7.0 and up, the read grant; startApp only decides
        // whether the start-after-install extras are added.
        Intent it = createStandardInstallIntent(Intent.ACTION_VIEW, context, apkFilePath);
        //需要安装完成后启动，添加相应的extras
        if (startApp) {
            addLeInstallParameter(it, context, true);
        }

        // Required because the context may be an application context, and starting an activity
        // from outside an activity needs a new task.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    /**
     * Returns false only when the chmod command cannot be started; otherwise it returns true once
     * the install activity is launched, without knowing whether the installation succeeded.
     */
    public static boolean installAppFast(@NonNull final String apkFilePath) {
        boolean success = true;

        Context context = ContextProvider.getApplicationContext();
        File apkFile = new File(apkFilePath);
        Logger.i(TAG, "startInstallFast: fileAbsolutePath = " + apkFilePath);
        //chmod 644 nnn.apk
        try {
            // Mode 644 gives the owner read/write and everyone else read, so an installer in
            // another process can open the file; exec starts the command without waiting for it to
            // finish.
            final String cmdLine = "chmod 644 " + apkFile.getAbsolutePath();
            Runtime.getRuntime().exec(cmdLine);
        } catch (IOException e) {
            Logger.w(TAG, "chmod apk file in installAppFast() failed: " + e);
            //chmod失败，不继续安装，返回false
            return false;
        }


        // Same intent as the standard install, but the start-after-install extras are always
        // added.
        Intent it = createStandardInstallIntent(Intent.ACTION_VIEW, context, apkFilePath);
        addLeInstallParameter(it, context, true);

        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(it);

        return success;
    }

    @NonNull
    private static Intent createStandardInstallIntent(final String action, @NonNull final Context context, @NonNull final String apkFilePath) {
        Intent it = new Intent(action);
        Uri uri = getUriForFile(context, apkFilePath);
        it.setDataAndType(uri, "application/vnd.android.package-archive");
        mLogger.w("createStandardInstallIntent ==> "+apkFilePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //对目标应用临时授权该Uri所代表的文件
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        }
        return it;
    }


    /**
     * Identifies the caller to the installer: its package name goes under CLIENT_NAME and the
     * getSecretKey result under SECRET_KEY, which is an empty string when no key could be made;
     * shouldStartApp adds the start flag with value 1.
     */
    private static void addLeInstallParameter(Intent it, @NonNull Context context, boolean shouldStartApp) {
        String packName = context.getPackageName();
        mLogger.w("addLeInstallParameter ==> "+packName);
        it.putExtra("CLIENT_NAME",packName);
        it.putExtra("SECRET_KEY",getSecretKey(context));
        if (shouldStartApp) {
            it.putExtra("install&start&param", 1);
        }
    }

    /**
     * 静默安装apk, 需要安装该 apk 的应用具备 INSTALL_PACKAGE 权限<br>
     * <p>通过反射调用 ApplicationPackageManager 的 installPackageSlient 方法</p>
     *
     * @param fileAbsolutePath apk文件绝对路径
     * @param apkPackName 需要安装的apk包名
     */
    public static void installAppSilentForMobile(String fileAbsolutePath, String apkPackName) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {

        Context appContext = ContextProvider.getApplicationContext();
        // Reflection on a hidden platform class; any lookup or invocation failure is thrown to the
        // caller rather than caught here.
        Class<?> packageMangerClass = Class.forName("android.app.ApplicationPackageManager");
        Method method = packageMangerClass.getMethod("installPackageSlient", Uri.class, int.class, String.class, String.class);
        method.setAccessible(true);
        // A plain file URI is used on every API level in this path.
        Uri packageUri = Uri.fromFile(new File(fileAbsolutePath));
        int installFlag = 2;
        String initiatingPackageName = appContext.getPackageName();
        Object[] parameters = new Object[]{packageUri, installFlag, apkPackName, initiatingPackageName};
        method.invoke(appContext.getPackageManager(), parameters);
    }

    /**
     * 在安卓 TV 平台内通过 ACTION_VIEW 安装 apk，并附带安装后立即启动的参数<br>
     * 需要使用以下申明相关的权限（apk需要被系统签名）：
     * com.android.packageinstaller.permission.INSTALL_PACKAGES
     * eui.permission.PACKAGE_INSTALL
     *
     * @param apkFileAbsolutePath apk文件绝对路径
     */
    public static void installAppFastAndroidTV(String apkFileAbsolutePath, String appPackName, String appClsName) {
        Context appContext = ContextProvider.getApplicationContext();
        Intent it = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        //Android7.0+适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = getUriForFile(appContext, apkFileAbsolutePath);
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(new File(apkFileAbsolutePath));
        }
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.setDataAndType(uri, "application/vnd.android.package-archive");
        addLeInstallParameter(it, appContext, true);
        // Besides the numeric start flag from addLeInstallParameter, this path also sets
        // LAUNCH_NOW to the string "true".
        it.putExtra("LAUNCH_NOW", "true");
        Logger.i(TAG, "installAppFastAndroidTV ..");
        appContext.startActivity(it);
    }

    /**
     * 判断是否支持静默安装，7.0及以上和7.0以下不一样
     *
     * @return 静默安装是否可用
     */
    public static boolean checkQuietInstallPermission(Context context) {
        // Starts false and becomes true at the first matching component; any exception, such as
        // the installer package not being found, leaves the result of that step false.
        boolean val = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0及以上系统通过查询已注册的services来看是否支持静默安装
            try {
                PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(INSTALLER_PACKAGE_NAME, PackageManager.GET_SERVICES);
                if (!isEmpty(packageInfo.services)) {
                    for (ServiceInfo info : packageInfo.services) {
                        // Names are compared without regard to case against the full class name.
                        if (info.name.equalsIgnoreCase(INSTALL_QUIET_SERVICE)) {
                            val = true;
                            break;
                        }
                    }
                }

            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        } else {
            //7.0以下系统通过检查安装器是否已经注册了静默安装广播接受者，如果已经注册，则认为支持静默安装
            try {
                PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(INSTALLER_PACKAGE_NAME, PackageManager.GET_RECEIVERS);
                if (!isEmpty(packageInfo.receivers)) {
                    for (ActivityInfo info : packageInfo.receivers) {
                        if (info.name.equalsIgnoreCase(INSTALL_QUIET_RECEIVER)) {
                            val = true;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        //兼容处理：查询是否有能接收静默安装广播的接收者
        if (!val) {
            try {
                Intent intent = new Intent(ACTION_INSTALL_QUIET);
                intent.setData(Uri.fromFile(new File("")));
                List<ResolveInfo> r = context.getPackageManager().queryBroadcastReceivers(intent, 0);
                if (r != null && r.size() > 0) {
                    val = true;
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        Logger.i(TAG, "checkQuietInstallPermission: " + val);
        return val;
    }

    /**
     * A null array and a zero-length array both count as empty, which covers a null services or
     * receivers field in PackageInfo.
     */
    public static boolean isEmpty(Object[] os) {
        return os == null || os.length == 0;
    }

    /**
     * 静默安装：8.0及以上启动安装服务，以下发送静默安装广播
     *
     * @param path                   文件绝对路径
     * @param installPackageName     需要安装的应用包名
     * @param installPackageActivity 需要安装的应用名
     * @param isApk                  是否为 apk 文件
     */
    public static boolean installAppFileQuiet(@NonNull String path, @NonNull String installPackageName,
                                              @NonNull String installPackageActivity, boolean isApk) {

        if (path == null) {
            throw new NullPointerException("Parameter 'path' of installAPKFileQuiet() MUST NOT be null");
        }
        mLogger.w("installAppFileQuiet " + path + "； installPackageName =" + installPackageName + "； installAppName" + installPackageActivity);
        //chmod 644 nnn.apk
        try {
            // Unlike installAppFast, a chmod failure here is only logged, and the install request
            // is still sent.
            final String cmdLine = "chmod 644 " + path;
            Runtime.getRuntime().exec(cmdLine);
        } catch (IOException e) {
            Logger.e(TAG, "chmod 644 失败");
            ThrowableExtension.printStackTrace(e);
        }

        Context context = ContextProvider.getApplicationContext();
        Intent intent;
        //安装apk
        intent = new Intent(ACTION_INSTALL_QUIET);

        // Passing false means quiet installs never carry the start-after-install flag, but they
        // still carry the caller name and secret key.
        addLeInstallParameter(intent, context, false);
        intent.putExtra("INSTALL_APP_NAME", installPackageActivity);
        intent.putExtra("INSTALL_PACKAGE_NAME", installPackageName);
        // API level 26 is Android 8.0; from there the request becomes a service start, and below
        // it the same intent is broadcast.
        if (Build.VERSION.SDK_INT >= 26) {
            // Android 8.0 及以上
            if (isApk) {
                // APK files go to the installer service with a content URI and a read grant; other
                // files get a URI parsed directly from the path and go to a different service.
                Uri uri = getUriForFile(context, path);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                ComponentName cn = new ComponentName(INSTALLER_PACKAGE_NAME, INSTALL_QUIET_SERVICE);
                intent.setComponent(cn);
            } else {
                //非 apk 文件交给 LeOS 安装服务处理
                intent.setData(Uri.parse((path)));
                ComponentName cn = new ComponentName(LEOS_INSTALLER_PACKAGE_NAME, LEOS_INSTALL_QUIET_SERVICE);
                intent.setComponent(cn);
            }
            // startForegroundService avoids the background-start refusal on 8.0 and up; the target
            // service must then call startForeground.
            context.startForegroundService(intent);

        } else {
            // Below 8.0 a file URI is used, even on 7.x, because this branch does not go through
            // getUriForFile.
            intent.setData(Uri.fromFile(new File(path)));
            mLogger.w("quit install ------ sendBrodcast" + intent);
            context.sendBroadcast(intent);
        }
        // Returns true whenever no exception escapes; it only means the request was sent, not that
        // the install succeeded.
        return true;
    }

    /**
     * 生成快速安装时需要的SecretKey
     *
     * @param context 上下文
     * @return SecretKey，无法生成时为空字符串
     */
    public static String getSecretKey(Context context) {
        String secretKey = "";

        // Asks the TV permission API for the device serial; a null answer returns the empty key at
        // once.
        String serial = TvManager.getPermissionsDevice(context, (String)null, "tv.permission.GET_SECRETKEY");
        // Only whether a serial was obtained is logged, never the serial itself.
        mLogger.d("quit install ------ getSecretKey " + (serial == null ? "null" : "obtained"));
        if (serial == null) {
            return secretKey;
        } else {
            try {
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(System.currentTimeMillis());
                // The input joins a fixed prefix, the local date as yyyy:MM:dd, the caller's
                // package name and the serial with '&', so the key changes each calendar day and
                // differs for each calling app.
                String madeKey = "leinstall&" + DateFormat.format("yyyy:MM:dd", instance) + "&" + context.getPackageName() + "&" + serial + "&end";
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.update(madeKey.getBytes("UTF-8"));
                byte[] md5 = messageDigest.digest();
                StringBuilder mHexString = new StringBuilder(md5.length * 2);
                byte[] bytes = md5;
                int length = md5.length;

                for(int index = 0; index < length; ++index) {
                    byte b = bytes[index];
                    // Values below 16 get a leading zero so each byte yields exactly two hex
                    // digits: byte 0x0A becomes "0a", byte -1 (255 after masking) becomes "ff",
                    // and the 16-byte MD5 digest becomes 32 lowercase characters.
                    if ((b & 255) < 16) {
                        mHexString.append("0");
                    }

                    mHexString.append(Integer.toHexString(b & 255));
                }

                secretKey = mHexString.toString();
            } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                return secretKey;
            }

            return secretKey;
        }
    }
    /**
     * 获取 Uri
     * @param context 上下文
     * @param path 文件路径
     * @return Android 7.0 以前使用 file Uri，7.0及以上使用 FileProvider 生成
     */
    private static Uri getUriForFile(Context context, String path) {
        Uri uri;
        //Android7.0+适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Can be null when the app's own package info is not found; callers then set that null
            // as the intent data.
            uri = getUriForFileAndroid7(context, path);
        } else {
            uri = Uri.fromFile(new File(path));
        }
        //Android 7.0 以前、以后 Uri 生成方式也不一样
        return uri;
    }


    /**
     * Android 7.0+ 兼容处理
     * 在Android7.0及以上支持FileProvider获取文件的URI，兼容处理
     * FileProvider在使用时需要在AndroidManifest.xml中配置，由于FileProvider有可能被其他SDK使用到，所以provider的名字不一样才不会冲突
     * @param context 上下文
     * @param path 路径
     * @return uri，找不到本应用包信息时为 null
     */
    private static Uri getUriForFileAndroid7(Context context, String path) {
        Uri uri = null;
        try {
            // 获取 AndroidManifest.xml 中配置的 ContentProvider 对应的 authorities 数据
            PackageManager pm = context.getPackageManager();
            // The app's own package is looked up with GET_META_DATA so that the manifest meta-data
            // bundle is filled in.
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String authorities = info.applicationInfo.metaData.getString(LEECO_UPGRADE_PROVIDER_AUTHORITIES);
            if (authorities == null) {
                // A missing authority counts as a setup error and is thrown rather than returned
                // as null; only NameNotFoundException is caught below.
                throw (new RuntimeException("must declare UPGRADE_PROVIDER_AUTHORITIES metaData when use in Android7.0"));
            }
            File file = new File(path);
            // FileProvider builds a content URI only for paths covered by the provider's
            // configured paths; otherwise it throws IllegalArgumentException, which is not caught
            // here.
            uri = FileProvider.getUriForFile(context, authorities, file);
            Logger.d(TAG, "Uri of file to install: " + uri);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "getUriForFile: ", e);
        }
        return uri;
    }



    /**
     * Tries a normal service start first and falls back to a foreground start when the system
     * refuses with IllegalStateException, as Android 8.0 and up do for apps in the background;
     * after the fallback, the service must call startForeground.
     */
    public static ComponentName startServiceAndroid8(Context context, Intent service) {
        ComponentName componentName;
        try {
            componentName = context.startService(service);
        } catch (IllegalStateException e) {
            componentName = context.startForegroundService(service);
        }

        return componentName;

    }

}
