/*
 * Sets up the search plugin process at startup and undoes part of it on terminate. onCreate
 * registers the application holder, initializes the account getter, marks the detail screen for
 * reload, and attaches the account forwarder and the activity callbacks. It then configures the
 * app label, preferences, cache, search manager and corner labels, and listens for locale changes.
 * onTerminate removes the account listener, destroys the account getter and unregisters the locale
 * receiver.
 */
package com.letv.search.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import com.letv.core.app.LetvCoreApp;
import com.letv.core.cache.CacheManager;
import com.letv.core.image.ImageCacheChecker;
import com.letv.core.config.AppInfo;
import com.letv.core.log.Logger;
import com.letv.core.util.ApplicationHolder;
import com.letv.core.util.ContextHolder;
import com.letv.core.util.PreferenceHelper;
import com.letv.core.util.TerminalUtils;
import com.letv.search.core.account.AccountGetter;
import com.letv.search.plugin.detail.leanback.fragment.DetailFragment;
import com.letv.search.plugin.receiver.LanguageChangedReceiver;
import com.letv.search.plugin.search.core.manager.SearchManager;
import com.letv.search.plugin.util2.CornerLabelUtils;

public class SearchPluginApplication extends LetvCoreApp {
    Logger logger = new Logger("SearchPluginApplication");

    @Override
    public void onCreate() {
        super.onCreate();
        logger.info("SearchPluginApplication onCreate()");
        ApplicationHolder.setApplication(this);

        AccountGetter.init(getApplicationContext());
        // Read and cleared by PluginActivityLifecycleCallbacks.onActivityCreated, so the first
        // activity created after startup runs the VIP result task.
        DetailFragment.needReload = true;
        AccountGetter.registerUpdateListener(new AccountUpdateForwarder(this));

        registerActivityLifecycleCallbacks(new PluginActivityLifecycleCallbacks(this));

        // The label is computed once and used both for AppInfo and as the second argument to
        // PreferenceHelper.init.
        String appLabel = getAppLabel();
        TerminalUtils.getAppVersionName(this);
        ContextHolder.setContext(this);
        AppInfo.setAppLabel(appLabel);
        PreferenceHelper.init(this, appLabel);
        CacheManager.init(this);
        // The image cache check runs only in the main process; other processes of the app skip it.
        if (ApplicationHolder.isMainProcess((Context) this)) {
            new ImageCacheChecker().startCheck();
        }
        SearchManager.getInstance().init(this);

        CornerLabelUtils.loadResources();
        logger.info("getFilesDir = " + getFilesDir());
        languageChangedReceiver = new LanguageChangedReceiver();
        registerReceiver(languageChangedReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
    }


    private LanguageChangedReceiver languageChangedReceiver;

    /**
     * Reads the label from this package's own ApplicationInfo through the PackageManager.
     */
    private String getAppLabel() {
        PackageManager pm = null;
        ApplicationInfo ai = null;
        try {
            pm = getPackageManager();
            ai = pm.getApplicationInfo(getPackageName(), 0);
        } catch (NameNotFoundException e) {}
        return (String) pm.getApplicationLabel(ai);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AccountGetter.unRegisterUpdateListener();
        AccountGetter.destroy();
        if (languageChangedReceiver != null) {
            unregisterReceiver(languageChangedReceiver);
        }
    }

}
