package com.letv.sdk.upgrade.upgrade;

import android.content.Context;
import android.support.annotation.NonNull;

import com.letv.sdk.upgrade.download.IUpgradePackageProvider;
import com.letv.sdk.upgrade.entity.DeviceParameters;
import com.letv.sdk.upgrade.entity.UpgradeRequestEntity;
import com.letv.sdk.upgrade.httpentity.UpgradeDomain;

import java.util.List;

/**
 * Widget应用升级接口
 */
public interface IWidgetUpgrade {
    /**
     * 初始化。必须调用此方法后才能调用其它方法
     * @param appContext 上下文参数;不能为null
     * @param devParameters 设备级参数;不能为null
     * @param upgradeDomain 升级相关域名;不能为null
     */
    void init(@NonNull Context appContext, @NonNull DeviceParameters devParameters,
              @NonNull UpgradeDomain upgradeDomain);

    /**
     * 初始化。必须调用此方法后才能调用其它方法
     * @param appContext 上下文参数;不能为null
     * @param devParameters 设备级参数;不能为null
     */
    void init(@NonNull Context appContext, @NonNull DeviceParameters devParameters);

    /**
     * 升级所有项目
     * @param upgradeRequestEntities 详见{@link UpgradeRequestEntity}
     * @param upgradeStatusListener 详见{@link WidgetUpgradeListener}
     */
    void checkAndDownload(List<UpgradeRequestEntity> upgradeRequestEntities, WidgetUpgradeListener upgradeStatusListener);

    /**
     * 升级所有项目。此方法主要用于测试
     * @param upgradeRequestEntities 详见{@link UpgradeRequestEntity}
     * @param upgradeStatusListener 详见{@link WidgetUpgradeListener}
     * @param upgradeInfoProviders 升级信息提供器，可以为多个，不允许为null
     * @param upgradePackageProvider 升级包提供器，不允许为null
     * @param downloadUrlRequest 如果不为null，则在下载时调用此接口获取下载地址
     * @param grayUpgradeReporter 用于上报灰度升级情况的接口
     */
    void checkAndDownloadForTest(List<UpgradeRequestEntity> upgradeRequestEntities,
                                 WidgetUpgradeListener upgradeStatusListener,
                                 @NonNull List<IUpgradeInfoProvider> upgradeInfoProviders,
                                 @NonNull IUpgradePackageProvider upgradePackageProvider,
                                 IDownloadUrlRequest downloadUrlRequest,
                                 IGrayUpgradeReporter grayUpgradeReporter);

    /**
     * 查询已下载的APK文件的文件路径。<br/>
     * 这里仅返回"保存应用升级包"的文件路径，不会返回保存"应用升级补丁包"的文件路径。
     * @param applicationName {@link UpgradeRequestEntity#getApplicationName()}
     * @return 如果该应用的APK文件已经下载，则返回文件路径，否则返回null
     */
    String getDownloadedFile(@NonNull String applicationName);

    /**
     * 获取SDK下载目录中所有已有的文件
     */
    List<String> getAllDownloadedFiles();

    /**
     * 指定的Widget应用升级完成后调用此方法
     * @param applicationName 已完成升级的应用的名字
     */
    void onWidgetUpgradeCompleted(@NonNull String applicationName);

    /**
     * 所有Widget应用升级完成后调用此方法
     */
    void onAllWidgetUpgradeCompleted();

    /**
     * 取消指定应用的升级
     * @param applicationName 要取消升级的应用的名字
     */
    void cancel(@NonNull String applicationName);

    /**
     * 取消所有升级
     */
    void cancel();
}
