/*
 * Runnable that makes one Universal Image Loader display request for a ControllableImageView. The
 * request uses the url, optional processor and optional displayer captured when the task is built.
 * The view creates the task and posts it to the main handler. The task's own listener is always
 * null, so the view's shared failure-logging listener is used.
 */
package com.letv.search.plugin.ux.view.image;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.letv.core.util.CdnUrlConverter;
import com.letv.core.util.TerminalUtils;

final class ImageLoadTask implements Runnable {
	final ControllableImageView view;
	final String url;
	final BitmapProcessor postprocessor;
	final BitmapDisplayer displayer;
	final ImageLoadingListener loadListener;

	ImageLoadTask(ControllableImageView view, String url,
			BitmapProcessor postprocessor,
			BitmapDisplayer displayer) {
		super();
		this.view = view;
		this.url = url;
		this.postprocessor = postprocessor;
		this.displayer = displayer;
		this.loadListener = null;
	}

	@Override
	public final void run() {
		String newUrl = url;
		// When the terminal broadcast id is "2", the url is first passed through the CDN
		// converter. For any other id the url is used as given.
		if ("2".equals(TerminalUtils.getBroadcastId())) {
			newUrl = CdnUrlConverter.convertUrl(url);
		}
		// The placeholder is read from the view when the task runs and is shown both while loading
		// and on failure. Results are cached in memory and on disk, and EXACTLY scaling is
		// requested.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY).postProcessor(postprocessor).showImageOnLoading(view.drawable).showImageOnFail(view.drawable).cacheInMemory(true).cacheOnDisk(true);
		// With no displayer, the library's default display behaviour applies.
		if (displayer != null) {
			builder.displayer(displayer);
		}
		DisplayImageOptions options = builder.build();
		ImageLoader.getInstance().displayImage(newUrl, new ImageViewAware(view), options,
				loadListener == null ? ControllableImageView.defaultLoadListener : loadListener);
	}
}
