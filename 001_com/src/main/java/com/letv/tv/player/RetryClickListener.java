package com.letv.tv.player;

import android.view.View;

import com.letv.tv.player.util.FragmentNavigator;

/**
 * The retry button of the play error screen: back to the player beneath, which plays again.
 */
class RetryClickListener implements View.OnClickListener {
    private final BaseFrag frag;

    RetryClickListener(BaseFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        // This only goes back; the player beneath does the playing again.
        FragmentNavigator.navigateBack(frag.getActivity());
    }
}
