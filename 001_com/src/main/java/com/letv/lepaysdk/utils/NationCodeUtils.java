package com.letv.lepaysdk.utils;

import android.content.Context;

import com.letv.lepaysdk.model.NationCode;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The countries a card payment's phone number may belong to, from the asset
 * "lepay_nation_code.json"; the cashier loads them once when it starts.
 */
public class NationCodeUtils {
    private static final String ASSET = "lepay_nation_code.json";
    /**
     * Shared by all instances and filled once; every read and write holds its monitor.
     */
    private static final List<NationCode> NATION_CODES = new ArrayList<NationCode>();

    public NationCodeUtils(Context context) {
        // The lock with the empty check makes concurrent constructors read the asset only once. If
        // a load adds nothing, the next constructor tries again.
        synchronized (NATION_CODES) {
            if (NATION_CODES.isEmpty()) {
                load(context);
            }
        }
    }

    private static void load(Context context) {
        try {
            InputStream in = context.getAssets().open(ASSET);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The asset must be a JSON array of objects; optString gives "" for a missing field.
            JSONArray list = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                NationCode code = new NationCode();
                code.country_code = item.optString("country_code");
                code.country_name_cn = item.optString("country_name_cn");
                code.country_name_en = item.optString("country_name_en");
                code.ab = item.optString("ab");
                code.country_id = item.optString("country_id");
                NATION_CODES.add(code);
            }
        } catch (Exception e) {
            // Failures are only logged. Codes added before the failure stay, and the list is then
            // not reloaded.
            LOG.logE("nation codes not loaded: " + e);
        }
    }

    /** The countries loaded so far. */
    public static List<NationCode> getNationCodes() {
        synchronized (NATION_CODES) {
            // A copy, so callers may iterate or change it without holding the lock.
            return new ArrayList<NationCode>(NATION_CODES);
        }
    }

    /** The country whose code (such as "+86") is given; null when none has it. */
    public static NationCode nationCodeByCountry_code(String countryCode) {
        synchronized (NATION_CODES) {
            for (NationCode code : NATION_CODES) {
                // Exact match, prefix included; the first match wins, and a null argument matches
                // nothing.
                if (code.country_code.equals(countryCode)) {
                    return code;
                }
            }
        }
        return null;
    }
}
