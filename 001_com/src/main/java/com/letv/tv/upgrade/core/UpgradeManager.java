/*
 * Wraps the upgrade SDK's IAPPUpgrade in one process-wide instance that checks for a newer app,
 * downloads it and installs it. Initialization builds device parameters once, and
 * startUpgradeCheck calls init itself, so a check works without an earlier init call. The SDK's
 * numeric check status is mapped to one UpgradeCheckCallback method. Download events go to up to
 * two UpgradeDownloadCallback listeners, with progress throttled to one update per second. A
 * successful download clears both listeners and starts installation, trying the fast path before
 * the standard one.
 */
package com.letv.tv.upgrade.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.letv.core.log.Logger;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.sdk.upgrade.entity.DeviceParameters;
import com.letv.sdk.upgrade.entity.UpgradeExtraParameters;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.upgrade.CheckingUpgradeCallback;
import com.letv.sdk.upgrade.upgrade.DownloadListener;
import com.letv.sdk.upgrade.upgrade.IAPPUpgrade;
import com.letv.sdk.upgrade.upgrade.UpgradeFactory;

public class UpgradeManager {

    private static final String TAG = "UpgradeManager";

    /**
     * Created eagerly when the class loads; the lint suppression covers the static-context
     * warning, and none of this class's own fields holds a Context.
     */
    @SuppressLint("StaticFieldLeak")
    private static final UpgradeManager sUpgradeManager = new UpgradeManager();

    /**
     * Primary download listener; it is null between downloads and is cleared again when a download
     * succeeds or fails.
     */
    private UpgradeDownloadCallback mDownloadCallback;
    /**
     * Second listener slot, filled when startDownload is called with a callback other than the
     * first one. At most two listeners are kept; both are cleared when a download ends.
     */
    private UpgradeDownloadCallback mDownloadCallback1;
    /**
     * SDK entry point obtained once from UpgradeFactory; every check, download and install in this
     * class goes through it.
     */
    private final IAPPUpgrade mAPPUpgrade;
    /**
     * Wall-clock time of the last forwarded progress update, or of startDownload if none was
     * forwarded yet; drives the one-second throttle.
     */
    private long downloadProgressChangeTime = 0;
    /**
     * Set by stopUpgrade and never cleared in this class, so isStopUpgrade stays true for the life
     * of the singleton.
     */
    private boolean isStopCheck = false;
    /**
     * Guards init so the SDK is initialized at most once; it is set before the SDK call, so a
     * throwing SDK init is not attempted again.
     */
    private boolean hasInit = false;

    private UpgradeManager() {
        mAPPUpgrade = UpgradeFactory.getAPPUpgrade();
    }

    public static UpgradeManager getInstance() {
        return sUpgradeManager;
    }

    public void init(Context mContext) {
        if (!hasInit) {
            hasInit = true;
            DeviceParameters deviceParameters = buildDeviceParameters();
            Logger.print(TAG, "init " + " deviceParameters :" + deviceParameters);
            mAPPUpgrade.init(mContext, deviceParameters);
        }
    }

    /**
     * Country area is fixed to CN, while language and schedule country code come from app config
     * like the brand and channel.
     */
    private DeviceParameters buildDeviceParameters() {
        return new DeviceParameters(AppConfigUtils.getTerminalBrand(), // brandId
                DevicesUtils.getDeviceModel(), // deviceModel
                AppConfigUtils.getBsChannel(), // bsChannelId
                SystemUtil.getMacAddress(), // mac
                new UpgradeExtraParameters.Builder().setCountryArea("CN")// 国家
                        .setLangcode(AppConfigUtils.getLanguageCode())// 语言
                        .setWcode(AppConfigUtils.getCountryCode())// 排期国家编号
                        .build());
    }

    /**
     * The state is read twice, once for the log and once for the return value, so the two can
     * differ if the SDK state changes in between.
     */
    public int getUpgradeState() {
        Logger.print(TAG, "isNeedUpgradeCheck " + " state :" + mAPPUpgrade.getState());
        return mAPPUpgrade.getState();
    }

    /**
     * Initializes the SDK with the application context if needed, then asks about this build,
     * identified by the channel id and the version code as a decimal string; the result arrives
     * asynchronously through the anonymous listener.
     */
    public void startUpgradeCheck(final UpgradeCheckCallback callback) {
        init(ContextProvider.getApplication());
        final String appName = AppConfigUtils.getBsChannel();
        final String appVersion = String.valueOf(AppConfigUtils.getVersionCode());
        Logger.print(TAG, "startUpgradeCheck " + " appName:" + appName + " , appVersion:" + appVersion);
        // Uptime clock used only to log how long the check took; wall-clock changes do not affect
        // it.
        final long startTime = SystemClock.uptimeMillis();
        mAPPUpgrade.check(appName, appVersion, new CheckingUpgradeCallback() {
            @Override
            public void onUpgradeResult(int upgradeStatus, @Nullable UpgradeInfo upgradeInfo) {
                Logger.print(TAG, "upgrade check finish" + " ("
                        + (SystemClock.uptimeMillis() - startTime) + ") " + "upgradeStatus :" + upgradeStatus
                        + " , upgradeInfo :" + upgradeInfo);
                // Statuses 2, 3 and 4 get dedicated callbacks; any other value, for example 1 or
                // 5, goes to onNoNeedUpgrade with the raw status so the caller can tell them
                // apart. A null callback makes the result log-only.
                switch (upgradeStatus) {
                    case 2: // 强制升级
                        if (callback != null) {
                            callback.onNeedForceUpgrade(upgradeInfo);
                        }
                        break;

                    case 3: // 推荐升级
                        if (callback != null) {
                            callback.onNeedRecommendUpgrade(upgradeInfo);
                        }
                        break;

                    case 4: // 升级服务暂停
                        if (callback != null) {
                            callback.onUpgradeServiceStop();
                        }
                        break;

                    default:
                        if (callback != null) {
                            callback.onNoNeedUpgrade(upgradeStatus);
                        }
                        break;
                }
            }

        });
    }

    /**
     * Cancels the current SDK operation and latches the stop flag; registered download listeners
     * are left in place.
     */
    public void stopUpgrade() {
        Logger.print(TAG, "stopUpgrade");
        mAPPUpgrade.cancel();
        isStopCheck = true;
    }

    public boolean isStopUpgrade() {
        return isStopCheck;
    }

    /**
     * The first non-null callback passed since the last download ended becomes the primary listener. A different one goes
     * into the second slot and replaces any earlier occupant. Passing the same callback again
     * keeps both slots unchanged.
     */
    public void startDownload(UpgradeDownloadCallback callback) {
        Logger.print(TAG, "startDownload");
        if (mDownloadCallback == null) {
            mDownloadCallback = callback;
        }
        // A null callback while the primary is set also lands here and clears the second slot.
        if (mDownloadCallback != callback) {
            mDownloadCallback1 = callback;
        }

        // Listeners hear about the start before the SDK download is requested.
        if (mDownloadCallback != null) {
            mDownloadCallback.onDownloadStart();
        }
        if (mDownloadCallback1 != null) {
            mDownloadCallback1.onDownloadStart();
        }
        // Starting the throttle clock here means the first progress update is forwarded only after
        // at least one second has passed since startDownload.
        downloadProgressChangeTime = System.currentTimeMillis();

        mAPPUpgrade.download(new DownloadListener() {
            @Override
            public void onProgressChanged(long progress, long maxProgress) {
                long progressTime = System.currentTimeMillis();
                // Updates within 1000 ms of the last forwarded one are dropped, not queued: with
                // events at 300, 900, 1200, 1800 and 2300 ms, only 1200 and 2300 reach listeners,
                // so the last reported value can be below the maximum.
                if (progressTime - downloadProgressChangeTime >= 1000) {
                    Logger.print(TAG, "onProgressChanged " + " " + progress + "/" + maxProgress);
                    if (mDownloadCallback != null) {
                        mDownloadCallback.onProgressChanged(progress, maxProgress);
                    }
                    if (mDownloadCallback1 != null) {
                        mDownloadCallback1.onProgressChanged(progress, maxProgress);
                    }
                    downloadProgressChangeTime = progressTime;
                }
            }

            @Override
            public void onDownloadSuccess(UpgradeInfo upgradeInfo) {
                Logger.print(TAG, "onDownloadSuccess " + " upgradeInfo :" + upgradeInfo);
                if (mDownloadCallback != null) {
                    mDownloadCallback.onDownloadSuccess();
                }
                if (mDownloadCallback1 != null) {
                    mDownloadCallback1.onDownloadSuccess();
                }
                // Slots are cleared before installing so the next startDownload registers fresh
                // listeners.
                mDownloadCallback = null;
                mDownloadCallback1 = null;
                Logger.print(TAG, "startQuiteAppInstall");

                // Passes the callback given to this startDownload call, which the listener
                // captured, not the just-cleared slots, so only that callback hears about an
                // install failure.
                installApp(callback);

            }

            @Override
            public void onDownloadError(int errorCode, UpgradeInfo upgradeInfo) {
                Logger.print(TAG, "onDownloadError " + " errorCode :" + errorCode);
                if (mDownloadCallback != null) {
                    mDownloadCallback.onDownloadError(errorCode);
                }
                if (mDownloadCallback1 != null) {
                    mDownloadCallback1.onDownloadError(errorCode);
                }
                // Clearing on error lets a later startDownload take its own callback as the
                // primary listener.
                mDownloadCallback = null;
                mDownloadCallback1 = null;
            }

            @Override
            public void onURLChanged(String url) {
                Logger.print(TAG, "onURLChanged " + " url :" + url);
            }

        });
    }

    /**
     * No success callback is made; an exception from either install step is logged and reported
     * through onInstallError, which is skipped when callback is null.
     */
    public void installApp(UpgradeDownloadCallback callback) {
        try {
            Logger.print(TAG, "installApp " + " installAppFast");
            boolean installResult = mAPPUpgrade.installAppFast();
            if (!installResult) { // 快速安装失败时回退到标准安装
                mAPPUpgrade.installAppStandard(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "installApp " + " Exception :" + e);
            if (callback != null) {
                callback.onInstallError();
            }
        }
    }

}
