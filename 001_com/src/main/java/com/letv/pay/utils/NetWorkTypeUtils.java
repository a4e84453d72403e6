/*
 * Reports whether an active, available and connected network exists, using ConnectivityManager.
 */
package com.letv.pay.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 判断网络是否可用类
 */
public class NetWorkTypeUtils {
    /**
     * 判断当前网络是否可用
     *
     * @param context
     * @return false->不可用，true->可用
     */
    public static boolean isNetAvailable(Context context) {
        return getAvailableNetWorkInfo(context) != null;
    }

    public static NetworkInfo getAvailableNetWorkInfo(Context context) {
        NetworkInfo info = null;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            info = connectivityManager.getActiveNetworkInfo();
            // Any active network that is unavailable or not connected is reported as null, the
            // same as no network.
            if (info == null || !info.isAvailable() || !info.isConnected()) {
                info = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            info = null;
        }
        return info;
    }
}
