package com.letv.tv.player;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * The recommendation screen's messages: 3 a video collected (reported), 204 the download speed
 * asked of the player each second while the screen plays.
 */
class RecommendHandler extends Handler {
    /**
     * The weak reference keeps pending messages, including the self-posted 204, from holding the
     * screen.
     */
    private final WeakReference<PlayRecommendFrag> ref;

    RecommendHandler(PlayRecommendFrag frag) {
        ref = new WeakReference<PlayRecommendFrag>(frag);
    }

    @Override
    public void handleMessage(Message msg) {
        PlayRecommendFrag frag = ref.get();
        // Once the screen is cleared or detached the message is dropped, and 204 is not posted
        // again, which ends the loop.
        if (frag == null || frag.getActivity() == null) {
            return;
        }
        switch (msg.what) {
        case 3:
            if (frag.albumSeries != null) {
                // The album id is reported as a string.
                frag.reportRecommend("collect", String.valueOf(frag.albumSeries.getIptvAlbumId()));
            }
            break;
        case 204:
            frag.addFirstMenuData();
            // 204 posts itself every 1000 ms until the screen goes away.
            sendEmptyMessageDelayed(204, 1000L);
            break;
        default:
            break;
        }
    }
}
