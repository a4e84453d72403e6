/*
 * Works out the app's storage root and the folders under it for images and logs. It prefers
 * mounted, writable external storage and falls back to the app's internal files directory. The
 * root is cached only once external storage qualifies. init sets the app folder name and creates
 * the folders, and the image-cache File objects are built lazily in a holder class.
 */
package com.letv.core.config;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;

import java.io.File;

public final class LeTVConfig
{
    /**
     * Holder idiom: both Files are created on first access to either getter, using sAppName and
     * the working path as they stand at that moment. A later init does not change them.
     */
    private static final class ImgCacheFileHolder
    {
        // 图片缓存目录
        private static final File imgCacheSDCardFile = new File(getImageCachePath());
        /**
         * Built on the internal files directory itself, with no app-name folder in between.
         */
        private static final File imgCacheMemoryFile = new File(getNoSdCardPath() + IMAGE_CACHE_DIR);
    }

    public static final String IMAGE_CACHE_DIR = "/.image/";

    public static final String LETV_ERROR_PATH = "/Log/";

    /**
     * Default folder name. It is replaced only by a non-empty name passed to init.
     */
    private static String sAppName = "letv";
    // 存储根目录
    public static String sWorkingPath = null;
    // SD卡/内存中最大可用空间（200M/100M）
    public static final long DEFAULT_SDCARD_AVILABLE_SPACE = 200 * 1024 * 1024;
    /**
     * The SD limit is 200 * 1024 * 1024 = 209,715,200 bytes and this one is 100 * 1024 * 1024 =
     * 104,857,600. Both products fit in an int before they are widened to long.
     */
    public static final long DEFAULT_MEMORY_AVILABLE_SPACE = 100 * 1024 * 1024;
    // SD卡/内存上最大图片缓存数
    public static final int DEFAULT_SDCARD_MAX_IMG_COUNTS = 1000;
    /**
     * These are counts of images, not byte sizes.
     */
    public static final int DEFAULT_MEMORY_MAX_IMG_COUNTS = 500;

    private LeTVConfig()
    {
    }

    /**
     * An empty name keeps "letv" and creates no folders.
     */
    public static void init(String appName)
    {
        if (!StringUtils.isStringEmpty(appName))
        {
            sAppName = appName;
            initAllDir();
        }
    }

    /**
     * mkdirs also creates missing parent folders; its boolean result is ignored.
     */
    private static void initAllDir()
    {
        // 首次使用将所有需要的文件夹创建好
        String[] allDirPath = new String[] { getImageCachePath(), getLogPath() };
        for (int i = 0; i < allDirPath.length; i++)
        {
            File dir = new File(allDirPath[i]);
            if (!dir.exists())
            {
                dir.mkdirs();
            }
        }
    }

    public static String getAppStoragePath()
    {
        // For example, an external root of "/storage/emulated/0/" and the name "letv" give
        // "/storage/emulated/0/letv/".
        return getGlobalWorkingPath() + sAppName + "/";
    }

    public static String getImageCachePath()
    {
        return getGlobalWorkingPath() + sAppName + IMAGE_CACHE_DIR;
    }

    public static String getLogPath()
    {
        return getGlobalWorkingPath() + sAppName + LETV_ERROR_PATH;
    }

    /**
     * Only a usable external path is cached. The internal fallback is worked out again on each
     * call, so a card that becomes writable later is picked up on the next call.
     */
    public static String getGlobalWorkingPath()
    {
        if (sWorkingPath == null)
        {
            final String sdCardPath = getSDPath();
            if (sdCardPath == null)
            {
                return getNoSdCardPath();
            }
            else
            {
                final File cardPath = new File(sdCardPath);
                if (!cardPath.canWrite())
                {
                    return getNoSdCardPath();
                }
                else
                {
                    sWorkingPath = sdCardPath;
                }
            }
        }
        return sWorkingPath;
    }

    public static String getSDPath()
    {
        File sdDir = null;
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        // 判断sd卡是否存在
        if (sdCardExist)
        {
            sdDir = Environment.getExternalStorageDirectory();
        }
        // A trailing slash is added so that callers can append folder names directly.
        return sdDir != null ? sdDir.toString() + "/" : null;
    }

    @SuppressLint("SdCardPath")
    public static String getNoSdCardPath()
    {
        // Needs ContextProvider to already hold the application context; the result ends with the
        // file separator.
        File sdDir = ContextProvider.getApplicationContext().getFilesDir();// /data
        return sdDir != null ? sdDir.toString() + File.separator : null;
    }

    public static File getImgCacheSDCardFileInstance()
    {
        return ImgCacheFileHolder.imgCacheSDCardFile;
    }

    public static File getImgCacheMemoryFileInstance()
    {
        return ImgCacheFileHolder.imgCacheMemoryFile;
    }

    public static String getsAppName()
    {
        return sAppName;
    }

}
