/*
 * Acts as the single entry point of the plugin framework: it sets up the host process, installs
 * plugins (called widgets here) and then drives their load, start, stop, unload, uninstall and
 * upgrade. The init overloads pick an upgrader and a host version provider, register an activity
 * listener, and then move the state from INVALID_STATE to INITIALIZING, hooking the host process.
 * A single background thread then installs widgets from assets or from earlier upgrades, removes
 * duplicate ids, starts pending activities and finally reports INITIALIZED to the framework
 * listeners. Widget lookups share mInstalledWidgets under a read/write lock. Upgrade and
 * network-install downloads are tracked in a task record that maps task ids to widget ids, so the
 * completion callback knows whether to install a new widget or replace an existing one.
 */
package letv.plugin.framework.core;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.upgrade.UpgradeEntity;
import com.upgrade.UpgradeInterface;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import letv.plugin.framework.activity.HostActivityManager;
import letv.plugin.framework.base.Widget;
import letv.plugin.framework.base.WidgetContext;
import letv.plugin.framework.event.FrameworkEvent;
import letv.plugin.framework.event.WidgetEvent;
import letv.plugin.framework.listener.FrameworkEventListener;
import letv.plugin.framework.listener.WidgetEventListener;
import letv.plugin.framework.log.Logger;
import letv.plugin.framework.proxy.HookInstaller;
import letv.plugin.framework.service.host.ServiceController;
import letv.plugin.framework.upgrade.DefaultHostVersionProvider;
import letv.plugin.framework.upgrade.UpgradeDisableObject;
import letv.plugin.framework.upgrade.UpgradeProvider;
import letv.plugin.framework.utils.ExceptionUtil;
import letv.plugin.framework.utils.ReflectAll;
import letv.plugin.framework.utils.SharedPreferencesManager;
import letv.plugin.framework.utils.ThreadUtils;

/**
 * 插件管理对外接口类
 * 具体接口均在此类完成
 */
public final class WidgetManager {

    /**
     * Tagged with the simple class name, so every log line from this manager carries the same tag.
     */
    private static final Logger mLogger = new Logger(WidgetManager.class.getSimpleName());

    /**
     * Created lazily by getInstance(); exit() clears it, so the next getInstance() call builds a
     * fresh manager whose state starts again at INVALID_STATE.
     */
    private static WidgetManager mInstance;

    public static final int INSTALL_PRE_OPTIMIZE = 1;

    /**
     * Result codes delivered to WidgetInstallListener; the upgrade path in this class treats 0 as
     * success and reports any other code to framework listeners as 1.
     */
    public static final int INSTALL_SUCCESS = 0;
    public static final int INSTALL_FAIL = 1;
    public static final int INSTALL_FORCE_LOW_VERSION = 2;
    public static final int INSTALL_ERROR_PARSE_FAILURE = 10;
    public static final int INSTALL_ERROR_SAME_ID_IS_INSTALLING = 11;
    public static final int INSTALL_ERROR_FOR_VERSION = 12;
    public static final int INSTALL_ERROR_FOR_ALREADY_RUNNING = 13;

    /**
     * Marks a download task that has no installed widget behind it yet; the upgrade completion
     * callback uses it to choose a fresh install over a replacement.
     */
    private static final int INVALID_WIDGET_ID = -1;

    /**
     * Per-widget upgrade modes kept in mWidgetsUpgradeMode; an id that was never configured reads
     * back as UPGRADE_MODE_NORMAL.
     */
    private static final int UPGRADE_MODE_NORMAL = 1;
    private static final int UPGRADE_MODE_PER_HOST_APP = 2;

    /**
     * Joins the host app name and the widget name in per-host upgrade queries; for example, host
     * "hostA" and widget "video" give "hostA_video".
     */
    private static final String WIDGET_UPGRADING_NAME_CONCAT_CHAR = "_";

    /**
     * Prefix for task ids made from download urls; for example, the url "plugin.apk" becomes task
     * id "DL-plugin.apk".
     */
    private static final String UPGRADE_TASK_ID_PREFIX = "DL-";
    /**
     * Version string sent with network-install queries, where there is no installed version to
     * report.
     */
    private static final String NO_PLUGIN_VERSION = "0";

    /**
     * Preferences key that holds the host version code recorded after the last asset install; init
     * compares it with the provider's current version.
     */
    private static final String KEY_CURRENT_HOSTAPP_VERSION_CODE = "KEY_CURRENT_HOSTAPP_VERSION_CODE";
    /**
     * Maps widget id to upgrade mode; it is filled only by setWidgetUpgradePerHostAppMode and read
     * in addToUpgradeQueries.
     */
    private final SparseIntArray mWidgetsUpgradeMode = new SparseIntArray(3);

    /**
     * Host app name prefixed to widget names in per-host upgrade queries; one value is shared by
     * all per-host widgets, and the last call wins.
     */
    private String mHostAppNameForUpgrade;
    /**
     * Host version captured when init chooses the asset install; it is written to preferences only
     * after that background install finishes.
     */
    private int mCurrentHostAppVersionCode;

    /**
     * Guards mInstalledWidgets: writers replace or change the list under the write lock, and
     * readers scan or copy it under the read lock. The lock is reentrant, so a method that already
     * holds the write lock can call removeWidgetFromList, which locks it again.
     */
    private final ReentrantReadWriteLock readyLock = new ReentrantReadWriteLock();

    /**
     * Volatile because it is written from the init caller and from the background install path,
     * and read by getCurrentState and upgradeWidget on other threads.
     */
    private volatile WidgetManagerState mState = WidgetManagerState.INVALID_STATE;

    /**
     * Built in initFramework and null before that, so widgetInstall does nothing until the
     * framework has been initialized.
     */
    private WidgetInstaller mWidgetInstaller;

    /**
     * Set by enablePreDex2Oat; it has effect only if it is set before the background install
     * reaches afterWidgetInstalled.
     */
    private boolean mPreDex2Oat = false;

    /**
     * Filter list handed unchanged to every installer call; it must be set through
     * setWidgetsToLoad before init, because the background install reads it.
     */
    @Nullable
    private List<Integer> mWidgetsToLoad;
    /**
     * Listeners are called synchronously on whatever thread raises the event;
     * addFrameworkEventListener skips duplicates.
     */
    private final List<FrameworkEventListener> mFrameworkListeners = new ArrayList<>();

    /**
     * Set in initFramework and used as the context for loads and launches; it stays null before
     * init.
     */
    private Context mHostAppContext = null;

    /**
     * Captured from the current thread's ActivityThread during initFramework and returned by
     * currentActivityThread().
     */
    private ActivityThread sActivityThread;

    /**
     * Replaced wholesale by the background install, then changed one widget at a time by installs,
     * conflict removal and uninstalls.
     */
    private List<Widget> mInstalledWidgets = new ArrayList<>();

    private WidgetManager() {
    }

    /**
     * Lazily creates the single instance on first use.
     */
    public static WidgetManager getInstance() {
        if (mInstance == null) {
            mInstance = new WidgetManager();
        }
        return mInstance;
    }

    /**
     * 外部接口，主项目初始化时调用init函数
     *
     * @param context          主app内的Application Context
     * @param provider         宿主版本提供者，可为空
     */
    public void init(Context context, String url,
                     String platform, String unique_id, String softwardVersion, HostVersionProvider provider) {
        // Builds the upgrader by reflection and may get null back; the delegated init then swaps
        // null for UpgradeDisableObject.
        UpgradeInterface upgrader = createDefaultUpgrade(context, url, platform, unique_id,
                softwardVersion);
        init(context, upgrader, provider);
    }

    /**
     * 外部接口，主项目初始化时调用init函数
     *
     * @param context          主app内的Application Context
     */
    public void init(Context context, String url,
                     String platform, String unique_id, String softwardVersion) {
        // Passing a null provider makes the full init build a DefaultHostVersionProvider from the
        // context.
        init(context, url, platform, unique_id, softwardVersion, null);
    }

    /**
     * init方法，外部app main process入口
     * 如果外部的Upgrade发生改变，只需要继承UpgradeInterface，并调用这个方法即可
     *
     * @param context main process上下文
     * @param uim     传入upgrade
     */
    public void init(@NonNull Context context, UpgradeInterface uim) {
        // Same as the full init, with the default host version provider.
        init(context, uim, null);
    }

    /**
     * init方法，外部app main process入口
     * 如果外部的Upgrade发生改变，只需要继承UpgradeInterface，并调用这个方法即可
     *
     * @param context main process上下文
     * @param uim     传入upgrade
     * @param provider 宿主版本提供者，可为空
     */
    public void init(@NonNull Context context, UpgradeInterface uim,
                     HostVersionProvider provider) {
        // A null upgrader is replaced so that later UpgradeProvider.getUpgrader() calls always
        // have an object to call into.
        if (uim == null) {
            uim = new UpgradeDisableObject();
        }
        if (provider == null) {
            provider = new DefaultHostVersionProvider(context);
        }
        // Routes every finished download to mUpgradeCompleteListener, which maps the task back to
        // a widget id.
        uim.setUpgradeCompleteListener(mUpgradeCompleteListener);
        UpgradeProvider.init(uim);
        // Tracks whether each widget has a live activity; a pending upgrade is applied only after
        // the last activity of that widget is destroyed.
        HostActivityManager.getInstance().registerActivityEventListener(
                new HostActivityManager.ActivityEventListener() {

                    @Override
                    public void onActivityCreate(int widgetId) {
                        // Marks the widget busy, so ReplaceWidgetIfPossible will not swap it while
                        // an activity is running.
                        getWidget(widgetId).setAnyActivityStarted(true);
                    }

                    @Override
                    public void onActivityDestroy(int widgetId, boolean allActivityDestroyed) {
                        // Only the destruction of the last activity clears the flag and retries
                        // any upgrade that finished while the widget was in use.
                        if (allActivityDestroyed) {
                            Widget widget = getWidget(widgetId);
                            widget.setAnyActivityStarted(false);
                            replaceWidgetIfUpgradeComplete(widget);
                        }
                    }
                });
        // A second init call reaches this point too, but shouldInitFramework rejects it there.
        initAndInstallAllPlugins(context, provider);
    }

    /**
     * Puts the given widgets into per-host upgrade mode under one shared host name; their queries
     * then use "hostName_widgetName".
     */
    public void setWidgetUpgradePerHostAppMode(int[] widgetIds, @NonNull String hostAppName) {
        if (hostAppName == null) {
            throw new NullPointerException("Parameter 'hostAppName' SHOULD NOT be null in " +
                    "setWidgetUpgradePerHostAppMode()");
        }

        // Earlier entries are kept, so repeated calls add ids to the per-host set rather than
        // replacing it.
        for (int id : widgetIds) {
            mWidgetsUpgradeMode.put(id, UPGRADE_MODE_PER_HOST_APP);
        }
        mHostAppNameForUpgrade = hostAppName;
    }

    /**
     * Stores the caller's list reference; later changes to that list before the background install
     * runs are seen by the installer.
     */
    public void setWidgetsToLoad(final List<Integer> pluginsToLoad) {
        this.mWidgetsToLoad = pluginsToLoad;
    }

    public void enablePreDex2Oat() {
        mPreDex2Oat = true;
    }

    /**
     * Used in other processes: it reloads the already installed widgets, skips the host version
     * check, skips the asset and upgrade installs, and goes straight to the pending-activity step.
     */
    public void reinitForNewProcess(Context context) {
        if (shouldInitFramework()) {
            initFramework(context);
            reinstallPrivateWidgets();
        }
    }

    private void initAndInstallAllPlugins(@NonNull Context context,
                                          HostVersionProvider provider) {
        mLogger.i("Init plugins, plugin framework's version is: " +
                getVersionName());
        ReflectAll.exemptAll();

        // Returns false unless the state is INVALID_STATE; a repeat call after INITIALIZED
        // re-sends the prepared event instead.
        if (shouldInitFramework()) {
            initFramework(context);
            // Reads -1 when nothing has been saved yet, for example on the first run.
            int savedHostVersion = SharedPreferencesManager.getInt(KEY_CURRENT_HOSTAPP_VERSION_CODE, -1);

            int hostVersion = provider.getHostVersion();

            // Example: saved 120 and provider 120 install upgraded widgets; saved 120 with
            // provider 121, or saved -1, reinstall from assets and later store 121.
            if (savedHostVersion != -1 && hostVersion == savedHostVersion) {
                installUpgradedWidgets();
            } else {
                // Kept in the field for now; installAssetsWidgets writes it to preferences only
                // after the asset install completes.
                mCurrentHostAppVersionCode = hostVersion;
                installAssetsWidgets();
            }

        }
    }

    /**
     * Derives one task id per url by adding the "DL-" prefix, keeping the same order as the urls.
     */
    public void installWidgetsFromNetwork(List<String> urls) {
        int loadCount = urls.size();
        List<String> taskIds = new ArrayList<>(loadCount);
        for (int i = 0; i < loadCount; i++) {
            taskIds.add(UPGRADE_TASK_ID_PREFIX + urls.get(i));
        }
        installWidgetsFromNetwork(urls, null, taskIds);
    }

    public void installWidgetsFromNetwork(String url) {
        List<String> urls = new ArrayList<>(1);
        urls.add(url);
        installWidgetsFromNetwork(urls);
    }

    /**
     * urls and taskIds are paired by index, so taskIds needs at least as many entries as urls.
     */
    public void installWidgetsFromNetwork(List<String> urls, Object extraParams,
                                          List<String> taskIds) {
        int loadCount = urls.size();
        List<UpgradeEntity> upgrades = new ArrayList<>(loadCount);
        for (int i = 0; i < loadCount; i++) {
            String url = urls.get(i);

            // The url string is compared with installed widget names, so the download is skipped
            // only when some widget's name equals the url exactly.
            if (isWidgetInstalled(url)) {
                mLogger.i("Plugin '" + url + "' already installed, do not download it");
                continue;
            }

            // Records the task with INVALID_WIDGET_ID, so upgradeComplete takes the fresh-install
            // path for it.
            String taskId = taskIds.get(i);
            upgrades.add(new UpgradeEntity(url, NO_PLUGIN_VERSION, taskId));
            int widgetId = INVALID_WIDGET_ID;
            mWidgetUpgradeTaskRecord.addTask(taskId, widgetId);
        }

        // If every url was already installed, the upgrader is not called at all.
        if (!upgrades.isEmpty()) {
            UpgradeProvider.getUpgrader().checkUpgradeAndDownload(upgrades, extraParams);
        }
    }

    /**
     * Wraps the single url and task id in one-element lists and delegates.
     */
    public void installWidgetsFromNetwork(String url, Object extraParams, String taskId) {
        List<String> urls = new ArrayList<>(1);
        urls.add(url);

        List<String> taskIds = new ArrayList<>(1);
        taskIds.add(taskId);
        installWidgetsFromNetwork(urls, extraParams, taskIds);
    }

    /**
     * Loads an upgrade implementation by class name and calls its (Context, String, String,
     * String, String) constructor; any reflection failure is logged and null is returned.
     */
    private UpgradeInterface createDefaultUpgrade(@NonNull Context context, String url,
                                                  String platform, String unique_id, String softwardVersion) {
        try {
            String className = "com.letv.upgrade.UpgradeInterfaceImpl";
            Class cl = Class.forName(className);
            Constructor<UpgradeInterface> constructor = cl.getConstructor(Context.class,
                    String.class, String.class,
                    String.class, String.class);
            UpgradeInterface uim = constructor.newInstance(context, url, platform, unique_id,
                    softwardVersion);
            uim.setUpgradeCompleteListener(mUpgradeCompleteListener);
            return uim;
        } catch (ClassNotFoundException e) {
            mLogger.w(
                    "Create com.letv.upgrade.manager.UpgradeManager failure! Cause: ClassNotFoundException");

        } catch (InvocationTargetException e) {
            mLogger.w(
                    "Create com.letv.upgrade.manager.UpgradeManager failure! Cause: InvocationTargetException");
            // Passes the wrapped exception from the constructor to the shared handler after
            // logging.
            ExceptionUtil.handleInvocationTargetException(e, "createDefaultUpgrade");

        } catch (NoSuchMethodException e) {
            mLogger.w(
                    "Create com.letv.upgrade.manager.UpgradeManager failure! Cause: NoSuchMethodException");
        } catch (InstantiationException e) {
            mLogger.w(
                    "Create com.letv.upgrade.manager.UpgradeManager failure! Cause: InstantiationException");
        } catch (IllegalAccessException e) {
            mLogger.w(
                    "Create com.letv.upgrade.manager.UpgradeManager failure! Cause: IllegalAccessException");
        }
        // Reached only after a caught failure; the caller's init then falls back to
        // UpgradeDisableObject.
        return null;
    }


    /**
     * Linear scan without the read lock that returns the first widget whose name matches, or null.
     */
    private Widget getWidgetWithName(@NonNull String name) {
        for (Widget widget : mInstalledWidgets) {
            if (name.equals(widget.getName())) {
                return widget;
            }
        }
        return null;
    }

    private boolean isWidgetInstalled(@NonNull String widgetName) {
        return getWidgetWithName(widgetName) != null;
    }

    /**
     * Builds one upgrade query for a widget and records its task. Example: id 7, version 3, name
     * "video", per-host mode with host "hostA" gives name "hostA_video", version "3" and task id
     * "7".
     */
    private void addToUpgradeQueries(List<UpgradeEntity> queries, Widget widget) {
        if (queries == null || widget == null) {
            return;
        }
        int widgetId = widget.getWidgetId();
        String widgetName;
        if (mWidgetsUpgradeMode.get(widgetId, UPGRADE_MODE_NORMAL) == UPGRADE_MODE_PER_HOST_APP) {
            widgetName = new StringBuilder().append(mHostAppNameForUpgrade).append(WIDGET_UPGRADING_NAME_CONCAT_CHAR)
                    .append(widget.getName())
                    .toString();
        } else {
            widgetName = widget.getName();
        }
        String widgetIdString = Integer.toString(widgetId);
        queries.add(new UpgradeEntity(widgetName, Integer.toString(widget.getVersionCode()),
                widgetIdString));

        // Records task "7" to widget 7, so on completion upgradeComplete takes the replace path
        // for that id.
        mWidgetUpgradeTaskRecord.addTask(widgetIdString, widgetId);
    }

    /**
     * On success, drops any entry with the same widget id and adds the new one, returning that id;
     * on any other result the list is unchanged and -1 is returned.
     */
    private int updateInstallWidgetsList(int resultCode, Widget widget) {
        int widgetId = INVALID_WIDGET_ID;
        if (resultCode == INSTALL_SUCCESS) {
            widgetId = widget.getWidgetId();
            // Holding the write lock across both the remove and the add means readers never see
            // the id missing in between.
            readyLock.writeLock().lock();
            try {
                removeWidgetFromList(widgetId);
                mInstalledWidgets.add(widget);
            } finally {
                readyLock.writeLock().unlock();
            }
        }
        return widgetId;
    }

    /**
     * Returns the host package's versionCode, or -1 if the package manager cannot find the
     * package.
     */
    private int getHostAppVersionCode(Context context) {
        String packageName = context.getPackageName();
        int versionCode = -1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            mLogger.w("Package '" + packageName + "' not found");
        }
        return versionCode;
    }

    /**
     * Gates initialization so that it runs only once per manager instance.
     */
    private boolean shouldInitFramework() {
        if (mState != WidgetManagerState.INVALID_STATE) {
            mLogger.e("WidgetsManager Duplicate initialization!!!");
            // A caller that registered its listener late still gets the INITIALIZED event from
            // this repeat call.
            if (mState == WidgetManagerState.INITIALIZED) {
                notifyWidgetManagerPrepared();
            }
            return false;
        }
        return true;
    }

    /**
     * When the verifier rejects the host, the state moves to UNSPPORTED and listeners get event 4
     * before false is returned.
     */
    private boolean isSupportFramework(Context hostAppContext) {
        if (!FrameworkSupportVerifier.verifyFrameworkSupport(hostAppContext)) {
            mState = WidgetManagerState.UNSPPORTED;
            // EVENT_FRAMEWORK_UNSUPPORTED
            notifyFrameworkListeners(new FrameworkEvent(4));
            return false;
        }

        return true;
    }

    /**
     * Supplies the host version that init compares with the saved one to choose between the asset
     * install and the upgraded install.
     */
    public interface HostVersionProvider {
        int getHostVersion();
    }

    /**
     * Setting INITIALIZING first makes any further init call fail shouldInitFramework. The
     * providers and preferences are set up here, before init reads the saved host version.
     */
    private void initFramework(Context hostAppContext) {
        mState = WidgetManagerState.INITIALIZING;

        // EVENT_FRAMEWORK_INITIALIZING
        notifyFrameworkListeners(new FrameworkEvent(1));

        ContextProvider.init(hostAppContext);
        SharedPreferencesManager.createInstance(hostAppContext);
        mHostAppContext = hostAppContext;

        sActivityThread = ActivityThread.currentActivityThread();
        mWidgetInstaller = new WidgetInstaller(hostAppContext);
        // Clears any earlier list before the background install replaces it.
        mInstalledWidgets.clear();
        try {
            // Any Throwable from hook installation is only printed; initialization goes on without
            // the hooks.
            HookInstaller.getInstance().installHook(mHostAppContext, null);
            HookInstaller.getInstance().setHookEnable(true);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * INITIALIZED is reported only after every pending plugin activity has been started.
     */
    private void initFrameworkLastStep() {
        PendingPluginActivityManager.getInstance().startPendingActivities(
                new PendingPluginActivityManager.StartPendingActivityListener() {
                    @Override
                    public void onAllActivitiesStarted() {
                        notifyWidgetManagerPrepared();
                    }
                });

    }

    /**
     * Runs the asset install on the single background thread, then publishes the list under the
     * write lock.
     */
    private void installAssetsWidgets() {
        ThreadUtils.startRunInSingleThread(new Runnable() {
            @Override
            public void run() {
                // This assignment replaces the list from a background thread under the write lock.
                List<Widget> widgets = mWidgetInstaller.installAssetsWidgets(mWidgetsToLoad);
                readyLock.writeLock().lock();
                mInstalledWidgets = widgets;
                readyLock.writeLock().unlock();
                // The version is saved only after the asset install, so a run that stops before
                // this point repeats the asset install on the next init.
                SharedPreferencesManager.putInt(KEY_CURRENT_HOSTAPP_VERSION_CODE, mCurrentHostAppVersionCode);
                afterWidgetInstalled();
            }
        });
    }

    /**
     * Loads previously upgraded widgets; the saved host version already matches, so nothing is
     * persisted.
     */
    private void installUpgradedWidgets() {
        ThreadUtils.startRunInSingleThread(new Runnable() {
            @Override
            public void run() {
                List<Widget> widgets = mWidgetInstaller.installUpgradeWidgets(mWidgetsToLoad);
                readyLock.writeLock().lock();
                mInstalledWidgets = widgets;
                readyLock.writeLock().unlock();
                afterWidgetInstalled();
            }
        });
    }

    /**
     * Unlike the two init paths, this one skips the conflict check, the upgrader notification and
     * pre-dex; it only publishes the list and starts pending activities.
     */
    private void reinstallPrivateWidgets() {
        ThreadUtils.startRunInSingleThread(new Runnable() {
            @Override
            public void run() {
                List<Widget> widgets = mWidgetInstaller.loadInstalledWidgets(mWidgetsToLoad);
                readyLock.writeLock().lock();
                mInstalledWidgets = widgets;
                readyLock.writeLock().unlock();
                initFrameworkLastStep();
            }
        });
    }

    /**
     * Order matters: duplicates are removed before the upgrader is told installs are done and
     * before INITIALIZED is reported, so listeners see one widget per id.
     */
    private void afterWidgetInstalled() {
        verifyInitialLoadedWidgets();

        UpgradeProvider.getUpgrader().onUpgradeCompleted();

        initFrameworkLastStep();

        if (mPreDex2Oat) {
            preDex2Oat();
        }

        mLogger.i("init plugin framework has done");
    }

    /**
     * Runs on the background install thread after INITIALIZED may already have been sent, and
     * walks the list without the lock.
     */
    private void preDex2Oat() {
        for (Widget widget : mInstalledWidgets) {
            mLogger.i("Construct DexClassLoader for widget #"
                    + widget.getWidgetId());
            mWidgetInstaller.execDex2oat(widget);
        }
    }

    /**
     * Compares every pair. When two widgets share an id, the one with the lower version is marked
     * for removal, and on equal versions the later one is marked. Example: [id 3 v5, id 3 v7]
     * marks v5 and logs the newer version name.
     */
    private void verifyInitialLoadedWidgets() {
        List<Widget> conflictWidgets = new ArrayList<Widget>();
        for (int i = 0; i < mInstalledWidgets.size() - 1; ++i) {
            for (int j = i + 1; j < mInstalledWidgets.size(); ++j) {
                Widget widget1 = mInstalledWidgets.get(i);
                Widget widget2 = mInstalledWidgets.get(j);

                if (widget1.getWidgetId() == widget2.getWidgetId()) {
                    Widget conflictWidget;
                    if (widget1.getVersionCode() >= widget2.getVersionCode()) {
                        conflictWidget = widget2;
                    } else {
                        conflictWidget = widget1;
                    }

                    if (widget1.getVersionCode() != widget2.getVersionCode()) {
                        mLogger.i("Widget #"
                                + widget1.getWidgetId()
                                + " updated to new version "
                                + (widget1.getVersionCode() > widget2.getVersionCode() ? widget1
                                .getVersionName() : widget2
                                .getVersionName()));
                    }
                    conflictWidgets.add(conflictWidget);
                }
            }
        }
        removeConflictWidgets(conflictWidgets);
    }

    /**
     * Each widget is removed from the list under the write lock, then uninstalled by the installer
     * outside the lock.
     */
    private void removeConflictWidgets(List<Widget> conflictWidgets) {
        for (Widget bottomConflictWidget : conflictWidgets) {
            mLogger.i("conflict widget, uninstall it>:" + bottomConflictWidget);

            readyLock.writeLock().lock();
            mInstalledWidgets.remove(bottomConflictWidget);
            readyLock.writeLock().unlock();
            mWidgetInstaller.doUninstallForConflict(bottomConflictWidget);
        }
    }

    /**
     * The state is set before notifying, so a listener that calls upgradeWidget from inside the
     * callback passes its INITIALIZED check.
     */
    private void notifyWidgetManagerPrepared() {
        mState = WidgetManagerState.INITIALIZED;
        // EVENT_FRAMEWORK_INITIALIZED
        notifyFrameworkListeners(new FrameworkEvent(2));
    }

    /**
     * Listeners run in registration order on the caller's thread.
     */
    private void notifyFrameworkListeners(FrameworkEvent event) {
        mLogger.i("Notify framework event : "
                + getFrameworkEventDescription(event.getEventType()));
        for (FrameworkEventListener listener : mFrameworkListeners) {
            listener.onFrameworkEvent(event);
        }
    }

    /**
     * Used only for logging; any number not listed is logged as "unknown event".
     */
    private String getFrameworkEventDescription(int eventType) {
        String description = "unknown event";
        switch (eventType) {
            case 1:
                description = "EVENT_FRAMEWORK_INITIALIZING";
                break;
            case 2:
                description = "EVENT_FRAMEWORK_INITIALIZED";
                break;
            case 3:
                description = "EVENT_FRAMEWORK_ERROR";
                break;
            case 4:
                description = "EVENT_FRAMEWORK_UNSUPPORTED";
                break;
            case 5:
                description = "EVENT_FRAMEWORK_WIDGETS_CHANGED";
                break;
            case 6:
                description = "EVENT_FRAMEWORK_WIDGET_CORRUPT_REINSTALL";
                break;
        }
        return description;
    }

    /**
     * Removes entries with the given id and ignores null entries, under a write lock that can be
     * re-entered.
     */
    private void removeWidgetFromList(int widgetId) {
        readyLock.writeLock().lock();
        try {
            for (int i = 0; i < mInstalledWidgets.size(); i++) {
                Widget loadedWidget = mInstalledWidgets.get(i);
                if (loadedWidget != null
                        && loadedWidget.getWidgetId() == widgetId) {
                    mInstalledWidgets.remove(loadedWidget);
                }
            }
        } finally {
            readyLock.writeLock().unlock();
        }
    }

    /**
     * 获取已经安装成功的插件
     */
    public List<Widget> getInstalledWidgets() {
        // Returns a snapshot copy made under the read lock; the caller may change it without
        // affecting the manager.
        List<Widget> widgesList = new ArrayList<Widget>();
        readyLock.readLock().lock();
        try {
            widgesList.addAll(mInstalledWidgets);
        } finally {
            readyLock.readLock().unlock();
        }
        return widgesList;
    }

    /**
     * 获取宿主App的Context
     */
    public Context getHostAppContext() {
        return mHostAppContext;
    }

    public ActivityThread currentActivityThread() {
        return sActivityThread;
    }

    /**
     * 注册FrameworkEventListener
     */
    public void addFrameworkEventListener(FrameworkEventListener listener) {
        // A listener that is already registered, by equals(), is not added a second time.
        if (!mFrameworkListeners.contains(listener)) {
            mFrameworkListeners.add(listener);
        }
    }

    /**
     * remove FrameworkEventListener
     */
    public void removeFrameworkEventListener(FrameworkEventListener listener) {
        // Removing a listener that was never added has no effect.
        mFrameworkListeners.remove(listener);
    }

    /**
     * 升级下载完成回调：新插件直接安装，已安装的插件尝试替换
     */
    private final UpgradeInterface.UpgradeCompleteListener mUpgradeCompleteListener = new UpgradeInterface.UpgradeCompleteListener() {

        // Looks up the task. Network installs carry -1 and are installed fresh; upgrade tasks
        // carry a real id and go through ReplaceWidgetIfPossible, which may defer the swap until
        // the widget is idle.
        @Override
        public void upgradeComplete(String upgradeId) {
            Integer widgetId = mWidgetUpgradeTaskRecord.getWidgetIdForTask
                    (upgradeId);
            if (widgetId == null) {
                mLogger.w("When upgrade complete, upgrade id not found in task " +
                        "record: " + upgradeId);
            } else {
                int id = widgetId;
                if (id == INVALID_WIDGET_ID) {
                    installOrReplaceWidgetForUpgrade(id, upgradeId, false);
                } else {
                    ReplaceWidgetIfPossible(id, upgradeId);
                }
            }
        }
    };

    /**
     * Callback for widgetInstall; widgetId is -1 when the install did not succeed.
     */
    public interface WidgetInstallListener {
        void onInstallFinished(int resultCode, int widgetId,
                               String filePath);
    }

    /**
     * 安装插件
     *
     * @param filePath 插件安装路径
     * @param listener 安装回调
     */
    public void widgetInstall(String filePath,
                              final WidgetInstallListener listener, int pluginType) {
        mLogger.i("On widgetInstall for path:" + filePath);

        // An empty path or a missing listener is rejected with an exception before any work
        // starts.
        if (TextUtils.isEmpty(filePath) || (listener == null)) {
            throw new IllegalArgumentException("参数错误，filePath或者callback不能为空！");
        }

        // Before initFramework the installer is null, so the call returns without ever calling the
        // listener.
        if (mWidgetInstaller != null) {
            mWidgetInstaller.doAsyncInstall(filePath, pluginType,
                    new WidgetInstaller.WidgetInstallInternalListener() {

                        @Override
                        public void onFinished(int resultCode, String filePath,
                                               Widget pluginInfo) {

                            // The list is updated before the caller's listener runs, so the
                            // listener can already find the new widget with getWidget.
                            int widgetId = updateInstallWidgetsList(resultCode, pluginInfo);
                            mLogger.i("install finished:" + ">>>"
                                    + "resultCode: " + resultCode + " " + "filePath: "
                                    + filePath + " " + "id: " + widgetId);
                            listener.onInstallFinished(resultCode, widgetId, filePath);
                        }
                    });
        }
    }

    /**
     * 根据id获取Plugin对象
     *
     * @param id 内部提供的插件编号
     * @return 根据编号返回plugin对象
     */
    public Widget getWidget(int id) {
        // Keeps scanning after a match, so if an id appears more than once the last entry wins; it
        // returns null when no entry matches.
        Widget pluginFound = null;
        readyLock.readLock().lock();
        try {
            for (Widget pluginInfo : mInstalledWidgets) {
                if (pluginInfo.getWidgetId() == id) {
                    pluginFound = pluginInfo;
                }
            }
        } finally {
            readyLock.readLock().unlock();
        }
        return pluginFound;
    }

    /**
     * 根据包名获取Plugin对象
     *
     * @param packgeName 插件包名
     * @return 根据包名返回plugin对象
     */
    public Widget getWidget(String packgeName) {
        // Unlike getWidget(int), this scan returns the first match.
        if (packgeName != null) {
            // A null package name returns null without taking the lock.
            readyLock.readLock().lock();
            try {
                for (Widget pluginInfo : mInstalledWidgets) {
                    if (packgeName.equals(pluginInfo.getPackageInfo().packageName)) {
                        return pluginInfo;
                    }
                }
            } finally {
                readyLock.readLock().unlock();
            }
        }
        return null;
    }

    /**
     * 停止其他升级插件
     *
     * @param url 需要停止下载插件的url
     */
    public void stopDownloadWidget(String url) {
        UpgradeProvider.getUpgrader().stopDownload(url);
    }

    /**
     * 停止其他升级插件下载
     */
    public void stopDownloadAllWidgets() {
        UpgradeProvider.getUpgrader().stopDownloadAll();
    }

    /**
     * 内部退出当前宿主函数，可选操作
     */
    public void exit() {
        // Tears down the service controller and public services and drops the singleton; listeners
        // and widgets held by this instance are not carried over to the next one.
        ServiceController.getInstance().destroyServiceController();
        PublicServiceManager.clearOnDestroy();
        mInstance = null;
    }


    /**
     * 销毁插件的所有的activity
     */
    public void destroyAllActivity(int id) {
        HostActivityManager.getInstance().destroyAllActivity(id);
    }

    /**
     * Lifecycle of the manager: INVALID_STATE before init, INITIALIZING during setup and install,
     * INITIALIZED once pending activities have started, and UNSPPORTED when the support check
     * fails.
     */
    public enum WidgetManagerState {
        INVALID_STATE, UNSPPORTED, INITIALIZING, INITIALIZED
    }

    /**
     * 获得当前WidgetManager状态
     */
    public WidgetManagerState getCurrentState() {
        return mState;
    }

    /**
     * Shared by network installs and upgrade checks; it maps task ids to widget ids in both
     * directions for the completion and replace paths.
     */
    private WidgetUpgradeTaskRecord mWidgetUpgradeTaskRecord = new WidgetUpgradeTaskRecord();

    /**
     * 检查并下载指定插件的升级
     */
    public boolean upgradeWidget(int id, Object extraParams) {
        // true means a query was sent to the upgrader, not that a newer version exists; before
        // INITIALIZED nothing is sent and false is returned.
        boolean checkUpgradeResult = false;
        if (mState == WidgetManagerState.INITIALIZED) {
            checkWidgetUpgrade(id, extraParams);
            checkUpgradeResult = true;
        }
        return checkUpgradeResult;
    }

    /**
     * 升级插件
     */
    public boolean upgradeWidget(Object extraParams) {
        boolean checkUpgradeResult = false;
        if (mState == WidgetManagerState.INITIALIZED) {
            checkAllWidgetUpgrade(extraParams);
            checkUpgradeResult = true;
        }
        return checkUpgradeResult;
    }

    public boolean upgradeWidget(int id) {
        return upgradeWidget(id, null);
    }

    public boolean upgradeWidget() {
        return upgradeWidget(null);
    }

    /**
     * If the id is unknown, getWidget returns null, addToUpgradeQueries adds nothing, and the
     * upgrader still receives an empty list.
     */
    private void checkWidgetUpgrade(int id, Object extraParams) {
        final List<UpgradeEntity> queries = new ArrayList<UpgradeEntity>();
        addToUpgradeQueries(queries, getWidget(id));
        UpgradeProvider.getUpgrader().checkUpgradeAndDownload(queries, extraParams);
    }

    /**
     * Queries every installed widget in one batch, iterating the list without the read lock.
     */
    private void checkAllWidgetUpgrade(Object extraParams) {
        final List<UpgradeEntity> queries = new ArrayList<UpgradeEntity>();
        for (Widget pluginInfo : mInstalledWidgets) {
            addToUpgradeQueries(queries, pluginInfo);
        }

        UpgradeProvider.getUpgrader().checkUpgradeAndDownload(queries, extraParams);
    }

    public interface StartPluginActivityListener {
        void onActivityStarted();
    }

    /**
     * bootstrap main activity
     */
    void startPluginActivity(final Intent target,
                             final StartPluginActivityListener listener) {
        List<Widget> plugins = getInstalledWidgets();
        if (plugins.size() == 1) {
            startPluginActivity(plugins.get(0).getWidgetId(), target, listener);
        } else {
            mLogger.w("startPluginActivity, more than one plugin, cannot start " +
                    "activity. Will fix this issue");
        }

    }

    /**
     * Loads the widget and starts the target activity only on load success; the caller's listener
     * is called after any load event, success or failure.
     */
    private void startPluginActivity(int pluginId, final Intent target,
                                     final StartPluginActivityListener listener) {
        widgetLoad(getWidget(pluginId), new WidgetEventListener() {
            @Override
            public void onWidgetEvent(WidgetEvent event) {
                // 22: load success
                if (event.getEventType() == 22) {
                    event.getWidget().getWidgetContext().startActivity(target);
                }

                if (listener != null) {
                    listener.onActivityStarted();
                }
            }
        });
    }

    /**
     * Called after launch success or failure and after the last activity closes; it acts only if
     * an upgrade task is recorded for this widget.
     */
    private void replaceWidgetIfUpgradeComplete(@NonNull Widget pluginInfo) {
        int pluginId = pluginInfo.getWidgetId();
        String upgradeId = mWidgetUpgradeTaskRecord.getUpgradeIdForWidget(pluginId);
        if (upgradeId != null) {
            mLogger.i("When all activity of widget are destroyed or starting of widget " +
                    "is completed, replace widget if upgrade finished, widget #"
                    + pluginId);
            ReplaceWidgetIfPossible(pluginId, upgradeId);
        }
    }

    /**
     * Replacement needs dynamic replacement allowed, no live activity, and a state other than
     * loading or starting; otherwise the task stays recorded and is retried on the next launch or
     * activity event.
     */
    private void ReplaceWidgetIfPossible(int widgetId, String upgradeId) {
        WidgetImpl oldWidget = (WidgetImpl) getWidget(widgetId);
        if (oldWidget != null) {
            if (oldWidget.isAllowDynamicReplace()) {
                int widgetState = oldWidget.getState();
                mLogger.i("In ReplaceWidgetIfPossible(), Widget #" + widgetId
                        + "'s state: " + widgetState);
                // skip while the widget is starting (20) or loading (10)
                if (!oldWidget.isAnyActivityStarted()
                        && widgetState != 20
                        && widgetState != 10) {
                    installOrReplaceWidgetForUpgrade(widgetId, upgradeId, true);
                }
            }
        } else {
            mLogger.w("Plugin #" + widgetId + " is null in replaceWidgetIfPossible()");
        }
    }

    /**
     * Installs a downloaded package and, when replacing, stops and unloads the old widget first;
     * nothing happens if the download is not finished or no package path is returned.
     */
    private void installOrReplaceWidgetForUpgrade(final int widgetId,
                                                  final String upgradeId,
                                                  final boolean replace) {
        UpgradeInterface upgrader = UpgradeProvider.getUpgrader();
        if (upgrader.isWidgetApkDownloaded(upgradeId)) {
            if (replace) {
                mLogger.i("Start to install new version for Widget #" + widgetId);
            } else {
                mLogger.i("Start to install downloaded Widget, '" + upgradeId + "'");
            }
            String newApkPath = upgrader.getWidgetUpgradePackagePath(upgradeId);

            if (newApkPath != null) {
                if (replace) {
                    Widget oldWidget = getWidget(widgetId);
                    if (oldWidget != null) {
                        widgetStop(oldWidget, null);
                        widgetUnload(oldWidget, null);
                    } else {
                        mLogger.w("Widget #" + widgetId + " is NULL in installReplaceWidgetForUpgrade");
                    }
                }

                // pluginType 0 is passed for every upgrade install; the callback reports the
                // result to the upgrader and to framework listeners.
                widgetInstall(newApkPath, new WidgetInstallListener() {

                    @Override
                    public void onInstallFinished(int resultCode, int installedId,
                                                  String filePath) {
                        mLogger.i("Install widget #" + installedId + " (upgradeId: "
                                + upgradeId + ") "
                                + (resultCode == 0 ? "successfully" : "fail"));
                        if (resultCode == 0) {
                            UpgradeProvider.getUpgrader().onUpgradeCompleted(upgradeId);
                        }
                        // The task is removed even when the install fails, so later activity or
                        // launch events do not retry that upgrade.
                        mWidgetUpgradeTaskRecord.removeTask(upgradeId);
                        // EVENT_FRAMEWORK_WIDGETS_CHANGED
                        notifyFrameworkListeners(new FrameworkEvent(
                                5,
                                replace ? Integer.toString(installedId) : upgradeId,
                                resultCode == 0 ? resultCode : 1));
                    }
                }, 0);
            }
        }
    }

    /**
     * 插件卸载接口
     */
    public void widgetUninstall(@NonNull final Widget pluginInfo, @Nullable final WidgetEventListener listener) {
        mLogger.i("On widgetUninstall for id:" + pluginInfo.getWidgetId());
        final int id = pluginInfo.getWidgetId();
        int resultState = -10;
        if (ThreadUtils.isNotUIThread()) {
            mLogger.e("在非UI线程卸载，插件id:" + id);
            resultState = -20;
        } else {
            switch (pluginInfo.getState()) {
                case 25:
                    widgetStop(pluginInfo, listener);
                    widgetUnload(pluginInfo, listener);
                    resultState = 0;
                    break;
                case 15:
                    widgetUnload(pluginInfo, listener);
                    resultState = 0;
                    break;
                case 5:
                    resultState = 0;
                    break;
            }
        }
        if (resultState == 0) {
            // On success the widget is removed from the list and listeners get the result code; on
            // failure they get event 0 with the code.
            mWidgetInstaller.doAsyncUninstall(pluginInfo,
                    new WidgetInstaller.WidgetUninstallListener() {
                        @Override
                        public void onUninstallFinished(int resultState, int id) {
                            if (resultState == 0) {
                                removeWidgetFromList(id);
                                WidgetImpl.notifyWidgetEvent(listener, resultState, pluginInfo);
                            } else {
                                WidgetImpl.notifyWidgetEvent(listener, 0, resultState, pluginInfo);
                            }
                        }
                    });
        } else {
            WidgetImpl.notifyWidgetEvent(listener, 0, resultState, pluginInfo);
        }
    }

    /**
     * 将启动结果转发给插件事件监听器
     */
    private class WidgetLaunchListener implements
            WidgetLauncher.WidgetLaunchListener {
        @Nullable
        private final WidgetEventListener mEventListener;

        WidgetLaunchListener(@Nullable WidgetEventListener listener) {
            mEventListener = listener;
        }

        @Override
        public void onLaunchSuccess(WidgetImpl pluginInfo) {
            WidgetImpl.notifyWidgetEvent(mEventListener,
                    12, pluginInfo);
            replaceWidgetIfUpgradeComplete(pluginInfo);
        }

        @Override
        public void onLaunchFailure(WidgetImpl pluginInfo, int resultState) {
            mLogger.w("WidgesManager startWidget error! widget id = " + pluginInfo.getWidgetId() + ", " + "widgetName = " + pluginInfo.getName() + ", " + "widget version = " + pluginInfo.getVersionName());
            WidgetImpl.notifyWidgetEvent(mEventListener,
                    11, resultState, pluginInfo);
            replaceWidgetIfUpgradeComplete(pluginInfo);
        }
    }

    /**
     * 停止widget
     */
    public void widgetStop(@NonNull Widget pluginInfo, @Nullable final WidgetEventListener listener) {
        if (pluginInfo == null) {
            mLogger.e("on widget stopp, widget can't be null!");
            return;
        } else {
            mLogger.i("On widgetStop for id:" + pluginInfo.getWidgetId());
            int resultState = new WidgetLauncher().doStop((WidgetImpl) pluginInfo);
            mLogger.i("stop result code : " + resultState);
            if (resultState == 32) {
                WidgetImpl.notifyWidgetEvent(listener, resultState, pluginInfo);
            } else {
                WidgetImpl.notifyWidgetEvent(listener,
                        31, resultState, pluginInfo);
            }
        }
    }

    /**
     * 启动widget
     */
    public void widgetStart(@NonNull Widget pluginInfo, @Nullable Bundle extras,
                            @Nullable final WidgetEventListener listener) {
        if (pluginInfo == null) {
            mLogger.e("on widget start, widget can't be null!");
            return;
        } else {
            mLogger.i("On widgetStart for id:" + pluginInfo.getWidgetId());
            int resultState = new WidgetLauncher().doStart((WidgetImpl) pluginInfo, extras);
            if (resultState == 12) {
                WidgetImpl.notifyWidgetEvent(listener, resultState,
                        pluginInfo);
            } else {
                WidgetImpl.notifyWidgetEvent(listener,
                        11, resultState, pluginInfo);
            }
        }
    }

    /**
     * Loads asynchronously with the host context; success sends event 22, and failure sends event
     * 21 with the loader's code.
     */
    public void widgetLoad(@NonNull Widget pluginInfo, @Nullable final WidgetEventListener listener) {
        if (pluginInfo == null) {
            mLogger.e("on widget load, widget can't be null!");
            return;
        } else {
            mLogger.i("On widgetLoad for id:" + pluginInfo.getWidgetId());
            new WidgetLoader((WidgetImpl) pluginInfo).doAsyncLoad(mHostAppContext, new WidgetLoader.WidgetLoadListener() {
                @Override
                public void onLoadSuccess(WidgetImpl pluginInfo,
                                          WidgetContext widgetContext) {
                    WidgetImpl.notifyWidgetEvent(listener,
                            22, pluginInfo);
                }

                @Override
                public void onLoadFailure(WidgetImpl pluginInfo, int resultState) {
                    WidgetImpl.notifyWidgetEvent(listener,
                            21, resultState, pluginInfo);
                }
            });
        }
    }

    /**
     * 卸载widget
     */
    public void widgetUnload(@NonNull Widget pluginInfo, @Nullable final WidgetEventListener listener) {
        if (pluginInfo == null) {
            mLogger.e("on widget unload, widget can't be null!");
            return;
        } else {
            mLogger.i("On widgetUnload for id:" + pluginInfo.getWidgetId());
            int resultState = new WidgetLoader((WidgetImpl) pluginInfo).doUnload();
            mLogger.i("unload result code : " + resultState);
            if (resultState == 42) {
                WidgetImpl.notifyWidgetEvent(listener, resultState, pluginInfo);
            } else {
                WidgetImpl.notifyWidgetEvent(listener,
                        41, resultState, pluginInfo);
            }
        }
    }

    /**
     * Parses a decimal id; for example "7" gives widget 7's context, and text that is not a number
     * gives null.
     */
    public WidgetContext getWidgetContext(String id) {
        WidgetContext result = null;
        try {
            result = getWidgetContext(Integer.valueOf(id));
        } catch (NumberFormatException e) {
            result = null;
        }
        return result;
    }

    /**
     * Returns null for an unknown id, otherwise the widget's own context.
     */
    public WidgetContext getWidgetContext(int id) {
        Widget widget = getWidget(id);
        if (widget == null) {
            mLogger.i("未找到插件，id=" + id);
            return null;
        } else {
            return widget.getWidgetContext();
        }
    }

    /**
     * Off the UI thread it reports event 11 with -1; while loading (10) or starting (20) it
     * reports 11 with -2. Otherwise it sends event 10 before the async launch begins.
     */
    public void widgetAsyncLaunch(@NonNull Widget pluginInfo, @Nullable Bundle extras,
                                  @Nullable WidgetEventListener listener) {

        if (pluginInfo == null) {
            mLogger.e("on widget async launch, widget can't NULL!!");
            return;
        }

        mLogger.i("On widgetAsyncStart for id:" + pluginInfo.getWidgetId());

        WidgetImpl widget = (WidgetImpl) pluginInfo;
        if (ThreadUtils.isNotUIThread()) {
            WidgetImpl.notifyWidgetEvent(listener, 11, -1, pluginInfo);
            mLogger.e("启动错误：必须在UI线程启动，插件id:" + widget.getWidgetId());

        } else if (widget.getState() == 10
                || widget.getState() == 20) {

            WidgetImpl.notifyWidgetEvent(listener, 11, -2, pluginInfo);
            mLogger.e("启动错误：插件正在loading或starting , id=" + widget.getWidgetId());

        } else {
            WidgetImpl.notifyWidgetEvent(listener, 10, pluginInfo);

            WidgetLauncher launcher = new WidgetLauncher(
                    new WidgetLaunchListener(listener));

            launcher.doAsyncLaunch(mHostAppContext, widget, extras);
        }
    }

    /**
     * Framework version values are fixed in code; the name is also logged at init.
     */
    public int getVersionCode() {
        return 25;
    }

    public String getVersionName() {
        return "1.2.18.0";
    }

    /**
     * Builds and logs the upgrade queries for all widgets without sending them, but it still
     * records each widget's task in mWidgetUpgradeTaskRecord.
     */
    public void testSetWidgetUpgradePerHostAppMode() {
        List<UpgradeEntity> result = new ArrayList<UpgradeEntity>();
        for (Widget pluginInfo : mInstalledWidgets) {
            addToUpgradeQueries(result, pluginInfo);
        }
        for (UpgradeEntity entity : result) {
            mLogger.d("Upgrade query, widget #" + entity.getUpgradeTaskId()
                    + ", upgrade app name: " + entity.getName());
        }
    }

    /**
     * Package-level launch without the UI-thread check and without event 10; if the widget is
     * loading or starting, it returns without notifying the listener.
     */
    void startWidgetAsync(Widget pluginInfo, Bundle extras,
                          WidgetEventListener listener) {
        if (pluginInfo == null) {
            mLogger.e("on startWidgetAsync, widget can't NULL!");
            return;
        }
        if (pluginInfo.getState() == 10
                || pluginInfo.getState() == 20) {
            mLogger.e("The widget is starting , id=" + pluginInfo.getWidgetId());
            return;
        } else {
            mLogger.i("startWidgetAsync, "
                    + pluginInfo + ", state="
                    + pluginInfo.getState());

            WidgetLauncher
                    launcher = new WidgetLauncher(
                    new WidgetLaunchListener(listener));

            launcher.doAsyncLaunch(mHostAppContext, pluginInfo, extras);
        }
    }

    /**
     * Throws unless the manager is INITIALIZED; an unknown id is only logged.
     */
    public void setWidgetAnimationStyle(int pluginId, int animaitionStyleId) {
        if (mState != WidgetManagerState.INITIALIZED) {
            throw new IllegalStateException("Invoke setWidgetAnimationStyle when WidgetManager not initialized!");
        }
        Widget pluginInfo = getWidget(pluginId);
        if (pluginInfo != null) {
            pluginInfo.setAnimationStyleId(animaitionStyleId);
        } else {
            mLogger.w("setWidgetAnimationStyle, widget #" + pluginId + " is not valid widget id");
        }
    }

}
