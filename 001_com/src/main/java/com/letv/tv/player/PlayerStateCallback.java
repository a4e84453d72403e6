package com.letv.tv.player;

import com.letv.tv.player.core.Interface.UpdateTimeListener;

/** The 350 player's state: a stall refreshes the rate shown, a lost network is told. */
class PlayerStateCallback implements UpdateTimeListener {
    private final PlayFragFor350 frag;

    PlayerStateCallback(PlayFragFor350 frag) {
        this.frag = frag;
    }

    @Override
    public void updatetime() {
        // On every stall the rate is queried afresh and then shown.
        frag.refreshSpeed(frag.queryDownloadRate());
    }

    @Override
    public void nonethandler() {
        // The toast shows only while attached, because getString needs the screen's activity.
        if (frag.getActivity() != null) {
            frag.showToast(frag.getString(ResString.networkError));
        }
    }
}
