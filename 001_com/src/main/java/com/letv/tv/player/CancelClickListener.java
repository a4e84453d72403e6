package com.letv.tv.player;

import android.view.View;

/** The trial panel's cancel button: the panels close and the player goes back. */
class CancelClickListener implements View.OnClickListener {
    private final PlayFrag frag;

    CancelClickListener(PlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        // A click after the fragment has left its activity does nothing. Either panel may be null,
        // so each is checked on its own.
        if (frag.getActivity() != null) {
            if (frag.tryLookLayout != null) {
                frag.tryLookLayout.setVisibility(View.GONE);
            }
            if (frag.payLayout != null) {
                frag.payLayout.setVisibility(View.GONE);
            }
            frag.showMenuView();
        }
    }
}
