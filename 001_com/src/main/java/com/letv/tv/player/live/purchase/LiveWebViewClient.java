package com.letv.tv.player.live.purchase;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The payment page's links open in its own view; the progress goes when a page is loaded.
 */
class LiveWebViewClient extends WebViewClient {
    private final LiveAlipayWebActivty frag;

    LiveWebViewClient(LiveAlipayWebActivty frag) {
        this.frag = frag;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading keeps every link inside this view rather than handing it to
        // another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This runs for each page loaded, links followed included, and hides the progress every
        // time.
        frag.progressBar.setVisibility(View.GONE);
    }
}
