package com.letv.tv.player;

import com.letv.tv.player.core.Interface.UpdateTimeListener;

/** The live channel player's state: a stall asks the proxy's rate and shows it, a lost network is told. */
class PlayerStateListenerImpl implements UpdateTimeListener {
    private final PlayLiveFrag frag;

    PlayerStateListenerImpl(PlayLiveFrag frag) {
        this.frag = frag;
    }

    @Override
    public void updatetime() {
        // The play type goes to refreshSpeed in place of a queried rate.
        frag.refreshSpeed(frag.getPlayType());
    }

    @Override
    public void nonethandler() {
        // The toast shows only while attached, because getString needs the screen's activity.
        if (frag.getActivity() != null) {
            frag.showToast(frag.getString(ResString.network_unavailable));
        }
    }
}
