/*
 * Stores response strings as files in one directory, one file per key named by the key's MD5 hash,
 * and uses each file's last-modified time as its age. saveCache skips writing while a fresh file
 * exists. readCache returns the text only while it is younger than mCacheTime, unless always-cache
 * is on. The other methods test age, delete entries or clear the whole directory when it grows too
 * large. Locking is per instance, so two HttpCache objects over one directory do not exclude each
 * other.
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
public class HttpCache
{

    /**
     * One minute, 60,000 ms; HttpCacheTask passes this as the age limit.
     */
    protected static final long CACHE_TIME                 = 1 * 60 * 1000; // 缓存时间
    protected static final long MUST_LOAD_TIME             = 7 * 24 * 60 * 60 * 1000;
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes; checkCacheSize deletes the whole directory when the total
     * is above this.
     */
    protected static final long DEFAULT_CACHE_AVILABLE_SPACE = 5 * 1024 * 1024; // 缓存可用空间
    protected final String mCacheDir;
    protected final long   mCacheTime;

    /**
     * When true, readCache returns a file whatever its age; saving still respects mCacheTime.
     */
    private boolean isAlwaysCache;

    public HttpCache(String cacheDir, long cacheTime)
    {
        this.mCacheDir = cacheDir;
        this.mCacheTime = cacheTime;
    }

    public boolean isAlwaysCache()
    {
        return isAlwaysCache;
    }

    public void setAlwaysCache(boolean isAlwaysCache)
    {
        this.isAlwaysCache = isAlwaysCache;
    }

    public synchronized void saveCache(String jsonObj, String key, boolean sync)
    {

    }

    /**
     * @param jsonObj
     *            缓存的数据
     * @param key
     *            缓存的键
     */
    public synchronized void saveCache(String jsonObj, String key)
    {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(jsonObj)) return;
        String hashCode = MD5Utils.MD5(key);
        FileOutputStream out = null;
        // mkdir creates only the last directory level, so the parent path must already exist for
        // the write to succeed.
        File directory = new File(mCacheDir);
        if (!directory.exists()) directory.mkdir();
        File file = new File(directory, hashCode);
        long currentTime = System.currentTimeMillis();

        // A file younger than mCacheTime is kept, so with a one-minute limit a second save of the
        // same key 30 seconds later leaves the earlier text in place.
        if (isExistCache(file) && currentTime - getCacheTime(file) < this.mCacheTime) return;
        if (file.exists()) file.delete();
        try
        {
            byte[] data = jsonObj.getBytes();
            out = new FileOutputStream(file);
            out.write(data);

        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        } finally
        {
            if (out != null)
            {
                try
                {
                    out.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

    }

    public synchronized String readCache(String key)
    {
        if (TextUtils.isEmpty(key)) { return null; }
        String hashCode = MD5Utils.MD5(key);
        // The hash is appended straight to mCacheDir, so the directory string needs a trailing
        // separator, as the "/httpcache/" default has, to reach the file saveCache wrote.
        File directory = new File(mCacheDir + hashCode);
        long currentTime = System.currentTimeMillis();
        // Reads as missing OR (stale AND not always-cache): with a one-minute limit, a file
        // modified 90 seconds ago gives 90,000 >= 60,000 and returns null unless isAlwaysCache is
        // set.
        if (!isExistCache(directory) || currentTime - getCacheTime(directory) >= this.mCacheTime && !isAlwaysCache) { return null; }
        String cache = readFile(directory);
        return cache == null ? null : cache;

    }

    public void checkCacheSize()
    {
        File dirFile = new File(mCacheDir);
        long size = 0;
        try
        {
            // If the size walk fails, size stays 0 and nothing is deleted.
            size = getFileSize(dirFile);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        if (size > DEFAULT_CACHE_AVILABLE_SPACE)
        {
            FileUtils.deleteFile(dirFile);
        }
    }

    public void deleteFileByCacheTime(String key)
    {
        if (TextUtils.isEmpty(key)) { return; }
        String hashCode = MD5Utils.MD5(key);
        File directory = new File(mCacheDir + hashCode);
        long currentTime = System.currentTimeMillis();
        // A missing file has lastModified 0, so its age equals the current time and it counts as
        // expired.
        long cacheTime = currentTime - getCacheTime(directory);
        if (cacheTime > this.mCacheTime)
        {
            directory.delete();
        }
    }

    public boolean getCacheIsOverdue(String key)
    {
        if (TextUtils.isEmpty(key)) return true;
        String hashCode = MD5Utils.MD5(key);
        File directory = new File(mCacheDir + hashCode);
        long currentTime = System.currentTimeMillis();
        long cacheTime = currentTime - getCacheTime(directory);
        // Also returns true for a missing file, because its lastModified is 0.
        return cacheTime > this.mCacheTime;
    }

    public synchronized void deleteCache(String key)
    {
        if (TextUtils.isEmpty(key)) return;
        String hashCode = MD5Utils.MD5(key);
        File file = new File(mCacheDir + hashCode);
        FileUtils.deleteFile(file);
    }

    public synchronized void deleteAllCache()
    {
        FileUtils.deleteFile(new File(mCacheDir));
    }

    public boolean isExistCache(File file)
    {
        return file.exists();
    }

    public synchronized long getCacheTime(File file)
    {

        // Returns 0 when the file does not exist, which the age checks treat as very old.
        long time = file.lastModified();
        return time;
    }

    public static String readFile(File file)
    {
        BufferedReader reader = null;
        InputStreamReader isr = null;
        String jsonString = null;
        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream(file);
            isr = new InputStreamReader(fis, "UTF-8");
            reader = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null)
            {
                // Every line, the last one included, gets "\n", so the result ends with a newline
                // even if the file did not; a read failure returns null.
                sb.append(line).append("\n");
            }
            jsonString = sb.toString();
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        } finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            if (isr != null)
            {
                try
                {
                    isr.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            if (fis != null)
            {
                try
                {
                    fis.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return jsonString;
    }

    public static long getFileSize(File f) throws Exception
    {
        long size = 0;
        // listFiles returns null for a missing path or a plain file, which counts as size 0;
        // subdirectories are summed recursively.
        File flist[] = f.listFiles();
        if (null != flist)
        {
            for (int i = 0; i < flist.length; i++)
            {
                if (flist[i].isDirectory())
                {
                    size = size + getFileSize(flist[i]);
                } else
                {
                    size = size + flist[i].length();
                }
            }
        }
        return size;
    }
}
