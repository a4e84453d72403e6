package com.letv.leso.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The played page's links open in the player's own web view.
 */
final class PlayWebViewClient extends WebViewClient {

    PlayWebViewClient(PlayActivity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading keeps every link inside this web view.
        view.loadUrl(url);
        return true;
    }
}
