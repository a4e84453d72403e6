/*
 * Concrete host Service into which plugin start, stop, bind and unbind requests are routed; each
 * call finds or creates the plugin service object for the intent's class name and widget id
 * through the base class, then delegates to it. On each start command it registers itself with
 * ServiceController and stops itself if that registration fails.
 */
package letv.plugin.framework.service.host;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import java.util.Random;

import letv.plugin.framework.log.Logger;
import letv.plugin.framework.service.plugin.AbsPluginService;
import letv.plugin.framework.service.plugin.PluginService;

/**
 * Host端的Service, <br/>
 * 代理插件中的Service的生命周期, <br/>
 * 并负责PluginService的调用、生命周期管理
 *
 */
public class HostService extends AbsHostService {

    private final Logger mLogger = new Logger("HostService");

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        mLogger.i("HostService onStartCommand, intent:" + intent + " flags:" + flags + " startId:" + startId);

        boolean success = ServiceController.getInstance().initHostService(this);

        if (!success) {
            // If registration fails the host stops itself, and START_NOT_STICKY below keeps the
            // system from recreating it after it is killed.
            stopSelf();
        }

        return Service.START_NOT_STICKY;
    }

    public ComponentName startPluginService(Intent intent) {
        mLogger.i("[start plugin service]==========intent: " + intent);
        AbsPluginService pluginService = getRunningServiceOrCreate(intent);
        // The plugin gets a random startId from 0 to 19, not the startId this Service received
        // from the system.
        int startId = new Random().nextInt(20);
        pluginService.startPluginService(intent, 0, startId);
        // Callers receive the plugin service's own component name rather than this Service's.
        return pluginService.getComponentName();
    }

    public boolean stopPluginService(Intent intent) {
        boolean stopResult = false;
        if (intent != null) {
            mLogger.i("[stop plugin service]==========intent: " + intent);
            // The service is untracked before it is stopped, so a later start for the same class
            // and widget creates a fresh object.
            AbsPluginService pluginService = removeServiceFromRunningList(intent);
            if (pluginService != null) {
                stopResult = pluginService.stopPluginService();
            }
        }
        return stopResult;
    }

    public IBinder bindPluginService(Intent intent) {
        mLogger.i("[bind plugin service]==========intent: " + intent);
        AbsPluginService pluginService = getRunningServiceOrCreate(intent);
        return pluginService.bindPluginService(intent);
    }

    public boolean unbindPluginService(Intent intent) {
        boolean unbindResult = false;
        if (intent != null) {
            mLogger.i("[unbind plugin service]==========intent: " + intent);
            AbsPluginService pluginService = getServiceFromRunningList(intent);
            if (pluginService != null) {
                unbindResult = pluginService.unbindPluginService(intent);
                // Once the plugin reports its last unbind it is dropped from tracking, but it is
                // not stopped here.
                if (pluginService.isLastUnbind()) {
                    removeServiceFromRunningList(intent);
                }
            }
        }
        return unbindResult;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public AbsPluginService createPluginService(Intent intent) {
        String className = getWidgetServiceClassName(intent);
        int widgetId = getWidgetId(intent);
        // Builds a PluginService from the class name and widget id read from the intent.
        return new PluginService(className, widgetId);
    }

}
