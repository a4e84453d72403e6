package com.letv.tv.player;

import com.letv.tv.player.core.Interface.UpdateTimeListener;

/** The video player's state: a stall refreshes the rate shown, a lost network is told. */
class PlayFragPlayerStateListener implements UpdateTimeListener {
    private final PlayFrag frag;

    PlayFragPlayerStateListener(PlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public void updatetime() {
        // This runs on every stall report, whether or not the fragment is attached.
        frag.refreshSpeed(frag.getPlayType());
    }

    @Override
    public void nonethandler() {
        // getString needs an attached fragment, so the toast is shown only then.
        if (frag.getActivity() != null) {
            frag.showToast(frag.getString(ResString.network_error));
        }
    }
}
