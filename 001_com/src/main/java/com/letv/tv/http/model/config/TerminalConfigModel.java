/*
 * Bundles a terminal's configuration sections (app settings, danmaku settings, holiday flag,
 * sports jump settings and device info) into one bean whose fields are set and read independently.
 * Any section can be null until its setter runs, so callers must check each getter's result before
 * using it.
 */
package com.letv.tv.http.model.config;

import com.letv.core.device.DeviceInfo;

/**
 * 电视和应用配置model, 应用配置请看appConfig
 */
public class TerminalConfigModel {
    private AppConfigBean appConfig;
    private DanmakuConfigModel danmu;
    private HolidayConfigInfo holiday;
    private JumpConfigModel sports;
    private DeviceInfo deviceConfig;

    public DeviceInfo getDeviceConfig() {
        return deviceConfig;
    }

    public void setDeviceConfig(DeviceInfo deviceConfig) {
        this.deviceConfig = deviceConfig;
    }

    public JumpConfigModel getSports() {
        return sports;
    }

    public void setSports(JumpConfigModel sports) {
        this.sports = sports;
    }

    public HolidayConfigInfo getHoliday() {
        return holiday;
    }

    public void setHoliday(HolidayConfigInfo holiday) {
        this.holiday = holiday;
    }

    public DanmakuConfigModel getDanmu() {
        return danmu;
    }

    public void setDanmu(DanmakuConfigModel danmu) {
        this.danmu = danmu;
    }

    public AppConfigBean getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfigBean appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public String toString() {
        // Wraps the appConfig output in single quotes, while the other sections are printed bare.
        // appConfig expands to its full key-value text. danmu, holiday and sports use their
        // classes' toString, which those classes do not override, so each prints only its class
        // name and hash code. A null section prints as null.
        return "TerminalConfigModel{" +
                "appConfig='" + appConfig + '\'' +
                ", danmu=" + danmu +
                ", holiday=" + holiday +
                ", sports=" + sports +
                ", deviceConfig=" + deviceConfig +
                '}';
    }
}
