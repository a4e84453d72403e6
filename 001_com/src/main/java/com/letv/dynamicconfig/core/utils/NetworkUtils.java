package com.letv.dynamicconfig.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.letv.core.utils.ContextProvider;

public class NetworkUtils {

    /** ConnectivityManager type of the active network (1 is WIFI), or -1 with none. */
    public static int getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) ContextProvider.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }
}
