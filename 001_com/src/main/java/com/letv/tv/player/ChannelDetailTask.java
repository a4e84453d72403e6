package com.letv.tv.player;

import android.app.Activity;

import com.letv.tv.LetvApp;
import com.letv.tv.model.LiveTVChannelInfo;
import com.letv.tv.model.PlayLiveModel;
import com.letv.tv.player.utils.DataUtils;

/**
 * A channel chosen: its programs and play model are made (off the main thread), its stream's address
 * taken, and the screen plays it; the channel becomes the current one.
 */
class ChannelDetailTask implements Runnable {
    private final PlayLiveFrag frag;
    private final LiveTVChannelInfo info;

    ChannelDetailTask(PlayLiveFrag frag, LiveTVChannelInfo info) {
        this.frag = frag;
        this.info = info;
    }

    @Override
    public void run() {
        // This runs off the main thread. With no activity or no channel, nothing is built.
        final Activity activity = frag.getActivity();
        if (activity == null || info == null) {
            return;
        }
        final PlayLiveModel model = DataUtils.createPlayLiveModel(activity, info, false, false);
        // The model is built here, but saving the channel and playing it are posted to the
        // handler's thread.
        frag.handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again because the fragment may have detached meanwhile. A null model
                // leaves the saved channel and playback as they were.
                if (frag.getActivity() != null && model != null) {
                    LetvApp.saveChannelInfo(activity, info);
                    frag.playNext(model);
                }
            }
        });
    }
}
