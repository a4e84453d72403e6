/*
 * Declares what a tail trailer display calls back into: start trailer playback, report its end,
 * supply a view container and read the player position.
 */
package com.letv.tv.ad.display.trailer;

import android.widget.RelativeLayout;

import com.letv.tv.ad.display.AdDisplayCallback;

public interface TailTrailerDisplayCallback extends AdDisplayCallback {
    void onPlayTrailerComplete();

    void playTrailer(String playUrl);

    RelativeLayout getViewContainer();

    int getPlayerPosition();
}
