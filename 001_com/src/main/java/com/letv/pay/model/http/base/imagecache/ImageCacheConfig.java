/*
 * Configures the image loader and decides how loaded images are shown. initConfig builds one
 * global loader setup from getMemoryCache, getDiskCache and getDisplayOptions, and it must run
 * before any image is requested. Both option builders use commonBitmapDisplayer. That displayer
 * reads the URL stored in the view's tag and, for URLs ending in .gif or .GIF, shows the
 * disk-cached file as an animated GifDrawable instead of the decoded bitmap.
 */
package com.letv.pay.model.http.base.imagecache;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.letv.core.config.LeTVConfig;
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

/**
 * 配置
 *
 */
public class ImageCacheConfig {

    private static final String TAG = "ImageCacheConfig";

    private static final String GIF_URL_INDEX = ".gif";

    private static final String GIF_URL_INDEX_UPPER = ".GIF";

    /**
     * Read once when the class initialises; getDiskCache uses this directory for every disk cache
     * it builds.
     */
    public static final String IMAGE_CACHE_PATH = LeTVConfig.getImageCachePath();

    /**
     * Passing null to getDisplayOptions makes the defaults show no placeholder for empty, loading
     * or failed images.
     */
    public static void initConfig(Context context) {
        // 全局配置
        DisplayImageOptions displayOptions = getDisplayOptions(null);
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCache(getMemoryCache(context)).diskCache(getDiskCache())
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .denyCacheImageMultipleSizesInMemory()
                .imageDownloader(new BaseImageDownloader(context))
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(displayOptions).build();

        ImageLoader.getInstance().init(config);
    }

    /**
     * One drawable serves as the empty-URI, loading and failure image;
     * resetViewBeforeLoading(true) clears the view before each load starts.
     */
    public static DisplayImageOptions getDisplayOptions(Drawable defaultImg) {
        return new DisplayImageOptions.Builder().showImageForEmptyUri(defaultImg)
                .showImageOnFail(defaultImg).resetViewBeforeLoading(true)
                .showImageOnLoading(defaultImg).cacheInMemory(true).displayer(commonBitmapDisplayer)
                .bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisk(true).build();
    }

    /**
     * 不修改当前控件的空图、在加载的图、加载失败的图
     *
     */
    public static DisplayImageOptions getDisplayOptionsNoChange() {
        // The view keeps its current image until the new one arrives, so a bitmap set just before
        // the call (as ImageCacheUtils does) stays in place; no bitmapConfig is set, so the
        // library default applies.
        return new DisplayImageOptions.Builder().showImageForEmptyUri(null).showImageOnFail(null)
                .resetViewBeforeLoading(false).showImageOnLoading(null).cacheInMemory(true).cacheOnDisk(true)
                .displayer(commonBitmapDisplayer).build();
    }

    public static LruMemoryCache getMemoryCache(Context context) {
        // getMemoryClass gives the per-app heap limit in megabytes; one eighth of it becomes the
        // cache size, e.g. 128 -> 16 MB -> 16777216 bytes.
        int memoryCacheSize = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .getMemoryClass();
        memoryCacheSize = memoryCacheSize / 8;
        // A memory class below 8 divides down to 0, so the 4 MB floor applies.
        if (memoryCacheSize <= 0) {
            memoryCacheSize = 4;
        }

        return new LruMemoryCache(memoryCacheSize * 1024 * 1024);
    }

    public static DiskCache getDiskCache() {
        File cacheDir = new File(IMAGE_CACHE_PATH);
        // 缓存保留一周（秒）
        return new LimitedAgeDiscCache(cacheDir, 604800L);
    }

    /**
     * Returns false for a null file or a file that GifDrawable cannot read, so the caller can fall
     * back to the bitmap.
     */
    private static boolean setGifImageByFile(final ImageView imageView, File gifFile) {
        boolean isSetSucceed = false;
        if (gifFile != null) {
            try {
                imageView.setImageDrawable(new GifDrawable(gifFile));
                isSetSucceed = true;
            } catch (IOException e) {
                isSetSucceed = false;
            }
        }
        return isSetSucceed;
    }

    private static boolean isUrlGif(String url) {
        // Only an exact lower- or upper-case suffix matches, so ".Gif" or a URL with a query
        // string after ".gif" is treated as a still image.
        return !StringUtils.isBlank(url) && (url.endsWith(GIF_URL_INDEX) || url.endsWith(GIF_URL_INDEX_UPPER));
    }

    /**
     * Used by both option sets, so it applies to every display that goes through them.
     */
    private static BitmapDisplayer commonBitmapDisplayer = new BitmapDisplayer() {
        @Override
        public void display(final Bitmap bitmap, final ImageAware imageAware, final LoadedFrom loadedFrom) {
            if (imageAware != null && imageAware.getWrappedView() != null) {
                String url = null;
                // With no tag, url stays null, isUrlGif returns false, and the plain bitmap is
                // shown.
                if (imageAware.getWrappedView().getTag() != null) {
                    url = imageAware.getWrappedView().getTag().toString();
                }

                if (isUrlGif(url)) {
                    // Looks up the file the loader stored under this URL; the wrapped view must be
                    // an ImageView or the cast throws.
                    File gifFile = ImageLoader.getInstance().getDiskCache().get(url);
                    boolean isSetSucceed = setGifImageByFile((ImageView) (imageAware.getWrappedView()), gifFile);
                    // If there is no cached file or the GIF cannot be decoded, the first decoded
                    // frame is shown as a bitmap instead.
                    if (!isSetSucceed) {
                        imageAware.setImageBitmap(bitmap);
                    }
                } else {
                    imageAware.setImageBitmap(bitmap);
                }
            }
        }
    };
}
