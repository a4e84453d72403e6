/*
 * Extends the platform MediaPlayer with extra error and info code constants, a capability query
 * and a Factory that builds either a plain MediaPlayerEx or its SpoPlayer subclass.
 * Factory.newInstance first turns TYPE_Auto into a concrete type through
 * PlayerManager.getDefaultPlayerType, then constructs the matching class.
 */
package com.letv.spo.mediaplayerex;

import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

public class MediaPlayerEx extends MediaPlayer {
    public static final int MEDIA_ERROR_SYSTEM = -0x80000000;

    public static final int MEDIA_INFO_LETV_AUDIO_UNSUPPORT = 0xFFF1001;
    public static final int MEDIA_INFO_LETV_VIDEO_UNSUPPORT = 0xFFF2001;
    public static final int MEDIA_INFO_BUFFERING_PERCENT = 704;
    public static final int MEDIA_INFO_NEXT_DATASOURCE = 6001;//切到父类DataSource的下一个DataSource
    public static final int MEDIA_INFO_DOLBY_360_VR_AUDIO = 50001; /* arg1: 0 - disable, 1 - enable */
    private static final String TAG = "MediaPlayerEx";

    public static final int KEY_SWITCH_DATA_SOURCE = 0;

    public MediaPlayerEx() {
    }

    /**
     * 查询能力
     */
    public boolean queryCapability(int status) {
        Log.d(TAG, "queryCapability: " + status);
        boolean ret = false;
        // Only KEY_SWITCH_DATA_SOURCE can give true, and only when the runtime object is a
        // SpoPlayer. For example, queryCapability(0) on a plain MediaPlayerEx returns false, and
        // any other key returns false.
        switch (status) {
            case KEY_SWITCH_DATA_SOURCE:
                if (this instanceof SpoPlayer) {
                    ret = true;
                }
                break;
            default:
                break;
        }
        return ret;
    }

    private static final String VERSION_CODE = "2.2.4";
    private static final boolean isRelease = true;

    /**
     * Returns "2.2.4", the same string the factory writes into its log line.
     */
    public static String getVersion() {
        return VERSION_CODE;
    }

    public static final class Factory {
        private Factory() {
        }

        public static final int TYPE_Auto = 0;
        /**
         * These mirror PlayerManager's values, so either set of constants can be passed; TYPE_Auto
         * is 0 in both.
         */
        public static final int TYPE_Android = PlayerManager.TYPE_Android;
        public static final int TYPE_Spo = PlayerManager.TYPE_Spo;

        public static MediaPlayerEx newInstance(int type) {
            Log.i(TAG, "[PLAYER_INFO] MODEL = " + Build.MODEL + ", API level = " + Build.VERSION.SDK_INT + ", Version = " + VERSION_CODE + ", build by builder at 2017-11-07:09-14, buildConfig: " + (isRelease ? 1 : 0));
            // For type 0, the choice comes from the config file or SDK level; if that returns 2, a
            // SpoPlayer is built.
            if (type == TYPE_Auto) {
                type = PlayerManager.getDefaultPlayerType();
            }
            Log.d(TAG, "Using MediaPlayerEx type = " + type);
            MediaPlayerEx mediaPlayerEx;
            switch (type) {
                case TYPE_Spo:
                    mediaPlayerEx = new SpoPlayer();
                    break;
                // Covers 1 and also any unknown value, such as 7, which falls back to the plain
                // player.
                case TYPE_Android:
                default:
                    mediaPlayerEx = new MediaPlayerEx();

            }
            return mediaPlayerEx;
        }
    }
}
