/*
 * Callback pair for an image load outcome; the view, resource and exception may each be null.
 */
package cn.com.norvarex.common.image;

import android.support.annotation.Nullable;

public interface IImageLoaderResult {
    void loadSuccess(@Nullable NorvarexImageView imageView, String url, @Nullable NorvarexBitmapInfo resource);

    void loadFailure(@Nullable NorvarexImageView imageView, String url, @Nullable Exception e);
}
