/*
 * Checks the image cache on a background thread and wipes the whole cache directory when the
 * volume holding it runs low on space or the cache holds too many entries. The limits depend on
 * whether the cache path lies under the SD path: there it needs 200 MB free and at most 1000
 * entries, otherwise 100 MB free on /data and at most 500 entries.
 */
package com.letv.core.imagecache;

import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;

import com.letv.core.config.LeTVConfig;
import com.letv.core.log.Logger;

import java.io.File;

public class ImageCacheStorageChecker {
    private final String CACHE_PATH = ImageCacheConfig.IMAGE_CACHE_PATH;// 缓存图片的保存路径

    public void checkToReleaseStorage() {
        // Each call starts its own thread; failures inside are logged and swallowed, so the caller
        // never sees them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    log("start");
                    log("cache path = " + CACHE_PATH);
                    if (isStorageFull()) {
                        log("storage is full");
                        deleteAll();
                    } else {
                        log("storage is not full");
                    }
                    log("end");
                } catch (Exception e) {
                    log("check failed");
                    e.printStackTrace();
                }
            }
        }).start();
    }
    
    /** 存储空间是否满 */
    private boolean isStorageFull() {
        StatFs statFs = null;
        String path;
        long minMemorySize;
        final boolean isSdcard;
        // This is a plain prefix test: the cache counts as on SD only when its path starts with a
        // non-empty SD path.
        String sdPath = LeTVConfig.getSDPath();
        //这里是区分内部存储还是外部存储的
        if ((!TextUtils.isEmpty(sdPath)) && CACHE_PATH.startsWith(sdPath)) {
            path = sdPath;
            isSdcard = true;
            minMemorySize = 1024L * 1024L * 200L;
        } else {
            path = "/data";
            isSdcard = false;
            minMemorySize = 1024L * 1024L * 100L;
        }

        log("path = " + path + ", isSdcard = " + isSdcard);

        try {
            // If StatFs rejects the path, free space is not checked and the entry count alone
            // decides.
            statFs = new StatFs(path);
            statFs.restat(path);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return isImgCountsOverFlow(isSdcard);
        }

        //=================================
        //查看存储空间是否满
        //=================================
        long remainMemorySize = (long) statFs.getAvailableBlocks() * statFs.getBlockSize();
        log("remain memory is " + remainMemorySize / 1024 / 1024 + "M, minMemorySize = " + minMemorySize / 1024 / 1024 + "M");

        // Free bytes are available blocks times block size, with the product computed as a long.
        // Example on SD: 150 MB free is under 200 MB, so the cache counts as full even with few
        // images.
        boolean isStorageFull = (remainMemorySize < minMemorySize) || isImgCountsOverFlow(isSdcard);
        return isStorageFull;
    }
    
    /** 底层统计图片数量 */
    private boolean isImgCountsOverFlow(final boolean isSdcard) {
        boolean imgCountsOverFlow = false;
        File folder = new File(CACHE_PATH);

        if (folder.exists() && folder.isDirectory()) {
            String[] list = null;
            // Counts only top-level names, so a subdirectory counts as one entry; if list returns
            // null, no overflow is reported.
            list = folder.list();

            if (list != null) {
                int imageCount = list.length;
                int maxCount = isSdcard ? 1000 : 500;
                log("image count is " + imageCount + ", maxCount = " + maxCount);
                // The test is strictly greater, so exactly 1000 entries on SD, or 500 elsewhere,
                // is not an overflow.
                if (imageCount > maxCount) {
                    imgCountsOverFlow = true;
                }
            }
        }
        return imgCountsOverFlow;
    }
    
    /** 删除目录下全部内容 */
    private void deleteAll() {
        log("deleteAll start");
        long start = SystemClock.elapsedRealtime();
        File file = new File(CACHE_PATH);
        // Removes the cache directory itself along with everything in it.
        deleteFile(file);
        long end = SystemClock.elapsedRealtime();
        log("deleteAll end, use time " + (end - start) + "ms");
    }
    
    /**
     * Deletes children before their parent because a non-empty directory cannot be deleted; delete
     * results are ignored, so undeletable files stay in place without any report.
     */
    private void deleteFile(File f) {
        if (f != null && f.exists()) {
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                if (files != null) {
                    for (File i : files) {
                        deleteFile(i);
                    }
                }
            }
            f.delete();
        }
    }
    
    private void log(String message){
        Logger.print("ImageCacheStorageChecker", message);
    }
}
