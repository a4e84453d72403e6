/*
 * Image-loading listener that writes each failed load to the critical-path log under the image
 * loader module.
 */
package com.letv.search.plugin.ux.view.image;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import com.letv.core.d.critical.CriticalModule;
import com.letv.core.d.critical.CriticalPathLogger;

final class LoadFailureLogger extends SimpleImageLoadingListener {

	@Override
	public final void onLoadingFailed(String url, View view, FailReason reason) {
		super.onLoadingFailed(url, view, reason);
		StringBuilder sb = new StringBuilder();
		sb.append("load failed: ").append("url = ").append(url);
		// The fail type and cause are appended only when present. A failure with no reason logs
		// just "load failed: url = " followed by the url.
		if (reason != null) {
			sb.append(", failReason.type = ").append(reason.getType());
			if (reason.getCause() != null)
				sb.append(", failReason.cause = " + reason.getCause().toString());
		}
		CriticalPathLogger.log(CriticalModule.ImageLoader, sb.toString());
	}

}
