package com.letv.tv.player.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.letv.core.exception.DataException;
import com.letv.tv.model.PlayModel;
import com.letv.tv.player.PlayActivity;

/**
 * The play request a screen is started with (its "play_model", or a search's "PLAY_LESO_VID").
 */
public class PlayModelUtils {

    public static PlayModel createPlayModel(Context context, Bundle extras) throws DataException {
        if (extras == null) {
            throw new DataException("no play data");
        }
        // A full play model wins over a search's video id.
        PlayModel model = (PlayModel) extras.getSerializable("play_model");
        if (model == null && extras.getString("PLAY_LESO_VID") != null) {
            model = new PlayModel();
            // From a search, only the video id is set, and the rest of the model keeps its
            // defaults.
            model.setVrsVideoInfoId(extras.getString("PLAY_LESO_VID"));
        }
        // With neither key present, the error is the same as for a missing bundle.
        if (model == null) {
            throw new DataException("no play data");
        }
        return model;
    }

    /** Plays the bundle's request in the player that hosts the screen; a bundle with none is dropped. */
    public static void playFromBundle(Activity activity, Bundle extras) {
        try {
            Intent intent = new Intent();
            intent.putExtra("play_model", createPlayModel(activity, extras));
            intent.putExtra("is_live_play", false);
            ((PlayActivity) activity).startPlay(intent);
        } catch (DataException e) {
            // Missing play data is only logged, and nothing plays.
            e.printStackTrace();
        }
    }
}
