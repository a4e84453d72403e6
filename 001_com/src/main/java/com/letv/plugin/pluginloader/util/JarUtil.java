/*
 * Prepares a bundled ad SDK package for loading and applies any pending downloaded update to it.
 * initJars reads the jar list from an XML config in assets. For the ad SDK entry, it decides
 * whether the copy in the app's private "dex" directory must be refreshed, and if so copies it
 * from the "ad_jars" assets folder. State is kept in one SharedPreferences file: the last client
 * version code, the last platform, the per-package version, the expected signature MD5 and two
 * file MD5 values. Once the bundled copy is settled, updateADSAPK checks the signature and MD5 of
 * a pending update APK and moves it into place only if its version code is higher than the stored
 * one.
 */
package com.letv.plugin.pluginloader.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.letv.plugin.pluginloader.application.JarApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 加载jar包
 */
public class JarUtil {
    private final static String TAG = "JarUtil ";
    /**
     * Preference key for the highest client version code seen so far; initJars compares it with
     * the current code to detect a client upgrade.
     */
    public static final String KEY_AD_CLIENT_VERSION = "ad_client_version_code";
    /**
     * Preference key for the platform value of the last processed ad entry; a different platform
     * in the config forces a fresh copy.
     */
    public static final String KEY_AD_PLATFORM = "ad_platform";
    /**
     * Preference key for the expected signature MD5 taken from the config; updateADSAPK reuses it
     * to verify a pending update APK.
     */
    public static final String KEY_AD_APK_SIGN_MD5 = "KEY_AD_APK_SIGN_MD5";
    /*这是已经在客户端的AD_SDK文件MD5*/
    public static final String KEY_AD_APK_FILE_MD5 = "KEY_AD_APK_FILE_MD5";
    /*这是更新在外的AD_SDK文件MD5*/
    public static final String KEY_AD_UPDATE_FILE_MD5 = "KEY_AD_UPDATE_FILE_MD5";
    /*平台*/
    public final static int INVALID_PLATFORM = -1;
    /*版本号*/
    public final static int INVALID_VERSION_CODE = -1;
    /**
     * Holds the initMap from the last initJars call; it is assigned only after the null checks
     * pass, so it stays null if initJars returned early.
     */
    public static HashMap<String, String> sInitMap = null;


    /**
     * Returns null without reading the config or touching any state.
     */
    public static ArrayList<String> initJars(Context context) {
        return null;
    }

    /**
     * 初始化Map
     *
     * @param context context 上下文
     * @param initMap - 外部传入的信息。为空时直接返回null
     * @return 如果有失败的包，返回失败的包名
     */
    public static ArrayList<String> initJars(Context context, HashMap<String, String> initMap) {
        // A null result means the run was rejected, the config could not be parsed, or an error
        // was thrown; an empty list means every needed copy succeeded.
        ArrayList<String> failJars = null;
        try {
            // Both arguments are required; either one being null ends the call before any state is
            // written.
            if (context == null || initMap == null) {
                JLog.e("initJars context is " + context + " initMap=" + initMap);
                return null;
            } else {
                String packageName = AppInfoUtils.getPackageName(context);
                String appName = null;
                //优先使用传入的app名key为appName
                if (initMap.containsKey("appName")) {
                    appName = initMap.get("appName");
                } else {
                    appName = AppInfoUtils.getAppName(context);
                }
                // Joins the trimmed app name and package name with dots, then drops the trailing
                // dot; e.g. "Player " and "com.a.b" give "Player.com.a.b", and only "com.a.b"
                // gives "com.a.b".
                StringBuilder namePrefix = new StringBuilder();
                if (!TextUtils.isEmpty(appName)) {
                    namePrefix.append(appName.trim()).append(".");
                }
                if (!TextUtils.isEmpty(packageName)) {
                    namePrefix.append(packageName.trim()).append(".");
                }
                if (namePrefix.toString().endsWith(".")) {
                    namePrefix.deleteCharAt(namePrefix.length() - 1);
                }
                String prefix = namePrefix.toString();
                // When both names are empty the prefix is "" and no prefix is set.
                if (!TextUtils.isEmpty(prefix)) {
                    SharedPreferencedUtils.setNamePrefix(prefix);
                }
                String clientVersionCode = "";
                if (null != initMap) {
                    clientVersionCode = initMap.get("client_version_code");
                }
                // A missing or blank "client_version_code" in initMap falls back to the installed
                // app's version code.
                if (TextUtils.isEmpty(clientVersionCode) || TextUtils.isEmpty(clientVersionCode.trim())) {
                    clientVersionCode = AppInfoUtils.getAPPVersionCode(context);
                }
                // Stored before parsing, so it is set even when the config later fails to parse.
                sInitMap = initMap;
                // The shared application instance is set only once, and always from the
                // application context.
                if (null == JarApplication.getInstance()) {
                    JarApplication.setInstance(context.getApplicationContext());
                }
                failJars = new ArrayList<String>();
                JarXmlParser jarParser = new JarXmlParser(context);
                ArrayList<JarXmlParser.JarEntity> jars = jarParser.parseJars();
                JLog.e("initJars is jars null:" + (jars == null) + " context=" + context + " clientVersion=" + clientVersionCode + " namePrefix=" + prefix);
                // parseJars returns null on any asset or parse error, and then the whole call
                // returns null rather than an empty list.
                if (jars == null) {
                    failJars = null;
                } else {
                    SharedPreferences sp = SharedPreferencedUtils.getSharedPreferences(context, "letv_jars");
                    // -1 means no version was ever recorded, which equals INVALID_VERSION_CODE.
                    int lastClientVersion = sp.getInt(KEY_AD_CLIENT_VERSION, -1);
                    int currentClientVersion = -1;
                    // A non-numeric code leaves -1; an all-digit code too large for int makes
                    // Integer.valueOf throw, which the outer catch turns into a null result.
                    if (!TextUtils.isEmpty(clientVersionCode) && !TextUtils.isEmpty(clientVersionCode.trim()) && TextUtils.isDigitsOnly(clientVersionCode.trim())) {
                        currentClientVersion = Integer.valueOf(clientVersionCode.trim());
                    }
                    boolean isClientUpdate = false;
                    // An upgrade counts only when a previous version was recorded; e.g. stored 120
                    // and current 130 gives true, while stored -1 and current 130 gives false, yet
                    // 130 is still saved below.
                    if (INVALID_VERSION_CODE != lastClientVersion) {
                        if (currentClientVersion > lastClientVersion) {
                            isClientUpdate = true;
                        }
                    }
                    // The stored version only ever grows; a lower current code is not written
                    // back.
                    if (currentClientVersion > lastClientVersion) {
                        sp.edit().putInt(KEY_AD_CLIENT_VERSION, currentClientVersion).apply();
                    }
                    JLog.e("initJars lastVersionCode is " + lastClientVersion + " currentVersionCode=" + currentClientVersion + " isClientUpgrade=" + isClientUpdate);
                    for (JarXmlParser.JarEntity jarEntity : jars) {
                        //jar名称
                        String jarPackageName = jarEntity.getPackagename();
                        //目前版本号
                        int packageVersion = sp.getInt(jarPackageName, 0);
                        //目前平台标记
                        int lastPlatform = sp.getInt(KEY_AD_PLATFORM, -1);
                        //需要平台标记
                        int pluginPlatform = jarEntity.getPlatform();
                        //需要签名
                        String signMD5 = jarEntity.getSignMD5();
                        //需要MD5
                        String fileMD5 = jarEntity.getFileMD5();
                        JLog.e("initJars platform is " + pluginPlatform + " currentPlatform=" + lastPlatform);
                        // Only the entry whose package name equals the ad SDK name is processed;
                        // other entries are skipped and never appear in failJars.
                        boolean doNeedUpdate = false;
                        //目前只处理AD包
                        if ("com.letv.adsdk".equalsIgnoreCase(jarPackageName)) {
                            /*大IF之internal  dex位置文件*/
                            File internalDexJarTempFile = new File(context.getDir("dex", Context.MODE_PRIVATE), jarEntity.getName());
                            // A platform change is checked first: it forces a copy and records the
                            // new platform before the copy runs, so the platform stays recorded
                            // even if the copy fails.
                            if (pluginPlatform != lastPlatform) {/*平台不匹配*/
                                doNeedUpdate = true;
                                JLog.e(TAG, "mismatching");
                                sp.edit().putInt(KEY_AD_PLATFORM, pluginPlatform).apply();
                            } else if (internalDexJarTempFile.exists()) {
                                // The config signature is saved before the checks so that
                                // updateADSAPK can verify a downloaded APK against the same value.
                                sp.edit().putString(KEY_AD_APK_SIGN_MD5, signMD5).apply();
                                // The existing file is kept only if both the signature and the
                                // file MD5 match; either mismatch deletes it and forces a copy.
                                if (checkSignInfo(context, signMD5, internalDexJarTempFile)) {
                                    JLog.e(TAG, "match one");
                                    // With false, the MD5 saved after a successful update move is
                                    // preferred; the config fileMD5 is used only when none is
                                    // stored.
                                    if (!checkAdFileMD5(context, fileMD5, internalDexJarTempFile, false)) {
                                        JLog.e(TAG, "mismatching one");
                                        internalDexJarTempFile.delete();
                                        doNeedUpdate = true;
                                    }
                                } else {
                                    JLog.e(TAG, "mismatching two");
                                    internalDexJarTempFile.delete();
                                    doNeedUpdate = true;
                                }
                            } else {
                                // No copy exists in the dex directory yet.
                                doNeedUpdate = true;
                                JLog.e(TAG, "empty");
                            }
                            // Checked independently of the file checks: a newer config version or
                            // a client upgrade forces a copy even over a valid file, e.g. config
                            // 20141215 against stored 20141201.
                            if ("com.letv.adsdk".equalsIgnoreCase(jarPackageName) && (jarEntity.getVersion() > packageVersion || isClientUpdate)) {
                                JLog.e(TAG, "upgrade one");
                                doNeedUpdate = true;
                            }
                            if (doNeedUpdate) {
                                /*删除目标文件*/
                                if (internalDexJarTempFile.exists()) {
                                    internalDexJarTempFile.delete();
                                }
                                /*删除过时的*/
                                deletebsoletingADS(context);
                                try {
                                    // copyJar returns null instead of throwing on a failed copy,
                                    // so both branches below add the package to failJars.
                                    String path = copyJar(context, jarEntity.getName());
                                    showLog(TAG, "unzip ad jar");
                                    if (null == path) {
                                        failJars.add(jarEntity.getPackagename());
                                        showLog(TAG, "unzip ad jar error");
                                    } else {
                                        JLog.e(TAG, "copy succeed");
                                        // On success the config version is recorded and the stored
                                        // file MD5 is cleared, so the next run checks the file
                                        // against the config fileMD5.
                                        sp.edit().putInt(jarEntity.getPackagename(), jarEntity.getVersion()).apply();
                                        sp.edit().putString(KEY_AD_APK_FILE_MD5, "").apply();
                                    }
                                } catch (Exception e) {
                                    showLog(TAG, "!!!!!!!e is " + e.getMessage());
                                    showLog(TAG, "!!!!!!!jarEntity.getPackagename()is" + jarEntity.getPackagename());
                                    failJars.add(jarEntity.getPackagename());
                                }
                            }
                        }
                    }
                    /*检查是否有待更新的APK*/
                    updateADSAPK(context);
                }
            }
        } catch (Throwable e) {
            // Any Throwable discards the partially filled failJars and returns null.
            JLog.e("initJars err" + e);
            return null;
        }
        return failJars;
    }

    /**
     * 将jar包从assets中拷贝到内部存储中
     */
    public static String copyJar(Context context, String fileName) {
        // Any existing target is deleted first, and the source is read from "ad_jars/<fileName>"
        // in assets; the method returns the absolute path, or null if any exception occurs.
        File dexInternalStoragePath = new File(context.getDir("dex", Context.MODE_PRIVATE),
                fileName);
        if (dexInternalStoragePath.exists()) {
            dexInternalStoragePath.delete();
        }
        JLog.e("!!!!!!!dexInternalStoragePath=" + dexInternalStoragePath.getAbsolutePath());
        try {
            BufferedInputStream bis = new BufferedInputStream(context.getAssets().open("ad_jars" + File.separator + fileName));
            OutputStream dexWriter = new BufferedOutputStream(new FileOutputStream(
                    dexInternalStoragePath));
            byte[] buf = new byte[8192];
            int len = 0;
            // Copies in 8192-byte blocks until read returns 0 or -1.
            while ((len = bis.read(buf, 0, 8192)) > 0) {
                JLog.e("!!!!!!!len=" + len);
                dexWriter.write(buf, 0, len);
            }
            dexWriter.close();
            bis.close();
        } catch (Exception e) {
            JLog.e("copyJar Exception e=" + e);
            return null;
        }
        return dexInternalStoragePath.getAbsolutePath();
    }

    /**
     * 获取输入目录
     */
    public static String getJarInFolderName(Context context, String packagename) {
        // Returns the absolute path of the named file in the dex directory, or "" if it does not
        // exist.
        String foldername = "";
        File file = new File(context.getDir("dex", Context.MODE_PRIVATE), packagename);
        if (file.exists()) {
            foldername = file.getAbsolutePath();
        }
        return foldername;
    }

    /**
     * 获取输出目录
     */
    public static String getJarOutFolderName(Context context) {
        String foldername = "";
        // Context.getDir creates the directory if needed, so "" is returned only if it still does
        // not exist.
        File file = context.getDir("outdex", Context.MODE_PRIVATE);
        if (file.exists()) {
            foldername = file.getAbsolutePath();
        }
        return foldername;
    }

    /**
     * 判断是否为空
     *
     * @param source 字符串
     * @return 是否为空
     */
    public static boolean isEmpty(String source) {
        // True for null or a zero-length string.
        return TextUtils.isEmpty(source);
    }

    /**
     * 删除过时的AD SDK 内部更新文件
     *
     * @param context 上下文
     */
    private static void deletebsoletingADS(Context context) {
        // Removes the pending update APK, the pending native library and the current native
        // library, then clears the stored update MD5, so a later update must record a new one
        // before it can pass checkAdFileMD5.
        File apkUpdateTempFile = new File(context.getDir("dex", Context.MODE_PRIVATE), "Letv_Ads.apk_update");
        File soUpdateTempFileDir = new File(context.getDir("adlibs", Context.MODE_PRIVATE), "libLetvAdSDK.so_update");
        File soUpdateFileDir = new File(context.getDir("adlibs", Context.MODE_PRIVATE), "libLetvAdSDK.so");
        boolean apkUpdateTempFileExist = apkUpdateTempFile.exists();
        showLog(TAG, "deletebsoletingADS apkUpdateTempFileExist=" + apkUpdateTempFileExist);
        if (apkUpdateTempFileExist) {
            apkUpdateTempFile.delete();
        }
        boolean soUpdateTempFileExist = soUpdateTempFileDir.exists();
        showLog(TAG, "deletebsoletingADS soUpdateTempFileExist=" + soUpdateTempFileExist);
        if (soUpdateTempFileExist) {
            soUpdateTempFileDir.delete();
        }
        boolean soUpdateFileExist = soUpdateFileDir.exists();
        showLog(TAG, "deletebsoletingADS soUpdateFileExist=" + soUpdateFileExist);
        if (soUpdateFileExist) {
            soUpdateFileDir.delete();
        }
        // Cleared even when none of the files existed.
        SharedPreferencedUtils.getSharedPreferences(context, "letv_jars").edit().putString(KEY_AD_UPDATE_FILE_MD5, "").apply();
    }


    /**
     * 更新指定版本的AD SDK
     *
     * @param context mContext
     */
    @SuppressLint("CommitPrefEdits")
    private static void updateADSAPK(Context context) {
        // Applies a pending update only after three checks pass in order: signature, MD5, then a
        // readable package with a higher version; a failed signature or MD5 check deletes the
        // pending files through deletebsoletingADS.
        File apkUpdateTempFile = new File(context.getDir("dex", Context.MODE_PRIVATE), "Letv_Ads.apk_update");
        boolean updateTempFileExist = apkUpdateTempFile.exists();
        File soUpdateTempFileDir = new File(context.getDir("adlibs", Context.MODE_PRIVATE), "libLetvAdSDK.so_update");
        boolean soUpdateTempFileExist = soUpdateTempFileDir.exists();
        showLog(TAG, "updateADSAPK updateTempFileExist=" + updateTempFileExist + " soUpdateTempFileExist=" + soUpdateTempFileExist);
        SharedPreferences sp = SharedPreferencedUtils.getSharedPreferences(context, "letv_jars");
        if (updateTempFileExist) {/*存在待更新的apk*/
            // This is the config signature saved by initJars; if none was ever saved it is "", and
            // checkSignInfo then returns false.
            String md5SignInfo = sp.getString(KEY_AD_APK_SIGN_MD5, "");
            boolean signRight = checkSignInfo(context, md5SignInfo, apkUpdateTempFile.getAbsoluteFile());
            if (!signRight) {/*签名不对*/
                showLog(TAG, "update apk sign check not ok");
                deletebsoletingADS(context);
            } else {/*签名相等*/
                showLog(TAG, "update apk sign check  ok");
                // With true, the file is compared against the stored update MD5, and the ""
                // argument is not used; an empty stored value fails the check.
                boolean checkAdFileMD5 = checkAdFileMD5(context, "", apkUpdateTempFile, true);
                if (!checkAdFileMD5) {
                    showLog(TAG, "update apk md5 check not ok");
                    deletebsoletingADS(context);
                } else {/*MD5也相等*/
                    showLog(TAG, "update apk md5 check ok");
                    PackageInfo packageInfo = AppInfoUtils.getPackageInfo(context, apkUpdateTempFile.getPath());
                    showLog(TAG, "updateADSAPK packageInfo=" + packageInfo);
                    // If the APK cannot be parsed into package info, the pending files are left in
                    // place and nothing is deleted.
                    if (packageInfo != null) {
                        File apkFile = new File(context.getDir("dex", Context.MODE_PRIVATE), "Letv_Ads.apk");
                        File soFileDir = new File(context.getDir("adlibs", Context.MODE_PRIVATE), "libLetvAdSDK.so");
                        int apkVerscode = packageInfo.versionCode;
                        // The version recorded either by initJars after an asset copy or by a
                        // previous update move.
                        int curVersion = sp.getInt("com.letv.adsdk", 0);
                        showLog(
                                TAG, "updateADSAPK apkVerscode=" + apkVerscode + "   curVersion=" + curVersion + "  packageInfo=" + packageInfo + " pkn=" + packageInfo.packageName);
                        // Only a strictly newer update is applied, e.g. stored 20141215 and update
                        // 20150101; an equal or lower version deletes the pending files.
                        if (curVersion < apkVerscode) {
                            /**
                             * 复制apk文件
                             */
                            move(apkUpdateTempFile.getPath(), apkFile.getPath());

                            showLog(TAG, "move update file");

                            // The native library is moved only if its pending file existed when
                            // this method started.
                            if (soUpdateTempFileExist) {
                                move(soUpdateTempFileDir.getPath(), soFileDir.getPath());
                                showLog(TAG, "movie so file");
                            }

                            /*保存版本号*/
                            sp.edit().putInt("com.letv.adsdk", apkVerscode).commit();

                            showLog(TAG, "save ad apk version " + apkVerscode);
                            /**
                             * 保存新apk文件的md5信息
                             */
                            try {
                                // The MD5 of the moved file is saved as the expected file MD5, so
                                // the next initJars run checks the installed APK against it
                                // instead of the config value.
                                String tryGetMd5Info = EncryptionUtil.MD5Helper(apkFile);
                                showLog(TAG, "try get update apk md5: " + tryGetMd5Info);
                                if (!TextUtils.isEmpty(tryGetMd5Info)) {
                                    sp.edit().putString(KEY_AD_APK_FILE_MD5, tryGetMd5Info).commit();
                                    showLog(TAG, "save update file's md5 to apk md5 check");
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        } else {
                            /**
                             * 将过时的文件删除
                             */
                            deletebsoletingADS(context);
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks a file's MD5 in one of two modes. For an update file, only the stored update MD5 is
     * used, and a blank value fails. For the installed file, a stored file MD5 is preferred, and
     * the caller's md5 is used only when that is blank. If the chosen value is empty, checkMD5
     * returns false.
     */
    private static boolean checkAdFileMD5(Context context, String md5, File file, boolean isFileUpdate) {
        boolean isMD5ForServer;
        SharedPreferences sp = SharedPreferencedUtils.getSharedPreferences(context, "letv_jars");
        if (isFileUpdate) {/*查看是否是在线更新的文件*/
            String md5Info = sp.getString(KEY_AD_UPDATE_FILE_MD5, "");
            showLog(TAG, "update ad file md5 is: " + md5Info);
            if (TextUtils.isEmpty(md5Info) || TextUtils.isEmpty(md5Info.trim())) {
                showLog(TAG, "update ad file md5 is null");
                isMD5ForServer = false;
            } else {
                isMD5ForServer = checkMD5(md5Info, file);
            }
        } else {/*JAR内部文件*/
            String md5Info = sp.getString(KEY_AD_APK_FILE_MD5, "");
            showLog(TAG, "ad file md5 is: " + md5Info);
            boolean isMD5FromApk = !TextUtils.isEmpty(md5Info) && !TextUtils.isEmpty(md5Info.trim());
            if (isMD5FromApk) {
                isMD5ForServer = checkMD5(md5Info, file);
            } else {
                isMD5ForServer = checkMD5(md5, file);
            }
        }
        return isMD5ForServer;
    }

    /**
     * 检查文件MD5
     */
    private static boolean checkMD5(String md5, File file) {
        // Returns true only when the file exists, its hash can be computed and is not blank, and
        // it equals the expected md5 ignoring case; any other case returns false.
        boolean isSame = false;
        String calculatedIgnatureValue = "";
        if (null == file) {
            showLog("JarUtil checkMD5", "File is null");
        } else if (!file.exists()) {
            showLog("JarUtil checkMD5", "File not exist:" + file.getAbsolutePath());
        } else {
            try {
                // A hashing exception is printed and leaves "", which then counts as a mismatch.
                calculatedIgnatureValue = EncryptionUtil.MD5Helper(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
            showLog("JarUtil checkMD5", "File MD5: " + calculatedIgnatureValue);
            if (TextUtils.isEmpty(calculatedIgnatureValue) || TextUtils.isEmpty(calculatedIgnatureValue.trim())) {
                isSame = false;
                showLog("JarUtil checkMD5", "local file md5 is null: " + calculatedIgnatureValue);
            } else if (!TextUtils.isEmpty(md5) && md5.equalsIgnoreCase(calculatedIgnatureValue)) {
                isSame = true;
                showLog("JarUtil checkMD5", "File's MD5 == " + calculatedIgnatureValue + " is equal compare" + md5);
            } else {
                showLog("JarUtil checkMD5", "File's MD5 == " + calculatedIgnatureValue + " not equal compare: " + md5);
            }
        }
        return isSame;
    }

    /**
     * 检查APK的签名
     *
     * @param context  android.content.Context
     * @param sign     应该的签名
     * @param themeApk 文件
     * @return 是否签名一致
     */
    private static boolean checkSignInfo(Context context, String sign, File themeApk) {
        // Works like checkMD5 but compares the APK signature digest, and the path must also be a
        // regular file; a null, missing or directory path returns false.
        boolean isSame = false;
        String calculatedIgnatureValue = "";
        if (null == themeApk) {
            showLog("JarUtil checkSignInfo", "File is null");
        } else if (themeApk.exists() && themeApk.isFile()) {
            calculatedIgnatureValue = SignInfoUtils.getApkSignInfo(context, themeApk.getAbsolutePath());
            showLog("JarUtil checkSignInfo", "File sign is " + calculatedIgnatureValue);
            if (TextUtils.isEmpty(calculatedIgnatureValue) || TextUtils.isEmpty(calculatedIgnatureValue.trim())) {
                isSame = false;
                showLog("JarUtil checkSignInfo", "File sign is null " + calculatedIgnatureValue);
            } else if (!TextUtils.isEmpty(sign) && sign.equalsIgnoreCase(calculatedIgnatureValue)) {
                isSame = true;
                showLog("JarUtil checkSignInfo", "File sign: " + calculatedIgnatureValue + " is equal " + sign);
            } else {
                showLog("JarUtil checkSignInfo", "File sign: " + calculatedIgnatureValue + " not equal " + sign);
            }
        } else {
            showLog("JarUtil checkSignInfo", "File is " + themeApk.exists() + " exist, File is " + themeApk.isFile() + " a file :" + themeApk.getAbsolutePath());
        }
        return isSame;
    }

    /**
     * Joins the tag and the message with "=>" and logs them at error level.
     */
    private static void showLog(String tag, String msg) {
        JLog.e(tag + "=>" + msg);
    }

    /**
     * Move a file to a new location
     *
     * @param srcFileName The complete path of the the source file
     * @param destFileDir The complete path of the destination file
     */
    private static void move(String srcFileName, String destFileDir) {
        // Copies the source to the destination path in 1024-byte blocks and then deletes the
        // source; a missing source does nothing, and any exception is printed and swallowed,
        // leaving the source in place if it was thrown before the delete.
        try {
            File fout = new File(srcFileName);
            if (!fout.exists()) {/*源文件不存在？*/
                /*直接返回*/
                return;
            }
            FileInputStream fis = new FileInputStream(srcFileName);
            FileOutputStream fos = new FileOutputStream(destFileDir);
            byte[] buf = new byte[1024];
            int i = 0;
            while ((i = fis.read(buf)) != -1) {
                fos.write(buf, 0, i);
            }
            fis.close();
            fos.close();
            fout.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
