package com.letv.sdk.upgrade.httpentity;

/**
 * The data of the upgrade server's answer for one package (mobile/app/upgrade.json): status "5"
 * forced, "6" recommended, "7" up to date, "8" service stopped; the full package and the
 * optional patch with their addresses and MD5s; the prompt's texts.
 */
public class UpgradeModel {
    private String packageName;
    private String description;
    private String message;
    private String timeStamp;
    /**
     * Text, so compare it as a string with "5" to "8"; a null status matches none of them.
     */
    private String status;
    private String versionName;
    private String versionCode;
    private String versionId;
    private String versionUrl;
    private String versionIpUrl;
    /**
     * dstMd5 checks the full package and patchmd5 the patch.
     */
    private String dstMd5;
    private String title;
    private String subTitle;
    private String confirmText;
    /**
     * size and patchSize are text and must be parsed before any arithmetic.
     */
    private String size;
    private String shortDesc;
    private String patchmd5;
    private String patchSize;
    private String patchUrl;
    private String patchIpUrl;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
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

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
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

    public String getDstMd5() {
        return dstMd5;
    }

    public void setDstMd5(String dstMd5) {
        this.dstMd5 = dstMd5;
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
}
