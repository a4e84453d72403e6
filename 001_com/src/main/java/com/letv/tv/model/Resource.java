/*
 * Holds the progress of one resource at url: buffer, pre-download and overall progress, plus the
 * amount buffered and the download rate. Only setBuffered_bytes changes its input before storing
 * it. toString prints every field in one line.
 */
package com.letv.tv.model;

public class Resource {
    /**
     * The 0-100 ranges in these comments are not enforced; each setter except setBuffered_bytes
     * stores any int it is given.
     */
    private int buffer_progress;// 0-100
    private int buffered_bytes;// 已缓存大小，单位kb
    private int download_rate; // 下载速度，单位kb
    private int predownload_progress;// 0-100，预下载百分比
    private int progress; // 进度，0-100
    private String url;

    public int getBuffer_progress() {
        return buffer_progress;
    }

    public int getBuffered_bytes() {
        return buffered_bytes;
    }

    public int getDownload_rate() {
        return download_rate;
    }

    public int getPredownload_progress() {
        return predownload_progress;
    }

    public int getProgress() {
        return progress;
    }

    public String getUrl() {
        return url;
    }

    public void setBuffer_progress(int buffer_progress) {
        this.buffer_progress = buffer_progress;
    }

    public void setBuffered_bytes(int bytes) {
        // The product bytes * 8 is computed first and then divided by 1024 with int division, so
        // the fraction is lost: 2048 gives 16384 / 1024 = 16, and 100 gives 800 / 1024 = 0. At
        // 268435456 or more the product goes past Integer.MAX_VALUE and wraps around before the
        // division.
        this.buffered_bytes = bytes * 8 / 1024;
    }

    public void setDownload_rate(int download_rate) {
        this.download_rate = download_rate;
    }

    public void setPredownload_progress(int predownload_progress) {
        this.predownload_progress = predownload_progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "Resource [url=" + url + ", progress=" + progress + ", buffer_progress=" + buffer_progress
                + ", buffered_bytes=" + buffered_bytes + ", download_rate=" + download_rate
                + ", predownload_progress=" + predownload_progress + "]";
    }
}
