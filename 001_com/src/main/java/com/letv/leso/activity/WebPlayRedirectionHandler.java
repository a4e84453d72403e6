package com.letv.leso.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.letv.leso.helper.BrowserLauncher;

/**
 * Ends the redirection screen: the web player opens with the streams found (1000), or the page
 * opens in a browser (1001).
 */
final class WebPlayRedirectionHandler extends Handler {

    private final WebPlayRedirectionActivity activity;

    WebPlayRedirectionHandler(WebPlayRedirectionActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message is ignored.
        if (msg.what == 1000) {
            // A copy of the screen's intent, extras included, retargeted to WebPlayActivity.
            activity.startActivity(new Intent(activity.intent).setClass(activity, WebPlayActivity.class));
            // The screen finishes on both paths, so going back skips it.
            activity.finish();
        } else if (msg.what == 1001) {
            BrowserLauncher.openInBrowser(activity.intent);
            activity.finish();
        }
    }
}
