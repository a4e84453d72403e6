package com.letv.tv.utils;

/**
 * Converts text between half-width (ASCII) and full-width characters.
 */
public class BCConvert {

    /** The first and last printable ASCII characters after the space. */
    private static final char DBC_CHAR_START = 33;
    private static final char DBC_CHAR_END = 126;
    /** How far a printable ASCII character lies from its full-width form. */
    private static final int CONVERT_STEP = 65248;
    private static final char DBC_SPACE = ' ';
    private static final char SBC_SPACE = 12288;

    /**
     * Half-width to full-width: each printable ASCII character and the space take their
     * full-width forms; the other characters stay.
     */
    public static String bj2qj(String src) {
        if (src == null) {
            return null;
        }
        StringBuilder buf = new StringBuilder(src.length());
        for (char c : src.toCharArray()) {
            if (c == DBC_SPACE) {
                buf.append(SBC_SPACE);
            } else if (c >= DBC_CHAR_START && c <= DBC_CHAR_END) {
                buf.append((char) (c + CONVERT_STEP));
            } else {
                buf.append(c);
            }
        }
        return buf.toString();
    }
}
