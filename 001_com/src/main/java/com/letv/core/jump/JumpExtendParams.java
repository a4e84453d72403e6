package com.letv.core.jump;

/**
 * The "extend" object of a jump JSON: the intent action (and package) that opens another app.
 */
public class JumpExtendParams {
    /**
     * The intent action that opens the other app.
     */
    private String action;
    /**
     * The package that the intent is sent to.
     */
    private String appPackageName;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }
}
