/*
 * Starts the plugin framework as a singleton and hands out one API object per plugin id. The
 * constructor registers a framework listener, sets up upgrades and calls init last. On the success
 * event, mHandler's thread installs from the network, upgrades, then starts every installed
 * widget. Each widget's load event reaches mWidgetEventListener, which builds the API object by
 * reflection from the plugin's application meta-data and caches it in pluginApis. loadPluginApi
 * answers from that cache or the failure state, or else parks the listener in pluginListeners
 * until notifyLoadSuccess, notifyLoadError or notifyAllError settles it.
 */
package com.letv.tv.plugin;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.sdk.upgrade.httpentity.UpgradeDomain;
import com.letv.tv.R;
import com.letv.tv.config.AppConfig;
import com.letv.tv.plugin.constants.PluginConstants;
import com.letv.tv.verticaldetail.platform.BroadcastIdHelper;
import com.letv.upgrade.UpgradeInterfaceImpl;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import letv.plugin.framework.base.Widget;
import letv.plugin.framework.base.WidgetContext;
import letv.plugin.framework.core.WidgetManager;
import letv.plugin.framework.event.FrameworkEvent;
import letv.plugin.framework.event.WidgetEvent;
import letv.plugin.framework.listener.FrameworkEventListener;
import letv.plugin.framework.listener.WidgetEventListener;

/**
 * record the plugins' APIs
 */
public final class PluginManager extends PluginConstants {

    private static final String TAG = "PluginManager";

    /**
     * The no-argument Handler binds to the looper of whichever thread first calls getInstance, and
     * every posted step runs there.
     */
    private Handler mHandler = new Handler();
    /**
     * Becomes false on a framework init failure; from then on, every loadPluginApi call fails
     * immediately.
     */
    private boolean isSupportPluginFramework = true;
    /**
     * Starts true so that requests queue before the installed list is known; loadAllWidget clears
     * it when no widget is installed.
     */
    private boolean hasInstalledPlugin = true;
    /**
     * Holds at most one pending listener per plugin id, so a second request for the same id
     * replaces the first, and the first is never called back.
     */
    private SparseArray<PluginLoadListener> pluginListeners = new SparseArray<PluginLoadListener>(3);
    /**
     * Created API objects keyed by widget id; an entry lives until an unload event removes it.
     */
    private SparseArray<Object> pluginApis = new SparseArray<Object>(3);
    // Plugin ids whose last load failed, so a later request is answered at once.
    private SparseBooleanArray pluginLoadErrors = new SparseBooleanArray(3);

    private PluginManager() {
        // Registered before the init call at the end of the constructor, so it is already in place
        // when init reports its result.
        WidgetManager.getInstance().addFrameworkEventListener(new FrameworkEventListener() {
            @Override
            public void onFrameworkEvent(FrameworkEvent event) {
                switch (event.getEventType()) {
                    case 2:// success
                        Logger.print(TAG, "PluginFramework init success!");
                        onFrameworkInitialized();
                        break;
                    case 3:// failed
                    case 4:// invalid
                        Logger.print(TAG, "The system not support PluginFramework!");
                        onFrameworkInitError();
                        break;
                    case 5:// widgets changed
                        String pluginId = event.getUpgradeOrWidgetId();
                        Logger.print(TAG, "Plugin #" + pluginId + " is updated with new version");
                        // A non-numeric id is ignored. For a numeric one, the widget is restarted
                        // with the shared listener, so its load event passes through
                        // createPluginApi again, which reuses any cached API.
                        if (TextUtils.isDigitsOnly(pluginId)) {
                            Widget widget = WidgetManager.getInstance().getWidget(Integer.parseInt(pluginId));
                            if (widget != null) {
                                try {
                                    widget.start(mWidgetEventListener);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Logger.print(TAG, "Plugin #" + pluginId + " is null when receive EVENT_FRAMEWORK_WIDGETS_CHANGED");
                            }
                        }
                        break;
                }
            }
        });

        // The domain argument defaults to 1 and becomes 2 on a CIBN platform or 3 on MGuo; the
        // else-if means only one override applies.
        UpgradeDomain upgradeDomain = new UpgradeDomain(1);
        if (BroadcastIdHelper.isPlatformCIBN()) {
            upgradeDomain = new UpgradeDomain(2);
        } else if (BroadcastIdHelper.isPlatformMGuo()) {
            upgradeDomain = new UpgradeDomain(3);
        }
        upgradeDomain.setUpgradeDomainIps(AppConfig.getCommonIps());

        UpgradeInterfaceImpl upgradeInterface = new UpgradeInterfaceImpl(
                ContextProvider.getApplicationContext(),
                AppConfig.getTerminalBrand(),
                DevicesUtils.getTerminalSeries(),
                AppConfig.getBsChannel(),
                SystemUtil.getMacAddress(),
                upgradeDomain);

        // Widget 111 gets the per-host-app upgrade mode under the name media_cibn; the same id
        // makes createPluginApi read the plugin_api_v2 key.
        int mediaCibn = 111;
        WidgetManager.getInstance().setWidgetUpgradePerHostAppMode(new int[]{mediaCibn}, "media_cibn");

        WidgetManager.getInstance().init(ContextProvider.getApplicationContext(), upgradeInterface);
    }

    /**
     * Holder idiom: the JVM builds the instance once, lazily and thread-safely, when getInstance
     * first touches this class.
     */
    private static class InstanceHolder {
        private static PluginManager instance = new PluginManager();
    }

    public static PluginManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Outcomes: a cached api is delivered at once, and a failed last load is reported at once.
     * Otherwise the listener is queued while the framework is initializing or plugins may still be
     * installed. In every other case it fails immediately. A null listener is dropped silently.
     */
    public void loadPluginApi(int pluginId, PluginLoadListener listener) {
        if (null == listener) {
            return;
        }
        if (!isSupportPluginFramework) {
            listener.onError(pluginId, "do not SupportPluginFramework");
            return;
        }
        // The cache is checked before the failure flag, so a plugin that loaded after an earlier
        // failure is served normally.
        Object api = pluginApis.get(pluginId);
        if (api != null) {
            listener.onPrepared(pluginId, api);
        } else if (pluginLoadErrors.get(pluginId)) {
            listener.onError(pluginId, "notifyLoadError");
        } else if (WidgetManager.getInstance().getCurrentState() == WidgetManager.WidgetManagerState.INITIALIZING
                || hasInstalledPlugin) {
            // A parked request is answered once, by the later success, error or all-error
            // notification, and is then removed.
            pluginListeners.put(pluginId, listener);
        } else {
            listener.onError(pluginId, "WidgetManager CurrentState:" + WidgetManager.getInstance().getCurrentState() + ", hasInstalledPlugin:" + hasInstalledPlugin);
        }
    }

    /**
     * Returns null until the API is created or after the plugin is unloaded; unlike loadPluginApi,
     * it never queues or triggers a load.
     */
    public Object getPluginApi(int pluginId) {
        return pluginApis.get(pluginId);
    }

    private void onFrameworkInitialized() {
        // Posting runs network install, upgrade and widget start in that order on the handler's
        // thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                checkInstallFromServer();
                WidgetManager.getInstance().upgradeWidget();
                loadAllWidget();
            }
        });
    }

    private void onFrameworkInitError() {
        // Runs inline on the main thread and otherwise posts, so the flag and the callbacks are
        // handled on the handler's thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            isSupportPluginFramework = false;
            // The flag is cleared before the callbacks, so a listener that calls loadPluginApi
            // from onError fails at once instead of queueing into the map being emptied.
            notifyAllError("onFrameworkInitError");
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    isSupportPluginFramework = false;
                    notifyAllError("onFrameworkInitError");
                }
            });
        }
    }

    private void checkInstallFromServer() {
        List<String> widgetNameList = new ArrayList<String>();
        // Only the single widget named by this string resource is requested from the network.
        widgetNameList.add(ContextProvider.getApplicationContext().getResources().getString(R.string.letv_lechild_plugin_widget_name));
        WidgetManager.getInstance().installWidgetsFromNetwork(widgetNameList);
    }

    private void loadAllWidget() {
        List<Widget> widgets = WidgetManager.getInstance().getInstalledWidgets();
        Logger.print(TAG, "widgets size is " + widgets.size());
        if (widgets.isEmpty()) {
            // Set before notifying, so later requests fail immediately unless the framework is
            // back in INITIALIZING.
            hasInstalledPlugin = false;
            notifyAllError("installedWidgets isEmpty");
        } else {
            for (Widget widget : widgets) {
                Logger.print(TAG, "widgets id is " + widget.getWidgetId() + ";widgets name is " + widget.getName());
                try {
                    // Widgets start independently; one that throws is logged and the loop goes on.
                    // Load outcomes arrive later through mWidgetEventListener.
                    widget.start(mWidgetEventListener);
                } catch (Exception e) {
                    Logger.print(TAG, "widgets load Exception: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    private WidgetEventListener mWidgetEventListener = new WidgetEventListener() {

        @Override
        public void onWidgetEvent(WidgetEvent event) {
            int eventType = event.getEventType();
            final int widgetId = event.getWidget().getWidgetId();
            switch (eventType) {
                case 12:
                    createPluginApi(widgetId);
                    break;
                case 11:
                    notifyLoadError(widgetId);
                    break;
                case 42:
                    Logger.print(TAG, "Plugin #" + widgetId + " is unloaded, remove its Api");
                    // Only the cached API is dropped; pluginLoadErrors keeps its state, so a later
                    // request with no error flag queues and waits for a new load event.
                    pluginApis.remove(widgetId);
                    break;
                default:
            }
        }
    };

    private void createPluginApi(int widgetId) {
        Logger.print(TAG, "On [createPluginApi], widget  id is :" + widgetId);
        // A widget restarted after an update reuses its existing API object instead of creating a
        // second one.
        if (pluginApis.get(widgetId) != null) {
            notifyLoadSuccess(widgetId);
            return;
        }
        Widget widget = WidgetManager.getInstance().getWidget(widgetId);
        if (null == widget) {
            Logger.print(TAG, "On [createPluginApi], widget is null for id :" + widgetId);
            notifyLoadError(widgetId);
            return;
        }
        PackageInfo packageInfo = widget.getPackageInfo();
        if (null == packageInfo) {
            Logger.print(TAG, "On [createPluginApi], packageInfo is null for id :" + widgetId);
            notifyLoadError(widgetId);
            return;
        }
        Bundle bundle = packageInfo.applicationInfo.metaData;
        if (null == bundle) {
            Logger.print(TAG, "On [createPluginApi], metaData is null for id :" + widgetId);
            notifyLoadError(widgetId);
            return;
        }
        WidgetContext widgetContext = WidgetManager.getInstance().getWidgetContext(widgetId);
        // Ids 111 and 6666 replace the default plugin_api value even when their own key is
        // missing. For example, widget 111 with only plugin_api set ends with a null name and
        // reports a load error.
        String className = bundle.getString("plugin_api");
        switch (widgetId) {
            case 111:
                className = bundle.getString("plugin_api_v2");
                break;
            case 6666:
                className = bundle.getString("firstplugin_api");
                break;
        }
        if (TextUtils.isEmpty(className)) {
            Logger.print(TAG, "On [createPluginApi], api className is null for id :" + widgetId);
            notifyLoadError(widgetId);
            return;
        }

        // The plugin's own class loader is required, because the API class lives in the plugin
        // package and not in this app.
        Object obj = newInstance(widgetContext.getClassLoader(), className);
        if (null == obj) {
            Logger.print(TAG, "On [createPluginApi], api object is null for id :" + widgetId + ";className is " + className);
            notifyLoadError(widgetId);
            return;
        }
        // Cached before notifyLoadSuccess, which reads the API back from pluginApis to hand to the
        // listener.
        pluginApis.put(widgetId, obj);
        notifyLoadSuccess(widgetId);
        Logger.print(TAG, "createPluginApi finished, for plugin #" + widgetId);
    }

    private void notifyAllError(String pluginErrMessage) {
        // Each pending listener receives its own plugin id; the whole map is cleared only after
        // all of them have been called.
        for (int i = 0; i < pluginListeners.size(); i++) {
            pluginListeners.valueAt(i).onError(pluginListeners.keyAt(i), "notifyAllError " + pluginErrMessage);
        }
        pluginListeners.clear();
    }

    private void notifyLoadError(int pluginId) {
        // The flag is set even when nobody is waiting, so later loadPluginApi calls for this id
        // fail at once until a success clears it.
        pluginLoadErrors.put(pluginId, true);
        PluginLoadListener listener = pluginListeners.get(pluginId);
        if (listener != null) {
            listener.onError(pluginId, "notifyLoadError");
            pluginListeners.remove(pluginId);
        }
    }

    private void notifyLoadSuccess(int pluginId) {
        // A success clears an earlier failure for this id.
        pluginLoadErrors.delete(pluginId);
        PluginLoadListener listener = pluginListeners.get(pluginId);
        if (listener != null) {
            listener.onPrepared(pluginId, pluginApis.get(pluginId));
            pluginListeners.remove(pluginId);
        }
    }

    private Object newInstance(ClassLoader classLoader, String className) {
        Object obj = null;
        if (!TextUtils.isEmpty(className)) {
            try {
                Class<?> clazz = classLoader.loadClass(className);
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                // Making the constructor accessible lets a non-public no-argument constructor be
                // used. A missing class, a missing constructor or a throwing constructor all end
                // in a null return.
                constructor.setAccessible(true);
                obj = constructor.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return obj;
    }

}
