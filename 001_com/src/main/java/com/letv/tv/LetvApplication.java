/*
 * Sets up the app process. attachBaseContext installs MultiDex before any other code runs.
 * onCreate then initialises context holders, crash handling, routing, play history, login, the
 * activity counter, the terminal and ad SDKs, the image pipeline, CDE, report observers and
 * payment, and finally reports the app start. The static fields hold process-wide state that other
 * screens read and write, and ActivityLifecycleListener keeps isAPPBrountToBackground current.
 * exitApp undoes part of this setup: it reports the quit, stops CDE, releases login, finishes
 * every activity and kills the process half a second later.
 */
package com.letv.tv;

import com.letv.tv.history.HistoryServiceProvide;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.support.multidex.MultiDex;

import cn.braletor.terminalsdk.TerminalsSdk;

import com.le.lepay.unitedsdk.config.EnvEnum;
import com.le.lepay.unitedsdk.config.LePayConfig;
import com.le.lepay.unitedsdk.config.LePayInitUtils;
import com.letv.core.base.ActivityLifeManager;
import com.letv.core.crash.CrashManager;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.report.ReportLoginObserver;
import com.letv.core.report.ReportPlayUtil;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.LoginDataModel;
import com.letv.core.router.RouterJump;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.StargazerGlobalObservable;
import com.letv.tv.component.ad.LetvAdConfig;
import com.letv.tv.component.cde.CdeUtil;

public class LetvApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes outside the primary dex can
        // load when the setup below references them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // ContextProvider is set first because getApplication and the helpers called after it read
        // the application from there.
        ContextProvider.init(this);
        // The older screens read the application context under LetvCoreApp's name
        com.letv.core.LetvCoreApp.LetvAppContext = this;
        CrashManager.getInstance().init(this);
        RouterJump.initRouter(LetvApplication.this);
        HistoryServiceProvide.doPlayHistoryInit();
        DevicesUtils.initImageScale();
        LoginUtils.getInstance().initLogin();
        // From here on the counter sees every started activity; the first onActivityStarted moves
        // it from 0 to 1 and clears isAPPBrountToBackground.
        registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
        TerminalsSdk.getInstance().init(this, "01001001007");
        new LetvAdConfig().init(this);
        FrescoUtils.init(LetvApplication.this);
        CdeUtil.getInstance().startCde();
        // The report observer is added after initLogin, so login changes from then on reach
        // reporting.
        LoginUtils.getInstance().addLoginObserver(ReportLoginObserver.getInstance());
        StargazerGlobalObservable.getInstance().loadData();
        LePayInitUtils.initLePaySdk(this, new LePayConfig().setChannelId("01001001007").setEnvEnum(EnvEnum.ONLINE));
        // Runs last, after every SDK above is initialised; it sends an "app_start" login record
        // with type 2.
        reportStartApp();
    }

    /**
     * Counts started minus stopped activities, so 0 means none is in the foreground
     * ({@link #isAPPBrountToBackground}).
     */
    static class ActivityLifecycleListener implements ActivityLifecycleCallbacks {

        /**
         * Starts at 0 because no activity has been started when the listener is registered.
         */
        int refCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            refCount++;//每次onStart，计数器+1
            // Going from screen A to screen B starts B before A stops, so the count goes 1, 2, 1
            // and never touches 0; the flag stays false during normal switches.
            isAPPBrountToBackground = refCount <= 0;
            Logger.write("LetvApplication", "onActivityStarted , activity = " + activity.getComponentName() + ", countRef = " + refCount);
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            refCount--;//每次onStop，计数器-1
            isAPPBrountToBackground = refCount <= 0;
            Logger.write("LetvApplication", "onActivityStopped , activity = " + activity.getComponentName() + ", countRef = " + refCount);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    private void reportStartApp() {
        ReportPlayUtil.reportEnv("");
        // Converts milliseconds to whole seconds with integer division, so 12345 ms becomes "12".
        String curTime = String.valueOf(System.currentTimeMillis() / 1000);
        ReportTools.reportLogin(new LoginDataModel(null, curTime, 2, "app_start"));
    }

    /**
     * 退出应用时调用
     */
    public static void exitApp() {
        // Same record shape as reportStartApp but with type 3 and "app_quit", sent before anything
        // is torn down.
        String curTime = String.valueOf(System.currentTimeMillis() / 1000);
        ReportTools.reportLogin(new LoginDataModel(null, curTime, 3, "app_quit"));
        CdeUtil.getInstance().stopCde();
        LoginUtils.getInstance().doRelease();
        ActivityLifeManager.finishAllActivity();
        // The kill is posted 500 ms later on the main handler, which leaves time for the finished
        // activities and the quit report to run; killing at once would cut them off.
        HandlerUtils.getMainHandler().postDelayed(() -> Process.killProcess(Process.myPid()), 500);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger.print("LetvApplication", "onTrimMemory: level = " + level);
        // Passes the trim level on unchanged, so the image cache can shrink as the system asks.
        FrescoUtils.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.print("LetvApplication", "onLowMemory");
        FrescoUtils.onLowMemory();
    }

    /** When the player last uploaded a play record; the history list waits a little after it. */
    public static long historySaverUploadTime;

    /** Whether no activity of the app is started (the language receiver then only closes the app). */
    public static boolean isAPPBrountToBackground;

    /** The older versions' name for the running application. */
    public static Application getApplication() {
        return ContextProvider.getApplication();
    }

    /** Set when the app handed a payment to the LePay app (the older pay receiver then opens the paid page). */
    public static boolean calledLePayApp;
}
