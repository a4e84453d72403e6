/*
 * Sets up the bug reporter for TV with this device's MAC address, model and OS version, then tags
 * reports with the login name. initBugReport must run before addToTab, which passes any key and
 * value straight to the same reporter.
 */
package com.letv.tv.utils;

import android.content.Context;

import com.le.bugreport.AppConfiguration;
import com.le.bugreport.BugReporter;
import com.letv.core.login.utils.LoginUtils;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SystemUtil;

public class BugReportUtil {
    public static final String APPKEY = "tv";
    private static final String USER_NAME="USER_NAME";
    private static final String NO_USERNAME="no_username";

    public static void initBugReport(Context context) {
        // A null context skips all of the setup and tagging below.
        if(context!=null){
            AppConfiguration configuration = new AppConfiguration(APPKEY);
            configuration.setDevType(AppConfiguration.DevType.TV);
            configuration.setMac(SystemUtil.getMacAddress());
            configuration.setDeviceModel(DevicesUtils.getDeviceModel());
            configuration.setRomVersion(SystemUtil.getOSVersion());
            configuration.setTest(false);
            BugReporter.getInstance(context).init(configuration);
            // The tag reflects login state at this moment. Logged-out users are tagged
            // no_username, and a later login does not update it here.
            if(LoginUtils.isLogin()) {
                BugReporter.getInstance(context).addToTab(USER_NAME, LoginUtils.getLoginName());
            }else{
                BugReporter.getInstance(context).addToTab(USER_NAME, NO_USERNAME);
            }
        }

    }

    public static void addToTab(Context context,String key,Object value){
        BugReporter.getInstance(context).addToTab(key,value);

    }
}
