/*
 * Decides how to act on an app recommendation. Nothing happens unless the stored reminder state
 * allows it and the package is not installed. Then it either starts a download through
 * ApkDownloader or, if the APK already exists at one of two paths, shows RecommendAppFrag in the
 * details container and turns the reminder off.
 */
package com.letv.tv.apkrecommend;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.letv.sdk.upgrade.utils.FileUtils;
import com.letv.tv.R;
import com.letv.tv.activity.RecommendAppFrag;
import com.letv.tv.activity.FragmentUtils;
import com.letv.tv.activity.PushFragListener;
import com.letv.tv.utils.RecommendStateUtils;

/**
 * Description: 执行apk推荐的动作
 */
public class RecommendAction {

    private final RecommendAPK mRecommendAPK;
    private final PushFragListener mBugSubmit;
    private final Activity mActivity;
    private final String apkSdcardPath;
    private final String apkDataPath;

    public RecommendAction(RecommendAPK recommendAPK, Activity activity, PushFragListener bugSubmit) {
        mRecommendAPK = recommendAPK;
        mActivity = activity;
        mBugSubmit = bugSubmit;
        // Both candidate paths are fixed here from the enum's apk name. For LETV_STORE they end in
        // "/LeStore.apk", one under the SD-card install path and one under a fixed update
        // directory.
        apkSdcardPath = ApkDownloader.SDCARD_INSTALL_PATH + "/" + mRecommendAPK.getmApkName() + ".apk";
        apkDataPath = "/letv/.update/" + mRecommendAPK.getmApkName() + ".apk";
    }

    /**
     * apk推荐动作
     */
    public void apkRecommend() {
        if (RecommendStateUtils.isNeedRemind(mActivity) && !isInstalled(mActivity)) {
            // With no file present, only the download starts; the recommendation screen can appear
            // on a later call once the file exists.
            if (!isApkFileExisted()) {
                ApkDownloader downloadAPK = new ApkDownloader(mRecommendAPK);
                downloadAPK.downloadApkFile();
            } else {
                RecommendAppFrag frag = new RecommendAppFrag(mRecommendAPK, mBugSubmit);
                FragmentUtils.addFragment(mActivity, R.id.content_details, frag, null, true);
                //显示界面后需要更改recommendState的值，不要重复出现
                RecommendStateUtils.saveRecommendState(false, mActivity);
            }
        }
    }

    /**
     * 确定是否安装了该APK应用
     *
     * @param mContext
     * @return true，表示安装，false, 未安装
     */
    private boolean isInstalled(Context mContext) {
        // Stays false when the package manager throws NameNotFoundException, so a missing package
        // counts as not installed.
        boolean result = false;
        try {
            ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(mRecommendAPK.getmPackageName(), 0);
            if (info != null) {
                result = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 确定apk文件是否存在
     *
     * @return true, 表示文件存在，false, 文件不存在
     */
    private boolean isApkFileExisted() {
        // A copy at either location is enough.
        return FileUtils.isFileExist(apkSdcardPath) || FileUtils.isFileExist(apkDataPath);
    }


}
