package com.letv.coresdk.http;

/**
 * Body and Last-Modified of one answer; cached is true when a 304 let the cached body stand.
 */
public final class HttpResponse {

    private final String sourceData;
    private final String lastModified;
    private final boolean cached;

    /**
     * For a 304, sourceData is the caller's ifModifiedSince value and lastModified is null.
     */
    public HttpResponse(String sourceData, String lastModified, boolean cached) {
        this.sourceData = sourceData;
        this.lastModified = lastModified;
        this.cached = cached;
    }

    public String getSourceData() {
        return sourceData;
    }

    public String getLastModified() {
        return lastModified;
    }

    public boolean isCached() {
        return cached;
    }
}
