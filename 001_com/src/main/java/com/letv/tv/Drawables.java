package com.letv.tv;

/**
 * Drawable ids that the oldest version's widgets name (fields are {@link R} values).
 */
public final class Drawables {
    public static final int keyBackground = R.drawable.charge_key_background;
}
