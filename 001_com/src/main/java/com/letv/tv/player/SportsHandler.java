package com.letv.tv.player;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * The sports live screen's messages: 201 play the address, 202 stop, 203 the watermark shown
 * again (the preview broadcast), 204 the stream checked ten seconds after it began, 205 the
 * match's end (the next one is asked of the live data).
 */
class SportsHandler extends Handler {
    /**
     * The weak reference keeps pending messages, such as the delayed 204, from holding the screen.
     */
    private final WeakReference<PlaySportsFrag> ref;

    SportsHandler(PlaySportsFrag frag) {
        ref = new WeakReference<PlaySportsFrag>(frag);
    }

    @Override
    public void handleMessage(Message msg) {
        PlaySportsFrag frag = ref.get();
        // Without a play view every message is dropped, 201 included.
        if (frag == null || frag.getActivity() == null || frag.playView == null) {
            return;
        }
        switch (msg.what) {
        case 201:
            // For 201, msg.obj must be the address as a String.
            frag.playUrlNow((String) msg.obj);
            break;
        case 202:
            frag.playView.stopPlayback();
            break;
        case 203:
            // The preview broadcast shows the watermark again.
            frag.getActivity().sendBroadcast(new android.content.Intent("com.letv.tv.preview_frag"));
            break;
        case 204:
            // A retry happens only when the screen means to play but the view is not playing.
            if (!frag.playView.isPlaying() && frag.playingFlag) {
                frag.retryPlay();
            }
            break;
        case 205:
            frag.resetControllerTimer();
            break;
        default:
            break;
        }
    }
}
