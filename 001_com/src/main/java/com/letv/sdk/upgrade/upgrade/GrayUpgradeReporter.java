/*
 * Sends gray-upgrade count requests either at once, through reportUpgrade, or after installation,
 * through parameters saved earlier. saveUpgradeParameters stores the app name, device parameters,
 * domain type code, upgraded version and report timing via GrayUpgradeParameterSerializer.
 * reportUpgradeAppInstallCompleted later reads them back, reports using this package's installed
 * versionCode, and clears them. Both paths end in sendGrayUpgradeCountRequest, which builds the
 * request parameters and only logs the server's reply.
 */
package com.letv.sdk.upgrade.upgrade;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.letv.httpcoresdk.async.TaskCallBack;
import com.letv.httpcoresdk.http.impl.LetvBaseParameter;
import com.letv.sdk.upgrade.entity.DeviceParameters;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.httpentity.CommonResponse;
import com.letv.sdk.upgrade.httpentity.GrayUpgradeCountRequest;
import com.letv.sdk.upgrade.httpentity.UpgradeDomain;
import com.letv.sdk.upgrade.httpentity.UpgradedReportingParameter;
import com.letv.sdk.upgrade.utils.Logger;

/**
 * 上报灰度升级统计信息
 */
class GrayUpgradeReporter implements IGrayUpgradeReporter {
    private final Context mAppContext;
    /**
     * The serializer reads and writes one shared preferences file, so parameters saved through one
     * reporter instance are visible to a later one.
     */
    private final GrayUpgradeParameterSerializer mParameterSerializer;

    private static final Logger mLogger = new Logger("GrayUpgradeCounting");

    GrayUpgradeReporter(Context appContext) {
        mAppContext = appContext;
        mParameterSerializer = GrayUpgradeParameterSerializer.newInstance(appContext);
    }

    @Override
    public void saveUpgradeParameters(String applicationName, DeviceParameters deviceParameters,
            int appType, String upgradedVersionId, int grayUpgradeReportWhen) {
        // appType holds the UpgradeDomain type code; reportUpgradeAppInstallCompleted rebuilds the
        // domain from it with new UpgradeDomain(p.appType).
        mParameterSerializer.saveParameters(new GrayUpgradeParameterSerializer.Parameter(applicationName,
                deviceParameters, appType, upgradedVersionId, grayUpgradeReportWhen));
    }

    @Override
    public void reportUpgradeAppInstallCompleted() {
        GrayUpgradeParameterSerializer.Parameter p = mParameterSerializer.getSavedParameters();
        if (p != null) {
            // 仅在安装完成后上报的情况下才上报
            if (p.grayUpgradeReportWhen != 2) {
                mLogger.i("Skip reporting because 'grayUpgradeReportWhen' of this app is: "
                        + p.grayUpgradeReportWhen);
            } else {
                try {
                    // The versionCode comes from the package installed for this context, not from
                    // the saved data, so the report carries the version actually present at this
                    // point.
                    PackageInfo packageInfo = mAppContext.getPackageManager()
                            .getPackageInfo(mAppContext.getPackageName(), 0);
                    sendGrayUpgradeCountRequest(p.applicationName, packageInfo.versionCode, p.upgradedVersionId,
                            p.deviceParameters, new UpgradeDomain(p.appType));
                } catch (PackageManager.NameNotFoundException e) {
                    mLogger.w("grayUpgradeCountForApp: package not found error when try to versionCode of this app");
                }

                // 清空参数
                mParameterSerializer.clearParameters();
            }
        } else {
            mLogger.w("There is no saved upgrade parameters");
        }
    }

    /**
     * 上报灰度升级情况，即某个APP已更新
     * @param upgradeInfo 更新信息
     * @param deviceParameters 设备参数
     * @param upgradeDomain 升级相关域名
     */
    @Override
    public void reportUpgrade(UpgradeInfo upgradeInfo, DeviceParameters deviceParameters,
                              UpgradeDomain upgradeDomain) {
        // UpgradeInfo carries the version code as a String, which is parsed here and turned back
        // into a String for the request. A non-numeric value throws NumberFormatException before
        // any request is built.
        sendGrayUpgradeCountRequest(upgradeInfo.getApplicationName(),
                Integer.parseInt(upgradeInfo.getVersionCode()), upgradeInfo.getVersionId(),
                deviceParameters, upgradeDomain);

    }

    private void sendGrayUpgradeCountRequest(String applicationName, int versionCode,
            String upgradedVersionId, DeviceParameters deviceParameters, UpgradeDomain upgradeDomain) {
        mLogger.d("sendGrayUpgradeCountRequest() - applicationName: " + applicationName
                + ", versionCode: " + versionCode + ", upgradedVersionId: " + upgradedVersionId
                + ", deviceParameters: " + deviceParameters + ", upgradeDomain: " + upgradeDomain);

        UpgradedReportingParameter upgradedReportingParameter = new UpgradedReportingParameter(applicationName,
                String.valueOf(versionCode), deviceParameters, upgradedVersionId,
                null, null);
        LetvBaseParameter params = upgradedReportingParameter.combineParams();
        GrayUpgradeCountRequest grayUpgradeCountRequest = new GrayUpgradeCountRequest(mAppContext,
                upgradeDomain, new TaskCallBack() {
            @Override
            public void callback(int status, String message, String exception, Object resultObject) {
                // Only status 1000 is examined, and only for logging. Other statuses are ignored,
                // and neither report method returns a result, so callers get no failure signal.
                if (status == 1000) {
                    if (resultObject == null) {
                        mLogger.w("Response object is null when call grayUpgradeCount interface");
                    } else {
                        CommonResponse result = (CommonResponse) resultObject;
                        mLogger.i("Result of calling grayUpgradeCount interface: "
                                + result.getData());
                    }
                }
            }
        });
        grayUpgradeCountRequest.execute(params, false);
    }
}
