/*
 * Wraps the upgrade SDK in a single instance whose setup is lazy. getInstance initialises the SDK
 * on first use with device, channel and domain data, and the instance methods then forward checks,
 * downloads, installs and cancellation to it. Check and download results come back through the two
 * nested callback interfaces, which this class adapts from the SDK's own listener types.
 */
package com.letv.tv.start.utils;

import android.content.Context;
import android.support.annotation.Nullable;

import com.letv.core.log.Logger;
import com.letv.core.utils.AppConfig;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.sdk.upgrade.entity.DeviceParameters;
import com.letv.sdk.upgrade.entity.UpgradeExtraParameters;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.httpentity.UpgradeDomain;
import com.letv.sdk.upgrade.upgrade.CheckingUpgradeCallback;
import com.letv.sdk.upgrade.upgrade.DownloadListener;
import com.letv.sdk.upgrade.upgrade.IAPPUpgrade;
import com.letv.sdk.upgrade.upgrade.UpgradeFactory;
import com.letv.tv.verticaldetail.platform.Platform;

public class UpgradeEntity {

    private IAPPUpgrade iappUpgrade = null;
    private Context appContext;
    private static final String TAG = UpgradeEntity.class.getSimpleName();

    /**
     * Created when the class loads; the SDK handle inside it stays null until getInstance first
     * runs initUpgrade.
     */
    private static UpgradeEntity ourInstance = new UpgradeEntity();

    public static UpgradeEntity getInstance() {
        // Initialisation depends on the SDK handle, so callers must get the object here before
        // calling check, install or download.
        if (ourInstance.iappUpgrade == null) {
            ourInstance.initUpgrade();
        }
        return ourInstance;
    }

    private UpgradeEntity() {
    }

    private void initUpgrade() {
        appContext = ContextProvider.getApplicationContext();
        iappUpgrade = UpgradeFactory.getAPPUpgrade();
        // Country, language and wcode are fixed to cn, zh_cn and cn rather than read from the
        // device.
        UpgradeExtraParameters extraParameters = new UpgradeExtraParameters.Builder().setCountryArea("cn").setLangcode
                ("zh_cn").setWcode
                ("cn").build();
        String brand = AppConfig.getTerminalBrand();
        String series = DevicesUtils.getTerminalSeries();
        // Device identity sent to the SDK: terminal brand, terminal series, BS channel and device
        // id, plus the extra parameters.
        DeviceParameters deviceParameters = new DeviceParameters(brand, series, AppConfig.getBsChannel(), DevicesUtils
                .getDeviceId
                (), extraParameters);
        // The update domain comes from the current Platform, together with the dynamic domain IPs
        // from AppConfigUtils.
        UpgradeDomain domain = new UpgradeDomain(Platform.get().getUpdateDomain());
        domain.setUpgradeDomainIps(AppConfigUtils.getDynamicDomainIps());
        iappUpgrade.init(appContext, deviceParameters, domain);
        Logger.i(TAG, "brand:" + AppConfig.getTerminalBrand());
        Logger.i(TAG, "series:" + DevicesUtils.getTerminalSeries());
    }

    public interface DownloadCallback {

        void onLoading(int progress);

        void onSuccess(UpgradeInfo info);

        void onFail(int errorCode, UpgradeInfo info);

        void onURLChanged(String url);

    }

    public interface StatusCallback {
        void upgradeStatus(int status, UpgradeInfo info);
    }

    public void check(final StatusCallback callback) {
        // A null callback makes this a no-op. Otherwise the terminal application name and the
        // app's version code, as a string, are sent, and the SDK's status and info are passed on
        // unchanged.
        if (callback != null) {
            iappUpgrade.check(AppConfig.getTerminalApplication(), String.valueOf(SystemUtil.getVersionCode
                    (appContext)), new CheckingUpgradeCallback() {
                @Override
                public void onUpgradeResult(int status, @Nullable UpgradeInfo info) {
                    callback.upgradeStatus(status, info);
                }
            });
        }
    }

    public void install() {
        iappUpgrade.installAppFast();
    }

    public String getDownloadedApkFilePath(String apkName) {
        return iappUpgrade.getDownloadedApkFilePath(apkName);
    }

    public void downloadCancel() {
        iappUpgrade.cancel();
    }

    public void downloadApk(final DownloadCallback callback) {
        // As with check, nothing is downloaded when no callback is given.
        if (callback != null) {
            DownloadListener downloadListener = new DownloadListener() {

                @Override
                public void onProgressChanged(long downloaded, long total) {
                    // Multiplying before dividing, in long arithmetic, keeps the percent exact for
                    // large files: 3,500,000 of 10,000,000 bytes gives 350,000,000 / 10,000,000 =
                    // 35. A total of 0 makes this division throw ArithmeticException.
                    int percent = (int) (100 * downloaded / total);
                    Logger.i(TAG, "download progress:" + percent);
                    callback.onLoading(percent);
                }

                @Override
                public void onDownloadSuccess(UpgradeInfo info) {
                    Logger.i(TAG, "download success:" + info);
                    callback.onSuccess(info);
                }

                @Override
                public void onDownloadError(int errorCode, UpgradeInfo info) {
                    Logger.i(TAG, "onDownloadError:" + errorCode + "---" + info);
                    callback.onFail(errorCode, info);
                }

                @Override
                public void onURLChanged(String url) {
                    Logger.i(TAG, "onURLChanged:" + url);
                    callback.onURLChanged(url);
                }
            };
            iappUpgrade.download(downloadListener);
        }
    }


}
