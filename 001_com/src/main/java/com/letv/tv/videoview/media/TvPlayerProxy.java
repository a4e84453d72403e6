/*
 * Builds the app's MediaPlayer through the MediaPlayerEx factory, choosing the engine code from
 * the saved player-type setting on every call.
 */
package com.letv.tv.videoview.media;

import android.media.MediaPlayer;

import com.letv.core.log.Logger;
import com.letv.core.player.LePlaySettingManager;
import com.letv.core.player.LePlayerType;
import com.letv.spo.mediaplayerex.MediaPlayerEx;

public class TvPlayerProxy {

    private static final String TAG = "TvPlayerProxy";

    public static MediaPlayer buildMediaPlayer() {
        return MediaPlayerEx.Factory.newInstance(getExType());
    }

    private static int getExType() {
        // 1: Android 播放器，2: Spo 播放器
        int type = 1;
        //指定播放器
        if (LePlaySettingManager.getPlayerType() == LePlayerType.PLAYER_DEFALUT) {
            Logger.i(TAG, "use TYPE_Spo player.");
            // Only the default player type selects code 2; any other setting keeps code 1.
            type = 2;
        } else {
            Logger.i(TAG, "use TYPE_Android player.");
        }
        return type;
    }
}
