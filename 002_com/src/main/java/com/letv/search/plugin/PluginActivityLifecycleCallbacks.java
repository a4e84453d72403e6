/*
 * Reacts to activity lifecycle events in the plugin: on activity creation it runs the VIP result
 * task while a reload is pending, and on each start it copies the host app's name into the
 * terminal channel. The pending flag is static state on DetailFragment that
 * SearchPluginApplication sets true at startup, so the first activity created after launch
 * triggers the task.
 */
package com.letv.search.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.letv.search.plugin.detail.leanback.fragment.DetailFragment;
import com.letv.search.plugin.util2.VipResultManager;
import com.quadatec.appdaemon.aidl.provider.AppDaemonProvider;

import letv.plugin.framework.core.WidgetManager;

final class PluginActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    PluginActivityLifecycleCallbacks(SearchPluginApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        application.logger.info("onActivityCreated() needReload = " + DetailFragment.needReload);
        if (DetailFragment.needReload) {
            VipResultManager.getInstance().doTask();
            // Clearing the flag after the task keeps later activity creations from repeating it
            // until something sets the flag true again.
            DetailFragment.needReload = false;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Context appContext = WidgetManager.getInstance().getHostAppContext();
        // With no host context the channel is left as it was for this start.
        if (appContext != null) {
            String appName = AppDaemonProvider.getInstance(appContext).getAppName();
            com.letv.core.util.TerminalUtils.setChannel(appName);
            Log.i("DEV", "appName is " + appName);
        }
    }

    @Override public void onActivityDestroyed(Activity activity) {}

    @Override public void onActivityPaused(Activity activity) {}

    @Override public void onActivityResumed(Activity activity) {}

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override public void onActivityStopped(Activity activity) {}

    final SearchPluginApplication application;
}
