/*
 * Reports terminal details such as the broadcast id, brand, channel and app version, and sends a
 * form POST. The broadcast id is computed lazily from the certification level; the channel is set
 * from outside. getPostResponseOnCharset encodes the form, posts it with fixed timeouts and
 * returns the body of a 200 answer.
 */
package com.letv.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.letv.core.log.Logger2;

public final class TerminalUtils {

    /**
     * Null means not yet computed. Passing null to setBroadcastId makes the next getBroadcastId
     * compute the value again.
     */
    private static String broadcastId = null;

    private static String brand = "";
    private static String model = "";
    private static String sdkVersion = "";
    private static String buildDate = "";
    private static String channel = "";

    private final static Logger2 logger = new Logger2("TerminalUtils");

    public static String getBroadcastId() {
        if (broadcastId == null) {
            int certificationLevel = SystemUtil.getCertificationLevel();
            // A certification level of 1 gives "2", 2 gives "4", and any other level gives "".
            broadcastId = (certificationLevel == 1) ? "2" : (certificationLevel == 2) ? "4" : "";
            Logger2.info("TerminalUtils", "init broadcastId: " + broadcastId);
        }
        return broadcastId;
    }

    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // Unlike CommonUtils, this passes flags 0. Any failure returns "".
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            logger.error("getAppVersionName NameNotFoundException");
            e.printStackTrace();
        } catch (Exception e) {
            logger.error("getAppVersionName occur exception");
            e.printStackTrace();
        }
        return versionName;
    }

    public static void setChannel(String channelName) {
        // A null channel name is ignored, so the channel keeps its last non-null value, which
        // starts as "".
        if (channelName != null) {
            channel = channelName;
        }
    }

    public static String getBrand() {
        // The fixed default brand is kept unless isOtherDeviceType is true. In that case it comes
        // from Build.BRAND, read again by reflection if empty, or "-" on an exception.
        String brand = "letv";
        if (DeviceUtils.isOtherDeviceType()) {
            try {
                brand = android.os.Build.BRAND;
                if (TextUtils.isEmpty(brand))
                    brand = (String) Build.class.getField("BRAND").get(new Build());
            } catch (Exception e) {
                e.printStackTrace();
                brand = "-";
            }
        }
        return brand;
    }

    public static String getChannel() {
        return channel;
    }

    /** The UUID the older terminal registration kept; this app runs none, so there is none (as the main login parameters send). */
    public static String getTerminalUUID() {
        return "";
    }

    /** The broadcast id the oldest terminal registration answers (tv.terminal.UpdateUtils). */
    public static void setBroadcastId(String id) {
        broadcastId = id;
    }

    /**
     * The oldest terminal registration's POST: the parameters as a form (each value URL-encoded in
     * the charset when encode is set); the body of a 200 answer, read in that charset.
     */
    public static String getPostResponseOnCharset(String url, java.util.Map<String, String> params,
            boolean encode, String charset) throws java.io.IOException {
        StringBuilder form = new StringBuilder();
        for (java.util.Map.Entry<String, String> e : params.entrySet()) {
            // The '&' separator goes only between pairs.
            if (form.length() > 0) {
                form.append('&');
            }
            // A null value is sent as an empty value. Keys are never encoded.
            String value = e.getValue() == null ? "" : e.getValue();
            // Example: the pair a="x y" with encode set and UTF-8 becomes "a=x+y".
            form.append(e.getKey()).append('=').append(encode ? java.net.URLEncoder.encode(value, charset) : value);
        }
        java.net.HttpURLConnection conn = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // The connect timeout is 10000 ms and the read timeout 20000 ms. A timeout surfaces as
            // an IOException to the caller.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
            conn.getOutputStream().write(form.toString().getBytes(charset));
            // Only status 200 passes. Any other code, including other 2xx codes, throws with the
            // status and URL.
            if (conn.getResponseCode() != java.net.HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("status " + conn.getResponseCode() + " from " + url);
            }
            java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
            java.io.InputStream in = conn.getInputStream();
            byte[] buffer = new byte[1024];
            // Reads in 1024-byte chunks until read returns -1.
            for (int n; (n = in.read(buffer)) != -1;) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString(charset);
        } finally {
            // Runs on success and on every exception, so the connection is released either way.
            conn.disconnect();
        }
    }
}
