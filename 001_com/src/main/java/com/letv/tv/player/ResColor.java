package com.letv.tv.player;

/**
 * Colour ids that the oldest player's screens name (fields are {@link R} values).
 */
public final class ResColor {
    /**
     * This is an alias of the R value; renaming the resource breaks this line.
     */
    public static final int code_background = R.color.code_background;
}
