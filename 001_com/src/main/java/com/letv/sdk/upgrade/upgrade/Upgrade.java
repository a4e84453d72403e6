/*
 * Drives one app upgrade through check, download and install, holding the server's answer in
 * mUpgradeInfo and a coarse progress value in mState that each step updates. check builds a
 * request and passes it to an UpgradeInfoProvider. Its asynchronous result stores the UpgradeInfo
 * and gives the caller the translated status, and a download can start only after that result has
 * arrived. startDownload picks an incremental patch or the full package. DownloadListenerProxy
 * rescales progress, records the saved path and falls back to the full package when the patch
 * fails. The install methods then act on the file at mApkFilePath and drop the download record
 * kept under DUMMY_APP_ID.
 */
package com.letv.sdk.upgrade.upgrade;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.letv.sdk.upgrade.download.DownloadManager;
import com.letv.sdk.upgrade.download.IUpgradePackageProvider;
import com.letv.sdk.upgrade.download.ServerPackageFileProvider;
import com.letv.sdk.upgrade.entity.DeviceParameters;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.entity.UpgradeRequestEntity;
import com.letv.sdk.upgrade.entity.UpgradeRequestVersionManager;
import com.letv.sdk.upgrade.httpentity.UpgradeDomain;
import com.letv.sdk.upgrade.utils.ApkInstallUtils;
import com.letv.sdk.upgrade.utils.ContextProvider;
import com.letv.sdk.upgrade.utils.DebugUtil;
import com.letv.sdk.upgrade.utils.Logger;
import com.letv.sdk.upgrade.utils.ReportUtil;
import com.letv.sdk.upgrade.utils.StringUtils;
import com.letv.sdk.upgrade.utils.UrlUtils;

import java.lang.reflect.InvocationTargetException;

/**
 * 1、调用check，检查升级信息并获取回调 2、调用download，下载升级包 3、调用install，安装Package
 */
public class Upgrade {
	private final Logger mLogger = new Logger("Upgrade");

    /**
     * Obtained from DownloadManager.getInstance() in the constructor. Tasks are removed by the
     * UpgradeInfo id, while records are looked up, deleted and cancelled under DUMMY_APP_ID.
     */
    @NonNull
    private final DownloadManager mDownloadManager;
    private String mUpgradeId;
    /**
     * One of the UPGRADE_STATE_* values. It is written by the check result, both download paths,
     * the listener proxy and every install method, and read by getState and by the proxy's
     * progress scaling.
     */
    private int mState;
    /**
     * Holds a GRAY_UPGRADE_REPORT_* value. Only GRAY_UPGRADE_REPORT_DOWNLOAD_COMPLETE makes
     * grayUpgradeCountDownloadComplete report, so 0 or 2 suppress the report when the download
     * finishes.
     */
    private int mWhenReportGrayUpgrade;
    @Nullable
    private UpgradeDomain mUpgradeDomain;

    /**
     * 升级包信息
     */
    @Nullable
    private UpgradeInfo mUpgradeInfo;
    private DeviceParameters mDeviceParameters;
    /**
     * The constructor overwrites this from the domain. APP_TYPE_CIBN and APP_TYPE_MG make both
     * download paths rewrite the URL before starting.
     */
    private int appType = APP_TYPE_NORMAL;
    
    /**
     * Used when download is given a null listener, so the proxy and the error paths can call a
     * listener without null checks.
     */
    private static final DownloadListener mDummyDownloadListener = new DownloadListener() {
		@Override
		public void onProgressChanged(long finished, long total) {
		}
		@Override
		public void onDownloadSuccess(UpgradeInfo upgradeInfo) {
		}
		@Override
		public void onDownloadError(int error, UpgradeInfo upgradeInfo) {
		}
		@Override
		public void onURLChanged(String url) {
		}
	};
    
    /**
     * Codes delivered to onDownloadError. They are not in numeric order (the MD5 error is 9), and
     * the values 11 and 12 are also used by DOWNLOAD_PATCH_MERGE_RESULT_ERROR and
     * DOWNLOAD_PATCH_RESULT_MD5_ERROR below.
     */
    public static final int DOWNLOAD_RESULT_DOWNLOAD_SUCCESS = 1;
    public static final int DOWNLOAD_RESULT_NETWORK_ERROR = 2;
    public static final int DOWNLOAD_RESULT_NO_STORAGE_SPACE = 3;
    public static final int DOWNLOAD_RESULT_DOWNLOAD_IO_ERROR = 4;
    public static final int DOWNLOAD_RESULT_DOWNLOAD_MD5_ERROR = 9;
    public static final int DOWNLOAD_RESULT_DOWNLOAD_URL_ERROR = 5;
    public static final int DOWNLOAD_RESULT_SWITCH_DOWNLOAD_URL = 6;
    public static final int DOWNLOAD_RESULT_PAUSED_BY_USER = 7;
    public static final int DOWNLOAD_RESULT_CHECK_UPGRADE_ERROR = 8;
    public static final int DOWNLOAD_RESULT_UNKNOWN_ERROR = 10;
    public static final int DOWNLOAD_RESULT_WRITE_EXTERNAL_STORAGE_NOT_GRANTED = 11;
    public static final int DOWNLOAD_RESULT_SD_NOT_MOUNTED = 12;

    public static final int UPGRADE_STATE_IDLE = 0;
    public static final int UPGRADE_STATE_CHECKING_UPGRADE = 1;
    public static final int UPGRADE_STATE_CHECK_UPGRADE_DONE = 2;
    public static final int UPGRADE_STATE_DOWNLOADING = 3;
    public static final int UPGRADE_STATE_DOWNLOAD_SUCCESS = 4;
    public static final int UPGRADE_STATE_DOWNLOAD_ERROR = 5;
    public static final int UPGRADE_STATE_INSTALLING = 6;
    public static final int UPGRADE_STATE_PATCH_DOWNLOADING = 7;
    public static final int UPGRADE_STATE_PATCH_DOWNLOAD_SUCCESS = 8;
    public static final int UPGRADE_STATE_PATCH_DOWNLOAD_ERROR = 9;
    
    /**
     * Statuses handed to CheckingUpgradeCallback. UpgradeInfoProvider maps server codes "5", "6",
     * "7" and "8" to 2, 3, 1 and 4, and anything else to 0. This class reports 5 when the check
     * itself fails.
     */
    public static final int UPGRADE_STATUS_INVALID_STATUS = 0;
    public static final int UPGRADE_STATUS_NOT_UPGRADE = 1;
    public static final int UPGRADE_STATUS_FORCE_UPGRADE = 2;
    public static final int UPGRADE_STATUS_RECOMMEND_UPGRADE = 3;
    public static final int UPGRADE_STATUS_STOP_SERVICE = 4;
    public static final int UPGRADE_STATUS_ERROR_DATA = 5;
    public static final int APP_TYPE_NORMAL = 1;
    public static final int APP_TYPE_CIBN = 2;
    public static final int APP_TYPE_MG = 3;
    /**
     * isDownloadPatchError treats 11, 12 and 13 as patch failures. Any of them reaching the proxy
     * switches to the full package, and that includes an 11 sent as
     * DOWNLOAD_RESULT_WRITE_EXTERNAL_STORAGE_NOT_GRANTED.
     */
    public static final int DOWNLOAD_PATCH_MERGE_RESULT_ERROR = 11;
    public static final int DOWNLOAD_PATCH_MERGE_RESULT_MD5_ERROR = 13;
    public static final int DOWNLOAD_PATCH_RESULT_MD5_ERROR = 12;
    /**
     * Passed to UpgradeInfoProvider as the diff method on every check.
     */
    public static final String DIFF_METHOD = "1";
	/**
	 * Besides choosing the gray-report timing, this id is the key for every record lookup, delete
	 * and cancel in the download manager, whatever mUpgradeId is.
	 */
	public static final String DUMMY_APP_ID = "dummyId";
	
    public static final int GRAY_UPGRADE_REPORT_NOT = 0;
    public static final int GRAY_UPGRADE_REPORT_DOWNLOAD_COMPLETE = 1;
    public static final int GRAY_UPGRADE_REPORT_INSTALL_COMPLETE = 2;
    private Context mContext;
	private IGrayUpgradeReporter mGrayUpgradeReporter;
	/**
	 * True while the patch download runs. It changes how the proxy scales progress and whether a
	 * URL error falls back to the full package.
	 */
	private boolean mIsPatchDownloading;
	/**
	 * Once a patch fails this is set, and nothing in this class clears it, so every later download
	 * on this instance fetches the full package.
	 */
	private boolean mHasDownLoadPatchError;
	/**
	 * Set true here and not changed anywhere else in this class.
	 */
	private boolean mIsUseDiff;
	private final String mApkFilePath;
	private final String mPatchFilePath;

    /**
     * upgradeId and domain must be non-null, because equals and getAppType are called on them.
     * DUMMY_APP_ID defers the gray report to install completion, and any other id reports when the
     * download completes.
     */
    public Upgrade(String upgradeId, DeviceParameters param, UpgradeDomain domain,final String apkFilePath,final String patchFilePath) {
    	mDownloadManager = DownloadManager.getInstance();
    	
        mUpgradeId = upgradeId;
        mState = UPGRADE_STATE_IDLE;
        boolean isDummyUpgradeId = upgradeId.equals(DUMMY_APP_ID);
        mWhenReportGrayUpgrade = isDummyUpgradeId ? GRAY_UPGRADE_REPORT_INSTALL_COMPLETE : GRAY_UPGRADE_REPORT_DOWNLOAD_COMPLETE;
        mUpgradeDomain = domain;
        mDeviceParameters = param;
        appType = mUpgradeDomain.getAppType();
        mApkFilePath = apkFilePath;
        mPatchFilePath = patchFilePath;
        
        mIsPatchDownloading = false;
        mHasDownLoadPatchError = false;
        mIsUseDiff = true;
        mContext = ContextProvider.getApplicationContext();
    }

    /**
     * Registers the request with UpgradeRequestVersionManager, then delegates with a fresh
     * provider and a GrayUpgradeReporter bound to the application context.
     */
    public void check(final String applicationName, final String currentVersionCode, @NonNull final CheckingUpgradeCallback callback) {
    	final UpgradeRequestEntity upgradeRequest = new UpgradeRequestEntity(applicationName, currentVersionCode, mUpgradeId);
    	UpgradeRequestVersionManager.insertVersion(upgradeRequest);
    	
		IUpgradeInfoProvider provider = new UpgradeInfoProvider(upgradeRequest,mDeviceParameters, mUpgradeDomain, DIFF_METHOD);
    	IGrayUpgradeReporter reporter = new GrayUpgradeReporter(mContext);
    	checkUpgrade2(applicationName,currentVersionCode,callback,provider,reporter);
    }

	/**
	 * The provider and reporter arrive as parameters, so a caller can supply its own. The reporter
	 * is stored before the request because grayUpgradeCountDownloadComplete later reads it.
	 */
	void checkUpgrade2(final String applicationName,final String currentVersionCode,
						@NonNull final CheckingUpgradeCallback callback,
						IUpgradeInfoProvider provider,
						IGrayUpgradeReporter mGrayUpgradeReporter) {
        if (callback == null) {
            throw new NullPointerException("Para 'callback' MUST NOT be null when invoke Upgrade.check()");
        }
        this.mGrayUpgradeReporter = mGrayUpgradeReporter;
        // The result may arrive after this method returns. It replaces mUpgradeInfo and moves
        // mState to CHECK_UPGRADE_DONE whatever the result code is.
        provider.request(new IUpgradeInfoProvider.ResultCallback() {
            @Override
            public void onResult(int resultCode, @NonNull UpgradeInfo upgradeInfo) {
                mState = UPGRADE_STATE_CHECK_UPGRADE_DONE;
                mUpgradeInfo = upgradeInfo;

                // 1000 is the provider's success code. A response with no body arrives as 1 and
                // ends in UPGRADE_STATUS_ERROR_DATA below.
                if (resultCode == 1000) {
                    int status = upgradeInfo.getStatus();
                    //强制升级与建议更新的判定规则：server告诉升级的type是6(自愿)就是建议更新，5(强制)就是强制升级
                    if(DUMMY_APP_ID.equals(mUpgradeId) && status == UPGRADE_STATUS_FORCE_UPGRADE
                    		|| status == UPGRADE_STATUS_RECOMMEND_UPGRADE){
                    	mGrayUpgradeReporter.saveUpgradeParameters(applicationName, mDeviceParameters, appType, upgradeInfo.getVersionId(), mWhenReportGrayUpgrade);
                    }
                    callback.onUpgradeResult(status, upgradeInfo);
                    // The first argument is 0 here and 1 in the failure branch, and the raw result
                    // code goes along with it.
                    ReportUtil.reportCheckUpdate(0, resultCode, applicationName, currentVersionCode);
                } else {
                    callback.onUpgradeResult(UPGRADE_STATUS_ERROR_DATA, upgradeInfo);
                    ReportUtil.reportCheckUpdate(1, resultCode, applicationName, currentVersionCode);
                }
            }
        });

        mState = UPGRADE_STATE_CHECKING_UPGRADE;
    }
    
    /**
     * 确认升级
     * @param listener 下载监听器
     */
    public void download(DownloadListener listener) {
        // Uses the default server package provider and download-URL request. The patch-to-full
        // fallback also re-enters here, so that retry always uses these defaults.
        startDownload(listener, new ServerPackageFileProvider(), new G3DownloadUrlRequestProxy());
    }
    
    /**
     * 开始下载升级包
     * @param listener
     * @param packageFileProvider
     * @param downloadUrlRequest
     */
    void startDownload(DownloadListener listener, IUpgradePackageProvider packageFileProvider, IDownloadUrlRequest downloadUrlRequest) {
        // mUpgradeInfo is set only by the check result, so this throws until a check has answered.
        if (mUpgradeInfo == null) {
            throw new IllegalStateException("Should invoke checkUpgrade() before upgradeApp");
        }
        DownloadListener internalListener = listener == null ? mDummyDownloadListener : listener;
        // Below API 19 the write permission is checked at run time. Without it the error goes
        // straight to the caller's listener and nothing is downloaded.
        if (android.os.Build.VERSION.SDK_INT < 19 && !hasWritePermission()) {
        	mLogger.i("android api< 19,is" + android.os.Build.VERSION.SDK_INT);
            internalListener.onDownloadError(DOWNLOAD_RESULT_WRITE_EXTERNAL_STORAGE_NOT_GRANTED, mUpgradeInfo);
        } else {
            // 每次下载前，将下载到的apk路径清空
            mUpgradeInfo.setDownloadedApkPath(null);
            // A non-null package name in the check result is what counts as a patch being offered.
            boolean hasPatch = mUpgradeInfo.getPckName() != null;
            mLogger.i("mHasDownLoadPatchError = " + mHasDownLoadPatchError);

            // The patch path needs no earlier patch failure, diff enabled, non-blank patch MD5,
            // URL and size, and a package name. For example, a blank patch size sends the download
            // to the full package at mApkFilePath.
            if (!mHasDownLoadPatchError && mIsUseDiff && isSupprotPatchDownload(mUpgradeInfo) && hasPatch){
                mLogger.i("start download patch file path:" + mPatchFilePath);
                DownloadListenerProxy downloadListenerProxy = new DownloadListenerProxy(internalListener);
                downloadUpgradePatch(mUpgradeInfo, mPatchFilePath, packageFileProvider, downloadUrlRequest, downloadListenerProxy);
            }else{
            	mLogger.i("start download total file path:" + mApkFilePath);
                DownloadListenerProxy downloadListenerProxy = new DownloadListenerProxy(internalListener);
                downloadUpgradePackage(mUpgradeInfo, mApkFilePath, packageFileProvider, downloadUrlRequest, downloadListenerProxy);
            }
        }
    }

    /**
     * True for 11, 12 and 13. These trigger the full-package fallback even when
     * mIsPatchDownloading is false.
     */
    private boolean isDownloadPatchError(int error) {
        return error == DOWNLOAD_PATCH_MERGE_RESULT_ERROR ||
                error == DOWNLOAD_PATCH_MERGE_RESULT_MD5_ERROR ||
                error == DOWNLOAD_PATCH_RESULT_MD5_ERROR;
    }

    /**
     * All three patch fields must be non-blank as judged by StringUtils.isBlank.
     */
    private boolean isSupprotPatchDownload(UpgradeInfo mUpgradeInfo) {
        // 三个参数有一个为空，则不进行增量升级
        boolean md5Null = StringUtils.isBlank(mUpgradeInfo.getPatchmd5());
        boolean urlNull = StringUtils.isBlank(mUpgradeInfo.getPatchUrl());
        boolean sizeNull = StringUtils.isBlank(mUpgradeInfo.getPatchSize());
        return !md5Null && !urlNull && !sizeNull;
    }
    
    /**
     * Wraps the caller's listener for one download. It maps patch and fallback progress onto one
     * 0..total bar and turns a patch failure into a full-package download.
     */
    private class DownloadListenerProxy implements DownloadListener {

        private final DownloadListener downloadListener;

        public DownloadListenerProxy(DownloadListener downloadListener) {
            this.downloadListener = downloadListener;
        }

        @Override
        public void onProgressChanged(long finished, long total) {
            // During the patch the bar stops at 90%, so 500 of 1000 shows 450. Only the call from
            // onDownloadSuccess, with finished == total after mState became DOWNLOAD_SUCCESS,
            // shows the full value.
            if (mIsPatchDownloading) {
                if (finished == total && mState == UPGRADE_STATE_DOWNLOAD_SUCCESS) {
                    downloadListener.onProgressChanged(finished, total);
                } else {
                    downloadListener.onProgressChanged((long) (finished * 0.9), total);
                }
            } else {
                if (mHasDownLoadPatchError) {
                    // After a patch failure the full download fills the last 10%, so 1000 of 2000
                    // shows 100 + 1800 = 1900.
                    downloadListener.onProgressChanged((long) (finished * 0.1 + total * 0.9), total);
                } else {
                    downloadListener.onProgressChanged(finished, total);
                }
            }
        }

        @Override
        public void onDownloadSuccess(UpgradeInfo upgradeInfo) {
            // The state is set before the progress call so the patch branch above passes the full
            // value through.
            mState = UPGRADE_STATE_DOWNLOAD_SUCCESS;
            if (mIsPatchDownloading) {
                mLogger.i("patch download success !");
                // The patch size is parsed with Long.valueOf, so a non-numeric size throws
                // NumberFormatException here.
                onProgressChanged(Long.valueOf(upgradeInfo.getPatchSize()), Long.valueOf(upgradeInfo.getPatchSize()));
                mIsPatchDownloading = false;
            }
            // mApkFilePath is recorded as the downloaded path even when the finished download was
            // the patch saved under mPatchFilePath.
            upgradeInfo.setDownloadedApkPath(mApkFilePath);
            mDownloadManager.removeDownloadTask(upgradeInfo.getId());
            // Reports only when the timing is download-complete.
            grayUpgradeCountDownloadComplete();
            downloadListener.onDownloadSuccess(upgradeInfo);
        }

        @Override
        public void onDownloadError(int error, UpgradeInfo upgradeInfo) {
            // The finished task is dropped first, and the fallback below then starts a new one.
            mDownloadManager.removeDownloadTask(upgradeInfo.getId());
            mState = UPGRADE_STATE_DOWNLOAD_ERROR;

            // A URL error counts as a patch failure only while the patch flag is set. The same
            // error on the full package goes to the caller.
            if (isDownloadPatchError(error) || (mIsPatchDownloading && error == DOWNLOAD_RESULT_DOWNLOAD_URL_ERROR)) {
                // 下载增量包失败，切换到下载全量包
                mHasDownLoadPatchError = true;
                mIsPatchDownloading = false;
                // With mHasDownLoadPatchError now true, startDownload takes the full-package
                // branch and wraps this listener in a new proxy. The retry uses download's default
                // provider and URL request.
                download(downloadListener);
            } else {
                downloadListener.onDownloadError(error, upgradeInfo);
            }

        }

        @Override
        public void onURLChanged(String downloadURL) {
            downloadListener.onURLChanged(downloadURL);
        }
    }
    
    /**
     * 兼容CIBN／MG的域名转换
     * @param upgradeInfo
     * @param saveFilePath
     * @param packageFileProvider
     * @param downloadUrlRequest
     * @param downloadListener
     */
    private void downloadUpgradePatch(@NonNull UpgradeInfo upgradeInfo, @NonNull String saveFilePath, @NonNull IUpgradePackageProvider packageFileProvider, IDownloadUrlRequest downloadUrlRequest, DownloadListener downloadListener) {
        if (appType == APP_TYPE_CIBN || appType == APP_TYPE_MG ) {
            // With the static test URL enabled, the patch URL is used unchanged.
            if (DebugUtil.isUseStaticDownloadUrl()){
            	mLogger.i("static url in test server cant be revert to cibn or mg");
            } else {
                String relativeUrl = null;
                
                if(appType == APP_TYPE_CIBN){
                	relativeUrl = UrlUtils.getCibnUrl(upgradeInfo.getPatchUrl());
                } else {
                	relativeUrl = UrlUtils.getMgUrl(upgradeInfo.getPatchUrl());
                }
                
                if (relativeUrl == null) {
                    // A null converted URL reports a URL error and no download starts. For the
                    // patch, that URL error takes the
                    // full-package fallback only if mIsPatchDownloading was already true.
                    downloadListener.onDownloadError(DOWNLOAD_RESULT_DOWNLOAD_URL_ERROR, upgradeInfo);
                    mLogger.w("the version url is malformed");
                    return;
                } else {
                    // The UpgradeInfo here is mUpgradeInfo, so the converted URL replaces the
                    // stored one and stays for later downloads on this instance.
                    upgradeInfo.setPatchUrl(relativeUrl);
                }
            }
        }
        
        //开始下载
        mDownloadManager.startDownload(upgradeInfo, saveFilePath, packageFileProvider, downloadUrlRequest,downloadListener);
        mIsPatchDownloading = true;
        mState = UPGRADE_STATE_PATCH_DOWNLOADING;
    }
    
    /**
     * Does the same URL conversion as the patch path, but on the version URL. startDownload passes
     * mApkFilePath as saveFilePath.
     */
    private void downloadUpgradePackage(@NonNull UpgradeInfo upgradeInfo, @NonNull String saveFilePath, @NonNull IUpgradePackageProvider packageFileProvider, IDownloadUrlRequest downloadUrlRequest, DownloadListener downloadListener) {
        if (appType == APP_TYPE_CIBN || appType == APP_TYPE_MG ) {
            if (DebugUtil.isUseStaticDownloadUrl()){
            	mLogger.i("static url in test server cant be revert to cibn or mg");
            } else {
                String relativeUrl = null;
                
                if(appType == APP_TYPE_CIBN){
                	relativeUrl = UrlUtils.getCibnUrl(upgradeInfo.getVersionUrl());
                } else {
                	relativeUrl = UrlUtils.getMgUrl(upgradeInfo.getVersionUrl());
                }

                if (relativeUrl == null) {
                    // The error is reported and no download starts.
                    downloadListener.onDownloadError(DOWNLOAD_RESULT_DOWNLOAD_URL_ERROR, upgradeInfo);
                    mLogger.w("the version url is malformed");
                    return;
                } else {
                    // Written back into mUpgradeInfo, like the patch URL, so it persists for later
                    // calls.
                    upgradeInfo.setVersionUrl(relativeUrl);
                }
            }
        }
        mDownloadManager.startDownload(upgradeInfo, saveFilePath, packageFileProvider, downloadUrlRequest,downloadListener);
        mState = UPGRADE_STATE_DOWNLOADING;
    }
    
    /**
     * 标准方式安装apk
     */
    public void installAppStandard(boolean isNeedRestart) {
        // Installs from mApkFilePath without checking that a download finished. The record under
        // DUMMY_APP_ID is deleted after the install call returns.
        mState = UPGRADE_STATE_INSTALLING;
        ApkInstallUtils.installAppStandard(ContextProvider.getApplicationContext(), mApkFilePath, isNeedRestart);
        mDownloadManager.deleteRecord(DUMMY_APP_ID);
    }
    
    /**
     * 静默安装
     *
     * @param pkgName
     */
    public void installAppSilentForMobile(String pkgName) throws ClassNotFoundException,
            NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // Exceptions from this install reach the caller before deleteRecord. In that case the
        // record stays and mState remains INSTALLING.
        mState = UPGRADE_STATE_INSTALLING;
        ApkInstallUtils.installAppSilentForMobile(mApkFilePath, pkgName);
        mDownloadManager.deleteRecord(DUMMY_APP_ID);
    }
    
    
    /**
     * 有静默安装权限时静默安装，否则使用标准方式安装
     *
     * @param installedPkg
     * @param installedCls
     */
    public void installAppQuiet(@NonNull String installedPkg, @NonNull String installedCls, boolean isNeedRestart) {
        // Unlike the other install methods, this one requires a downloaded-file record under
        // DUMMY_APP_ID, and otherwise only logs and returns.
        if (!isUpgradePackageDownloaded()) {
            mLogger.w("Upgrade package NOT downloaded when invoke installApp()");
            return;
        }
        boolean hasQuietInstallPermission = ApkInstallUtils.checkQuietInstallPermission(ContextProvider.getApplicationContext());
        if (hasQuietInstallPermission) {
            mState = UPGRADE_STATE_INSTALLING;
            ApkInstallUtils.installAppFileQuiet(mApkFilePath, installedPkg, installedCls, isNeedRestart);
            mDownloadManager.deleteRecord(DUMMY_APP_ID);
        } else {
            // Without quiet-install permission it uses the standard install, which sets the same
            // state and deletes the same record.
            installAppStandard(isNeedRestart);
        }
    }
    
    //检查下载记录
    private boolean isUpgradePackageDownloaded() {
        return mDownloadManager.getDownloadedFile(DUMMY_APP_ID) != null;
    }
    
    /**
     * 快速安装
     */
    public boolean installAppFast() {
        // The record survives a false result, so isUpgradePackageDownloaded still finds the
        // package afterwards.
        mState = UPGRADE_STATE_INSTALLING;
        boolean result = ApkInstallUtils.installAppFast(mApkFilePath);
        if (result) {
            mDownloadManager.deleteRecord(DUMMY_APP_ID);
        }
        return result;
    }

	public void installAppFastAndroidTV(String pkgName, String launchActivity) {
        mState = UPGRADE_STATE_INSTALLING;
        ApkInstallUtils.installAppFastAndroidTV(mApkFilePath, pkgName, launchActivity);
        mDownloadManager.deleteRecord(DUMMY_APP_ID);
	}
    
    public void cancelAPP() {
        // Cancels by DUMMY_APP_ID, not by mUpgradeId or the UpgradeInfo id.
        mDownloadManager.cancelDownload(DUMMY_APP_ID);
    }
    
    public int getState() {
        return mState;
    }
    
    /**
     * 设置灰度升级的上报时机
     * 表现为value={1下载完成，2安装完成}
     * @param whenReportGrayUpgrade
     */
    public void setWhenReportGrayUpgrade(int whenReportGrayUpgrade) {
        // Takes a GRAY_UPGRADE_REPORT_* value. It only matters if set before the download
        // succeeds, because that is when grayUpgradeCountDownloadComplete reads it.
        this.mWhenReportGrayUpgrade = whenReportGrayUpgrade;
    }

	@Nullable
	UpgradeInfo getUpgradeInfo() {
		return mUpgradeInfo;
	}

	private boolean hasWritePermission() {

		// Checks the grant held by the calling process or this app. Only the pre-API-19 branch of
		// startDownload uses it.
		return ContextProvider.getApplicationContext().checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
	}
	
    /**
     * 升级包完成下载
     */
    private void grayUpgradeCountDownloadComplete() {
        if (mWhenReportGrayUpgrade == GRAY_UPGRADE_REPORT_DOWNLOAD_COMPLETE) {
            // mGrayUpgradeReporter is assigned in checkUpgrade2, which must have answered before
            // startDownload will run.
            mGrayUpgradeReporter.reportUpgrade(mUpgradeInfo, mDeviceParameters, mUpgradeDomain);
        }
    }

}
