package com.letv.tv2.plugin;

import com.letv.tv.R;

/**
 * Resource ids that the oldest version's plugin widgets name (fields are {@link R} values).
 */
public final class PluginResources {
    /**
     * Plugin widgets name this field, so its name must stay as it is.
     */
    public static final int greatWallBottomPadding = R.dimen.great_wall_bottom_padding;
}
