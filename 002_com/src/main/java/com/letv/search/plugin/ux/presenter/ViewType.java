package com.letv.search.plugin.ux.presenter;

/**
 * The groups of views the voice presenter puts into the voice scene (exposeView codes), and the
 * board panel whose commands are active (optimizeCommand, PanelSlidePosition).
 */
public final class ViewType {
    public static final int FIRST = 1;
    public static final int SECOND = 2;
    public static final int THIRD = 3;
    public static final int FOURTH = 4;
    /**
     * DEFAULT is FIRST, not a fifth value.
     */
    public static final int DEFAULT = FIRST;

    private ViewType() {
    }

    /**
     * A new array on each call, so a caller may change it.
     */
    static int[] values() {
        return new int[]{FIRST, SECOND, THIRD, FOURTH};
    }
}
