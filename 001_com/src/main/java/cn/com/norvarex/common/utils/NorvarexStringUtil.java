package cn.com.norvarex.common.utils;

public class NorvarexStringUtil {

    /**
     * Splits a comma separated list ("a=1, b=2") into its entries, each trimmed.
     */
    public static String[] convertStrToArray(String str) {
        if (str == null) {
            return null;
        }
        // Empty entries between commas stay as empty strings, but split drops trailing ones:
        // "a,,b," gives a, "", b.
        String[] parts = str.split(",");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim();
        }
        return parts;
    }
}
