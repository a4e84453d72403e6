package com.letv.tv.web;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the purchase page's links in its own web view, remembers the page shown and shows the error
 * holder over a page that fails to load.
 */
class PurchaseWebViewClient extends WebViewClient {
	private final PurchasesWebActivity activity;

	PurchaseWebViewClient(PurchasesWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every link loads in this web view; returning true keeps the system from handing it
		// elsewhere.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Each new page resets the pause flag and last action time and hides an earlier error.
		activity.currentUrl = url;
		activity.paused = false;
		activity.lastActionTime = System.currentTimeMillis();
		if (activity.errorContainer != null) {
			activity.errorContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.logger.d("load error " + errorCode + " " + failingUrl);
		// The holder may be missing; then the error is only logged.
		if (activity.errorContainer != null) {
			activity.errorContainer.setVisibility(View.VISIBLE);
		}
	}
}
