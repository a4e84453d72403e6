package letv.plugin.framework.core;

import android.content.Context;

/**
 * Holds the host application's context the framework was started with.
 */
final class ContextProvider {
    private static Context sContext;

    static void init(Context context) {
        // Each call replaces the held context; nothing here clears it.
        sContext = context;
    }
}
