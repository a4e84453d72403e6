/*
 * Maps the UpgradeInterface contract onto an IWidgetUpgrade taken from UpgradeFactory, which the
 * constructor initializes once with device credentials and an update domain.
 * checkUpgradeAndDownload turns each UpgradeEntity into an UpgradeRequestEntity and hands the
 * batch to the upgrader. It passes along a proxy listener that forwards check, progress, URL and
 * download callbacks to the caller's listener, and also notifies the registered completion
 * listener after each successful download. The query, completion and stop methods pass package
 * names straight to the same upgrader. setUpgradeCompleteListener must be called before a check
 * for that check to use it, because the proxy captures the listener when it is built.
 */
package com.letv.upgrade;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.letv.sdk.upgrade.entity.DeviceParameters;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.entity.UpgradeRequestEntity;
import com.letv.sdk.upgrade.httpentity.UpgradeDomain;
import com.letv.sdk.upgrade.upgrade.IWidgetUpgrade;
import com.letv.sdk.upgrade.upgrade.UpgradeFactory;
import com.letv.sdk.upgrade.upgrade.WidgetDownloadListener;
import com.letv.sdk.upgrade.upgrade.WidgetUpgradeListener;
import com.upgrade.UpgradeEntity;
import com.upgrade.UpgradeInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>软件升级接口的实现，包装了乐视提供的升级包。
 * 构造时需要提供设备信息，详见 {@link DeviceParameters}。
 */

public class UpgradeInterfaceImpl implements UpgradeInterface {
    private static final String TAG = "PFUpgrade";
    @NonNull
    private final Context mAppContext;

    /**
     * Wraps the caller's two listener roles in the single WidgetUpgradeListener that
     * checkAndDownload takes: check results go to mWidgetUpgradeListener and download callbacks go
     * to mWidgetDownloadListener.
     */
    private static class WidgetDownloadListenerProxy implements WidgetUpgradeListener {
        private final WidgetDownloadListener mWidgetDownloadListener;
        private final WidgetUpgradeListener mWidgetUpgradeListener;
        private final UpgradeInterface.UpgradeCompleteListener mUpgradeCompleteListener;

        public WidgetDownloadListenerProxy(WidgetDownloadListener widgetDownloadListener,
                WidgetUpgradeListener widgetUpgradeListener,
                UpgradeInterface.UpgradeCompleteListener upgradeCompleteListener) {
            mWidgetDownloadListener = widgetDownloadListener;
            mWidgetUpgradeListener = widgetUpgradeListener;
            mUpgradeCompleteListener = upgradeCompleteListener;
        }

        @Override
        public void onCheckUpgradeResult(String packageName, int error,
                @Nullable UpgradeInfo upgradeInfo) {
            mWidgetUpgradeListener.onCheckUpgradeResult(packageName, error, upgradeInfo);
        }

        @Override
        public void onProgressChanged(String packageName, long progress, long total) {
            mWidgetDownloadListener.onProgressChanged(packageName, progress, total);
        }

        /**
         * Logs and forwards before notifying the completion listener, which is called only here
         * and not on errors. upgradeInfo must be non-null, since both the log text and
         * genWidgetInfoString read from it.
         */
        @Override
        public void onDownloadSuccess(String packageName, UpgradeInfo upgradeInfo) {
            Log.i(TAG, "Download " + genWidgetInfoString(packageName, upgradeInfo)
                    + " successfully, download path: " + upgradeInfo.getDownloadedApkPath());
            mWidgetDownloadListener.onDownloadSuccess(packageName, upgradeInfo);
            if (null != mUpgradeCompleteListener) {
                mUpgradeCompleteListener.upgradeComplete(packageName);
            }
        }

        @Override
        public void onDownloadError(String packageName, int error, UpgradeInfo upgradeInfo) {
            Log.i(TAG, "Download " + genWidgetInfoString(packageName, upgradeInfo)
                    + " fail, error code: " + error);
            mWidgetDownloadListener.onDownloadError(packageName, error, upgradeInfo);
        }

        @Override
        public void onURLChanged(String packageName, String url) {
            mWidgetDownloadListener.onURLChanged(packageName, url);
        }

        /**
         * Builds the log label; for example, name Clock with package com.example.clock gives
         * widget 'Clock' #com.example.clock.
         */
        private String genWidgetInfoString(String packageName, UpgradeInfo upgradeInfo) {
            return "widget '" + upgradeInfo.getApplicationName() + "' #" + packageName;
        }
    }

    /**
     * Shared no-op listener that stands in for whatever the caller does not supply, so the proxy
     * can call both targets without null checks. It holds no state, so one static instance serves
     * every call.
     */
    private static final WidgetUpgradeListener mDummyListener = new WidgetUpgradeListener() {

        @Override
        public void onCheckUpgradeResult(String packageName, int error,
                @Nullable UpgradeInfo upgradeInfo) {

        }

        @Override
        public void onProgressChanged(String packageName, long progress, long total) {

        }

        @Override
        public void onDownloadSuccess(String packageName, UpgradeInfo upgradeInfo) {

        }

        @Override
        public void onDownloadError(String packageName, int error, UpgradeInfo upgradeInfo) {

        }

        @Override
        public void onURLChanged(String packageName, String url) {

        }
    };

    @NonNull
    private final IWidgetUpgrade mWidgetUpgrade;

    /**
     * Null until setUpgradeCompleteListener is called; the proxy accepts null and then skips the
     * completion callback.
     */
    @Nullable
    private UpgradeCompleteListener mUpgradeCompleteListener;

    /**
     * Builds a UpgradeInterface implementation
     *
     * @param appContext 应用Context
     * @param appKey 应用key
     * @param secureKey 应用私匙
     * @param channelUpgradeUrl 升级的URL
     * @param udid 设备唯一码
     */
    public UpgradeInterfaceImpl(@NonNull Context appContext, @NonNull String appKey,
            @NonNull String secureKey, @NonNull String channelUpgradeUrl, @NonNull String udid) {
        // Delegates to the full constructor with UpgradeDomain(1) as the update domain.
        this(appContext, appKey, secureKey, channelUpgradeUrl, udid, new UpgradeDomain(1));
    }

    /**
     * 构建一个软件更新实例
     *
     * @param appContext 应用Context
     * @param appKey 应用key
     * @param secureKey 应用私匙
     * @param channelUpgradeUrl 升级的URL
     * @param udid 设备唯一码
     * @param domain 更新源域
     */
    public UpgradeInterfaceImpl(@NonNull Context appContext, @NonNull String appKey,
            @NonNull String secureKey, @NonNull String channelUpgradeUrl, @NonNull String udid,
            @NonNull UpgradeDomain domain) {
        mAppContext = appContext;
        // The upgrader is obtained and initialized only here, so every later call on this instance
        // uses these device parameters and this domain.
        mWidgetUpgrade = UpgradeFactory.getWidgetUpgrade();
        mWidgetUpgrade.init(mAppContext,
                new DeviceParameters(appKey, secureKey, channelUpgradeUrl, udid), domain);
    }

    @Override
    public void setUpgradeCompleteListener(
            @NonNull UpgradeCompleteListener upgradeCompleteListener) {
        mUpgradeCompleteListener = upgradeCompleteListener;
    }

    /**
     * 检查服务端是否有更高版本的软件升级
     *
     * @param upgradeEntities 软件更新请求信息列表
     * @param downloadListener {@link WidgetDownloadListener} 或 {@link WidgetUpgradeListener}，可为null
     */
    @Override
    public void checkUpgradeAndDownload(List<UpgradeEntity> upgradeEntities,
            Object downloadListener) {
        WidgetDownloadListener mWidgetDownloadListener;
        WidgetUpgradeListener mWidgetUpgradeListener;

        if (downloadListener != null) {
            // WidgetUpgradeListener has to be tested first. The null branch assigns the dummy
            // WidgetUpgradeListener to a WidgetDownloadListener variable, which makes it the
            // narrower type. Testing WidgetDownloadListener first would send full listeners to the
            // download-only branch, and their check results would be lost.
            if (downloadListener instanceof WidgetUpgradeListener) {
                mWidgetDownloadListener = (WidgetDownloadListener) downloadListener;
                mWidgetUpgradeListener = (WidgetUpgradeListener) downloadListener;
            } else if (downloadListener instanceof WidgetDownloadListener) {
                mWidgetDownloadListener = (WidgetDownloadListener) downloadListener;
                mWidgetUpgradeListener = mDummyListener;
            } else {
                // Any other non-null object fails here, before the upgrader is contacted.
                throw new IllegalArgumentException(
                        "Parameter 'downloadListener' is NOT a WidgetDownloadListener");
            }
        } else {
            // With a null listener the check and download still run, and the completion listener
            // still fires through the proxy.
            mWidgetDownloadListener = mDummyListener;
            mWidgetUpgradeListener = mDummyListener;
        }

        // Each entity maps one-to-one, in list order, to a request with the same name, version
        // code and task id. An empty list still reaches checkAndDownload.
        List<UpgradeRequestEntity> mUpgradeRequestEntities = new ArrayList<>();
        for (UpgradeEntity item : upgradeEntities) {
            String upgradeTaskId = item.getUpgradeTaskId();

            mUpgradeRequestEntities
                    .add(new UpgradeRequestEntity(item.getName(), item.getVersionCode(),
                            upgradeTaskId));
        }
        // The completion listener is read now and fixed into this proxy, so a listener set after
        // this call is not seen by this check.
        mWidgetUpgrade.checkAndDownload(mUpgradeRequestEntities,
                new WidgetDownloadListenerProxy(mWidgetDownloadListener, mWidgetUpgradeListener,
                        mUpgradeCompleteListener));
    }

    @NonNull
    @Override
    public List<String> getDownloadedFiles(List<String> pkgNames) {
        // Packages with no downloaded file are skipped, so the result can be shorter than pkgNames
        // and indexes don't line up; for example, three names with one missing yield two paths.
        List<String> rc = new ArrayList<>();
        for (String pkgName : pkgNames) {
            String filePath = mWidgetUpgrade.getDownloadedFile(pkgName);
            if (null != filePath) {
                rc.add(filePath);
            }
        }
        return rc;
    }

    @Override
    public List<String> getDownloadedFiles() {
        return mWidgetUpgrade.getAllDownloadedFiles();
    }

    @Override
    public boolean isWidgetApkDownloaded(String pkgName) {
        return null != mWidgetUpgrade.getDownloadedFile(pkgName);
    }

    @Nullable
    @Override
    public String getWidgetUpgradePackagePath(String pkgName) {
        return mWidgetUpgrade.getDownloadedFile(pkgName);
    }

    @Override
    public void onUpgradeCompleted(List<String> pkgNames) {
        // A null list is ignored. Each name goes through the single-package overload, which also
        // skips null names.
        if (pkgNames != null) {
            for (String pkgName : pkgNames) {
                onUpgradeCompleted(pkgName);
            }
        }
    }

    @Override
    public void onUpgradeCompleted() {
        mWidgetUpgrade.onAllWidgetUpgradeCompleted();
    }

    @Override
    public void onUpgradeCompleted(String pkgName) {
        if (pkgName != null) {
            mWidgetUpgrade.onWidgetUpgradeCompleted(pkgName);
        }
    }

    @Override
    public void stopDownload(String pkgName) {
        mWidgetUpgrade.cancel(pkgName);
    }

    @Override
    public void stopDownloadAll() {
        mWidgetUpgrade.cancel();
    }

}
