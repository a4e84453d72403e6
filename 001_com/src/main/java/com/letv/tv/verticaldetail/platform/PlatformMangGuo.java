/*
 * Platform settings chosen when the broadcast id is "4" and also whenever selection falls back:
 * app id 2004, update domain value 3, the MangGuo tracker operator and AppConfigMangguo.json as
 * the config file.
 */
package com.letv.tv.verticaldetail.platform;

import com.letv.tracker2.enums.CrOpr;

public class PlatformMangGuo extends Platform {

    private static final int APP_ID_MGTV = 2004;

    @Override
    public String getCommonDomain() {
        // The common and static domains have no trailing slash, while the report and playlist
        // domains end with one. Callers that join paths onto these values must account for the
        // difference.
        return "http://common.platform-a.example";
    }

    @Override
    public String getStaticDomain() {
        return "http://static.platform-a.example";
    }

    @Override
    public String getReportDomain() {
        return "http://report.platform-a.example/";
    }

    @Override
    public String[] getCommonIPS() {
        // The common and static IP lists hold the same two entries.
        return new String[] { "http://203.0.113.1/", "http://203.0.113.2/" };
    }

    @Override
    public String[] getStaticIPS() {
        return new String[] { "http://203.0.113.1/", "http://203.0.113.2/" };
    }

    @Override
    public String getPlayListItemDomain() {
        return "https://api.platform-a.example/";
    }

    @Override
    public CrOpr getCrOpr() {
        return CrOpr.MangGuo;
    }

    @Override
    public String getConfigFileName() {
        return "AppConfigMangguo.json";
    }

    @Override
    public int getUpdateDomain() {
        return 3;
    }

    @Override
    public int getAppId() {
        return APP_ID_MGTV;
    }
}
