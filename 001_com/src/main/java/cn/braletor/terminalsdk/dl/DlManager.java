package cn.braletor.terminalsdk.dl;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files into the SDK's data cache folder, a few at a time.
 */
public class DlManager {
    private static volatile DlManager instance;
    /**
     * At most three downloads run at once and the rest wait in the queue. The pool threads never
     * end.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private File dataCacheDir;

    public static DlManager getInstance() {
        if (instance == null) {
            synchronized (DlManager.class) {
                if (instance == null) {
                    instance = new DlManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // The folder is set once; later calls with other contexts keep the first folder.
        if (context != null && dataCacheDir == null) {
            dataCacheDir = new File(context.getCacheDir(), "cibn_data");
            dataCacheDir.mkdirs();
        }
    }

    public File getDataCacheDir() {
        return dataCacheDir;
    }

    /** downloads url to the cache folder under name; the file appears only when complete */
    public void download(final String url, final String name, final DownloadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File target = new File(dataCacheDir, name);
                // Written to a .part file first, so the target name never holds a half-downloaded
                // file.
                File part = new File(dataCacheDir, name + ".part");
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(20000);
                    int status = conn.getResponseCode();
                    // Any status other than 200, including an unfollowed redirect, is reported as
                    // a failure with that status.
                    if (status != HttpURLConnection.HTTP_OK) {
                        listener.onFailed(url, status);
                        return;
                    }
                    try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(part)) {
                        byte[] buf = new byte[8192];
                        int n;
                        // read returns -1 at the end of the stream.
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                    }
                    // A failed rename reports -1 and leaves the .part file in place.
                    if (!part.renameTo(target)) {
                        listener.onFailed(url, -1);
                        return;
                    }
                    // Listeners run on a pool thread, not the main thread, so UI work must be
                    // posted.
                    listener.onSuccess(url, target);
                } catch (Exception e) {
                    // On an exception the partial file is deleted, so a retry starts from empty.
                    part.delete();
                    listener.onFailed(url, -1);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }
}
