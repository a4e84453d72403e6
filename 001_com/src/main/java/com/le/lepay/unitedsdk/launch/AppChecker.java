package com.le.lepay.unitedsdk.launch;

import android.content.pm.PackageManager;

import com.le.lepay.libs.ui.AppContextProvider;

/**
 * Watches whether an app the success page hands over to (the Tencent video app) is installed.
 * Fetching a missing app is the app store's work, which this build has not; pause and resume
 * only hold the check while the page is away.
 */
public class AppChecker {
    private final String packageName;
    private boolean paused;

    /**
     * The view id (where a download would show its progress) and the launch flag belong to the
     * fetching, which is not done here.
     */
    public AppChecker(String packageName, int progressViewId, boolean launchWhenReady) {
        this.packageName = packageName;
    }

    public boolean isAppReady() {
        try {
            // Flags 0 only asks whether the package exists. NameNotFoundException means it is not
            // installed.
            AppContextProvider.getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void pause() {
        // This only sets the flag; isAppReady does not look at it.
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }

    public void resume() {
        paused = false;
    }
}
