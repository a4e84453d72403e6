package com.letv.tv.player.launch;

import android.app.Activity;
import android.content.Intent;

import com.letv.tv.model.PlayModel;

/**
 * Starts the older screens' on-demand play: the player's action with the model, as the older
 * player's own start does.
 */
public final class PlayerLauncher {

    private PlayerLauncher() {
    }

    public static void play(Activity activity, PlayModel model) {
        if (activity == null || model == null) {
            return;
        }
        Intent intent = new Intent("com.letv.tv.player.playvideo");
        intent.putExtra("play_model", model);
        intent.putExtra("is_live_play", false);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
