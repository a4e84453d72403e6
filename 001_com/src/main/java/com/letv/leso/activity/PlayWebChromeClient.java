package com.letv.leso.activity;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * The page's full-screen video goes into the player's full-screen frame; keys go to it while it
 * shows, and hiding it brings the page back.
 */
final class PlayWebChromeClient extends WebChromeClient {

    private final PlayActivity activity;

    PlayWebChromeClient(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one full-screen view at a time: a second one is refused by hiding it at once.
        if (activity.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        activity.customView = view;
        activity.customViewCallback = callback;
        activity.fullscreenContent.addView(view, PlayActivity.fullScreenParams);
        activity.fullscreenContent.setVisibility(View.VISIBLE);
        activity.mainContent.setVisibility(View.GONE);
        activity.customViewShowing = true;
    }

    @Override
    public void onHideCustomView() {
        // Nothing shown, nothing to hide, so the callback is never told twice.
        if (activity.customView == null) {
            return;
        }
        activity.fullscreenContent.removeView(activity.customView);
        activity.fullscreenContent.setVisibility(View.GONE);
        activity.mainContent.setVisibility(View.VISIBLE);
        activity.customView = null;
        activity.customViewShowing = false;
        // Told last, after the page is back and the fields are cleared.
        activity.customViewCallback.onCustomViewHidden();
    }
}
