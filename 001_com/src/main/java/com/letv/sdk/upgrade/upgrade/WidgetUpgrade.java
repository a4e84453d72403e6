/*
 * Drives widget upgrades. After init stores the application context, device parameters and upgrade
 * domain, checkAndDownload builds one Upgrade per request entity and runs its check. When the
 * check result is 2 or 3, it starts that entity's download and relays every callback to the
 * caller's listener, tagged with the entity id. checkAndDownloadForTest follows the same path but
 * uses the gray-release check and download calls, with one info provider per entity. The other
 * methods act on stored download state through the DownloadManager and DownloadRecordManager
 * instances: they look up, list, delete and cancel downloads. init must run before any check,
 * because both check methods read the context and the stored fields.
 */
package com.letv.sdk.upgrade.upgrade;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.letv.httpcoresdk.utils.FileUtils;
import com.letv.sdk.upgrade.download.DownloadManager;
import com.letv.sdk.upgrade.download.DownloadRecord;
import com.letv.sdk.upgrade.download.DownloadRecordManager;
import com.letv.sdk.upgrade.download.DownloadStatus;
import com.letv.sdk.upgrade.download.IUpgradePackageProvider;
import com.letv.sdk.upgrade.entity.DeviceParameters;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.entity.UpgradeRequestEntity;
import com.letv.sdk.upgrade.httpentity.UpgradeDomain;
import com.letv.sdk.upgrade.utils.ContextProvider;
import com.letv.sdk.upgrade.utils.Logger;
import com.letv.sdk.upgrade.utils.UrlUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于 leos widget 升级的类<br>
 * 使用方式如下：<br>
 * 1. 调用{@link #init(Context, DeviceParameters, UpgradeDomain)}  初始化app，设置接入的升级域名<br>
 * 2. 设置 UpgradeListener 检查更新，下载更新的回调<br>
 * 3. 调用{@link #checkAndDownload(List, WidgetUpgradeListener)}来进行 widget 检查更新<br>
 */

class WidgetUpgrade implements IWidgetUpgrade {

    private final Logger mLogger = new Logger("WidgetUpgrade");

    // 设备参数
    private DeviceParameters mDeviceParameters;
    /**
     * Selects which upgrade host the Upgrade objects use; it stays null until one of the init
     * overloads runs.
     */
    private UpgradeDomain mUpgradeDomain;

    /**
     * Taken from getInstance() in the constructor; lookups, cleanup and cancellation go through
     * these two managers rather than through the Upgrade objects held in mUpgradeMap.
     */
    private DownloadManager mDownloadManager;
    private DownloadRecordManager mDownloadRecordManager;

    // 用于更新的 map<widgetId, upgrade>
    private Map<String, Upgrade> mUpgradeMap;

    /**
     * Package-private, so instances are created from inside this package; the map starts empty and
     * is filled by the check methods.
     */
    WidgetUpgrade() {
        mDownloadManager = DownloadManager.getInstance();
        mDownloadRecordManager = DownloadRecordManager.getInstance();
        mUpgradeMap = new HashMap<>();
    }

    /**
     * 初始化这个升级模块
     *
     * @param appContext             Android 平台的 ApplicationContext
     * @param devParameters          设备参数
     * @param upgradeDomain          升级域名
     */
    @Override
    public void init(@NonNull Context appContext, @NonNull DeviceParameters devParameters, @NonNull UpgradeDomain upgradeDomain) {

        mLogger.i("Initialize WidgetUpgrade SDK, version: 3.0.22");

        // These explicit checks are needed because the @NonNull annotations are only hints and do
        // not stop a null argument at run time.
        if (appContext == null) {
            throw new NullPointerException("Para 'appContext' MUST NOT be null when invoke WidgetUpgrade.init()");
        }

        if (devParameters == null) {
            throw new NullPointerException("Para 'devParameters' MUST NOT be null when invoke WidgetUpgrade.init()");
        }

        if (upgradeDomain == null) {
            throw new NullPointerException("Para 'upgradeDomain' MUST NOT be null when invoke WidgetUpgrade.init()");
        }

        // Stores the context globally so that the check methods here and the install helpers can
        // get it through ContextProvider.getApplicationContext().
        ContextProvider.init(appContext);
        mDeviceParameters = devParameters;
        mUpgradeDomain = upgradeDomain;
    }

    /**
     * 初始化这个升级模块
     *
     * @param appContext    Android 平台上的 Application Context
     * @param devParameters 设备参数
     */
    @Override
    public void init(@NonNull Context appContext, @NonNull DeviceParameters devParameters) {

        // 升级域名类型默认为 2
        int defaultUpgradeDomainType = 2;

        // 牌照方为 2 时使用域名类型 3
        if (UrlUtils.getLicensePlate() == 2) {
            defaultUpgradeDomainType = 3;
        }

        // Example: with license plate 1 this delegates with new UpgradeDomain(2); with license
        // plate 2 it delegates with new UpgradeDomain(3).
        init(appContext, devParameters, new UpgradeDomain(defaultUpgradeDomainType));
    }

    /**
     * 设置 SDK 的监听者 WidgetUpgradeListener 后，调用该方法来检查 webapp 更新 <br>
     *
     * @param upgradeRequestEntities webapp的升级请求参数列表
     * @param listener               SDK 相关回调监听者，供 widget 处理检查和下载的结果
     */
    @Override
    public void checkAndDownload(List<UpgradeRequestEntity> upgradeRequestEntities, final WidgetUpgradeListener listener) {
        // Common prefix for each widget's files; for id "w1" the package file becomes <external
        // files dir>/apk/upgrade_w1.papk and the patch becomes upgrade_w1.patch in the same
        // folder.
        String downloadFilePath = ContextProvider.getApplicationContext().getExternalFilesDir("apk") + File.separator + "upgrade_";
        for (final UpgradeRequestEntity entity : upgradeRequestEntities) {
            final String id = entity.getId();
            final Upgrade upgrade = new Upgrade(id, mDeviceParameters, mUpgradeDomain, downloadFilePath + id + ".papk", downloadFilePath + id + ".patch");
            // A repeated id overwrites its map entry; the callbacks of an earlier Upgrade still
            // reach the listener because each one captures its own upgrade and id.
            mUpgradeMap.put(id, upgrade);
            upgrade.check(entity.getApplicationName(), entity.getVersionCode(), new CheckingUpgradeCallback() {
                @Override
                public void onUpgradeResult(int result, @Nullable UpgradeInfo upgradeInfo) {
                    // The listener hears every check result, including results that do not lead to
                    // a download.
                    listener.onCheckUpgradeResult(id, result, upgradeInfo);
                    // Only results 2 and 3 start a download; for any other result, the flow for
                    // this id ends after the check callback.
                    if (result == 2 || result == 3) {
                        mLogger.i("start download widget" + entity.getId());
                        // Every download event is forwarded unchanged, with the widget id added as
                        // the first argument.
                        upgrade.download(new DownloadListener() {
                            @Override
                            public void onProgressChanged(long totalSize, long currentSize) {
                                listener.onProgressChanged(id, totalSize, currentSize);
                            }

                            @Override
                            public void onDownloadSuccess(UpgradeInfo upgradeInfo) {
                                listener.onDownloadSuccess(id, upgradeInfo);
                            }

                            @Override
                            public void onDownloadError(int code, UpgradeInfo upgradeInfo) {
                                listener.onDownloadError(id, code, upgradeInfo);
                            }

                            @Override
                            public void onURLChanged(String newUrl) {
                                listener.onURLChanged(id, newUrl);
                            }
                        });
                    }
                }
            });
        }
    }


    /**
     * 灰度发布检查和更新
     * @param upgradeRequestEntities webapp的升级请求参数列表
     * @param listener      下载监听器
     * @param upgradeInfoProviders 灰度发布接口
     * @param upgradePackageProvider 升级包替换接口
     * @param downloadUrlRequest  下载地址替换接口
     * @param grayUpgradeReporter 灰度升级上报接口
     */
    @Override
    public void checkAndDownloadForTest(List<UpgradeRequestEntity> upgradeRequestEntities, final WidgetUpgradeListener listener, @NonNull List<IUpgradeInfoProvider> upgradeInfoProviders, @NonNull final IUpgradePackageProvider upgradePackageProvider, @Nullable final IDownloadUrlRequest downloadUrlRequest, @NonNull IGrayUpgradeReporter grayUpgradeReporter) {
        String downloadFilePath = ContextProvider.getApplicationContext().getExternalFilesDir("apk") + File.separator + "upgrade_";
        // An index loop is used because the i-th entity is paired with the i-th info provider, so
        // upgradeInfoProviders must hold at least as many items as the entity list.
        for (int i = 0, len = upgradeRequestEntities.size(); i < len; i++) {
            final UpgradeRequestEntity entity = upgradeRequestEntities.get(i);
            final String id = entity.getId();
            final Upgrade upgrade = new Upgrade(id, mDeviceParameters, mUpgradeDomain, downloadFilePath + id + ".papk", downloadFilePath + id + ".patch");
            mUpgradeMap.put(id, upgrade);
            // Gray-release check: this index's info provider and the shared reporter are passed in
            // alongside the usual application name and version code.
            upgrade.checkUpgrade2(entity.getApplicationName(), entity.getVersionCode(), new CheckingUpgradeCallback() {
                @Override
                public void onUpgradeResult(int result, @Nullable UpgradeInfo upgradeInfo) {
                    listener.onCheckUpgradeResult(id, result, upgradeInfo);
                    if (result == 2 || result == 3) {
                        mLogger.i("start download widget" + entity.getId());
                        // The package provider and the optional download URL request are passed
                        // through to the download; the annotation allows downloadUrlRequest to be
                        // null.
                        upgrade.startDownload(new DownloadListener() {
                            @Override
                            public void onProgressChanged(long totalSize, long currentSize) {
                                listener.onProgressChanged(id, totalSize, currentSize);
                            }

                            @Override
                            public void onDownloadSuccess(UpgradeInfo upgradeInfo) {
                                listener.onDownloadSuccess(id, upgradeInfo);
                            }

                            @Override
                            public void onDownloadError(int code, UpgradeInfo upgradeInfo) {
                                listener.onDownloadError(id, code, upgradeInfo);
                            }

                            @Override
                            public void onURLChanged(String newUrl) {
                                listener.onURLChanged(id, newUrl);

                            }
                        }, upgradePackageProvider, downloadUrlRequest);
                    }
                }
            }, upgradeInfoProviders.get(i), grayUpgradeReporter);

        }
    }


    /**
     * 获取本地已经下载好的目标 webapp 的文件路径
     *
     * @param id webapp的ID
     * @return 本地已经下载好的目标 webapp 的文件路径
     */
    @Override
    public String getDownloadedFile(@NonNull String id) {
        // Delegates the lookup by id to the download manager; this class does not check the
        // returned path itself.
        return mDownloadManager.getDownloadedFile(id);
    }


    /**
     * 在 widget 处理完升级后，通知SDK删除对应 webapp 的db记录和文件
     *
     * @param id webapp的ID
     */

    @Override
    public void onWidgetUpgradeCompleted(@NonNull String id) {
        // Removes both the record and the file for this id, so call it only after the widget has
        // finished with the path returned by getDownloadedFile.
        mDownloadManager.removeDownloadRecordsAndFile(id);
    }

    @Override
    public List<String> getAllDownloadedFiles() {
        // Builds a fresh list on each call; an empty list means no completed download is still
        // usable.
        List<String> downloadedFiles = new ArrayList<>();
        for (DownloadRecord downloadRecord : mDownloadRecordManager.queryRecordAll()) {
            File file = new File(downloadRecord.getLocalPath());
            // A record counts only if its state string equals the COMPLETED constant's name and
            // its file is still on disk; records whose files are gone are skipped but left in
            // place.
            if (downloadRecord.getState().equals(DownloadStatus.COMPLETED.name()) && file.exists()) {
                // Records with the id "dummyId" are never reported here and never removed by
                // onAllWidgetUpgradeCompleted.
                if (!downloadRecord.getId().equals("dummyId")) {
                    mLogger.i("getAllDownloadedFiles taskId :" + downloadRecord.getId() + ", filepath :" + downloadRecord.getLocalPath());
                    downloadedFiles.add(downloadRecord.getLocalPath());
                }
            }
        }
        return downloadedFiles;
    }

    /**
     * 全部升级完成后调用，将脏数据清理。
     * 耗时操作，建议在子线程里进行。
     */

    @Override
    public void onAllWidgetUpgradeCompleted() {
        // Unlike getAllDownloadedFiles, this does not check that the file exists; for each
        // completed record, the file is deleted first and then the record.
        for (DownloadRecord downloadRecord : mDownloadRecordManager.queryRecordAll()) {
            if (downloadRecord.getState().equals(DownloadStatus.COMPLETED.name())) {
                if (!downloadRecord.getId().equals("dummyId")) {
                    FileUtils.deleteFile(downloadRecord.getLocalPath());
                    mDownloadRecordManager.deleteRecord(downloadRecord.getId());
                }
            }
        }
    }

    /**
     * 根据 id(the id of the task) 来取消当前正在下载的 webapp 任务
     *
     * @param id webapp的ID
     */
    @Override
    public void cancel(@NonNull String id) {
        // Cancels by id through the download manager; the matching Upgrade entry in mUpgradeMap is
        // left in place.
        mDownloadManager.cancelDownload(id);
    }

    /**
     * 取消目前正在下载的所有的 webapp <br>
     */
    @Override
    public void cancel() {
        // Delegates to cancelAllWidgetsDownload; mUpgradeMap is not cleared.
        mDownloadManager.cancelAllWidgetsDownload();
    }

}
