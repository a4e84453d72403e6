package com.shell.utdid3.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * Stand-in for a repackaged device-id library (UTDID): a random 24 character id, made once and kept
 * in the app's preferences.
 */
public class UTDeviceS {
    private static final String PREFS = "utdid_store";
    private static final String KEY = "utdid";

    public static synchronized String getUtdid(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY, null);
        if (id == null) {
            byte[] bytes = new byte[18];
            new SecureRandom().nextBytes(bytes);
            id = Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE);
            sp.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
