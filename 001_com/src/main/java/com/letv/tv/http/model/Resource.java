/*
 * Holds download figures for one resource URL as int fields with getters and setters. Every setter
 * stores its argument unchanged except the buffered-bytes setter, which rescales the value before
 * storing it. toString prints every field except last_download_rate.
 */
package com.letv.tv.http.model;

public class Resource {
    private String url;
    private int progress;
    private int buffer_progress;
    private int buffered_bytes;
    private int download_rate;
    private int last_download_rate;
    private int predownload_progress;

    public int getLast_download_rate() {
        return last_download_rate;
    }

    public void setLast_download_rate(int last_download_rate) {
        this.last_download_rate = last_download_rate;
    }

    public int getPredownload_progress() {
        return predownload_progress;
    }

    public void setPredownload_progress(int predownload_progress) {
        this.predownload_progress = predownload_progress;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getBuffer_progress() {
        return buffer_progress;
    }

    public void setBuffer_progress(int buffer_progress) {
        this.buffer_progress = buffer_progress;
    }

    /**
     * Returns the value after the setter's rescaling, not the raw number that was passed in.
     */
    public int getBuffered_bytes() {
        return buffered_bytes;
    }

    public void setBuffered_bytes(int buffered_bytes) {
        // Multiplies by 8 and then divides by 1024 in integer arithmetic, truncating, so 2048
        // becomes 16 and 100 becomes 0; inputs above Integer.MAX_VALUE / 8 overflow before the
        // division.
        this.buffered_bytes = buffered_bytes*8/1024;
    }

    public int getDownload_rate() {
        return download_rate;
    }

    public void setDownload_rate(int download_rate) {
        this.download_rate = download_rate;
    }

    @Override
    public String toString() {
        return "Resource [url=" + url + ", progress=" + progress
                + ", buffer_progress=" + buffer_progress + ", buffered_bytes="
                + buffered_bytes + ", download_rate=" + download_rate
                + ", predownload_progress=" + predownload_progress + "]";
    }

}
