package com.letv.sdk.upgrade.upgrade;

import android.support.annotation.Nullable;

import com.letv.sdk.upgrade.entity.UpgradeInfo;

/**
 * Called once per check with the outcome; only RESULT_UPGRADE guarantees a non-null upgradeInfo.
 */
public interface CheckingUpgradeCallback {
    /**
     * 检查升级之后的返回结果
     * @param resultCode
     *                  {@link UpgradeConstants#RESULT_UP_TO_DATE}
     *                  {@link UpgradeConstants#RESULT_UPGRADE}
     *                  {@link UpgradeConstants#RESULT_FAILURE}
     *                  {@link UpgradeConstants#RESULT_FORBIDDEN}
     * @param upgradeInfo 当resultCode不为{@link UpgradeConstants#RESULT_UPGRADE}时，可能为null
     */
    void onUpgradeResult(int resultCode, @Nullable UpgradeInfo upgradeInfo);
}
