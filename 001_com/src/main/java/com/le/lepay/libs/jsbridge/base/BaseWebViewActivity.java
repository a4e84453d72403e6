package com.le.lepay.libs.jsbridge.base;

import android.app.Activity;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.le.lepay.libs.jsbridge.core.BridgeWebView;
import com.le.lepay.unitedsdk.R;

/**
 * A page of the pay SDK shown in a bridge web view. The subclass sets its layout (with a
 * BridgeWebView of id lepay_bridge_webview), registers its handlers in initWebView, and names the
 * page in provideConfig; a null config loads nothing.
 */
public abstract class BaseWebViewActivity extends Activity {

    /** The page to load; isSonic asks for the fast-loading session, which this build has not. */
    public static class Config {
        final String url;
        final boolean isSonic;

        public Config(String url, boolean isSonic) {
            this.url = url;
            this.isSonic = isSonic;
        }
    }

    protected BridgeWebView webView;
    private Config config;

    public abstract Config provideConfig();

    protected void initWebView() {
        webView = (BridgeWebView) findViewById(R.id.lepay_bridge_webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only failures of the page itself are reported; failed images, scripts and other
                // subresources are ignored. This overload is only called from API 23 on.
                if (request.isForMainFrame()) {
                    BaseWebViewActivity.this.onReceivedError(error.getErrorCode(), request.getUrl().toString());
                }
            }
        });
        // The client is set before the load so that a failure of the very first page is also
        // reported.
        config = provideConfig();
        if (config != null) {
            webView.loadUrl(config.url);
        }
    }

    /** The page at failingUrl could not be loaded. */
    protected void onReceivedError(int errorCode, String failingUrl) {
    }

    /** Called when a fast-loading session is ready; there is none in this build. */
    protected void onSonicReady() {
    }

    public String getUrl() {
        // This is null before initWebView has run or when provideConfig gave null.
        return config == null ? null : config.url;
    }

    @Override
    protected void onDestroy() {
        // webView is null if initWebView never ran.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
