package letv.plugin.framework.service.host;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

/**
 * Process-wide entry to the plugin services: calls go to the HostServiceController, which queues
 * them until HostService has started and handed itself in.
 */
public final class ServiceController implements IController {
    /**
     * Eager singleton, so every caller in the process shares one HostServiceController.
     */
    private static final ServiceController sInstance = new ServiceController();
    private final HostServiceController mHostController = new HostServiceController();

    public static ServiceController getInstance() {
        return sInstance;
    }

    /**
     * @return false when no HostService was given
     */
    public boolean initHostService(HostService hostService) {
        if (hostService == null) {
            return false;
        }
        // Hands HostService over; calls queued before this point can then run, as the class
        // comment describes.
        mHostController.initHostService(hostService);
        return true;
    }

    public void destroyServiceController() {
        mHostController.destroyHostService();
    }

    @Override
    public ComponentName startPluginService(Intent pluginIntent) {
        // Every call is forwarded unchanged; queuing before HostService arrives is left to the
        // host controller.
        return mHostController.startPluginService(pluginIntent);
    }

    @Override
    public boolean stopPluginService(Intent pluginIntent) {
        return mHostController.stopPluginService(pluginIntent);
    }

    @Override
    public boolean bindPluginService(Intent pluginIntent, ServiceConnection conn, int flags) {
        return mHostController.bindPluginService(pluginIntent, conn, flags);
    }

    @Override
    public boolean unbindPluginService(ServiceConnection conn) {
        return mHostController.unbindPluginService(conn);
    }
}
