/*
 * Describes one log upload with fixed fields plus a volatile cancel flag. A null contact or
 * remarks becomes "". cancel only sets the flag that isCanceled reports.
 */
package com.letv.pp.log;

import com.lecloud.uploadservice.UploadStatusListener;

public class UploadRequest {
    public final boolean internal;
    public final String contact;
    public final String remarks;
    public final String uploadId;
    public final UploadStatusListener listener;
    /**
     * Volatile, so a flag set by cancel on one thread is seen by another thread that checks
     * isCanceled.
     */
    private volatile boolean mCanceled = false;

    public UploadRequest(boolean internal, String contact, String remarks, String uploadId, UploadStatusListener listener) {
        this.internal = internal;
        this.contact = contact == null ? "" : contact;
        this.remarks = remarks == null ? "" : remarks;
        this.uploadId = uploadId;
        this.listener = listener;
    }

    public final void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }
}
