/*
 * Moves a loaded widget (state 15) to active (state 25) and back again, and makes sure the
 * widget's Application exists before the widget runs. doStart and doStop are synchronous, must run
 * on the UI thread, and return integer codes. doAsyncLaunch first loads the widget through
 * WidgetLoader, then follows the same path and reports to the optional WidgetLaunchListener.
 * Application creation reads the widget's LoadedApk from a reflected ContextImpl field, makes the
 * Application, installs the widget context as its base, and calls onCreate through the current
 * Instrumentation. enforceApplicationCreated lets any thread demand that creation: off the UI
 * thread it posts the work to the main thread and blocks until it has run.
 */
package letv.plugin.framework.core;

import android.app.ActivityThread;
import android.app.Application;
import android.app.Instrumentation;
import android.app.LoadedApk;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.util.SparseArray;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Field;

import letv.plugin.framework.base.Widget;
import letv.plugin.framework.base.WidgetActivator;
import letv.plugin.framework.base.WidgetContext;
import letv.plugin.framework.log.Logger;
import letv.plugin.framework.utils.StringUtils;
import letv.plugin.framework.utils.ThreadUtils;

/**
 * 用于启动已加载的插件，插件启动后将进入 ACTIVE 状态
 */
final class WidgetLauncher {

    private final Logger mLogger = new Logger("WidgetLauncher");

    /**
     * Used by enforceApplicationCreated to run creation on the main thread for a background
     * caller.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * One monitor per widget id, made on demand by getWidgetLock and never removed in this class,
     * so background callers for the same id queue behind one another while different ids proceed
     * independently.
     */
    private static final SparseArray<byte[]> sWidgetLockMap = new SparseArray<>();

    /**
     * Null with the no-argument constructor; then launchFailure only logs, and launchSuccess skips
     * its callback.
     */
    @Nullable
    private WidgetLaunchListener launchListener;

    public WidgetLauncher() {
    }

    public WidgetLauncher(@NonNull WidgetLaunchListener listener) {
        launchListener = listener;
    }

    /**
     * Returns -1 off the UI thread and -2 unless the state is 25, the ACTIVE value named in the
     * log. Otherwise it calls widgetOnStop, drops the state back to 15 and returns 32.
     */
    int doStop(@NonNull WidgetImpl widget) {
        int result;
        if (ThreadUtils.isNotUIThread()) {
            this.mLogger.i("在非UI线程做stop操作，id:" + widget.getWidgetId());
            result = -1;
        } else if (widget.getState() != 25) {
            this.mLogger.i("插件状态不是ACTIVE，无法stop，当前状态:" + widget.getState() + "，id：" + widget.getWidgetId());
            result = -2;
        } else {
            widget.widgetOnStop();
            widget.setState(15);
            result = 32;
        }

        return result;
    }

    /**
     * Codes: -1 off the UI thread, -2 unless the state is 15 (LOADED), 515 if the Application
     * cannot be created, 12 on success. The state is 20 during the Application step and goes back
     * to 15 on failure, so the widget can be started again; on success launchSuccess moves it to
     * 25.
     */
    int doStart(@NonNull WidgetImpl widget, Bundle data) {
        int result;
        if (ThreadUtils.isNotUIThread()) {
            this.mLogger.e("在非UI线程启动，插件id:" + widget.getWidgetId());
            result = -1;
        } else if (widget.getState() != 15) {
            this.mLogger.i("插件状态不是LOADED，无法start，当前状态:" + widget.getState() + "，id：" + widget.getWidgetId());
            result = -2;
        } else {
            widget.setState(20);
            WidgetContext context = widget.getWidgetContext();
            if (!widget.isApplicationCreated()) {
                // The boolean result is ignored; the widget's flag is checked again instead. An
                // exception thrown from the Application's onCreate is not caught here and leaves
                // doStart instead of producing 515.
                createWidgetApplication(widget, context);
                if (!widget.isApplicationCreated()) {
                    widget.setState(15);
                    return 515;
                }
            }

            this.launchSuccess(widget, data);
            result = 12;
        }

        return result;
    }

    /**
     * Always goes through WidgetLoader, and results arrive only through the listener callbacks;
     * widget is cast to WidgetImpl without a check.
     */
    void doAsyncLaunch(Context hostCxt, Widget widget, final Bundle data) {
        mLogger.i("doAsyncLaunch, widgetId = " + (widget.getWidgetId()));
        final WidgetImpl widgetImpl = (WidgetImpl) widget;
        new WidgetLoader(widgetImpl)
                .doAsyncLoad(hostCxt, new WidgetLoader.WidgetLoadListener() {
                    @Override
                    public void onLoadSuccess(@NonNull WidgetImpl widget, @NonNull WidgetContext widgetContext) {
                        // An already active widget is only logged, not rejected; the code below
                        // moves it to 20 and runs launchSuccess on it again.
                        if (widget.getState() == 25) {
                            mLogger.i("The widget is already active!! id=" + widget.getWidgetId());
                        }

                        mLogger.i("Widget loading success! widgetId=" + widget.getWidgetId() + ", state=" + widget.getState());
                        widget.setState(20);
                        if (!widget.isApplicationCreated()) {
                            createWidgetApplication(widget, widgetContext);
                            if (!widget.isApplicationCreated()) {
                                mLogger.i("Widget application create failure! id: " + widget.getWidgetId());
                                widget.setState(15);
                                // Same 515 code that doStart returns when the Application cannot
                                // be created.
                                launchFailure(widget, 515);
                                return;
                            }
                        }

                        launchSuccess(widget, data);
                    }

                    @Override
                    public void onLoadFailure(@NonNull WidgetImpl widget, int errorReason) {
                        mLogger.i("The widget load failure! id: " + widget.getWidgetId() + " errorReason: " + errorReason);
                        launchFailure(widget, errorReason);
                    }

                });
    }

    /**
     * Returns false only for the three reflection failures it catches; other runtime exceptions,
     * including one from the Application's onCreate, propagate to the caller.
     */
    static boolean createWidgetApplication(WidgetImpl widget, WidgetContext widgetContext) {
        boolean result = true;
        try {
            createWidgetApplicationThrowExceptions(widget, widgetContext);
        } catch (ClassNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
            result = false;
        } catch (NoSuchFieldException e) {
            ThrowableExtension.printStackTrace(e);
            result = false;
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
            result = false;
        }

        return result;
    }

    @UiThread
    private static void createWidgetApplicationThrowExceptions(WidgetImpl widget, WidgetContext context) throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
        if (!widget.isApplicationCreated()) {
            Context baseCxt = context.getBaseContext();
            Class<?> ContextImplClz = Class.forName("android.app.ContextImpl");
            Field mPackageInfoField = ContextImplClz.getDeclaredField("mPackageInfo");
            mPackageInfoField.setAccessible(true);
            // The widget context's base context must be a ContextImpl; for any other object,
            // Field.get throws IllegalArgumentException, which none of the callers here catches.
            Object loadedApkObj = mPackageInfoField.get(baseCxt);
            LoadedApk loadedApk = (android.app.LoadedApk) loadedApkObj;
            // Passing null for the Instrumentation keeps makeApplication from calling onCreate
            // itself; onCreate is called below, after the base context has been replaced.
            Application app = loadedApk.makeApplication(false, null);
            // Replace the application's base context with the widget context
            Class<?> ContextWrapperClz = Class.forName("android.content.ContextWrapper");
            Field mBaseField = ContextWrapperClz.getDeclaredField("mBase");
            mBaseField.setAccessible(true);
            mBaseField.set(app, context);
            widget.setApplicationCreated(true);
            // onCreate comes last, so the Application already has the widget context as its base
            // when onCreate runs.
            callApplicationOnCreate(app);
        }

    }

    /**
     * Throws IllegalStateException if WidgetManager has no widget for the id or the widget has no
     * context. On the UI thread it creates the Application directly. Elsewhere it holds the per-id
     * lock, so only one background caller posts the work; callers that follow find the flag set on
     * the re-check and return at once.
     */
    static void enforceApplicationCreated(int widgetId) {
        final WidgetImpl widget = (WidgetImpl) WidgetManager.getInstance().getWidget(widgetId);
        if (widget == null) {
            throw new IllegalStateException("widget is null when enforceApplicationCreated()");
        } else {
            if (!widget.isApplicationCreated()) {
                final WidgetContext widgetContext = widget.getWidgetContext();
                if (widgetContext == null) {
                    throw new IllegalStateException("widget's context is null when enforceApplicationCreated()");
                }

                if (ThreadUtils.isNotUIThread()) {
                    synchronized (getWidgetLock(widgetId)) {
                        if (!widget.isApplicationCreated()) {
                            // A fresh monitor for each request, shared only by this caller and the
                            // Runnable it posts.
                            final byte[] lock = new byte[0];
                            // Create the application on the main thread and wait for it
                            sMainHandler.postAtFrontOfQueue(new Runnable() {
                                @Override
                                public void run() {
                                    if (!widget.isApplicationCreated()) {
                                        enforceCreateApplication(widget, widgetContext);
                                    }

                                    // Notification comes after creation returns, under the same
                                    // monitor the waiting thread holds while it checks the flag.
                                    synchronized (lock) {
                                        lock.notifyAll();
                                    }

                                }
                            });

                            try {
                                synchronized (lock) {
                                    // Checking the flag under the monitor before waiting means
                                    // that if the main thread has already finished and notified,
                                    // the caller does not wait for a notification that has already
                                    // happened.
                                    if (!widget.isApplicationCreated()) {
                                        lock.wait();
                                    }
                                }
                            } catch (InterruptedException e) {
                                // An interrupt is tolerated if the Application exists anyway;
                                // otherwise it becomes a RuntimeException carrying the
                                // InterruptedException.
                                if (!widget.isApplicationCreated()) {
                                    throw new RuntimeException("application created failed when enforceApplicationCreated()", e);
                                }
                            }
                        }
                    }
                } else {
                    enforceCreateApplication(widget, widgetContext);
                }
            }

        }
    }

    /**
     * Unlike createWidgetApplication, reflection failures become RuntimeException here instead of
     * a false result.
     */
    private static void enforceCreateApplication(WidgetImpl widget, WidgetContext widgetContext) {
        try {
            createWidgetApplicationThrowExceptions(widget, widgetContext);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * If no Instrumentation is set, onCreate is not called at all. An exception from onCreate goes
     * to onException first and is rethrown, as a RuntimeException naming the Application class,
     * only when onException returns false.
     */
    private static void callApplicationOnCreate(Application app) {
        ActivityThread activityThread = ActivityThread.currentActivityThread();
        Instrumentation instrumentation = activityThread.getInstrumentation();
        if (instrumentation != null) {
            try {
                instrumentation.callApplicationOnCreate(app);
            } catch (Exception e) {
                if (!instrumentation.onException(app, e)) {
                    throw new RuntimeException("Unable to create application " + app.getClass().getName() + ": " + e, e);
                }
            }
        }

    }

    /**
     * Does nothing when StringUtils.equalsNull reports no activator name. The class is loaded
     * through the widget context's class loader and built with its no-argument constructor.
     * start(context) is used when data is null and start(context, data) otherwise. Load,
     * instantiation and access failures are only printed, so the launch still counts as a success.
     */
    private void startWidgetActivator(WidgetContext widgetContext, Widget widget, Bundle data) {
        String activatorName = widget.getWidgetActivator();
        if (!StringUtils.equalsNull(activatorName)) {
            try {
                Class<? extends WidgetActivator> clz = (Class<? extends WidgetActivator>) widgetContext.getClassLoader().loadClass(activatorName);
                WidgetActivator activator = clz.newInstance();
                if (data == null) {
                    activator.start(widgetContext);
                } else {
                    activator.start(widgetContext, data);
                }
            } catch (ClassNotFoundException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (InstantiationException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (IllegalAccessException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

    }

    /**
     * Fixed order: the activator runs and the tried flag is set before the state becomes 25, then
     * widgetOnStart runs, then the listener, so the listener sees an active widget that has
     * already been started.
     */
    private void launchSuccess(WidgetImpl widget, Bundle data) {
        mLogger.i("Widget launching success, widgetId: " + widget.getWidgetId());
        startWidgetActivator(widget.getWidgetContext(), widget, data);
        widget.setStartActivatorTried(true);
        widget.setState(25);
        widget.widgetOnStart(data);
        if (launchListener != null) {
            launchListener.onLaunchSuccess(widget);
        }
    }

    private void launchFailure(WidgetImpl widget, int errorReason) {
        mLogger.i("Widget launch fail, widgetId: " + widget.getWidgetId() + ", state: "
                + widget.getState());

        if (launchListener != null) {
            launchListener.onLaunchFailure(widget, errorReason);
        }

    }

    /**
     * Synchronizing on the map means two threads asking for the same id at once receive the same
     * object; the empty byte array serves only as a monitor.
     */
    private static byte[] getWidgetLock(int widgetId) {
        synchronized (sWidgetLockMap) {
            byte[] lock = sWidgetLockMap.get(widgetId);
            if (lock == null) {
                lock = new byte[0];
                sWidgetLockMap.put(widgetId, lock);

            }
            return lock;
        }
    }

    /**
     * onLaunchSuccess also fires after a successful doStart, because launchSuccess is shared by
     * both paths.
     */
    public interface WidgetLaunchListener {
        void onLaunchSuccess(@NonNull WidgetImpl widget);

        void onLaunchFailure(@NonNull WidgetImpl widget, int errorReason);
    }

}
