/*
 * Drives the app's self-upgrade through a lazily created singleton that wraps UpgradeEntity.
 * checkUpdate asks UpgradeEntity for upgrade info, stores the returned model and download URL, and
 * maps the model's status to a state or error on the caller's UpdateListener. The stored model
 * then backs isNeedSilentUpdate, which may start a background download. startDown, startInstall
 * and gotoSystemUpdatePage act on that result. onSaveInstanceState and onRestoreInstanceState
 * carry the model and URL across activity recreation.
 */
package com.letv.tv.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.letv.core.log.Logger;
import com.letv.core.utils.DevicesUtils;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.tv.R;
import com.letv.tv.listener.UpdateListener;
import com.letv.tv.start.utils.StartUtils;
import com.letv.tv.start.utils.UpgradeEntity;
import com.letv.tv.view.LetvToast;

public class UpdateUtils {
    private static final String KEY_UPDATE_APK_LOAD_URL = "update_apk_load_url";
    private static final String KEY_UPDATE_MODEL = "update_model";
    private String mUpdateApkLoadUrl;
    private UpgradeInfo mUpdateModel;
    /**
     * Set once by initInstane; getInstance checks it without a lock and takes the lock only to
     * create it.
     */
    private static UpdateUtils mInstance;
    private UpgradeEntity upgradeEntity;

    private UpdateUtils() {

    }

    public static UpdateUtils getInstance() {
        if (mInstance == null) {
            initInstane();
        }
        return mInstance;
    }

    private static synchronized void initInstane() {
        if (mInstance == null) {
            mInstance = new UpdateUtils();
            // upgradeEntity is assigned only here, so every method that uses it relies on the
            // instance coming from getInstance.
            mInstance.upgradeEntity = UpgradeEntity.getInstance();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        StartUtils.printLog("UpdateUtils: onSaveInstanceState");
        if (outState != null) {
            outState.putString(KEY_UPDATE_APK_LOAD_URL, mUpdateApkLoadUrl);
            // UpgradeInfo is stored as a Serializable, which is why restore casts it back.
            outState.putSerializable(KEY_UPDATE_MODEL, mUpdateModel);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        StartUtils.printLog("UpdateUtils: onRestoreInstanceState");
        // Both keys must be present; a bundle missing either one leaves the current fields
        // unchanged.
        if (savedInstanceState != null
                && savedInstanceState.containsKey(KEY_UPDATE_APK_LOAD_URL)
                && savedInstanceState.containsKey(KEY_UPDATE_MODEL)) {
            StartUtils.printLog("UpdateUtils: onRestoreInstanceState->savedInstanceState has the keys, will restore");
            mUpdateApkLoadUrl = savedInstanceState.getString(KEY_UPDATE_APK_LOAD_URL);
            mUpdateModel = (UpgradeInfo) savedInstanceState.getSerializable(KEY_UPDATE_MODEL);
        }
    }

    public void checkUpdate(final UpdateListener listener) {
        Logger.print("UpdateUtils", "StartProcess：start checkUpdate");
        upgradeEntity.check(new UpgradeEntity.StatusCallback() {

            @Override
            public void upgradeStatus(int code, UpgradeInfo model) {
                checkUpdateType(model, listener);
            }
        });
    }

    public String getDownloadedApkFilePath(String versionCode) {
        return upgradeEntity.getDownloadedApkFilePath(versionCode);
    }

    private void checkUpdateType(UpgradeInfo model, final UpdateListener listener) {
        StartUtils.printLog("checkUpdateType model = " + model);
        // With no listener nothing happens, not even storing the model.
        if (listener != null) {
            if (model == null) {
                listener.OnUpdateError(0);
            } else {
                StartUtils.printLog("update stateCode=" + model.getStatus());
                // Model and URL are stored before the status switch, so even an unknown status
                // updates them.
                setUpdateModel(model);
                setApkLoadUrl(model.getVersionUrl());
                switch (model.getStatus()) {
                    case 1:
                        listener.OnUpdateState(1);
                        Logger.print("UpdateUtils", "不升级");
                        break;
                    case 2:
                        // Statuses 2 (forced), 3 (recommended) and 4 (service stopped) pass
                        // through unchanged unless DevicesUtils.IsThirdDevicePermmited() is true,
                        // in which case they are reported as 1 (no upgrade); for example, status 3
                        // on such a device gives OnUpdateState(1).
                        if (!DevicesUtils.IsThirdDevicePermmited()) {
                            listener.OnUpdateState(2);
                        } else {
                            listener.OnUpdateState(1);
                        }
                        Logger.print("UpdateUtils", "强制 升级");
                        break;
                    case 3:
                        if (!DevicesUtils.IsThirdDevicePermmited()) {
                            listener.OnUpdateState(3);
                        } else {
                            listener.OnUpdateState(1);
                        }
                        Logger.print("UpdateUtils", "推荐 升级");
                        break;
                    case 4:
                        if (!DevicesUtils.IsThirdDevicePermmited()) {
                            listener.OnUpdateState(4);
                        } else {
                            listener.OnUpdateState(1);
                        }
                        Logger.print("UpdateUtils", "停止服务");
                        break;
                    // Any status outside 1 to 4 is reported like a missing model, as error 0.
                    default:
                        listener.OnUpdateError(0);
                        break;
                }

            }

        }
    }

    public void startInstall(Activity activity) {
        Logger.print("UpdateUtils", "StartProcess:start install apk!");

        // The activity is finished right after install is requested.
        upgradeEntity.install();
        if (activity != null) activity.finish();
    }

    public void startDown(UpgradeEntity.DownloadCallback downloadListener) {
        upgradeEntity.downloadApk(downloadListener);
    }

    private void setUpdateModel(UpgradeInfo model) {
        mUpdateModel = model;
    }

    public UpgradeInfo getUpdateModel() {
        return mUpdateModel;
    }

    private void setApkLoadUrl(String versionUrl) {
        mUpdateApkLoadUrl = versionUrl;
    }

    public String getApkLoadUrl() {
        return mUpdateApkLoadUrl;
    }

    /**
     * 跳转到系统升级页面
     *
     * @param context
     */
    public void gotoSystemUpdatePage(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClassName("com.letv.systemupgrade", "com.letv.systemupgrade.SystemUpgradeActivity");
            // Needed because the context may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
            LetvToast.makeText(context, R.string.goto_system_update_page, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 准备静默更新
     * 只适用于推荐升级的情况
     * @return true 表示执行静默更新   false 不满足静默更新条件
     */
    public boolean isNeedSilentUpdate() {
    	boolean needSilentUpdate = false ;
    	// Requires mUpdateModel to be set by a checkUpdate with a model or by a restore; when it
    	// is null this line throws NullPointerException.
    	if (mUpdateModel.getStatus() == 3) { 
    		String downPath = getDownloadedApkFilePath(mUpdateModel.getVersionCode());
			// A null path means no APK for this version code is on disk yet; when one already
			// exists the method returns false.
			if (downPath == null) {
				// 推荐更新，需要静默下载
				startDown(new UpgradeEntity.DownloadCallback() {
					
					@Override
					public void onURLChanged(String url) {
						Logger.print("UpdateUtils","推荐升级，静默下载，urlChanged，url=" + url);
					}
					
					@Override
					public void onSuccess(UpgradeInfo info) {
						Logger.print("UpdateUtils", "推荐升级，静默下载，success! UpgradeInfo=" + info);
					}
					
					@Override
					public void onLoading(int progress) {
						Logger.print("UpdateUtils", "推荐升级，静默下载，progress=" + progress);
					}
					
					@Override
					public void onFail(int errorCode, UpgradeInfo info) {
						Logger.print("UpdateUtils", "推荐升级，静默下载，fail! errorCode=" + errorCode + " UpgradeInfo=" + info);
					}
				});
				// True means this call started a download, not that the download has finished.
				needSilentUpdate = true ;
			}
		}
    	return needSilentUpdate ;
    }

}
