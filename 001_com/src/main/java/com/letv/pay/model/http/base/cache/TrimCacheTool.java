/*
 * A background thread at minimum priority deletes the files in one cache directory that are older
 * than maxCacheTime, and drops each deleted file's Last-Modified entry through
 * HttpLastModifyTimes. A static record marks each directory passed to trimCacheDir, so callers can
 * ask isTrimed first and start one trim per directory per process. Every file is judged by its
 * last-modified time against a single timestamp taken at the start.
 */
package com.letv.pay.model.http.base.cache;

import com.letv.core.log.Logger;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class TrimCacheTool extends Thread {

    private final String TAG = "TrimCacheTool";

    /**
     * Directory path to whether a trim has been started for it in this process.
     */
    private static final ConcurrentHashMap<String, Boolean> sCacheTrimRecord =
            new ConcurrentHashMap<String, Boolean>();

    private String cacheDir;
    private long maxCacheTime;

    /**
     * trim超过maxCacheTime时间的缓存文件
     */
    public TrimCacheTool(String cacheDir, long maxCacheTime) {
        this.cacheDir = cacheDir;
        this.maxCacheTime = maxCacheTime;

        setPriority(MIN_PRIORITY);
    }

    /**
     * A null directory reports true, so a caller that checks this first never trims it.
     */
    public static boolean isTrimed(String cacheDir) {
        boolean isTrimed = true;
        if (cacheDir != null) {
            Boolean trim = sCacheTrimRecord.get(cacheDir);
            isTrimed = trim != null && trim;
        }

        return isTrimed;
    }

    public static void trimCacheDir(String cacheDir, long maxCacheTime) {
        if (cacheDir != null) {
            // The mark is set before the thread starts, so an isTrimed check made while the trim
            // is still running already returns true.
            sCacheTrimRecord.put(cacheDir, true);
            new TrimCacheTool(cacheDir, maxCacheTime).start();
        }
    }

    @Override
    public void run() {
        super.run();

        // Whole minutes are used only for the log; for example 5400000 ms gives 90 minutes,
        // printed as 01H:30M.
        long maxMin = maxCacheTime / 1000 / 60;
        long startTime = System.currentTimeMillis();
        try {
            long curTime = System.currentTimeMillis();
            log("start trim cache dir: " + cacheDir + ", maxCacheTime = "
                    + String.format("%02dH:%02dM", maxMin / 60, maxMin % 60)
                    + ", curTime = " + curTime);

            HttpLastModifyTimes hlmt = HttpLastModifyTimes.getInstance(cacheDir);

            int count = 0;
            File[] list = new File(cacheDir).listFiles();
            if (list != null) {
                log("cache file count = " + list.length);
                for (File f : list) {
                    long lastModified = f.lastModified();
                    // A file exactly maxCacheTime old is kept; only a strictly greater age deletes
                    // it.
                    if (curTime - lastModified > maxCacheTime) {
                        String fileName = f.getName();
                        log("file: " + fileName + ", is out of date, lastModified is " + lastModified);
                        if (f.delete()) {
                            // The preference entry is cleared only when the delete succeeded, so a
                            // file that remains keeps its stored time.
                            hlmt.clearLastModifiedTime(fileName);
                            log("delete done");
                        } else {
                            log("delete failed");
                        }
                    }
                    ++count;
                    // Every file examined is counted, deleted or not; with 45 files the thread
                    // pauses for 100 ms after the 20th and after the 40th.
                    if (count % 20 == 0) {
                        log("sleep");
                        try {
                            Thread.sleep(100);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        log("sleep over");
                    }
                }
            } else {
                log("cache file count = 0");
            }
        } catch (Exception e) {
            log("failed: " + e);
            e.printStackTrace();
        }
        log("finished trim cache: use time " + (System.currentTimeMillis() - startTime) + "ms");
    }

    private void log(String message) {
        Logger.print(TAG, message);
    }
}
