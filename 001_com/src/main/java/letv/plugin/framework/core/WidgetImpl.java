/*
 * Holds the runtime record of one plugin widget: where its archive lives, version data, working
 * directories, dependency list, manifest and parsed package data, device-support flags and an
 * integer state changed through setState. start insists on the main thread, reports a starting
 * event to the listener, then hands itself to the WidgetManager singleton, which carries on
 * asynchronously. The widgetOnLoad, widgetOnStart, widgetOnStop and widgetOnUnload methods relay
 * lifecycle steps to an optional LifecycleCallback and swallow its exceptions. Signatures are
 * found lazily: first the cached value, then a future supplied by package code, then a synchronous
 * read of the archive. The dex and lib directory getters derive their paths from the data
 * directory, so setDataDir must run before them.
 */
package letv.plugin.framework.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import letv.plugin.framework.base.LifecycleCallback;
import letv.plugin.framework.base.Widget;
import letv.plugin.framework.base.WidgetContext;
import letv.plugin.framework.core.manifest.WidgetLightManifest;
import letv.plugin.framework.event.WidgetEvent;
import letv.plugin.framework.listener.WidgetEventListener;
import letv.plugin.framework.log.Logger;
import letv.plugin.framework.parser.PackageParser;
import letv.plugin.framework.utils.StringUtils;

final class WidgetImpl implements Widget {
    private static final Logger mLogger = new Logger("WidgetImpl");
    private String mLocation;
    private String mName;
    private String mVersionName;
    private int mVersionCode;
    private String mLibDir;
    private String mDexDir;
    private String mDataDir;
    /** 该Widget所依赖的其他Widget的包名列表，如依赖多个Widget，则以分号";"分隔  */
    private String[] mDependentPackages;
    private String mActivator;
    /**
     * Volatile so any thread reads the latest value without locking. The names known to
     * widgetState2Str are 5 INSTALLED, 10 LOADING, 15 LOADED, 20 STARTING and 25 ACTIVE; before
     * any setState the value is 0, which logs as "unknown state 0".
     */
    private volatile int mState;

    @Nullable
    private Future<Signature[]> mLoadSignaturesFuture;
    @Nullable
    private LifecycleCallback lifecycleCallback;
    private WidgetContext mWidgetContext;
    /** 全局的Widget标识号  */
    private int mWidgetId;
    /** widget LightManifest data */
    @Nullable
    private WidgetLightManifest lightManifest;
    /** the actual widget data */
    @Nullable
    private PackageParser.Package mPackage;
    /** 声明支持的leTV设备  */
    private boolean mLetvDeviceSuppoted = true;
    /** 声明支持的非leTV设备  */
    private boolean mOtherDeviceSuppoted = true;
    /** 声明该widget是否允许动态替换  */
    private boolean mIsAllowDynamicReplace = false;
    /** Widget 生命周期回调类的名字  */
    private String mLifeCallbackClassName;
    /** widget application是否已经创建  */
    private volatile boolean mApplicationCreated = false;
    /** 是否已经尝试启动过widget Activator  */
    private volatile boolean mStartActivatorTried = false;
    /** Widget 动画ID  */
    private int mAnimationStyleId = -1;
    /** 针对Widget定制动画：是否已经跳转到一个Activity  */
    private boolean mIsAnyActivityStarted = false;
    /**
     * Both minimum versions stay at 1 unless the matching setter is called.
     */
    private int mMinFrameworkVersion = 1;
    private int mMinAndroidVersion = 1;
    private static final String DEPENDENT_PACKAGE_SEPARATOR = ";";

    /** singleton */
    private final WidgetManager mWidgetManager;

    /**
     * Repeats the field initialisers and sets the name to an empty string so getName does not
     * return null on a fresh instance; mState is left at 0.
     */
    public WidgetImpl() {
        mWidgetManager = WidgetManager.getInstance();
        mName = "";
        mLetvDeviceSuppoted = true;
        mOtherDeviceSuppoted = true;
        mApplicationCreated = false;
        mStartActivatorTried = false;
        mIsAllowDynamicReplace = false;
        mAnimationStyleId = -1;
        mIsAnyActivityStarted = false;
    }

    @Override
    public int getState() {
        return mState;
    }

    public void setState(int state) {
        // The old and new states are logged before the write. Any integer is accepted, and no
        // transition order is enforced here.
        mLogger.d("*** Widget state change: " + widgetState2Str(mState) + " --> " + widgetState2Str(state));
        this.mState = state;
    }

    /**
     * 启动Widget，start task异步在后台执行
     */
    @Override
    public void start(WidgetEventListener listener) {
        start(null, listener);
    }

    /**
     * 启动Widget，start task异步在后台执行，必须在UI线程调用
     */
    @Override
    public void start(Bundle bundle, WidgetEventListener listener) {
        // myLooper returns null on a thread without a looper, so such threads fail this check as
        // well as background threads that have one.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("WidgetImpl start error! Starting widget in wrong thread! Please check and"
                    + " ensure widget is started in ui thread!!!");
        }

        // EVENT_STARTING
        notifyWidgetEvent(listener, 10, this);

        // Returns at once; everything after the starting event is done by the manager, which
        // receives the same bundle and listener.
        mWidgetManager.startWidgetAsync(this, bundle, listener);
    }

    /**
     * 停止Widget
     * 仅仅stop并没有执行卸载动作
     */
    @Override
    public void stop() {
        // Only moves the state back to 15 (LOADED). No lifecycle callback runs and the widget
        // context is kept, so isLoaded still returns true when a context is set.
        setState(15);// LOADED
    }

    @Override
    public void update() {

    }

    @Override
    public void uninstall() {

    }

    @Override
    public boolean isLoaded() {
        // LOADED, STARTING or ACTIVE
        boolean stateLoaded = ((mState == 15) || (mState == 20) || (mState == 25));
        // Both conditions must hold: a widget in state 20 with no context yet reports false.
        boolean ctxLoaded = (mWidgetContext != null);
        return stateLoaded && ctxLoaded;
    }

    @Override
    public boolean isApplicationCreated() {
        return mApplicationCreated;
    }

    /**
     * 标识application是否已经创建好了
     */
    void setApplicationCreated(boolean value) {
        this.mApplicationCreated = value;
    }

    @Override
    public boolean isStartActivatorTried() {
        return mStartActivatorTried;
    }

    void setStartActivatorTried(boolean value) {
        mStartActivatorTried = value;
    }

    @Override
    public WidgetContext getWidgetContext() {
        return mWidgetContext;
    }

    public void setWidgetContext(WidgetContext context) {
        this.mWidgetContext = context;
    }

    @Override
    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    @Override
    public String getVersionName() {
        return mVersionName;
    }

    public void setVersionName(String versionName) {
        this.mVersionName = versionName;
    }

    @Override
    public int getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(int versionCode) {
        this.mVersionCode = versionCode;
    }

    @Override
    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        this.mLocation = location;
    }

    @Override
    public PackageInfo getPackageInfo() {
        // Requires setPackageData to have been called with a non-null package; a null package
        // fails on this dereference.
        return mPackage.packageInfo;
    }

    @Override
    public PackageParser.Package getPackageData() {
        return mPackage;
    }

    public void setPackageData(PackageParser.Package packageData) {
        mPackage = packageData;
    }

    @Override
    public WidgetLightManifest getLightManifest() {
        return lightManifest;
    }

    public void setLightManifest(WidgetLightManifest lightManifest) {
        this.lightManifest = lightManifest;
    }

    @Override
    public boolean hasLightManifest() {
        return lightManifest != null;
    }

    /**
     * Load this widget's signatures.
     *
     * @return signatures
     */
    @Override
    public Signature[] loadSignatures() {

        // Same precondition as getPackageInfo: mPackage must already be set.
        final PackageInfo info = mPackage.packageInfo;

        if (info == null) {
            mLogger.w("can't load signatures without widget packageInfo");
            return null;
        }
        // Once signatures are stored on the PackageInfo, every later call returns them without
        // touching the future or the disk.
        if (info.signatures != null) {
            return info.signatures;
        }
        if (mLoadSignaturesFuture != null) {
            // 异步获取签名
            try {
                // Blocks until the future finishes. Interruption and execution failures are only
                // logged, and the method then falls through to the synchronous read below.
                info.signatures = mLoadSignaturesFuture.get();
            } catch (InterruptedException e) {
                mLogger.w("signatures future interrupted! " + e);
            } catch (ExecutionException e) {
                mLogger.w("signatures future occur ExecutionException! " + e);
            }
            if (info.signatures != null) {
                return info.signatures;
            }
        }
        // 加载签名失败，重试一次同步获取
        mLogger.d("signatures future get failed, try load signatures synchronously...");
        // Parses the archive at getLocation with GET_SIGNATURES. A success is written back into
        // the shared PackageInfo, so the next call returns from the cache check.
        final PackageInfo packageInfo = mWidgetManager.getHostAppContext().getPackageManager().getPackageArchiveInfo(
                getLocation(), PackageManager.GET_SIGNATURES);
        if (packageInfo == null || packageInfo.signatures == null) {
            mLogger.w("get signatures synchronously failed!");
            return null;
        }
        info.signatures = packageInfo.signatures;
        return info.signatures;
    }

    @Override
    public String getWidgetActivator() {
        return mActivator;
    }

    /**
     * Like the other three relay methods, this does nothing without a callback, and catches any
     * Exception from plugin code so it never reaches the caller.
     */
    public void widgetOnStart(Bundle args) {
        if (lifecycleCallback != null) {
            try {
                lifecycleCallback.onStart(getWidgetContext(), args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void widgetOnStop() {
        if (lifecycleCallback != null) {
            try {
                lifecycleCallback.onStop(getWidgetContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void widgetOnLoad() {
        if (lifecycleCallback != null) {
            try {
                lifecycleCallback.onLoad(getWidgetContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void widgetOnUnload() {
        if (lifecycleCallback != null) {
            try {
                lifecycleCallback.onUnload(getWidgetContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the class name returned by getWidgetActivator.
     */
    public void setWidgetActivitor(String activator) {
        this.mActivator = activator;
    }

    public void setLifecycleCallback(LifecycleCallback callback) {
        this.lifecycleCallback = callback;
    }

    public boolean hasLifecycleCallback() {
        return lifecycleCallback != null;
    }

    public String getCallbackClassName() {
        return mLifeCallbackClassName;
    }

    public void setCallbackClassName(String callbackName) {
        this.mLifeCallbackClassName = callbackName;
    }

    @Override
    public int getWidgetId() {
        return mWidgetId;
    }

    public void setWidgetId(int id) {
        this.mWidgetId = id;
    }

    @Override
    public boolean isLetvDevicesSupported() {
        return mLetvDeviceSuppoted;
    }

    public void setLetvDevicesSupported(boolean isAllDevicesSupported) {
        this.mLetvDeviceSuppoted = isAllDevicesSupported;
    }

    @Override
    public boolean isOtherDevicesSupported() {
        return mOtherDeviceSuppoted;
    }

    public void setOtherDevicesSupported(boolean otherDeviceSuppoted) {
        this.mOtherDeviceSuppoted = otherDeviceSuppoted;
    }

    public boolean isAllowDynamicReplace() {
        return mIsAllowDynamicReplace;
    }

    public void setAllowDynamicReplace(boolean isDynamicReplace) {
        this.mIsAllowDynamicReplace = isDynamicReplace;
    }

    @Override
    public int getMinFrameworkVersion() {
        return mMinFrameworkVersion;
    }

    public void setMinFramworkVersion(int minFrameworkVersion) {
        this.mMinFrameworkVersion = minFrameworkVersion;
    }

    @Override
    public int getMinAndroidVersion() {
        return mMinAndroidVersion;
    }

    public void setMinAndroidVersion(int minAndroidVersion) {
        this.mMinAndroidVersion = minAndroidVersion;
    }

    @Override
    public String getDexDir() {
        // Derived once and cached: with data dir "/data/w" the result is "/data/w/dex/". A later
        // setDataDir does not change an already cached value.
        if (StringUtils.equalsNull(mDexDir)) {
            mDexDir = mDataDir + File.separator + "dex" + File.separator;
        }
        return mDexDir;
    }

    @Override
    public String getLibDir() {
        // Same derivation and caching as getDexDir, using "libs": "/data/w" gives "/data/w/libs/".
        if (StringUtils.equalsNull(mLibDir)) {
            mLibDir = mDataDir + File.separator + "libs" + File.separator;
        }
        return mLibDir;
    }

    @Override
    public String getDataDir() {
        return mDataDir;
    }

    public void setDataDir(String dataDir) {
        // Values that StringUtils.equalsNull flags are rejected with an exception before anything
        // is stored.
        if (StringUtils.equalsNull(dataDir)) {
            throw new RuntimeException("WidgetImpl setDataDir error!" + " dataDir should not be null");
        }
        File dataDirFile = new File(dataDir);

        // A failed mkdirs is only logged; the path is stored anyway, so later users of the
        // directory must cope with it missing.
        if (!dataDirFile.exists() && !dataDirFile.mkdirs()) {
            mLogger.w("WidgetImpl setDataDir error! create widget data dir failed!");
        }
        this.mDataDir = dataDir;
    }

    @Override
    public String[] getDependentPackages() {
        return mDependentPackages;
    }

    public void setDependentPackages(String dependentPackages) {
        // An input that equalsNull flags leaves the previous array, or null, in place. Splitting
        // "a.b;c.d" gives ["a.b", "c.d"]; String.split drops trailing empty entries, so "a.b;"
        // gives ["a.b"].
        if (!StringUtils.equalsNull(dependentPackages)) {
            mDependentPackages = dependentPackages.split(DEPENDENT_PACKAGE_SEPARATOR);
        }
    }

    @Override
    public boolean isAnyActivityStarted() {
        return mIsAnyActivityStarted;
    }

    @Override
    public void setAnyActivityStarted(boolean isAnyActivityStared) {
        this.mIsAnyActivityStarted = isAnyActivityStared;
    }

    @Override
    public String toString() {

        // Lists the state by name through widgetState2Str and the dex and lib fields as cached, so
        // they print as null until their getters have run.
        return "Widget{" +
                ", mWidgetId=" + mWidgetId +
                ", mState='" + widgetState2Str(mState) + '\'' +
                ", mLocation='" + mLocation + '\'' +
                ", mVersionName='" + mVersionName + '\'' +
                ", mVersionCode=" + mVersionCode +
                ", mName='" + mName + '\'' +
                ", mDexDir='" + mDexDir + '\'' +
                ", mLibDir='" + mLibDir + '\'' +
                ", mWidgetContext='" + mWidgetContext + '\'' +
                ", hashCode='" + hashCode() + '\'' +
                "}";
    }

    @Override
    public int getAnimationStyleId() {
        return mAnimationStyleId;
    }

    @Override
    public void setAnimationStyleId(int animationID) {
        this.mAnimationStyleId = animationID;
    }

    /**
     * 把widget设置为系统应用
     */
    @Override
    public void setAsSystemApp() {
        // Sets FLAG_SYSTEM by OR-ing it into the parsed application flags, keeping the other bits.
        // Without package data or PackageInfo the call does nothing; applicationInfo itself must
        // be non-null.
        if (mPackage != null && mPackage.packageInfo != null) {
            mPackage.packageInfo.applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        }
    }

    /**
     * Package-private, so only code in this package can supply the asynchronous signature load
     * that loadSignatures waits on.
     */
    final void setLoadSignaturesFuture(@Nullable Future<Signature[]> future) {
        mLoadSignaturesFuture = future;
    }

    static void notifyWidgetEvent(@Nullable WidgetEventListener listener, int st, Widget widget) {
        // Shortcut that reports the event with error code 0.
        notifyWidgetEvent(listener, st, 0, widget);
    }

    static void notifyWidgetEvent(@Nullable WidgetEventListener listener, int st, int error, Widget widget) {
        // The event is logged even when no listener is given; a new WidgetEvent is built for each
        // notification.
        mLogger.i("Notify WidgetEvent : " + getWidgetEventDescription(st));
        if (listener != null) {
            listener.onWidgetEvent(new WidgetEvent(st, error, widget));
        }
    }

    /**
     * In the codes handled here the tens digit gives the phase (10 start, 20 load, 30 stop, 40
     * unload) and the units digit the outcome (0 begun, 1 error, 2 success). Any other code logs
     * as "unknown event".
     */
    private static String getWidgetEventDescription(int st) {
        String rlt = "unknown event";
        switch (st) {
            case 10:
                rlt = "EVENT_STARTING";
                break;
            case 12:
                rlt = "EVENT_START_SUCCESS";
                break;
            case 11:
                rlt = "EVENT_STARTING_ERROR";
                break;
            case 20:
                rlt = "EVENT_LOADING";
                break;
            case 22:
                rlt = "EVENT_LOAD_SUCCESS";
                break;
            case 21:
                rlt = "EVENT_LOADING_ERROR";
                break;
            case 30:
                rlt = "EVENT_STOPPING";
                break;
            case 32:
                rlt = "EVENT_STOP_SUCCESS";
                break;
            case 31:
                rlt = "EVENT_STOPPING_ERROR";
                break;
            case 40:
                rlt = "EVENT_UNLOADING";
                break;
            case 42:
                rlt = "EVENT_UNLOAD_SUCCESS";
                break;
            case 41:
                rlt = "EVENT_UNLOADING_ERROR";
                break;
        }
        return rlt;
    }

    /*
     * UTILITY METHODS
     */

    private String widgetState2Str(int state) {

        // The default keeps the raw number, so an unlisted state such as 7 logs as "unknown state
        // 7".
        String rlt = "unknown state " + state;
        switch (state) {
            case 25:
                rlt = "ACTIVE";
                break;
            case 5:
                rlt = "INSTALLED";
                break;
            case 15:
                rlt = "LOADED";
                break;
            case 10:
                rlt = "LOADING";
                break;
            case 20:
                rlt = "STARTING";
                break;

        }
        return rlt;
    }

}
