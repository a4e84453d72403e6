package com.letv.tv.player;

import android.view.View;

/** The trial panel's help button: how to buy (the first notice). */
class HelpClickListener implements View.OnClickListener {
    private final PlayFrag frag;

    HelpClickListener(PlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        // Ignored once the fragment is detached.
        if (frag.getActivity() != null) {
            PlayFrag.showFirstToast(frag);
        }
    }
}
