package com.letv.search.plugin.detail.fragment;

/**
 * The side from which focus enters a detail fragment (DetailBaseFragment.onFocusMove and
 * getFocusPosition); SCROLL is a move made by scrolling the tab strip.
 */
public final class FocusDirection {
    /**
     * Compared by value, so keep the four numbers distinct.
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int UP = 2;
    public static final int SCROLL = 3;

    private FocusDirection() {
    }
}
