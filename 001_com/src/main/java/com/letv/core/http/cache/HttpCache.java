/*
 * Stores response strings as files in one directory, each named by the lowercase MD5 of a request
 * key. A file's last-modified time serves as its age: reads, expiry checks and
 * deleteFileByCacheTime compare now minus that time with maxCacheTime. Alongside the files it
 * keeps a server last-modified string per key in the HttpLastModifyTimes store for the same
 * cacheDir, and the delete paths clear that store too. Several methods are synchronized on the
 * instance, so they serialize only calls made through the same HttpCache object.
 */
package com.letv.core.http.cache;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.letv.core.utils.FileUtils;
import com.letv.core.utils.IOUtils;
import com.letv.core.utils.MD5Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressLint("NewApi")
public class HttpCache {

    /**
     * readCache, deleteCache and the expiry methods append the hashed name to this string as plain
     * text. saveCache and updateLastModified use it as a parent File instead.
     */
    protected final String cacheDir;
    /**
     * Maximum age in milliseconds, compared with now minus the file's lastModified.
     */
    protected final long maxCacheTime;

    public HttpCache(String cacheDir, long maxCacheTime) {
        this.cacheDir = cacheDir;
        this.maxCacheTime = maxCacheTime;
    }

    /**
     * 缓存内容
     *
     * @param data
     *            缓存的数据
     * @param key
     *            请求的唯一标识
     */
    public synchronized boolean saveCache(String data, String key) {
        boolean done = false;
        FileOutputStream fos = null;
        try {
            // An empty key or empty data writes nothing and returns false.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(data)) {
                String filename = MD5Util.toLowerMd5(key);
                File dir = new File(cacheDir);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                final File cachefile = new File(dir, filename);
                if (cachefile.exists()) {
                    cachefile.delete();
                }
                // Encoded with the platform default charset.
                byte[] buffer = data.getBytes();
                fos = new FileOutputStream(cachefile);
                fos.write(buffer);
                // done becomes true only after write returns. I/O failures are printed and leave
                // it false, and the stream is closed in every case.
                done = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeStream(fos);
        }
        return done;
    }

    public synchronized void saveCache(String data, String key, boolean logRequest) {
    }

    /**
     * Marks the entry fresh without rewriting it by setting the file time to now, which restarts
     * its age for readCache and the expiry checks.
     */
    public synchronized boolean updateLastModified(String key) {
        boolean done = false;
        try {
            if (!TextUtils.isEmpty(key)) {
                String filename = MD5Util.toLowerMd5(key);
                File dir = new File(cacheDir);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                final File cachefile = new File(dir, filename);
                cachefile.setLastModified(System.currentTimeMillis());
                done = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return done;
    }

    /**
     * 获取缓存
     *
     * @param key
     *            请求的唯一标识
     */
    public synchronized String readCache(String key) {
        return readCache(key, false);
    }

    /**
     * Returns null for an empty key, for a missing file, or for a file whose age is not below
     * maxCacheTime unless ignoreCacheTime is set. Example: with maxCacheTime 60000 and a file
     * written 30000 ms ago, the age is 30000 < 60000, so the content is read.
     */
    public synchronized String readCache(String key, boolean ignoreCacheTime) {
        String cacheContent = null;
        if (!TextUtils.isEmpty(key)) {
            String filename = MD5Util.toLowerMd5(key);
            File cachefile = new File(cacheDir + filename);
            if (isExistCache(cachefile)) {
                long cacheTime = System.currentTimeMillis() - getCacheTime(cachefile);
                if (ignoreCacheTime || cacheTime < maxCacheTime) {
                    cacheContent = FileUtils.readFile(cachefile);
                }
            }
        }
        return cacheContent;
    }

    /**
     * Deletes the whole directory and every stored last-modified string once the size from
     * FileUtils.getFileSize exceeds 5 * 1024 * 1024 = 5242880 bytes. If the size lookup throws,
     * fileSize stays 0 and nothing is deleted.
     */
    public void checkCacheSize() {
        File file = new File(cacheDir);
        long fileSize = 0;
        try {
            fileSize = FileUtils.getFileSize(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fileSize > 1024 * 1024 * 5) {
            FileUtils.deleteFile(file);
            HttpLastModifyTimes.getInstance(cacheDir).clearAllLastModifiedTime();
        }
    }

    /**
     * Deletes the key's file only when its age is strictly above maxCacheTime. The stored
     * last-modified string is left in place.
     */
    public void deleteFileByCacheTime(String key) {
        if (!TextUtils.isEmpty(key)) {
            String filename = MD5Util.toLowerMd5(key);
            File cachefile = new File(cacheDir + filename);
            if (System.currentTimeMillis() - getCacheTime(cachefile) > maxCacheTime) {
                cachefile.delete();
            }
        }
    }

    /**
     * Defaults to overdue for an empty key. A missing file has lastModified 0, so its age is the
     * whole epoch time and it counts as overdue. An age at or below maxCacheTime counts as fresh.
     */
    public boolean getCacheIsOverdue(String key) {
        boolean isOverdue = true;
        if (!TextUtils.isEmpty(key)) {
            String filename = MD5Util.toLowerMd5(key);
            File cachefile = new File(cacheDir + filename);
            if (System.currentTimeMillis() - getCacheTime(cachefile) <= maxCacheTime) {
                isOverdue = false;
            }
        }
        return isOverdue;
    }

    /**
     * Store keys are the hashed file names, so entries line up with the file names that
     * TrimCacheTool and HttpLastModifyTimes.checkCache scan.
     */
    public String getHttpLastModifiedTime(String key) {
        return TextUtils.isEmpty(key) ? null : HttpLastModifyTimes.getInstance(cacheDir).getLastModifiedTime(MD5Util.toLowerMd5(key));
    }

    public void setHttpLastModifiedTime(String key, String lastModifiedTime) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(lastModifiedTime)) {
            HttpLastModifyTimes.getInstance(cacheDir).setLastModifiedTime(MD5Util.toLowerMd5(key), lastModifiedTime);
        }
    }

    /**
     * 删除指定cache
     *
     * @param key
     *            请求的唯一标识
     */
    public synchronized void deleteCache(String key) {
        if (!TextUtils.isEmpty(key)) {
            String filename = MD5Util.toLowerMd5(key);
            File cachefile = new File(cacheDir + filename);
            FileUtils.deleteFile(cachefile);
            HttpLastModifyTimes.getInstance(cacheDir).clearLastModifiedTime(filename);
        }
    }

    /**
     * 删除当前请求的所有Cache
     */
    public synchronized void deleteAllCache() {
        FileUtils.deleteFile(new File(cacheDir));
        HttpLastModifyTimes.getInstance(cacheDir).clearAllLastModifiedTime();
    }

    public boolean isExistCache(File cachefile) {
        return cachefile.exists();
    }

    public synchronized long getCacheTime(File cachefile) {
        return cachefile.lastModified();
    }
}
