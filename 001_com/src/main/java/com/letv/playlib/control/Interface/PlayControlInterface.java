/*
 * Declares the contract for a video playback controller: setting a source path with an optional
 * start time and request headers, the start/pause/seek/stop calls, aspect adjustment, 3D and
 * panoramic modes, volume, and state queries. Aspect modes exist both as plain int codes and as
 * the AdjustType enum that wraps them. Seeks can be routed through a pluggable SeekInterceptor.
 */
package com.letv.playlib.control.Interface;

import android.media.MediaPlayer;

import com.letv.playlib.control.base.BasePlayControllerImpl;
import com.letv.playlib.listener.PlayerListener;
import com.letv.playlib.player.LetvMediaPlayerControl;
import com.letv.playlib.player.panoramic.PanoramicVideoHelper;

import java.util.Map;

public interface PlayControlInterface {

    /**
     * Raw aspect codes. Each AdjustType constant carries one of these, so the ints and the enum
     * must stay in step.
     */
    public static final int ADJUST_AUTO = 0;
    public static final int ADJUST_4X3 = 1;
    public static final int ADJUST_16X9 = 2;

    public interface SeekInterceptor {
        /**
         * Receives the requested seek time and returns an int. How that result is used is up to
         * whichever controller registers the interceptor through setSeekInterceptor.
         */
        public int interceptSeek(int seekTime);
    }

    public static enum AdjustType {
        ADJUST_TYPE_AUTO(ADJUST_AUTO),
        ADJUST_TYPE_4X3(ADJUST_4X3),
        ADJUST_TYPE_16X9(ADJUST_16X9);

        private final int type;

        private AdjustType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * Scans the three constants in order. Any int other than 0, 1 or 2 yields null, so callers
         * converting stored ints must check for null before calling adjust.
         */
        public static AdjustType getByValue(int type) {
            for (AdjustType t : values()) {
                if (t.type == type)
                    return t;
            }
            return null;
        }
    }

    /**
     * The shorter overloads drop the start time, the headers, or both. The values used in their
     * place are left to each implementation.
     */
    public void setVideoPath(String path, int defaultTime, Map<String, String> header);

    public void setVideoPath(String path, Map<String, String> header);

    public void setVideoPath(String path, int defaultTime);

    public void setVideoPath(String path);

    public void adjust(AdjustType type);

    public void resetPlay();

    public void start();

    public int getCurrentPosition();

    public void seekTo(int pos);

    public int getVideoDuration();

    public void play();

    public void stopPlayBack();

    public boolean isPlaying();

    public void pause();

    public int getTotalBufferProgress();

    public void setVolume(float left, float right);

    public void forward(int time);

    public void rewind(int time);

    public void setVideoIsPanoramic(boolean videoIsPanoramic);

    public void setPlayerListener(PlayerListener playerListener);

    public PanoramicVideoHelper getPanoramicHelper();

    public void setIsNeedAdjustOnInit(boolean adjustOnInit);

    public void setScreenSize(int screenWidth, int screenHeight);

    public void setTryPlayTime(int tryPlayTime);

    public void setIs3Dflag(boolean is3Dflag);

    public boolean getIs3Dflag();

    public void setSpareDuration(int waitDuration);

    public void closeScreen(boolean closeScreen);

    public void setSeekInterceptor(SeekInterceptor interceptor);

    public boolean isInPlaybackState();

    public void handler3D(BasePlayControllerImpl.TYPE3D type3d);

    public MediaPlayer getMediaPlayer();

    public LetvMediaPlayerControl getMediaPlayerControl();

    public String getPath();

    public boolean isPause();

    public boolean isScreenClosed();
}
