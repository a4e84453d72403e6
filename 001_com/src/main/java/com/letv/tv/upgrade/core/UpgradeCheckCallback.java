/*
 * Receives an upgrade check's outcome: forced, recommended, not needed with its raw status, or
 * service stopped.
 */
package com.letv.tv.upgrade.core;

import com.letv.sdk.upgrade.entity.UpgradeInfo;

/**
 * 升级回调监听
 */

public interface UpgradeCheckCallback {

    void onNeedForceUpgrade(UpgradeInfo info);

    void onNeedRecommendUpgrade(UpgradeInfo info);

    void onNoNeedUpgrade(int upgradeStatus);

    void onUpgradeServiceStop();

}
