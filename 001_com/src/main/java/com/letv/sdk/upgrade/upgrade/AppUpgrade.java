/*
 * Provides the app-upgrade entry point: init checks its inputs and builds one Upgrade object, and
 * every check, download, install, cancel and state query is then forwarded to it. init must come
 * first. It stores the application context in ContextProvider and keeps the device parameters and
 * domain. It then builds the Upgrade with fixed apk and patch paths under the app's external files
 * directory. The Upgrade is keyed by the literal "dummyId", and getDownloadedApkFilePath asks
 * DownloadManager with that same key. Only setWhenReportGrayUpgrade checks for a missing init; the
 * other forwarding methods use mUpgrade directly and need init to have run.
 */
package com.letv.sdk.upgrade.upgrade;

import android.content.Context;
import android.support.annotation.NonNull;

import com.letv.sdk.upgrade.download.DownloadManager;
import com.letv.sdk.upgrade.download.IUpgradePackageProvider;
import com.letv.sdk.upgrade.entity.DeviceParameters;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.httpentity.UpgradeDomain;
import com.letv.sdk.upgrade.utils.ContextProvider;
import com.letv.sdk.upgrade.utils.Logger;
import com.letv.sdk.upgrade.utils.ReportUtil;
import com.letv.sdk.upgrade.utils.UrlUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

/**
 * APP升级
 */
class AppUpgrade implements IAPPUpgrade {
    /**
     * The device parameters and domain are kept from init and handed to the Upgrade; no other
     * method in this class reads them again.
     */
    private DeviceParameters mDeviceParameters;
    private UpgradeDomain mUpgradeDomain;
    /**
     * Null until init. Every later call goes through this one instance, so calling init again
     * replaces it and later calls reach only the new instance.
     */
    private Upgrade mUpgrade;

    private final Logger mLogger = new Logger("AppUpgrade");

    /**
     * 初始化AppUpgrade。必须调用此方法后才能调用AppUpgrade其它方法
     * @param appContext 上下文参数;不能为null
     * @param devParameters 设备级参数;不能为null
     * @param upgradeDomain 升级相关域名;不能为null
     */
    @Override
    public void init(@NonNull Context appContext, @NonNull DeviceParameters devParameters,
                     @NonNull UpgradeDomain upgradeDomain) {
        mLogger.i("Initialize AppUpgrade SDK, version: 3.0.22");

        // All three null checks run before anything is stored, so an init that throws here leaves
        // the fields and mUpgrade as they were.
        if (appContext == null) {
            throw new NullPointerException(
                    "Para 'appContext' MUST NOT be null when invoke AppUpgrade.init()"
            );
        }
        if (devParameters == null) {
            throw new NullPointerException(
                    "Para 'devParameters' MUST NOT be null when invoke AppUpgrade.init()"
            );
        }
        if (upgradeDomain == null) {
            throw new NullPointerException(
                    "Para 'upgradeDomain' MUST NOT be null when invoke AppUpgrade.init()"
            );
        }

        // The application context is registered before the Upgrade is built, so code that reads
        // ContextProvider.getApplicationContext(), such as G3DownloadUrlRequestProxy, finds it.
        ContextProvider.init(appContext);

        mDeviceParameters = devParameters;
        mUpgradeDomain = upgradeDomain;
        // The base path ends in "upgrade_", so with the id below the two target files are <dir
        // from getExternalFilesDir("apk")>/upgrade_dummyId.apk and upgrade_dummyId.patch.
        String basePath = appContext.getExternalFilesDir("apk") + File.separator + "upgrade_";
        // getDownloadedApkFilePath passes this same literal to DownloadManager, so the two must
        // stay equal or the lookup will not match what this Upgrade downloads.
        String dummyId = "dummyId";
        mUpgrade = new Upgrade(dummyId, mDeviceParameters, mUpgradeDomain,
                basePath + dummyId + ".apk", basePath + dummyId + ".patch");

        ReportUtil.init();
    }

    /**
     * Chooses the domain from the environment and then delegates to the three-argument init, so
     * the same null checks and setup apply. For example, getLicensePlate() returning 2 gives type
     * code 3, and any other value gives 2.
     */
    @Override
    public void init(@NonNull Context appContext, @NonNull DeviceParameters devParameters) {
        // 根据当前环境选择升级服务器类型
        int appServerTypeCode = UrlUtils.getLicensePlate() == 2 ? 3 : 2;
        UpgradeDomain upgradeDomain = new UpgradeDomain(appServerTypeCode);

        init(appContext, devParameters, upgradeDomain);
    }

    @Override
    public void setWhenReportGrayUpgrade(int whenReport) {
        // Unlike the other forwarding methods, this one fails fast with NullPointerException when
        // init has not run.
        if (mUpgrade == null) {
            throw new NullPointerException("MUST invoke this function after invoke init()");
        }

        mUpgrade.setWhenReportGrayUpgrade(whenReport);
    }

    /**
     * 检查APP是否有更新
     */
    public void check(String applicationName, String versionId, CheckingUpgradeCallback callback) {
        mUpgrade.check(applicationName, versionId, callback);
    }

    /**
     * 检查APP是否有升级。此方法是给测试使用的
     */
    public void checkForTest(String applicationName, String versionId, CheckingUpgradeCallback callback,
            IUpgradeInfoProvider upgradeInfoProvider, IGrayUpgradeReporter grayUpgradeReporter) {
        // Passes the caller's upgrade-info provider and gray reporter to checkUpgrade2; check()
        // does not pass these.
        mUpgrade.checkUpgrade2(applicationName, versionId, callback, upgradeInfoProvider,
                grayUpgradeReporter);
    }

    /**
     * 下载APP
     */
    public void download(final DownloadListener downloadListener) {
        mUpgrade.download(downloadListener);
    }

    /**
     * 下载APP。此方法给测试使用。
     * @param downloadListener
     * @param upgradePackageProvider
     * @param downloadUrlRequest 如果不为null，则在下载时调用此接口获取下载地址
     */
    public void downloadForTest(DownloadListener downloadListener, IUpgradePackageProvider upgradePackageProvider,
            IDownloadUrlRequest downloadUrlRequest) {
        // Calls startDownload directly with the supplied package provider and optional URL
        // request, where download() passes only the listener.
        mUpgrade.startDownload(downloadListener, upgradePackageProvider, downloadUrlRequest);
    }

    /**
     * 查询已下载的APK文件的文件路径。<br/>
     * 这里仅返回"保存应用升级包"的文件路径，不会返回保存"应用升级补丁包"的文件路径。<br/>
     * 对于Launcher来说，所有的非系统应用都需要使用此函数判断该应用是否已经下载完成
     * @param applicationName {@link UpgradeRequestEntity#getApplicationName()}
     * @return 如果该应用的APK文件已经下载并且校验通过，则返回文件路径，否则返回null
     */
    @Override
    public String getDownloadedApkFilePath(String applicationName) {
        // Queries the DownloadManager singleton rather than mUpgrade, so the lookup relies only on
        // the shared "dummyId" key and the application name.
        return DownloadManager.getInstance().getDownloadedFile("dummyId", applicationName);
    }

    /**
     * 标准安装。<br/>
     * 适用于原始设备厂商的一般系统、互联网行业手机系统。<br/>
     * 根据是否补丁升级采取不同方式：<br/>
     * 补丁升级：重启进入recovery升级模式升级;<br/>
     * 版本升级：弹出标准安装界面由用户点击安装;
     * @param isPatchUpgrade 是否补丁升级
     */
    public void installAppStandard(boolean isPatchUpgrade) {
        mUpgrade.installAppStandard(isPatchUpgrade);
    }

    /**
     * 静默安装。<br/>
     * 适用于Android TV行业。
     * @param packageName 该应用的包名
     * @param command     升级命令。
     *                    针对集团通用单包升级，见UpgradeConstants#PLATFORM_TYPE_LETV_DEFAULT常量说明
     * @param isPatchUpgrade 是否补丁升级
     */
    @Override
    public void installAppQuiet(@NonNull String packageName, @NonNull String command, boolean isPatchUpgrade) {
        mUpgrade.installAppQuiet(packageName, command, isPatchUpgrade);
    }

    /**
     * 静默安装。<br/>
     * 适用于手机守护服务升级
     * @param apkFilePath   路径
     */
    public void installAppSilentForMobile(String apkFilePath) throws ClassNotFoundException,
            NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // The reflection exceptions thrown by Upgrade are passed on unchanged to the caller.
        mUpgrade.installAppSilentForMobile(apkFilePath);
    }

    /**
     * 快速升级
     */
    public boolean installAppFast() {
        return mUpgrade.installAppFast();
    }

    /**
     * 快速升级。适用于Android TV
     * @param packageName 该应用的包名
     * @param command     升级命令。
     *                    针对集团通用单包升级，见UpgradeConstants#PLATFORM_TYPE_LETV_DEFAULT常量说明
     */
    @Override
    public void installAppFastAndroidTV(String packageName, String command) {
        mUpgrade.installAppFastAndroidTV(packageName, command);
    }

    /**
     * 取消下载APK
     */
    public void cancel() {
        mUpgrade.cancelAPP();
    }

    /**
     * 返回升级的状态。<br/>
     * 从check()到down()，再到install()流程中，会产生如下状态:<br/>
     * CHECKED:check()完成返回结果并且需要升级时。 - 可以紧接着调用download()<br/>
     * NONE:与CHECKED对应，表示无需升级时。 - 结束application-related流程<br/>
     * DOWNLOADED:download()完成后。 - 可以根据需要调用install()<br/>
     * CANCELED:download过程中cancel()完成后。 - 可以紧接着调用download()重新下载<br/>
     * INSTALLED:install()完成后 - 如果是standard install，则期望值为NONE;其它情况有可能其他状态 - 如果期望值不为NONE，则流程作为失败处理，应该提示用户重试<br/>
     * FAILED:install()对于标准安装完成后
     */
    public int getState() {
        return mUpgrade.getState();
    }

    /**
     * 返回当前升级信息。只有getState()不为NONE、CANCELLED和FAILED时，该函数才有效
     * @return 详见{@link UpgradeInfo}
     */
    public UpgradeInfo getUpgradeInfo() {
        return mUpgrade.getUpgradeInfo();
    }
}
