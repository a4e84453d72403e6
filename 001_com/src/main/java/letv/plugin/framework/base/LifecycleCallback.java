package letv.plugin.framework.base;

import android.os.Bundle;

/**
 * Lifecycle hooks a plugin may name in its manifest; the framework calls them as the plugin is
 * loaded, started, stopped and unloaded.
 */
public interface LifecycleCallback {
    /**
     * onLoad comes before onStart, and onStop before onUnload.
     */
    void onLoad(WidgetContext context);

    void onStart(WidgetContext context, Bundle args);

    void onStop(WidgetContext context);

    void onUnload(WidgetContext context);
}
