/*
 * Platform settings chosen when the broadcast id is "2": app id 2003, update domain value 2, the
 * GuoGuang tracker operator and AppConfig.json as the config file.
 */
package com.letv.tv.verticaldetail.platform;

import com.letv.tracker2.enums.CrOpr;

public class PlatformCIBN extends Platform {

    private static final int APP_ID_CIBN = 2003;

    @Override
    public String getCommonDomain() {
        // The common, static and report domains are empty strings, and the IP lists are empty
        // arrays rather than null. Callers therefore get no host from them, but they never get
        // null either.
        return "";
    }

    @Override
    public String getStaticDomain() {
        return "";
    }

    @Override
    public String getReportDomain() {
        return "";
    }

    @Override
    public String[] getCommonIPS() {
        return new String[0];
    }

    @Override
    public String[] getStaticIPS() {
        return new String[0];
    }

    @Override
    public String getPlayListItemDomain() {
        // The playlist item domain is the only real host this platform supplies.
        return "https://api.platform-b.example/";
    }

    @Override
    public int getUpdateDomain() {
        return 2;
    }

    @Override
    public CrOpr getCrOpr() {
        return CrOpr.GuoGuang;
    }

    @Override
    public String getConfigFileName() {
        return "AppConfig.json";
    }

    @Override
    public int getAppId() {
        return APP_ID_CIBN;
    }
}
