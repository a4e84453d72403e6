/*
 * Holds the parsed app config; getAppconfig overwrites its channel and pcode with one fixed value
 * on every read.
 */
package com.letv.core.config.model;

/**
 * 动态接口请求返回bean
 */
public class DynamicAppConfigBean {

    private AppConfigBean appconfig;

    public AppConfigBean getAppconfig() {
        appconfig.setBsChannel("01001001007");
        appconfig.setPcode("01001001007");
        return appconfig;
    }

    public void setAppconfig(AppConfigBean appconfig) {
        this.appconfig = appconfig;
    }

}
