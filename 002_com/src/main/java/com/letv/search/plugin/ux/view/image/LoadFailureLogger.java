package com.letv.search.plugin.ux.view.image;

import android.view.View;

import com.letv.core.d.critical.CriticalModule;
import com.letv.core.d.critical.CriticalPathLogger;

/**
 * Logs every failed image load to the critical path log for the image loader module.
 */
final class LoadFailureLogger extends com.a.a.b.f.c {

	@Override
	public final void a(String url, View view, com.a.a.b.a.b reason) {
		super.a(url, view, reason);
		StringBuilder sb = new StringBuilder();
		sb.append("load failed: ").append("url = ").append(url);
		if (reason != null) {
			// Type and cause are appended only when present, so a null reason still logs the url.
			sb.append(", failReason.type = ").append(reason.a());
			if (reason.b() != null)
				sb.append(", failReason.cause = " + reason.b().toString());
		}
		CriticalPathLogger.log(CriticalModule.ImageLoader, sb.toString());
	}

}
