package com.letv.tv.player;

import android.view.View;

import com.letv.tv.player.util.FragmentNavigator;

/**
 * The exit button of a player dialog: leaves the player.
 */
class ExitClickListener implements View.OnClickListener {
    private final BaseFrag frag;

    ExitClickListener(BaseFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        // The same listener serves any BaseFrag dialog. The exit goes through that fragment's
        // activity.
        FragmentNavigator.exitPlay(frag.getActivity());
    }
}
