/*
 * Lists the apps that can be recommended, each with a download address, the package name checked
 * for installation and a base file name. RecommendAction adds ".apk" to that base name to locate a
 * downloaded copy.
 */
package com.letv.tv.apkrecommend;

public enum RecommendAPK {
    //包名：com.letv.tvos.appstore  apk名称：LeStore.apk
    LETV_STORE("http://service.letvstore.com/tvstore-tv-service/api/tvservice/manage/last?m=LetvTV",
            "com.letv.tvos.appstore",
            "LeStore"
    );

    private String mDownloadUrl;
    private String mPackageName;
    /**
     * Base file name without extension.
     */
    private String mApkName;

    RecommendAPK(String downloadUrl, String packName, String apkName) {
        mDownloadUrl = downloadUrl;
        mPackageName = packName;
        mApkName = apkName;
    }

    public String getmDownloadUrl() {
        return mDownloadUrl;
    }

    public String getmPackageName() {
        return mPackageName;
    }

    public String getmApkName() {
        return mApkName;
    }
}
