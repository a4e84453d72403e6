package com.letv.tv.apkrecommend;

import com.letv.tv.download.DownloadConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a recommended app's apk, off the main thread, to the download folder where
 * {@link com.letv.tv.activity.RecommendAppFrag} installs it from; the file appears under its name
 * only once it is whole.
 */
public class ApkDownloader {
    public static final String SDCARD_INSTALL_PATH = DownloadConfig.DOWNLOAD_DIR;

    private final RecommendAPK mRecommendAPK;

    public ApkDownloader(RecommendAPK recommendAPK) {
        mRecommendAPK = recommendAPK;
    }

    /**
     * Each call starts its own thread and returns at once; no result is reported to the caller.
     */
    public void downloadApkFile() {
        new Thread("ApkDownloader") {
            @Override
            public void run() {
                File dir = new File(SDCARD_INSTALL_PATH);
                // The download goes to a .part file, so a half-written file never carries the
                // final .apk name.
                File part = new File(dir, mRecommendAPK.getmApkName() + ".apk.part");
                try {
                    // The download is dropped without notice when the folder cannot be made.
                    if (!dir.exists() && !dir.mkdirs()) {
                        return;
                    }
                    download(mRecommendAPK.getmDownloadUrl(), part);
                    part.renameTo(new File(dir, mRecommendAPK.getmApkName() + ".apk"));
                } catch (IOException e) {
                    e.printStackTrace();
                    // On failure the partial file is removed.
                    part.delete();
                }
            }
        }.start();
    }

    private static void download(String url, File target) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any answer other than 200 counts as a failure, before anything is written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                // Both streams are closed even when a read or write throws.
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
