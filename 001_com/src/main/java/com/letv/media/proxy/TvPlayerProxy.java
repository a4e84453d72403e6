/*
 * Builds the MediaPlayer used for playback, choosing the engine from VIDEO_VIEW_TYPE: FLV gets
 * FFMpegPlayer, M3U8 gets NativePlayer, MP4 goes through MediaPlayerEx.Factory, and any other type
 * gets a plain android MediaPlayer. For MP4, getExType picks the MediaPlayerEx kind by checking,
 * in order, the clarity entry of the headers, then the device model, then exo support together
 * with the SDK level. The first rule that matches wins. The clarity entry is removed from the
 * headers map as a side effect.
 */
package com.letv.media.proxy;

import android.media.MediaPlayer;

import com.letv.core.log.Logger;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.media.NativePlayer;
import com.letv.media.ffmpeg.FFMpegPlayer;
import com.letv.spo.mediaplayerex.MediaPlayerEx;

import java.util.Map;

public class TvPlayerProxy {
    private static final String TAG = "TvPlayerProxy";
    /**
     * Stream labels are compared with the clarity header after it is lowercased, so a header value
     * of "DV" or "3D" also matches.
     */
    public static final String STREAM_DOLBY_VISION = "dv";
    public static final String STREAM_3D = "3d";
    public static final String STREAM_OTHER = "other";
    /**
     * Map key that getExType reads and removes from the caller's headers.
     */
    public static String KEY_CLARITY = "clarity";


    private static final int MIN_ANDROID_SDK_LIMIT_VERSION = 23;  // 23 代表6.0的最低约束版本

    /**
     * 播放器内核类型：FLV选择FFMPEG内核，M3U8选择NativePlayer，MP4选择MediaPlayerEx，别的TYPE选择原生MediaPlayer内核
     */
    public enum VIDEO_VIEW_TYPE {
        TYPE_FLV, TYPE_M3U8, TYPE_MP4, TYPE_TV
    }


    public static MediaPlayer buildMediaPlayer(VIDEO_VIEW_TYPE videoViewType) {
        // Same as passing no headers, so an MP4 request skips the clarity check and is decided by
        // device model and SDK level only.
        return buildMediaPlayer(videoViewType, null);
    }

    public static MediaPlayer buildMediaPlayer(VIDEO_VIEW_TYPE videoViewType, Map<String, String> headers) {
        MediaPlayer mediaPlayer = null;

        switch (videoViewType) {
            case TYPE_FLV:
                mediaPlayer = new FFMpegPlayer();
                break;

            case TYPE_M3U8:
                mediaPlayer = new NativePlayer();
                break;

            case TYPE_MP4:
                int exType = getExType(headers);
                mediaPlayer = MediaPlayerEx.Factory.newInstance(exType);
                break;

            default:
                mediaPlayer = new MediaPlayer();
                break;
        }

        return mediaPlayer;
    }


    /**
     * 根据相关strm流类型、设备及系统版本选择MediaPlayerEx类型：1 为Android MediaPlayer，2 为Spo
     */
    private static int getExType(Map<String, String> headers) {
        //此处只根据 清晰度标签来判断是不是对应strm类型，如果在别处增加 headers 参数 ,需要修改这里的逻辑
        if (headers != null) {
            // The entry is removed rather than read, so it does not stay in the map the caller
            // passes on. Example: {clarity=DV} becomes empty, the value lowercases to dv, and the
            // method returns 1.
            String value = headers.remove(KEY_CLARITY);
            if (value != null) {
                String streamType = value.toLowerCase();
                if (streamType.equals(STREAM_DOLBY_VISION) || streamType.equals(STREAM_3D)) {
                    Logger.print(TAG, "getExType  use TYPE_Android by clarity  value :" + streamType);
                    return 1;
                }
            }
        }

        // 648 平台设备使用Spo
        String key = DevicesUtils.getDeviceTypeText();
        if (key != null) {
            String deviceKey = key.toLowerCase();
            // The model text is lowercased first, so the match ignores case; any model outside
            // this set falls through to the exo check.
            if ("x440r".equals(deviceKey) || "x443r".equals(deviceKey) || "x450r".equals(deviceKey) || "x455t".equals(deviceKey) ||
                    "x465t".equals(deviceKey)) {
                Logger.print(TAG, "getExType  use TYPE_Spo by 648 platform  deviceKey :" + deviceKey);
                return 2;
            }
        }

        // 满足exo和android SDK版本要求时使用Spo，否则使用Android MediaPlayer解码
        boolean isDeiveSupport = DevicesUtils.getDevice().isSupportExo();
        int curSdkVersion = SystemUtil.getAndroidSDKVersion();
        Logger.print(TAG, "getExType " + "isDeviceSupport :" + isDeiveSupport + " minLimitVersion :" + MIN_ANDROID_SDK_LIMIT_VERSION + "  curSdkVersion :" + curSdkVersion);
        // Both conditions are needed: a device that supports exo but runs SDK 22 still gets 1, and
        // so does a device on SDK 23 without exo support.
        if (isDeiveSupport && curSdkVersion >= MIN_ANDROID_SDK_LIMIT_VERSION) {
            Logger.print(TAG, "getExType  use TYPE_Spo by device type and android sdk version");
            return 2;
        }

        return 1;
    }

}
