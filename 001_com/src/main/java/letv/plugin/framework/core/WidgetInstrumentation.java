/*
 * Wraps a base Instrumentation and forwards nearly every call to it unchanged, so activity
 * lifecycle, monitors, input injection and profiling behave exactly as the base defines them.
 * Activity launching is where it differs. Each execStartActivity overload first passes its Intent
 * through getModifiedIntent. That method asks an IntentTool, built from the widget context,
 * whether the intent targets a widget activity; if so, it substitutes the intent IntentTool
 * chooses for a host activity. Several overloads reach the base by reflection, through invokeBase
 * or a getMethod lookup. Failures raised by the base method itself come back as unchecked
 * exceptions.
 */
package letv.plugin.framework.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Instrumentation;
import android.app.UiAutomation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.UserHandle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import letv.plugin.framework.base.WidgetContext;
import letv.plugin.framework.reflect_utils.MethodUtils;

public class WidgetInstrumentation extends Instrumentation {

    /**
     * Receives every forwarded and every reflective call; being final, one wrapper always targets
     * the same base.
     */
    private final Instrumentation mBase;
    private final WidgetContext mWidgetContext;
    /**
     * Created once in the constructor from the same widget context and reused for every launch;
     * getModifiedIntent is its only user in this class.
     */
    private final IntentTool intentTool;



    public WidgetInstrumentation(@NonNull Instrumentation base, @NonNull WidgetContext widgetContext) {
        mBase = base;
        mWidgetContext = widgetContext;

        intentTool = new IntentTool(mWidgetContext);
    }


    /**
     * From here down to waitForMonitorWithTimeout, overrides pass their arguments to mBase
     * untouched; none rewrites an intent, not even startActivitySync, and the two mouse-input
     * methods go through invokeBase instead.
     */
    @Override
    public void addMonitor(ActivityMonitor monitor) {
        mBase.addMonitor(monitor);
    }

    @Override
    public ActivityMonitor addMonitor(IntentFilter filter, ActivityResult result, boolean block) {
        return mBase.addMonitor(filter, result, block);
    }

    @Override
    public ActivityMonitor addMonitor(String cls, ActivityResult result, boolean block) {
        return mBase.addMonitor(cls, result, block);
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        mBase.callActivityOnCreate(activity, icicle);
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        mBase.callActivityOnDestroy(activity);
    }

    @Override
    public void callActivityOnNewIntent(Activity activity, Intent intent) {
        mBase.callActivityOnNewIntent(activity, intent);
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        mBase.callActivityOnPause(activity);
    }

    @Override
    public void callActivityOnPostCreate(Activity activity, Bundle savedInstanceState) {
        mBase.callActivityOnPostCreate(activity, savedInstanceState);
    }

    @Override
    public void callActivityOnRestart(Activity activity) {
        mBase.callActivityOnRestart(activity);
    }

    @Override
    public void callActivityOnRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        mBase.callActivityOnRestoreInstanceState(activity, savedInstanceState);
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        mBase.callActivityOnResume(activity);
    }

    @Override
    public void callActivityOnSaveInstanceState(Activity activity, Bundle outState) {
        mBase.callActivityOnSaveInstanceState(activity, outState);
    }

    @Override
    public void callActivityOnStart(Activity activity) {
        mBase.callActivityOnStart(activity);
    }

    @Override
    public void callActivityOnStop(Activity activity) {
        mBase.callActivityOnStop(activity);
    }

    @Override
    public void callActivityOnUserLeaving(Activity activity) {
        mBase.callActivityOnUserLeaving(activity);
    }

    @Override
    public void callApplicationOnCreate(Application app) {
        mBase.callApplicationOnCreate(app);
    }

    @Override
    public boolean checkMonitorHit(ActivityMonitor monitor, int minHits) {
        return mBase.checkMonitorHit(monitor, minHits);
    }



    /**
     * Not an override: the base method is called by name, so if MethodUtils cannot find it the
     * failure is printed and the call does nothing.
     */
    public void enableMouseInput(int enabled) {
        invokeBase("enableMouseInput", enabled);
    }

    @Override
    public void endPerformanceSnapshot() {
        mBase.endPerformanceSnapshot();
    }

    @Override
    public void finish(int resultCode, Bundle results) {
        mBase.finish(resultCode, results);
    }

    @Override
    public Bundle getAllocCounts() {
        return mBase.getAllocCounts();
    }

    @Override
    public Bundle getBinderCounts() {
        return mBase.getBinderCounts();
    }

    @Override
    public ComponentName getComponentName() {
        return mBase.getComponentName();
    }

    @Override
    public Context getContext() {
        return mBase.getContext();
    }

    @Override
    public Context getTargetContext() {
        return mBase.getTargetContext();
    }

    @SuppressLint("Override")
    @Override
    public UiAutomation getUiAutomation() {
        return mBase.getUiAutomation();
    }

    @Override
    public boolean invokeContextMenuAction(Activity targetActivity, int id, int flag) {
        return mBase.invokeContextMenuAction(targetActivity, id, flag);
    }

    @Override
    public boolean invokeMenuActionSync(Activity targetActivity, int id, int flag) {
        return mBase.invokeMenuActionSync(targetActivity, id, flag);
    }

    @Override
    public boolean isProfiling() {
        return mBase.isProfiling();
    }

    @Override
    public Activity newActivity(Class<?> clazz, Context context, IBinder token, Application application, Intent intent, ActivityInfo info, CharSequence title, Activity parent, String id, Object lastNonConfigurationInstance) throws InstantiationException, IllegalAccessException {
        return mBase.newActivity(clazz, context, token, application, intent, info, title, parent, id, lastNonConfigurationInstance);
    }



    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        return mBase.newActivity(cl, className, intent);
    }

    @Override
    public Application newApplication(ClassLoader cl, String className, Context context) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        return mBase.newApplication(cl, className, context);
    }

    @Override
    public void onCreate(Bundle arguments) {
        mBase.onCreate(arguments);
    }

    @Override
    public void onDestroy() {
        mBase.onDestroy();
    }

    @Override
    public boolean onException(Object obj, Throwable e) {
        return mBase.onException(obj, e);
    }

    @Override
    public void onStart() {
        mBase.onStart();
    }

    @Override
    public void removeMonitor(ActivityMonitor monitor) {
        mBase.removeMonitor(monitor);
    }

    @Override
    public void runOnMainSync(Runnable runner) {
        mBase.runOnMainSync(runner);
    }

    @Override
    public void sendCharacterSync(int keyCode) {
        mBase.sendCharacterSync(keyCode);
    }

    @Override
    public void sendKeyDownUpSync(int key) {
        mBase.sendKeyDownUpSync(key);
    }

    @Override
    public void sendKeySync(KeyEvent event) {
        mBase.sendKeySync(event);
    }

    @Override
    public void sendPointerSync(MotionEvent event) {
        mBase.sendPointerSync(event);
    }

    @Override
    public void sendStatus(int resultCode, Bundle results) {
        mBase.sendStatus(resultCode, results);
    }

    @Override
    public void sendStringSync(String text) {
        mBase.sendStringSync(text);
    }

    @Override
    public void sendTrackballEventSync(MotionEvent event) {
        mBase.sendTrackballEventSync(event);
    }

    @Override
    public void setAutomaticPerformanceSnapshots() {
        mBase.setAutomaticPerformanceSnapshots();
    }

    @Override
    public void setInTouchMode(boolean inTouch) {
        mBase.setInTouchMode(inTouch);
    }

    @Override
    public void start() {
        mBase.start();
    }

    @Override
    public Activity startActivitySync(Intent intent) {
        return mBase.startActivitySync(intent);
    }

    @Override
    public void startAllocCounting() {
        mBase.startAllocCounting();
    }

    @Override
    public void startPerformanceSnapshot() {
        mBase.startPerformanceSnapshot();
    }

    @Override
    public void startProfiling() {
        mBase.startProfiling();
    }

    @Override
    public void stopAllocCounting() {
        mBase.stopAllocCounting();
    }

    @Override
    public void stopProfiling() {
        mBase.stopProfiling();
    }

    /**
     * Dispatched by name like enableMouseInput; a failed lookup is a printed no-op, while an
     * exception thrown inside the base method is rethrown wrapped in a RuntimeException.
     */
    public void switchMouseInput(int enabled) {
        invokeBase("switchMouseInput", enabled);
    }

    @Override
    public void waitForIdle(Runnable recipient) {
        mBase.waitForIdle(recipient);
    }

    @Override
    public void waitForIdleSync() {
        mBase.waitForIdleSync();
    }

    @Override
    public Activity waitForMonitor(ActivityMonitor monitor) {
        return mBase.waitForMonitor(monitor);
    }

    @Override
    public Activity waitForMonitorWithTimeout(ActivityMonitor monitor, long timeOut) {
        return mBase.waitForMonitorWithTimeout(monitor, timeOut);
    }



    /**
     * These intents are handed over without getModifiedIntent, so a widget activity among them is
     * not redirected to a host activity.
     */
    @Override
    public void execStartActivities(Context who, IBinder contextThread, IBinder token, Activity target, Intent[] intents, Bundle options) {
        mBase.execStartActivities(who, contextThread, token, target, intents, options);
    }

    /**
     * The _2 suffix means this does not override anything; it calls the base's
     * execStartActivitiesAsUser directly and, like execStartActivities, leaves the intents
     * unchanged.
     */
    public void execStartActivitiesAsUser_2(Context who, IBinder contextThread, IBinder token, Activity target, Intent[] intents, Bundle options, int userId) {
        mBase.execStartActivitiesAsUser(who, contextThread, token, target, intents, options, userId);
    }




    /**
     * Direct call to the base with the rewritten intent: if IntentTool finds a widget ActivityInfo
     * for the intent, the base receives the replacement; any other intent reaches the base as the
     * very same object.
     */
    @Override
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
        return mBase.execStartActivity(who, contextThread, token, target, getModifiedIntent(intent), requestCode, options);
    }

    /**
     * Reached by name through invokeBase and cast to ActivityResult; when invokeBase swallows a
     * lookup failure and returns null, the caller receives null.
     */
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options, UserHandle user) {
        return (ActivityResult) invokeBase("execStartActivity", who, contextThread, token, target, getModifiedIntent(intent), requestCode, options, user);
    }


    /**
     * Dispatched like the UserHandle form; getModifiedIntent runs before the call, so the intent
     * is rewritten even if the base lookup then fails.
     */
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Fragment target, Intent intent, int requestCode, Bundle options) {
        return (ActivityResult) invokeBase("execStartActivity", who, contextThread, token, target, getModifiedIntent(intent), requestCode, options);
    }


    @Keep
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Fragment target, Intent intent, int requestCode) {
        Class<?> clazz = mBase.getClass();
        try {
            Method method = clazz.getMethod("execStartActivity", Context.class, IBinder.class, IBinder.class, Fragment.class, Intent.class, Integer.TYPE);
            // getMethod already returned a public method; setAccessible matters when the base's
            // concrete class is not itself public.
            method.setAccessible(true);
            // If the target throws, the exception arrives wrapped in InvocationTargetException. It
            // is caught below, and its cause is rethrown to the caller.
            return (ActivityResult) method.invoke(mBase, who, contextThread, token, target, getModifiedIntent(intent), requestCode);

        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalArgumentException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            throw targetFailure(e);
        }

        // Reached only after one of the printed reflection failures above.
        return null;
    }

    /**
     * Activity-target counterpart of the Fragment form above, with the same lookup, the same
     * failure handling and a null result when the base has no public six-argument method of this
     * shape.
     */
    @Keep
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode) {
        Class<?> clazz = this.mBase.getClass();

        try {
            // The Class parameter Activity.class must match the declared parameter type exactly;
            // getMethod does not accept subclasses here.
            Method method = clazz.getMethod("execStartActivity", Context.class, IBinder.class, IBinder.class, Activity.class, Intent.class, Integer.TYPE);
            method.setAccessible(true);
            return (ActivityResult)method.invoke(this.mBase, who, contextThread, token, target, getModifiedIntent(intent), requestCode);

        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalArgumentException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            throw targetFailure(e);
        }

        return null;
    }

    /**
     * The String-target overload is invoked through reflection rather than a direct super call.
     * Other reflection failures are logged and yield null; a failure of the base launch is rethrown.
     */
    @Override
    @Keep
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, String target, Intent intent, int requestCode, Bundle options) {
        Class<?> clazz = this.mBase.getClass();

        try {
            Method method = clazz.getMethod("execStartActivity", Context.class, IBinder.class, IBinder.class, String.class, Intent.class, Integer.TYPE, Bundle.class);
            method.setAccessible(true);
            return (ActivityResult)method.invoke(this.mBase, who, contextThread, token, target, getModifiedIntent(intent), requestCode, options);
        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalArgumentException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            throw targetFailure(e);
        }

        return null;
    }

    /**
     * Returns a RuntimeException so callers can write throw targetFailure(e). A RuntimeException
     * from the base is handed back as is, so for example an IllegalStateException reaches the
     * caller unchanged. An Error cannot be returned as a RuntimeException, so it is thrown right
     * here. Anything else, such as an IOException, is wrapped as the cause of a new
     * RuntimeException.
     */
    private static RuntimeException targetFailure(InvocationTargetException e) {
        Throwable cause = e.getTargetException();
        if (cause instanceof RuntimeException) {
            return (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return new RuntimeException(cause);
    }



    /**
     * Calls a base Instrumentation method that only some platforms have (older execStartActivity
     * forms, the device's mouse-input switches); null where the platform lacks it.
     */
    private Object invokeBase(String name, Object... args) {
        try {
            return MethodUtils.invokeMethod(mBase, name, args);
        } catch (InvocationTargetException e) {
            // Unlike targetFailure, this always wraps the target's exception, even a
            // RuntimeException, in a new RuntimeException.
            throw new RuntimeException(e.getTargetException());
        } catch (Exception e) {
            // Every other exception from MethodUtils, such as a missing method or mismatched
            // arguments, ends here as a printed trace and a null result.
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }

    /**
     * The intent must be non-null. A null ActivityInfo from getWidgetActivityInfo returns the
     * caller's own intent. Otherwise selectHostActivityToLaunch receives both the original intent
     * and the widget's ActivityInfo, and its result is launched in place of the original.
     */
    private Intent getModifiedIntent(@NonNull Intent intent) {
        ActivityInfo widgetActivityInfo = intentTool.getWidgetActivityInfo(intent);

        return widgetActivityInfo == null ? intent : intentTool.selectHostActivityToLaunch(intent, widgetActivityInfo);
    }

}
