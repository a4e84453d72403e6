/*
 * Caches response strings as files in one directory, each file named by MD5.toMd5 of its request
 * URL. A file's last-modified time stands for when it was saved. readCache and getCacheIsOverdue
 * compare that age with mCacheTime, and updateLastModified renews it without rewriting the
 * content. HTTP Last-Modified header values are kept by the HttpLastModifyTimes instance for the
 * same directory, keyed by the same file name. The synchronized methods lock only this instance.
 */
package com.letv.pay.model.http.base.cache;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.letv.core.utils.FileUtils;
import com.letv.coresdk.utils.MD5;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressLint("NewApi")
public class HttpCache {

    /**
     * readCache and getCacheIsOverdue concatenate the file name to this string, so their lookups
     * match the saved file only when the path ends with a separator.
     */
    protected final String mCacheDir;
    /**
     * Maximum age in milliseconds for a cached file to count as fresh.
     */
    protected final long mCacheTime;

    public HttpCache(String cacheDir, long cacheTime) {
        mCacheDir = cacheDir;
        mCacheTime = cacheTime;
    }

    /**
     * ========================保存数据到缓存==================
     */
    public synchronized boolean saveCache(String cacheContent, String requestUrl) {
        boolean isSaved = false;
        try {


            // An empty URL or empty content saves nothing and returns false.
            if (!TextUtils.isEmpty(requestUrl) && !TextUtils.isEmpty(cacheContent)) {
                String cacheFileName = MD5.toMd5(requestUrl);

                File dir = new File(mCacheDir);
                if (!dir.exists()) {
                    // mkdir creates only the last directory level; if a parent is missing, opening
                    // the stream below throws, the exception is caught and the method returns
                    // false.
                    dir.mkdir();
                }
                File file = new File(dir, cacheFileName);
                if (file.exists()) {
                    file.delete();
                }
                // The no-argument getBytes encodes with the platform default charset.
                byte[] buffer = cacheContent.getBytes();
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(buffer);
                fos.close();
                isSaved = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return isSaved;
    }

    /**
     * ========================更新缓存==================
     */
    public synchronized boolean updateLastModified(String requestUrl) {
        boolean isSaved = false;
        try {

            if (!TextUtils.isEmpty(requestUrl)) {
                String cacheFileName = MD5.toMd5(requestUrl);

                File dir = new File(mCacheDir);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                File file = new File(dir, cacheFileName);
                // Setting the time to now makes readCache treat the unchanged content as fresh for
                // another mCacheTime.
                file.setLastModified(System.currentTimeMillis());
                // The result is true whenever the URL is non-empty and nothing throws; the boolean
                // from setLastModified is not consulted.
                isSaved = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isSaved;
    }

    /**
     * ========================读取cache数据==================
     *
     * @param requestUrl
     * @return old cache data
     */
    public synchronized String readCache(String requestUrl) {
        return readCache(requestUrl, false);
    }

    /**
     * 读取缓存。
     *
     * @param requestUrl
     * @param ignoreTimeoutProtection 传入true可忽略缓存过期时间检测。
     */
    public synchronized String readCache(String requestUrl, boolean ignoreTimeoutProtection) {

        String mReadCacheStr = null;

        if (!TextUtils.isEmpty(requestUrl)) {

            String cacheFileName = MD5.toMd5(requestUrl);
            File f = new File(mCacheDir + cacheFileName);
            // Example with mCacheTime 60000: a file written 30 s ago gives 30000 < 60000 and is
            // read, while one written 90 s ago yields null unless ignoreTimeoutProtection is true.
            if (isExistCache(f) && (ignoreTimeoutProtection
                    || System.currentTimeMillis() - getCacheTime(f) < mCacheTime)) {
                String fileData = FileUtils.readFile(f);
                if (fileData != null) {
                    mReadCacheStr = fileData;
                }

            }

        }

        return mReadCacheStr;
    }

    public boolean getCacheIsOverdue(String requestUrl) {
        // An empty URL counts as overdue.
        boolean cacheOverdue = true;

        if (!TextUtils.isEmpty(requestUrl)) {

            String cacheFileName = MD5.toMd5(requestUrl);
            File f = new File(mCacheDir + cacheFileName);
            // File.lastModified is 0 for a missing file, so its age equals the current time and it
            // counts as overdue.
            cacheOverdue = (System.currentTimeMillis() - getCacheTime(f)) > mCacheTime;
        }
        return cacheOverdue;
    }

    /**
     * ########### Last-Modified 时间设置 #############
     */
    public String getHttpLastModifiedTime(String requestUrl) {
        String lastMTime = null;
        if (!TextUtils.isEmpty(requestUrl)) {
            String cacheFileName = MD5.toMd5(requestUrl);
            // Header times are kept in SharedPreferences, not inside the cache files.
            HttpLastModifyTimes hlmt = HttpLastModifyTimes.getInstance(mCacheDir);
            lastMTime = hlmt.getLastModifiedTime(cacheFileName);
        }
        return lastMTime;
    }

    public void setHttpLastModifiedTime(String requestUrl, String lastModifiedTime) {
        if (!TextUtils.isEmpty(requestUrl) && !TextUtils.isEmpty(lastModifiedTime)) {
            String cacheFileName = MD5.toMd5(requestUrl);
            HttpLastModifyTimes hlmt = HttpLastModifyTimes.getInstance(mCacheDir);
            hlmt.setLastModifiedTime(cacheFileName, lastModifiedTime);
        }
    }

    public boolean isExistCache(File cacheFile) {
        return cacheFile.exists();
    }

    public synchronized long getCacheTime(File cacheFile) {
        return cacheFile.lastModified();
    }

}
