/*
 * Computes a request signature. The time, the access key and an optional token are URL-encoded as
 * key=value pairs, sorted, and joined with '&'. The secret key is then appended, and the MD5 of
 * the UTF-8 bytes is returned as lowercase hex.
 */
package com.letv.core.home;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * 计算请求签名
 */
public class LeSignature {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    private static final String KEY_TIME = "_time";
    private static final String KEY_AK = "_ak";
    private static final String PARAMS_SEP = "&";
    private static final String REQUEST_CHARSET = "UTF-8";

    private static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte becomes two hex digits, high nibble first. Masking before the unsigned
            // shift keeps a negative byte's index within 0-15, e.g. -1 (0xff) gives "ff".
            sb.append(HEX_DIGITS[(b & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[b & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * Separators go only between items, so one item gives just that item and an empty iterable
     * gives an empty string.
     */
    private static String join(Iterable<String> stringProvider, String separator) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String s : stringProvider) {
            if (first) {
                first = false;
            } else {
                sb.append(separator);
            }
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * 计算请求签名
     * 
     * @param ak access key
     * @param sk secret key，拼接在参数串之后参与摘要
     * @param clientTk SSO token，为空时不参与签名
     * @param time 请求时间
     * @return 签名的MD5十六进制串，失败时返回空串
     */
    public static String getSignature(String ak, String sk, String clientTk, long time) {
        // The TreeSet keeps pairs in lexicographic order, so "_ak=..." comes before "_time=...",
        // which comes before "sso_tk=...", because '_' sorts below 's'.
        SortedSet<String> params = new TreeSet<String>();
        try {
            params.add(KEY_TIME + '=' + URLEncoder.encode(String.valueOf(time), REQUEST_CHARSET));
            params.add(KEY_AK + '=' + URLEncoder.encode(ak, REQUEST_CHARSET));
            // A null or empty token is left out entirely, so the signed string then holds only the
            // two pairs.
            if (!TextUtils.isEmpty(clientTk)) {
                params.add("sso_tk" + '=' + URLEncoder.encode(clientTk, REQUEST_CHARSET));
            }
            String str = join(params, PARAMS_SEP);
            // The secret key follows the last pair directly with no separator, e.g.
            // "_ak=k&_time=5" + sk.
            str += sk;
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes(REQUEST_CHARSET));
            return toHexString(md5.digest());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when UTF-8 encoding or the MD5 lookup throws; the caller then gets an empty
        // string instead of an exception.
        return "";
    }
}
