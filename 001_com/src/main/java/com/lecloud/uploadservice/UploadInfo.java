package com.lecloud.uploadservice;

/**
 * What is known of one upload.
 */
public class UploadInfo {
    /**
     * Fixed at construction; UploadService keys running uploads by it.
     */
    private final String id;

    public UploadInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
