package com.letv.pay.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.letv.core.utils.ContextProvider;

/**
 * The network state as the pay module reads it.
 */
public class NetworkUtil {
    /**
     * Created eagerly and holds no state, so every caller shares one instance.
     */
    private static final NetworkUtil sInstance = new NetworkUtil();

    public static NetworkUtil getInstance() {
        return sInstance;
    }

    public boolean isNetAvailable() {
        ConnectivityManager manager = (ConnectivityManager) ContextProvider.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service, or no active network, counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Only a connected network counts; one still connecting does not.
        return info != null && info.isConnected();
    }
}
