/*
 * Rewires an already created widget Activity, through reflection, so that it runs inside the host
 * activity's window, token, intent, fragment controller and instrumentation while using the
 * widget's own context and manifest entry. reconstruct runs a fixed sequence of steps that share
 * the isKeyStepsOK flag: key steps check it first and clear it on failure, so one failure makes
 * most later steps do nothing. Other steps only log their failures and leave the flag as it is.
 * The order matters because reconstructWidgetWindow and setupWindowManager use the window that
 * replaceWindow stores. Subclasses override replaceFragments, reconstructWidgetWindow and
 * getWindowManager for newer platform levels.
 */
package letv.plugin.framework.activity;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import letv.plugin.framework.base.Widget;
import letv.plugin.framework.base.WidgetContext;
import letv.plugin.framework.core.WidgetInstrumentation;
import letv.plugin.framework.log.Logger;
import letv.plugin.framework.reflect_utils.FieldUtils;

public class ActivityReconstructor {
    protected final Logger mLogger = new Logger("ActivityReconstructor");
    private final Widget widget;
    /**
     * The widget's manifest entry whose name equals the widget activity's class name, found in
     * init. It stays null when no entry matches, and several steps then fall back to host values
     * or skip their work.
     */
    private ActivityInfo widgetActivityInfo;
    private WidgetContext widgetContext;

    protected final Activity widgetActivity;
    protected final HostActivity hostActivity;
    /**
     * Null until replaceWindow has written the host's Window into the widget activity and read it
     * back.
     */
    protected Window widgetActivityWindow;
    //在HostActivity和WidgetActivity中拥有不同值，需要还原
    private final String[] unimportantActivityFields = new String[]
            {"mUiThread", "mMainThread", "mIdent", "mComponent", "mTitle", "mParent", "mEmbeddedID"
                    , "mLastNonConfigurationInstances", "mWindowManager", "mCurrentConfig"};

    /**
     * Sized for growth so that subclass constructors can append names, as
     * Api21ActivityReconstructor does, after init has added the base names.
     */
    protected final List<String> unImportantFields = new ArrayList<>(unimportantActivityFields.length * 2);

    /**
     * Copied from the host like the unimportant fields, but a failure here clears isKeyStepsOK
     * instead of only being logged.
     */
    private final String[] importantActivityFields = new String[]{"mToken", "mIntent"};

    /**
     * Shared across all steps. Once it is false, each guarded step returns without doing anything,
     * and reconstruct reports failure.
     */
    protected boolean isKeyStepsOK = true;

    public ActivityReconstructor(@NonNull HostActivity hostActivity, @NonNull Activity widgetActivity, @NonNull Widget widget) {
        this.hostActivity = hostActivity;
        this.widgetActivity = widgetActivity;
        this.widget = widget;

        // init runs before any subclass constructor body, so names that subclasses add end up
        // after the base names in unImportantFields.
        init();
    }

    /**
     * @return operation results
     */
    public boolean reconstruct() {
        // The base context is attached first because LayoutInflater.from(widgetActivity) in
        // reconstructWidgetWindow resolves through it.
        attachBaseContext();
        replaceFragments();
        // This must precede reconstructWidgetWindow and setupWindowManager, which both dereference
        // widgetActivityWindow.
        replaceWindow();
        reconstructWidgetWindow();
        replaceInstrumentation();
        replaceApplication();
        replaceImpportantField();
        replaceActivityInfo();
        setupWindowManager();
        setTheme();
        replaceUnimportantField();
        // Unlike the other steps, this one does not check isKeyStepsOK, so it still runs after a
        // key step has failed.
        setConfigChanges();
        // Failures in replaceActivityInfo, setupWindowManager, setTheme and
        // replaceUnimportantField are only logged and do not change this result.
        return isKeyStepsOK;
    }

    protected void replaceFragments() {
        if (isKeyStepsOK) {
            try {
                // The widget takes the host's fragment controller, and the FragmentManagerImpl
                // inside it then has its mActivity back-reference pointed at the widget activity.
                FieldUtils.replaceField(widgetActivity, "mFragments", hostActivity);
                Field fragmentsField = Activity.class.getDeclaredField("mFragments");
                fragmentsField.setAccessible(true);
                Object mFragments = fragmentsField.get(this.hostActivity);

                // The class is loaded by its framework name. Api23ActivityReconstructor overrides
                // this step with a path that goes through the controller's mHost object.
                Field mActivityField = Class.forName("android.app.FragmentManagerImpl").getDeclaredField("mActivity");
                mActivityField.setAccessible(true);
                mActivityField.set(mFragments, this.widgetActivity);
            } catch (Exception e) {
                mLogger.e("reconstruct error! mFragments.attachActivity failed!!");
                e.printStackTrace();
                isKeyStepsOK = false;
            }
        }

    }

    protected void reconstructWidgetWindow() {
        if (isKeyStepsOK) {
            //修改window的mContext和mLayoutInflator字段
            try {
                // The host's window now belongs to the widget activity, so views that this window
                // inflates get the widget activity as their context.
                FieldUtils.writeField(widgetActivityWindow, "mContext", widgetActivity);
                FieldUtils.writeField(widgetActivityWindow, "mLayoutInflater", LayoutInflater.from(widgetActivity));

            } catch (IllegalAccessException e) {
                mLogger.e("reconstruct error! replace mWindow's mContext and mLayoutInflater failed!!");
                e.printStackTrace();
                isKeyStepsOK = false;
                return;
            }

            //TODO：不是很清楚这将设置会导致什么结果
            widgetActivityWindow.getLayoutInflater().setPrivateFactory(widgetActivity);
            if (widgetActivityInfo != null) {
                // Only non-default values from the widget's manifest override the host window. For
                // example, uiOptions 0 leaves the host window's options unchanged.
                if (widgetActivityInfo.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
                    widgetActivity.getWindow().setSoftInputMode(widgetActivityInfo.softInputMode);
                }
                if (widgetActivityInfo.uiOptions != 0) {
                    widgetActivity.getWindow().setUiOptions(widgetActivityInfo.uiOptions);
                }
            }
        }
    }

    /**
     * setupWindowManager passes this result to Window.setWindowManager. Here it is null, and
     * Api21ActivityReconstructor returns the host's window service.
     */
    protected WindowManager getWindowManager() {
        // check Api21ActivityReconstructor
        return null;
    }

    private void init() {
        widgetContext = widget.getWidgetContext();
        String widgetActivityClsName = widgetActivity.getClass().getName();
        // A linear search by exact class name, where the first matching entry wins. Only the
        // manifest entry is used from here on; the activity itself is not inspected again.
        for (ActivityInfo info : widget.getPackageInfo().activities) {
            if (info.name.equals(widgetActivityClsName)) {
                widgetActivityInfo = info;
                break;
            }
        }
        unImportantFields.addAll(Arrays.asList(unimportantActivityFields));
    }

    private void attachBaseContext() {
        if (isKeyStepsOK) {
            //如果混淆了android.view.ContextThemeWrapper这个类，则需要手动调整代码
            try {
                // The method is protected on ContextThemeWrapper, so it is invoked reflectively to
                // make widgetContext the widget activity's base context.
                Method m = Class.forName("android.view.ContextThemeWrapper").getDeclaredMethod("attachBaseContext", Context.class);
                m.setAccessible(true);
                m.invoke(widgetActivity, widgetContext);
            } catch (Exception e) {
                mLogger.e("reconstruct error! attachBaseContext failed!!");
                e.printStackTrace();
                isKeyStepsOK = false;
            }
        }
    }

    private void replaceWindow() {
        if (isKeyStepsOK) {
            try {
                // The host's Window object itself is shared, not copied. It is read back through
                // getWindow for the later window steps.
                FieldUtils.writeField(widgetActivity, "mWindow", hostActivity.getWindow());
                widgetActivityWindow = widgetActivity.getWindow();
            } catch (IllegalAccessException e) {
                mLogger.e("reconstruct error! replace mWindow failed!!");
                e.printStackTrace();
                isKeyStepsOK = false;
            }
        }
    }

    private void replaceInstrumentation() {
        if (isKeyStepsOK) {
            try {
                Field field = Activity.class.getDeclaredField("mInstrumentation");
                field.setAccessible(true);
                // The widget gets a WidgetInstrumentation that wraps the host's Instrumentation
                // together with widgetContext. The host's own field is left unchanged.
                field.set(widgetActivity, new WidgetInstrumentation((Instrumentation) field.get(hostActivity), widgetContext));
            } catch (Exception e) {
                mLogger.e("reconstruct error! replace mInstrumentation failed!!");
                e.printStackTrace();
                isKeyStepsOK = false;
            }
        }
    }

    private void replaceApplication() {
        if (!isKeyStepsOK) {
            return;
        }
        try {
            FieldUtils.writeField(widgetActivity, "mApplication", widgetContext.getApplicationContext());
        } catch (Exception e) {
            mLogger.e("Reconstruct error! replace Application failed!!");
            e.printStackTrace();
            isKeyStepsOK = false;
        }
    }

    private void replaceImpportantField() {
        if (isKeyStepsOK) {
            // The loop does not stop when a field fails. Each failure clears the flag, and no log
            // is written.
            for (String importantFieldName : importantActivityFields)
                try {
                    FieldUtils.replaceField(widgetActivity, importantFieldName, hostActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                    isKeyStepsOK = false;
                }
        }
    }

    private void replaceActivityInfo() {
        if (isKeyStepsOK)
            try {
                Field field = Activity.class.getDeclaredField("mActivityInfo");
                field.setAccessible(true);
                // Without a manifest entry, the widget reuses the host's ActivityInfo. A failure
                // here is logged only.
                if (widgetActivityInfo != null)
                    field.set(widgetActivity, widgetActivityInfo);
                else
                    field.set(widgetActivity, field.get(hostActivity));
            } catch (Exception e) {
                mLogger.e("Reconstruct error! replace mActivityInfo failed!!");
            }
    }

    private void setupWindowManager() {
        if (isKeyStepsOK)
            try {
                // This step is skipped when there is no manifest entry. The token and component
                // name come from the host, and hardware acceleration comes from the widget's own
                // flags.
                if (widgetActivityInfo != null) {
                    IBinder mToken = (IBinder) FieldUtils.readField(hostActivity, "mToken");
                    ComponentName mComponent = (ComponentName) FieldUtils.readField(hostActivity, "mComponent");
                    boolean isHardwareAccelerated = (widgetActivityInfo.flags & ActivityInfo.FLAG_HARDWARE_ACCELERATED) != 0;
                    widgetActivityWindow.setWindowManager(getWindowManager(), mToken, mComponent.flattenToString(), isHardwareAccelerated);
                }
            } catch (Exception e) {
                mLogger.e("Reconstruct error! set WindowManager feature failed!!");
            }
    }

    private void setTheme() {
        if (isKeyStepsOK) {
            ApplicationInfo applicationInfo = widget.getPackageInfo().applicationInfo;
            try {
                // The activity's own theme wins over the application theme. When both are 0, the
                // current theme is kept.
                if (widgetActivityInfo.theme != 0)
                    widgetActivity.setTheme(widgetActivityInfo.theme);
                else if (applicationInfo.theme != 0)
                    widgetActivity.setTheme(applicationInfo.theme);
            } catch (Exception e) {
                mLogger.e("Reconstruct error! setTheme failed!!");
            }
        }
    }

    private void replaceUnimportantField() {
        //将宿主Activity中相应字段的取值复制到插件Activity中
        if (isKeyStepsOK) {
            // Each name is tried on its own. A failure is logged and the loop goes on to the next
            // name.
            for (String unImportantName : unImportantFields)
                try {
                    FieldUtils.replaceField(widgetActivity, unImportantName, hostActivity);
                } catch (Exception e) {
                    mLogger.e("Reconstruct error! when replacing " + unImportantName);
                }
        }
    }

    private void setConfigChanges() {
        if (widgetActivityInfo == null) {
            return;
        }
        try {
            // This writes into the host's ActivityInfo object, so the host activity reports the
            // configChanges that the widget declared, which decide which configuration changes it
            // handles itself.
            ActivityInfo hostActivityInfo = (ActivityInfo) FieldUtils.readField(hostActivity, "mActivityInfo");
            hostActivityInfo.configChanges = widgetActivityInfo.configChanges;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
