package com.letv.tv.player;

import android.app.Activity;

import com.letv.tv.LetvApp;
import com.letv.tv.model.LetvLiveModel;
import com.letv.tv.model.LiveTVChannelInfo;
import com.letv.tv.model.PlayLiveModel;
import com.letv.tv.player.utils.DataUtils;
import com.letv.tv.player.utils.PlayUtils;

/**
 * A channel chosen in the live list: its play data (the channel's programs and address) is made
 * off the main thread, then the live player plays it and the list closes; a channel that can't be
 * had is told as a toast.
 */
class PlayChannelTask implements Runnable {
    private final LiveTVFrag frag;
    private final LetvLiveModel model;

    PlayChannelTask(LiveTVFrag frag, LetvLiveModel model) {
        this.frag = frag;
        this.model = model;
    }

    @Override
    public void run() {
        final Activity activity = frag.getActivity();
        // If the fragment is detached before the task runs, nothing is built or posted.
        if (activity == null) {
            return;
        }
        PlayLiveModel playLiveModel = null;
        // Any exception while building leaves playLiveModel null, which ends in the failure toast.
        try {
            LiveTVChannelInfo info = DataUtils.getLiveTVChannelInfoByChannelId(LetvApp.getLiveChannels(activity),
                    model.getChannelId());
            // An unknown channel id yields no info, and so no model.
            if (info != null) {
                playLiveModel = DataUtils.createPlayLiveModel(activity, info, false, false);
            }
        } catch (Exception e) {
            frag.logger.error("PlayChannelTask " + e);
        }
        final PlayLiveModel data = playLiveModel;
        frag.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Progress updates stop in both outcomes, before either the toast or the play.
                frag.stopProgressUpdates();
                // A null or empty address counts as a failure. In that case the list stays open.
                if (data == null || data.getLiveUrl() == null || data.getLiveUrl().length() == 0) {
                    frag.showToast(activity.getString(ResString.play_failure));
                    return;
                }
                PlayUtils.playLive(activity, data);
                frag.closeFragment();
            }
        });
    }
}
