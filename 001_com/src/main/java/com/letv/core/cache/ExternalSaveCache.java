/*
 * Stores Java-serializable objects as Base64 text files in a cache directory and reads them back
 * by file name. The directory is on external storage when FileUtils.canRead() reports true and in
 * the app's files directory otherwise. saveCache serializes with ObjectOutputStream,
 * Base64-encodes the bytes and overwrites the file, but it skips the write while the existing file
 * is younger than the configured cache time. The read methods reverse those steps and return null
 * when the file is missing or can't be decoded. Saving, reading and deleting each hold one static
 * lock shared by all instances, and saveCacheAndDeleteCache combines getFiles, deleteCache and
 * saveCache to replace every page stored under one key.
 */
package com.letv.core.cache;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import com.letv.core.utils.FileUtils;
import com.letv.core.utils.SharedPreferenceUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ExternalSaveCache {


    /**
     * Default age limit of 10 minutes (1000 * 60 * 10 = 600000 ms), used when the preference holds
     * no cachetime value.
     */
    private static final long CACHE_TIME = 1000 * 60 * 10;
    /**
     * Directory path ending in a slash, so file paths are built by plain concatenation with the
     * file name.
     */
    private String cacheFile = "";
    /**
     * Age limit in milliseconds, read once in the constructor; saveCache won't overwrite a file
     * younger than this.
     */
    private final long cacheTime;
    /**
     * Static, so every instance of this class shares it and cache I/O runs one call at a time
     * across the process; it is separate from SaveCache's own lock.
     */
    private static Object mLock = new Object();

    public ExternalSaveCache(Context context) {
        if (FileUtils.canRead()) {
            cacheFile = Environment.getExternalStorageDirectory() + "/letvexternalcache/";
        } else {
            cacheFile = context.getFilesDir() + "/letvexternalcache/";
        }
        // Preferences are initialized with the context before the maindata preference is read for
        // cachetime.
        SharedPreferenceUtils.init(context);
        cacheTime = SharedPreferenceUtils.getDefaultPreference("maindata").getLong("cachetime", CACHE_TIME);
    }

    /**
     * 缓存数据
     *
     * @param obj
     * @param fileName
     */
    public void saveCache(Object obj, String fileName) {
        synchronized (mLock) {
            ByteArrayOutputStream baos = null;
            ObjectOutputStream oos = null;
            FileOutputStream fos = null;
            try {
                File catchDir = new File(cacheFile);
                // mkdir creates only the last directory level, so it relies on the parent (storage
                // root or files directory) already existing.
                if (!catchDir.exists()) catchDir.mkdir();
                // This local File shadows the cacheFile path field for the rest of the method.
                File cacheFile = new File(catchDir, fileName);
                long time = System.currentTimeMillis();
                // Freshness guard: with the default 10 minutes, a file written 3 minutes ago makes
                // this return without writing and obj is dropped; the finally block still runs.
                if (isExistCache(cacheFile) && time - getCacheTime(cacheFile) < cacheTime) {
                    return;
                }
                baos = new ByteArrayOutputStream();
                // Serialization happens before the old file is deleted, so an object that can't be
                // serialized throws here and leaves the existing file untouched.
                oos = new ObjectOutputStream(baos);
                oos.writeObject(obj);
                byte[] buffer = baos.toByteArray();

                // Base64.DEFAULT inserts line breaks into the text; the readers decode with the
                // same flag.
                String encoded = Base64.encodeToString(buffer, Base64.DEFAULT);

                if (cacheFile.exists()) {
                    cacheFile.delete();
                }

                fos = new FileOutputStream(cacheFile);
                // getBytes uses the platform default charset, which is lossless here because
                // Base64 output is plain ASCII.
                fos.write(encoded.getBytes());
                fos.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (baos != null) {
                        baos.close();
                    }
                    if (oos != null) {
                        oos.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the stored object regardless of file age; the result is null if the file is missing,
     * FileUtils.readFile returns null, or decoding or deserialization throws.
     */
    public Object readCache(String fileName) {
        synchronized (mLock) {
            File file = new File(cacheFile + fileName);
            Object object = null;
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            if (isExistCache(file)) {

                String encoded = FileUtils.readFile(file);

                if (encoded != null) {
                    try {
                        byte[] buffer = Base64.decode(encoded, Base64.DEFAULT);

                        bais = new ByteArrayInputStream(buffer);

                        ois = new ObjectInputStream(bais);
                        object = ois.readObject();

                    } catch (Exception e) {
                        System.out.println("---" + e);
                    } finally {
                        try {
                            if (bais != null) {
                                bais.close();
                            }
                            if (ois != null) {
                                ois.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return object;
        }
    }

    /**
     * Same decode path as readCache, also with no age check on the file.
     */
    public Object readCache(String fileName, long ct) {
        synchronized (mLock) {
            File file = new File(cacheFile + fileName);
            Object object = null;
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            if (isExistCache(file)) {
                String encoded = FileUtils.readFile(file);
                if (encoded != null) {
                    try {
                        byte[] buffer = Base64.decode(encoded, Base64.DEFAULT);
                        bais = new ByteArrayInputStream(buffer);
                        ois = new ObjectInputStream(bais);
                        object = ois.readObject();
                        bais.close();
                        ois.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return object;
        }
    }

    /**
     * Works like readCache: it returns the file's object whatever its age.
     */
    public Object readCacheNoCacheTime(String fileName) {
        synchronized (mLock) {
            File file = new File(cacheFile + fileName);
            Object object = null;
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            if (isExistCache(file)) {
                String encoded = FileUtils.readFile(file);
                if (encoded != null) {
                    try {
                        byte[] buffer = Base64.decode(encoded, Base64.DEFAULT);

                        bais = new ByteArrayInputStream(buffer);

                        ois = new ObjectInputStream(bais);
                        object = ois.readObject();

                        bais.close();
                        ois.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return object;
        }
    }

    public void deleteCache(String fileName) {
        synchronized (mLock) {
            File file = new File(cacheFile + fileName);
            FileUtils.deleteFile(file);
        }
    }

    public boolean isExistCache(File file) {
        return file.exists();
    }

    private void deleteAllCache(File file) {
        synchronized (mLock) {
            FileUtils.deleteFile(file);
        }
    }

    /**
     * lastModified gives the write time in milliseconds, or 0 for a missing file, which makes the
     * computed age very large.
     */
    public long getCacheTime(File file) {
        synchronized (mLock) {
            return file.lastModified();
        }
    }

    /**
     * File.list returns null when the directory doesn't exist or can't be listed, so callers check
     * for null, as saveCacheAndDeleteCache does.
     */
    public String[] getFiles() {
        String[] list = null;
        File cache = new File(cacheFile);
        if (cache != null) {
            list = cache.list();
        }
        return list;
    }

    /**
     * Replaces all pages cached under one key: every file whose name contains md5 is deleted, then
     * obj is saved as md5 + cachePage. Because the target file was just deleted, saveCache's
     * freshness guard normally can't skip the write. Example: with md5 "abc" and cachePage "2",
     * files "abc1" and "abc2" are both removed and "abc2" is written again.
     */
    public void saveCacheAndDeleteCache(Object obj, String md5, String cachePage) {
        String[] pages = getFiles();
        if (null != pages) {
            for (int i = 0; i < pages.length; i++) {
                String page = pages[i];
                // contains, not startsWith, so any file with md5 anywhere in its name is removed
                // too.
                if (page.contains(md5)) {
                    deleteCache(pages[i]);
                }
            }
        }
        saveCache(obj, md5 + cachePage);
    }

}
