package com.letv.leso.fragment;

/**
 * The corner from which focus enters a detail tab (DetailBaseFragment.calculateFocusPosition).
 */
public enum FocusDirection {
    /**
     * Each constant names where focus enters. calculateFocusPosition picks the item.
     */
    FOCUS_FROM_LEFT_TOP,
    FOCUS_FROM_LEFT_BOTTOM,
    FOCUS_FROM_RIGHT_BOTTOM
}
