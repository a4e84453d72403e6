/*
 * Provides the entry point for showing a network image in one ImageView. Calls from any thread are
 * moved onto the main thread. There the URL may get its domain rewritten, it is stored in the
 * view's tag for ImageCacheConfig's GIF-aware displayer, and the load goes to the shared
 * ImageLoader. Every load reports failures to one shared listener that only logs them.
 */
package com.letv.pay.model.http.base.imagecache;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.letv.core.log.Logger;
import com.letv.pay.model.PayConfig;
import com.letv.pay.utils.DomainUtils;
import com.letv.pay.utils.HandlerUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片下载辅助类
 *
 */
public class ImageCacheUtils {

    private static final String TAG = "ImageCacheUtils";
    /**
     * Holds the singleton loader; ImageCacheConfig.initConfig must have initialised it before any
     * display call.
     */
    private static ImageLoader sImageLoader = ImageLoader.getInstance();
    /**
     * Built when the class loads and reused by every call that passes a preset bitmap.
     */
    private static DisplayImageOptions sDisOptsNoChange = ImageCacheConfig.getDisplayOptionsNoChange();
    /**
     * Logs the URL, failure type and cause when present; the view is left to the display options'
     * failure handling.
     */
    private static SimpleImageLoadingListener sImageLoadListener = new SimpleImageLoadingListener() {
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            super.onLoadingFailed(imageUri, view, failReason);
            StringBuilder builder = new StringBuilder();
            builder.append("load failed: url = ").append(imageUri);
            if (failReason != null) {
                builder.append(", failReason.type = ").append(failReason.getType());
                if (failReason.getCause() != null) {
                    builder.append(", failReason.cause = "
                            + failReason.getCause().toString());
                }
            }
            Logger.print(TAG, builder.toString());
        }
    };

    /**
     * 显示一张图片，图片由网络下载
     *
     */
    public static void showImageForSingleView(String url, ImageView imageView) {
        showImageForSingleView(url, imageView, null);
    }

    /**
     * 显示一张图片，图片由网络下载，下载完成前，显示图片取为preDefinedImg
     *
     */
    public static void showImageForSingleView(final String url, final ImageView imageView, final Bitmap preDefinedImg) {
        // A null view is ignored; off the main thread the work is posted to the UI handler,
        // because the tag and the image must be set on the main thread.
        if (imageView != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                doShowImageForSingleView(url, imageView, preDefinedImg);
            } else {
                HandlerUtils.getUiThreadHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        ImageCacheUtils.doShowImageForSingleView(url, imageView, preDefinedImg);
                    }
                });
            }
        }
    }

    private static void doShowImageForSingleView(String url, ImageView imageView, Bitmap preDefinedImg) {

        /**
         * imageview的tag存储的是imageloader申请的图片的url，
         * 展示时据此判断是否为gif图片。
         */
        if ("2".equals(PayConfig.getCommonParams().getBroadcastId())) {
            // Only when the broadcast ID is "2"; the rewritten URL is the one loaded, tagged and
            // looked up in the disk cache.
            url = DomainUtils.urlDomainReplace(url);
        }

        // Set before the load starts so the displayer sees this call's URL and not the one from an
        // earlier request on a reused view.
        imageView.setTag(url);
        if (preDefinedImg == null) {
            // Without a preset bitmap the global default options from initConfig apply.
            sImageLoader.displayImage(url, imageView, sImageLoadListener);
        } else {
            // The preset bitmap is shown immediately and kept visible by the no-change options
            // until the real image replaces it.
            imageView.setImageBitmap(preDefinedImg);
            sImageLoader.displayImage(url, imageView, sDisOptsNoChange, sImageLoadListener);
        }
    }
}
