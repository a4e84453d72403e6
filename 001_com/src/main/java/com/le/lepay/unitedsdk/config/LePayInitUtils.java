/*
 * Single start-up call for the SDK. It initialises the dialog and UI helpers and shared
 * preferences with the Application, then stores the config, where null means defaults.
 */
package com.le.lepay.unitedsdk.config;

import android.app.Application;

import com.le.lepay.libs.ui.DialogUtils;
import com.le.lepay.libs.ui.UiUtils;
import com.le.lepay.unitedsdk.util.SharedPrefsHelper;

/*
 * sdk相关类初始化工具类
*/
public class LePayInitUtils {
    public static void initLePaySdk(Application app, LePayConfig config) {
        DialogUtils.init(app);
        UiUtils.init(app);
        SharedPrefsHelper.createInstance(app);
        LePayApi.initConfig(config);
    }
}
