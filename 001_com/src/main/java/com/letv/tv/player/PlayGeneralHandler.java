package com.letv.tv.player;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * The variety live screen's messages: 201 play the address, 202 stop, 203 the watermark shown
 * again, 204 the stream checked ten seconds after it began, 205 the program's end (the next one
 * is asked of the live data).
 */
class PlayGeneralHandler extends Handler {
    private final WeakReference<PlayGeneralFrag> ref;

    PlayGeneralHandler(PlayGeneralFrag frag) {
        ref = new WeakReference<PlayGeneralFrag>(frag);
    }

    @Override
    public void handleMessage(Message msg) {
        PlayGeneralFrag frag = ref.get();
        // Messages need the fragment, its activity and playView; without any of them they are
        // dropped.
        if (frag == null || frag.getActivity() == null || frag.playView == null) {
            return;
        }
        switch (msg.what) {
        case 201:
            // msg.obj must be the address as a String.
            frag.playUrlNow((String) msg.obj);
            break;
        case 202:
            frag.playView.stopPlayback();
            break;
        case 203:
            // The watermark is shown again through this broadcast action, not by a direct call.
            frag.getActivity().sendBroadcast(new android.content.Intent("com.letv.tv.preview_frag"));
            break;
        case 204:
            // A retry happens only if playback is still wanted but not running.
            if (!frag.playView.isPlaying() && frag.playingFlag) {
                frag.retryPlay();
            }
            break;
        case 205:
            frag.loadDefaultProgram();
            break;
        default:
            break;
        }
    }
}
