package com.letv.sdk.upgrade.download;

/**
 * What is kept of one package download between runs (stored as JSON by DownloadRecordManager):
 * the task id, the package's upgrade information, where it is saved, how much of it is there and
 * its DownloadStatus name.
 */
public class DownloadRecord {
    private String id;
    /**
     * An int status sent along with the upgrade information; the DownloadStatus name is kept as
     * text in state.
     */
    private int status;
    private String message;
    private String description;
    private String versionUrl;
    private String versionName;
    private String versionCode;
    private String subTitle;
    private String state;
    private String localPath;
    /**
     * Bytes already on disk; together with totalSize it gives progress, e.g. 2,500,000 of
     * 10,000,000 is 25%.
     */
    private long downloadedSize;
    private long totalSize;
    /**
     * md5 checks the full package and patchmd5 the patch; both are kept so either file can be
     * verified after a restart.
     */
    private String md5;
    private String patchUrl;
    private String patchmd5;
    /**
     * Text, unlike totalSize, so it must be parsed before sizes are compared.
     */
    private String patchSize;

    /**
     * The no-argument constructor lets a record be built from its stored JSON.
     */
    public DownloadRecord() {
    }

    public DownloadRecord(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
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

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getPatchUrl() {
        return patchUrl;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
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
}
