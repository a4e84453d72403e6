/*
 * A low-priority background thread that deletes files in one cache directory whose last-modified
 * time is more than 30 minutes old. It also removes their Last-Modified entries from that
 * directory's LastModifyTimeStore. startTrim marks the directory in a static map before starting
 * the thread, and isTrimming reads that mark. The scan pauses every 20 files to limit its load.
 */
package com.letv.coresdk.http.cache;

import com.letv.core.log.Logger2;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public final class TrimCacheThread extends Thread {

    private final String tag = "TrimCacheTool";
    private String cacheDir;
    private long maxCacheTime;
    /**
     * Maps a directory path to its trimming flag; static and concurrent because it is shared by
     * all threads.
     */
    private final static ConcurrentHashMap<String, Boolean> trimmingDirs = new ConcurrentHashMap<String, Boolean>();

    private TrimCacheThread(String dir) {
        cacheDir = dir;
        // Fixed age limit, independent of the expireMillis a FileCache is given.
        maxCacheTime = 1800000L; // 0.5个小时
        setPriority(Thread.MIN_PRIORITY);
    }

    /**
     * A null path reports true, while a path never passed to startTrim reports false.
     */
    public static boolean isTrimming(String cacheDir) {
        if (cacheDir == null) {
            return true;
        }
        Boolean isTrimming = trimmingDirs.get(cacheDir);
        return isTrimming == null ? false : isTrimming;
    }

    /**
     * 在子线程中开启遍历清除指定目录下的缓存文件
     *
     * @param cacheDir
     */
    public static void startTrim(String cacheDir) {
        // The flag is set before the thread starts, so isTrimming already returns true when
        // startTrim returns.
        if (cacheDir != null) {
            trimmingDirs.put(cacheDir, true);
            new TrimCacheThread(cacheDir).start();
        }
    }

    @Override
    public final void run() {
        // No Runnable target is passed to this Thread, so super.run() does nothing.
        super.run();
        // 1800000 / 1000 / 60 = 30 minutes, which the log below prints as 00H:30M.
        long mMaxTrimCacheTime = maxCacheTime / 1000 / 60; // 转换成分钟
        long startRunTime = System.currentTimeMillis();
        try {
            // 删除过期缓存的思路：
            // 1. 由于缓存文件名采用url的md5算法，无法直接得到其存储时间，但是setLastModified(long)
            // 可改变缓存文件修改时间
            // 2. 缓存文件修改时间正是其缓存保存时间，大于过期时间则应删除
            long curTime = System.currentTimeMillis();
            Logger2.error(tag, "start trim cache dir: " + cacheDir + ", maxCacheTime = "
                    + String.format("%02dH:%02dM", mMaxTrimCacheTime / 60, mMaxTrimCacheTime % 60) + ", curTime = "
                    + curTime);
            LastModifyTimeStore timeStore = LastModifyTimeStore.getInstance(cacheDir);
            File folder = new File(cacheDir);
            File[] listFiles = folder.listFiles();
            if (listFiles != null) {
                Logger2.error(tag, "cache file count = " + listFiles.length);
                for (int i = 0, size = listFiles.length; i < size; i++) {
                    File file = listFiles[i];
                    long fileLastModify = file.lastModified();
                    // The comparison is strict, so a file exactly 30 minutes old is kept.
                    if (curTime - fileLastModify > maxCacheTime) {
                        String fileName = file.getName();
                        Logger2.error(tag, "file: " + fileName + ", is out of date, lastModified is " + fileLastModify);
                        // The store entry is cleared only after a successful delete, so a file
                        // that could not be removed keeps its Last-Modified value.
                        if (file.delete()) {
                            timeStore.clear(fileName);
                            Logger2.error(tag, "delete done");
                        } else {
                            Logger2.error(tag, "delete failed");
                        }
                    }
                    // Sleeps 100 ms after every 20th file (i = 19, 39, ...), so 100 files add five
                    // pauses, about 500 ms.
                    if ((i + 1) % 20 == 0) {
                        Logger2.error(tag, "sleep");
                        try {
                            sleep(100);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Logger2.error(tag, "sleep over");
                    }
                }
            } else {
                Logger2.error(tag, "cache file count = 0");
            }
        } catch (Exception e) {
            Logger2.error(tag, "failed: " + e);
            e.printStackTrace();
        }
        long usedTime = System.currentTimeMillis() - startRunTime;
        Logger2.error(tag, "finished trim cache: use time " + usedTime + "ms");
    }
}
