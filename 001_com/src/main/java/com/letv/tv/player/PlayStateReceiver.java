package com.letv.tv.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.letv.core.utils.NetworkUtils;

/**
 * The playing screen's broadcasts: the network gone (danmaku closed), the "stop" and "continue"
 * play actions of the side screens, the pause picture and the head/tail dialog (the controller
 * hidden under it).
 */
class PlayStateReceiver extends BroadcastReceiver {
    private final BasePlayFrag frag;

    PlayStateReceiver(BasePlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // Only a lost network, with no network info left, closes the danmaku; a switch to
            // another network leaves it alone.
            if (NetworkUtils.getNetworkInfo(context) == null) {
                frag.closeDanmakuOnNetworkError();
            }
        } else if ("com.letv.tv.myletv.stopplay.action".equals(action)) {
            // The side screens' "stop" action pauses the video.
            frag.pausePlayback();
        } else if ("com.letv.tv.myletv.continuplay.action".equals(action)) {
            frag.resumePlayback();
        } else if ("com.letv.play.pic".equals(action)) {
            frag.showPausePicIfShown();
        } else if ("com.letv.tv.myletv.headtail.action".equals(action)) {
            // The controller is hidden only when it shows, so the head/tail dialog is not covered
            // by it.
            if (frag.rootView != null && frag.isPlayControllerShown()) {
                frag.hidePlayController();
            }
        }
    }
}
