package com.letv.leso.utils;

import android.content.Intent;

import com.letv.leso.helper.BrowserLauncher;

/**
 * Plays a web video from the older install tip screens.
 */
public final class PlayUtils {

    private PlayUtils() {
    }

    /** Plays the video the intent names (web_play_url ...) in the search's web player. */
    public static void startWebPlay(Intent intent) {
        // The intent is passed on as given; nothing is read or checked here.
        BrowserLauncher.launch(intent);
    }
}
