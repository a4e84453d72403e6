package com.letv.search.plugin.ux.view;

/**
 * Layer mode of each T9GroupType, indexed by the group minus one: 1 shows 0 and 1, 2 a digit
 * with three letters, 3 a digit with four letters.
 */
final class ViewModeMapping {
    /**
     * Three slots, one per group; a new group needs a larger array.
     */
    static final int[] modeMap = new int[3];

    static {
        modeMap[T9GroupType.ZERO - 1] = 1;
        modeMap[T9GroupType.NORMAL - 1] = 2;
        modeMap[T9GroupType.SPECIAL - 1] = 3;
    }

    private ViewModeMapping() {
    }
}
