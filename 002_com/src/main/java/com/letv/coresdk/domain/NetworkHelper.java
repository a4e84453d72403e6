package com.letv.coresdk.domain;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkHelper {

    private NetworkHelper() {
    }

    /**
     * The connected active network, or null when there is none.
     */
    @SuppressWarnings("deprecation")
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is still connecting or disconnected is reported as null, the
        // same as having none.
        return info != null && info.isConnected() ? info : null;
    }
}
