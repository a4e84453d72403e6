package com.letv.tv.utils;

/**
 * Half-width (ASCII) to full-width text, so pushed titles line up with Chinese characters.
 */
public class BCConvert {
    /** Offset from a printable ASCII character ('!' to '~') to its full-width form. */
    private static final int CONVERT_STEP = 65248;
    private static final char DBC_SPACE = ' ';
    /**
     * This is the full-width space U+3000. The plain space lies outside the offset range, so it is
     * mapped on its own.
     */
    private static final char SBC_SPACE = 12288;

    public static String bj2qj(String src) {
        if (src == null) {
            // Null in gives null out.
            return null;
        }
        StringBuilder buf = new StringBuilder(src.length());
        for (char c : src.toCharArray()) {
            if (c == DBC_SPACE) {
                buf.append(SBC_SPACE);
            } else if (c >= '!' && c <= '~') {
                // For example, 'A' (65) becomes 65313, the full-width A.
                buf.append((char) (c + CONVERT_STEP));
            } else {
                buf.append(c);
            }
        }
        return buf.toString();
    }
}
