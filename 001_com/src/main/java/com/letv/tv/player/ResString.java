package com.letv.tv.player;

/**
 * String ids that the oldest player's screens name (fields are {@link R} values).
 */
public final class ResString {
    public static final int title = R.string.app_name;
}
