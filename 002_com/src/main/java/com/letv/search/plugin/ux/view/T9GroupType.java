package com.letv.search.plugin.ux.view;

/**
 * Groups of the T9 keys: the 0/1 key, keys with three letters, and the two keys with four
 * letters ("7" and "9").
 */
final class T9GroupType {
    /**
     * Codes start at 1: ViewModeMapping indexes by the code minus one.
     */
    static final int ZERO = 1;
    static final int NORMAL = 2;
    static final int SPECIAL = 3;

    private T9GroupType() {
    }
}
