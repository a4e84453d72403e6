package com.letv.sdk.upgrade.download;

/**
 * State of a package download; its name() is what a DownloadRecord stores.
 */
public enum DownloadStatus {
    READY,
    IN_PROGRESS,
    PAUSED_BY_USER,
    COMPLETED,
    COMPLETED_MD5_ERROR,
    COMPLETED_PATCH_MD5_ERROR,
    COMPLETED_PATCH_MERGE_ERROR,
    COMPLETED_PATCH_MERGE_MD5_ERROR,
    NETWORK_ABSENT,
    IO_ERROR,
    URL_INVALID,
    SERVER_FILE_SIZE_ERROR,
    SPACE_NOT_ENOUGH,
    SDCARD_NOT_MOUNTED,
    NO_RECORD_ERROR
}
