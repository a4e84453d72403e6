/*
 * Keeps an in-memory copy of the bind-device, QR-code and account-service domains plus the IP
 * list, backed by ConfigManager's preferences. saveInfo parses a JSON object and both caches and
 * persists each field. Each getter returns the cached value and reloads it from preferences
 * whenever the cache is null or empty, so values survive a process restart.
 */
package com.quadatec.t2.account.manager;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DomainManager {

    private static String bindDeviceDomain;
    private static String qrCodeDomain;
    private static String accountDomain;
    private static String ips;

    public static void saveInfo(String json) {
        try {
            // Malformed JSON throws here, before any field is touched, so a bad string leaves both
            // the cache and the preferences unchanged.
            JSONObject object = new JSONObject(json);
            // optString yields "" for a missing key, and that "" is still persisted, replacing any
            // domain stored earlier.
            bindDeviceDomain = object.optString(ConfigManager.KEY_BIND_DEVICE_DOMAIN);
            ConfigManager.saveBindDeviceDomain(bindDeviceDomain);
            qrCodeDomain = object.optString(ConfigManager.KEY_QR_CODE_DOMAIN);
            ConfigManager.saveBQRCodeDomain(qrCodeDomain);
            accountDomain = object.optString(ConfigManager.KEY_ACCOUNT_SERVICE_DOMAIN);
            ConfigManager.saveAccountServiceDomain(accountDomain);
            ips = object.optString(ConfigManager.KEY_IPS);
            ConfigManager.saveIps(ips);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String getBindDeviceDomain(Context context) {
        // While the cache is empty, every call reads preferences again until a non-empty value
        // turns up.
        if (TextUtils.isEmpty(bindDeviceDomain)) {
            bindDeviceDomain = ConfigManager.getBindDeviceDomain(context);
        }
        return bindDeviceDomain;
    }

    public static String getQRCodeDomain(Context context) {
        if (TextUtils.isEmpty(qrCodeDomain)) {
            qrCodeDomain = ConfigManager.getQRCodeDomain(context);
        }
        return qrCodeDomain;
    }

    public static String getAccountServiceDomain(Context context) {
        if (TextUtils.isEmpty(accountDomain)) {
            accountDomain = ConfigManager.getAccountServiceDomain(context);
        }
        return accountDomain;
    }

    public static String getIps(Context context) {
        if (TextUtils.isEmpty(ips)) {
            ips = ConfigManager.getIPS(context);
        }
        return ips;
    }
}
