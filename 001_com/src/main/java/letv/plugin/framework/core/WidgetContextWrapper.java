package letv.plugin.framework.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import letv.plugin.framework.base.WidgetContext;
import letv.plugin.framework.parser.WidgetPackageManager;
import letv.plugin.framework.service.host.ServiceController;

/**
 * The WidgetContext that WidgetContextMaker builds around a context whose LoadedApk and Resources
 * are the plugin's. Services the widgets declare, which the system doesn't know, are started and
 * bound through the ServiceController (inside the host's HostService); other intents go to the
 * system as usual.
 */
final class WidgetContextWrapper extends WidgetContext {
    private final int mWidgetId;

    WidgetContextWrapper(int widgetId, Context base) {
        super(base);
        mWidgetId = widgetId;
    }

    @Override
    public int getWidgetId() {
        return mWidgetId;
    }

    private static boolean isWidgetService(Intent intent) {
        // A null intent, or one WidgetPackageManager can't resolve to a widget service, goes to
        // the system.
        return intent != null && WidgetPackageManager.resolveService(intent, null) != null;
    }

    @Override
    public ComponentName startService(Intent service) {
        // Widget services run inside the host's HostService, since the system has no record of
        // them.
        return isWidgetService(service)
                ? ServiceController.getInstance().startPluginService(service) : super.startService(service);
    }

    @Override
    public boolean stopService(Intent name) {
        return isWidgetService(name)
                ? ServiceController.getInstance().stopPluginService(name) : super.stopService(name);
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        // Connections bound here must be unbound through this context too, so the controller finds
        // them.
        return isWidgetService(service)
                ? ServiceController.getInstance().bindPluginService(service, conn, flags)
                : super.bindService(service, conn, flags);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        // a connection the controller doesn't know is the system's
        if (!ServiceController.getInstance().unbindPluginService(conn)) {
            super.unbindService(conn);
        }
    }
}
