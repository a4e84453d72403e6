package com.letv.sdk.upgrade.upgrade;

import android.support.annotation.NonNull;

import com.letv.sdk.upgrade.entity.UpgradeInfo;

/**
 * Asks where the upgrade information of one package comes from (the upgrade server, or a test's
 * own provider).
 */
public interface IUpgradeInfoProvider {

    interface ResultCallback {
        /**
         * upgradeInfo is non-null even when resultCode is not a success, so check resultCode
         * before using it.
         */
        void onResult(int resultCode, @NonNull UpgradeInfo upgradeInfo);
    }

    void request(@NonNull ResultCallback callback);
}
