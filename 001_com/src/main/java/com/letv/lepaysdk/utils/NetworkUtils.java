package com.letv.lepaysdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.letv.lepaysdk.Constants;

import org.apache.http.NameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Query strings of the SDK's requests: "k=v&..." from pairs or maps, a query string back to a
 * map, and the device suffix that every cashier request carries.
 */
public class NetworkUtils {

    public static String getAppendUrlParams(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (NameValuePair pair : params) {
                append(sb, pair.getName(), pair.getValue());
            }
        }
        return sb.toString();
    }

    public static String getAppendUrlMapsParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                append(sb, entry.getKey(), entry.getValue());
            }
        }
        return sb.toString();
    }

    /**
     * A null value becomes empty. Keys and values are appended as given, without URL encoding.
     */
    private static void append(StringBuilder sb, String key, String value) {
        if (sb.length() > 0) {
            sb.append("&");
        }
        // Produces "a=1&b=2" for pairs in iteration order; there is no leading "&".
        sb.append(key).append("=").append(value == null ? "" : value);
    }

    /** "a=1&b=2" as an ordered map; values are URL-decoded. */
    public static Map<String, String> extractUrlMaps(String query) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (query == null) {
            return map;
        }
        // An empty query gives one empty piece, which the eq check skips.
        for (String pair : query.split("&")) {
            // Only the first '=' splits, so "a=b=c" maps a to "b=c".
            int eq = pair.indexOf('=');
            // Drops pieces with no '=' or an empty key, such as "flag" or "=x".
            if (eq > 0) {
                try {
                    // decode also turns '+' into a space. A repeated key takes the later value but
                    // keeps its first position.
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    // A malformed escape such as "%zz" keeps the raw value.
                    map.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return map;
    }

    /** The value of key, or "" when the map has none. */
    public static String keysToValues(Map<String, String> map, String key) {
        String value = map == null ? null : map.get(key);
        return value == null ? "" : value;
    }

    /** The SDK version, terminal and device facts each cashier request ends with. */
    public static String getUrlSuffix(Context context) {
        StringBuilder sb = new StringBuilder();
        // The suffix always carries these four keys in this order; a null device value becomes
        // empty.
        append(sb, "sdk_version", Constants.SDK_VERSION);
        append(sb, "terminal_type", Constants.TERMINAL_TYPE);
        append(sb, "model", DeviceUtils.getModel(context));
        append(sb, "mac", DeviceUtils.getWifiMac(context));
        return sb.toString();
    }

    public static boolean isNetworkAvaialble(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
