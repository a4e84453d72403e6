package com.letv.search.plugin.ux.view.image;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;
import com.letv.core.util.CdnUrlConverter;
import com.letv.core.util.TerminalUtils;

/**
 * One deferred image load, run on the main handler once the view has been laid out.
 */
final class ImageLoadTask implements Runnable {
	final ControllableImageView view;
	final String url;
	final com.a.a.b.g.a postprocessor;
	final com.a.a.b.c.a displayer;
	final com.a.a.b.f.a loadListener;

	ImageLoadTask(ControllableImageView view, String url,
			com.a.a.b.g.a postprocessor,
			com.a.a.b.c.a displayer) {
		super();
		this.view = view;
		this.url = url;
		this.postprocessor = postprocessor;
		this.displayer = displayer;
		// Always null here, so run() falls back to the shared default load listener.
		this.loadListener = null;
	}

	@Override
	public final void run() {
		String newUrl = url;
		// For broadcast id "2" the url is rewritten by the CDN converter before loading.
		if ("2".equals(TerminalUtils.getBroadcastId())) {
			newUrl = CdnUrlConverter.convertUrl(url);
		}
		// The view's current placeholder is used for both the loading and the failure image.
		e_2 builder = new e_2().a(com.a.a.b.a.e.EXACTLY).a(postprocessor).a(view.drawable).b(view.drawable).d().c();
		if (displayer != null) {
			builder.a(displayer);
		}
		d_2 options = builder.e();
		f_2.a().a(newUrl, new com.a.a.b.e.b(view), options,
				loadListener == null ? ControllableImageView.defaultLoadListener : loadListener);
	}
}
