package com.letv.tv.player;

import com.letv.tv.player.core.Interface.UpdateTimeListener;

/** The sports live player's state: a stall refreshes the rate shown, a lost network is told. */
class SportsPlayerListener implements UpdateTimeListener {
    private final PlaySportsFrag frag;

    SportsPlayerListener(PlaySportsFrag frag) {
        this.frag = frag;
    }

    @Override
    public void updatetime() {
        // A stall refreshes the rate shown, for whichever play type the screen is using now.
        frag.refreshSpeed(frag.getPlayType());
    }

    @Override
    public void nonethandler() {
        // Skipped once the fragment has no activity, so no notice follows a closed screen.
        if (frag.getActivity() != null) {
            frag.showToast(frag.getString(ResString.network_unavailable));
        }
    }
}
