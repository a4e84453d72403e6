package com.letv.tv.player;

import android.os.Handler;
import android.os.Message;

import com.letv.tv.player.widget.WaterMarkView;

import java.lang.ref.WeakReference;

/**
 * The video screen's messages: a watermark to show, the resume hint's timeout, the controller
 * hidden after a start, a rewind or forward step while a key is held, the seek when the key is
 * released, and that seek's delayed jump.
 */
class PlayFragHandler extends Handler {
    /**
     * A weak reference, so a queued message doesn't keep a closed screen alive. Once the screen is
     * collected, messages are dropped.
     */
    private final WeakReference<PlayFrag> ref;

    PlayFragHandler(PlayFrag frag) {
        ref = new WeakReference<PlayFrag>(frag);
    }

    @Override
    public void handleMessage(Message msg) {
        PlayFrag frag = ref.get();
        if (frag == null || frag.getActivity() == null) {
            return;
        }
        switch (msg.what) {
        // msg.obj must be a WaterMarkView here.
        case 10009:
            ((WaterMarkView) msg.obj).showWatermark(frag.showAnim, null);
            break;
        case 10010:
            frag.hidePlaybackSelectLayout();
            break;
        // These cases use framework attribute constants as message ids, so they must stay distinct
        // from 10009 and 10010.
        case android.R.attr.data:
            frag.hidePlayController();
            break;
        case android.R.attr.colorForeground:
            // msg.obj must be an Integer, or the cast throws; this holds for both seekByKey cases.
            PlayFrag.seekByKey(frag, (Integer) msg.obj, true);
            break;
        case android.R.attr.targetClass:
            PlayFrag.seekByKey(frag, (Integer) msg.obj, false);
            break;
        case android.R.attr.colorBackground:
            frag.addFirstMenuData();
            break;
        case android.R.attr.action:
            // The seek the keys or a drag chose: the player jumps there and plays on.
            frag.seekPending = false;
            if (frag.playView != null) {
                // The target is clamped before the jump. Playback resumes and the speed timer is
                // posted even without a playView.
                frag.playView.seekTo(frag.clampTryLookPosition(frag.seekTargetTime));
            }
            frag.resumePlayback();
            frag.postSpeedTimer();
            break;
        default:
            break;
        }
    }
}
