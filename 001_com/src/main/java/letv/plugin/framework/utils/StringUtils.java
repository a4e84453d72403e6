package letv.plugin.framework.utils;

/**
 * String checks of the plugin framework.
 */
public class StringUtils {

    /**
     * True for null, blank or the text "null", as a manifest value may hold it.
     */
    public static boolean equalsNull(String str) {
        // Case and surrounding spaces are ignored, so " NULL " counts as null too.
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }
}
