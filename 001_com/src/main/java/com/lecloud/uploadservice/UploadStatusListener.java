package com.lecloud.uploadservice;

/**
 * What happens to an upload, named by its upload id.
 */
public interface UploadStatusListener {
    /** The server's help number for the uploaded logs, to quote to support. */
    void onGetHelpNumber(String uploadId, String helpNumber);

    /**
     * Reported only as 0 at the start and 100 on success. Callbacks come from the upload's thread,
     * except error 1, which comes on the caller's thread.
     */
    void onProgress(String uploadId, int progress);

    void onError(String uploadId, int errCode, String errMsg);

    void onCompleted(String uploadId);

    void onCancelled(String uploadId);
}
