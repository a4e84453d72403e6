/*
 * Stores response text on disk, one file per URL named by the MD5 of that URL, and treats a file
 * as fresh while its last-modified time is within mCacheTime milliseconds. saveCache writes only
 * when no fresh copy exists. readCache returns content only when the copy is fresh or the
 * always-cache flag is set. The delete and size methods prune single entries or the whole
 * directory.
 */
package com.letv.dynamicconfig.httplib.http.cache;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.letv.dynamicconfig.core.utils.FileUtils;
import com.letv.dynamicconfig.core.utils.MD5Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

@SuppressLint("NewApi")
public class HttpCache {
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes; checkCacheSize clears the directory once its total
     * exceeds this.
     */
    protected static final long DEFAULT_CACHE_AVILABLE_SPACE = 5 * 1024 * 1024;//默认可用空间
    /**
     * 60 * 1000 = 60,000 ms, a one-minute freshness window that the cache task passes as its cache
     * time.
     */
    protected static final long CACHE_TIME = 60 * 1000;//默认缓存时间
    protected final long mCacheTime;
    protected static final long MUST_LOAD_TIME = 7*24*3600*1000;
    protected final String mCacheDir;
    /**
     * When true, readCache returns an existing file regardless of age; saveCache still honours
     * mCacheTime.
     */
    private boolean isAlwaysCache;

    /*
     * 构造函数
     */
    public HttpCache(String cacheDir, long cacheTime) {
        mCacheDir = cacheDir;

        mCacheTime = cacheTime;

    }

    public synchronized void deleteCache(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The entry path is mCacheDir + MD5(url), so mCacheDir must end with a separator for this
        // to address a file inside the directory.
        String fileName = MD5Utils.MD5(url);
        FileUtils.deleteFile(new File(mCacheDir + fileName));
    }

    public synchronized void deleteAllCache() {
        FileUtils.deleteFile(new File(mCacheDir));
    }

    public void checkCacheSize() {
        File file = new File(mCacheDir);
        long size = 0;
        try {
            size = getFileSize(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If measuring failed, size stays 0 and nothing is deleted; otherwise the whole directory
        // is removed, not just the oldest entries.
        if (DEFAULT_CACHE_AVILABLE_SPACE < size) {
            FileUtils.deleteFile(file);
        }
    }

    public boolean isExistCache(File file) {
        return file.exists();
    }


    public boolean getCacheIsOverdue(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        String fileName = MD5Utils.MD5(url);
        File file = new File(mCacheDir + fileName);
        // A missing file has lastModified 0, so the difference equals the current time and the
        // entry counts as overdue; with 60,000 ms, a file written 61 s ago is also overdue.
        return System.currentTimeMillis() - getCacheTime(file) > mCacheTime;
    }

    public void deleteFileByCacheTime(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String fileName = MD5Utils.MD5(url);
        File file = new File(mCacheDir + fileName);
        // Only stale entries are deleted; a missing file looks stale too, and deleting it just
        // returns false.
        if (System.currentTimeMillis() - getCacheTime(file) > mCacheTime) {
            file.delete();
        }

    }

    public synchronized long getCacheTime(File file) {
        return file.lastModified();
    }

    public synchronized void saveCache(String content, String url,boolean isMustLoad){
       
    }

    public synchronized void saveCache(String content, String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(content)) {
            return;
        }
        String fileName = MD5Utils.MD5(url);
        File cacheDir = new File(mCacheDir);
        FileOutputStream outStream = null;
        if (!cacheDir.exists()) {
            // mkdir creates only the last path level, so the parent of mCacheDir must already
            // exist.
            cacheDir.mkdir();
        }
        File file = new File(cacheDir, fileName);
        long currentTime = System.currentTimeMillis();
        // An entry younger than mCacheTime is kept as is, so a second save of new content within
        // the window is ignored.
        if (isExistCache(file) && (currentTime - getCacheTime(file) < mCacheTime)) {
            return;
        }
        if (file.exists()) {
            file.delete();
        }
        byte[] bytes = content.getBytes();
        try {
            outStream = new FileOutputStream(file);
            outStream.write(bytes);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public synchronized String readCache(String url) {
        String content = null;
        if (TextUtils.isEmpty(url)) {
            return content;
        }

        String fileName = MD5Utils.MD5(url);
        File file = new File(mCacheDir + fileName);
        long currentTime = System.currentTimeMillis();
        // Null comes back when the file is missing, when it is stale and the always-cache flag is
        // off, or when it cannot be read.
        if (isExistCache(file) && ((currentTime - getCacheTime(file) < mCacheTime) || isAlwaysCache)) {
            String cache = readFile(file);
            if (cache != null) {
                content = cache;
            }
        }
        return content;
    }

    public static long getFileSize(File file) {
        long size = 0;
        // listFiles returns null for a plain file or on an I/O error, so such input yields 0;
        // subdirectories are summed recursively.
        File fileList[] = file.listFiles();
        if (fileList != null) {
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFileSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        }
        return size;
    }

    public static String readFile(File file) {
        String content = null;
        FileInputStream en = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;
        try {
            en = new FileInputStream(file);
            isr = new InputStreamReader(en, "UTF-8");
            reader = new BufferedReader(isr);
            String line;
            StringBuilder builder = new StringBuilder();
            // readLine strips line terminators and each line gets "\n" back, so CRLF becomes LF
            // and a non-empty result ends with "\n"; a failed open leaves content null.
            while ((line = reader.readLine()) != null) {
                builder.append(line).append("\n");
            }
            content = builder.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (en != null) {
                try {
                    en.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    public void setAlwaysCache(boolean isAlwaysCache) {
        this.isAlwaysCache = isAlwaysCache;
    }

    public boolean isAlwaysCache() {
        return isAlwaysCache;
    }
}
