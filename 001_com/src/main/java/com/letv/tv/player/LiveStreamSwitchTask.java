package com.letv.tv.player;

import android.app.Activity;

import com.letv.tv.model.CodeInfo;
import com.letv.tv.model.PlayLiveModel;
import com.letv.tv.player.utils.DataUtils;

import java.util.ArrayList;

/**
 * A stream chosen in the live screen's menu: its address for the program under way is taken, and
 * the screen plays the channel in it; without an address the old stream plays on.
 */
class LiveStreamSwitchTask implements Runnable {
    private final PlayLiveFrag frag;
    private final ArrayList<CodeInfo.HaveStream> streams;

    LiveStreamSwitchTask(PlayLiveFrag frag, ArrayList<CodeInfo.HaveStream> streams) {
        this.frag = frag;
        this.streams = streams;
    }

    @Override
    public void run() {
        Activity activity = frag.getActivity();
        final PlayLiveModel model = frag.liveModel;
        // If the fragment is detached or has no live model yet, the choice is dropped and nothing
        // is posted.
        if (activity == null || model == null) {
            return;
        }
        // streamIndex must be a valid index into streams, or get throws here.
        final CodeInfo.HaveStream stream = streams.get(frag.streamIndex);
        String url = null;
        try {
            url = DataUtils.getPlayLiveStreamUrl(activity, model.getTvChannelPrograms(), stream.getCode());
        } catch (NumberFormatException e) {
            frag.logger.error("unknown stream " + stream.getCode());
        }
        final String liveUrl = url;
        frag.handler.post(new Runnable() {
            @Override
            public void run() {
                // This is checked again because the fragment may have detached between the post
                // and this run.
                if (frag.getActivity() == null) {
                    return;
                }
                if (liveUrl == null) {
                    frag.hideUnitView();
                    return;
                }
                // The model changes only on the main thread, and only once an address exists.
                model.setStreamCode(stream.getCode());
                model.setStreamName(stream.getName());
                model.setLiveUrl(liveUrl);
                frag.playNext(model);
            }
        });
    }
}
