package com.letv.tv.player;

/**
 * Dimension ids that the oldest player's screens name (fields are {@link R} values).
 */
public final class ResDimen {
    /**
     * This is an alias of the R value; renaming the resource breaks this line.
     */
    public static final int code_padding = R.dimen.code_padding;
}
