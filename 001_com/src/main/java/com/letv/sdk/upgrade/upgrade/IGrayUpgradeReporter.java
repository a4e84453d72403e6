package com.letv.sdk.upgrade.upgrade;

import com.letv.sdk.upgrade.entity.DeviceParameters;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.httpentity.UpgradeDomain;

/**
 * Reports a gray (staged) upgrade to the upgrade server.
 */
public interface IGrayUpgradeReporter {
    void saveUpgradeParameters(String applicationName, DeviceParameters deviceParameters,
            int appType, String upgradedVersionId, int grayUpgradeReportWhen);

    /**
     * This takes no arguments, so it relies on what saveUpgradeParameters stored before it.
     */
    void reportUpgradeAppInstallCompleted();

    void reportUpgrade(UpgradeInfo upgradeInfo, DeviceParameters deviceParameters,
            UpgradeDomain upgradeDomain);
}
