/*
 * Stores HTTP response text as files in one directory, one file per URL, named by the URL's MD5
 * hex digest, and treats each file's last-modified time as its age. saveCache writes only when no
 * fresh file exists, and readCache returns content only while the file is younger than mCacheTime.
 * The other methods delete one file, a stale file, or the whole directory. Save, read and delete
 * are synchronized on the instance, so separate instances over the same directory share no lock.
 */
package com.letv.httpcoresdk.http.cache;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.letv.httpcoresdk.utils.FileUtils;
import com.letv.httpcoresdk.utils.HttpMD5Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressLint("NewApi")
public class HttpCache {
    // 1分钟
    protected static final long CACHE_TIME = 60 * 1000;
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes, the directory size above which checkCacheSize wipes the
     * cache.
     */
    protected static final long DEFAULT_CACHE_AVILABLE_SPACE = (long) (5 * 1024 * 1024);
    /**
     * 24*60*60*1000*7 = 604,800,000 ms, seven days; the product is computed in int and still fits
     * below Integer.MAX_VALUE.
     */
    protected static final long MUST_LOAD_TIME = 24 * 60 * 60 * 1000 * 7;
    protected final String mCacheDir;
    protected final long mCacheTime;

    public HttpCache(String cacheDir, long cacheTime) {
        mCacheDir = cacheDir;
        mCacheTime = cacheTime;
    }

    /**
     * 空实现，不保存任何数据
     * 
     * @param content
     * @param url
     * @param isNeedLog
     */
    public synchronized void saveCache(String content, String url,
            boolean isNeedLog) {
    }

    /**
     * <p>
     * 将缓存内容写入缓存目录，文件名为url的MD5值<br>
     * 已有未过期的缓存时不覆盖
     * </p>
     * 
     * @param content
     * @param url
     */
    public synchronized void saveCache(String content, String url) {

        try {
            // An empty URL or empty content returns before touching the disk, so empty responses
            // are never cached.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(content)) {
                return;
            }

            String fileName = HttpMD5Utils.toMd5(url);
            File path = new File(mCacheDir);
            if (!path.exists()) {
                // mkdir creates only the last path level; if the parent is missing, the later
                // FileOutputStream throws FileNotFoundException, which is caught and printed.
                path.mkdir();

            }
            File cache = new File(path, fileName);

            long current = System.currentTimeMillis();
            // With mCacheTime 60,000, a file written 30 s ago is left as is and nothing is
            // written; one written 61 s ago is deleted and rewritten.
            if (!isExistCache(cache) || (current - getCacheTime(cache) >= mCacheTime)) {
                if (cache.exists()) {
                    cache.delete();
                }

                byte[] temps = content.getBytes();
                FileOutputStream fos = new FileOutputStream(cache);
                fos.write(temps);
                fos.close();

            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>
     * 获取缓存目录中未过期的缓存内容
     * </p>
     * <br>
     * <b>注意：此方法为线程同步方法</b>
     * 
     * @param url
     * @return
     */
    public synchronized String readCache(String url) {
        String result = null;
        if (!TextUtils.isEmpty(url)) {
            String fileName = HttpMD5Utils.toMd5(url);
            // The path is joined by string concatenation, unlike saveCache, so mCacheDir must end
            // in a separator for this to name the file saveCache wrote.
            File cache = new File(mCacheDir + fileName);
            long current = System.currentTimeMillis();

            // Freshness is strict here: a file exactly mCacheTime old is treated as expired.
            if (isExistCache(cache) && (current - getCacheTime(cache) < mCacheTime)) {
                String content = FileUtils.readFile(cache);
                if (content != null) {
                    result = content;
                }
            }
        }

        return result;
    }

    /**
     * 检查目录大小做最终清理，避免文件大小超过所设值
     */
    public void checkCacheSize() {
        File f = new File(mCacheDir);
        long fSize = 0;
        try {
            fSize = FileUtils.getFileSize(f);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If getFileSize throws, fSize stays 0 and nothing is deleted; otherwise the whole
        // directory goes to FileUtils.deleteFile once it passes 5 MB.
        if (fSize > DEFAULT_CACHE_AVILABLE_SPACE) {
            FileUtils.deleteFile(f);
        }
    }

    public void deleteFileByCacheTime(String url) {
        if (!TextUtils.isEmpty(url)) {
            String fileName = HttpMD5Utils.toMd5(url);
            File cache = new File(mCacheDir + fileName);
            // For a missing file, lastModified returns 0, so sub is the full current time and
            // delete is attempted on the absent file.
            long sub = System.currentTimeMillis() - getCacheTime(cache);
            if (sub > mCacheTime) {
                cache.delete();
            }
        }
    }

    public boolean getCacheIsOverdue(String url) {
        boolean overdue = true;
        if (!TextUtils.isEmpty(url)) {
            String fileName = HttpMD5Utils.toMd5(url);
            File cache = new File(mCacheDir + fileName);
            // A missing file or an empty URL leaves overdue true; an age equal to mCacheTime still
            // counts as fresh here.
            if (System.currentTimeMillis() - getCacheTime(cache) <= mCacheTime) {
                overdue = false;
            }
        }
        return overdue;
    }

    /**
     * 删除指定url文件
     * 
     * @param url
     */
    public synchronized void deleteCache(String url) {
        if (!TextUtils.isEmpty(url)) {
            String fileName = HttpMD5Utils.toMd5(url);
            File path = new File(mCacheDir + fileName);
            FileUtils.deleteFile(path);
        }
    }

    /**
     * 清空所有的缓存
     */
    public synchronized void deleteAllCache() {
        File myMediaCacheFile = new File(mCacheDir);
        FileUtils.deleteFile(myMediaCacheFile);
    }

    public boolean isExistCache(File cache) {
        return cache.exists();
    }

    public synchronized long getCacheTime(File cache) {
        return cache.lastModified();
    }
}
