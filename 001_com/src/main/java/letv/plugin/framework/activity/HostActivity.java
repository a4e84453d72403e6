package letv.plugin.framework.activity;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import letv.plugin.framework.base.Widget;
import letv.plugin.framework.constants.IntentExtraConstants;
import letv.plugin.framework.core.WidgetManager;
import letv.plugin.framework.log.Logger;

/**
 * The host's stand-in activity for a widget activity: the system starts it (IntentTool points
 * widget intents at it); it creates the widget activity named in its intent with the widget's
 * class loader, rebuilds it onto its own window and token (ActivityReconstructor), and passes its
 * lifecycle and keys on to it.
 */
public class HostActivity extends AbsHostActivity {
    private static final Logger mLogger = new Logger("HostActivity");

    private Activity mWidgetActivity;
    /**
     * Stays -1 until onCreate, and also when the intent carries no widget id.
     */
    private int mWidgetId = -1;
    /**
     * Makes the widget activity's lifecycle calls, which the system doesn't make since it knows
     * only this activity.
     */
    private final Instrumentation mInstrumentation = new Instrumentation();
    /**
     * Set when a configuration change was passed to the widget activity, so the relaunch that
     * follows it is skipped (ActivityThreadHandlerCallback).
     */
    private boolean mConfigChangeHandled;

    @Override
    public String getNestedActivityClassName() {
        return getIntent().getStringExtra(IntentExtraConstants.PLUGIN_ACTIVITY_CLASS);
    }

    public boolean isConfigChangeHandled() {
        return mConfigChangeHandled;
    }

    public void setConfigChangeHandled(boolean handled) {
        mConfigChangeHandled = handled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super comes first, so this activity has its window before the widget activity is rebuilt
        // onto it.
        super.onCreate(savedInstanceState);
        mWidgetId = getIntent().getIntExtra(IntentExtraConstants.PLUGIN_WIDGET_ID, -1);
        Widget widget = WidgetManager.getInstance().getWidget(mWidgetId);
        String className = getNestedActivityClassName();
        // An intent without a loaded widget or a class name ends here instead of crashing.
        if (widget == null || widget.getWidgetContext() == null || className == null) {
            mLogger.w("No loaded widget #" + mWidgetId + " for activity " + className);
            finish();
            return;
        }
        try {
            // The host's class loader doesn't know widget classes; newInstance needs a public
            // no-arg constructor.
            mWidgetActivity = (Activity) widget.getWidgetContext().getClassLoader()
                    .loadClass(className).newInstance();
        } catch (Exception e) {
            mLogger.e("Can't create widget activity " + className + ": " + e);
            finish();
            return;
        }
        if (!newReconstructor(widget).reconstruct()) {
            mLogger.e("Can't rebuild widget activity " + className);
            // Cleared so that the lifecycle methods and onDestroy leave the half-built activity
            // alone.
            mWidgetActivity = null;
            finish();
            return;
        }
        // Registered only after a successful rebuild, matching onDestroy, which unregisters only
        // when a widget activity exists.
        HostActivityManager.getInstance().onActivityCreate(mWidgetId, this);
        mInstrumentation.callActivityOnCreate(mWidgetActivity, savedInstanceState);
    }

    private ActivityReconstructor newReconstructor(Widget widget) {
        // API 23 and up, 21 to 22, and older each get their own reconstructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new Api23ActivityReconstructor(this, mWidgetActivity, widget);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new Api21ActivityReconstructor(this, mWidgetActivity, widget);
        }
        return new ActivityReconstructor(this, mWidgetActivity, widget);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mWidgetActivity != null) {
            mInstrumentation.callActivityOnStart(mWidgetActivity);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mWidgetActivity != null) {
            mInstrumentation.callActivityOnRestart(mWidgetActivity);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWidgetActivity != null) {
            mInstrumentation.callActivityOnResume(mWidgetActivity);
        }
    }

    @Override
    protected void onPause() {
        // Pausing, stopping and destroying call the widget first and super after; creating,
        // starting and resuming call super first.
        if (mWidgetActivity != null) {
            mInstrumentation.callActivityOnPause(mWidgetActivity);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (mWidgetActivity != null) {
            mInstrumentation.callActivityOnStop(mWidgetActivity);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mWidgetActivity != null) {
            mInstrumentation.callActivityOnDestroy(mWidgetActivity);
            HostActivityManager.getInstance().onActivityDestroy(mWidgetId, this);
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mWidgetActivity != null) {
            mWidgetActivity.onConfigurationChanged(newConfig);
            // Marks the change as handled, so the relaunch that would follow it is skipped.
            setConfigChangeHandled(true);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key goes to the widget activity; the host's own key handling is bypassed while one
        // exists.
        if (mWidgetActivity != null) {
            return mWidgetActivity.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }
}
