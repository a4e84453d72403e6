package com.letv.leso.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The site's page stays in the player's web view while the stream is prepared: its links open
 * there too.
 */
final class WebPlayViewClient extends WebViewClient {

    WebPlayViewClient(WebPlayActivity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the link here and returning true keeps every link in this web view, instead of
        // handing it to another app.
        view.loadUrl(url);
        return true;
    }
}
