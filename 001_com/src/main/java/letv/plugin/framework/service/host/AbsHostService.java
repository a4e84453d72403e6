/*
 * Base Android Service that hosts plugin services: it keeps the running plugin service objects
 * grouped by widget id and finds, creates or removes them by the plugin class name and widget id
 * carried as intent extras. Subclasses call getRunningServiceOrCreate or
 * removeServiceFromRunningList and supply createPluginService to build a new plugin object. The
 * system's memory callbacks are forwarded to every tracked plugin service, and onDestroy stops all
 * of them and empties the table. The state field only records the last lifecycle step seen.
 */
package letv.plugin.framework.service.host;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import letv.plugin.framework.constants.IntentExtraConstants;
import letv.plugin.framework.log.Logger;
import letv.plugin.framework.service.plugin.AbsPluginService;

/**
 * Host端的Service, <br/>
 * 代理插件中的Service的生命周期, <br/>
 * 并负责PluginService的调用、生命周期管理
 *
 */
abstract class AbsHostService extends Service {

    /**
     * Marks an intent that lacks the widget id extra; lookups and removals with it return null.
     */
    private static final int INVALID_WIDGET_ID = -1;

    private final Logger mLogger = new Logger("AbsHostService");
    /**
     * Widget id to the plugin services running for that widget; a widget's list stays registered
     * even after its services are removed.
     */
    private final SparseArray<List<AbsPluginService>> runningPluginServices = new SparseArray<List<AbsPluginService>>();
    /**
     * Written by onCreate, onStartCommand and onDestroy; nothing in this class reads it.
     */
    private State mHostServiceState = State.INVALIDE;

    public enum State {
        INVALIDE, // 无效的
        CREATED, // 创建
        STARTED, // 启动
        BINDED, // 绑定
        UNBINDED, // 解除绑定
        REBINDED, // 重新绑定
        DESTROYED // 销毁
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mHostServiceState = State.CREATED;
        mLogger.i("onCreate");
    }

    @Override
    public IBinder onBind(Intent intent) {
        mLogger.i("onBind");
        // A client binding to this Service directly gets no binder; plugin binders come from the
        // plugin service objects instead.
        return null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        int sizeOfServices = runningPluginServices.size();
        for (int i = 0; i < sizeOfServices; i++) {
            List<AbsPluginService> pluginServices = runningPluginServices.valueAt(i);
            for (AbsPluginService service : pluginServices) {
                if (service != null) service.lowServiceMemory();
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Every listed level falls through to default, so each level, listed or not, is passed
        // unchanged to each tracked plugin service.
        switch (level) {
            case TRIM_MEMORY_COMPLETE: //程序在内存清理的时候执行
            case TRIM_MEMORY_MODERATE:
            case TRIM_MEMORY_BACKGROUND:

            case TRIM_MEMORY_RUNNING_MODERATE://程序正在运行
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:

            case TRIM_MEMORY_UI_HIDDEN:
            default:
                int sizeOfServices = runningPluginServices.size();
                for (int i = 0; i < sizeOfServices; i++) {
                    List<AbsPluginService> pluginServices = runningPluginServices.valueAt(i);
                    for (AbsPluginService service : pluginServices) {
                        if (service != null) service.trimServiceMemory(level);
                    }
                }
                break;
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mHostServiceState = State.STARTED;
        mLogger.i("onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        mLogger.i("onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        mLogger.i("onRebind");
        super.onRebind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLogger.i("onDestroy");
        mHostServiceState = State.DESTROYED;
        // Plugin services are stopped after super.onDestroy has run and the state is already
        // DESTROYED.
        stopAllPluginService();
    }

    protected abstract AbsPluginService createPluginService(Intent intent);

    /**
     * 获取插件Service中的ComponentName
     */
    protected final String getWidgetServiceClassName(Intent intent) {
        // A null intent or a missing plugin_component_class_name extra gives null, which the
        // lookups treat as no match.
        return intent != null ? intent.getStringExtra("plugin_component_class_name") : null;
    }

    /**
     * 获取WidgetId
     */
    protected final int getWidgetId(Intent intent) {
        int id = INVALID_WIDGET_ID;
        if (intent != null) {
            /* 先用键的副本查找, 找不到再用常量本身查找 */
            id = intent.getIntExtra(new String(IntentExtraConstants.PLUGIN_WIDGET_ID), INVALID_WIDGET_ID);
            if (id == INVALID_WIDGET_ID) {
                id = intent.getIntExtra(IntentExtraConstants.PLUGIN_WIDGET_ID, INVALID_WIDGET_ID);
            }
        }
        return id;
    }

    /**
     * 从 runningPluginService List 中根据Intent携带的 Component信息查找活动中的Service
     */
    protected final AbsPluginService getServiceFromRunningList(Intent intent) {
        AbsPluginService pluginService = null;

        String className = getWidgetServiceClassName(intent);
        int widgetId = getWidgetId(intent);

        // Both extras are required; without either one the running list is neither searched nor
        // created.
        if (TextUtils.isEmpty(className) || widgetId == INVALID_WIDGET_ID) {
            return null;
        }
        List<AbsPluginService> services = runningPluginServices.get(widgetId);
        if (services != null) {
            for (AbsPluginService service : services) {
                // Only the first service with a matching class name is returned, and each widget
                // is searched separately, so one class for widget 1 and for widget 2 gives two
                // service objects.
                if ((service != null) && className.equals(service.getWidgetServiceClassName())) {
                    pluginService = service;
                    break;
                }
            }
        } else {
            // A miss for a widget with no list registers an empty list, so this lookup changes the
            // table even when it returns null.
            services = new ArrayList<AbsPluginService>();
            runningPluginServices.put(widgetId, services);
        }
        return pluginService;
    }

    /**
     * 从 runningPluginService List 中根据Intent携带的 Component信息查找活动中的Service
     * 并将其移除
     */
    protected final AbsPluginService removeServiceFromRunningList(Intent intent) {
        AbsPluginService pluginService = null;
        String className = getWidgetServiceClassName(intent);
        int widgetId = getWidgetId(intent);
        if (TextUtils.isEmpty(className) || widgetId == INVALID_WIDGET_ID) {
            return null;
        }
        List<AbsPluginService> services = runningPluginServices.get(widgetId);
        if (services != null) {
            for (int i = 0; i < services.size(); i++) {
                AbsPluginService service = services.get(i);
                if ((service != null) && className.equals(service.getWidgetServiceClassName())) {
                    // Only the first match is removed, and it is not stopped here; the caller
                    // decides what to do with the removed service.
                    pluginService = services.remove(i);
                    break;
                }
            }
        }
        return pluginService;
    }

    /**
     * Reads the plugin_widget_path extra, null for a null intent or a missing extra.
     */
    final String getWidgetPath(Intent intent) {
        String widgetPath = null;
        if (intent != null) {
            widgetPath = intent.getStringExtra("plugin_widget_path");
        }
        return widgetPath;
    }

    final AbsPluginService getRunningServiceOrCreate(Intent intent) {
        AbsPluginService pluginService = getServiceFromRunningList(intent);
        if (pluginService == null) {
            // The new object is built by the subclass from the same intent, so it carries the same
            // class name and widget id that were just looked up.
            pluginService = createPluginService(intent);
            int widgetId = getWidgetId(intent);
            // Relies on getServiceFromRunningList having just created this list; with an empty
            // class name or invalid id that call returns early, the list is null and the service
            // is not tracked.
            List<AbsPluginService> services = runningPluginServices.get(widgetId);
            if (services != null) {
                services.add(pluginService);
            }
        }
        return pluginService;
    }

    private void stopAllPluginService() {
        int sizeOfServices = runningPluginServices.size();
        for (int i = 0; i < sizeOfServices; i++) {
            List<AbsPluginService> pluginServices = runningPluginServices.valueAt(i);
            // Each service is stopped and each list cleared before the array itself is cleared, so
            // nothing stays tracked after destroy.
            for (AbsPluginService service : pluginServices) {
                if (service != null) service.stopPluginService();
            }
            pluginServices.clear();
        }
        runningPluginServices.clear();
    }
}
