/*
 * Declares no methods; startDownload resets DownloadManager's field of this type to null.
 */
package com.letv.download.manager;

public interface ManagerListener {
}
