package com.letv.core.account.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.HttpConstants;

/**
 * Domains of the account server (QR-code login and device binding). init() reads them from the
 * app's default preferences ("qr_code_domain", "bind_device_domain", where the account settings
 * store them); the user-center domain stands in for a domain that is not set.
 */
public class AccountDomains {

    private static final String KEY_QR_CODE_DOMAIN = "qr_code_domain";
    private static final String KEY_BIND_DEVICE_DOMAIN = "bind_device_domain";

    private static final AccountDomains sInstance = new AccountDomains();

    /**
     * These defaults hold until init() runs.
     */
    private String mQRCodeDomain = HttpConstants.USER_CENTER_DOMAIN;
    private String mBindDeviceDomain = HttpConstants.USER_CENTER_DOMAIN;

    public static AccountDomains getInstance() {
        return sInstance;
    }

    /**
     * ContextProvider must already hold the application context. Calling this again rereads both
     * values.
     */
    public void init() {
        Context context = ContextProvider.getApplicationContext();
        // This is the file of the default shared preferences: package name plus "_preferences",
        // private mode.
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        mQRCodeDomain = orDefault(sp.getString(KEY_QR_CODE_DOMAIN, null));
        mBindDeviceDomain = orDefault(sp.getString(KEY_BIND_DEVICE_DOMAIN, null));
    }

    /**
     * A missing or empty value falls back to the user-center domain.
     */
    private static String orDefault(String domain) {
        return TextUtils.isEmpty(domain) ? HttpConstants.USER_CENTER_DOMAIN : domain;
    }

    public String getQRCodeDomain() {
        return mQRCodeDomain;
    }

    public String getBindDeviceDomain() {
        return mBindDeviceDomain;
    }
}
