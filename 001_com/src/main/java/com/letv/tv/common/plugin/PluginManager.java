/*
 * Loads plugin APIs through the plugin framework and hands them to callers. The constructor, run
 * once through InstanceHolder, attaches a framework listener and initializes WidgetManager. On
 * success it installs from the network, upgrades and starts every installed widget, and each
 * widget then reports back through mWidgetEventListener. When a widget finishes loading,
 * createPluginApi instantiates the class named in its manifest metadata and caches the object in
 * pluginApis. loadPluginApi answers from that cache or from the error flags, or else parks the
 * listener in pluginListeners until a success or error callback removes it.
 */
package com.letv.tv.common.plugin;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.letv.core.log.Logger;
import com.letv.core.utils.AppConfig;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.sdk.upgrade.httpentity.UpgradeDomain;
import com.letv.tv.common.R;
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
 * 使用方法：
 * 
 * <pre>
 * PluginManager pluginManager = PluginManager.getInstance();
 * pluginManager.loadPluginApi(com.letv.tv.common.plugin.PluginConstants.PLUGIN_ID_LESO, new PluginLoadListener() {
 * 
 *  &#64;Override
 *  public void onPrepared(int pluginId, Object api) {
 *      ...
 *  }
 * 
 *  &#64;Override
 *  public void onError(int pluginId, String msg) {
 *      ...
 *  }
 * });
 * </pre>
 * 
 */
public final class PluginManager extends PluginConstants {

    private static final String TAG = "PluginManager";

    /**
     * Created when the singleton is constructed, so it posts to the looper of the thread that
     * first calls getInstance, and that thread must have a Looper.
     */
    private final Handler mHandler = new Handler();
    /** 框架是否可运行， 不支持表示整个框架不可用 */
    private boolean isSupportPluginFramework = true;
    /**
     * Cleared when loadAllWidget finds no installed widgets; after that, new requests fail at once
     * unless the framework is still initializing.
     */
    private boolean hasInstalledPlugin = true;

    /** 插件加载监听 */
    private final SparseArray<PluginLoadListener> pluginListeners = new SparseArray<>(3);
    /** 各插件对应的值 */
    private final SparseArray<Object> pluginApis = new SparseArray<>(3);
    // Plugin ids whose last load failed, so a later request is answered at once.
    private final SparseBooleanArray pluginLoadErrors = new SparseBooleanArray(3);

    public static PluginManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The event listener is attached before init() so that events produced during initialization
     * reach it.
     */
    private PluginManager() {

        WidgetManager.getInstance().addFrameworkEventListener(new FrameworkEventListener() {
            @Override
            public void onFrameworkEvent(FrameworkEvent event) {
                // Event types 3 and 4 are treated as framework failure and fail every waiting
                // listener, while 2 starts installation and loading.
                switch (event.getEventType()) {
                    case 3:
                    case 4:
                        Logger.print(TAG, "The system not support PluginFramework!");
                        onFrameworkInitError();
                        break;

                    /**
                     * PluginFramework初始化成功<br/>
                     * 1. 远程安装 checkInstallFromServer<br/>
                     * 2. 检测框架升级 upgradeWidget<br/>
                     * 3. 加载插件 loadAllWidget
                     */
                    case 2:
                        Logger.print(TAG, "PluginFramework init success!");
                        onFrameworkInitialized();
                        break;

                    // 某个插件发布新的版本，且已经下载或升级完毕
                    case 5: {
                        String widgetId = event.getUpgradeOrWidgetId();
                        Logger.print(TAG, "Plugin #" + widgetId + " is updated with new version");
                        // Only an all-digit id is parsed. The updated widget is restarted with the
                        // shared widget listener, so its load result flows through createPluginApi
                        // or notifyLoadError like any other.
                        if (TextUtils.isDigitsOnly(widgetId)) {
                            Widget pluginWidget = WidgetManager.getInstance().getWidget(Integer.parseInt(widgetId));
                            if (pluginWidget != null) {
                                try {
                                    pluginWidget.start(mWidgetEventListener);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Logger.print(TAG, "Plugin #" + widgetId
                                        + " is null when receive EVENT_FRAMEWORK_WIDGETS_CHANGED");
                            }
                        }
                    }
                        break;

                }
            }

        });

        UpgradeDomain domain = new UpgradeDomain(2);
        domain.setUpgradeDomainIps(AppConfig.getCommonIps());

        UpgradeInterfaceImpl impl = new UpgradeInterfaceImpl(ContextProvider.getApplicationContext(),
                AppConfig.getTerminalBrand(), DevicesUtils.getDeviceModel(),
                AppConfig.getBsChannel(), SystemUtil.getMacAddress(), domain);

        WidgetManager.getInstance().setWidgetUpgradePerHostAppMode(new int[]{PluginConstants.PLUGIN_ID_LESO},
                "media_cibn");
        // Initialization runs after the upgrade mode is set for the PLUGIN_ID_LESO widget.
        WidgetManager.getInstance().init(ContextProvider.getApplicationContext(), impl);

    }

    /**
     * 请求加载插件
     * 
     * @param pluginId
     * @param listener
     */
    public void loadPluginApi(int pluginId, PluginLoadListener listener) {

        // A null listener is ignored, since there is nothing to report to.
        if (listener == null) {
            return;
        }

        // 系统不支持,即刻回调
        if (!isSupportPluginFramework) {
            listener.onError(pluginId, "do not SupportPluginFramework");
            return;
        }

        // 插件已经加载好，可直接提供Api
        Object plugin = pluginApis.get(pluginId);
        // Order of answers: a cached API gives an immediate success, a recorded failure gives an
        // immediate error, and otherwise the request waits or fails early.
        if (plugin != null) {
            listener.onPrepared(pluginId, plugin);
        } else if (pluginLoadErrors.get(pluginId)) {
            listener.onError(pluginId, "notifyLoadError");
        } else {
            // 加载插件时，系统状态已经不是初始化状态且没有安装过任何插件，则提前回调错误
            if (WidgetManager.getInstance().getCurrentState() != WidgetManager.WidgetManagerState.INITIALIZING
                    && !hasInstalledPlugin) {
                listener.onError(pluginId,
                        "WidgetManager CurrentState:" + WidgetManager.getInstance().getCurrentState()
                                + ", hasInstalledPlugin:" + hasInstalledPlugin);
            } else {
                // Only one waiting listener is kept per id. A second request for the same id
                // replaces the first, and the first then gets no callback.
                pluginListeners.put(pluginId, listener);
            }
        }
    }

    /**
     * 获取已加载的插件提供的Api
     * 
     * @param pluginId
     * @return null 表示插件还没加载或者未提供
     */
    public Object getPluginApi(int pluginId) {
        return pluginApis.get(pluginId);
    }

    /**************************************************************************/

    private final WidgetEventListener mWidgetEventListener = new WidgetEventListener() {
        @Override
        public void onWidgetEvent(WidgetEvent event) {
            int eventType = event.getEventType();
            int widgetId = event.getWidget().getWidgetId();
            // Event 12 builds the API, 11 records a load failure, and 42 drops the cached API.
            // After 42 a new request waits again unless an error flag is still set.
            switch (eventType) {
                case 12:
                    createPluginApi(widgetId);
                    break;
                // 插件加载失败
                case 11:
                    notifyLoadError(widgetId);
                    break;
                // 插件已卸载
                case 42:
                    Logger.print(TAG, "Plugin #" + widgetId + " is unloaded, remove its Api");
                    pluginApis.remove(widgetId);
                    break;
            }
        }
    };

    /**
     * PluginFramework 初始化成功。
     */
    private void onFrameworkInitialized() {
        // All three steps run in order on mHandler's thread: the network install request, the
        // framework upgrade, then starting the installed widgets.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                checkInstallFromServer();
                // 升级框架
                WidgetManager.getInstance().upgradeWidget();
                // 加载插件
                loadAllWidget();
            }
        });
    }

    private void onFrameworkInitError() {
        // On the main thread the flag and listener failures are applied at once; from any other
        // thread they are posted to mHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            isSupportPluginFramework = false;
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
        List<String> widgetVersions = new ArrayList<>();
        // Asks for one widget, whose name comes from a string resource, to be installed from the
        // network.
        widgetVersions.add(
                ContextProvider.getApplicationContext().getResources().getString(R.string.letv_lechild_plugin_widget_name));
        WidgetManager.getInstance().installWidgetsFromNetwork(widgetVersions);
    }

    // 加载插件
    private void loadAllWidget() {
        List<Widget> widgets = WidgetManager.getInstance().getInstalledWidgets();
        Logger.print(TAG, "widgets size is " + widgets.size());
        // With nothing installed, every parked listener fails and hasInstalledPlugin stays false
        // for later requests.
        if (widgets.isEmpty()) {
            hasInstalledPlugin = false;
            notifyAllError("installedWidgets isEmpty");
        } else {
            for (Widget widget : widgets) {
                Logger.print(TAG, "widgets id is " + widget.getWidgetId() + ";widgets name is " + widget.getName());
                // An exception from one widget is logged, and the loop goes on to start the rest.
                try {
                    widget.start(mWidgetEventListener);
                } catch (Exception e) {
                    Logger.print(TAG, "widgets load Exception: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 插件加载完毕时，创建相应的Api
     *
     * @param widgetId
     */
    private void createPluginApi(int widgetId) {
        Logger.print(TAG, "On [createPluginApi], widget  id is :" + widgetId);
        // An API already cached for this id only triggers the success callback; it is not created
        // again.
        if (pluginApis.get(widgetId) != null) {
            //回调加载成功
            notifyLoadSuccess(widgetId);
            return;
        }
        // Each missing link in the chain (widget, package info, metadata, class name or instance)
        // ends in notifyLoadError. An error therefore flags the id and fails any waiting listener.
        Widget item = WidgetManager.getInstance().getWidget(widgetId);
        if (item == null) {
            Logger.print(TAG, "On [createPluginApi], widget is null for id :" + widgetId);
            notifyLoadError(widgetId);
            return;
        }
        PackageInfo packageInfo = item.getPackageInfo();
        if (packageInfo == null) {
            //回调加载失败
            Logger.print(TAG, "On [createPluginApi], packageInfo is null for id :" + widgetId);
            notifyLoadError(widgetId);
            return;
        }
        Bundle bundle = packageInfo.applicationInfo.metaData;
        if (bundle == null) {
            Logger.print(TAG, "On [createPluginApi], metaData is null for id :" + widgetId);
            notifyLoadError(widgetId);
            return;
        }

        WidgetContext context = WidgetManager.getInstance().getWidgetContext(widgetId);

        // The API class name is read from the "plugin_api_v2" metadata entry and loaded through
        // the widget's own class loader.
        String className = bundle.getString("plugin_api_v2");

        if (TextUtils.isEmpty(className)) {
            Logger.print(TAG, "On [createPluginApi], api className is null for id :" + widgetId);
            notifyLoadError(widgetId);
            return;
        }

        Object obj = newInstance(context.getClassLoader(), className);

        if (obj == null) {
            Logger.print(TAG, "On [createPluginApi], api object is null for id :" + widgetId + ";className is " + className);
            notifyLoadError(widgetId);
            return;
        }

        // 添加插件api
        pluginApis.put(widgetId, obj);

        //回调加载成功
        notifyLoadSuccess(widgetId);
        Logger.print(TAG, "createPluginApi finished, for plugin #" + widgetId);

    }

    /**
     * notifyAllError(一般用于框架初始化失败或没有安装过任何插件等情况的处理)<br/>
     * 
     * @param msg
     */
    private void notifyAllError(String msg) {
        // Every parked listener gets an error with its own id, then the map is emptied. No per-id
        // error flag is set here.
        for (int i = 0; i < pluginListeners.size(); i++) {
            pluginListeners.valueAt(i).onError(pluginListeners.keyAt(i), "notifyAllError " + msg);
        }
        pluginListeners.clear();
    }

    private void notifyLoadError(int pluginId) {
        // The flag makes later loadPluginApi calls for this id fail immediately until
        // notifyLoadSuccess clears it.
        pluginLoadErrors.put(pluginId, true);
        PluginLoadListener listener = pluginListeners.get(pluginId);
        if (listener != null) {
            listener.onError(pluginId, "notifyLoadError");
            pluginListeners.remove(pluginId);
        }
    }

    private void notifyLoadSuccess(int pluginId) {
        // Clears any earlier failure flag, so the id is again answered from pluginApis.
        pluginLoadErrors.delete(pluginId);
        PluginLoadListener listener = pluginListeners.get(pluginId);
        if (listener != null) {
            listener.onPrepared(pluginId, pluginApis.get(pluginId));
            pluginListeners.remove(pluginId);
        }
    }

    /**
     * Needs a no-argument constructor. setAccessible lets a private one be used, and any
     * reflection exception is printed and turned into null.
     */
    private Object newInstance(ClassLoader classLoader, String className) {
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        try {
            Class<?> classType = classLoader.loadClass(className);
            Constructor<?> constructor = classType.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The JVM initializes this holder class on the first getInstance call, so the constructor and
     * its framework setup run once, lazily.
     */
    private static class InstanceHolder {
        private final static PluginManager instance = new PluginManager();
    }
}
