package com.letv.tv.player;

import android.os.Bundle;
import android.view.View;

import com.letv.tv.player.launch.PlayerLauncher;

/** The trial panel's login button: the login page opens (from the player, back to the video screen). */
class LoginClickListener implements View.OnClickListener {
    private final PlayFrag frag;

    LoginClickListener(PlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        if (frag.getActivity() != null) {
            Bundle bundle = new Bundle();
            // These keys and values must match what PlayerLauncher's target reads. vodModel goes
            // in as a Serializable, and null if unset.
            bundle.putInt("LOGIN_FROM_KEY", 7);
            bundle.putInt("JUMP_FRAGMENT", 14);
            bundle.putSerializable("PLAY_MODEL_KEY", frag.vodModel);
            PlayerLauncher.launch(frag.getActivity(), bundle);
        }
    }
}
