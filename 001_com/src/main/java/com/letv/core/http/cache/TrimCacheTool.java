/*
 * Background thread that deletes cache files older than a given age from one directory and drops
 * their last-modified entries. trimCacheDir records the directory in a static map before starting
 * the thread, so isTrimed reports true from then on, even while the scan runs or if it fails.
 * Nothing in this class clears the map, so the mark lasts for the life of the process. The scan
 * runs at minimum priority and pauses every 20 files.
 */
package com.letv.core.http.cache;

import com.letv.core.log.Logger;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class TrimCacheTool extends Thread {

    private final String TAG = "TrimCacheTool";
    private final String cacheDir;
    private final long maxCacheTime;
    /**
     * Maps a directory path to whether a trim was started. Only true is ever stored.
     */
    private static final ConcurrentHashMap<String, Boolean> sCacheTrimRecord = new ConcurrentHashMap<String, Boolean>();

    public TrimCacheTool(String cacheDir, long maxCacheTime) {
        this.cacheDir = cacheDir;
        this.maxCacheTime = maxCacheTime;
        setPriority(Thread.MIN_PRIORITY);
    }

    /**
     * 判断目标缓存文件夹是否扫描过
     *
     * @param cacheDir
     *            缓存文件夹
     * @return 扫描过或cacheDir为null时返回true
     */
    public static boolean isTrimed(String cacheDir) {
        // A null directory counts as trimmed, and trimCacheDir likewise ignores null.
        if (cacheDir != null) {
            Boolean trim = sCacheTrimRecord.get(cacheDir);
            return trim != null && trim;
        } else {
            return true;
        }
    }

    /**
     * 清理过期的文件, 文件夹会在调用时立即被记录为扫描过
     *
     * @param cacheDir
     *            试图扫描的缓存文件夹, 请保证提供完整的路径
     *
     * @param cacheTime
     *            文件超时时长, ms 超过这个值的都会被删除
     */
    public static void trimCacheDir(String cacheDir, long cacheTime) {
        if (cacheDir != null) {
            // Recorded before start, so a caller checking isTrimed right after sees true without
            // waiting for the scan.
            sCacheTrimRecord.put(cacheDir, true);
            new TrimCacheTool(cacheDir, cacheTime).start();
        }
    }

    @Override
    public void run() {
        super.run();
        // Converts milliseconds to whole minutes for the log. For example, 7200000 ms gives 120
        // minutes, printed as 02H:00M.
        long cacheTimeMin = maxCacheTime / 1000 / 60;
        long timeStart = System.currentTimeMillis();
        try {
            // One timestamp serves the whole scan, so the 100 ms pauses do not push later files
            // past the limit.
            long currentTime = System.currentTimeMillis();
            log("start trim cache dir: " + cacheDir + ", maxCacheTime = " + String.format("%02dH:%02dM", (cacheTimeMin / 60), (cacheTimeMin % 60)) + ", curTime = " + currentTime);
            HttpLastModifyTimes times = HttpLastModifyTimes.getInstance(cacheDir);
            File[] files = new File(cacheDir).listFiles();
            if (files != null) {
                log("cache file count = " + files.length);
                int count = 0;
                for (File file : files) {
                    String name = file.getName();
                    long lastModified = file.lastModified();
                    // A file is deleted only when its age is strictly above maxCacheTime, the same
                    // boundary HttpCache.deleteFileByCacheTime uses.
                    if (currentTime - lastModified > maxCacheTime) {
                        log("file: " + name + ", is out of date, lastModified is " + lastModified);
                        if (file.delete()) {
                            // The entry is cleared only if the file was actually removed. It is
                            // keyed by the file name, which is the same hash HttpCache uses.
                            times.clearLastModifiedTime(name);
                            log("delete done");
                        } else {
                            log("delete failed");
                        }
                    }
                    // 每扫描20个文件, 让出CPU, 优化处理器性能
                    count++;
                    // count includes every scanned file, not only deleted ones, so 45 files cause
                    // two pauses, after the 20th and the 40th.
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
        log("finished trim cache: use time " + (System.currentTimeMillis() - timeStart) + "ms");
    }

    private void log(String msg) {
        Logger.print(TAG, msg);
    }
}
