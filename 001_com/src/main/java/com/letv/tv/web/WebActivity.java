package com.letv.tv.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

/** Shows the first page of the "urls" list it is started with, in a full-screen web view. */
public class WebActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		// A plain WebViewClient keeps links in this view rather than a browser.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		ArrayList<String> urls = getIntent().getStringArrayListExtra("urls");
		// Only the first url is shown; a missing or empty list leaves a blank page.
		if (urls != null && !urls.isEmpty()) {
			webView.loadUrl(urls.get(0));
		}
	}
}
