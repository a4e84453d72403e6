/*
 * Mutable bundle of what a download thread needs: the host url, the ip url, the target file path,
 * the byte offset to resume from, the UpgradeInfo and the package provider. DownloadManager builds
 * one per startDownload that gets past its checks and passes it to the thread it creates.
 */
package com.letv.sdk.upgrade.download;

import com.letv.sdk.upgrade.entity.UpgradeInfo;

class DownloadParameters {
    private String filePath;
    /**
     * Number of bytes already on disk, used as the resume offset; 0 means a fresh download.
     */
    private long downloadedSize = 0L;
    private UpgradeInfo upgradeInfo;
    /**
     * The url whose node list is requested first in the G3 path; it is the patch url or the full
     * package url, as DownloadManager chose.
     */
    private String url;
    /**
     * The ip counterpart of url, taken from the same patch or full package choice.
     */
    private String ipUrl;
    private IUpgradePackageProvider packageProvider;

    public DownloadParameters(String url, String urlIp, String filePath, long downloadedSize, UpgradeInfo upgradeInfo, IUpgradePackageProvider packageProvider){
        this.url = url;
        this.ipUrl = urlIp;
        this.filePath = filePath;
        this.downloadedSize = downloadedSize;
        this.upgradeInfo = upgradeInfo;
        this.packageProvider = packageProvider;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public void setUpgradeInfo(UpgradeInfo upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public IUpgradePackageProvider getPackageProvider() {
        return packageProvider;
    }

    public void setPackageProvider(IUpgradePackageProvider packageProvider) {
        this.packageProvider = packageProvider;
    }

    public String getIpUrl() {
        return ipUrl;
    }

    public void setIpUrl(String ipUrl) {
        this.ipUrl = ipUrl;
    }

    /**
     * Lists every field, including the provider and the UpgradeInfo through their own toString.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("DownloadParameters{");
        sb.append("filePath='").append(filePath).append('\'');
        sb.append(", downloadedSize=").append(downloadedSize);
        sb.append(", upgradeInfo=").append(upgradeInfo);
        sb.append(", url='").append(url).append('\'');
        sb.append(", ipUrl='").append(ipUrl).append('\'');
        sb.append(", packageProvider=").append(packageProvider);
        sb.append('}');
        return sb.toString();
    }
}
