package com.letv.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The oldest screens' network check.
 */
public class NetworkUtils {

    /** The network in use, or null when there is none. */
    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager also gives null, so callers handle a single no-network
        // case. The context must not be null.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
