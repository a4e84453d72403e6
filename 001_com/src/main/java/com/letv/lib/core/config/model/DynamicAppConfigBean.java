/*
 * Wraps the top-level JSON object whose appconfig key holds the AppConfigBean.
 */
package com.letv.lib.core.config.model;

public class DynamicAppConfigBean {

    private AppConfigBean appconfig;

    public AppConfigBean getAppconfig() {
        return appconfig;
    }

    public void setAppconfig(AppConfigBean appconfig) {
        this.appconfig = appconfig;
    }
}
