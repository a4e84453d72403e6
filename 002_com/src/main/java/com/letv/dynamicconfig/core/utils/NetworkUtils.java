package com.letv.dynamicconfig.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    /** No active network. */
    public static final int TYPE_NONE = 0;
    /** Wi-Fi (ApnChecker reads APNs only when this is not the type). */
    public static final int TYPE_WIFI = 1;
    /** Mobile data. */
    public static final int TYPE_MOBILE = 2;
    /** Ethernet or any other connected type. */
    public static final int TYPE_OTHER = 3;

    private NetworkUtils() {
    }

    @SuppressWarnings("deprecation")
    public static int getNetworkType() {
        Context context = ContextProvider.getApplicationContext();
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing context, a missing manager or a network not yet connected all count as
        // TYPE_NONE.
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return TYPE_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return TYPE_MOBILE;
            // Every other connected platform type, such as Ethernet, lands here.
            default:
                return TYPE_OTHER;
        }
    }
}
