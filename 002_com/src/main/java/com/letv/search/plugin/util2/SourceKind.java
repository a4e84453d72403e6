package com.letv.search.plugin.util2;

/**
 * Kinds of corner label that CornerLabelUtils resolves and shows; 0 is no label.
 */
public final class SourceKind {

    /**
     * Codes 1 to 15 are each used once; a new kind needs an unused code, and 0 stays free.
     */
    public static final int LETV_VIP = 1;
    public static final int CIBN_VIP = 2;
    public static final int WASU_VIP = 3;
    public static final int MGTV_VIP = 4;
    public static final int THEATER = 5;
    public static final int CHILD = 6;
    public static final int GAG = 7;
    public static final int TRAILER = 8;
    public static final int CIBN = 9;
    public static final int WASU = 10;
    public static final int MGTV = 11;
    public static final int TOPIC = 12;
    public static final int EXCLUSIVE = 13;
    public static final int ORIGINAL = 14;
    /** Played only by the client's own player. */
    public static final int CLIENT_ONLY = 15;

    private SourceKind() {
    }
}
