package com.letv.sdk.upgrade.upgrade;

import android.support.annotation.NonNull;

/**
 * Turns a package address into the address to download from (the G3 scheduling interface).
 */
public interface IDownloadUrlRequest {

    interface G3UrlsResultCallback {
        /**
         * @param result the answer, or null when none could be had
         */
        void onResult(String result);
    }

    /**
     * The answer comes through the callback rather than as a return value, so it may arrive after
     * request returns.
     */
    void request(@NonNull String downloadUrl, @NonNull G3UrlsResultCallback callback);
}
