/*
 * Settings with app id 2000 and update domain value 0; Platform.findPlatform never creates this
 * class.
 */
package com.letv.tv.verticaldetail.platform;

import com.letv.tracker2.enums.CrOpr;

public class PlatformDefault extends Platform {

    @Override
    public String getCommonDomain() {
        // The domains, playlist domain, tracker operator and config file name are all null here,
        // so any caller using this instance must handle null. Only the IP lists are non-null, and
        // they are empty.
        return null;
    }

    @Override
    public String getStaticDomain() {
        return null;
    }

    @Override
    public String getReportDomain() {
        return null;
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
        return null;
    }

    @Override
    public int getUpdateDomain() {
        return 0;
    }

    @Override
    public int getAppId() {
        return 2000;
    }

    @Override
    public CrOpr getCrOpr() {
        return null;
    }

    @Override
    public String getConfigFileName() {
        return null;
    }
}
