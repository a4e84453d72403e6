package cn.braletor.terminalsdk.dl;

import java.io.File;

public interface DownloadListener {
    /**
     * Called on a download thread; file is the complete target.
     */
    void onSuccess(String url, File file);

    /** value: the HTTP status, or -1 when the download failed before one */
    void onFailed(String url, int value);
}
