/*
 * A serializable holder of launch settings: the launch mode, the action or package and class to
 * launch, the app and store package names, the app name, a minimum version code and a video name.
 * Every field is set and read through plain accessors with no checks or defaults beyond Java's
 * own.
 */
package com.letv.search.core.bean;

import java.io.Serializable;

/**
 * <b>功能：</b>意图参数对象<br/>
 */
public class IntentParams implements Serializable {
    public static final int MODE_ACTIVITY_EXPLICITLY = 2;
    public static final int MODE_ACTIVITY_IMPLICITLY = 1;
    /**
     * Zero is also the int default, so an object whose launchMode was never set reads as broadcast
     * mode.
     */
    public static final int MODE_BROADCAST           = 0;

    private static final long serialVersionUID = 1L;

    /**
     * 启动模式 {0：发送广播，1：启动Acitivity(通过Action),2:启动Acitivity(通过显示的启动)}
     */
    private int    launchMode;
    // 启动Acitivity的Action参数
    private String action;

    // 应用跳转的包名
    private String packageName;

    // 应用跳转的类名
    private String className;
    // 应用的包名
    private String appPackageName;
    // 应用的市场包名
    private String storePackageName;
    // 应用的名字
    private String appName;
    // 启动应用的最小版本
    private int    minVersionCode;
    // 应用搜索的视频名称
    private String videoName;

    public String getAction() {
        return action;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getClassName() {
        return className;
    }

    public int getLaunchMode() {
        return launchMode;
    }

    /**
     * Returns 0 when never set.
     */
    public int getMinVersionCode() {
        return minVersionCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getStorePackageName() {
        return storePackageName;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setLaunchMode(int launchMode) {
        this.launchMode = launchMode;
    }

    public void setMinVersionCode(int minVersionCode) {
        this.minVersionCode = minVersionCode;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setStorePackageName(String storePackageName) {
        this.storePackageName = storePackageName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    @Override
    public String toString() {
        // storePackageName, minVersionCode and videoName are left out, so log lines built from
        // toString do not show those three fields.
        return "IntentParams{launchMode=" + launchMode + ", action='" + action + "', packageName='" + packageName + "', className='" + className + "', appPackageName='"
                + appPackageName + "', appName='" + appName + "'}";
    }

}
