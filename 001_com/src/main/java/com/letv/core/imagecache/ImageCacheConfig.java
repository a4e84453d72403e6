/*
 * Configures the global Universal Image Loader singleton and builds display options that share one
 * displayer, which scales bitmaps down and shows GIFs as animations. initConfig must run before
 * the loader is used. It sets up an LRU memory cache sized from the device memory class and a
 * seven-day, age-limited disk cache under IMAGE_CACHE_PATH. At display time the displayer reads
 * the URL from the view's tag, so GIF animation depends on callers tagging each view with the URL
 * it was loaded from.
 */
package com.letv.core.imagecache;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.letv.core.config.LeTVConfig;
import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class ImageCacheConfig {
    private static final String TAG = "ImageCacheConfig";

    /**
     * Shared with ImageCacheStorageChecker, which counts and deletes the files under this path.
     */
    public static final String IMAGE_CACHE_PATH = LeTVConfig.getImageCachePath();

    /**
     * Only these two exact suffixes mark a GIF; mixed case such as ".Gif" or a trailing query
     * string is not matched.
     */
    private static final String GIF_URL_INDEX = ".gif";
    private static final String GIF_URL_INDEX_UPPER=".GIF";
    public static void initConfig(Context context) {
        DisplayImageOptions defaultOptions = getDisplayOptions(null);

        // Three loader threads run at below-normal priority, and the LIFO queue loads the most
        // recent requests first; only one size of each image is kept in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration//
                .Builder(context)
                .memoryCache(getMemoryCache(context))
                .diskCache(getDiskCache())
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .denyCacheImageMultipleSizesInMemory()
                .imageDownloader(new BaseImageDownloader(context))
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * The same drawable is shown while loading, for empty URIs and on failure, and the view is
     * cleared first; RGB_565 uses two bytes per pixel instead of four and drops alpha.
     */
    public static DisplayImageOptions getDisplayOptions(Drawable defaultImage) {
        Logger.print(TAG, "DisplayImageOptions "+" RGB_565");
        return new DisplayImageOptions.Builder()//
                .showImageForEmptyUri(defaultImage)// 设置url为空或是错误的时候显示的图片
                .showImageOnFail(defaultImage)//
                .resetViewBeforeLoading(true)
                .showImageOnLoading(defaultImage)// 默认图片
                .cacheInMemory(true)
                .displayer(commonBitmapDisplayer)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true)
                .build();
    }
    
    
    /**
     * Sets no placeholders and leaves the view's current image in place until the new one arrives.
     */
    public static DisplayImageOptions getDisplayOptionsNoChange(){
     return new DisplayImageOptions.Builder()//
     .showImageForEmptyUri(null)// 设置url为空或是错误的时候显示的图片
     .showImageOnFail(null)//
     .resetViewBeforeLoading(false)//
     .showImageOnLoading(null)
     .cacheInMemory(true)
     .cacheOnDisk(true)
     .displayer(commonBitmapDisplayer)
     .bitmapConfig(Bitmap.Config.RGB_565)
     .build();
    }

    /** 缩放显示图片，GIF 地址优先用磁盘缓存文件显示动图 */
    private static final BitmapDisplayer commonBitmapDisplayer = new BitmapDisplayer() {
        @Override
        public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
            if ((imageAware != null) && (imageAware.getWrappedView() != null)){
                String url = null;
                // The URL comes from the view's tag, not from the loader, so an untagged view is
                // always treated as a non-GIF.
                if (imageAware.getWrappedView().getTag() != null){
                    url = imageAware.getWrappedView().getTag().toString();
                }
                
                if (!isUrlGif(url)) {
                    imageAware.setImageBitmap(imageScale(bitmap, imageAware.getWidth(), imageAware.getHeight()));
                } else {
                    Logger.print(TAG, "ues commonBitmapDisplayer to show gif  and image url is " + url);
                    // Looks up the disk-cache file for that URL; if none is cached,
                    // setGifImageByFile returns false and the scaled bitmap is shown instead.
                    File file = ImageLoader.getInstance().getDiskCache().get(url);
                    // Assumes the wrapped view is an ImageView; any other view type throws
                    // ClassCastException here.
                    boolean isdrawGif = setGifImageByFile((ImageView) imageAware.getWrappedView(), file);
                    if (isdrawGif == false) {
                        imageAware.setImageBitmap(imageScale(bitmap, imageAware.getWidth(), imageAware.getHeight()));
                    }
                }
            }
        }
    };
    
    
    /**
     * Returns true only when a GifDrawable decodes from the file and is set; a null file or an
     * IOException returns false.
     */
    private static boolean setGifImageByFile(ImageView view,File file){
        GifDrawable gifDrawable = null;
        if ((file != null)){
            try {
                gifDrawable = new GifDrawable(file);
                view.setImageDrawable(gifDrawable);
                return true;
            } catch (IOException e1) {
                gifDrawable = null;
            }
        }
        return false;
    }
    
    private static boolean isUrlGif(String url){
        return !StringUtils.isBlank(url) && (url.endsWith(GIF_URL_INDEX) || url.endsWith(GIF_URL_INDEX_UPPER));
    }
    
    /**
     * Downscales only when both targets are positive and both ratios are below 0.95, using the
     * larger ratio so the aspect is kept and the target is covered. Example: 1000x500 into 400x300
     * gives ratios 0.4 and 0.6, so a scale of 0.6 yields 600x300; into 960x480 both ratios are
     * 0.96, so the original is returned.
     */
    public static Bitmap imageScale(Bitmap bitmap, int dst_w, int dst_h) {
        int src_w = bitmap.getWidth();
        int src_h = bitmap.getHeight();
        float scale_w = ((float) dst_w) / src_w;
        float scale_h = ((float) dst_h) / src_h;
        if (dst_w > 0 && dst_h > 0 && scale_w < 0.95 && scale_h < 0.95) {
            float scale = scale_w > scale_h ? scale_w : scale_h;
            try {
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                // On OutOfMemoryError the original bitmap is returned unscaled.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, src_w, src_h, matrix, true);
            } catch (OutOfMemoryError e) {
            }
        }
        return bitmap;
    }

    public static LruMemoryCache getMemoryCache(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // The memory class is in megabytes; an eighth of it, capped at 16, becomes the cache size.
        // Example: 128 gives 16 MB, 512 is capped at 16 MB, 40 gives 5 MB, and anything under 8
        // gives 0, which falls back to 4 MB.
        int memClass = activityManager.getMemoryClass();
        int availableSize = (memClass / 8 > 16) ? 16 : (memClass / 8);
        int cacheSize = (availableSize > 0 ? availableSize : 4) * 1024 * 1024;

        Logger.print(TAG, "getMemoryCache---memClass:" + memClass + "----availableSize:" + availableSize);
        return new LruMemoryCache(cacheSize);
    }

    public static DiskCache getDiskCache() {
        File cacheDir = new File(IMAGE_CACHE_PATH);
        // Cached files older than 604800 seconds, seven days, count as expired.
        return new LimitedAgeDiscCache(cacheDir, 604800L);
    }
}
