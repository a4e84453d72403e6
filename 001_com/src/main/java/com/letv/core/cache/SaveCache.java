/*
 * Keeps Java-serializable objects as Base64 text files under the app's internal files directory
 * and classifies them by age. saveCache always serializes, encodes and overwrites the named file.
 * The read methods decode it back and return null when it is missing, too old for the chosen
 * limit, or undecodable. getCacheTimeFlag turns a file's age into a CacheTimeFlag code so callers
 * can use the cache, refresh it, or load fresh data, and initCache hands the whole directory to
 * deleteAllCache once it grows past a size cap. Saving, reading, flagging and deleting each hold
 * one static lock shared by every instance.
 */
package com.letv.core.cache;

import android.content.Context;
import android.util.Base64;

import com.letv.core.log.Logger;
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

public class SaveCache {

    /**缓存目录大小上限，超过时清空全部缓存*/
    private static final long DEFAULT_CACHE_AVILABLE_SPACE = 5 * 1024 * 1024;

    /**必须加载标志。代表缓存时间在这段时间之后*/
    private static final long MUST_LOAD_TIME = 1000 * 60 * 60 * 24 * 7;
    /**
     * Default fresh window of 10 minutes, used when the maindata preference has no cachetime
     * value.
     */
    private static final long CACHE_TIME = 1000 * 60 * 10;
    private String cacheFile = "";

    /**
     * Fresh window in milliseconds, fixed in the constructor; getCacheTimeFlag and
     * readCache(String) compare file age against it.
     */
    private final long cacheTime;

    private final Logger logger = new Logger(this.getClass().getSimpleName());

    private static Object mLock = new Object();

    public SaveCache(Context context) {
        // Internal storage only, unlike ExternalSaveCache; the path ends with a slash so file
        // paths are built by concatenation.
        cacheFile = context.getFilesDir() + "/letvcache/";
        SharedPreferenceUtils.init(context);
        cacheTime = SharedPreferenceUtils.getDefaultPreference("maindata").getLong("cachetime", CACHE_TIME);
    }

    /**
     * 缓存数据
     * @param obj
     * @param fileName
     */
    public void saveCache(Object obj, String fileName) {
        synchronized (mLock) {
            ByteArrayOutputStream baos = null;
            ObjectOutputStream oos = null;
            FileOutputStream fos = null;
            try {
                // Serialization and Base64 encoding run before the old file is touched, so an
                // object that fails to serialize leaves the previous file in place.
                baos = new ByteArrayOutputStream();
                oos = new ObjectOutputStream(baos);
                oos.writeObject(obj);
                byte[] buffer = baos.toByteArray();
                baos.close();
                oos.close();
                String encoded = Base64.encodeToString(buffer, Base64.DEFAULT);
                File catchDir = new File(cacheFile);
                // mkdir creates only the last level, relying on the files directory as its
                // existing parent.
                if (!catchDir.exists()) catchDir.mkdir();
                // This local File shadows the cacheFile path field for the rest of the method.
                File cacheFile = new File(catchDir, fileName);
                if (cacheFile.exists()) {
                    cacheFile.delete();
                }
                fos = new FileOutputStream(cacheFile);
                fos.write(encoded.getBytes());
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ranks a file by age: younger than cacheTime gives USECACHE, otherwise younger than seven
     * days gives TIMELOAD, and anything older or a missing file gives MUSTLOAD. With the default
     * 10 minutes, a file 5 minutes old yields USECACHE, one 2 hours old yields TIMELOAD, and one 8
     * days old yields MUSTLOAD.
     */
    public int getCacheTimeFlag(String pagename) {
        synchronized (mLock) {
            File file = new File(cacheFile + pagename);
            // This local shadows the field, hence this.cacheTime below; for a missing file
            // lastModified is 0, but the existence check still keeps MUSTLOAD.
            long cacheTime = getCacheTime(file);
            long time = System.currentTimeMillis();
            long age = time - cacheTime;
            int cacheFlag = CacheTimeFlag.MUSTLOAD;
            if (isExistCache(file)) {
                if (age < this.cacheTime) {
                    cacheFlag = CacheTimeFlag.USECACHE;
                } else if (age < MUST_LOAD_TIME) {
                    cacheFlag = CacheTimeFlag.TIMELOAD;
                }
            }
            return cacheFlag;
        }
    }

	/**
	 * Returns null for a stale file but leaves it on disk; getCacheTimeFlag or
	 * readCacheNoCacheTime can be used to reach older data.
	 */
	public Object readCache(String fileName) {
		synchronized (mLock) {
			File file = new File(cacheFile + fileName);
			Object object = null;
			ByteArrayInputStream bais = null;
			ObjectInputStream ois = null;
			long time = System.currentTimeMillis();
			if (isExistCache(file)
					&& (time - getCacheTime(file)) < cacheTime) {
				String encoded = FileUtils.readFile(file);
				if (encoded != null) {
					try {
						byte[] buffer = Base64.decode(encoded, Base64.DEFAULT);

						bais = new ByteArrayInputStream(buffer);

						ois = new ObjectInputStream(bais);
						object = ois.readObject();

						bais.close();
						ois.close();
						// The numbered debug tags mark which branch ran: 1 decoded, 2 threw, 3
						// after any attempt on a fresh file, and 4 missing or stale.
						logger.debug("readcache1");
					} catch (Exception e) {
						logger.debug("readcache2");
						System.out.println("---" + e);
					}
				}
				logger.debug("readcache3");
			} else {
				logger.debug("readcache4");
			}
			return object;
		}
	}

    /**
     * The parameter shadows the field, so the caller's limit replaces the configured one: passing
     * 60000 accepts only files under a minute old.
     */
    public Object readCache(String fileName, long cacheTime) {
        synchronized (mLock) {
            File file = new File(cacheFile + fileName);
            Object object = null;
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            long time = System.currentTimeMillis();
            if (isExistCache(file) && time - getCacheTime(file) < cacheTime) {
                String encoded = FileUtils.readFile(file);
                if (encoded != null) {
                    try {
                        byte[] buffer = Base64.decode(encoded, Base64.DEFAULT);

                        bais = new ByteArrayInputStream(buffer);

                        ois = new ObjectInputStream(bais);
                        object = ois.readObject();

                        bais.close();
                        ois.close();
                        logger.debug("readcache1");
                    } catch (Exception e) {
                        logger.debug("readcache2");
                        System.out.println("---" + e);
                    }
                }
                logger.debug("readcache3");
            } else {
                logger.debug("readcache4");
            }
            return object;
        }
    }

    /**
     * Same decode path with no age check, so a file of any age is returned.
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
                        logger.debug("readcache1");
                    } catch (Exception e) {
                        logger.debug("readcache2");
                        System.out.println("---" + e);
                    }
                }
                logger.debug("readcache3");
            } else {
                logger.debug("readcache4");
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

    /**
     * Called by initCache with the cache directory itself rather than a single file.
     */
    private void deleteAllCache(File file) {
        synchronized (mLock) {
            FileUtils.deleteFile(file);
        }
    }

    //文件缓存大小限制，如果大于限制清楚全部文件
    public void initCache() {
        File cache = new File(cacheFile);
        long size = 0;
        // If FileUtils.getFileSize throws, size stays 0 and nothing is deleted.
        try {
            size = FileUtils.getFileSize(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The test is strictly greater than 5 * 1024 * 1024 = 5242880 bytes, so a directory of
        // exactly 5 MB is kept and a 6 MB one is passed to deleteAllCache.
        if (size > DEFAULT_CACHE_AVILABLE_SPACE) {
            deleteAllCache(cache);
        }
    }

    /**
     * Returns lastModified in milliseconds, or 0 when the file doesn't exist.
     */
    public long getCacheTime(File file) {
        synchronized (mLock) {
            return file.lastModified();
        }
    }
}
