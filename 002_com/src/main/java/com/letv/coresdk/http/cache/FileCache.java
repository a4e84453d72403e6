/*
 * Stores string content as files named by the MD5 of a key in a cache directory, and treats a file
 * as fresh while its last-modified time is within expireMillis of now. save writes the body and
 * touch resets the timestamp. load, get and isExpired judge freshness by that timestamp. put and
 * getLastModifiedHeader keep the server's Last-Modified text in the LastModifyTimeStore for the
 * same directory, under the same hashed name. Most methods synchronize on the instance, but put,
 * isExpired and getLastModifiedHeader do not.
 */
package com.letv.coresdk.http.cache;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.letv.core.util.IoUtils;
import com.letv.coresdk.domain.FileUtils2;
import com.letv.coresdk.domain.Md5Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressLint("NewApi")
public final class FileCache {

    /**
     * load and isExpired append the hashed key directly onto this string to form the file path.
     */
    protected final String cacheDir;
    /**
     * 缓存过期时间
     */
    protected final long expireMillis;

    public FileCache(String cacheDir, long expireMillis) {
        this.cacheDir = cacheDir;
        this.expireMillis = expireMillis;
    }

    private synchronized long getFileTime(File file) {
        return file.lastModified();
    }

    public final synchronized String load(String key, boolean ignoreCheckExpire) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // Returns null for an empty key, a missing file, or a stale file unless ignoreCheckExpire
        // is set. With expireMillis 1800000, a file modified 1799999 ms ago is read, but one
        // modified 1800000 ms ago is not, because the comparison is strict.
        String value = null;
        key = Md5Util.md5(key);
        File file = new File(cacheDir + key);
        if (file.exists()) {
            if (ignoreCheckExpire || (System.currentTimeMillis() - getFileTime(file)) < expireMillis) {
                value = FileUtils2.readFileToString(file);
            }
        }
        return value;
    }

    /**
     * Update the cache last modified time.
     */
    public final synchronized boolean touch(String key) {
        // The result of setLastModified is not checked. Any non-empty key therefore yields true,
        // and no file is created when none exists.
        boolean useCache = false;
        try {
            if (!TextUtils.isEmpty(key)) {
                key = Md5Util.md5(key);
                File dir = new File(cacheDir);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                File file = new File(dir, key);
                long curTime = System.currentTimeMillis();
                file.setLastModified(curTime);
                useCache = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return useCache;
    }

    public final synchronized boolean save(String cacheContent, String key) {
        boolean result = false;
        FileOutputStream fos = null;
        try {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(cacheContent)) {
                key = Md5Util.md5(key);
                File dir = new File(cacheDir);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                File file = new File(dir, key);
                // file exists, delete
                if (file.exists()) {
                    file.delete();
                }
                // Encodes the content with the platform default charset.
                byte[] bytes = cacheContent.getBytes();
                fos = new FileOutputStream(file);
                fos.write(bytes);
                result = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream even when write throws; result then stays
            // false.
            IoUtils.close(fos);
        }
        return result;
    }

    /*
     * Get the cache if it hasn't expired
     */
    public final synchronized String get(String key) {
        return load(key, false);
    }

    public final void put(String key, String lastModified) {
        // The key is hashed before it is stored, so store entries carry the same names as the
        // cache files, which lets LastModifyTimeStore match them against the directory listing.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(lastModified)) {
            key = Md5Util.md5(key);
            LastModifyTimeStore.getInstance(cacheDir).put(key, lastModified);
        }
    }

    /**
     * @param key
     * @return true-Cache has expired, false-Cache hasn't expired
     */
    public final boolean isExpired(String key) {
        // An empty key counts as expired. For a missing file lastModified is 0, so the age equals
        // the current time and the entry is expired. Unlike load, an age exactly equal to
        // expireMillis counts as fresh here.
        boolean isExpired = true;
        if (!TextUtils.isEmpty(key)) {
            key = Md5Util.md5(key);
            File file = new File(cacheDir + key);
            isExpired = (System.currentTimeMillis() - getFileTime(file)) > expireMillis;
        }
        return isExpired;
    }

    /**
     * Get cache last modified.
     */
    public final String getLastModifiedHeader(String key) {
        // Returns null for an empty key or when nothing is stored for its hash.
        String cacheLastModified = null;
        if (!TextUtils.isEmpty(key)) {
            key = Md5Util.md5(key);
            cacheLastModified = LastModifyTimeStore.getInstance(cacheDir).get(key);
        }
        return cacheLastModified;
    }

}
