/*
 * Static probes that read device, package and network facts and return each as a string, falling
 * back to "unknown" when a value is empty or its lookup throws. Most probes return from a finally
 * block, so a thrown exception is logged when DEBUG is set and the fallback is returned instead of
 * the exception spreading. getNetWorkType has no catch, so a failing service call there reaches
 * the caller. Some methods return constants without reading anything, and the hasX helpers compare
 * the running API level with fixed version codes.
 */
package com.letv.lepaysdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;

/**
 * <硬件信息获取>
 */
public class DeviceUtils {
    /**
     * Controls only whether failures are logged; the fallback returned is the same either way.
     */
    private static boolean DEBUG = true;

    /**
     * Numeric codes used by getNetWorkType's last switch to pick the label it returns.
     */
    private static final int NET_TYPE_WIFI = 1;
    private static final int NET_TYPE_2G   = 2;
    private static final int NET_TYPE_3G   = 3;
    private static final int NET_TYPE_4G   = 4;

    /**
     * Fallback returned by the probes when a value is missing or its lookup throws.
     */
    private static final String UNKNOWN = "unknown";

    /**
     * 获取mac地址
     *
     * @param context
     * @return 如果为空 则返回"unknown"
     */
    public static String getWifiMac(Context context) {
        String macAdress = UNKNOWN;
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            // A null WifiInfo or an empty MAC gives "unknown"; the early return still passes
            // through finally, which returns the same value.
            if (info == null || TextUtils.isEmpty(info.getMacAddress())) {
                macAdress = UNKNOWN;
                return macAdress;
            }
            macAdress = info.getMacAddress();
        } catch (Exception e) {
            macAdress = UNKNOWN;
            if (DEBUG)
                LOG.logI("Failed to get the wifiMac info." + e);
        } finally {
            // A return inside finally discards any throwable from the try, even one the catch does
            // not handle.
            return macAdress;
        }
    }

    /**
     * 获取model
     *
     * @param context
     * @return 如果为空 则返回"unknown"
     */
    public static String getModel(Context context) {
        String model = UNKNOWN;
        try {
            // An empty or null model string is reported as "unknown".
            if (TextUtils.isEmpty(Build.MODEL)) {
                model = UNKNOWN;
                return model;
            }
            model = Build.MODEL;
        } catch (Exception e) {
            model = UNKNOWN;
            if (DEBUG)
                LOG.logI("failed to get the model info." + e);
        } finally {
            return model;
        }
    }

    /**
     * 获取分辨率
     *
     * @param context
     * @return ie:"1920*1080"
     */
    public static String getResolution(Context context) {
        String phoneResolution = UNKNOWN;

        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display d = wm.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            d.getMetrics(dm);
            int width = dm.widthPixels;
            int heigh = dm.heightPixels;

            // The smaller side comes first whatever the orientation: a 1080x1920 portrait screen
            // and a 1920x1080 landscape screen both give "1080*1920".
            if (width < heigh) {
                phoneResolution = width + "*" + heigh;
            } else {
                phoneResolution = heigh + "*" + width;
            }
        } catch (Exception e) {
            phoneResolution = UNKNOWN;
            if (DEBUG)
                LOG.logI("Failed to get the hw info." + e);
        } finally {
            return phoneResolution;
        }

    }

    /**
     * 获取SDK版本号
     *
     * @param context
     * @return 版本号
     */
    public static String getSDKVersion(Context context) {
        // Constant; the context is not read.
        return "2.3.0";
    }

    /**
     * 获取APP版本号
     *
     * @param context
     * @return 版本号
     */
    public static String getAPPVersion(Context context) {
        // Constant, matching getSDKVersion; the context is not read.
        return "2.3.0";
    }

    /**
     * 获取IMEI
     *
     * @param context
     */
    public static String getIMEI(Context context) {

        String imei = UNKNOWN;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // A null or empty device id becomes "unknown", and so does any exception thrown by the
            // lookup.
            imei = tm.getDeviceId();
            if (TextUtils.isEmpty(imei)) {
                imei = UNKNOWN;
            }
        } catch (Exception e) {
            imei = UNKNOWN;
            if (DEBUG)
                LOG.logI("Failed to get the hw info." + e);
        } finally {
            return imei;
        }


    }

    /**
     * 获取IMSI
     *
     * @param context
     */
    public static String getIMSI(Context context) {
        String iMSI = UNKNOWN;
        try {
            TelephonyManager iPhoneManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // A null or empty subscriber id becomes "unknown", and so does any exception thrown by
            // the lookup.
            iMSI = iPhoneManager.getSubscriberId();

            if (TextUtils.isEmpty(iMSI)) {
                iMSI = UNKNOWN;
                return iMSI;
            }
        } catch (Exception e) {
            iMSI = UNKNOWN;
            if (DEBUG)
                LOG.logI("Failed to get the IMSI info!" + e);
        } finally {
            return iMSI;
        }
    }

    public static String getPkgVersionName(Context context) {
        String versionName = UNKNOWN;
        try {
            String pkgName = context.getPackageName();
            PackageInfo pi = context.getPackageManager().getPackageInfo(pkgName, 0);

            // Unlike its neighbours, this method returns after the try/catch rather than from
            // finally; the fallback is the same.
            if (pi == null || TextUtils.isEmpty(pi.versionName)) {
                versionName = UNKNOWN;
            } else {
                versionName = pi.versionName;
            }
        } catch (Exception e) {
            versionName = UNKNOWN;
            if (DEBUG)
                LOG.logI("Failed to get PkgVersionName!" + e);
        }
        return versionName;
    }

    public static String getPkgVersionCode(Context context) {
        String versionCode = UNKNOWN;
        try {
            String pkgName = context.getPackageName();
            PackageInfo pi = context.getPackageManager().getPackageInfo(pkgName, 0);

            if (pi == null) {
                versionCode = UNKNOWN;
            } else {
                // versionCode is an int, so apart from an exception only a null PackageInfo yields
                // "unknown"; code 23 gives "23".
                versionCode = String.valueOf(pi.versionCode);
            }

        } catch (Exception e) {
            versionCode = UNKNOWN;
            if (DEBUG)
                LOG.logI("Failed to get PkgVersionCode!" + e);
        } finally {
            return versionCode;
        }
    }

    /**
     * 获取RAM
     *
     * @param context
     * @return 数据分区总字节数
     */
    public static String getRam(Context context) {
        String ram = UNKNOWN;
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            // The block size and count are held as longs, so the product is taken in long
            // arithmetic: 4096-byte blocks times 1,000,000 blocks gives "4096000000".
            long blockSize = stat.getBlockSize();

            long totalBlocks = stat.getBlockCount();

            ram = Long.toString(blockSize * totalBlocks);
        } catch (Exception e) {
            ram = UNKNOWN;
            if (DEBUG)
                LOG.logI("Failed to get the hw info." + e);
        } finally {
            return ram;
        }
    }

    /**
     * 获取NetWorkType
     *
     * @param context
     * @return ie:"WIFI"、"2G"、"3G"、"4G"
     */
    public static String getNetWorkType(Context context) {
        // No try/catch here, unlike the other probes, so a null or failing service surfaces to the
        // caller.
        ConnectivityManager connectMgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
        String netType = UNKNOWN;
        // No active network gives "unknown".
        if (mNetworkInfo == null) {
            netType = UNKNOWN;
            return netType;
        }

        int nType = mNetworkInfo.getType();

        // Any active type other than mobile, such as Ethernet, is reported as "WIFI".
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager mTelephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // A mobile connection still gives "unknown" when isNetworkAvaialble returns false.
            if (NetworkUtils.isNetworkAvaialble(context)) {
                switch (mTelephonyManager.getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        netType = "3G";
                        nType = NET_TYPE_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        netType = "2G";
                        nType = NET_TYPE_2G;
                        break;
                    // Only LTE maps to 4G; any mobile subtype not listed, such as
                    // NETWORK_TYPE_HSPAP, falls to default and gives "unknown".
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = "4G";
                        nType = NET_TYPE_4G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    default:
                        netType = UNKNOWN;
                        nType = -1;
                        break;
                }
            } else {
                netType = UNKNOWN;
                nType = -1;
            }
        } else {
            netType = "WIFI";
            nType = NET_TYPE_WIFI;
        }
        // Rebuilds the label from the numeric code; each branch above sets both together, so the
        // result equals the label already chosen.
        switch (nType) {
            case NET_TYPE_WIFI:
                netType = "WIFI";
                break;
            case NET_TYPE_2G:
                netType = "2G";
                break;
            case NET_TYPE_3G:
                netType = "3G";
                break;
            case NET_TYPE_4G:
                netType = "4G";
                break;
            default:
                netType = UNKNOWN;
                break;
        }

        return netType;
    }

    /**
     * 获取TerminalType
     *
     * @return ie:"TV"
     */
    public static String getTerminalType() {
        // Constant; the device is not inspected.
        return "TV";
    }


    /**
     * 获取Android版本信息
     *
     * @param context 上下文
     */
    public static String getAndroidVersion(Context context) {
        String androidVersion = UNKNOWN;
        try {
            int sdkVersion = android.os.Build.VERSION.SDK_INT;
            // The API level as decimal text, for example "19" on API level 19.
            androidVersion = String.valueOf(sdkVersion);

        } catch (Exception e) {
            androidVersion = UNKNOWN;
            if (DEBUG)
                LOG.logI("Failed to get the androidVersion info." + e);
        } finally {
            return androidVersion;
        }

    }

    /**
     * check SDK version >= 8
     */
    public static boolean hasFroyo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    /**
     * check SDK version >= 9
     */
    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * check SDK version >= 11
     */
    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * check SDK version >= 12
     */
    public static boolean hasHoneycombMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    /**
     * check SDK version >= 16
     */
    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * check SDK version >= 19
     */
    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

}
