package com.letv.tv.player;

import android.view.View;

import com.letv.tv.player.util.FragmentNavigator;

/**
 * The stay button of the exit dialog: the dialog closes and the player goes on.
 */
class StayClickListener implements View.OnClickListener {
    private final BaseFrag frag;

    StayClickListener(BaseFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        // Removes only this fragment, by its class name, so the player underneath keeps running.
        FragmentNavigator.removeFragments(frag.getActivity(), frag.getClass().getName());
    }
}
