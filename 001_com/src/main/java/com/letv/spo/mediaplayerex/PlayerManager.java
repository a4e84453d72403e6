/*
 * Chooses the player implementation, TYPE_Android or TYPE_Spo, from the fixed VERSION_CODE, the
 * device model, the SDK level, the stream type and an optional properties file.
 * getDefaultPlayerType lets a "player" entry in PLAYER_CONFIG_FILE override everything, and
 * otherwise applies SDK thresholds per VERSION_CODE. getPlayerTypeBySource decides per source from
 * its headers or URI.
 */
package com.letv.spo.mediaplayerex;

import android.net.Uri;
import android.os.Build;

import com.letv.spo.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

/**
 * 初始化构建播放器
 */
public final class PlayerManager {
    private static final String TAG = "PlayerManager";
    /**
     * Properties file whose "player" key holds a type number, such as player=2 for TYPE_Spo.
     */
    public static final String PLAYER_CONFIG_FILE = "/sdcard/Letv/player.cfg";

    public static final int TYPE_Auto = 0;
    public static final int TYPE_Android = 1;
    public static final int TYPE_Spo = 2;

    public static final int VERSION_CODE_TV_VIDEO = 2;
    public static final int VERSION_CODE_LAUNCHER = 3;
    public static final int VERSION_CODE_TV_LIVE = 4;

    /**
     * With VERSION_CODE 1, the default branch is taken, so only SDK level 23 (M) or higher
     * matters. The U4S and HLS/DASH rule applies only when VERSION_CODE is 2. For example, SDK 23
     * gives TYPE_Spo and SDK 22 gives TYPE_Android.
     */
    public static final int getPlayerTypeBySource(Uri path, Map<String, String> headers) {
        boolean usingSpo = false;
        boolean isU4s = Build.MODEL.equals("U4S");
        boolean isHlsOrDash = false;
        // A stream-type header wins over the URI, and "mpd" or "m3u8" counts as HLS/DASH. Without
        // the header, a URI containing "m3u8" anywhere counts, so path must be non-null then.
        if (headers != null && headers.containsKey("stream-type")) {
            String streamType = headers.get("stream-type");
            Log.d(TAG, "stream-type: " + streamType);
            isHlsOrDash = streamType.equals("mpd") || streamType.equals("m3u8");
        } else if (path.toString().contains("m3u8")) {
            isHlsOrDash = true;
        }

        switch (VERSION_CODE) {
            case VERSION_CODE_TV_VIDEO:
                if (isU4s && isHlsOrDash && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    usingSpo = true;
                }
                break;
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    usingSpo = true;
                }
                break;
        }

        int result = usingSpo ? TYPE_Spo : TYPE_Android;
        Log.d(TAG, "[PLAYER_INFO] Model = " + Build.MODEL + ", SDK = " + Build.VERSION.SDK_INT + ", isHlsOrDash = " + isHlsOrDash + ", buildMode:" + (isRelease ? 1 : 0) + ", playerType = " + result);
        return result;

    }

    /**
     * 1 matches none of the named VERSION_CODE_* constants, so both switches use their default
     * branch.
     */
    private static final int VERSION_CODE = 1;
    private static final boolean isRelease = true;

    /**
     * A nonzero config value is returned unchecked, so player=2 gives TYPE_Spo. A value of 0, or a
     * missing or unreadable file, falls through to the SDK rules, where SDK 23 or higher gives
     * TYPE_Spo.
     */
    public static final int getDefaultPlayerType() {
        int defaultPlayer = PlayerManager.getPlayerTypeFromConfig(PLAYER_CONFIG_FILE);
        if (defaultPlayer != TYPE_Auto) {
            return defaultPlayer;
        }
        int usingPlayerType = TYPE_Android;
        switch (VERSION_CODE) {
            case VERSION_CODE_LAUNCHER:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    usingPlayerType = TYPE_Spo;
                }
                break;
            case VERSION_CODE_TV_LIVE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    usingPlayerType = TYPE_Spo;
                }
                break;
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    usingPlayerType = TYPE_Spo;
                }
                break;
        }
        return usingPlayerType;
    }



    /**
     * Returns TYPE_Auto (0) when the file is absent, is a directory or cannot be read or parsed. A
     * missing "player" key makes parseInt(null) throw NumberFormatException, which the generic
     * handler catches, so the result is 0.
     */
    private static int getPlayerTypeFromConfig(String configPath) {
        int defaultPlayerType = TYPE_Auto;
        File file = new File(configPath);
        try {
            if (file.exists() && !file.isDirectory()) {//配置文件存在
                Properties properties = new Properties();
                Log.d(TAG, "use config:" + configPath + " to select player");
                InputStream inputStream = new FileInputStream(file);
                properties.load(inputStream);
                String playerType = properties.getProperty("player");
                defaultPlayerType = Integer.parseInt(playerType);
                inputStream.close();

            }
        } catch (FileNotFoundException e) {
            Log.d(TAG, "file not found: " + e.getMessage());
        } catch (Exception ex) {
            Log.d(TAG, "fail to read file: " + ex.getMessage());
        }
        return defaultPlayerType;
    }
}
