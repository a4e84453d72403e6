/*
 * Image loading contract: asynchronous loads into a NorvarexImageView that report through
 * IImageLoaderResult, with separate GIF-capable variants. It also has worker-thread calls that
 * download by URL or return a Bitmap directly, and a Report hook.
 */
package cn.com.norvarex.common.image;

import android.graphics.Bitmap;
import android.support.annotation.WorkerThread;

import cn.com.norvarex.common.report.Report;

public interface IImageLoader {
    void loadImage(NorvarexImageView norvarexImageView, NorvarexImageInfo info, IImageLoaderResult iImageLoaderResult);

    void loadImageWithGif(NorvarexImageView norvarexImageView, NorvarexImageInfo info, IImageLoaderResult iImageLoaderResult);

    @WorkerThread
    void downloadImage(String url);

    @WorkerThread
    Bitmap syncLoadImage(NorvarexImageInfo info);

    @WorkerThread
    Bitmap syncLoadImageWithGif(NorvarexImageInfo info);

    void setReport(Report report);
}
