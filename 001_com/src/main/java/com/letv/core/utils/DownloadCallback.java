package com.letv.core.utils;

/**
 * What a download tells the older search screens: its progress in percent and its result
 * (0 done, 1 failed, 2 network error, 3 no storage space, 4 file error, as DownLoadManager counts).
 * A screen hears the progress under either name.
 */
public interface DownloadCallback {

    void onDownloadResult(int result, String path);

    /**
     * Downloader reports progress here, so a screen that overrides only onProgress still hears it.
     * The default does nothing.
     */
    default void onDownloadProgress(int percent) {
        onProgress(percent);
    }

    default void onProgress(int percent) {
    }
}
