/*
 * Builds the MediaPlayer used for playback, choosing the MediaPlayerEx implementation type from
 * the current player setting at build time.
 */
package com.letv.sdk.videoview.media;

import android.media.MediaPlayer;

import com.letv.core.log.Logger;
import com.letv.spo.mediaplayerex.MediaPlayerEx;
import com.letv.tv.common.player.LePlaySettingManager;
import com.letv.tv.common.player.LePlayerType;

public class TvPlayerProxy {

    private static final String TAG = "TvPlayerProxy";

    private static int getExType() {
        final int TYPE_SPO_PLAYER = 2;
        final int TYPE_ANDROID_PLAYER = 1;

        LePlayerType playerType = LePlaySettingManager.getPlayerType();
        // Only the default setting selects type 2, the SPO player; every other setting falls back
        // to type 1, the Android player.
        if (playerType == LePlayerType.PLAYER_DEFALUT) {
            Logger.i(TAG, "use TYPE_Spo player.");
            return TYPE_SPO_PLAYER;
        } else {
            Logger.i(TAG, "use TYPE_Android player.");
            return TYPE_ANDROID_PLAYER;
        }
    }

    public static MediaPlayer buildMediaPlayer() {
        return MediaPlayerEx.Factory.newInstance(getExType());
    }
}
