/*
 * Static string helpers for parsing numbers with defaults, checking for empty or null strings, URL
 * encoding, case swapping, width-limited cutting and GBK byte counts. It also builds an MD5-based
 * id from three strings, each padded or trimmed to a fixed length. Nothing here holds state.
 */
package com.letv.core.utils;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

public class LeStringUtils {
    private LeStringUtils() {
    }

    /**
     * Trims the string, then parses it only if every character is a digit, so a sign makes it fall
     * back: " 42 " gives 42, "-5" gives defaultVal.
     */
    public static int strToInt(String str, int defaultVal) {
        int intVal = defaultVal;
        if (!TextUtils.isEmpty(str)) {
            str = str.trim();
            if (TextUtils.isDigitsOnly(str)) {
                intVal = Integer.parseInt(str);
            }
        }
        return intVal;
    }

    /**
     * Same rule as strToInt, for long values.
     */
    public static long strToLong(String str, long defaultVal) {
        long longVal = defaultVal;
        if (!TextUtils.isEmpty(str)) {
            str = str.trim();
            if (TextUtils.isDigitsOnly(str)) {
                longVal = Long.parseLong(str);
            }
        }
        return longVal;
    }

    /**
     * Joins the arguments in order, skipping null and empty ones, e.g. ("a", null, "", "b") gives
     * "ab".
     */
    public static String toString(String... params) {
        StringBuilder sb = new StringBuilder();
        for (String s : params) {
            if (!isEmpty(s)) {
                sb.append(s);
            }
        }
        return sb.toString();
    }

    /** Lower-case MD5 hex of the string. */
    public static String md5Helper(String str) {
        return MD5Util.toLowerMd5(str);
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() <= 0;
    }

    /**
     * Also true when every element is null, e.g. {null, null}.
     */
    public static boolean isArrayEmpty(Object[] array) {
        if (array == null || array.length == 0) {
            return true;
        }
        for (Object item : array) {
            if (item != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * trim strips only characters up to the space code, while isBlank tests
     * Character.isWhitespace, so the two can disagree on other whitespace.
     */
    public static boolean isStringEmpty(String str) {
        if (str == null || str.length() == 0 || str.trim().length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Null and empty both count as blank.
     */
    public static boolean isBlank(String s) {
        if (s != null) {
            int length = s.length();
            if (length != 0) {
                for (int i = 0; i < length; i++) {
                    if (!Character.isWhitespace(s.charAt(i))) {
                        return false;
                    }
                }
                return true;
            }
        }
        return true;
    }

    /**
     * True for blank input or the word null in any case, e.g. "NULL".
     */
    public static boolean equalsNull(String str) {
        return isBlank(str) ? true : str.equalsIgnoreCase("null");
    }

    /**
     * An empty string counts as numeric because no character fails; null does not.
     */
    public static boolean isNumeric(String s) {
        if (s != null) {
            int length = s.length();
            for (int i = 0; i < length; i++) {
                if (!Character.isDigit(s.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Keeps the last len characters, or right-pads to len by appending pad once per missing
     * position, e.g. ("12345", 3) gives "345" and ("ab", 4, "0") gives "ab00".
     */
    private static String getSubStr(String strSN, int len, String pad) {
        String subStr;
        int size = strSN.length();
        if (size >= len) {
            subStr = strSN.substring(size - len, size);
        } else {
            StringBuilder sb = new StringBuilder(strSN);
            for (int i = size; i < len; i++) {
                sb.append(pad);
            }
            subStr = sb.toString();
        }
        return subStr;
    }

    /**
     * Each of the three inputs is brought to uuidLen before they are joined, so with a
     * one-character pad the hashed text is always three equal-length parts.
     */
    public static String getUUIDString(String szImei, String m_szAndroidID, String m_szWLANMAC, int uuidLen, String uuidPad) {
        return MD5Util.toLowerMd5(new StringBuilder(String.valueOf(getSubStr(szImei, uuidLen, uuidPad))).append(getSubStr(m_szAndroidID, uuidLen, uuidPad)).append(getSubStr(m_szWLANMAC, uuidLen, uuidPad)).toString());
    }

    /**
     * Null or empty input returns ""; other input is form-encoded as UTF-8, so spaces become '+'.
     */
    public static String encodeStr(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "";
        } else {
            try {
                str = URLEncoder.encode(str, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return str;
    }

    /**
     * Matches whole strings of one or more ASCII digits; an empty string gives false.
     */
    public static boolean isDigit(String str) {
        return Pattern.compile("[0-9]{1,}").matcher(str).matches();
    }

    /**
     * Swaps the case of ASCII letters only, e.g. "aB1" gives "Ab1"; blank or "null" input gives
     * "".
     */
    public static String stringChangeCapital(String str) {
        if (equalsNull(str)) {
            return "";
        }
        char[] cp = str.toCharArray();
        for (int i = 0; i < str.length(); i++) {
            if (cp[i] >= 'a' && cp[i] <= 'z') {
                cp[i] = Character.toUpperCase(cp[i]);
            } else if (cp[i] >= 'A' && cp[i] <= 'Z') {
                cp[i] = Character.toLowerCase(cp[i]);
            }
        }
        return String.valueOf(cp);
    }

    /**
     * Strings over 15 characters keep their first 15 plus "...", so results are at most 18
     * characters.
     */
    public static String handlerStr(String str, int i) {
        if (str == null || "".equals(str)) {
            return "";
        }
        if (str.length() > 15) {
            return str.substring(0, 15) + "...";
        }
        return str;
    }

    // Cuts s so that its width stays within maxLength, counting code points above 255 as two units
    public static String subString(String s, int maxLength) {
        int codeValue;
        int newLength = 0;
        int charStart = 0;
        for (charStart = 0; charStart < s.length(); charStart++) {
            codeValue = Character.codePointAt(s, charStart);
            if (codeValue < 0 || codeValue > 255) {
                newLength += 2;
            } else {
                newLength++;
            }
            // The character that pushes the width past maxLength is left out. E.g. "ab" plus one
            // CJK character with maxLength 3: widths 1, 2, then 4, so the loop stops at index 2
            // and returns "ab". If everything fits, the loop runs to the end and the whole string
            // is returned.
            if (newLength > maxLength) {
                break;
            }
        }
        return s.substring(0, charStart);
    }

    public static int getByteLength(String charset, String str) {
        int length;
        if (TextUtils.isEmpty(str)) {
            length = 0;
        } else {
            try {
                // Counts bytes in GBK encoding; null or empty input gives 0.
                length = str.getBytes("GBK").length;
            } catch (UnsupportedEncodingException e) {
                ThrowableExtension.printStackTrace(e);
                length = 0;
            }
        }
        return length;
    }
}
