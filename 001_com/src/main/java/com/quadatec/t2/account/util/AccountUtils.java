/*
 * Static helpers for the account code. They parse JSON fields and numeric strings leniently,
 * falling back to empty or zero instead of throwing, and they provide an MD5 hex digest, a
 * connectivity check, a language-tag formatter and a string joiner. Parse failures are logged
 * through Logger rather than propagated.
 */
package com.quadatec.t2.account.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.letv.core.log.Logger;

import java.security.MessageDigest;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountUtils {
    private final static String TAG = AccountUtils.class.getSimpleName();
    private static Pattern CHINESE_PATTERN = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static Pattern NUMBER_PATTERN = Pattern.compile("[0-9]{1,}");
    private static final long MAX_DURATION = 800;

    /**
     * Returns "" when the key is missing or getString throws; getString turns non-string values
     * such as numbers into text.
     */
    public static String getJSONString(JSONObject object, String key) {
        String value = "";
        try {
            value = object.getString(key);
        } catch (JSONException e) {
            value = "";
            Logger.print(TAG, "getJSONString()-exception-key=" + key);
        }
        return value;
    }

    /**
     * Null, empty or non-integer input yields 0, but negatives pass through: "-5" gives -5, while
     * "5.5" gives 0.
     */
    public static int safeInteger(String s){
        int num = 0;
        if(!TextUtils.isEmpty(s)){
            try {
                num = Integer.parseInt(s);
            } catch (Exception e) {
                Logger.print(TAG, "safeInteger()-exception-value=" + s);
            }
        }
        return num;
    }

    /**
     * Negatives are clamped to 0. When int parsing fails, the float path is tried and the result
     * truncated, so "3.7" gives 3 and "-2.5" gives 0; text that parses as neither gives 0.
     */
    public static int safePositiveInteger(String s) {
        int num = 0;
        if (!TextUtils.isEmpty(s)) {
            try {
                num = Integer.parseInt(s);
                if (num < 0) {
                    num = 0;
                }
            } catch (NumberFormatException e) {
                Logger.print(TAG, e.getMessage());
                num = (int) safePositiveFloat(s);
            }
        }
        return num;
    }

    /**
     * Null, empty, unparsable or negative input all give 0.0f.
     */
    public static float safePositiveFloat(String s) {
        float num = 0.0f;
        if (!TextUtils.isEmpty(s)) {
            try {
                num = Float.parseFloat(s);
                if (num < 0.0f) {
                    num = 0.0f;
                }
            } catch (NumberFormatException e) {
            }
        }
        return num;
    }

    // 字符串MD5加密
    public static String getMd5(String str){
        byte[] b = null;
        String md5 = null;
        try {
            // 拿到一个MD5转换器
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // 输入的字符串转换成字节数组
            b = digest.digest(str.getBytes("GBK"));
            // Each digest byte becomes two lowercase hex digits, high nibble first, so byte 0xA3
            // gives "a3" and the 16-byte MD5 yields 32 characters. Masking with 0x0F discards the
            // sign extension from widening a negative byte to int. Any exception, such as a null
            // str or an unavailable encoding, returns null.
            StringBuilder builder = new StringBuilder(b.length<<1);

            for (int index : b) {
                builder.append(Character.forDigit((index>>4) & 0x0F, 16));
                builder.append(Character.forDigit(index & 0x0F, 16));
            }
            md5 = builder.toString();
        } catch (Exception e) {
            md5 = null;
        }

        return md5;
    }

    /**
     * True only when an active network exists and reports itself available; a missing
     * ConnectivityManager or no active network gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean ret = false;
        ConnectivityManager cm = (ConnectivityManager)context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = (cm == null) ? null : cm.getActiveNetworkInfo();
        if (info != null) {
            ret = info.isAvailable();
        }
        return ret;
    }

    /**
     * Every underscore becomes a hyphen, e.g. "zh_CN" gives "zh-CN"; "_" has no special meaning in
     * the regex used by replaceAll.
     */
    public static String formatLanguage(String language) {
        if (language.contains("_")) {
            return language.replaceAll("_", "-");
        } else {
            return language;
        }
    }

    /**
     * Places the separator between elements but not after the last: {"a","b","c"} with "," gives
     * "a,b,c". An empty array gives "", a null array is logged and also gives "", and a null
     * element is appended as "null".
     */
    public static String join(String separator, String[] array) {
        StringBuffer result = new StringBuffer();
        try {
            for (int i = 0; i < array.length; i++) {
                if (i == array.length - 1) {
                    result.append(array[i]);
                } else {
                    result.append(array[i]).append(separator);
                }
            }
        } catch (Exception e) {
            Logger.print(TAG, e.getMessage());
        }
        return new String(result);
    }
}
