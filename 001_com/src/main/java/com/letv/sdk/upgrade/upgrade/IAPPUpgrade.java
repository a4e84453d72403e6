package com.letv.sdk.upgrade.upgrade;

import android.content.Context;
import android.support.annotation.NonNull;

import com.letv.sdk.upgrade.download.IUpgradePackageProvider;
import com.letv.sdk.upgrade.entity.DeviceParameters;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.httpentity.UpgradeDomain;

import java.lang.reflect.InvocationTargetException;

/**
 * APP升级
 */
public interface IAPPUpgrade {
    /**
     * 初始化AppUpgrade。必须调用此方法后才能调用AppUpgrade其它方法
     * @param appContext 上下文参数;不能为null
     * @param devParameters 设备级参数;不能为null
     * @param upgradeDomain 升级相关域名;不能为null
     */
    void init(@NonNull Context appContext, @NonNull DeviceParameters devParameters,
              @NonNull UpgradeDomain upgradeDomain);

    /**
     * 初始化AppUpgrade。必须调用此方法后才能调用AppUpgrade其它方法
     * 与{@link #init(Context, DeviceParameters, UpgradeDomain)}的区别在于第三个参数值，
     * 该版本会根据当前使用的环境选择相应的升级域名。另外其它参数跟{@link #init(Context, DeviceParameters, UpgradeDomain)}相同
     * @param appContext
     * @param devParameters
     */
    void init(@NonNull Context appContext, @NonNull DeviceParameters devParameters);

    /**
     * 设置何时上报灰度升级信息
     * @param whenReport 上报时机
     */
    void setWhenReportGrayUpgrade(int whenReport);

    /**
     * 检查APP是否有更新
     */
    void check(String applicationName, String versionId, CheckingUpgradeCallback callback);

    /**
     * 检查APP是否有更新。此方法是给测试用的
     */
    void checkForTest(String applicationName, String versionId, CheckingUpgradeCallback callback,
            IUpgradeInfoProvider upgradeInfoProvider, IGrayUpgradeReporter grayUpgradeReporter);

    /**
     * 下载APP
     */
    void download(final DownloadListener downloadListener);

    /**
     * 下载APP。此方法是给测试用的
     * @param downloadListener
     * @param upgradePackageProvider
     * @param downloadUrlRequest 如果不为null，则在下载时调用此接口获取下载地址
     */
    void downloadForTest(final DownloadListener downloadListener, IUpgradePackageProvider upgradePackageProvider,
            IDownloadUrlRequest downloadUrlRequest);

    /**
     * 查询已下载的APK文件的文件路径。<br/>
     * 这里仅返回"保存应用升级包"的文件路径，不会返回保存"应用升级补丁包"的文件路径。<br/>
     * 对于Launcher来说，所有的非系统应用都需要使用此函数判断该应用是否已经下载完成
     * @param applicationName {@link UpgradeRequestEntity#getApplicationName()}
     * @return 如果该应用的APK文件已经下载并且校验通过，则返回文件路径，否则返回null
     */
    String getDownloadedApkFilePath(String applicationName);

    /**
     * 标准安装。<br/>
     * 适用于原始设备厂商的一般系统、互联网行业手机系统。<br/>
     * 根据是否补丁升级采取不同方式：<br/>
     * 补丁升级：重启进入recovery升级模式升级;<br/>
     * 版本升级：弹出标准安装界面由用户点击安装;
     * @param isPatchUpgrade 是否补丁升级
     */
    void installAppStandard(boolean isPatchUpgrade);

    /**
     * 静默安装。<br/>
     * 适用于Android TV行业。
     * @param packageName 该应用的包名
     * @param command     升级命令。
     *                    针对集团通用单包升级，见UpgradeConstants#PLATFORM_TYPE_LETV_DEFAULT常量说明
     * @param isPatchUpgrade 是否补丁升级
     */
     void installAppQuiet(@NonNull String packageName, @NonNull String command, boolean isPatchUpgrade);

    /**
     * 手机守护服务升级
     * @param packageName 包名
     */
    void installAppSilentForMobile(String packageName) throws ClassNotFoundException,
            NoSuchMethodException, IllegalAccessException, InvocationTargetException;

    /**
     * 快速升级
     */
    boolean installAppFast();

    /**
     * 快速升级。适用于Android TV
     * @param packageName 该应用的包名
     * @param command     升级命令。
     *                    针对集团通用单包升级，见UpgradeConstants#PLATFORM_TYPE_LETV_DEFAULT常量说明
     */
    void installAppFastAndroidTV(String packageName, String command);

    /**
     * 取消下载APK
     */
    void cancel();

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
    int getState();

    /**
     * 返回当前升级信息。只有getState()不为NONE、CANCELLED和FAILED时，该函数才有效
     * @return 详见{@link UpgradeInfo}
     */
    UpgradeInfo getUpgradeInfo();
}
