package com.letv.tv.player;

import com.letv.core.view.LetvToast;

/** The trial is about to end: its notice (the play response's trial tip) is shown. */
class TryLookMessageRunnable implements Runnable {
    private final PlayFrag frag;

    TryLookMessageRunnable(PlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        // Without a play response there is no tip to show, and a closed screen gets none.
        if (frag.getActivity() != null && frag.videoPlayResponse != null) {
            LetvToast.makeText(frag.getActivity(), frag.videoPlayResponse.getTryPlayTipMsg(), 1).show();
        }
    }
}
