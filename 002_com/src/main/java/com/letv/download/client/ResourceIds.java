package com.letv.download.client;

import com.letv.search.plugin.R;

/**
 * Resource ids the download manager reads from its resource context.
 */
public final class ResourceIds {
    /**
     * Taken from the plugin's R, so the string must exist in the plugin's resource table.
     */
    public static final int downloadInProgress = R.string.download_in_progress;

    private ResourceIds() {
    }
}
