/*
 * On any broadcast it receives, clears the cached language code and then either ends the process
 * or relaunches the app. On API 19 and below it asks SystemUtil whether the package is in the
 * background; later versions read a static flag kept on LetvApplication. In the background case it
 * finishes all activities and kills its own process. In the foreground case it reinitialises
 * player settings and starts the package's launch intent in a new task.
 */
package com.letv.tv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.letv.core.activity.BaseActivity;
import com.letv.core.log.Logger;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.LanguageCodeUtil;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.tv.LetvApplication;
import com.letv.tv.model.PlayerSettingModel;

public class LanguageChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        restartApplication();
    }

    private void restartApplication() {
        Context context = ContextProvider.getApplicationContext();
        String packageName = AppConfigUtils.getAppPackageName();
        boolean isBackground = false;

        if (SystemUtil.getAndroidSDKVersion() <= 19) {
            isBackground = SystemUtil.isApplicationBroughtToBackground(packageName);
        } else {
            isBackground = LetvApplication.isAPPBrountToBackground;
        }
        Logger.i("LanguageChangeReceiver", "packageName = " + packageName + ", AndroidSDKVersion = " + SystemUtil.getAndroidSDKVersion() + ", isBackground = " + isBackground);

        if (isBackground) {
            //程序在后台则不启动应用只关闭应用
            LanguageCodeUtil.setLanguageCodeNull();
            exitApp();
        } else {
            //程序在前台则重启应用
            if (!StringUtils.isBlank(packageName)) {
                // Reached only with a non-blank package name, which the launch-intent lookup
                // needs. With a blank name in the foreground, nothing is cleared or started.
                LanguageCodeUtil.setLanguageCodeNull();
                PlayerSettingModel.init();

                //重启应用
                Intent restartIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                // NEW_TASK is needed because the start comes from the application context rather
                // than from an activity.
                restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(restartIntent);
            }
        }
    }

    /**
     * 关闭应用所有Activity
     */
    public static void exitApp() {
        BaseActivity.finishAllActivities();
        // Finishing the activities first and then killing its own process means the next launch
        // begins in a fresh process.
        Process.killProcess(Process.myPid());
    }
}
