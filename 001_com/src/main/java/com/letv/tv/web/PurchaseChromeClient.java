package com.letv.tv.web;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * Plays the purchase page's video full screen: the video's view goes into the activity's holder over
 * the page (keys then go to it), and back to the page when the video leaves full screen.
 */
class PurchaseChromeClient extends WebChromeClient {
	private final PurchasesWebActivity activity;

	PurchaseChromeClient(PurchasesWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		// Only one full-screen view at a time: a second one is refused at once by reporting it
		// hidden.
		if (activity.customView != null) {
			callback.onCustomViewHidden();
			return;
		}
		activity.customViewContainer.addView(view, PurchasesWebActivity.CENTER_PARAMS);
		activity.customView = view;
		activity.customViewCallback = callback;
		activity.inCustomView = true;
		activity.customViewContainer.setVisibility(View.VISIBLE);
		activity.webView.setVisibility(View.GONE);
	}

	@Override
	public void onHideCustomView() {
		// Nothing shown, so a repeated hide does nothing.
		if (activity.customView == null) {
			return;
		}
		activity.customView.setVisibility(View.GONE);
		activity.customViewContainer.removeView(activity.customView);
		activity.customView = null;
		activity.customViewContainer.setVisibility(View.GONE);
		activity.inCustomView = false;
		activity.webView.setVisibility(View.VISIBLE);
		if (activity.customViewCallback != null) {
			// Called once and then cleared, so the web view hears of the exit only once.
			activity.customViewCallback.onCustomViewHidden();
			activity.customViewCallback = null;
		}
	}
}
