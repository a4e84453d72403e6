/*
 * Reporting parameters for an upgrade that has finished: the base upgrade parameters plus the ID
 * of the version installed.
 */
package com.letv.sdk.upgrade.httpentity;

import android.support.annotation.NonNull;

import com.letv.httpcoresdk.http.impl.LetvBaseParameter;
import com.letv.sdk.upgrade.entity.DeviceParameters;

public class UpgradedReportingParameter extends UpgradeParameter {

    private static final String VERSION_ID = "versionId";
    private final String mUpgradedVersionId;

    public UpgradedReportingParameter(String terminalApp, String appVersion, DeviceParameters deviceParameters, String mUpgradedVersionId, String curmd5, String diffMethod) {
        super(terminalApp, appVersion, deviceParameters, diffMethod);
        this.mUpgradedVersionId = mUpgradedVersionId;
    }

    @NonNull
    @Override
    public LetvBaseParameter combineParams() {
        // The base keys go in first, then versionId, so an extra key named "versionId" is replaced
        // here.
        super.combineParams();
        put(VERSION_ID, mUpgradedVersionId);
        return this;
    }
}
