/*
 * Singleton that starts the plugin framework, installs and starts widgets, and builds the plugin
 * API object named in a widget's metadata. The constructor registers a framework listener and
 * initializes WidgetManager. A success event leads, on the main thread, to a network install
 * request, a widget upgrade and the start of every installed widget, whose load event makes
 * createPluginApi build the API. Callers use loadPluginApi, which either answers at once from
 * cached state or stores one listener for the later notify methods.
 */
package com.letv.core.leso;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.letv.core.R;
import com.letv.core.log.Logger;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.FileUtils;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.core.view.LetvToast;
import com.letv.sdk.upgrade.httpentity.UpgradeDomain;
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

public final class PluginManager {
    /**
     * Starts true and turns false only when the framework reports an init error; after that, every
     * loadPluginApi call fails at once.
     */
    private boolean isSupportPluginFramework = true;
    /**
     * Assumed true until loadAllWidget finds no installed widgets, so loadPluginApi waits for a
     * result instead of failing early.
     */
    private boolean hasInstalledPlugin = true;

    /**
     * Set by createPluginApi and cleared by the widget listener on an unload event.
     */
    Object pluginApi = null;
    /**
     * Only one listener is held: a later waiting loadPluginApi call replaces the earlier one, and
     * it is not cleared after it has been notified.
     */
    PluginLoadListener pluginLoadListener = null;

    /**
     * Set when loading the plugin API failed and no API is available; cleared on success.
     */
    private boolean hasLoadError = false;

    /**
     * Holder idiom: the instance, and with it the framework setup in the constructor, is built on
     * the first getInstance call, and JVM class initialization guarantees a single instance.
     */
    private static class InstanceHolder {
        private static final PluginManager instance = new PluginManager();
    }

    public static PluginManager getInstance() {
        return InstanceHolder.instance;
    }

    private PluginManager() {
        WidgetManager.getInstance().addFrameworkEventListener(new FrameworkEventListener() {
            @Override
            public void onFrameworkEvent(FrameworkEvent frameworkEvent) {
                switch (frameworkEvent.getEventType()) {
                    case 2:
                        Logger.print("PluginManager", "PluginFramework init success!");
                        onFrameworkInitialized();
                        return;
                    case 3:
                    case 4:
                        Logger.print("PluginManager", "The system not support PluginFramework!");
                        onFrameworkInitError();
                        return;
                    case 5:
                        String pluginId = frameworkEvent.getUpgradeOrWidgetId();
                        Logger.print("PluginManager", "Plugin #" + pluginId + " is updated with new version");
                        // Only a digits-only id is looked up and restarted with the shared widget
                        // listener; a failed restart is printed and dropped.
                        if (TextUtils.isDigitsOnly(pluginId)) {
                            Widget widget = WidgetManager.getInstance().getWidget(Integer.parseInt(pluginId));
                            if (widget != null) {
                                try {
                                    widget.start(mWidgetEventListener);
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }
                            }
                            Logger.print("PluginManager", "Plugin #" + pluginId + " is null when receive EVENT_FRAMEWORK_WIDGETS_CHANGED");
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }

        });

        // Builds the upgrade client from device and channel data, sets the per-host-app upgrade
        // mode, then initializes WidgetManager with the application; the framework listener above
        // receives the outcome.
        UpgradeDomain upgradeDomain = new UpgradeDomain(2);
        upgradeDomain.setUpgradeDomainIps(AppConfigUtils.getDynamicDomainIps());
        UpgradeInterfaceImpl upgradeInterface = new UpgradeInterfaceImpl(ContextProvider.getApplication(), AppConfigUtils.getTerminalBrand(), DevicesUtils.getDeviceModel(), AppConfigUtils.getBsChannel(), SystemUtil.getMacAddress(), upgradeDomain);
        WidgetManager.getInstance().setWidgetUpgradePerHostAppMode(new int[]{111}, "media_cibn");
        WidgetManager.getInstance().init(ContextProvider.getApplication(), upgradeInterface);
    }

    /**
     * 获取plugin api
     */
    public void loadPluginApi(PluginLoadListener listener) {
        // The checks run in order. No framework support fails. A cached API succeeds at once. A
        // recorded load error fails. While WidgetManager is initializing, or a plugin may still be
        // installed, the listener is stored. Anything else fails with the current state. Example:
        // with no API yet and hasInstalledPlugin still true, the listener is stored and later gets
        // onPrepared from notifyLoadSuccess. A null listener does nothing.
        if (listener != null) {
            if (!this.isSupportPluginFramework) {
                listener.onError("do not SupportPluginFramework");
            } else if (this.pluginApi != null) {
                listener.onPrepared(this.pluginApi);
            } else if (this.hasLoadError) {
                listener.onError("notifyLoadError");
            } else if (WidgetManager.getInstance().getCurrentState() == WidgetManager.WidgetManagerState.INITIALIZING
                    || this.hasInstalledPlugin) {
                Logger.i("PluginManager", "pluginListener = listener;");
                this.pluginLoadListener = listener;
            } else {
                listener.onError("WidgetManager CurrentState:" + WidgetManager.getInstance().getCurrentState() + ", hasInstalledPlugin:" + this.hasInstalledPlugin);
            }
        }
    }

    public Object getPluginApi() {
        return pluginApi;
    }


    private void onFrameworkInitialized() {
        // Posted to the main thread: the install and upgrade requests are issued before
        // loadAllWidget reads the installed list.
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                PluginManager.this.checkInstallFromServer();
                WidgetManager.getInstance().upgradeWidget();
                PluginManager.this.loadAllWidget();
            }
        });
    }

    private void onFrameworkInitError() {
        // On the main thread the flag is set and the listener is notified directly; otherwise the
        // same work is posted to the main handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            isSupportPluginFramework = false;
            notifyAllError("onFrameworkInitError");
        } else {
            HandlerUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    PluginManager.this.isSupportPluginFramework = false;
                    PluginManager.this.notifyAllError("onFrameworkInitError");
                }
            });
        }
    }


    private void checkInstallFromServer() {
        List<String> installWeights = new ArrayList<>();
        installWeights.add(ContextProvider.getApplication().getResources().getString(R.string.letv_lechild_plugin_widget_name));
        WidgetManager.getInstance().installWidgetsFromNetwork(installWeights);
    }

    private void loadAllWidget() {
        List<Widget> installedWidgets = WidgetManager.getInstance().getInstalledWidgets();
        Logger.print("PluginManager", "widgets size is " + installedWidgets.size());
        // An empty list marks no plugin as installed and notifies the waiting listener; later
        // loadPluginApi calls then fail unless WidgetManager is still initializing.
        if (installedWidgets.isEmpty()) {
            this.hasInstalledPlugin = false;
            notifyAllError("installedWidgets isEmpty");
            return;
        }
        for (Widget widget : installedWidgets) {
            Logger.print("PluginManager", "widgets id is " + widget.getWidgetId() + ";widgets name is " + widget.getName());
            try {
                widget.start(mWidgetEventListener);
            } catch (Exception e) {
                Logger.print("PluginManager", "widgets load Exception: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }


    /**
     * Shared by loadAllWidget and the framework update event: event 12 builds the API, event 42
     * drops the cached API, and event 11 records a load error; other events are ignored.
     */
    private final WidgetEventListener mWidgetEventListener = new WidgetEventListener() {
        @Override
        public void onWidgetEvent(WidgetEvent widgetEvent) {
            int eventType = widgetEvent.getEventType();
            int widgetId = widgetEvent.getWidget().getWidgetId();
            switch (eventType) {
                case 12:
                    createPluginApi(widgetId);
                    return;
                case 42:
                    Logger.print("PluginManager", "Plugin #" + widgetId + " is unloaded, remove its Api");
                    // After an unload, loadPluginApi no longer returns the old object, and callers
                    // wait again unless a load error was recorded.
                    pluginApi = null;
                    return;
                case 11:
                    notifyLoadError();
                    return;
                default:
                    break;
            }
        }
    };

    private void createPluginApi(int id) {
        Logger.print("PluginManager", "On [createPluginApi], widget  id is :" + id);
        // An existing API is reported again rather than rebuilt, so load events from several
        // widgets don't replace it.
        if (this.pluginApi != null) {
            notifyLoadSuccess();
            return;
        }
        Widget widget = WidgetManager.getInstance().getWidget(id);
        if (widget == null) {
            Logger.print("PluginManager", "On [createPluginApi], widget is null for id :" + id);
            notifyLoadError();
            return;
        }
        PackageInfo packageInfo = widget.getPackageInfo();
        if (packageInfo == null) {
            Logger.print("PluginManager", "On [createPluginApi], packageInfo is null for id :" + id);
            notifyLoadError();
            return;
        }
        // A missing widget, package info, metadata, class name or instance each ends in
        // notifyLoadError, which makes later loadPluginApi calls fail at once.
        Bundle bundle = packageInfo.applicationInfo.metaData;
        if (bundle == null) {
            Logger.print("PluginManager", "On [createPluginApi], metaData is null for id :" + id);
            notifyLoadError();
            return;
        }
        WidgetContext widgetContext = WidgetManager.getInstance().getWidgetContext(id);
        String apiClassName = bundle.getString("plugin_api_v2");    // widget api className
        if (TextUtils.isEmpty(apiClassName)) {
            Logger.print("PluginManager", "On [createPluginApi], api className is null for id :" + id);
            notifyLoadError();
            return;
        }
        // The class is loaded through the widget's own class loader, not the host's; null here
        // means loading or construction failed.
        this.pluginApi = newInstance(widgetContext.getClassLoader(), apiClassName);
        if (this.pluginApi == null) {
            Logger.print("PluginManager", "On [createPluginApi], api object is null for id :" + id + ";className is " + apiClassName);
            notifyLoadError();
            return;
        }
        notifyLoadSuccess();
        Logger.print("PluginManager", "createPluginApi finished, for plugin #" + id);
    }


    /**
     * With a waiting listener, the message gets the prefix "notifyAllError ". Without one, a toast
     * shows only when available space is under 50, the same threshold as MINSIZE in the loading
     * activity.
     */
    private void notifyAllError(String msg) {
        if (this.pluginLoadListener != null) {
            this.pluginLoadListener.onError("notifyAllError " + msg);
        } else if (FileUtils.getAvailaleSize() < 50) {
            LetvToast.makeText(ContextProvider.getApplication(), ResUtils.getString(R.string.plugin_init_failed), Toast.LENGTH_LONG).show();
        }
    }

    private void notifyLoadError() {
        // The flag persists until a later notifyLoadSuccess, so loadPluginApi keeps failing at
        // once in the meantime.
        this.hasLoadError = true;
        if (this.pluginLoadListener != null) {
            this.pluginLoadListener.onError("notifyLoadError");
        }
    }

    private void notifyLoadSuccess() {
        this.hasLoadError = false;
        if (this.pluginLoadListener != null) {
            this.pluginLoadListener.onPrepared(this.pluginApi);
        }
    }

    /**
     * Calls the no-argument constructor, made accessible so that a non-public one also works. Any
     * failure, such as a missing class, a missing constructor or a throwing constructor, is
     * printed and yields null.
     */
    private Object newInstance(ClassLoader classLoader, String className) {
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        Object retObj = null;
        try {
            Class<?> cls = classLoader.loadClass(className);
            Constructor cst = cls.getDeclaredConstructor();
            cst.setAccessible(true);
            retObj = cst.newInstance(new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retObj;
    }
}
