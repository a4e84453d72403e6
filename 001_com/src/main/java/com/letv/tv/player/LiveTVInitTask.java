package com.letv.tv.player;

import android.app.Activity;

import com.letv.tv.player.observable.GeneralLiveDataObservable;
import com.letv.tv.player.observable.LetvLiveDataObservable;
import com.letv.tv.player.observable.SportsLiveDataObservable;

/**
 * The live list's start: it listens to the three live sources (the channels, the sports and the
 * variety programs), each telling it when its list is in and when it changes; the channels also
 * tell it of a channel's new program.
 */
class LiveTVInitTask implements Runnable {
    private final LiveTVFrag frag;

    LiveTVInitTask(LiveTVFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        Activity activity = frag.getActivity();
        // If the fragment is detached before the task runs, no listener is added.
        if (activity == null) {
            return;
        }
        // All three managers are stored on the frag before any listener is added. A callback
        // arriving during registration then finds them set.
        frag.channelManager = LetvLiveDataObservable.getInstance(activity);
        frag.sportsManager = SportsLiveDataObservable.getInstance(activity);
        frag.generalManager = GeneralLiveDataObservable.getInstance(activity);
        frag.channelManager.addObserver(frag);
        frag.channelManager.addLetvDataChangedListener(frag);
        frag.sportsManager.addSportsDataChangedListener(frag);
        frag.generalManager.addGeneralDataChangedListener(frag);
        // The init-over listeners come after every change listener, so no change that follows an
        // init-over report goes unheard.
        frag.channelManager.addLetvDataInitOverListener(frag);
        frag.sportsManager.addSportsDataInitOverListener(frag);
        frag.generalManager.addGeneralDataInitOverListener(frag);
    }
}
