package com.letv.core.utils;

/**
 * Downloads a file for the older search screens, on the app's DownLoadManager.
 */
public final class Downloader {

    private static final Downloader INSTANCE = new Downloader();

    private Downloader() {
    }

    public static Downloader getInstance() {
        return INSTANCE;
    }

    /**
     * The callback must not be null. It is only used when the first report comes, not at this
     * call.
     */
    public void download(String url, String fileName, final DownloadCallback callback) {
        DownLoadManager.getDownLoadManager().downloadfile(url, fileName, new DownLoadManager.DownloadTaskCallBack() {
            @Override
            public void onDownloadOver(int result, String downloadPath) {
                callback.onDownloadResult(result, downloadPath);
            }

            @Override
            public void onProgressUpdate(int progress) {
                // This goes through onDownloadProgress so that either progress name reaches the
                // screen.
                callback.onDownloadProgress(progress);
            }
        });
    }
}
