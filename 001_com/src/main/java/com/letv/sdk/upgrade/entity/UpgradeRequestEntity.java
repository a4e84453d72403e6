/*
 * Immutable holder for an application ID, its version string and an ID that tells requests apart;
 * UpgradeRequestVersionManager stores the version under the application ID.
 */
package com.letv.sdk.upgrade.entity;

/**
 * 升级的参数类
 */
public class UpgradeRequestEntity {
    // versionName存的是版本名,比如4.0.8
    private final String versionCode;
    // applicationName存的是applicationId,比如 com.letv.ads
    private final String applicationName;
    // 用于区分不同的数据
    private final String upgradeId;

    /**
     * The argument order is application, version, ID, which differs from the order the fields are
     * declared in.
     */
    public UpgradeRequestEntity(String applicationName, String versionCode, String upgradeId) {
        this.applicationName = applicationName;
        this.versionCode = versionCode;
        this.upgradeId = upgradeId;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getId() {
        return upgradeId;
    }
}
