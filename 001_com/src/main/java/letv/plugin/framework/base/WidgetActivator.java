package letv.plugin.framework.base;

import android.os.Bundle;

/**
 * Entry class a plugin may name in its manifest; the framework instantiates it with the plugin's
 * class loader and calls start once the plugin has been launched.
 */
public interface WidgetActivator {
    void start(WidgetContext context);

    void start(WidgetContext context, Bundle data);
}
