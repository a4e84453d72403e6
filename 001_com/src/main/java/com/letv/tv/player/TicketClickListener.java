package com.letv.tv.player;

import android.view.View;

/** The trial panel's ticket button: how to use a film ticket (the second notice). */
class TicketClickListener implements View.OnClickListener {
    private final PlayFrag frag;

    TicketClickListener(PlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        // Skipped after the screen has closed, because the notice needs the activity.
        if (frag.getActivity() != null) {
            PlayFrag.showSecondToast(frag);
        }
    }
}
