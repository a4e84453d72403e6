package com.letv.core.fresco;

import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.letv.core.log.Logger;

/**
 * Fetches a bitmap through Fresco's image pipeline (and its caches) outside any drawee view.
 */
public class FrescoCacheUtil {
    private static final String TAG = "FrescoCacheUtil";

    /**
     * Decodes the image at most width x height and hands the callback its own copy in the given
     * config, or null on failure.
     *
     * @param tag names the request in the log
     */
    public static void getBitmap(final String url, final String tag, int width, int height,
                                 final ICommonGetBitmap callback, final Bitmap.Config config) {
        // url must not be null, because Uri.parse throws on null.
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        // A zero or negative size skips resizing and decodes at full size.
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(builder.build(), null);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // The pipeline recycles its bitmap after this call, so the callback gets a copy.
                callback.onGetBitmap(bitmap == null ? null : bitmap.copy(config, false));
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                Logger.w(TAG, "getBitmap failed " + tag + " " + url);
                // A failure reaches the callback as null, just as a missing bitmap does.
                callback.onGetBitmap(null);
            }
        }, CallerThreadExecutor.getInstance());
    }
}
