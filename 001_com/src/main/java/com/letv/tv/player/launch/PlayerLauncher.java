package com.letv.tv.player.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.letv.tv.model.GeneralLiveProgram;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.SportsLiveProgram;
import com.letv.tv.utils.PlayLauncher;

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

    /** A general live program: this version has no live play page (PlayLauncher.playLive tells the user). */
    public static void playGeneralLive(Context context, GeneralLiveProgram program) {
        playLive(context, program.getId());
    }

    /** A sports live program, as playGeneralLive. */
    public static void playSportsLive(Context context, SportsLiveProgram program) {
        playLive(context, program.getId());
    }

    /** On the main thread, where the user is told (the live starts come from worker threads). */
    public static void playLive(final Context context, final String programId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PlayLauncher.playLive(programId, null, context);
            }
        });
    }

    /** A search result played from its position: its album (videoId), its video (vid), category and name. */
    public static void launch(Context context, String videoId, int position, int category, String values, String vid,
            String picUrl, int source, String videoName) {
        if (context instanceof Activity) {
            play((Activity) context, com.letv.tv.utils.PlayUtil.buildOptionModel(videoName, null,
                    String.valueOf(position), 1, videoId, String.valueOf(category), vid));
        }
    }
}
