package com.letv.sdk.upgrade.entity;

import java.io.Serializable;

/**
 * What the upgrade server answered for one package: status (Upgrade.UPGRADE_STATUS_*), the full
 * package and the optional patch, texts for the prompt, and where the package was downloaded to.
 */
public class UpgradeInfo implements Serializable {
    private String id;
    private String pckName;
    private String applicationName;
    private String description;
    private String message;
    private String publishTime;
    /**
     * An int here but text ("5" to "8") in UpgradeModel, so copying between them needs a parse.
     */
    private int status;
    private String versionName;
    private String versionCode;
    private String versionId;
    private String versionUrl;
    private String versionIpUrl;
    /**
     * Checks the full package; patchmd5 checks the patch.
     */
    private String md5;
    private String title;
    private String subTitle;
    private String confirmText;
    /**
     * size and patchSize keep the server's text and must be parsed before any arithmetic.
     */
    private String size;
    private String shortDesc;
    private String patchmd5;
    private String patchSize;
    private String patchUrl;
    private String patchIpUrl;
    /**
     * Null until set; the server's answer doesn't carry it.
     */
    private String downloadedApkPath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPckName() {
        return pckName;
    }

    public void setPckName(String pckName) {
        this.pckName = pckName;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }

    public String getVersionIpUrl() {
        return versionIpUrl;
    }

    public void setVersionIpUrl(String versionIpUrl) {
        this.versionIpUrl = versionIpUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public String getPatchmd5() {
        return patchmd5;
    }

    public void setPatchmd5(String patchmd5) {
        this.patchmd5 = patchmd5;
    }

    public String getPatchSize() {
        return patchSize;
    }

    public void setPatchSize(String patchSize) {
        this.patchSize = patchSize;
    }

    public String getPatchUrl() {
        return patchUrl;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    public String getPatchIpUrl() {
        return patchIpUrl;
    }

    public void setPatchIpUrl(String patchIpUrl) {
        this.patchIpUrl = patchIpUrl;
    }

    public String getDownloadedApkPath() {
        return downloadedApkPath;
    }

    public void setDownloadedApkPath(String downloadedApkPath) {
        this.downloadedApkPath = downloadedApkPath;
    }

    @Override
    public String toString() {
        // Leaves out the MD5s, the patch fields, the path and the prompt texts, so only these
        // fields show in logs.
        return "UpgradeInfo{id=" + id + ", pckName=" + pckName + ", status=" + status + ", versionCode="
                + versionCode + ", versionName=" + versionName + ", versionUrl=" + versionUrl + "}";
    }
}
