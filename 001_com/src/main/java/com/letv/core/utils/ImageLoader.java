package com.letv.core.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.letv.core.imagecache.ImageCacheConfig;
import com.letv.core.imagecache.ImageCacheUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * The oldest screens' poster loader, on the app's image loader ({@link ImageCacheUtils}): the
 * default bitmap shows at once; the picture at the url, once loaded, goes through the screen's
 * processor (its frame and size) and replaces it.
 */
public class ImageLoader {

	/** The sizes of the older call are left to the image loader, which sizes by the view. */
	public static void load(String url, ImageView view, Bitmap defaultBitmap, final BitmapProcessor processor,
			int... sizes) {
		if (!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
			// Nothing at the app's start sets the older screens' image loader up: the first poster does
			ImageCacheConfig.initConfig(view.getContext().getApplicationContext());
		}
		// The default bitmap shows until loading completes. The processed bitmap then replaces
		// whatever the loader set.
		ImageCacheUtils.showImageForSingleView(url, view, defaultBitmap, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String uri, View loadedView, Bitmap loaded) {
				// With no processor, or no bitmap from the load, the view keeps what the image
				// loader put there.
				if (processor != null && loaded != null && loadedView instanceof ImageView) {
					((ImageView) loadedView).setImageBitmap(processor.process(loaded));
				}
			}
		});
	}
}
