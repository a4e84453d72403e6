package com.letv.tv.player;

import android.view.View;

import com.letv.tv.player.util.FragmentNavigator;

/**
 * The button of the 3D hint: the hint closes and the player beneath plays on.
 */
class ButtonClickListener implements View.OnClickListener {
    private final For3DFrag frag;

    ButtonClickListener(For3DFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        // This only navigates back; the player itself is not touched here.
        FragmentNavigator.navigateBack(frag.getActivity());
    }
}
