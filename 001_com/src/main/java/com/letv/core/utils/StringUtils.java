/*
 * Provides static string helpers that keep no state: three emptiness tests that treat whitespace
 * differently, ASCII upper-casing, a random shuffle of a string array, width-limited truncation
 * with an ellipsis, URL parameter encoding behind several same-behaving names, and play count
 * formatting. isArrayEmpty guards the shuffle and isStringEmpty guards the upper-casing.
 * SystemUtil uses stringChangeCapital to upper-case MAC addresses.
 */
package com.letv.core.utils;

import android.text.TextUtils;

import java.util.Random;

public class StringUtils {

    /**
     * 判断字符串是否为空
     *
     * @param value
     * @return true为空，false不为空
     */
    public static boolean isStringEmpty(String value) {
        // The length check skips the trim for "", and trim strips every char at or below a space,
        // so a string of only spaces and tabs counts as empty.
        return value == null || value.length() == 0 || value.trim().length() == 0;
    }

    /**
     * Null or zero length; unlike isStringEmpty, blanks count as text.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 检测字符串是否空格
     *
     * @param str
     * @return
     */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        int length = str.length();
        if (length == 0) {
            return true;
        }
        // The scan stops at the first char that Character.isWhitespace rejects, so a string of
        // only spaces, tabs or newlines returns true.
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检测字符串是否为正整数
     *
     * @param str 要判断的字符串
     * @return true数字，false不是数字
     */
    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        int length = str.length();
        // An empty string passes because the loop never runs, while a sign, a decimal point or a
        // space fails it, so "-1" and "1.5" are not numeric.
        for (int i = 0; i < length; ++i) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断字符串为NULL
     *
     * @param str 要判断的字符串
     * @return
     */
    public static boolean equalsNull(String str) {
        // Blank input and the text null in any letter case, such as "NULL", both count as null.
        if (isBlank(str)) {
            return true;
        }
        if (str.equalsIgnoreCase("null")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 字符串转大写
     *
     * @param str
     * @return
     */
    public static String stringChangeCapital(String str) {
        String result = "";
        if (isStringEmpty(str)) {
            return result;
        }
        // Only a to z are changed, so digits, colons and non-ASCII letters stay as they are; a
        // blank input returns "" rather than itself.
        char[] array = str.toCharArray();
        for (int i = 0; i < str.length(); i++) {
            if (array[i] >= 'a' && array[i] <= 'z') {
                array[i] = Character.toUpperCase(array[i]);
            }
        }
        result = String.valueOf(array);
        return result;
    }

    public static boolean isArrayEmpty(Object[] objArray) {
        // True for null, zero length or a case where every element is null, so {null, null} is
        // empty while {null, "a"} is not.
        if (objArray == null || objArray.length == 0) {
            return true;
        }
        for (Object o : objArray) {
            if (o != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断二个字符串是否相等
     *
     * @param str1
     * @param str2
     * @return
     */
    public static boolean isStringEquals(String str1, String str2) {
        // Two nulls are equal and one null against a string is not; otherwise String.equals
        // decides.
        if (str1 == null && str2 == null) {
            return true;
        } else if (str1 != null && str2 == null) {
            return str1.equals(str2);
        } else if (str2 != null && str1 == null) {
            return str2.equals(str1);
        } else {
            return str1.equals(str2);
        }
    }

    /**
     * 将String数组重新洗牌
     *
     * @param origianlSourceStr
     * @return
     */
    public static String[] getRandomStringArray(String[] origianlSourceStr) {
        if (isArrayEmpty(origianlSourceStr)) {
            return null;
        }
        String[] result = new String[origianlSourceStr.length];
        // Every slot first gets a marker text, so the loop below can tell a free slot from a
        // filled one.
        for (int i = 0; i < origianlSourceStr.length; i++) {
            result[i] = "IMPOSSIBLE_STR_STR_IMPOSSIBLE";
        }
        Random rand = new Random(System.currentTimeMillis());

        int position = 0;
        for (String str : origianlSourceStr) {
            // Each source string retries random positions until it hits a free slot, so the result
            // holds the same elements in a new order. Later strings need more tries as the slots
            // fill up.
            while (true) {
                position = rand.nextInt(origianlSourceStr.length);
                if ("IMPOSSIBLE_STR_STR_IMPOSSIBLE".equals(result[position])) {
                    result[position] = str;
                    break;
                }
            }
        }
        return result;
    }

    public static String handleText(String text, int maxlen) {
        String mtext = text;
        if (!TextUtils.isEmpty(mtext)) {
            int count = 0;
            int temp = 0;
            for (int i = 0; i < mtext.length(); i++) {
                char c = mtext.charAt(i);
                // ASCII chars count as width 1 and every other char as width 2.
                if (c < 128) {
                    count += 1;
                } else {
                    count += 2;
                }
                // temp marks the index where the width first reaches maxlen, or where a wide char
                // jumps it to maxlen plus one. For "abcdef" with maxlen 4 the width hits 4 at
                // index 3, the total of 6 exceeds 4, and the result is "abc...".
                if (maxlen == count || (c >= 128 && maxlen + 1 == count)) {
                    temp = i;
                }
            }
            // For "ab中文" with maxlen 3 the width goes 1, 2, 4, 6, so temp is 2 at 中 and the result
            // is "ab...". Text within maxlen comes back unchanged.
            if (count > maxlen) {
                mtext = mtext.substring(0, temp) + "...";
            }
        }
        return mtext;
    }


    /** The text as a url parameter (UTF-8); null is "". The oldest requests' name (tv.dao). */
    public static String urlEncode(String str) {
        if (str == null) {
            return "";
        }
        try {
            // URLEncoder turns spaces into + and non-ASCII chars into percent-escaped UTF-8 bytes;
            // if the charset were missing, the raw text goes out.
            return java.net.URLEncoder.encode(str, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return str;
        }
    }

    public static String encode(String str) {
        // Gives the same result as urlEncode, as toUrlParam and encodeParam do.
        return urlEncode(str);
    }

    public static String toUrlParam(String str) {
        return urlEncode(str);
    }

    public static String encodeParam(String str) {
        return urlEncode(str);
    }

    /** Letters and digits only (a model name such as "X60-A" sent as "X60A"); null is "". */
    public static String removeSpecialChars(String str) {
        return str == null ? "" : str.replaceAll("[^0-9A-Za-z]", "");
    }

    /** A play count as the oldest detail page shows it: from ten thousand on in units of ten thousand (12.3万). */
    public static String formatCount(String count) {
        try {
            // The trim lets " 42 " parse. Text that is not a whole number comes back as given, but
            // a null count throws at trim, since only NumberFormatException is caught.
            long value = Long.parseLong(count.trim());
            // 123456 becomes 12.3456 ten-thousands and prints as 12.3万, while 9999 stays 9999;
            // Locale.US keeps the decimal point a dot.
            return value < 10000 ? String.valueOf(value) : String.format(java.util.Locale.US, "%.1f\u4e07", value / 10000.0);
        } catch (NumberFormatException e) {
            return count;
        }
    }
}
