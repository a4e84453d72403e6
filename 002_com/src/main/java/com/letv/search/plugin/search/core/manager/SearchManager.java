package com.letv.search.plugin.search.core.manager;

import android.content.Context;

/**
 * The plugin's search manager: SearchPluginApplication starts it once with the application, and it
 * keeps the application context for the search screens.
 */
public final class SearchManager {
    private static final SearchManager INSTANCE = new SearchManager();

    private Context context;

    private SearchManager() {
    }

    public static SearchManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Only the application context is kept, so an Activity passed in isn't held. A second call
        // replaces it.
        this.context = context.getApplicationContext();
    }
}
