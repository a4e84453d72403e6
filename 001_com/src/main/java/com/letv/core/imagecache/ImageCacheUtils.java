/*
 * Displays and loads images through the shared Universal Image Loader, passing every URL through
 * LeDomainUtils.urlDomainReplace first. Each public showImageForSingleView overload ignores a null
 * view and runs at once on the main thread. From any other thread it posts the work to the UI
 * thread handler, because views may only be touched there. The private doShow methods then tag the
 * view with the rewritten URL, show a placeholder if one was given, and start the load. Failures
 * sent to the shared listener are logged.
 */
package com.letv.core.imagecache;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.letv.core.log.Logger;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.LeDomainUtils;
import com.letv.core.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

public class ImageCacheUtils {
    private static final ImageLoader sImageLoader = ImageLoader.getInstance();
    private static final DisplayImageOptions sDisOptsNoChange = ImageCacheConfig.getDisplayOptionsNoChange();
    /**
     * Listener used when the caller passes none. It keeps the base behaviour and logs the URL, the
     * failure type and the cause when there is one.
     */
    private static final SimpleImageLoadingListener sImageLoadListener = new SimpleImageLoadingListener() {
        @Override
        public void onLoadingFailed(String url, View view, FailReason failReason) {
            super.onLoadingFailed(url, view, failReason);
            StringBuilder sb = new StringBuilder();
            sb.append("load failed: url = ").append(url);
            if (failReason != null) {
                sb.append(", failReason.type = ").append(failReason.getType());
                if (failReason.getCause() != null) {
                    sb.append(", failReason.cause = ").append(failReason.getCause().toString());
                }
            }
            Logger.print("ImageCacheUtils", sb.toString());
        }
    };

    public static final String getUriOfFile(File file) {
        return file != null ? "file://" + file.getAbsolutePath() : null;
    }

    public static void showImage(File file, ImageView imageView) {
        showImageForSingleView(getUriOfFile(file), imageView, null);
    }

    public static void showImageForSingleView(final String url, final ImageView imageView) {
        showImageForSingleView(url, imageView, null);
    }

    /**
     * When called from another thread, this returns before the view has changed, because the work
     * is only posted.
     */
    public static void showImageForSingleView(final String url, final ImageView imageView, final Bitmap defaultBitmap) {
        if (imageView != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                doShowImageForSingleView(url, imageView, defaultBitmap);
            } else {
                HandlerUtils.getUiThreadHandler().post(new Runnable() {
                    public void run() {
                        ImageCacheUtils.doShowImageForSingleView(url, imageView, defaultBitmap);
                    }
                });
            }
        }
    }

    /**
     * Failures go to the caller's listener instead of the logging one.
     */
    public static void showImageForSingleView(final String url, final ImageView imageView, final Bitmap defaultBitmap, final SimpleImageLoadingListener listener) {
        if (imageView != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                doShowImageForSingleView(url, imageView, defaultBitmap, listener);
            } else {
                HandlerUtils.getUiThreadHandler().post(new Runnable() {
                    public void run() {
                        ImageCacheUtils.doShowImageForSingleView(url, imageView, defaultBitmap, listener);
                    }
                });
            }
        }
    }

    public static void showImageForSingleView(final String url, final ImageView imageView, final int defaultResId) {
        if (imageView != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                doShowImageForSingleView(url, imageView, defaultResId);
            } else {
                HandlerUtils.getUiThreadHandler().post(new Runnable() {
                    public void run() {
                        ImageCacheUtils.doShowImageForSingleView(url, imageView, defaultResId);
                    }
                });
            }
        }
    }

    /**
     * The tag holds the rewritten URL. With no default bitmap, the loader's configured default
     * options apply. With one, the bitmap is shown first and the load uses sDisOptsNoChange.
     */
    private static void doShowImageForSingleView(String url, ImageView imageView, Bitmap defaultBitmap) {
        String domainUrl = LeDomainUtils.urlDomainReplace(url);
        imageView.setTag(domainUrl);
        if (defaultBitmap == null) {
            sImageLoader.displayImage(domainUrl, imageView, sImageLoadListener);
        } else {
            imageView.setImageBitmap(defaultBitmap);
            sImageLoader.displayImage(domainUrl, imageView, sDisOptsNoChange, sImageLoadListener);
        }
    }

    private static void doShowImageForSingleView(String url, ImageView imageView, Bitmap defaultBitmap, SimpleImageLoadingListener listener) {
        String domainUrl = LeDomainUtils.urlDomainReplace(url);
        imageView.setTag(domainUrl);
        if (defaultBitmap == null) {
            sImageLoader.displayImage(domainUrl, imageView, listener);
        } else {
            imageView.setImageBitmap(defaultBitmap);
            sImageLoader.displayImage(domainUrl, imageView, sDisOptsNoChange, listener);
        }
    }

    /**
     * The placeholder resource is always set. The load is skipped when the rewritten URL is null
     * or empty, so the view then keeps only the placeholder.
     */
    private static void doShowImageForSingleView(String url, ImageView imageView, int defaultResId) {
        String domainUrl = LeDomainUtils.urlDomainReplace(url);
        imageView.setTag(domainUrl);
        imageView.setImageResource(defaultResId);
        if (domainUrl != null && !"".equals(domainUrl)) {
            sImageLoader.displayImage(domainUrl, imageView, sDisOptsNoChange, sImageLoadListener);
        }
    }

    /**
     * Stops any pending display for the view, then clears its bitmap.
     */
    public static void cancel(ImageView imageView) {
        if (imageView != null) {
            sImageLoader.cancelDisplayTask(imageView);
            imageView.setImageBitmap(null);
        }
    }

    /**
     * When StringUtils.equalsNull is true for the rewritten URL, no request is made and the
     * listener is never called.
     */
    public static void loadImage(String url, SimpleImageLoadingListener listener) {
        String domainUrl = LeDomainUtils.urlDomainReplace(url);
        if (!StringUtils.equalsNull(domainUrl)) {
            sImageLoader.loadImage(domainUrl, listener);
        }
    }

    /**
     * Blocks the calling thread until the bitmap arrives. Returns null when the rewritten URL
     * fails the same check as loadImage.
     */
    public static Bitmap loadImageSync(String url) {
        String domainUrl = LeDomainUtils.urlDomainReplace(url);
        if (!StringUtils.equalsNull(domainUrl)) {
            return sImageLoader.loadImageSync(domainUrl);
        }
        return null;
    }

    /**
     * Empties only the loader's memory cache. Images cached on disk stay.
     */
    public static void ClearMemoryCache() {
        sImageLoader.clearMemoryCache();
    }
}
