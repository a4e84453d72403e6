/*
 * Universal Image Loader displayer that reads the image URL from the wrapped view's tag. For URLs
 * that ImageCacheConfig.isGif accepts, it plays the file from the loader's disk cache through
 * showGif. It shows the decoded bitmap instead when showGif returns false, or for any other URL.
 */
package com.letv.core.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.letv.core.log.Logger2;

import java.io.File;

/**
 * 对于gif，采用磁盘缓存的文件流进行显示
 * 
 */
final class GifAwareDisplayer implements BitmapDisplayer {
	@Override
	public final void display(Bitmap loadedBitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		if (imageAware != null && imageAware.getWrappedView() != null) {
			String imageUrl = null;
			// With no tag the URL stays null and is passed as null to isGif.
			if (imageAware.getWrappedView().getTag() != null) {
				imageUrl = imageAware.getWrappedView().getTag().toString();
			}
			if (ImageCacheConfig.isGif(imageUrl)) {
				//gif
				Logger2.info("ImageCacheConfig", "ues commonBitmapDisplayer to show gif  and image url is " + imageUrl);
				File cacheFile = ImageLoader.getInstance().getDiskCache().get(imageUrl);
				// The wrapped view is cast to ImageView, so a GIF URL tagged on another view type
				// throws ClassCastException here.
				boolean status = ImageCacheConfig.showGif((ImageView)imageAware.getWrappedView(), cacheFile);
				if(status){
				}else{
					imageAware.setImageBitmap(loadedBitmap);
				}
			} else {
				//bitmap
				imageAware.setImageBitmap(loadedBitmap);
			}
		}
	}
}
