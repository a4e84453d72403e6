package letv.plugin.framework.service.host;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

/**
 * Starts, stops, binds and unbinds plugin services, which run inside the host's HostService.
 */
interface IController {
    /**
     * Mirrors Context's service calls, but takes an intent aimed at a plugin service.
     */
    ComponentName startPluginService(Intent pluginIntent);

    boolean stopPluginService(Intent pluginIntent);

    boolean bindPluginService(Intent pluginIntent, ServiceConnection conn, int flags);

    /**
     * Unbinds by connection alone, just as Context.unbindService does.
     */
    boolean unbindPluginService(ServiceConnection conn);
}
