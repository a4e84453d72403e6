/*
 * Actions a caller can trigger on the download flow; DownloadManager.getActions supplies the
 * implementation.
 */
package com.letv.download.manager;

public interface DownloadActions {

    void postStart();

    void openHelper();

    void cancelAndUnbind();

    void openNetworkSettings();

}
