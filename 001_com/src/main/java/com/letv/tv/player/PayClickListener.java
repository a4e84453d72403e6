package com.letv.tv.player;

import android.view.View;

/** The trial panel's buy button: the purchase page opens with the video's model. */
class PayClickListener implements View.OnClickListener {
    private final PlayFrag frag;

    PayClickListener(PlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        // Clicks after the fragment detaches do nothing. Otherwise openPurchase is given the
        // fragment itself.
        if (frag.getActivity() != null) {
            PlayFrag.openPurchase(frag);
        }
    }
}
