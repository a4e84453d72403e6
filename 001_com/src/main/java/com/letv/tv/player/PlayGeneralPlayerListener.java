package com.letv.tv.player;

import com.letv.tv.player.core.Interface.UpdateTimeListener;

/** The variety live player's state: a stall refreshes the rate shown, a lost network is told. */
class PlayGeneralPlayerListener implements UpdateTimeListener {
    private final PlayGeneralFrag frag;

    PlayGeneralPlayerListener(PlayGeneralFrag frag) {
        this.frag = frag;
    }

    @Override
    public void updatetime() {
        // On each stall report, the rate shown comes from queryDownloadRate.
        frag.refreshSpeed(frag.queryDownloadRate());
    }

    @Override
    public void nonethandler() {
        if (frag.getActivity() != null) {
            // Shown only while attached, since getString needs a context.
            frag.showToast(frag.getString(ResString.networkError));
        }
    }
}
